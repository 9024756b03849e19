/*
 * Writes a ValuationRates object as XML by walking every pairing of the ValuationRateType and
 * ValuationDateType collections returned by getTypes(). Each pairing that has a rate becomes one
 * Quote element. The outer loop is the rate type, so quotes are grouped by rate type and then
 * follow date type iteration order. The inherited XMLDefaultHandler helpers write the tag markup,
 * and each quote's text is its toString() value.
 */
package com.renvetro.tcmt.fox.domain.xml;

import com.renvetro.tcmt.fox.domain.price.ValuationDateType;
import com.renvetro.tcmt.fox.domain.price.ValuationRateType;
import com.renvetro.tcmt.fox.domain.price.ValuationRates;
import com.renvetro.tcmt.fox.domain.rates.Quote;
import com.renvetro.tcmt.fox.util.xml.XMLDefaultHandler;
import com.renvetro.tcmt.fox.util.xml.XMLException;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;

public class XMLValuationRatesHandler extends XMLDefaultHandler {

	public void toXML(OutputStream os, String name, Object object) throws XMLException, IOException {
		
		// The cast is unchecked, so any object other than a ValuationRates throws
		// ClassCastException here.
		ValuationRates valuationRates_ = (ValuationRates)object;

		Iterator itValuationRateType = ValuationRateType.getTypes().iterator();

		openXMLTag(os); write(os, "ValuationRates"); closeXMLTag(os);

		while (itValuationRateType.hasNext()) {

			ValuationRateType valuationRateType = (ValuationRateType) itValuationRateType.next();

			Iterator itValuationDateType = ValuationDateType.getTypes().iterator();

			while (itValuationDateType.hasNext()) {

				ValuationDateType valuationDateType = (ValuationDateType) itValuationDateType.next();

				Quote quote_ = valuationRates_.getRate(valuationRateType, valuationDateType);

				// Pairings without a rate are skipped, so an empty ValuationRates produces only
				// the opening and closing ValuationRates tags.
				if (quote_ != null) {

					newline(os); openXMLTag(os);
					write(os, "Quote");
					write(os, " ValuationRateType=\"");
					write(os, valuationRateType.toString());
					write(os, "\"");
					write(os, " ValuationDateType=\"");
					write(os, valuationDateType.toString());
					write(os, "\"");
					closeXMLTag(os); write(os, quote_.toString());
					endXMLTag(os, "Quote");

				}

			}

		}

		newline(os); endXMLTag(os, "ValuationRates");

	}

}
