/*
 * Writes one event element. It takes the entry for the key out of the map it is given, opens a tag
 * named by the key, and hands the first entry of that inner map to a handler. The factory resolves
 * that handler with the XMLEventTypeHandler class, which is loaded on first use and cached in a
 * static field shared by all instances.
 */
package com.renvetro.tcmt.fox.util.xml;

import com.renvetro.tcmt.fox.domain.xml.XMLHandlerFactory;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.Map;

public class XMLEventHandler extends XMLDefaultHandler {

    /**
     * @see com.renvetro.tcmt.fox.util.xml.XMLOutputHandler#toXML(java.io.OutputStream,
     *      java.lang.String, java.lang.Object)
     */
    public void toXML(OutputStream os, String key, Object object) throws XMLException,
            IOException {
        Map eventMap = null;
        Map event = null;

        eventMap = (Map) object;

        // The key must be present and map to a Map, or the calls below fail.
        event = (Map) eventMap.get(key);


        this.openXMLTag(os);
        this.write(os, key);
        this.closeXMLTag(os);

        this.newline(os);

        // Only the first key the inner map's iterator yields is written, and an empty inner map
        // makes next() throw NoSuchElementException.
        Iterator iterator = event.keySet().iterator();
        String strKey = (String) iterator.next();
        XMLOutputHandler eventHandler = XMLHandlerFactory.getOutputHandler(strKey,
                eventTypeHandlerClass != null ? eventTypeHandlerClass
                        : (eventTypeHandlerClass = loadClass("com.renvetro.tcmt.fox.util.xml.XMLEventTypeHandler")));
        eventHandler.toXML(os, strKey, event.get(strKey));

        this.newline(os);
        this.endXMLTag(os, key);
    }

    static Class eventTypeHandlerClass;

    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException exception) {
            throw new NoClassDefFoundError(exception.getMessage());
        }
    }

}
