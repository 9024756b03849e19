package com.renvetro.tcmt.fox.domain.rates;

import com.renvetro.tcmt.fox.util.HashCode;

import java.io.ObjectStreamException;

/**
 * Class to represent a rate or yield.
 */
final class OneWayQuote implements Quote
{
    /**
     * The long serial version ID.
     */
    private static final long serialVersionUID = 9135903608149208947L;

    /**
     * A static, cached zero rate.
     */
    static final Quote ZERO = new OneWayQuote(0.0d);
    
    /**
     * The actual value.
     */
    private final double mid_;

    /**
     * Creates a new one way quote whose bid, offer and mid all equal the
     * supplied value.
     * 
     * @param rate the rate.
     */
    OneWayQuote(double rate)
    {
        mid_ = rate;
    }
    
    /**
     * Obtains the bid for this quote.
     *
     * @return a <tt>double</tt> representing the bid amount.
     */
    public double getBid()
    {
        return mid_;
    }
    
    /**
     * Obtains the offer.
     *
     * @return a <tt>double</tt> representing the offer.
     */
    public double getOffer()
    {
        return mid_;
    }
    
    /**
     * Obtains the mid price.
     *
     * @return the mid as a <tt>double</tt>.
     */
    public double getMid()
    {
        return mid_;
    }
    
    /**
     * Indicates that the {@link Quote} is a one-way price.
     * 
     * @return true.
     */
    public boolean isOneWay()
    {
        return true;
    }
    
    /**
     * A {@link String} representation of this one way quote.
     *
     * @return a <tt>String</tt> containing the mid.
     */
    public String toString()
    {
        return "" + mid_;
    }
    
    /**
     * Indicates whether some other object is "equal to" this quote.
     *
     * @param o
     * @return a <tt>boolean</tt>.
     */
    public boolean equals(Object o)
    {
        // Ref check
        if (o == this)
        {
            return true;
        }
        
        // Type check
        if (o instanceof OneWayQuote == false)
        {
            return false;
        }
        
        // State check
        OneWayQuote q = (OneWayQuote)o;
        // Compares bit patterns, so NaN equals NaN, but 0.0 and -0.0 are not equal.
        return (Double.doubleToLongBits(mid_) == Double.doubleToLongBits(q.mid_));
    }
    
    /**
     * Returns the hash code for this quote.
     *
     * @return the hash code
     */
    public int hashCode()
    {
        return HashCode.hash(HashCode.INIT_PRIME, mid_);
    }

    /**
     * Returns <tt>true</tt> if this quote is non-zero and can therefore be inverted.
     */
    public boolean canInvert()
    {
        // The == test is false for both 0.0 and -0.0, so neither can be inverted. NaN reports
        // true.
        return mid_ != 0.0d;
    }

    /**
     * Will return the local/static instance of the zero quote rate if this quote is currently set to zero. <p/>
     * 
     * This is done to reduce the memory footprint when multiple zero quotes are held within the domain model, without
     * actually needing to force any restrictions on the amount of zero quotes someone can use in their model. 
     * 
     * @return the current zero rate
     */
    private Object readResolve() throws ObjectStreamException
    {
        // -0.0 == 0.0, so a negative zero also resolves to the shared positive ZERO.
        if (mid_ == 0.0d)
        {
            return ZERO;            
        }
        
        return this;
    }
}
