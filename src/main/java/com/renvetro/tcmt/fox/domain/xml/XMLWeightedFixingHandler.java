/*
 * Writes a weighted fixing entry as an element marked type WEIGHTED. It holds a Weighting element
 * followed by the fields that the parent's writeEntry writes.
 */
package com.renvetro.tcmt.fox.domain.xml;

import com.renvetro.tcmt.fox.domain.trade.WeightedFixingEntry;
import com.renvetro.tcmt.fox.util.xml.XMLException;

import java.text.DecimalFormat;

public class XMLWeightedFixingHandler extends XMLFixingHandler
{
	public void toXML(java.io.OutputStream os, String name, Object object)
	throws XMLException, java.io.IOException
	{
		WeightedFixingEntry entry = (WeightedFixingEntry)object;

		openXMLTag(os);
		write(os, name);
		write(os, " type=\"WEIGHTED\"");
		closeXMLTag(os);

		// The type attribute is written even for a null entry, which gives an empty element with
		// no newline inside.
		if (object != null)
		{
			newline(os);

			openXMLTag(os);
			write(os, "Weighting");
			closeXMLTag(os);
			// The pattern drops trailing zeros and keeps at most seven decimals. For example, 1.0
			// prints as 1, and 0.25 prints as .25 with no leading zero.
			write(os, new DecimalFormat("####.#######").format(entry.getWeighting()));
			endXMLTag(os, "Weighting");
			newline(os);

			writeEntry(os, entry);
		}

		endXMLTag(os, name);
	}
}
