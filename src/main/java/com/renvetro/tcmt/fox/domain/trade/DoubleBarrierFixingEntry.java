/*
 * Pairs a fixing rate with exactly two barriers: an up barrier of type KNOCKUPONDATE and a down
 * barrier of type KNOCKDOWNONDATE. FixingEntry can also hold deposit, swap and volatility figures.
 * Each constructor first lets FixingEntry store the numbers, then checks the barrier types and
 * throws IllegalArgumentException on any other combination. So every object that is built holds
 * that exact pair. Equality, hashing and text each extend the FixingEntry version with both
 * barriers.
 */
package com.renvetro.tcmt.fox.domain.trade;

import com.renvetro.tcmt.fox.util.HashCode;

import java.io.Serializable;

/**
 * Extender for 2 Barrier classes in FixingEntry
 * The extender houses an up and a down barrier (double knock-out)
 * 
 */
public class DoubleBarrierFixingEntry extends FixingEntry implements Serializable {
    
    private static final long serialVersionUID = -4828993584815047053L;
    private final Barrier upBarrier_;
    private final Barrier downBarrier_;

    /**
     * Leaves every FixingEntry figure at 0.0 through the implicit no-argument super call. A null
     * barrier fails with NullPointerException when its type is read.
     */
    public DoubleBarrierFixingEntry(Barrier upBarrier, Barrier downBarrier) {
        
        // enforce checking
        if(upBarrier.getType() == BarrierType.KNOCKUPONDATE && downBarrier.getType() == BarrierType.KNOCKDOWNONDATE) {
            this.upBarrier_ = upBarrier;
            this.downBarrier_ = downBarrier;
        } else { 
            throw new IllegalArgumentException("Up barrier must be of type KNOCKUPONDATE, Down barrier of type KNOCKDOWNONDATE");
        }
    }

    public DoubleBarrierFixingEntry(Barrier upBarrier, Barrier downBarrier, double fixRate){
        super(fixRate);
        
        // enforce checking
        if(upBarrier.getType() == BarrierType.KNOCKUPONDATE && downBarrier.getType() == BarrierType.KNOCKDOWNONDATE) {
            this.upBarrier_ = upBarrier;
            this.downBarrier_ = downBarrier;
        } else { 
            throw new IllegalArgumentException("Up barrier must be of type KNOCKUPONDATE, Down barrier of type KNOCKDOWNONDATE");
        }
    }
    
    public DoubleBarrierFixingEntry(Barrier upBarrier, Barrier downBarrier, double fixRate, double baseDeposit, double swap, double volatilityBid, double volatilityOffer){
        super(fixRate, baseDeposit, swap, volatilityBid, volatilityOffer);
        
        // enforce checking
        if(upBarrier.getType() == BarrierType.KNOCKUPONDATE && downBarrier.getType() == BarrierType.KNOCKDOWNONDATE) {
            this.upBarrier_ = upBarrier;
            this.downBarrier_ = downBarrier;
        } else { 
            throw new IllegalArgumentException("Up barrier must be of type KNOCKUPONDATE, Down barrier of type KNOCKDOWNONDATE");
        }
    }

    public final Barrier getUpBarrier() {
        return upBarrier_;
    }

    public final Barrier getDownBarrier() {
        return downBarrier_;
    }

    /**
     * Equal only when the FixingEntry part (its fix rate) matches and both barriers are equal by
     * their own equals.
     */
    public boolean equals(Object o) {
        if (o == this) { return true; }
        if (!(o instanceof DoubleBarrierFixingEntry)) { return false; }
        DoubleBarrierFixingEntry f = (DoubleBarrierFixingEntry) o;
        return super.equals(o) && upBarrier_.equals(f.upBarrier_)   && downBarrier_.equals(f.downBarrier_);
    }

    public int hashCode() {
        // Folds the parent hash with the up barrier hash, then the down barrier hash, so the
        // fields compared in equals also feed the hash.
        return HashCode.hash(HashCode.hash(super.hashCode(), upBarrier_.hashCode()), downBarrier_.hashCode());
    }

    public String toString() {
        return new StringBuffer().append(super.toString()).append(" Up Barrier:").append(upBarrier_.toString()).append(" Down Barrier: ").append(downBarrier_.toString()).toString();
    }

}
