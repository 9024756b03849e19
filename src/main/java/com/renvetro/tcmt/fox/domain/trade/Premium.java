/*
 * Holds one premium: its currency, its value date as epoch milliseconds, trader, sales and
 * commission amounts, a P&L spot figure and an optional spread user. Every constructor ends in the
 * seven-argument one, which checks the currency and date and then assigns the fields. The shorter
 * constructors fill in the amounts they lack: commission takes the sales amount, or all three take
 * a single currency amount. The spread getters subtract one amount from another, and the side of
 * the trade sets the sign. equals and hashCode use all seven fields.
 */
package com.renvetro.tcmt.fox.domain.trade;

import com.renvetro.tcmt.fox.domain.staticdata.CcyCode;
import com.renvetro.tcmt.fox.util.DateUtil;
import com.renvetro.tcmt.fox.util.HashCode;

import java.io.Serializable;
import java.util.Date;

/**
 * Captures the detail of a premium transaction.
 * 
 */

public class Premium implements Serializable{
	private static final long serialVersionUID = -5356246721668942542L;
	
    private CcyCode premiumCcy_;
    /**
     * Midnight epoch millis; zero counts as "not set" and the constructor rejects it.
     */
    private long premiumValueDate_; 
	private double traderPremiumAmt_;
    private double salesPremiumAmt_;
    private double commissionPremiumAmt_;
    private double premPLSpot_;
    private String spreadUser_;

    // trader, sales and commission amounts all take the given amount
    Premium(CurrencyAmount premiumAmt, long premiumValueDate, double premPLSpot) {
    	// No spread user is given, so spreadUser_ stays null; equals treats two null users as
    	// equal.
    	this(premiumAmt.getCcyCode(),
    		 premiumAmt.getAmount(),
    		 premiumAmt.getAmount(),
    		 premiumAmt.getAmount(),
    		 premiumValueDate,
    		 null,
    		 premPLSpot);
    }

    // commission amount takes the sales amount
    Premium(CcyCode premiumCcy, double traderPremiumAmt, double salesPremiumAmt, long premiumValueDate, String spreadUser, double premPLSpot) {
        this(premiumCcy, traderPremiumAmt, salesPremiumAmt, salesPremiumAmt, premiumValueDate, spreadUser, premPLSpot);
    }

    Premium(CcyCode premiumCcy, double traderPremiumAmt, double salesPremiumAmt, double commissionPremiumAmt, long premiumValueDate, String spreadUser, double premPLSpot) {
        //assert premiumValueDate does not contain a time
        DateUtil.assertNoTime(premiumValueDate);
        if(premiumCcy == null)
            throw new NullPointerException("Premium currency not set");
        if(premiumValueDate == 0L)
            throw new IllegalArgumentException("Premium value date not set");
        premiumCcy_ = premiumCcy;
        premiumValueDate_ = premiumValueDate;
        traderPremiumAmt_ = traderPremiumAmt;
        salesPremiumAmt_ = salesPremiumAmt;
        commissionPremiumAmt_ = commissionPremiumAmt;
        premPLSpot_ = premPLSpot;
        spreadUser_ = spreadUser;
    }

    public final String getSpreadUser() {
        return spreadUser_;
    }

    public final CcyCode getPremiumCcy() {
        return premiumCcy_;
    }

    public final double getPremPLSpot() {
        return premPLSpot_;
    }

    public final Date getPremiumValueDate() {
    	//taking the cheap way round to ensure we 
    	//return a unique Date and not pointer.
    	return DateUtil.truncateDate(new Date(premiumValueDate_));
    }
    
    public final double getCommissionPremiumAmt() {
        return commissionPremiumAmt_;
    }
    
    public final double getSalesPremiumAmt() {
        return salesPremiumAmt_;
    }

    public final double getTraderPremiumAmt() {
        return traderPremiumAmt_;
    }

    // sales spread on commission premium
    public final double getCommissionSpread(boolean isBuy) {
        // Buy with sales 100 and commission 98 gives 2; sell with the same amounts gives -2.
        if(isBuy) {
        	return salesPremiumAmt_ - commissionPremiumAmt_;
        } else {
        	return commissionPremiumAmt_ - salesPremiumAmt_;
        }
    }

    // sales spread on trader premium
    public final double getSalesSpread(boolean isBuy) {
        // Buy with trader 105 and sales 100 gives 5; sell gives -5.
        if(isBuy) {
        	return traderPremiumAmt_ - salesPremiumAmt_;
        } else {
        	return salesPremiumAmt_ - traderPremiumAmt_;
        }
    }

    
 // ---------------------- equals & hashcode --------------------
    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object o) {
        boolean userEquals;

        if(o == this)
            return true;
        if(!(o instanceof Premium))
            return false;

        Premium p = (Premium)o;
        
        // Only spreadUser_ may be null here; the constructor has already rejected a null currency.
        if(spreadUser_ == null)
            userEquals = (p.spreadUser_ == null);
        else
            userEquals = spreadUser_.equals(p.spreadUser_);

        // doubleToLongBits compares the bit patterns, so NaN equals NaN while 0.0 and -0.0 are
        // unequal, matching Double.equals.
        return
            premiumCcy_.equals(p.premiumCcy_) &&
            premiumValueDate_ == p.premiumValueDate_ &&
            (Double.doubleToLongBits(traderPremiumAmt_) == Double.doubleToLongBits(p.traderPremiumAmt_)) && 
            (Double.doubleToLongBits(salesPremiumAmt_) == Double.doubleToLongBits(p.salesPremiumAmt_)) && 
            (Double.doubleToLongBits(commissionPremiumAmt_) == Double.doubleToLongBits(p.commissionPremiumAmt_)) && 
            (Double.doubleToLongBits(premPLSpot_) == Double.doubleToLongBits(p.premPLSpot_)) && 
            userEquals
           ;
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        // Hashes the same seven fields that equals compares, so equal premiums give equal hash
        // codes.
        int hashCode = HashCode.INIT_PRIME;
        hashCode = HashCode.hash(hashCode, traderPremiumAmt_);
        hashCode = HashCode.hash(hashCode, salesPremiumAmt_);
        hashCode = HashCode.hash(hashCode, commissionPremiumAmt_);
        hashCode = HashCode.hash(hashCode, premiumCcy_);
        hashCode = HashCode.hash(hashCode, premiumValueDate_);
        hashCode = HashCode.hash(hashCode, premPLSpot_);
        hashCode = HashCode.hash(hashCode, spreadUser_);
        return hashCode;
    }

    public String toString() {
    	// The currency and commission amount are joined with no separator, and the date comes
    	// through getPremiumValueDate.
    	return (premiumCcy_.toString() + commissionPremiumAmt_ + " on " + getPremiumValueDate());
    }   
}
