/*
 * Carries valuation inputs for one trade: its key, CCYPair, the premiumdeal and b2bdeal flags,
 * primary party zone and PLCCY, all fixed by the constructor.
 */
package com.renvetro.tcmt.fox.domain.trade;

import java.io.Serializable;

public class ValuationTrade
implements Serializable
{

    /**
     * The only mutable field: the constructor leaves it null, so getTrade returns null until
     * setTrade is called, and setTrade may replace it later.
     */
    private Trade trade;
    private int tradeKey;
    private String CCYPair;
    private boolean premiumdeal;
    private int primPartyzone;
    private boolean b2bdeal;
    private String PLCCY;


    public ValuationTrade(int Tradekey,String CCYPair,boolean premiumdeal,int primpartyzone,boolean b2bdeal,String PLCCY)
    {

        this.tradeKey = Tradekey;
        this.CCYPair = CCYPair;
        this.premiumdeal = premiumdeal;
        this.primPartyzone = primpartyzone;
        this.b2bdeal = b2bdeal;
        this.PLCCY = PLCCY;

    }

    public int getTradeKey()
    {
        return tradeKey;
    }
    public String getCCYPair()
    {
        return CCYPair;
    }
    public boolean isPremiumDeal()
    {
        return premiumdeal;
    }

    public void setTrade(Trade trade)
    {
        this.trade = trade;
    }
    public Trade getTrade()
    {
        return trade;
    }

    public int getPrimaryPartyZone()
    {
        return primPartyzone;
    }

    public boolean isB2BDeal()
    {
    	return b2bdeal;
    }

    public String getPLCCY()
    {
    	return PLCCY;
    }
}
