/*
 * Reads RFQState, QuoteDuration and RequestDuration from direct child elements, each parsed by a
 * handler from SaxHandlerFactory. Results are held in fields until the root end tag, when an
 * RFQDetails is built from them with null as its second argument. Nested elements inside a child
 * are forwarded to the active handler.
 */
package com.renvetro.tcmt.fox.domain.xml;

import com.renvetro.tcmt.fox.domain.rfq.RFQDetails;
import com.renvetro.tcmt.fox.domain.rfq.RFQState;
import com.renvetro.tcmt.fox.util.xml.DelegatingHandler;
import com.renvetro.tcmt.fox.util.xml.SaxObjectHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Parsing the RFQDetails Object.
 * 
 */
public class SaxRFQDetailsHandler extends DelegatingHandler implements SaxObjectHandler {

	private RFQDetails rfqDetails_ = null;

	private SaxObjectHandler currentHandler_ = null;
	
	/**
	 * Never reset between root elements, so a missing child leaves the value from an earlier
	 * element, or null/0 on first use.
	 */
	private RFQState currentState_;
	private int requestDuration_;
	private int quoteDuration_;

	
	public SaxRFQDetailsHandler(String root_tag) {
		super(root_tag);
	}

	public SaxRFQDetailsHandler() {
		super();
	}

	public void startElement(String namespaceURI, String lName, String qName, Attributes attrs) throws SAXException {
		String name = lName; // element name
		if (name.equals("")) {
			name = qName;
		}

		// Unlike the sibling handlers, the root start tag creates nothing; the result exists only
		// after the root end tag.
		if (!name.equalsIgnoreCase(this.getRootTag())) {
			if (currentHandler_ == null) {
				SaxObjectHandler handler = SaxHandlerFactory.getSaxHandler(name);
				if (handler == null) {
					throw new SAXException("Could not find " + name + " in the request");
				}
				currentHandler_ = handler;
				setSubHandler((DefaultHandler) handler);
				subHandlerStartElement(namespaceURI, lName, qName, attrs);
			} else {
				subHandlerStartElement(namespaceURI, lName, qName, attrs);
			}

		}
	}

	public void characters(char[] chars, int start, int length) throws SAXException {
		subHandlerCharacters(chars, start, length);
	}

	public void endElement(String namespaceURI, String lName,
			// local name
			String qName)
	// qualified name
	throws SAXException {
		String name = lName; // element name
		if (name.equals("")) {
			name = qName;
		}

		if (!name.equalsIgnoreCase(this.getRootTag()) && currentHandler_ != null) {

			subHandlerEndElement(namespaceURI, lName, qName);

			if (name.equalsIgnoreCase(currentHandler_.getRootTag())) {
				Object o = currentHandler_.retrieve();
				if( name.equalsIgnoreCase("RFQState")){
					currentState_ = (RFQState)o;
					currentHandler_ = null;
				}
				else if( name.equalsIgnoreCase("QuoteDuration")){
					// The handler's result is read through toString, so text "30" gives 30;
					// non-numeric text throws NumberFormatException rather than SAXException.
					quoteDuration_ = Integer.parseInt(o.toString());
					currentHandler_ = null;
				}
				else if( name.equalsIgnoreCase("RequestDuration")){
					requestDuration_ = Integer.parseInt(o.toString());
					currentHandler_ = null;
				}
		
			}
		}

		// Checked after the child branch, so the details are built from whatever the fields hold
		// when the root closes.
		if (name.equalsIgnoreCase(this.getRootTag())) {
          rfqDetails_ = new RFQDetails(currentState_,null,requestDuration_,quoteDuration_);
        }
	}
	

	
	/**
	 * Null until the root end tag has been processed.
	 */
	public Object retrieve() {
		return rfqDetails_;
	}
}
