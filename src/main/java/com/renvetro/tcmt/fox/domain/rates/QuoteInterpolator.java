package com.renvetro.tcmt.fox.domain.rates;

import java.util.Date;

/**
 * Contract that defines calculations applied to quotes given the terms contained
 * in a {@link com.renvetro.tcmt.fox.domain.rates.TermStructure} object.
 * 
 * @see com.renvetro.tcmt.fox.domain.rates.QuoteInterpolatorFactory
 */
public interface QuoteInterpolator
{  
    /**
     * Set the term structure that is to be used to interpolate quotes. After this method
     * is called the {@link #getQuote} method should be dependent on the values
     * provided in the term structure.
     * 
     * @param termStructure The new term structure to be used to interpolate quotes.
     */
    void setTermStructure(TermStructure termStructure) throws InterpolationException;
    
    /**
     * Get the quote for a given date.
     * 
     * @param date the date to interpolate a quote for
     * 
     * @return the quote for the give date
     * 
     * @throws InterpolationException if interpolation calculation fails
     */
    Quote getQuote(Date date) throws InterpolationException;
    
    /**
     * Get the quote for a given tenor.
     * 
     * @param days the tenor to interpolate a quote for
     * 
     * @return the quote for the given tenor
     * 
     * @throws InterpolationException if intepolation calculation fails
     */
    Quote getQuote(int days) throws InterpolationException;
    
    /**
     * Enable/disable the extrapolation. If the extrapolation is enabled, then it returns
     * the closest (start, end) point when user request the quote outside of the
     * curve's range (start date, end date); otherwise it will throw
     * {@link com.renvetro.tcmt.fox.domain.rates.InterpolationException InterpolationException}.
     * 
     * @param extrapolation enables/disables the extrapolation.
     */
    void setExtrapolation(boolean extrapolation);
    
    /**
     * Returns whether extrapolation is enabled.
     * 
     * @return true if extrapolation is enabled.
     */
    boolean setExtrapolation();
}
