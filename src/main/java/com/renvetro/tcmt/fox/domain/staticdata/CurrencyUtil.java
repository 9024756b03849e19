/*
 * Rounds an amount by building a StdCurrency on each call, whose Precision uses the JDK's default
 * fraction digits for the code.
 */
package com.renvetro.tcmt.fox.domain.staticdata;

import com.renvetro.tcmt.fox.util.Precision;

/**
 * Rounds amounts to the decimal places of their currency.
 */
public class CurrencyUtil
{
    public CurrencyUtil()
    {
    }

    public double round(CcyCode code, double amount)
    {
        return getCurrency(code).getPrecision().round(amount);
    }

    private Currency getCurrency(CcyCode code)
    {
        // For example, USD gives 2 and JPY gives 0. java.util.Currency.getInstance throws
        // IllegalArgumentException for a code it does not know.
        int digits = java.util.Currency.getInstance(code.getCode()).getDefaultFractionDigits();
        return new StdCurrency(code, new Precision(digits));
    }
}
