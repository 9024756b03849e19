/*
 * Always writes an opening and a closing tag, but writes the body only for a non-null schedule, so
 * a null schedule yields an empty element. The handlers for Object and Date come from
 * XMLHandlerFactory under the name "*". Their classes are loaded on first use and kept in static
 * fields.
 */
package com.renvetro.tcmt.fox.domain.xml;

import com.renvetro.tcmt.fox.domain.trade.Schedule;
import com.renvetro.tcmt.fox.util.xml.XMLDefaultHandler;
import com.renvetro.tcmt.fox.util.xml.XMLException;
import com.renvetro.tcmt.fox.util.xml.XMLOutputHandler;

import java.util.Iterator;
import java.util.Map;

/**
 * Writes a schedule as SaxScheduleHandler reads it: the fixing source, the
 * fixing currency pair, then a ScheduleEntry per fixing date.
 */
public class XMLScheduleHandler extends XMLDefaultHandler
{
	public void toXML(java.io.OutputStream os, String name, Object object)
	throws XMLException, java.io.IOException
	{
		// Casting null succeeds, so the null check below is what keeps a null schedule from being
		// read.
		Schedule schedule = (Schedule)object;

		openXMLTag(os);
		write(os, name);
		closeXMLTag(os);
		newline(os);

		if (object != null)
		{
			// The class object is loaded once and then reused. If two threads race here, both load
			// the same class.
			XMLOutputHandler defaultHandler =
				XMLHandlerFactory.getOutputHandler("*",
					objectClass == null ?
					(objectClass = loadClass("java.lang.Object")) : objectClass);
			XMLOutputHandler dateHandler =
				XMLHandlerFactory.getOutputHandler("*",
					dateClass == null ?
					(dateClass = loadClass("java.util.Date")) : dateClass);

			defaultHandler.toXML(os, "FixingSource", schedule.getFixingSource());
			newline(os);
			defaultHandler.toXML(os, "FixingCcyPair", schedule.getCcyPairCode());
			newline(os);

			// Each item is a Map.Entry whose key goes to the date handler and whose value goes to
			// the handler chosen for it. Output order follows this iterator.
			Iterator it = schedule.getFixingEntries();
			while (it.hasNext())
			{
				Map.Entry entry = (Map.Entry)it.next();

				openXMLTag(os);
				write(os, "ScheduleEntry");
				closeXMLTag(os);
				newline(os);

				dateHandler.toXML(os, "FixingDate", entry.getKey());
				newline(os);

				// the handler is found by the fixing entry's class
				XMLHandlerFactory.getOutputHandler("FixingEntry", entry.getValue())
					.toXML(os, "FixingEntry", entry.getValue());
				newline(os);

				endXMLTag(os, "ScheduleEntry");
				newline(os);
			}
		}

		// This tag is also written for a null schedule, which closes the empty element.
		endXMLTag(os, name);
	}

	private static Class objectClass;
	private static Class dateClass;

	private static Class loadClass(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException ex)
		{
			// A missing core class surfaces as an Error, not as a checked exception, so toXML does
			// not declare it.
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}
}
