/*
 * Static entry points for building, parsing and ordering tenors, all handed to NormalisedTenor.
 */
package com.renvetro.tcmt.fox.domain.rates;

import java.util.Comparator;

public final class Tenors
{
    /**
     * The private constructor blocks instances, since every member is static.
     */
    private Tenors() { ; }

    /**
     * Create a normalised Tenor
     */
    public static Tenor valueOf(final int units, final TenorCode code) {
        // Builds a tenor from a unit count and a code, e.g. 3 and TenorCode.Month.
        return (NormalisedTenor.valueOf(units, code));
    }
    
    /**
     * Parses a tenor string.
     */ 
    public static Tenor parseTenor(final String tenor) {
        return (NormalisedTenor.parseTenor(tenor));
    }

    /**
     * SPOT
     */
    public static final Tenor SPOT = NormalisedTenor.valueOf(0, TenorCode.Spot);

    /**
     * Ordering of Tenors.
     */ 
    public static final Comparator TENOR_ORDER = NormalisedTenor.TENOR_ORDER;
}
