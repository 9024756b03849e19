/*
 * Fills an RFQBuilder from an RFQ element's direct children, each parsed by a handler from
 * SaxHandlerFactory. Customer and trader instrument lists, the id and the RFQDetails are passed to
 * the builder as their end tags close. Children with other names are parsed and their results
 * dropped. retrieve asks the builder for the RFQ.
 */
package com.renvetro.tcmt.fox.domain.xml;

import com.renvetro.tcmt.fox.domain.rfq.RFQBuilder;
import com.renvetro.tcmt.fox.domain.rfq.RFQDetails;
import com.renvetro.tcmt.fox.util.xml.DelegatingHandler;
import com.renvetro.tcmt.fox.util.xml.SaxObjectHandler;

import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Handling the RFQ objects
 */
public class SaxRFQHandler extends DelegatingHandler implements SaxObjectHandler {
	
	private RFQBuilder rfqBuilder_ = null;
	
	private SaxObjectHandler currentHandler_ = null;
	
	public SaxRFQHandler(String root_tag) {
		super(root_tag);
	}

	public SaxRFQHandler() {
		super();
	}

	public void startElement(String namespaceURI, String lName,// local name
			String qName,// qualified name
			Attributes attrs) throws SAXException {
		String name = lName; // element name
		if (name.equals("")) {
			name = qName;
		}
		if (name.equalsIgnoreCase(this.getRootTag())) {
			// A new builder per root element, so results from an earlier RFQ do not carry over.
			rfqBuilder_ = new RFQBuilder();
		} else if(currentHandler_ == null){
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

	public void characters(char[] chars, int start, int length) throws SAXException {
		subHandlerCharacters(chars, start, length);		
	}

	public void endElement(String namespaceURI, String lName,
			// local name
			String qName) throws SAXException {
		String name = lName; // element name
		if (name.equals("")) {
			name = qName;
		}
		if (!name.equalsIgnoreCase(this.getRootTag()) && currentHandler_ != null) {
			subHandlerEndElement(namespaceURI, lName, qName);	
			// The child is finished only when the end tag matches the active handler's root tag;
			// earlier end tags come from its nested elements.
			if (name.equalsIgnoreCase(currentHandler_.getRootTag())) {
				Object o = currentHandler_.retrieve();
				if( name.equalsIgnoreCase("CustomerInstruments")){
					// The handler's result must be a List; the element types are not checked here.
					rfqBuilder_.setCustomerInstruments((List)o);
					currentHandler_ = null;
				}
				else if( name.equalsIgnoreCase("TraderInstruments")){
					rfqBuilder_.setTraderInstruments((List)o);
					currentHandler_ = null;
				}
				else if( name.equalsIgnoreCase("RFQId")){
					// Parsed from the result's string form, so "1024" gives 1024; non-numeric text
					// throws NumberFormatException.
					rfqBuilder_.setRFQId((Integer.parseInt(o.toString())));
					currentHandler_ = null;
				} else if( name.equalsIgnoreCase("RFQDetails")){
					rfqBuilder_.setRFQDetails((RFQDetails)o);
					currentHandler_ = null;
				} else {
					// A recognised but unused child still clears the active handler, so the next
					// sibling gets its own lookup.
					currentHandler_ = null;
				}
			}
		}
	}

	public Object retrieve() {		
		// Requires the root start tag to have been seen, because the builder does not exist before
		// it.
		return rfqBuilder_.getRFQ();
	}
}
