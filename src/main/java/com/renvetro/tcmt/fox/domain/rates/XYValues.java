/*
 * Serializable source of x and y double arrays with a size.
 */
package com.renvetro.tcmt.fox.domain.rates;

import java.io.Serializable;

public interface XYValues extends Serializable {

    int size();

    double[] getXValues();
    
    double[] getYValues();
}
