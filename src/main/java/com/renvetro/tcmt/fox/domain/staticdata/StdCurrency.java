/*
 * Pairs a currency code with its precision for the Currency interface; the constructor sets both
 * and the two getters return them unchanged.
 */
package com.renvetro.tcmt.fox.domain.staticdata;

import com.renvetro.tcmt.fox.util.Precision;

public class StdCurrency implements Currency
{
    CcyCode     code_;
    Precision   precision_;

    public StdCurrency(CcyCode code, Precision precision)
    {
        this.code_ = code;          
        this.precision_ = precision;
    }

    public CcyCode getCurrencyCode() 
    {
        return code_;
    }
    public Precision getPrecision() 
    {
        return precision_;
    }
    
}
