/*
 * Writes a fixed m:AbortResponse element with its namespace declaration and no child content; the
 * caller's name argument is not written.
 */
package com.renvetro.tcmt.fox.domain.xml;

import com.renvetro.tcmt.fox.util.xml.XMLDefaultHandler;
import com.renvetro.tcmt.fox.util.xml.XMLException;

import java.util.Map;

public class XMLAbortResponseHandler extends XMLDefaultHandler {

	public XMLAbortResponseHandler() {
		super();
	}

	public void toXML(java.io.OutputStream os, String name, Object object)
		throws XMLException, java.io.IOException {
		
		// A non-Map object throws ClassCastException here, though null passes.
		Map mapResponse = (Map)object ;
		
		openXMLTag(os);
		write(os,"m:AbortResponse  xmlns:m=\"http://www.citigroup.com/schema/com/renvetro/tcmt/fox/service/rfq\"");
		closeXMLTag(os);
		newline(os);
		
		endXMLTag(os, "m:AbortResponse");    

	}
}
