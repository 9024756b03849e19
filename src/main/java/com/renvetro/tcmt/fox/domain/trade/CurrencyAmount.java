/*
 * Immutable amount in a single currency: arithmetic returns new instances, and add or subtract
 * with another CurrencyAmount is allowed only when both hold the same CcyCode instance. Ordering
 * groups by currency first, then by amount, through the shared DEFAULT_COMPARATOR that compareTo
 * delegates to.
 */
package com.renvetro.tcmt.fox.domain.trade;

import com.renvetro.tcmt.fox.domain.staticdata.CcyCode;
import com.renvetro.tcmt.fox.util.HashCode;
import com.renvetro.tcmt.fox.util.NumericObject;

import java.io.Serializable;
import java.util.Comparator;

public final class CurrencyAmount implements Comparable,Serializable,NumericObject {
	private static final long serialVersionUID = -8075311573852555120L;
	
	public static final Comparator DEFAULT_COMPARATOR = new CurrencyAmountComparator();

	private final CcyCode ccyCode_;
	private final double amt_;

	private static class CurrencyAmountComparator
	implements Comparator {
		/**
		 * Casts both arguments, so anything other than a CurrencyAmount raises ClassCastException;
		 * amounts are ordered with Double.compare, which puts -0.0 before 0.0 and NaN after every
		 * other value.
		 */
		public int compare(Object left, Object right) { 
			CurrencyAmount leftCcyAmt = (CurrencyAmount)left;
			CurrencyAmount rightCcyAmt = (CurrencyAmount)right;
			int comp = leftCcyAmt.ccyCode_.compareTo(rightCcyAmt.ccyCode_);
			if(comp!=0) return comp;
			return Double.compare(leftCcyAmt.amt_, rightCcyAmt.amt_);
		} 
	}

	public CurrencyAmount(final String ccyCode, final double amt) {
		this(CcyCode.valueOf(ccyCode), amt);
	}

	/**
	 * The null check also covers the String constructor, since that constructor passes the result
	 * of CcyCode.valueOf straight here.
	 */
	public CurrencyAmount(final CcyCode ccyCode, final double amt) {
		if(ccyCode==null)
			throw new NullPointerException("CcyCode cannot be null");
		ccyCode_ = ccyCode;
		amt_ = amt;
	}

	public CcyCode getCcyCode() {
		return ccyCode_;
	}

	public double getAmount() {
		return amt_;
	}

	/**
	 * Converts the amount to a double.
	 * <p>Required by <tt>NumericObject</tt></p>
	 *
	 * @return
	 *        quantity/price
	 **/
	public double toDouble() {
		return amt_;
	}

	/**
	 * Add like currency amounts
	 **/
	public CurrencyAmount add(CurrencyAmount ccyAmount) 
	{
		// Currencies are compared by reference here and in equals, so a match needs the identical
		// CcyCode object; for example, adding 50 to 100 in the same currency returns a new amount
		// of 150 and leaves both operands unchanged.
		if(ccyAmount.ccyCode_!=ccyCode_) throw new IllegalArgumentException(
				"Can't add a " + ccyAmount.ccyCode_ + " amount to a " + ccyCode_ +
		" amount");
		return add(ccyAmount.amt_);
	}

	/**
	 * Add a plain amount in this currency
	 **/
	public CurrencyAmount add(double amt) {
		return new CurrencyAmount(ccyCode_, amt_ + amt);
	}

	/**
	 * Subtract like currency amounts
	 **/
	public CurrencyAmount subtract(CurrencyAmount ccyAmount) 
	{
		if(ccyAmount.ccyCode_!=ccyCode_) throw new IllegalArgumentException(
				"Can't subtract a " + ccyAmount.ccyCode_ + " amount from a " + ccyCode_ +
		" amount");
		return subtract(ccyAmount.amt_);
	}

	/**
	 * Subtract a plain amount in this currency
	 **/
	public CurrencyAmount subtract(double amt) {
		return new CurrencyAmount(ccyCode_, amt_ - amt);
	}

	/**
	 * Multiply currency amount
	 **/
	public CurrencyAmount multiply(double amt) {
		return new CurrencyAmount(ccyCode_, amt_ * amt);
	}

	/**
	 * Divide currency amount
	 **/
	public CurrencyAmount divide(double amt) {
		// Plain double division: dividing by 0 gives an infinite amount, or NaN when the amount is
		// also 0, rather than an exception.
		return new CurrencyAmount(ccyCode_, amt_ / amt);
	}

	public boolean equals(Object o) {
		if(o==this) return true;
		if(!(o instanceof CurrencyAmount)) return false;
		CurrencyAmount ca = (CurrencyAmount)o;
		return ccyCode_ == ca.ccyCode_ &&
		Double.doubleToLongBits(amt_)==
			Double.doubleToLongBits(ca.amt_);
	}

	public int hashCode() {
		return HashCode.hash(HashCode.hash(HashCode.INIT_PRIME, ccyCode_), amt_);
	}

	public int compareTo(Object o) {
		return DEFAULT_COMPARATOR.compare(this,o);
	}

	public String toString() {
		return ccyCode_.toString() + amt_;
	}
}
