/*
 * A fixing entry tied to one barrier, accepted only when the barrier type is KNOCKUPONDATE or
 * KNOCKDOWNONDATE. The three constructors mirror FixingEntry's, pass the rate and market data up
 * unchanged, then validate and store the barrier. Equality, hashing and text extend the
 * FixingEntry versions with the barrier.
 */
package com.renvetro.tcmt.fox.domain.trade;

import com.renvetro.tcmt.fox.util.HashCode;

import java.io.Serializable;

public class BarrierFixingEntry extends FixingEntry implements Serializable
{
	private static final long serialVersionUID = -4828993584815047053L;
	private final Barrier barrier_;
    
    public BarrierFixingEntry(Barrier barrier)
    {
    	super();
    	// Java requires super() first, so this check runs only after the FixingEntry part is
    	// built. A null barrier fails here with NullPointerException, and any other barrier type
    	// throws IllegalArgumentException.
    	if (barrier.getType() != BarrierType.KNOCKUPONDATE && barrier.getType() != BarrierType.KNOCKDOWNONDATE) throw new IllegalArgumentException("Barrier must be of type KNOCKUPONDATE or KNOCKDOWNONDATE");
    	this.barrier_ = barrier;  	    	
    }

    public BarrierFixingEntry(Barrier barrier, double fixRate)
    {
        super(fixRate);
    	if (barrier.getType() != BarrierType.KNOCKUPONDATE && barrier.getType() != BarrierType.KNOCKDOWNONDATE) throw new IllegalArgumentException("Barrier must be of type KNOCKUPONDATE or KNOCKDOWNONDATE");
    	this.barrier_ = barrier;
    }
    
    public BarrierFixingEntry(Barrier barrier, double fixRate, double baseDeposit, double swap, double volatilityBid, double volatilityOffer)
    {
        super(fixRate, baseDeposit, swap, volatilityBid, volatilityOffer);
    	if (barrier.getType() != BarrierType.KNOCKUPONDATE && barrier.getType() != BarrierType.KNOCKDOWNONDATE) throw new IllegalArgumentException("Barrier must be of type KNOCKUPONDATE or KNOCKDOWNONDATE");
    	this.barrier_ = barrier;
    }
    
    public final Barrier getBarrier()
    {
    	return this.barrier_;
    }
    
    public boolean equals(Object o)
    {
        if (o == this) return true;
        if (!(o instanceof BarrierFixingEntry)) return false;
         
        BarrierFixingEntry f = (BarrierFixingEntry) o;
        // Requires both the FixingEntry part to match through super.equals and the barriers to be
        // equal by Barrier.equals.
        return super.equals(o) && this.barrier_.equals(f.barrier_);     
    }
    
    public int hashCode() 
    {
    	return HashCode.hash(super.hashCode(), this.barrier_.hashCode());    	
    }
    
    public String toString()
    {
        return super.toString() + " Barrier:" + this.barrier_.toString();
    }
}
