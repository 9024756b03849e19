/*
 * Two-way conversion between objects and XML strings, failures thrown as XMLConverterException.
 */
package com.renvetro.tcmt.fox.util.xml;

public interface XMLConverter {

    String toXML(Object object) throws XMLConverterException;
    Object fromXML(String xml) throws XMLConverterException;
}
