/*
 * Serializes an AttributeMap as an element named by the caller. Each attribute is written as a
 * child through whatever output handler XMLHandlerFactory picks for that attribute's name and
 * value. Attributes with no handler are left out of the output, and child order follows the map's
 * key iteration order.
 */
package com.renvetro.tcmt.fox.domain.xml;

import com.renvetro.tcmt.fox.util.AttributeMap;
import com.renvetro.tcmt.fox.util.xml.XMLDefaultHandler;
import com.renvetro.tcmt.fox.util.xml.XMLException;
import com.renvetro.tcmt.fox.util.xml.XMLOutputHandler;

import java.util.Iterator;
import java.util.Map;

public class XMLAttributeMapHandler extends XMLDefaultHandler
{
	public void toXML(java.io.OutputStream os, String name, Object object)
	throws XMLException, java.io.IOException
	{
		// A null object passes the cast but fails with NullPointerException at asMap().
		AttributeMap attributeMap = (AttributeMap)object;

		openXMLTag(os);
		write(os, name);
		closeXMLTag(os);
		newline(os);

		Map map = attributeMap.asMap();

		for (Iterator iter = map.keySet().iterator(); iter.hasNext();)
		{
			// Keys are cast to String, so a non-String key throws ClassCastException.
			String attributeName = (String)iter.next();
			Object o             = map.get(attributeName);

			// attributes may have no handler, so we check for null

			XMLOutputHandler handler =
				XMLHandlerFactory.getOutputHandler(attributeName, o);

			if (handler != null)
			{
				handler.toXML(os, attributeName, o);
				newline(os);
			}
		}

		endXMLTag(os, name);
	}
}
