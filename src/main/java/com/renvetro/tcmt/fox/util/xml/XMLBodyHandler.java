/*
 * Writes a SOAP-ENV:Body element whose content comes from the output handler XMLHandlerFactory
 * returns for the map's Service value, or else from the Fault handler.
 */
package com.renvetro.tcmt.fox.util.xml;

import com.renvetro.tcmt.fox.domain.xml.XMLHandlerFactory;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

public class XMLBodyHandler extends XMLDefaultHandler {
    public XMLBodyHandler() {
        super();
    }

    public void toXML(OutputStream os, String name, Object object) throws XMLException, IOException {
        Map body = new HashMap();
        body = (Map) object;
        openXMLTag(os);
        write(os, "SOAP-ENV:Body");
        closeXMLTag(os);
        newline(os);
        // Service wins over Fault; the service handler gets the whole map, the fault handler only
        // the Fault value, and a map with neither gives an empty body.
        if(body.containsKey("Service")){
            XMLOutputHandler handler = XMLHandlerFactory.getOutputHandler((String)body.get("Service"));
            handler.toXML(os, (String)body.get("Service"), body);
        }else if(body.containsKey("Fault")){
            XMLOutputHandler handler = XMLHandlerFactory.getOutputHandler("Fault");
            handler.toXML(os, "Fault", body.get("Fault"));
        }
        newline(os);
        endXMLTag(os, "SOAP-ENV:Body");
    }
}
