package com.renvetro.tcmt.fox.domain.trade;

import com.renvetro.tcmt.fox.util.HashCode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Implements a product.
 */
final class StdProduct implements Product {

	private static final long serialVersionUID = 5963899437962571625L;

	/**
	 * Retrieves a unique identifier for this object
	 */
	public int getId() {
		return id_;
	}

	/**
	 * Sets this component's unique identifier
	 */
	public void setId(int id) {
		id_ = id;
	}

	/**
	 * Retrieves all of the <code>Trade</code>s in this product
	 */
	public Iterator getTrades() {
		// Each call returns a new iterator over every strategy's trades, in strategy order. It
		// reads the strategy list through its live iterator, not a snapshot, so adding a strategy
		// during iteration makes that iterator fail.
		return new StdProductTradeIterator(this);
	}

	/**
	 * Retrieves the trading strategies associated with this product
	 */
	public Iterator getTradingStrategies() {
		return strategies_.iterator();
	}

	/**
	 * Retrieves the sales statistics of this product
	 */
	public SalesStatistics getSalesStatistics() {
		return salesStatistics_;
	}

	/**
	 * Sets the sales statistics for this product
	 * 
	 * @param stats
	 *            The sales statistics
	 */
	public void setSalesStatistics(SalesStatistics stats) {
		if (stats == null) {
			throw new NullPointerException("Sales Statistics cannot be null");
		}
		salesStatistics_ = stats;
	}

	/**
	 * Adds a strategy to this product
	 * 
	 * @param strategy
	 *            The trading strategy associated with this product
	 */
	public void addTradingStrategy(TradingStrategy strategy) {
		if (strategy == null) {
			throw new NullPointerException("Strategy cannot be null");
		}
		strategies_.add(strategy);
	}

	/**
	 * The id is not part of the hash or equality. Two products with equal strategies and
	 * statistics are equal whatever their ids, and adding a strategy changes the hash.
	 */
	public int hashCode() {
		return HashCode.hash(HashCode.hash(HashCode.INIT_PRIME, strategies_), salesStatistics_);
	}

	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof StdProduct)) {
			return false;
		}
		StdProduct p = (StdProduct) o;
		return (salesStatistics_ == null ? p.salesStatistics_ == null
				: salesStatistics_.equals(p.salesStatistics_))
				&& strategies_.equals(p.strategies_);
	}

	private int id_ = NULL_ID;
	private final List strategies_ = new ArrayList();
	/**
	 * Null until setSalesStatistics is called; equals allows for that.
	 */
	private SalesStatistics salesStatistics_;
}
