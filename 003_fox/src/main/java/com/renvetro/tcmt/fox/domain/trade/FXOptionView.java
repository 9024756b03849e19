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
    final static CurrencyUtil currencyUtil_ = new CurrencyUtil();
    
    private List contractLegs_ = new ArrayList();
    private List advancedAttr_ = new ArrayList();
    
    public FXOptionView() {
        super();
    }
    
    public FXOptionView(Instrument instrument) {
        super(instrument);
    }
    
    public void setMarketCut(String cutKey) {
        instrument_.setObject("MarketCut", cutKey);
    }
    
    public void setStrike(Strike strike) {
        instrument_.setObject("Strike", strike);
    }
    
    public void setExpiryDate(Date expDate) {
        instrument_.setObject("ExpiryDate", expDate);
    }
    
    public void setPremium(Premium premium) {
        instrument_.setObject("Premium", premium);
    }
    
    public void setSchedule(Schedule schedule) {
        instrument_.setObject("Schedule", schedule);
    }
    
    public void setSecondSchedule(Schedule schedule) {
        instrument_.setObject("SecondSchedule", schedule);
    }
    
    public void addContractLeg(MultiFactorContractLeg contractLeg) {
    	if (contractLeg == null) {
            throw new NullPointerException("MultiFactorcontractLeg cannot be null");
        }

        Object temp = instrument_.getObject("ContractLeg");

        if (temp == null) {
            contractLegs_ = new ArrayList();
        } else {
            contractLegs_ = (ArrayList) temp;
        }
        contractLegs_.add(contractLeg);
        
        instrument_.setObject("ContractLeg", contractLegs_);
        
    }
    
    public Iterator getContractLegs() {
        Object temp = instrument_.getObject("ContractLeg");
        if (temp == null) {
            contractLegs_ = new ArrayList();
        } else {
            contractLegs_ = (ArrayList) temp;
        }
        return contractLegs_.iterator();
    }
    
    
    public void addAdvancedAttribute(NameValuePair pair) {
        if (pair == null) {
            throw new NullPointerException("Advanced attribute pair cannot be null");
        }
        Object temp = instrument_.getObject("GenericList");
        if (temp == null) {
            advancedAttr_ = new ArrayList();
        } else {
            advancedAttr_ = (ArrayList) temp;
        }
        advancedAttr_.add(pair);
        
        instrument_.setObject("GenericList", advancedAttr_);
        
    }
    
    public Iterator getAdvancedAttributes() {
        Object temp = instrument_.getObject("GenericList");
        if (temp == null) {
            advancedAttr_ = new ArrayList();
        } else {
            advancedAttr_ = (ArrayList) temp;
        }
        return advancedAttr_.iterator();
    }
    
    
    public void setBarrier(Barrier barrier) {
        instrument_.setObject(barrier.getType().toString(), barrier);
    }
    
    public void removeBarrier(BarrierType barrierType) {
        instrument_.remove(barrierType.toString());
    }
    
    public void removeAllBarriers() {
        for (Iterator i=BarrierType.getTypes().iterator(); i.hasNext(); ) {
            removeBarrier((BarrierType) i.next());
        }
    }
    
    public void setDeferredPayDate(Date defDate) {
        instrument_.setObject("DeferredPayDate", defDate);
    }
    
    public void setWindowDate(Date windowDate) {
        instrument_.setObject("WindowDate", windowDate);
    }
    
    public void setInvertAverage(boolean invert) {
        instrument_.setBoolean("InvertAverage", invert);
    }
    
    public void setRateShiftFactor(double shift) {
        instrument_.setDouble("RateShiftFactor", shift);
    }
    
    public void setMultiKnockDayCount(MultiKnockDayCount mkDayCount) {
        instrument_.setObject("MultiKnockDayCount", mkDayCount);
    }
    
    public void setCompoundTakeUpPrice(double takeUpPrice) {
        instrument_.setDouble("CompoundTakeUpPrice", takeUpPrice);
    }
    
    public void setCompoundExpiryDate(Date compoundExpDate) {
        instrument_.setObject("CompoundExpiryDate", compoundExpDate);
    }
    
    public void setFixedCouponRate(double coupon) {
        instrument_.setDouble("FixedCouponRate", coupon);
    }
    
    public void setRebate(double rebate) {
        instrument_.setDouble("Rebate", rebate);
    }
    
    public void setParticipation(double participation) {
        instrument_.setDouble("Participation", participation);
    }
    
    public void setCapRate(double capRate) {
        instrument_.setDouble("CapRate", capRate);
    }
    
    public void setDepositDate(Date depoDate) {
        instrument_.setObject("DepositDate", depoDate);
    }
    
    public void setInitialSpotRate(double initialSpot) {
        instrument_.setDouble("InitialSpotRate", initialSpot);
    }
    
    public void setExpiryForwardRate(double expFwd) {
        instrument_.setDouble("ExpiryForwardRate", expFwd);
    }
    
    public void setVol(double vol) {
        instrument_.setDouble("Vol", vol);
    }
    
    public void setIsVariance(boolean isVariance) {
        instrument_.setBoolean("IsVariance", isVariance);
    }
    
    public void setDrift(boolean drift) {
        instrument_.setBoolean("Drift", drift);
    }
    
    public void setPayoutFixingDate(Date date) {
        instrument_.setObject("PayoutFixingDate", date);
    }
    
    public void setPayoutFixingRate(double rate) {
        instrument_.setDouble("PayoutFixingRate", rate);
    }
    
    public void setSwapMaturityDate(Date swapMaturityDate) {
        instrument_.setObject("SwapMaturityDate", swapMaturityDate);
    }
    
    public void setStrikeOffset(double rate) {
        instrument_.setDouble("StrikeOffset", rate);
    }
    
    public void setUpBarrierOffset(double rate) {
        instrument_.setDouble("UpBarrierOffset", rate);
    }
    
    public void setDownBarrierOffset(double rate) {
        instrument_.setDouble("DownBarrierOffset", rate);
    }
    
    public void setExtreme(double rate) {
        instrument_.setDouble("Extreme", rate);
    }
    
    public void setIntegrationPoints(double rate) {
        instrument_.setDouble("IntegrationPoints", rate);
    }
    
    
    public void setAvBlocking(double rate) {
        instrument_.setDouble("AvBlocking", rate);
    }
    
    
    public void setAmortizingSteps(double rate) {
        instrument_.setDouble("AmortizingSteps", rate);
    }
    
    public void setNumberSim(double rate) {
        instrument_.setDouble("NumberSim", rate);
    }
    
    
    public void setVolExpiry(Date volExpiryDate) {
        instrument_.setObject("VolExpiry", volExpiryDate);
    }
    
    public void setVolStrike(double rate) {
        instrument_.setDouble("VolStrike", rate);
    }
    
    public void setVolStrikeType(double rate) {
        instrument_.setDouble("VolStrikeType", rate);
    }
    
    public void setOriginalPrincipal(CurrencyAmount ccyAmount) {
        instrument_.setObject("OriginalPrincipal", ccyAmount);
    }
    
	public void setOriginalCcy(String ccyKey) {
		if(ccyKey != null) {
		    instrument_.setObject("OriginalCurrency", CcyCode.valueOf(ccyKey));
		} else {
		    instrument_.setObject("OriginalCurrency", null);
		}
	}
    public void setOriginalCcy(CcyCode ccyKey) {
        instrument_.setObject("OriginalCurrency", ccyKey);
    }
    
    public void setBasis(double basis) {
        instrument_.setDouble("Basis", basis);
    }
    
    public void setInterestRate(double rate) {
        instrument_.setDouble("InterestRate", rate);
    }
    
    // *****************************************
    // ****
    // Common Interface for getting attributes
    // ****
    // *****************************************
    public CurrencyAmount getBaseAmt(){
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
                if (strike.getType() == Strike.Type.RATE) {
                    CcyCode code = CcyCode.valueOf(pair.getBase());
                    final double amount = currencyUtil_.round(code, Math.abs(nominal.getAmount()/strike.rateValue()));
                    return new CurrencyAmount(code, amount);
                } else {
                    return null;
                }
            }
        } else {
            return null;
        }
    }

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
                if (strike.getType() == Strike.Type.RATE) {
                    CcyCode code = CcyCode.valueOf(pair.getTerm());
                    final double amount = currencyUtil_.round(code, Math.abs(nominal.getAmount()*strike.rateValue()));
                    return new CurrencyAmount(code, amount);
                } else {
                    return null;
                }
            }
        } else {
            return null;
        }
    }
    
    public String getMarketCut() {
        return instrument_.getString("MarketCut");
    }
    
    public Strike getStrike() {
        return (Strike) instrument_.getObject("Strike");
    }
    
    public Date getExpiryDate() {
        return instrument_.getDate("ExpiryDate");
    }
    
    public Premium getPremium() {
        return (Premium) instrument_.getObject("Premium");
    }
    
    public Schedule getSchedule() {
        return (Schedule) instrument_.getObject("Schedule");
    }
    
    public Schedule getSecondSchedule() {
        return (Schedule) instrument_.getObject("SecondSchedule");
    }
    
    public boolean containsBarrier(BarrierType barrierType) {
        return instrument_.containsAttribute(barrierType.toString());
    }
    
    public Barrier getBarrier(BarrierType barrierType) {
        return (Barrier) instrument_.getObject(barrierType.toString());
    }
    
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
        return instrument_.getDate("DeferredPayDate");
    }
    
    public Date getWindowDate() {
        return instrument_.getDate("WindowDate");
    }
    
    public boolean getInvertAverage() {
        return instrument_.getBoolean("InvertAverage");
    }
    
    public double getRateShiftFactor() {
        return instrument_.getDouble("RateShiftFactor");
    }
    
    public MultiKnockDayCount getMultiKnockDayCount() {
        return (MultiKnockDayCount) instrument_.getObject("MultiKnockDayCount");
    }
    
    public double getCompoundTakeUpPrice() {
        return instrument_.getDouble("CompoundTakeUpPrice");
    }
    
    public Date getCompoundExpiryDate() {
        return instrument_.getDate("CompoundExpiryDate");
    }
    
    public double getFixedCouponRate() {
        return instrument_.getDouble("FixedCouponRate");
    }
    
    public double getRebate() {
        return instrument_.getDouble("Rebate");
    }
    
    public double getParticipation() {
        return instrument_.getDouble("Participation");
    }
    
    public double getCapRate() {
        return instrument_.getDouble("CapRate");
    }
    
    public Date getDepositDate() {
        return instrument_.getDate("DepositDate");
    }
    
    public double getInitialSpotRate() {
        return instrument_.getDouble("InitialSpotRate");
    }
    
    public double getExpiryForwardRate() {
        return instrument_.getDouble("ExpiryForwardRate");
    }
    
    public double getVol() {
        return instrument_.getDouble("Vol");
    }
    
    public boolean isVariance() {
        return instrument_.getBoolean("IsVariance");
    }
    
    public boolean hasDrift() {
        return instrument_.getBoolean("Drift");
    }
    
    public Date getPayoutFixingDate() {
        return instrument_.getDate("PayoutFixingDate");
    }
    
    public double getPayoutFixingRate() {
        return instrument_.getDouble("PayoutFixingRate");
    }
    
    public Date getSwapMaturityDate() {
        return instrument_.getDate("SwapMaturityDate");
    }
    
    public double getStrikeOffset() {
        return instrument_.getDouble("StrikeOffset");
    }
    
    public double getUpBarrierOffset() {
        return instrument_.getDouble("UpBarrierOffset");
    }
    
    public double getDownBarrierOffset() {
        return instrument_.getDouble("DownBarrierOffset");
    }
    
    public double getExtreme() {
        return instrument_.getDouble("Extreme");
    }
    
    public double getIntegrationPoints() {
        return instrument_.getDouble("IntegrationPoints");
    }
    
    
    public double getAvBlocking() {
        return instrument_.getDouble("AvBlocking");
    }
    
    
    public double getAmortizingSteps() {
        return instrument_.getDouble("AmortizingSteps");
    }
    
    public double getNumberSim() {
        return instrument_.getDouble("NumberSim");
    }
    
    
    public Date getVolExpiry() {
        return instrument_.getDate("VolExpiry");
    }
    
    public double getVolStrike() {
        return instrument_.getDouble("VolStrike");
    }
    
    public  double getVolStrikeType() {
        return instrument_.getDouble("VolStrikeType");
    }
    
    public  CurrencyAmount getOriginalPrincipal() {
        return (CurrencyAmount)instrument_.getObject("OriginalPrincipal");
    }
    
    public CcyCode getOriginalCcy() {
        return (CcyCode)instrument_.getObject("OriginalCurrency");
    }
    
    public double getBasis() {
        return instrument_.getDouble("Basis");
    }
    
    public double getInterestRate() {
        return instrument_.getDouble("InterestRate");
    }
    
    
    public boolean containsContractLegs() {
        return (instrument_.getObject("ContractLeg") != null);
    }
}
