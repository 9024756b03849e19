/*
 * Each setter writes one InstrumentAttribute key on the wrapped Instrument, and each getter reads
 * that key back and casts it to the expected type. The view keeps no data of its own beyond the
 * Instrument reference. That reference must be set, by the one-argument constructor or
 * setInstrument, before any accessor is called.
 */
package com.renvetro.tcmt.fox.domain.trade;

import com.renvetro.tcmt.fox.domain.staticdata.CcyCode;
import com.renvetro.tcmt.fox.domain.staticdata.CcyPairCode;

import java.util.Date;

/**
 * An AbstractFXInstrumentView provides an object oriented view onto an 
 * <i>FX</i> <b>Instrument</b>. It provides various getter/setter methods for FX
 * related concepts, rather than having to use the more generic <b>Instrument</b>'s 
 * <b>getObject()/setObject()</b> methods.
 */
abstract class AbstractFXInstrumentView
{
    /**
     * Null after the no-argument constructor; any getter or setter called before setInstrument
     * then throws NullPointerException.
     */
    protected Instrument instrument_ = null;

    public AbstractFXInstrumentView()
    {
    }

    public AbstractFXInstrumentView(Instrument instrument)
    {
    	this.setInstrument(instrument);        
    }
    
	public void setInstrument(Instrument instrument)
	{
		// Rejecting null here lets every accessor dereference instrument_ without its own check.
		if (instrument == null )
		{
			throw new NullPointerException();
		}
		this.instrument_ = instrument;
	}
	
	public Instrument getInstrument()
	{
		return this.instrument_;
	}

    public void setCurrencyPair(CcyPairCode ccyPair)
    {
    	instrument_.setObject(InstrumentAttribute.CCY_PAIR, ccyPair);
    }

    public void setCurrencyPair(String ccyPair)
    {
    	// Converts the text through CcyPairCode.valueOf before storing, just as the String
    	// overload of setPayoutCcy converts through CcyCode.valueOf.
    	instrument_.setObject(InstrumentAttribute.CCY_PAIR, CcyPairCode.valueOf(ccyPair));
    }
    
    public void setNominalAmt(CurrencyAmount ccyAmount)
    {
    	instrument_.setObject(InstrumentAttribute.NOMINAL, ccyAmount);
    }
    
    public void setFXSpotRate(double spot)
    {
    	instrument_.setDouble(InstrumentAttribute.FX_RATE, spot);
    }
    
    public void setPayoutCcy(String ccyKey) 
    {
    	instrument_.setObject(InstrumentAttribute.PAYOUT_CCY,CcyCode.valueOf(ccyKey)); 
    }
    
    public void setPayoutCcy(CcyCode ccyKey)
    {
    	instrument_.setObject(InstrumentAttribute.PAYOUT_CCY,ccyKey); 
    }
    
    public void setValueDate(java.util.Date valDate)
    {
    	instrument_.setObject(InstrumentAttribute.VALUE_DATE,valDate);
    }
    
    public void setInstrumentCode(String instCodeKey) 
    {
    	instrument_.setObject(InstrumentAttribute.INSTRUMENT_CODE,instCodeKey);    	
    }
    
    public void setPayoutFixingRate(double rate)
    {    	
    	instrument_.setDouble(InstrumentAttribute.PAYOUT_FIXING_RATE,rate);
    }

    public CurrencyAmount getNominalAmt()
    {
        return (CurrencyAmount)instrument_.getObject(InstrumentAttribute.NOMINAL);
    }
    
    public BuySellType getBuySell()
    {
    	// The sign of the nominal amount decides the side: -1,000,000 gives SELL, while 0 or
    	// 500,000 give BUY. With no nominal stored, null is returned.
    	CurrencyAmount nominal=this.getNominalAmt();
    	if (nominal==null) return null;
    	else 
    		return nominal.getAmount()<0.0?BuySellType.SELL:BuySellType.BUY;
    }
    
    public CcyPairCode getCurrencyPair()
    {
        return (CcyPairCode)instrument_.getObject(InstrumentAttribute.CCY_PAIR);
    }

    public CcyCode getPayoutCcy()
    {
        return (CcyCode)instrument_.getObject(InstrumentAttribute.PAYOUT_CCY);
    }
    
    public String getInstrumentCode()
    {
    	return instrument_.getString(InstrumentAttribute.INSTRUMENT_CODE);
    }   
    
    public Double getFXSpotRate()
    {
    	return (Double)instrument_.getObject(InstrumentAttribute.FX_RATE);
    }
    
    public Date getValueDate()
    {
    	return instrument_.getDate(InstrumentAttribute.VALUE_DATE);
    }
    
    /**
     * Read with getDouble as a primitive, whereas getFXSpotRate casts the stored object to Double.
     */
    public double getPayoutFixingRate()
    {
    	return instrument_.getDouble(InstrumentAttribute.PAYOUT_FIXING_RATE);
    }
}
