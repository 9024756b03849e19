package com.renvetro.tcmt.fox.domain.rates;

import com.renvetro.tcmt.fox.util.Initialise;

/**
 * The factory used to create instances of <code>QuoteInterpolator</code> for specific rate types.
 * 
 * @see InterpolationType
 * @see QuoteInterpolator
 */
public interface RateTypeQuoteInterpolatorFactory extends QuoteInterpolatorFactory, Initialise
{
	/**
	 * Creates an interpolator for the given rate type.
	 * 
	 * @param type the rate type
	 * @return the type-specific instance of <code>QuoteInterpolator</code> implementation
	 */
    QuoteInterpolator createQuoteInterpolator(RateType type) throws InstantiationException;

    /**
     * Returns a list supported rate types
     * @return an array supported rate types
     */
    RateType[] supportedRateTypes();
}
