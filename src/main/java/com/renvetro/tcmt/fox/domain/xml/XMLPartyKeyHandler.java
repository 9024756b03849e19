/*
 * Writes a PartyKey as a single element named by the caller, with the key type in a type attribute
 * and the key name as its text.
 */
package com.renvetro.tcmt.fox.domain.xml;

import com.renvetro.tcmt.fox.domain.staticdata.PartyKey;
import com.renvetro.tcmt.fox.util.xml.XMLDefaultHandler;
import com.renvetro.tcmt.fox.util.xml.XMLException;

import java.io.IOException;
import java.io.OutputStream;

public class XMLPartyKeyHandler extends XMLDefaultHandler {

	public void toXML(OutputStream os, String name, Object object) throws XMLException, IOException {
		PartyKey key = (PartyKey)object;

		openXMLTag(os);
		write(os, name);
		write(os, " type=\"");
		// The type attribute comes from the type's toString().
		write(os, key.getType().toString());
		write(os, "\"");
		closeXMLTag(os);
		if (object != null) {
			write(os, key.getName());
		}
		endXMLTag(os, name);
	}
}
