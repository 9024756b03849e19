package com.renvetro.tcmt.fox.domain.rates;

import java.io.Serializable;
import java.util.Date;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;

/**
 * Represents a term structure of interest rates, FX forward points or FX volatilities.
 * Quotes are stored against "Tenors".
 */
public interface TermStructure
    extends Serializable
{
    /**
     * Hard coded value for a bad date.
     */
    public static final int BAD_DATE = 0;

    /**
     * Identifies a term structure. Its rate type reaches a StdTermStructure only when that
     * structure is built from the key.
     */
    interface Key
        extends Serializable
    {
        public RateType getRateType();
        public String getName();
        public Delta getVolDelta();
    }
    
    /**
     * Sets the key of this TS.  Note that this method does NOT update the RateType.
     */
    public void setKey(final Key tsKey);

    /**
     * @param tnr must be valid for this TermStructure
     */
    public void setQuote(final Tenor tnr, final Quote quote);

    /**
     * Set a Quote for a date OR a date and tenor.
     * @param tenordate a Tenor must be provided, but a date is optional
     * @param quote may NOT be null
     * @throws NullPointerException if quote is null
     * @throws IllegalArgumentException if the Tenor is not valid for this TermStructure's type
     */
    public void setQuote(final TenorDate tenordate, final Quote quote);
    
    /**
     * @param tnr must be valid for this TermStructure
     */
    public void setJulianDate(final Tenor tnr, final int julDate);
    
    /**
     * Sets the horizon date for the TS
     */
    public void setJulianHorizonDate(final int julDate);

    /**
     * Stamps with the time the quotes were generated.
     */
    public void setTimeStamp(final Date timeStamp);

    /**
     * Destructively inverts this TS.
     */
    public void invert();
    
    /**
     * Remove the quotes and dates from this TermStructure
     */
    public void clearQuotes();
    
    /**
     * This is the main identifier for this TS.
     */
    public Key getKey();
    
    /**
     * The RateType of this TermStructure
     */
    public RateType getType();
    
    /**
     * Gets the horizon date for the TS
     */
    public int getJulianHorizonDate();

    /**
     * Date stamped onto the TS via setTimeStamp().
     */
    public Date getTimeStamp();
    
    /** 
     * Get the quote at the supplied tenor.
     */
    public Quote getQuote(final Tenor tnr);

    /**
     * @return BAD_DATE if no date is known for the tenor
     */
    public int getJulianDate(final Tenor tnr);

    /**
     * Return tenor and bid pairs (structures) for the term structure.
     */
    public XYValues bidXY();

    /**
     * Return tenor and offer pairs (structures) for the term structure.
     */
    public XYValues offerXY();

    /**
     * Return any properties associated with this TermStructure
     */
    public Properties getProperties();
    
    // ================== Map interface ==================
    
    int  size();
    
    /**
     * Iteration returns TermStructure.TenorDateQuotes
     */
    Iterator iterator();
   
    /**
     * Returns the Set of Tenors that have quotes.
     */
    Set tenorSet();
    
    /**
     * Represents an element of this TermStructure
     */
    interface TenorDateQuote
        extends Serializable
    { 
        /**
         * For StdTermStructure, elements are returned in tenor order.
         */
        Tenor getTenor();
        /**
         * For StdTermStructure, the date is BAD_DATE when the quote was set without one.
         */
        TenorDate getTenorDate();
        Quote getQuote();
    }
}
