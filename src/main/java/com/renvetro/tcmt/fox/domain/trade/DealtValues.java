/*
 * Holds five dealt market values (spot rate, base deposit rate, forward points, volatility and
 * base delta), either taken from one side of a Valuation's quotes or supplied directly. The
 * Valuation constructor pulls each quote from the valuation's rates or sensitivities, rejects the
 * valuation if any quote is absent, and then copies either the bid or the offer of every quote
 * depending on the side. Equality and hashing cover all five numbers.
 */
package com.renvetro.tcmt.fox.domain.trade;

import com.renvetro.tcmt.fox.domain.price.SensitivityType;
import com.renvetro.tcmt.fox.domain.price.Valuation;
import com.renvetro.tcmt.fox.domain.price.ValuationDateType;
import com.renvetro.tcmt.fox.domain.price.ValuationRateType;
import com.renvetro.tcmt.fox.domain.price.ValuationRates;
import com.renvetro.tcmt.fox.domain.rates.Quote;
import com.renvetro.tcmt.fox.util.HashCode;

import java.io.Serializable;

public final class DealtValues implements Serializable {

	private static final long serialVersionUID = -3127689868949205435L;
	private final double spotRate_;
	private final double baseDepo_;
	private final double fwdPoints_;
	private final double vol_;
	private final double baseDelta_;
	
	/*
	 * Takes bid rates for a buy and offer rates for a sell.
	 */
	public DealtValues(final Valuation valuation, final BuySellType buySell) {
		
		if(valuation==null)
			throw new NullPointerException("Valuation must be provided");
		if(buySell==null)
			throw new NullPointerException("BuySellType must be provided");
		
		// Forward points come from the FX rate at the value date, whereas the spot rate is the FX
		// rate at the spot date; volatility is read at expiry, and delta comes from the
		// DELTA_BASE_PREM_BASE sensitivity.
		final ValuationRates rates = valuation.getValuationRates();
		final Quote spotQuote = rates.getRate(ValuationRateType.FX,ValuationDateType.SPOT);
		final Quote depoQuote = rates.getRate(ValuationRateType.BASE_DEPO,ValuationDateType.VALUE);
		final Quote fwdQuote =  rates.getRate(ValuationRateType.FX,ValuationDateType.VALUE);
		final Quote volQuote =  rates.getRate(ValuationRateType.VOL,ValuationDateType.EXPIRY);
		final Quote deltaQuote = valuation.getSensitivity(SensitivityType.DELTA_BASE_PREM_BASE);

		// All five checks run before any field is assigned, so a missing quote fails the whole
		// construction and never leaves a partly filled object.
		if(spotQuote==null)
			throw new IllegalArgumentException("Valuation must have a Spot Rate");
		if(depoQuote==null)
			throw new IllegalArgumentException("Valuation must have a Base Depo rate for the Value date");
		if(fwdQuote==null)
			throw new IllegalArgumentException("Valuation must have Forward Points for the Value date");
		if(volQuote==null)
			throw new IllegalArgumentException("Valuation must have a Volatility for the Expiry date");
		if(deltaQuote==null)
			throw new IllegalArgumentException("Valuation must have a Delta Base Premium Base Rate for the Value date");
		
		// Any side other than BUY, which with the shown constants means SELL, takes offers; the ==
		// test relies on BuySellType instances being the registered singletons.
		if(buySell==BuySellType.BUY) {
			spotRate_ = spotQuote.getBid();
			baseDepo_ = depoQuote.getBid();
			fwdPoints_ = fwdQuote.getBid();
			vol_ = volQuote.getBid();
			baseDelta_ = deltaQuote.getBid();
		} else {
			spotRate_ = spotQuote.getOffer();
			baseDepo_ = depoQuote.getOffer();
			fwdPoints_ = fwdQuote.getOffer();
			vol_ = volQuote.getOffer();
			baseDelta_ = deltaQuote.getOffer();
		}
	}

	/**
	 * Stores the given values as they are, with no checks.
	 */
	public DealtValues(final double spotRate, final double baseDepo, final double fwdPoints,
			final double vol, final double baseDelta) {
		spotRate_ = spotRate;
		baseDepo_ = baseDepo;
		fwdPoints_ = fwdPoints;
		vol_ = vol;
		baseDelta_ = baseDelta;
	}

	public double getSpotRate() {
		return spotRate_;
	}

	public double getBaseDepo() {
		return baseDepo_;
	}

	public double getFwdPoints() {
		return fwdPoints_;
	}

	public double getVol() {
		return vol_;
	}

	public double getBaseDelta() {
		return baseDelta_;
	}
	
	public boolean equals(final Object o) {
		if(o==this) return true;
		if(!(o instanceof DealtValues)) return false;
		final DealtValues d = (DealtValues)o;
		// doubleToLongBits makes NaN equal to NaN and keeps 0.0 and -0.0 distinct; hashCode folds
		// the same five fields in a fixed order, so equal objects feed identical inputs to the
		// hash.
		return(Double.doubleToLongBits(spotRate_)==Double.doubleToLongBits(d.spotRate_)
			&& Double.doubleToLongBits(baseDepo_)
			==Double.doubleToLongBits(d.baseDepo_)
			&& Double.doubleToLongBits(fwdPoints_)
			==Double.doubleToLongBits(d.fwdPoints_)
			&& Double.doubleToLongBits(vol_)
			==Double.doubleToLongBits(d.vol_)
			&& Double.doubleToLongBits(baseDelta_)
			==Double.doubleToLongBits(d.baseDelta_)
		);
	}

	public int hashCode() {
		return HashCode.hash(HashCode.hash(HashCode.hash(HashCode.hash(HashCode.hash(HashCode.INIT_PRIME, spotRate_), baseDepo_), fwdPoints_), vol_), baseDelta_);
	}
}
