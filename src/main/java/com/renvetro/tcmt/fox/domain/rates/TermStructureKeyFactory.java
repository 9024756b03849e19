/*
 * Builds term structure keys for each kind of rate from a currency, a currency pair name, or a
 * pair name with a delta level, and also derives reverse keys and parses keys from strings. Each
 * creator declares IllegalArgumentException.
 */
package com.renvetro.tcmt.fox.domain.rates;

public interface TermStructureKeyFactory
{
    // ================== FACTORIES for Term Structure Keys

    TermStructure.Key createExchangeRateKey(final String name)
        throws IllegalArgumentException;

    TermStructure.Key createInterestRateKey(final String ccy)
        throws IllegalArgumentException;

    TermStructure.Key createFundingKey(final String referenceCcy)
        throws IllegalArgumentException;

    TermStructure.Key  createVolATMKey(final String name)
        throws IllegalArgumentException;

    /**
     * Risk reversal and strangle keys take a delta level as well as the pair name, so keys for the
     * same pair can differ by level.
     */
    TermStructure.Key createVolRiskReversalKey(final String currencyPairName, final int deltaLevel)
        throws IllegalArgumentException;

    TermStructure.Key createVolStrangleKey(final String currencyPairName, final int deltaLevel)
        throws IllegalArgumentException;

    // ================== UTILITY

    TermStructure.Key createReverseKey(final TermStructure.Key tsKey);
    
    TermStructure.Key parseKey(final String keyString);
}
