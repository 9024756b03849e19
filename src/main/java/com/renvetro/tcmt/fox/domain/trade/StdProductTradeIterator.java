package com.renvetro.tcmt.fox.domain.trade;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates over all trades for all trading strategies in a product.
 */
final class StdProductTradeIterator implements Iterator {

	/**
	 * Constructs this iterator
	 * 
	 * @throws NullPointerException
	 *             If the product was <code>null</code>
	 */
	StdProductTradeIterator(Product product) {
		if (product == null) {
			throw new NullPointerException("Product cannot be null");
		}
		strategyIterator_ = product.getTradingStrategies();
	}

	/**
	 * Returns <code>true</code> if the iteration has more elements.
	 */
	public boolean hasNext() {
		// Can be called repeatedly without skipping trades. It only moves to a later strategy once
		// the current trade iterator is exhausted.
		if (tradeIterator_ != null) {
			if (tradeIterator_.hasNext()) {
				return true;
			} else {
				tradeIterator_ = null;
			}
		}
		// skip strategies that have no trades
		while (strategyIterator_.hasNext()) {
			TradingStrategy strategy = (TradingStrategy) strategyIterator_.next();
			tradeIterator_ = strategy.getTrades();
			if (tradeIterator_.hasNext()) {
				return true;
			} else {
				tradeIterator_ = null;
			}
		}
		return false;
	}

	/**
	 * Returns the next element in the iteration.
	 */
	public Object next() {
		if (!hasNext()) {
			throw new NoSuchElementException();
		}
		// Kept apart from tradeIterator_ because a later hasNext call may replace that with the
		// next strategy's iterator. remove must still act on the iterator that produced this
		// trade.
		lastIterator_ = tradeIterator_;
		return tradeIterator_.next();
	}

	/**
	 * Removes from the underlying collection the last element returned by the
	 * iterator (optional operation). This method can be called only once per call
	 * to {@link #next}. The behavior of an iterator is unspecified if the
	 * underlying collection is modified while the iteration is in progress in any
	 * way other than by calling this method.
	 */
	public void remove() {
		if (lastIterator_ == null) {
			throw new IllegalStateException();
		}
		// Delegates to the owning strategy's trade iterator, so the trade leaves that strategy's
		// list.
		lastIterator_.remove();
	}

	private Iterator strategyIterator_;
	private Iterator tradeIterator_;
	private Iterator lastIterator_; // the one that returned the last trade
}
