/*
 * Writes a SOAP-ENV:Header element whose children are the entries of the given map, each followed
 * by a newline, in the map's iteration order. The key argument is ignored, so the tag name is
 * always the same. One handler writes every entry; the factory resolves it for "*" with the
 * java.lang.Object class, which is loaded on first use and kept in a static field.
 */
package com.renvetro.tcmt.fox.util.xml;

import com.renvetro.tcmt.fox.domain.xml.XMLHandlerFactory;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class XMLHeaderHandler extends XMLDefaultHandler {

    /**
	 * @see com.renvetro.tcmt.fox.util.xml.XMLOutputHandler#toXML(java.io.OutputStream,
	 *      java.lang.String, java.lang.Object)
	 */
    public void toXML(OutputStream os, String key, Object object) throws XMLException,
            IOException {
        Map header = new HashMap();
        header = (Map) object;
        this.openXMLTag(os);
        this.write(os, "SOAP-ENV:Header");
        this.closeXMLTag(os);
        this.newline(os);
        Iterator iterator = header.keySet().iterator();
        String strKey = null;
        XMLOutputHandler objHandler = XMLHandlerFactory.getOutputHandler("*",
                objectClass != null ? objectClass
                        : (objectClass = loadClass("java.lang.Object")));
        while (iterator.hasNext()) {
            strKey = (String) iterator.next();
            objHandler.toXML(os, strKey, header.get(strKey));
            this.newline(os);
        }

        this.endXMLTag(os, "SOAP-ENV:Header");

    }

    static Class objectClass;

    /**
     * Wraps ClassNotFoundException in NoClassDefFoundError, an unchecked error, so the lookup can
     * run inside an expression without a try block.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException exception) {
            throw new NoClassDefFoundError(exception.getMessage());
        }
    }
}
