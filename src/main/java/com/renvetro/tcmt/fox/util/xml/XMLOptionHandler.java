/*
 * Writes an option element named by the key and passes the inner entry of the given map to the
 * handler the factory returns for that entry's key.
 */
package com.renvetro.tcmt.fox.util.xml;

import com.renvetro.tcmt.fox.domain.xml.XMLHandlerFactory;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.Map;

public class XMLOptionHandler extends XMLDefaultHandler {

    /**
	 * @see com.renvetro.tcmt.fox.util.xml.XMLHandler#toXML(java.io.OutputStream,
	 *      java.lang.String, java.lang.Object)
	 */
    public void toXML(OutputStream os, String key, Object object) throws XMLException,
            IOException {
        Map eventMap = null;
        
        eventMap = (Map) object;

        this.openXMLTag(os);
        this.write(os,key);
        this.closeXMLTag(os);
        this.newline(os);
        
        Iterator iterator = eventMap.keySet().iterator();  // should be only one type 
        // Only the first key is used and any further entries are not written; an empty map makes
        // next() throw NoSuchElementException.
        String strKey = (String)iterator.next();
        XMLOutputHandler eventHandler = XMLHandlerFactory.getOutputHandler(strKey);
        eventHandler.toXML(os,strKey,eventMap.get(strKey));
        
        this.endXMLTag(os,key);
    }

}
