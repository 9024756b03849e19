package com.renvetro.tcmt.fox.domain.trade;

import com.renvetro.tcmt.fox.util.ImmutableIterator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This class provides an immutable facade for a TradingStrategy object. With
 * the exception of the getTrades() method, it provides a straight pass-through
 * implementation to an underlying TradingStrategy object.
 */
class ImmutableTradingStrategy implements TradingStrategy
{
	/**
	 * Fixed so serialized facades stay readable; changing it breaks deserialization of earlier
	 * streams.
	 */
	private static final long serialVersionUID = 236936588706814158L;
	private final TradingStrategy strategy_;

	/**
	 * Constructs an immutable facade for a TradingStrategy object.
	 */
	ImmutableTradingStrategy(final TradingStrategy strategy)
	{
		strategy_ = strategy;
	}

	/**
	 * TradingStrategy interface
	 */
	public String getStrategyType()
	{
		return strategy_.getStrategyType();
	}

	/**
	 * @see com.renvetro.tcmt.fox.domain.trade.TradingStrategy#getTrades()
	 */
	public Iterator getTrades()
	{
		// A fresh list is built on every call, so the result is a snapshot of the strategy's
		// trades at call time and each call walks them all.
		final List trades = new ArrayList();
		for (final Iterator it = strategy_.getTrades(); it.hasNext();)
		{
			// An element that is not a Trade throws ClassCastException here.
			final Trade trade = (Trade) it.next();
			trades.add(TradeFactory.unmodifiable(trade));
		}
		return new ImmutableIterator(trades.iterator());
	}

	public void addTrade(final Trade trade)
	{
		throw new UnsupportedOperationException();
	}
}
