/*
 * Writes the non-null sensitivities of a Valuation as Quote elements under a fixed Sensitivity
 * element, one per SensitivityType that has a value; the tag argument is not used.
 */
package com.renvetro.tcmt.fox.domain.xml;

import com.renvetro.tcmt.fox.domain.price.SensitivityType;
import com.renvetro.tcmt.fox.domain.price.Valuation;
import com.renvetro.tcmt.fox.domain.rates.Quote;
import com.renvetro.tcmt.fox.util.xml.XMLDefaultHandler;
import com.renvetro.tcmt.fox.util.xml.XMLException;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;

public class XMLSensitivityHandler extends XMLDefaultHandler {


	/**
	 * @see XMLOutputHandler#toXML
	 */
	public void toXML(OutputStream os, String tag, Object obj) throws XMLException, IOException {
		Valuation valuation = (Valuation) obj;
	
		Object key = null;
		Quote quote = null;
		
		Iterator sensitivityIter = SensitivityType.getTypes().iterator();
		
		openXMLTag(os);
		write(os, "Sensitivity");
		closeXMLTag(os);
		
		// iterate over all sensitivity types and emit them if not null
		while (sensitivityIter.hasNext()) {
	        key        = sensitivityIter.next();
	        // Types come from SensitivityType.getTypes(), so the output order follows that
	        // collection's iteration order, and a type with no quote is left out entirely.
	        quote      = valuation.getSensitivity((SensitivityType)key);
            
	        if (quote != null) {
		        // The newline comes before each Quote, so with no quotes the element holds only a
		        // single newline.
		        newline(os);
		        openXMLTag(os);
				write(os, "Quote");
				write(os , " SensitivityType=\"");
				// The type's toString becomes the SensitivityType attribute value, and the quote's
				// toString becomes the element text.
				write(os, key.toString());
				write(os , "\"");
				closeXMLTag(os);
				write(os, quote.toString());
				endXMLTag(os, "Quote");
	        }
		}
									
		newline(os);
		endXMLTag(os, "Sensitivity");
	}

}
