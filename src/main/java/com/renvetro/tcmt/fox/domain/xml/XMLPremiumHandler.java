/*
 * Writes a Premium as an element named by the caller, with spread user, P&L spot rate, value date,
 * currency and three currency amounts as children, each produced by the writer the factory
 * resolves for its value's class. The Class fields cache lookups for Date, Object and
 * CurrencyAmount, filled on first use.
 */
package com.renvetro.tcmt.fox.domain.xml;

import com.renvetro.tcmt.fox.domain.trade.CurrencyAmount;
import com.renvetro.tcmt.fox.domain.trade.Premium;
import com.renvetro.tcmt.fox.util.xml.XMLDefaultHandler;
import com.renvetro.tcmt.fox.util.xml.XMLException;
import com.renvetro.tcmt.fox.util.xml.XMLOutputHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.text.DecimalFormat;

public class XMLPremiumHandler extends XMLDefaultHandler {
	static Class dateClass;
	static Class objectClass;
	static Class currencyAmountClass;
	
	public void toXML(OutputStream os, String name, Object object) throws XMLException, IOException {
		// At most four integer positions in the pattern and up to seven fraction digits with
		// half-even rounding; for example 1.23456789 becomes "1.2345679".
		DecimalFormat rateFormat_ = new DecimalFormat("####.#######");
		Premium premium = (Premium)object;

		openXMLTag(os);
		write(os, name);
		closeXMLTag(os);
		newline(os);

		// With a null premium only the opening and closing tags are written.
		if (object != null) {
			// The "*" name does not affect class lookup; Date resolves to its registered writer,
			// Object to the default writer and CurrencyAmount to its own.
			XMLOutputHandler dateHandler = XMLHandlerFactory.getOutputHandler("*", dateClass == null ? dateClass = classForName("java.util.Date") : dateClass);
			XMLOutputHandler defaultHandler = XMLHandlerFactory.getOutputHandler("*", objectClass == null ? objectClass = classForName("java.lang.Object") : objectClass);
			XMLOutputHandler amountHandler = XMLHandlerFactory.getOutputHandler("*", currencyAmountClass == null ? currencyAmountClass = classForName("com.renvetro.tcmt.fox.domain.trade.CurrencyAmount") : currencyAmountClass);

			defaultHandler.toXML(os, "SpreadUser", premium.getSpreadUser());
			newline(os);
			defaultHandler.toXML(os, "PLSpot", rateFormat_.format(premium.getPremPLSpot()));
			newline(os);
			dateHandler.toXML(os, "PremiumValueDate", premium.getPremiumValueDate());
			newline(os);
			defaultHandler.toXML(os, "PremiumCcy", premium.getPremiumCcy());
			newline(os);

			// All three amounts are paired with the premium currency, so each child carries the
			// same currency with a different figure.
			CurrencyAmount amt = new CurrencyAmount(premium.getPremiumCcy(), premium.getCommissionPremiumAmt());
			amountHandler.toXML(os, "CommissionAmount", amt);
			newline(os);
			amt = new CurrencyAmount(premium.getPremiumCcy(), premium.getSalesPremiumAmt());
			amountHandler.toXML(os, "SalesAmount", amt);
			newline(os);
			amt = new CurrencyAmount(premium.getPremiumCcy(), premium.getTraderPremiumAmt());
			amountHandler.toXML(os, "TraderAmount", amt);
		}
		// Written whether or not the premium was null, just before the closing tag.
		newline(os);
		endXMLTag(os, name);
	}

	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// Turns the checked exception into an Error so the caches can be filled inside
			// expressions.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
