package com.renvetro.tcmt.fox.util;

/**
 * Implemented by types whose value can be read as a double.
 */
public interface NumericObject {

    /** Returns object as a double
    */
    double toDouble();
}
