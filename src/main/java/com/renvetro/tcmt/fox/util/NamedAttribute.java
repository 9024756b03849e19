package com.renvetro.tcmt.fox.util;

/**
 * Implemented by types that can report a single attribute name.
 */
public interface NamedAttribute {

    /** Returns the name of the attribute
    */
    String getAttributeName();
}
