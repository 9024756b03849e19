/*
 * Wraps a Product so it can be read but not changed through this object. Id and sales statistics
 * are read straight from the wrapped product. Each trade and strategy that the iterators return
 * passes through TradeFactory.unmodifiable. Every mutator throws UnsupportedOperationException.
 */
package com.renvetro.tcmt.fox.domain.trade;

import com.renvetro.tcmt.fox.util.ImmutableIterator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This class provide an immutable facade for a Product object.
 */
final class ImmutableProduct implements Product
{
	private static final long serialVersionUID = 4320063506341012600L;
	private final Product product_;

	/**
	 * Constructor for this class.
	 */
	ImmutableProduct(final Product product)
	{
		// The product is held by reference, so reads reflect any later change made through another
		// reference to it.
		product_ = product;
	}

	/**
	 * DomainEntity Interface
	 */
	public int getId()
	{
		return product_.getId();
	}

	public void setId(int id)
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * Product Interface
	 */
	public Iterator getTrades()
	{
		// Trades are gathered into a fresh list at call time, so the returned iterator does not
		// see trades added to the product afterwards.
		final List trades = new ArrayList();
		for (final Iterator it = product_.getTrades(); it.hasNext();)
		{
			final Trade trade = (Trade) it.next();
			trades.add(TradeFactory.unmodifiable(trade));
		}
		return new ImmutableIterator(trades.iterator());
	}

	public Iterator getTradingStrategies()
	{
		final List strategies = new ArrayList();
		for (final Iterator it = product_.getTradingStrategies(); it.hasNext();)
		{
			final TradingStrategy strategy = (TradingStrategy) it.next();
			strategies.add(TradeFactory.unmodifiable(strategy));
		}
		return new ImmutableIterator(strategies.iterator());
	}

	public SalesStatistics getSalesStatistics()
	{
		// Returned as the wrapped product gives it, without the TradeFactory.unmodifiable wrapping
		// applied to trades and strategies.
		return product_.getSalesStatistics();
	}

	public void setSalesStatistics(final SalesStatistics stats)
	{
		throw new UnsupportedOperationException();
	}

	public void addTradingStrategy(final TradingStrategy strategy)
	{
		throw new UnsupportedOperationException();
	}
}
