/*
 * Groups trades under a strategy type string, keeping them in an ArrayList in the order they were
 * added. Duplicate trades are allowed, and null is refused. Equality and hash come from the type
 * and the list together, so order matters: two strategies holding the same trades added in a
 * different order are not equal.
 */
package com.renvetro.tcmt.fox.domain.trade;

import com.renvetro.tcmt.fox.util.HashCode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class StdTradingStrategy implements TradingStrategy
{
    private static final long serialVersionUID = 970492114487640959L;

    private final List trades_ = new ArrayList();
    private final String strategyType_;

    StdTradingStrategy(String strategyType)
    {
        strategyType_ = strategyType;
    }

    public String getStrategyType()
    {
        return strategyType_;
    }

    public Iterator getTrades()
    {
        // Iterates the live internal list, so calling remove on this iterator takes the trade out
        // of the strategy.
        return trades_.iterator();
    }

    public void addTrade(Trade trade)
    {
        if (trade == null)
            throw new NullPointerException("Trade cannot be null");
        trades_.add(trade);
    }

    public int hashCode()
    {
        return HashCode.hash(HashCode.hash(HashCode.INIT_PRIME, trades_), strategyType_);
    }

    public boolean equals(Object o)
    {
        if (o == this)
            return true;

        if (!(o instanceof StdTradingStrategy))
            return false;

        StdTradingStrategy t = (StdTradingStrategy) o;
        return (strategyType_.equals(t.strategyType_) && trades_.equals(t.trades_));
    }
}
