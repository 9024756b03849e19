/*
 * Writes a CurrencyAmount as an element with a ccy attribute holding the currency code and the
 * formatted amount as text; a null amount gives a bare element with no attribute or text.
 */
package com.renvetro.tcmt.fox.domain.xml;

import com.renvetro.tcmt.fox.domain.trade.CurrencyAmount;
import com.renvetro.tcmt.fox.util.xml.XMLDefaultHandler;
import com.renvetro.tcmt.fox.util.xml.XMLException;

import java.text.DecimalFormat;

public class XMLCurrencyAmountHandler
	extends XMLDefaultHandler {
	public void toXML(java.io.OutputStream os, String name, Object object)
		throws XMLException, java.io.IOException {
		// Groups thousands and always shows two decimals with DecimalFormat's default half-even
		// rounding, so 1234567.5 prints "1,234,567.50".
		DecimalFormat format_ = new DecimalFormat("###,###,###,###,###,###,###,###,###.00");
		CurrencyAmount amt = (CurrencyAmount) object;

		openXMLTag(os);
		write(os, name);
		// The attribute must be written before closeXMLTag ends the start tag, which is why null
		// is checked twice.
		if (object != null) {
			write(os, " ccy=\"");
			write(os, amt.getCcyCode().getCode());
			write(os, "\"");
		}
		closeXMLTag(os);

		if (object != null) {
			write(os, format_.format(amt.getAmount()));
		}
		endXMLTag(os, name);
	}

}
