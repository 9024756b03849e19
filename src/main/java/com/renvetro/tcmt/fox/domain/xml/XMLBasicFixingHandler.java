/*
 * Writes a FixingEntry as an element tagged type="BASIC" whose children are only the non-zero
 * values emitted by writeEntry; a null entry gives an empty element.
 */
package com.renvetro.tcmt.fox.domain.xml;

import com.renvetro.tcmt.fox.domain.trade.FixingEntry;
import com.renvetro.tcmt.fox.util.xml.XMLException;

public class XMLBasicFixingHandler extends XMLFixingHandler
{
	public void toXML(java.io.OutputStream os, String name, Object object)
	throws XMLException, java.io.IOException
	{
		FixingEntry entry = (FixingEntry)object;

		openXMLTag(os);
		write(os, name);
		write(os, " type=\"BASIC\"");
		closeXMLTag(os);

		if (object != null)
		{
			// The newline is written only when children follow, so an empty element stays on one
			// line.
			newline(os);
			writeEntry(os, entry);
		}

		endXMLTag(os, name);
	}
}
