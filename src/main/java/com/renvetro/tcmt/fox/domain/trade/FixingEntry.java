/*
 * A value object for one fixing: a fix rate plus optional base deposit, swap and bid and offer
 * volatility. All of these are 0.0 unless passed to a constructor, and no shown method changes
 * them afterwards. Only the fix rate takes part in equality, hashing, the string form and the
 * NumericObject value.
 */
package com.renvetro.tcmt.fox.domain.trade;

import com.renvetro.tcmt.fox.util.HashCode;
import com.renvetro.tcmt.fox.util.NumericObject;

import java.io.Serializable;

/**
 * FixingEntry class.
 * Abstraction of a fixing entry for barrier fixing conventions. Holds an entry for a fixedRate value.
 */
public class FixingEntry implements Serializable, NumericObject {

    private static final long serialVersionUID = -4828993584815047052L;

    public static final int UNFIXED = 0;
    
    private double fixRate_ = 0.0;
    private double baseDeposit_ = 0.0;
    private double swap_ = 0.0;
    private double volatilityBid_ = 0.0;
    private double volatilityOffer_ = 0.0;

    public FixingEntry(){
    }
    
    public FixingEntry(double fixRate){
        super();
        this.fixRate_ = fixRate;
    }
    
    public FixingEntry(double fixRate, double baseDeposit, double swap, double volatilityBid, double volatilityOffer){
        super();
        this.fixRate_ = fixRate;
        this.baseDeposit_ = baseDeposit;
        this.swap_ = swap;
        this.volatilityBid_ = volatilityBid;
        this.volatilityOffer_ = volatilityOffer;
    }

    public final double getFixRate() {
        return fixRate_;
    }
    
    public final double getBaseDeposit() {
        return baseDeposit_;
    }

    public final double getSwap() {
        return swap_;
    }
    
    public final double getVolatilityBid() {
        return volatilityBid_;
    }
    
    public final double getVolatilityOffer() {
        return volatilityOffer_;
    }

    /**
     * Lets the entry be used as a plain number, namely its fix rate.
     */
    public double toDouble() {
        return fixRate_;
    }

    public boolean equals(Object o) {
        if (o == this) { return true; }
        if (!(o instanceof FixingEntry)) { return false; }
        FixingEntry f = (FixingEntry) o;
        // Comparing bit patterns makes NaN equal to NaN and keeps 0.0 and -0.0 apart. The other
        // four figures are ignored.
        return Double.doubleToLongBits(fixRate_) == Double.doubleToLongBits(f.fixRate_);
    }

    public int hashCode() {
        // Hashes only the fix rate, in line with equals, which ignores the other figures.
        return HashCode.hash(HashCode.INIT_PRIME, fixRate_);
    }

    public String toString() {
        return new StringBuffer().append("Rate:").append(Double.toString(fixRate_)).toString();
    }

}
