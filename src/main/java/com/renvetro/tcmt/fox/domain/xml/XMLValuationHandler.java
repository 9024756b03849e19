/*
 * Writes a Valuation element with three children in order: ValuationRates, PremiumValue and
 * Sensitivity, each written by a handler that XMLHandlerFactory returns by name. The tag argument
 * is unused.
 */
package com.renvetro.tcmt.fox.domain.xml;

import com.renvetro.tcmt.fox.domain.price.Valuation;
import com.renvetro.tcmt.fox.util.xml.XMLDefaultHandler;
import com.renvetro.tcmt.fox.util.xml.XMLException;
import com.renvetro.tcmt.fox.util.xml.XMLOutputHandler;

import java.io.IOException;
import java.io.OutputStream;

public class XMLValuationHandler extends XMLDefaultHandler {


	/**
	 * @see XMLOutputHandler#toXML
	 */
	public void toXML(OutputStream os, String tag, Object obj) throws XMLException, IOException {

		openXMLTag(os);
		write(os, "Valuation");
		closeXMLTag(os);

		// emit valuation rates
		XMLOutputHandler vrHandler = XMLHandlerFactory.getOutputHandler("ValuationRates");
		// Each child starts on a new line, and a final newline comes before the closing tag.
		newline(os);
		// Only the rates handler receives a part of the valuation; the premium and sensitivity
		// handlers below are passed the whole Valuation object.
		vrHandler.toXML(os, "ValuationRates", ((Valuation)obj).getValuationRates());


		// emit price value
		XMLOutputHandler moneyHandler = XMLHandlerFactory.getOutputHandler("PremiumValue");
		newline(os);
		moneyHandler.toXML(os, "PremiumValue", obj);


		// emit sensitivities
		XMLOutputHandler sensitivityHandler = XMLHandlerFactory.getOutputHandler("Sensitivity");
		newline(os);
		sensitivityHandler.toXML(os, "Sensitivity", obj);


		newline(os);
		endXMLTag(os, "Valuation");
	}


}
