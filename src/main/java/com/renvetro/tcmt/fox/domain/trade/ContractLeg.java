/*
 * Immutable pairing of a currency pair with a notional weight, with value equality over both
 * fields.
 */
package com.renvetro.tcmt.fox.domain.trade;

import com.renvetro.tcmt.fox.domain.staticdata.CcyPairCode;
import com.renvetro.tcmt.fox.util.HashCode;

import java.io.Serializable;

public final class ContractLeg implements Serializable {

	private final CcyPairCode ccyPair_;
	private final double notionalWeight_;

	public ContractLeg(final CcyPairCode ccyPair, final double notionalWeight) {
		if(ccyPair==null)
			throw new NullPointerException("Currency Pair cannot be null");
		ccyPair_ = ccyPair;
		notionalWeight_ = notionalWeight;
	}

	public CcyPairCode getCcyPairCode() {
		return ccyPair_;
	}

	public double getNotionalWeight() {
		return notionalWeight_;
	}

	public boolean equals(Object o) {
		if(o==this) return true;
		if(!(o instanceof ContractLeg)) return false;
		ContractLeg contractLeg = (ContractLeg)o;
		// Double.equals compares bit patterns, so two NaN weights count as equal while 0.0 and
		// -0.0 do not.
		return ccyPair_.equals(contractLeg.ccyPair_) &&
		new Double(notionalWeight_).equals(new Double(contractLeg.notionalWeight_));
	}

	public int hashCode() {
		return HashCode.hash(HashCode.hash(HashCode.INIT_PRIME, ccyPair_), notionalWeight_);
	}
	
	/**
	 * No separator is inserted: a pair that prints as X with weight 0.5 yields X followed directly
	 * by 0.5.
	 */
	public String toString() {
		return ccyPair_.toString() + new Double(notionalWeight_).toString();
	}
}
