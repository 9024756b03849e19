/*
 * Writes a Valuation as a PremiumValue element holding one Quote child per valuation type that has
 * a value. It walks every type from ValuationType.getTypes() in that collection's order and skips
 * types whose quote is null. The element name is fixed and ignores the name argument.
 */
package com.renvetro.tcmt.fox.domain.xml;

import com.renvetro.tcmt.fox.domain.price.Valuation;
import com.renvetro.tcmt.fox.domain.price.ValuationType;
import com.renvetro.tcmt.fox.domain.rates.Quote;
import com.renvetro.tcmt.fox.util.xml.XMLDefaultHandler;
import com.renvetro.tcmt.fox.util.xml.XMLException;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;

public class XMLPremiumValueHandler extends XMLDefaultHandler {

	public void toXML(OutputStream os, String name, Object object) throws XMLException, IOException {
		
		Quote quote_;
    	Valuation valuation_ = (Valuation)object;
        Iterator itValuation = ValuationType.getTypes().iterator();
        ValuationType valuationType;

		openXMLTag(os);
		write(os, "PremiumValue");
		closeXMLTag(os);

		while (itValuation.hasNext()) {
			valuationType = (ValuationType)itValuation.next();
			quote_ = valuation_.getValue(valuationType);
			
			// Types without a quote produce nothing; if none have one, PremiumValue is written
			// with no Quote children.
			if (quote_ != null) {
				newline(os);
				openXMLTag(os);
				write(os, "Quote");
				write(os, " ValuationType=\"");
				write(os, valuationType.toString());
				write(os, "\"");
				closeXMLTag(os);
				// The quote text is whatever Quote.toString() returns.
				write(os, quote_.toString());
				endXMLTag(os, "Quote");
		    }
		}
		newline(os);    
		endXMLTag(os, "PremiumValue");
	}
	
}
