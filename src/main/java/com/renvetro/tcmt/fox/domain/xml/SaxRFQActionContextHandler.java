/*
 * Gathers the results of an RFQ action context's direct children into a map keyed by each child's
 * element name. Each child is parsed by a handler from SaxHandlerFactory, and nested elements are
 * forwarded to it. retrieve returns the map.
 */
package com.renvetro.tcmt.fox.domain.xml;

import com.renvetro.tcmt.fox.util.xml.DelegatingHandler;
import com.renvetro.tcmt.fox.util.xml.SaxObjectHandler;

import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class SaxRFQActionContextHandler extends DelegatingHandler implements SaxObjectHandler {
	
	/**
	 * Created at the root start tag, which must therefore arrive before any child.
	 */
	private HashMap loaded_ = null;
	
	private SaxObjectHandler currentHandler_ = null;
	
	public SaxRFQActionContextHandler(String root_tag) {
		super(root_tag);
	}
	
	public SaxRFQActionContextHandler() {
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

			// Each root element starts a new map, discarding earlier results.
			loaded_ = new HashMap();

		} else if (currentHandler_ == null) {
			SaxObjectHandler handler = SaxHandlerFactory.getSaxHandler(name);
			if (handler == null) {
				throw new SAXException("Could not find " + name + " in the request");
			}
			currentHandler_ = handler;
			setSubHandler((DefaultHandler) handler);
			subHandlerStartElement(namespaceURI, lName, qName, attrs);
		}
		else {
			subHandlerStartElement(namespaceURI, lName, qName, attrs);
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
				// Keyed by the element name as written, so children named "Foo" and "foo" give two
				// keys, while a repeated name overwrites the earlier value.
				loaded_.put(name, o);
				currentHandler_ = null;
			}
		}
	}

	public Object retrieve() {
		return loaded_;
	}
}
