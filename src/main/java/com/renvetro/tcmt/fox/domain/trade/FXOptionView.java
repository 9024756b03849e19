/*
 * A typed view of an Instrument's attribute map for FX options, working on the inherited
 * instrument_ field. Most setters store one value under a fixed InstrumentAttribute key, and the
 * matching getter reads it back, so option data lives in the instrument rather than in the view.
 * Barriers use their type's string form as the key instead. Contract legs and advanced attributes
 * are lists kept in the map and appended to one item at a time. getBaseAmt and getTermAmt derive
 * the two currency amounts from the nominal, the currency pair and either the strike or the spot
 * rate, rounding through a shared CurrencyUtil.
 */
package com.renvetro.tcmt.fox.domain.trade;

import com.renvetro.tcmt.fox.domain.staticdata.CcyCode;
import com.renvetro.tcmt.fox.domain.staticdata.CcyPairCode;
import com.renvetro.tcmt.fox.domain.staticdata.CurrencyUtil;
import com.renvetro.tcmt.fox.util.NameValuePair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class FXOptionView extends AbstractFXInstrumentView {
    /**
     * A static rounding helper shared by all instances. Here it rounds derived base and term
     * amounts to the precision of their currency.
     */
    final static CurrencyUtil currencyUtil_ = new CurrencyUtil();
    
    /**
     * Working references to the lists stored in the instrument. Every method that uses them
     * reloads them from the map first, so these initial empty lists are never what a caller sees.
     */
    private List contractLegs_ = new ArrayList();
    private List advancedAttr_ = new ArrayList();
    
    public FXOptionView() {
        super();
    }
    
    public FXOptionView(Instrument instrument) {
        super(instrument);
    }
    
    public void setMarketCut(String cutKey) {
        instrument_.setObject(InstrumentAttribute.MARKET_CUT, cutKey);
    }
    
    public void setStrike(Strike strike) {
        instrument_.setObject(InstrumentAttribute.STRIKE, strike);
    }
    
    public void setExpiryDate(Date expDate) {
        instrument_.setObject(InstrumentAttribute.EXPIRY_DATE, expDate);
    }
    
    public void setPremium(Premium premium) {
        instrument_.setObject(InstrumentAttribute.PREMIUM, premium);
    }
    
    public void setSchedule(Schedule schedule) {
        instrument_.setObject(InstrumentAttribute.SCHEDULE, schedule);
    }
    
    public void setSecondSchedule(Schedule schedule) {
        instrument_.setObject(InstrumentAttribute.SECOND_SCHEDULE, schedule);
    }
    
    /**
     * Reads the leg list from the map, or starts a new one when none is stored. It then appends
     * the leg and writes the list back under CONTRACT_LEG, so the first call creates the entry.
     */
    public void addContractLeg(MultiFactorContractLeg contractLeg) {
    	// Rejects null up front, so this method never adds a null leg.
    	if (contractLeg == null) {
            throw new NullPointerException("MultiFactorcontractLeg cannot be null");
        }

        Object temp = instrument_.getObject(InstrumentAttribute.CONTRACT_LEG);

        if (temp == null) {
            contractLegs_ = new ArrayList();
        } else {
            // The value stored under CONTRACT_LEG must be an ArrayList, or this cast throws
            // ClassCastException.
            contractLegs_ = (ArrayList) temp;
        }
        contractLegs_.add(contractLeg);
        
        instrument_.setObject(InstrumentAttribute.CONTRACT_LEG, contractLegs_);
        
    }
    
    /**
     * Also refreshes contractLegs_. With no legs stored, it returns an iterator over a fresh empty
     * list rather than null.
     */
    public Iterator getContractLegs() {
        Object temp = instrument_.getObject(InstrumentAttribute.CONTRACT_LEG);
        if (temp == null) {
            contractLegs_ = new ArrayList();
        } else {
            contractLegs_ = (ArrayList) temp;
        }
        return contractLegs_.iterator();
    }
    
    
    /**
     * Uses the same read, append and write-back steps as addContractLeg, over the GENERICLIST key.
     * A stored value that is not an ArrayList makes the cast throw.
     */
    public void addAdvancedAttribute(NameValuePair pair) {
        if (pair == null) {
            throw new NullPointerException("Advanced attribute pair cannot be null");
        }
        Object temp = instrument_.getObject(InstrumentAttribute.GENERICLIST);
        if (temp == null) {
            advancedAttr_ = new ArrayList();
        } else {
            advancedAttr_ = (ArrayList) temp;
        }
        advancedAttr_.add(pair);
        
        instrument_.setObject(InstrumentAttribute.GENERICLIST, advancedAttr_);
        
    }
    
    /**
     * Returns an empty iterator, not null, when no pairs are stored.
     */
    public Iterator getAdvancedAttributes() {
        Object temp = instrument_.getObject(InstrumentAttribute.GENERICLIST);
        if (temp == null) {
            advancedAttr_ = new ArrayList();
        } else {
            advancedAttr_ = (ArrayList) temp;
        }
        return advancedAttr_.iterator();
    }
    
    
    /**
     * The key is built from the barrier's type, the same key that getBarrier, containsBarrier and
     * removeBarrier build, so each barrier type addresses one slot. A null barrier fails with
     * NullPointerException before anything is stored.
     */
    public void setBarrier(Barrier barrier) {
        instrument_.setObject(barrier.getType().toString(), barrier);
    }
    
    public void removeBarrier(BarrierType barrierType) {
        instrument_.remove(barrierType.toString());
    }
    
    /**
     * Walks every type registered with BarrierType and removes its key, which clears all barriers
     * without first checking which ones are present.
     */
    public void removeAllBarriers() {
        for (Iterator i=BarrierType.getTypes().iterator(); i.hasNext(); ) {
            removeBarrier((BarrierType) i.next());
        }
    }
    
    public void setDeferredPayDate(Date defDate) {
        instrument_.setObject(InstrumentAttribute.DEFERRED_PAY_DATE, defDate);
    }
    
    public void setWindowDate(Date windowDate) {
        instrument_.setObject(InstrumentAttribute.WINDOW_DATE, windowDate);
    }
    
    /**
     * Flags and numbers go through the typed setBoolean and setDouble calls, and the matching
     * getters read them back with getBoolean and getDouble.
     */
    public void setInvertAverage(boolean invert) {
        instrument_.setBoolean(InstrumentAttribute.INVERT_AVERAGE, invert);
    }
    
    public void setRateShiftFactor(double shift) {
        instrument_.setDouble(InstrumentAttribute.RATE_SHIFT_FACTOR, shift);
    }
    
    public void setMultiKnockDayCount(MultiKnockDayCount mkDayCount) {
        instrument_.setObject(InstrumentAttribute.MULTI_KNOCK_DAY_COUNT, mkDayCount);
    }
    
    public void setCompoundTakeUpPrice(double takeUpPrice) {
        instrument_.setDouble(InstrumentAttribute.COMPOUND_TAKE_UP_PRICE, takeUpPrice);
    }
    
    public void setCompoundExpiryDate(Date compoundExpDate) {
        instrument_.setObject(InstrumentAttribute.COMPOUND_EXPIRY_DATE, compoundExpDate);
    }
    
    public void setFixedCouponRate(double coupon) {
        instrument_.setDouble(InstrumentAttribute.FIXED_COUPON_RATE, coupon);
    }
    
    public void setRebate(double rebate) {
        instrument_.setDouble(InstrumentAttribute.REBATE, rebate);
    }
    
    public void setParticipation(double participation) {
        instrument_.setDouble(InstrumentAttribute.PARTICIPATION, participation);
    }
    
    public void setCapRate(double capRate) {
        instrument_.setDouble(InstrumentAttribute.CAP_RATE, capRate);
    }
    
    public void setDepositDate(Date depoDate) {
        instrument_.setObject(InstrumentAttribute.DEPOSIT_DATE, depoDate);
    }
    
    public void setInitialSpotRate(double initialSpot) {
        instrument_.setDouble(InstrumentAttribute.INITIAL_SPOT_RATE, initialSpot);
    }
    
    public void setExpiryForwardRate(double expFwd) {
        instrument_.setDouble(InstrumentAttribute.EXPIRY_FORWARD_RATE, expFwd);
    }
    
    public void setVol(double vol) {
        instrument_.setDouble(InstrumentAttribute.VOL, vol);
    }
    
    public void setIsVariance(boolean isVariance) {
        instrument_.setBoolean(InstrumentAttribute.IS_VARIANCE, isVariance);
    }
    
    public void setDrift(boolean drift) {
        instrument_.setBoolean(InstrumentAttribute.DRIFT, drift);
    }
    
    public void setPayoutFixingDate(Date date) {
        instrument_.setObject(InstrumentAttribute.PAYOUT_FIXING_DATE, date);
    }
    
    public void setPayoutFixingRate(double rate) {
        instrument_.setDouble(InstrumentAttribute.PAYOUT_FIXING_RATE, rate);
    }
    
    public void setSwapMaturityDate(Date swapMaturityDate) {
        instrument_.setObject(InstrumentAttribute.SWAP_MATURITY_DATE, swapMaturityDate);
    }
    
    public void setStrikeOffset(double rate) {
        instrument_.setDouble(InstrumentAttribute.STRIKE_OFFSET, rate);
    }
    
    public void setUpBarrierOffset(double rate) {
        instrument_.setDouble(InstrumentAttribute.UP_BARRIER_OFFSET, rate);
    }
    
    public void setDownBarrierOffset(double rate) {
        instrument_.setDouble(InstrumentAttribute.DOWN_BARRIER_OFFSET, rate);
    }
    
    public void setExtreme(double rate) {
        instrument_.setDouble(InstrumentAttribute.EXTREME, rate);
    }
    
    /**
     * Counts such as integration points, averaging blocks, amortizing steps and simulation numbers
     * are stored as doubles, like the other numeric attributes.
     */
    public void setIntegrationPoints(double integrationPoints) {
        instrument_.setDouble(InstrumentAttribute.INTEGRATION_POINTS, integrationPoints);
    }
    
    
    public void setAvBlocking(double avBlocking) {
        instrument_.setDouble(InstrumentAttribute.AV_BLOCKING, avBlocking);
    }
    
    
    public void setAmortizingSteps(double amortizingSteps) {
        instrument_.setDouble(InstrumentAttribute.AMORTIZING_STEPS, amortizingSteps);
    }
    
    public void setNumberSim(double numberSim) {
        instrument_.setDouble(InstrumentAttribute.NUMBER_SIM, numberSim);
    }
    
    
    public void setVolExpiry(Date volExpiryDate) {
        instrument_.setObject(InstrumentAttribute.VOL_EXPIRY, volExpiryDate);
    }
    
    public void setVolStrike(double rate) {
        instrument_.setDouble(InstrumentAttribute.VOL_STRIKE, rate);
    }
    
    public void setVolStrikeType(double volStrikeType) {
        instrument_.setDouble(InstrumentAttribute.VOL_STRIKE_TYPE, volStrikeType);
    }
    
    public void setOriginalPrincipal(CurrencyAmount ccyAmount) {
        instrument_.setObject(InstrumentAttribute.ORIGINAL_PRINCIPAL, ccyAmount);
    }
    
	/**
	 * A null key stores null rather than passing null into CcyCode.valueOf. The overload below
	 * takes a CcyCode directly.
	 */
	public void setOriginalCcy(String ccyKey) {
		if(ccyKey != null) {
		    instrument_.setObject(InstrumentAttribute.ORIGINAL_CURRENCY, CcyCode.valueOf(ccyKey));
		} else {
		    instrument_.setObject(InstrumentAttribute.ORIGINAL_CURRENCY, null);
		}
	}
    public void setOriginalCcy(CcyCode ccyKey) {
        instrument_.setObject(InstrumentAttribute.ORIGINAL_CURRENCY, ccyKey);
    }
    
    public void setBasis(double basis) {
        instrument_.setDouble(InstrumentAttribute.BASIS, basis);
    }
    
    public void setInterestRate(double rate) {
        instrument_.setDouble(InstrumentAttribute.INTEREST_RATE, rate);
    }
    
    // *****************************************
    // ****
    // Common Interface for getting attributes
    // ****
    // *****************************************
    public CurrencyAmount getBaseAmt(){
        // Returns the notional in the pair's base currency as a positive amount rounded for that
        // currency. It returns null when the nominal, the pair or a needed rate is missing. A base
        // nominal only loses its sign. A term nominal is divided by the strike rate, or by spot
        // when there is no strike. Example: nominal -1,250,000 in the term currency with strike
        // rate 1.25 gives 1,000,000 in base.
        final CurrencyAmount nominal = getNominalAmt();
        
        if (nominal == null) {
            return null;
        }
        
        final CcyPairCode pair = getCurrencyPair();
        
        if (pair == null) {
            return null;
        }
        
        if (nominal.getCcyCode().compareTo(pair.getBase()) == 0) {
            CcyCode code = CcyCode.valueOf(pair.getBase());
            final double amount = currencyUtil_.round(code, Math.abs(nominal.getAmount()));
            return new CurrencyAmount(code, amount);
        } else if (nominal.getCcyCode().compareTo(pair.getTerm()) == 0) {
            final Strike strike = getStrike();
            
            // The strike takes precedence; the spot rate is read only when no strike is stored.
            if (strike == null) {
                final Double rate = getFXSpotRate();
                
                if(rate == null) {
                    return null;
                } else {
                    CcyCode code = CcyCode.valueOf(pair.getBase());
                    final double amount = currencyUtil_.round(code, Math.abs(nominal.getAmount()/rate.doubleValue()));
                    return new CurrencyAmount(code, amount);
                }
            } else {
                // Only a RATE strike can convert amounts. Any other strike type gives null, even
                // when a spot rate exists.
                if (strike.getType() == Strike.Type.RATE) {
                    CcyCode code = CcyCode.valueOf(pair.getBase());
                    final double amount = currencyUtil_.round(code, Math.abs(nominal.getAmount()/strike.rateValue()));
                    return new CurrencyAmount(code, amount);
                } else {
                    return null;
                }
            }
        } else {
            // The nominal's currency matches neither side of the pair, so no base amount can be
            // derived.
            return null;
        }
    }

    /**
     * Mirrors getBaseAmt toward the term currency: a base nominal is multiplied by the strike rate
     * or by spot. Example: nominal 2,000,000 in base, no strike, spot 1.1 gives 2,200,000 in term
     * before rounding.
     */
    public CurrencyAmount getTermAmt(){
        final CurrencyAmount nominal = getNominalAmt();
        
        if (nominal == null) {
            return null;
        }
        final CcyPairCode pair = getCurrencyPair();
        
        if (pair == null) {
            return null;
        }
        
        if (nominal.getCcyCode().compareTo(pair.getTerm()) == 0) {
            CcyCode code = CcyCode.valueOf(pair.getTerm());
            final double amount = currencyUtil_.round(code, Math.abs(nominal.getAmount()));
            return new CurrencyAmount(code, amount);
        } else if (nominal.getCcyCode().compareTo(pair.getBase()) == 0) {
            final Strike strike = getStrike();
            if (strike == null) {
                final Double rate = getFXSpotRate();
                
                if(rate == null) {
                    return null;
                } else {
                    CcyCode code = CcyCode.valueOf(pair.getTerm());
                    final double amount = currencyUtil_.round(code, Math.abs(nominal.getAmount()*rate.doubleValue()));
                    return new CurrencyAmount(code, amount);
                }
            } else {
                // As in getBaseAmt, a strike of a type other than RATE yields null instead of
                // falling back to spot.
                if (strike.getType() == Strike.Type.RATE) {
                    CcyCode code = CcyCode.valueOf(pair.getTerm());
                    final double amount = currencyUtil_.round(code, Math.abs(nominal.getAmount()*strike.rateValue()));
                    return new CurrencyAmount(code, amount);
                } else {
                    return null;
                }
            }
        } else {
            // Returns null here too when the nominal is in neither currency of the pair.
            return null;
        }
    }
    
    public String getMarketCut() {
        return instrument_.getString(InstrumentAttribute.MARKET_CUT);
    }
    
    public Strike getStrike() {
        // Throws ClassCastException if something other than a Strike is stored under STRIKE. The
        // other object getters cast the same way.
        return (Strike) instrument_.getObject(InstrumentAttribute.STRIKE);
    }
    
    public Date getExpiryDate() {
        return instrument_.getDate(InstrumentAttribute.EXPIRY_DATE);
    }
    
    public Premium getPremium() {
        return (Premium) instrument_.getObject(InstrumentAttribute.PREMIUM);
    }
    
    public Schedule getSchedule() {
        return (Schedule) instrument_.getObject(InstrumentAttribute.SCHEDULE);
    }
    
    public Schedule getSecondSchedule() {
        return (Schedule) instrument_.getObject(InstrumentAttribute.SECOND_SCHEDULE);
    }
    
    public boolean containsBarrier(BarrierType barrierType) {
        return instrument_.containsAttribute(barrierType.toString());
    }
    
    /**
     * Returns null when no barrier of that type has been set.
     */
    public Barrier getBarrier(BarrierType barrierType) {
        return (Barrier) instrument_.getObject(barrierType.toString());
    }
    
    /**
     * Collects the barrier stored under each known type. With none stored it returns the shared
     * immutable Collections.EMPTY_SET, so callers must not add to the result.
     */
    public Set getBarriers() {
        final Set barriers = new HashSet(15);
        for (Iterator i = BarrierType.getTypes().iterator(); i.hasNext(); ) {
            final Barrier barrier = getBarrier((BarrierType) i.next());
            if (barrier != null) {
                barriers.add(barrier);
            }
        }
        return barriers.isEmpty() ? Collections.EMPTY_SET : barriers;
    }
    
    public Date getDeferredPayDate() {
        return instrument_.getDate(InstrumentAttribute.DEFERRED_PAY_DATE);
    }
    
    public Date getWindowDate() {
        return instrument_.getDate(InstrumentAttribute.WINDOW_DATE);
    }
    
    public boolean getInvertAverage() {
        return instrument_.getBoolean(InstrumentAttribute.INVERT_AVERAGE);
    }
    
    public double getRateShiftFactor() {
        return instrument_.getDouble(InstrumentAttribute.RATE_SHIFT_FACTOR);
    }
    
    public MultiKnockDayCount getMultiKnockDayCount() {
        return (MultiKnockDayCount) instrument_.getObject(InstrumentAttribute.MULTI_KNOCK_DAY_COUNT);
    }
    
    public double getCompoundTakeUpPrice() {
        return instrument_.getDouble(InstrumentAttribute.COMPOUND_TAKE_UP_PRICE);
    }
    
    public Date getCompoundExpiryDate() {
        return instrument_.getDate(InstrumentAttribute.COMPOUND_EXPIRY_DATE);
    }
    
    public double getFixedCouponRate() {
        return instrument_.getDouble(InstrumentAttribute.FIXED_COUPON_RATE);
    }
    
    public double getRebate() {
        return instrument_.getDouble(InstrumentAttribute.REBATE);
    }
    
    public double getParticipation() {
        return instrument_.getDouble(InstrumentAttribute.PARTICIPATION);
    }
    
    public double getCapRate() {
        return instrument_.getDouble(InstrumentAttribute.CAP_RATE);
    }
    
    public Date getDepositDate() {
        return instrument_.getDate(InstrumentAttribute.DEPOSIT_DATE);
    }
    
    public double getInitialSpotRate() {
        return instrument_.getDouble(InstrumentAttribute.INITIAL_SPOT_RATE);
    }
    
    public double getExpiryForwardRate() {
        return instrument_.getDouble(InstrumentAttribute.EXPIRY_FORWARD_RATE);
    }
    
    public double getVol() {
        return instrument_.getDouble(InstrumentAttribute.VOL);
    }
    
    /**
     * Reads the flag written by setIsVariance; hasDrift below reads the one written by setDrift.
     */
    public boolean isVariance() {
        return instrument_.getBoolean(InstrumentAttribute.IS_VARIANCE);
    }
    
    public boolean hasDrift() {
        return instrument_.getBoolean(InstrumentAttribute.DRIFT);
    }
    
    public Date getPayoutFixingDate() {
        return instrument_.getDate(InstrumentAttribute.PAYOUT_FIXING_DATE);
    }
    
    public double getPayoutFixingRate() {
        return instrument_.getDouble(InstrumentAttribute.PAYOUT_FIXING_RATE);
    }
    
    public Date getSwapMaturityDate() {
        return instrument_.getDate(InstrumentAttribute.SWAP_MATURITY_DATE);
    }
    
    public double getStrikeOffset() {
        return instrument_.getDouble(InstrumentAttribute.STRIKE_OFFSET);
    }
    
    public double getUpBarrierOffset() {
        return instrument_.getDouble(InstrumentAttribute.UP_BARRIER_OFFSET);
    }
    
    public double getDownBarrierOffset() {
        return instrument_.getDouble(InstrumentAttribute.DOWN_BARRIER_OFFSET);
    }
    
    public double getExtreme() {
        return instrument_.getDouble(InstrumentAttribute.EXTREME);
    }
    
    public double getIntegrationPoints() {
        return instrument_.getDouble(InstrumentAttribute.INTEGRATION_POINTS);
    }
    
    
    public double getAvBlocking() {
        return instrument_.getDouble(InstrumentAttribute.AV_BLOCKING);
    }
    
    
    public double getAmortizingSteps() {
        return instrument_.getDouble(InstrumentAttribute.AMORTIZING_STEPS);
    }
    
    public double getNumberSim() {
        return instrument_.getDouble(InstrumentAttribute.NUMBER_SIM);
    }
    
    
    public Date getVolExpiry() {
        return instrument_.getDate(InstrumentAttribute.VOL_EXPIRY);
    }
    
    public double getVolStrike() {
        return instrument_.getDouble(InstrumentAttribute.VOL_STRIKE);
    }
    
    public  double getVolStrikeType() {
        return instrument_.getDouble(InstrumentAttribute.VOL_STRIKE_TYPE);
    }
    
    /**
     * Returns whatever setOriginalPrincipal stored, cast to CurrencyAmount.
     */
    public  CurrencyAmount getOriginalPrincipal() {
        return (CurrencyAmount)instrument_.getObject(InstrumentAttribute.ORIGINAL_PRINCIPAL);
    }
    
    /**
     * Returns the value from either setOriginalCcy overload, or null after a call with a null key.
     */
    public CcyCode getOriginalCcy() {
        return (CcyCode)instrument_.getObject(InstrumentAttribute.ORIGINAL_CURRENCY);
    }
    
    public double getBasis() {
        return instrument_.getDouble(InstrumentAttribute.BASIS);
    }
    
    public double getInterestRate() {
        return instrument_.getDouble(InstrumentAttribute.INTEREST_RATE);
    }
    
    
    /**
     * Checks the map directly, without touching contractLegs_. It is true once addContractLeg has
     * stored a list.
     */
    public boolean containsContractLegs() {
        return (instrument_.getObject(InstrumentAttribute.CONTRACT_LEG) != null);
    }
}
