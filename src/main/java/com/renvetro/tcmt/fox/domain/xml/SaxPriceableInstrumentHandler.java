/*
 * Parses a priceable-instrument element by handing each direct child element to a handler that
 * SaxHandlerFactory returns for the child's name, and storing each finished child's result in
 * loaded_ under that handler's root tag. Nested elements inside a child are forwarded to the
 * active handler until its own end tag arrives. When the root element closes, values_ is assembled
 * from loaded_. If a Valuation entry exists, each of its ValuationRates entries becomes a rate on
 * a ValuationRatesBuilder built from the loaded Instrument, TodayDate and SpotDate.
 */
package com.renvetro.tcmt.fox.domain.xml;

import com.renvetro.tcmt.fox.domain.price.ValuationDateType;
import com.renvetro.tcmt.fox.domain.price.ValuationRateType;
import com.renvetro.tcmt.fox.domain.price.ValuationRatesBuilder;
import com.renvetro.tcmt.fox.domain.rates.Quote;
import com.renvetro.tcmt.fox.domain.trade.Instrument;
import com.renvetro.tcmt.fox.util.xml.DelegatingHandler;
import com.renvetro.tcmt.fox.util.xml.SaxObjectHandler;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class SaxPriceableInstrumentHandler extends DelegatingHandler
		implements SaxObjectHandler {

	private Map values_ = null;

	private SaxObjectHandler currentHandler_ = null;

	/**
	 * Created once per instance and never cleared, so if the instance handles a second root
	 * element, entries from the first remain unless a new child overwrites them.
	 */
	private Map loaded_ = new HashMap();

	public SaxPriceableInstrumentHandler(String root_tag) {
		super(root_tag);
	}

	public SaxPriceableInstrumentHandler() {
		super();
	}

	public void startElement(String namespaceURI, String lName, String qName,
			Attributes attrs) throws SAXException {
		String name = lName; // element name
		if (name.equals("")) {
			name = qName;
		}
		if (name.equalsIgnoreCase(this.getRootTag())) {

			// A new result map for each root element; retrieve returns null before the first root
			// start tag.
			values_ = new HashMap();

		} else if (currentHandler_ == null) {
			// A handler is looked up only when no child is active, so only direct children of the
			// root trigger a lookup.
			SaxObjectHandler handler = SaxHandlerFactory.getSaxHandler(name);
			if (handler == null) {
				throw new SAXException("Could not find " + name
						+ " in the request");
			}
			currentHandler_ = handler;
			setSubHandler((DefaultHandler) handler);
			subHandlerStartElement(namespaceURI, lName, qName, attrs);
		} else {
			subHandlerStartElement(namespaceURI, lName, qName, attrs);
		}
	}

	public void characters(char[] chars, int start, int length)
			throws SAXException {
		subHandlerCharacters(chars, start, length);
	}

	public void endElement(String namespaceURI, String lName, String qName)
			throws SAXException {
		String name = lName; // element name
		if (name.equals("")) {
			name = qName;
		}

		// End tags inside an active child are forwarded first; the child is finished only when the
		// end tag matches the active handler's root tag (case-insensitive).
		if (!name.equalsIgnoreCase(this.getRootTag()) && currentHandler_ != null) {

			subHandlerEndElement(namespaceURI, lName, qName);

			if (name.equalsIgnoreCase(currentHandler_.getRootTag())) {

				Object o = currentHandler_.retrieve();
				// Keyed by the handler's root tag rather than the element name, and a repeated
				// child overwrites the earlier result.
				loaded_.put(currentHandler_.getRootTag(), o);
				currentHandler_ = null;

			}
		}

		else if (name.equalsIgnoreCase(this.getRootTag())) {

			if (loaded_.containsKey("Valuation")) {
				Map parValuation = new HashMap();
				parValuation = (Map) loaded_.get("Valuation");
				ValuationRatesBuilder valRatesBuilder = new ValuationRatesBuilder(
						(Instrument) loaded_.get("Instrument"),
						(Date) loaded_.get("TodayDate"),
						(Date) loaded_.get("SpotDate"));
				ArrayList objValuationRatesList = new ArrayList();
				// Each list entry is expected to be a Map holding ValuationRateType and
				// ValuationDateType strings plus a Quote, which is the shape
				// SaxQuoteHandler.retrieve returns.
				objValuationRatesList = (ArrayList) parValuation
						.get("ValuationRates");
				for (int i = 0; i < objValuationRatesList.size(); i++) {
					// Both type strings must be recognised before they are converted; one unknown
					// value in any entry rejects the whole element.
					if (!(ValuationRateType
							.containsType((String) ((Map) objValuationRatesList
									.get(i)).get("ValuationRateType")))
							|| !(ValuationDateType
									.containsType((String) ((Map) objValuationRatesList
											.get(i)).get("ValuationDateType")))) {
						throw new SAXException(this.getRootTag() + ":"
								+ this.getRootTag() + "Invalid ValuationDetails  ");
					}

					ValuationRateType valuationRateType = ValuationRateType
							.type((String) ((Map) objValuationRatesList
									.get(i)).get("ValuationRateType"));
					ValuationDateType valuationDateType = ValuationDateType
							.type((String) ((Map) objValuationRatesList
									.get(i)).get("ValuationDateType"));
					Quote quote = (Quote) ((Map) objValuationRatesList
							.get(i)).get("Quote");
					valRatesBuilder.setRate(valuationRateType, valuationDateType, quote);

				}
				// The builder's combined rates replace the raw Valuation map in the result.
				values_.put("ValuationRates", valRatesBuilder.getValuationRates());
			}

			if (loaded_.containsKey("PricingContext")) {
				values_.put("PricingContext", loaded_.get("PricingContext"));
			}
			// These three keys are always written, holding null when the child was absent.
			values_.put("Instrument", loaded_.get("Instrument"));
			values_.put("TodayDate", loaded_.get("TodayDate"));
			values_.put("SpotDate", loaded_.get("SpotDate"));

		}
	}

	public Object retrieve() {
		return values_;
	}
}
