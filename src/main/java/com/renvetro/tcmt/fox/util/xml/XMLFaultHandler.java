/*
 * Writes a SOAP-ENV:Fault element whose children are the entries of the given map, one per line,
 * in the map's iteration order. The key argument is ignored, so the tag name is always the same. A
 * single handler writes every entry; the factory resolves it for "*" with the java.lang.Object
 * class, which is loaded once and cached in a static field.
 */
package com.renvetro.tcmt.fox.util.xml;

import com.renvetro.tcmt.fox.domain.xml.XMLHandlerFactory;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class XMLFaultHandler extends XMLDefaultHandler {

    public void toXML(OutputStream os, String key, Object object) throws XMLException,
            IOException {
        Map fault = new HashMap();
        fault = (Map) object;
        this.openXMLTag(os);
        this.write(os, "SOAP-ENV:Fault");
        this.closeXMLTag(os);
        this.newline(os);
        Iterator iterator = fault.keySet().iterator();
        String strKey = null;
        // Looked up once before the loop, so all entries share one handler whatever their value
        // type.
        XMLOutputHandler objHandler = XMLHandlerFactory.getOutputHandler("*",
                objectClass != null ? objectClass
                        : (objectClass = loadClass("java.lang.Object")));
        while (iterator.hasNext()) {
            strKey = (String) iterator.next();
            objHandler.toXML(os, strKey, fault.get(strKey));
            this.newline(os);
        }

        this.endXMLTag(os, "SOAP-ENV:Fault");

    }

    static Class objectClass;

    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException exception) {
            throw new NoClassDefFoundError(exception.getMessage());
        }
    }
}
