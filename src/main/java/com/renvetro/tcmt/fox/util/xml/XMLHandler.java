/*
 * Writes a document: an XML declaration naming ISO-8859-1, a newline, and then the root element
 * produced by the handler the factory returns for the first key of the given map.
 */
package com.renvetro.tcmt.fox.util.xml;

import com.renvetro.tcmt.fox.domain.xml.XMLHandlerFactory;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class XMLHandler extends XMLDefaultHandler {

    /**
     * @see com.renvetro.tcmt.fox.util.xml.XMLOutputHandler#toXML(java.io.OutputStream,
     *      java.lang.String, java.lang.Object)
     */
    public void toXML(OutputStream os, String key, Object object) throws XMLException,
            IOException {
        Map xmlMap = new HashMap();

        xmlMap = (Map) object;

        this.openXMLTag(os);
        this.write(os, "?xml version='1.0' encoding='ISO-8859-1' ?");
        this.closeXMLTag(os);

        this.newline(os);

        Iterator iterator = xmlMap.keySet().iterator();
        String  strKey = (String)iterator.next();
        XMLOutputHandler rootHandler = XMLHandlerFactory.getOutputHandler(strKey);
        // The root handler receives the whole map rather than the entry's value, so it must pick
        // its own entry out by key, as XMLEventHandler does.
        rootHandler.toXML(os,strKey,xmlMap);
    }
}
