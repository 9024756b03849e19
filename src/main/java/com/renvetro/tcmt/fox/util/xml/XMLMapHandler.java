/*
 * Writes a map as an element named by the key, with one child per entry in the map's iteration
 * order. The factory chooses each child's handler from the entry's name and value.
 */
package com.renvetro.tcmt.fox.util.xml;

import com.renvetro.tcmt.fox.domain.xml.XMLHandlerFactory;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class XMLMapHandler extends XMLDefaultHandler {

    /**
     * @see com.renvetro.tcmt.fox.util.xml.XMLOutputHandler#toXML(java.io.OutputStream,
     *      java.lang.String, java.lang.Object)
     */
    public void toXML(OutputStream os, String key, Object object) throws XMLException,
            IOException {

        Map map = new HashMap();

        map = (Map) object;

        this.openXMLTag(os);
        this.write(os,key);
        this.closeXMLTag(os);
        this.newline(os);

        Iterator iter = map.keySet().iterator();

        while(iter.hasNext()) {
            String attributeName = (String)iter.next();
            Object o = map.get(attributeName);
            XMLOutputHandler handler = XMLHandlerFactory.getOutputHandler(attributeName,o);
            // Entries for which the factory returns no handler are skipped and produce no output.
            if(handler != null) {
                handler.toXML(os,attributeName,o);
                this.newline(os);
            }
        }
        // Written after the newline that follows the last child, and even for an empty map, so the
        // closing tag always starts on its own line.
        this.newline(os);
        endXMLTag(os,key);
    }
}
