/*
 * Writes a BarrierFixingEntry as an element tagged type="BARRIER". The element holds a Barrier
 * child, rendered by the handler registered for the Barrier class, followed by the shared fixing
 * values from writeEntry. A null entry yields an empty element that still carries the type
 * attribute.
 */
package com.renvetro.tcmt.fox.domain.xml;

import com.renvetro.tcmt.fox.domain.trade.BarrierFixingEntry;
import com.renvetro.tcmt.fox.util.xml.XMLException;
import com.renvetro.tcmt.fox.util.xml.XMLOutputHandler;

public class XMLBarrierFixingHandler extends XMLFixingHandler
{
	public void toXML(java.io.OutputStream os, String name, Object object)
	throws XMLException, java.io.IOException
	{
		BarrierFixingEntry entry = (BarrierFixingEntry)object;

		openXMLTag(os);
		write(os, name);
		write(os, " type=\"BARRIER\"");
		closeXMLTag(os);

		if (object != null)
		{
			// The Barrier class is loaded on first use and cached in barrierClass for later calls.
			XMLOutputHandler barrierHandler =
			XMLHandlerFactory.getOutputHandler("*",
				barrierClass == null ?
					(barrierClass = loadClass("com.renvetro.tcmt.fox.domain.trade.Barrier")) :
					barrierClass);

			newline(os);

			//  write out the barrier element
			barrierHandler.toXML(os, "Barrier", entry.getBarrier());

			newline(os);

			// The fixing values come after the Barrier child, so the element order is Barrier,
			// then the rate children.
			writeEntry(os, entry);
		}

		endXMLTag(os, name);
	}

	private static Class barrierClass;

	/**
	 * Turns ClassNotFoundException into NoClassDefFoundError so callers need not declare a checked
	 * exception.
	 */
	private static Class loadClass(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException ex)
		{
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}
}
