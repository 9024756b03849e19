/*
 * Abstract base for the fixing-entry handlers. It supplies writeEntry, which appends up to five
 * rate children of a FixingEntry (FixRate, BaseDeposit, Swap, VolatilityBid, VolatilityOffer) in
 * that order, each followed by a newline. Subclasses write the start tag and any barrier children,
 * call writeEntry, then close the element.
 */
package com.renvetro.tcmt.fox.domain.xml;

import com.renvetro.tcmt.fox.domain.trade.FixingEntry;
import com.renvetro.tcmt.fox.util.xml.XMLDefaultHandler;
import com.renvetro.tcmt.fox.util.xml.XMLException;
import com.renvetro.tcmt.fox.util.xml.XMLOutputHandler;

import java.text.DecimalFormat;

public abstract class XMLFixingHandler extends XMLDefaultHandler
{
	/**
	 * Final, so every subclass shares one format and one skip rule; entry must be non-null, and
	 * each subclass calls it only after its own null check.
	 */
	protected final void writeEntry(java.io.OutputStream os, FixingEntry entry)
	throws java.io.IOException, XMLException
	{
		// Up to seven fraction digits, trailing zeros dropped: 1.23456789 prints "1.2345679".
		DecimalFormat rateFormat_ = new DecimalFormat("####.#######");
		double fixRate = entry.getFixRate();
		double BaseDeposit = entry.getBaseDeposit();
		double Swap = entry.getSwap();
                double VolatilityBid = entry.getVolatilityBid();
                double VolatilityOffer = entry.getVolatilityOffer();

				// Values are handed over as already formatted Strings to the handler registered
				// for Object, which supplies the element markup.
				XMLOutputHandler defaultHandler =
					XMLHandlerFactory.getOutputHandler("*",
						objectClass == null ?
						(objectClass = loadClass("java.lang.Object")) : objectClass);


				// write fixingRate, base deposit, swap and volatilities in that order,
				// skipping zero values

                if (fixRate != 0)
				{
					// The skip test is an exact comparison with zero, so a tiny non-zero rate such
					// as 0.00000001 is still written, and it rounds to "0" under this format.
					defaultHandler.toXML(os, "FixRate", rateFormat_.format(fixRate));
					newline(os);
				}

				if (BaseDeposit != 0)
				{
					defaultHandler.toXML(os, "BaseDeposit", rateFormat_.format(BaseDeposit));
					newline(os);
				}

				if (Swap != 0)
				{
					defaultHandler.toXML(os, "Swap", rateFormat_.format(Swap));
					newline(os);
				}

                if (VolatilityBid != 0)
                {
                 defaultHandler.toXML(os, "VolatilityBid", rateFormat_.format(VolatilityBid));
                 newline(os);
                }

                if (VolatilityOffer != 0)
                {
                defaultHandler.toXML(os, "VolatilityOffer", rateFormat_.format(VolatilityOffer));
                newline(os);
                }


	}

	/**
	 * Static cache of the Object class, filled on the first writeEntry call.
	 */
	private static Class objectClass;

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
