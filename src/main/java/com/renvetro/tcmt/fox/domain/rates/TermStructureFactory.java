/*
 * Creates term structures that are empty, built for a given key, or built for a named kind of rate
 * from a currency or a currency pair, and copies existing ones. It also inherits every
 * key-building method. createExchangeRateKey is declared again with the same signature as in the
 * parent interface, so implementers write a single method that satisfies both.
 */
package com.renvetro.tcmt.fox.domain.rates;

public interface TermStructureFactory
    extends TermStructureKeyFactory
{

    // ================== FACTORIES for TermStructures

    TermStructure createTermStructure();
    TermStructure createTermStructure(final TermStructure.Key tsKey);

    // ================== FACTORIES for TermStructure.Keys

    TermStructure.Key createExchangeRateKey(final String name)
        throws IllegalArgumentException;

    TermStructure createInterestRateTermStructure(final String ccy)
        throws IllegalArgumentException;

    TermStructure createFundingTermStructure(final String referenceCcy)
        throws IllegalArgumentException;

    TermStructure  createVolATMTermStructure(final String name)
        throws IllegalArgumentException;

    TermStructure createVolRiskReversalTermStructure(final String currencyPairName, final int deltaLevel)
        throws IllegalArgumentException;

    TermStructure createVolStrangleTermStructure(final String currencyPairName, final int deltaLevel)
        throws IllegalArgumentException;

    // ================== UTILITY

    TermStructure copy(final TermStructure termStructure);
}
