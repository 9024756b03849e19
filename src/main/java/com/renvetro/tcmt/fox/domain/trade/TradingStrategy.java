package com.renvetro.tcmt.fox.domain.trade;

import java.io.Serializable;
import java.util.Iterator;

/**
This interface is a grouping of multiple trades, such as a Straddle which is
a call option and a put option for the same underlying asset, strike price and
date.
*/
public interface TradingStrategy
extends Serializable 
{
    String getStrategyType();
    /**
     * The Iterator is raw, so callers must cast its elements, which arrive through addTrade as
     * Trade.
     */
    Iterator getTrades();
    void addTrade(Trade trade);
}
