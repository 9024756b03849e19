/*
 * Writes an InitiateResponse element and hands the whole object to the writer registered under the
 * name "RFQ" for its content.
 */
package com.renvetro.tcmt.fox.domain.xml;

import com.renvetro.tcmt.fox.util.xml.XMLDefaultHandler;
import com.renvetro.tcmt.fox.util.xml.XMLException;
import com.renvetro.tcmt.fox.util.xml.XMLOutputHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

public class XMLInitiateResponseHandler extends XMLDefaultHandler
{
	public void toXML(OutputStream os, String name, Object object)throws XMLException, IOException
	{
		Map mapResponse = new HashMap();
		XMLOutputHandler handler;
		Map mapFailure = new HashMap();
		// The object must be a Map, or this cast throws ClassCastException before anything is
		// written.
		mapResponse = (Map) object;
		openXMLTag(os);
	    write(os, "m:InitiateResponse  xmlns:m=\"http://www.citigroup.com/schema/com/renvetro/tcmt/fox/service/rfq\"");
	    closeXMLTag(os);
	    newline(os);
	    
	    // Name lookup returns null for an unregistered name; the factory registers an RFQ writer
	    // under this key.
	    handler = XMLHandlerFactory.getOutputHandler("RFQ");
	    // The original object is passed on unchanged, so the RFQ writer sees the same map.
	    handler.toXML(os, "RFQ", object);
	    
	    newline(os);    
	    endXMLTag(os, "m:InitiateResponse");
		
	}
	
}
