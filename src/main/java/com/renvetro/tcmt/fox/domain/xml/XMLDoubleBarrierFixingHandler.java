/*
 * Writes a DoubleBarrierFixingEntry as an element tagged type="DOUBLEBARRIER". It holds UpBarrier
 * then DownBarrier children, both rendered by the handler registered for the Barrier class,
 * followed by writeEntry's non-zero fixing values. A null entry gives an empty element.
 */
package com.renvetro.tcmt.fox.domain.xml;

import com.renvetro.tcmt.fox.domain.trade.DoubleBarrierFixingEntry;
import com.renvetro.tcmt.fox.util.xml.XMLException;
import com.renvetro.tcmt.fox.util.xml.XMLOutputHandler;

public class XMLDoubleBarrierFixingHandler extends XMLFixingHandler
{
	public void toXML(java.io.OutputStream os, String name, Object object)
	throws XMLException, java.io.IOException
	{
		DoubleBarrierFixingEntry entry = (DoubleBarrierFixingEntry)object;

		openXMLTag(os);
		write(os, name);
		write(os, " type=\"DOUBLEBARRIER\"");
		closeXMLTag(os);

		if (object != null)
		{
			XMLOutputHandler oHandler =
			XMLHandlerFactory.getOutputHandler("*",
				objectClass == null ?
					(objectClass = loadClass("java.lang.Object")) :
					objectClass);
					
			// The Barrier class is loaded on first use and cached in barrierClass.
			XMLOutputHandler barrierHandler =
			XMLHandlerFactory.getOutputHandler("*",
				barrierClass == null ?
					(barrierClass = loadClass("com.renvetro.tcmt.fox.domain.trade.Barrier")) :
					barrierClass);
					

			newline(os);

			barrierHandler.toXML(os, "UpBarrier", entry.getUpBarrier());
			// No newline separates the two barrier elements, so DownBarrier follows UpBarrier
			// directly.
			barrierHandler.toXML(os, "DownBarrier", entry.getDownBarrier());

			newline(os);

			writeEntry(os, entry);
		}

		endXMLTag(os, name);
	}

	/**
	 * Both Class fields are static caches filled lazily by loadClass and shared across all
	 * instances.
	 */
	private static Class objectClass;
	private static Class barrierClass;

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
