/*
 * Leaf handler for a Quote element. The root start tag creates a new map and copies in any of four
 * optional attributes. Text arriving through characters is accumulated, and on the end tag it is
 * parsed with Quotes.parseQuote and stored under the Quote key.
 */
package com.renvetro.tcmt.fox.domain.xml;

import com.renvetro.tcmt.fox.domain.rates.Quotes;
import com.renvetro.tcmt.fox.util.xml.SaxAbstractHandler;

import java.util.HashMap;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Parses a Quote element into a map holding its valuation attributes and the
 * parsed Quote object.
 */

public class SaxQuoteHandler extends SaxAbstractHandler {

	public SaxQuoteHandler() {
		super();
	}

	public SaxQuoteHandler(String root_tag) {
		super(root_tag);
	}

	private Map values_ = null;
	/**
	 * Holds the element's text; null means no text has been seen since the last root start tag.
	 */
	private StringBuffer sbQuotes_ = null;


	/**
	 * @see org.xml.sax.helpers.DefaultHandler#startElement(java.lang.String,
	 *      java.lang.String, java.lang.String, org.xml.sax.Attributes)
	 */
	public void startElement(String namespaceURI, String lName, // local name
			String qName, // qualified name
			Attributes attrs) throws SAXException {
		String name = lName; // Parsing Tag
		if (name.equals("")) {
			name = qName;
		}
		if (name.equalsIgnoreCase(this.getRootTag())) {
			values_ = new HashMap();

			// Absent attributes are left out of the map rather than stored as null, so readers see
			// a missing key.
			if (attrs.getValue("ValuationDateType") != null) {
				values_.put("ValuationDateType", attrs.getValue("ValuationDateType"));
			}

			if (attrs.getValue("ValuationRateType") != null) {
				values_.put("ValuationRateType",	attrs.getValue("ValuationRateType"));
			}
			
			if (attrs.getValue("ValuationType") != null) {
				values_.put("ValuationType",	attrs.getValue("ValuationType"));
			}
			
			if (attrs.getValue("SensitivityType") != null) {
				values_.put("SensitivityType",	attrs.getValue("SensitivityType"));
			}
			// Reset so text from a previous quote handled by this instance does not carry over.
			sbQuotes_ = null;
		}
	}

	/**
	 * @see org.xml.sax.helpers.DefaultHandler#characters(char[], int, int)
	 */
	public void characters(char[] chars, int start, int length)
			throws SAXException {
		// SAX may deliver one text node in several chunks, so the chunks are appended, not
		// replaced.
		if (sbQuotes_ == null) {
			sbQuotes_ = new StringBuffer();
		}
		sbQuotes_.append(new String(chars, start, length));

	}

	/**
	 * @see org.xml.sax.helpers.DefaultHandler#endElement(java.lang.String,
	 *      java.lang.String, java.lang.String)
	 */
	public void endElement(String namespaceURI, String lName, // local name
			String qName // qualified name
	) throws SAXException {
		// Runs on every end tag this handler receives, without checking its name; an empty element
		// such as <Quote/> produces no characters and is rejected here.
		if (null == sbQuotes_) {
			throw new SAXException(this.getRootTag() +": Incomplete Quote - Quote MUST be supplied.");
		}

		// Any failure from the parser is turned into a SAXException; the original stack trace is
		// printed but not attached as the cause.
		try {
			values_.put("Quote", Quotes.parseQuote(sbQuotes_.toString()));
		} catch (Exception exe) {
			exe.printStackTrace();
			throw new SAXException("Error while parsing the quote");
		}
	}

	/**
	 * @see com.renvetro.tcmt.fox.util.xml.SaxObjectHandler#retrieve()
	 */
	public Object retrieve() {
		return values_;
	}

}
