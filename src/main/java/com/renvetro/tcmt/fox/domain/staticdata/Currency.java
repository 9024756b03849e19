/*
 * Pairs a currency code with the Precision that CurrencyUtil rounds amounts of that currency to.
 */
package com.renvetro.tcmt.fox.domain.staticdata;

import com.renvetro.tcmt.fox.util.Precision;

public interface Currency
{
    CcyCode getCurrencyCode();

    Precision getPrecision();
}
