/*
 * Writes a PricingResponse holding a PriceTimeStamp of the current time and one Valuation element
 * for each row of the Valuation[][] stored under "Response". Each row contributes only its first
 * Valuation, written by the handler the factory returns for "Valuation".
 */
package com.renvetro.tcmt.fox.util.xml;

import com.renvetro.tcmt.fox.domain.price.Valuation;
import com.renvetro.tcmt.fox.domain.xml.XMLHandlerFactory;
import com.renvetro.tcmt.fox.util.DateUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;
import java.util.Map;

public class XMLPriceResponseHandler extends XMLDefaultHandler {

    public void toXML(OutputStream os, String key, Object object) throws XMLException,
            IOException {
        Valuation[] valuesArray = null;

        Map response = (Map) object;
     
        Valuation[][] values = (Valuation[][])response.get("Response");

        this.openXMLTag(os);
        this.write(os, "PricingResponse");
        this.closeXMLTag(os);

        this.newline(os);

        this.openXMLTag(os);
        this.write(os, "PriceTimeStamp");
        // The format attribute repeats the pattern passed to DateUtil.format below, so a reader
        // knows how to parse the text.
        this.write(os, " format='yyyyMMdd HH:mm:ss z'");
        this.closeXMLTag(os);
        this.write(os, DateUtil.format(new Date(), "yyyyMMdd HH:mm:ss z"));
        this.endXMLTag(os, "PriceTimeStamp");

        for (int count = 0; count < values.length; count++) {
            valuesArray = values[count];

            XMLOutputHandler ValuationHandler = XMLHandlerFactory.getOutputHandler("Valuation");
            this.newline(os);
            // Every row must have at least one element, and the later elements of a row are not
            // written.
            ValuationHandler.toXML(os, "Valuation", valuesArray[0]);

        }

        this.endXMLTag(os, "PricingResponse");
    }
}
