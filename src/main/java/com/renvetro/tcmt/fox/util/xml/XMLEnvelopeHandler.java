/*
 * Writes the envelope in a fixed order: opening tag, header, body, then closing tag, each on its
 * own line. The header and body are handed to whatever handlers XMLHandlerFactory returns for
 * "Header" and "Body".
 */
package com.renvetro.tcmt.fox.util.xml;

import com.renvetro.tcmt.fox.domain.xml.XMLHandlerFactory;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;

/**
 * Writes a SOAP envelope: the map's "SOAP-ENV:Header" through the Header
 * handler and its "SOAP-ENV:Body" through the Body handler.
 */
public class XMLEnvelopeHandler extends XMLDefaultHandler {
    public XMLEnvelopeHandler() {
        super();
    }

    public void toXML(OutputStream os, String name, Object object) throws XMLException, IOException {
        // The object must be a Map, or the cast throws ClassCastException before anything is
        // written.
        Map envelope = (Map) object;
        openXMLTag(os);
        write(os, "SOAP-ENV:Envelope xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\"");
        closeXMLTag(os);
        newline(os);
        XMLHandlerFactory.getOutputHandler("Header").toXML(os, "SOAP-ENV:Header", envelope.get("SOAP-ENV:Header"));
        newline(os);
        XMLHandlerFactory.getOutputHandler("Body").toXML(os, "SOAP-ENV:Body", envelope.get("SOAP-ENV:Body"));
        newline(os);
        endXMLTag(os, "SOAP-ENV:Envelope");
    }
}
