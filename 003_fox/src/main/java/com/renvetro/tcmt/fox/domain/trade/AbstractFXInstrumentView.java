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
    	instrument_.setObject("CcyPair", ccyPair);
    }

    public void setCurrencyPair(String ccyPair)
    {
    	instrument_.setObject("CcyPair", CcyPairCode.valueOf(ccyPair));
    }
    
    public void setNominalAmt(CurrencyAmount ccyAmount)
    {
    	instrument_.setObject("NominalAmount", ccyAmount);
    }
    
    public void setFXSpotRate(double spot)
    {
    	instrument_.setDouble("FXRate", spot);
    }
    
    public void setPayoutCcy(String ccyKey) 
    {
    	instrument_.setObject("PayoutCcy",CcyCode.valueOf(ccyKey)); 
    }
    
    public void setPayoutCcy(CcyCode ccyKey)
    {
    	instrument_.setObject("PayoutCcy",ccyKey); 
    }
    
    public void setValueDate(java.util.Date valDate)
    {
    	instrument_.setObject("ValueDate",valDate);
    }
    
    public void setInstrumentCode(String instCodeKey) 
    {
    	instrument_.setObject("InstrumentCode",instCodeKey);    	
    }
    
    public void setPayoutFixingRate(double rate)
    {    	
    	instrument_.setDouble("PayoutFixingRate",rate);
    }

    public CurrencyAmount getNominalAmt()
    {
        return (CurrencyAmount)instrument_.getObject("NominalAmount");
    }
    
    public BuySellType getBuySell()
    {
    	CurrencyAmount nominal=this.getNominalAmt();
    	if (nominal==null) return null;
    	else 
    		return nominal.getAmount()<0.0?BuySellType.SELL:BuySellType.BUY;
    }
    
    public CcyPairCode getCurrencyPair()
    {
        return (CcyPairCode)instrument_.getObject("CcyPair");
    }

    public CcyCode getPayoutCcy()
    {
        return (CcyCode)instrument_.getObject("PayoutCcy");
    }
    
    public String getInstrumentCode()
    {
    	return instrument_.getString("InstrumentCode");
    }   
    
    public Double getFXSpotRate()
    {
    	return (Double)instrument_.getObject("FXRate");
    }
    
    public Date getValueDate()
    {
    	return instrument_.getDate("ValueDate");
    }
    
    public double getPayoutFixingRate()
    {
    	return instrument_.getDouble("PayoutFixingRate");
    }
}
