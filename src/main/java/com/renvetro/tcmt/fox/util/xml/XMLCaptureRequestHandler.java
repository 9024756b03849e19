/*
 * Writes a capture request as an element called name, holding the product map stored under name in
 * the request, which is written by the output handler registered for that map's key.
 */
package com.renvetro.tcmt.fox.util.xml;

import com.renvetro.tcmt.fox.domain.xml.XMLHandlerFactory;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.Map;

public class XMLCaptureRequestHandler extends XMLDefaultHandler {
    public XMLCaptureRequestHandler() {
        super();
    }

    public void toXML(OutputStream os, String name, Object object) throws XMLException, IOException {
        Map mapRequest = (Map) object;
        Map mapProduct = (Map) mapRequest.get(name);

        openXMLTag(os);
        write(os, name);
        closeXMLTag(os);
        newline(os);
        
        Iterator iterator = mapProduct.keySet().iterator();
        // With several keys, which one is written depends on the map's iteration order; an empty
        // map throws NoSuchElementException.
        String strKey = (String) iterator.next();//Only the first key is written
        XMLOutputHandler productHandler = XMLHandlerFactory.getOutputHandler(strKey);
        productHandler.toXML(os, strKey, mapProduct.get(strKey));
      
        newline(os);
        endXMLTag(os, name);
    }
}
