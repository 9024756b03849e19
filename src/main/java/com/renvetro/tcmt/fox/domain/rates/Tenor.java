/*
 * Gives an ordered, serializable period as a TenorCode plus a count of units.
 */
package com.renvetro.tcmt.fox.domain.rates;

import java.io.Serializable;

/**
 * Immutable
 */
public interface Tenor
    extends Comparable, Serializable
{
    TenorCode getCode();
    int getUnits();
}
