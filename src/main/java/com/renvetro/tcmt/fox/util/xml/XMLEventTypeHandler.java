/*
 * Writes an event type element: it opens a tag named by the key, then writes every entry of the
 * given map, each followed by a newline, and closes the tag. Each entry's handler is looked up by
 * its own key. Keys with no registered handler fall back to the handler the factory resolves for
 * "*" with the XMLOptionHandler class, which is loaded once and cached in a static field.
 */
package com.renvetro.tcmt.fox.util.xml;

import com.renvetro.tcmt.fox.domain.xml.XMLHandlerFactory;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.Map;

public class XMLEventTypeHandler extends XMLDefaultHandler {

    /**
     * @see com.renvetro.tcmt.fox.util.xml.XMLOutputHandler#toXML(java.io.OutputStream,
     *      java.lang.String, java.lang.Object)
     */
    public void toXML(OutputStream os, String key, Object object) throws XMLException,
            IOException {
        Map eventMap = null;

        eventMap = (Map) object;

        this.openXMLTag(os);
        this.write(os, key);
        this.closeXMLTag(os);
        this.newline(os);
        XMLOutputHandler eventHandler = null;
        String strKey = null;
        // Entries appear in the map's iteration order, and an empty map yields an element holding
        // only a newline.
        Iterator iterator = eventMap.keySet().iterator();
        while (iterator.hasNext()) {
            strKey = (String) iterator.next();
            eventHandler = XMLHandlerFactory.getOutputHandler(strKey);
            if (eventHandler == null) {
                // fall back to the option handler for unregistered keys
                eventHandler = XMLHandlerFactory.getOutputHandler("*",
                        optionHandlerClass != null ? optionHandlerClass
                                : (optionHandlerClass = loadClass("com.renvetro.tcmt.fox.util.xml.XMLOptionHandler")));
            }
            eventHandler.toXML(os, strKey, eventMap.get(strKey));
            this.newline(os);
        }

        this.endXMLTag(os, key);
    }

    static Class optionHandlerClass;

    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException exception) {
            throw new NoClassDefFoundError(exception.getMessage());
        }
    }
}
