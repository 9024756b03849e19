package com.renvetro.tcmt.fox.domain.rates;

/**
 * The factory used to create type-specific <code>QuoteInterpolator</code>s.
 * 
 * @see InterpolationType
 * @see QuoteInterpolator
 */
public interface QuoteInterpolatorFactory
{
    /**
     * Returns the type-specific <code>QuoteInterpolator</code> implementation.
     */
    QuoteInterpolator createQuoteInterpolator(InterpolationType type) throws InstantiationException;

    /**
     * Returns an array of the currently registered <code>InterpolationType</code>s.
     */
    InterpolationType[] supportedInterpolationTypes();
 }
