/*
 * Adds a weighting in the range (0, 1] to a FixingEntry so that entries can be pooled into an
 * average. Every constructor first builds the FixingEntry part, then rejects a weighting outside
 * that range. combineWith merges two entries by adding their weightings. equals, hashCode and
 * toString each extend the inherited version with the weighting.
 */
package com.renvetro.tcmt.fox.domain.trade;

import com.renvetro.tcmt.fox.util.HashCode;

import java.io.Serializable;

/**
This class specialises a fixing entry such that it can be combined with
other weighted fixing entries to create an average - hence it is weighted.
*/
public class WeightedFixingEntry
extends FixingEntry
implements Serializable
{
    private static final long serialVersionUID = -4828993584815047053L;
    
    private final double weighting_;

    public WeightedFixingEntry(double weighting)
    {
        // Zero, negatives and anything above 1.0 fail; for example 0.25 and 1.0 pass, while 0.0
        // and 1.5 throw IllegalArgumentException.
        if (weighting <= 0 || weighting > 1.0)
        {
            throw new IllegalArgumentException("Weighting must have a value between 0.0 and 1.0");
        }
        weighting_ = weighting;
    }
    
    public WeightedFixingEntry(
        double weighting,
        double fixRate)
    {
        super(fixRate);
        if (weighting <= 0 || weighting > 1.0)
        {
            throw new IllegalArgumentException("Weighting must have a value between 0.0 and 1.0");
        }
        weighting_ = weighting;
    }
    
    public WeightedFixingEntry(
        double weighting,
        double fixRate,
        double baseDeposit,
        double swap,
        double volatilityBid,
        double volatilityOffer)
    {
        super(
            fixRate,
            baseDeposit,
            swap,
            volatilityBid,
            volatilityOffer);
        if (weighting <= 0 || weighting > 1.0)
        {
            throw new IllegalArgumentException("Weighting must have a value between 0.0 and 1.0");
        }
        weighting_ = weighting;
    }

    public final double getWeighting()
    {
        return weighting_;
    }
    
    public boolean equals(Object o)
    {
        // Check for identity first
        if (o == this)
        {
            return true;
        }
        
        if (!(o instanceof WeightedFixingEntry))
        {
            return false;
        }
        
        WeightedFixingEntry f = (WeightedFixingEntry)o;
        
        // Both the inherited FixingEntry fields and the weighting must match; the weighting is
        // compared by its exact bit pattern rather than with ==.
        return 
            super.equals(o) &&
            Double.doubleToLongBits(weighting_) ==
            Double.doubleToLongBits(f.weighting_);
    }
    
    public WeightedFixingEntry combineWith(WeightedFixingEntry entry)
    {
        // A null argument returns this same entry rather than a copy.
        if (entry == null)
        {
            return this;
        }
        
        // The result keeps this entry's rates and ignores the argument's; only the weightings add.
        // For example, 0.3 combined with 0.5 gives 0.8, while 0.6 with 0.7 gives 1.3 and the
        // constructor throws IllegalArgumentException.
        return new WeightedFixingEntry(
            weighting_ + entry.weighting_,
            getFixRate(),
            getBaseDeposit(),
            getSwap(),
            getVolatilityBid(),
            getVolatilityOffer());
    }
    
    public int hashCode()
    {
        return HashCode.hash(super.hashCode(), weighting_);
    }
    
    public String toString()
    {
        return new StringBuffer()
            .append(super.toString())
            .append(" Weighting:")
            .append(Double.toString(weighting_))
            .toString();
    }
}
