/*
 * Builds a Product from an element whose direct children are each parsed by a handler from
 * SaxHandlerFactory. A new Product is created at the root start tag. As each child's end tag
 * closes its handler, the handler's result is applied to the Product according to the child's
 * name. Nested elements inside a child are forwarded to the active handler.
 */
package com.renvetro.tcmt.fox.domain.xml;

import com.renvetro.tcmt.fox.domain.trade.Product;
import com.renvetro.tcmt.fox.domain.trade.SalesStatistics;
import com.renvetro.tcmt.fox.domain.trade.TradeFactory;
import com.renvetro.tcmt.fox.domain.trade.TradingStrategy;
import com.renvetro.tcmt.fox.util.xml.DelegatingHandler;
import com.renvetro.tcmt.fox.util.xml.SaxObjectHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class SaxProductHandler extends DelegatingHandler implements SaxObjectHandler {
	
	private Product product_ = null;
	
	private SaxObjectHandler currentHandler_ = null;
	
	
	public SaxProductHandler(String root_tag) {
		super(root_tag);
	}
	
	public SaxProductHandler() {
		super();
	}

	public void startElement(String namespaceURI,
			String lName, // local name
			String qName, // qualified name
			Attributes attrs) throws SAXException {
		String name = lName; // element name
		if (name.equals("")) {
			name = qName;
		}
		if (name.equalsIgnoreCase(this.getRootTag())) {

            // A fresh Product per root element; retrieve returns null before this runs.
            product_ = TradeFactory.createProduct();

	
		} else if( currentHandler_ == null) {
			SaxObjectHandler handler = SaxHandlerFactory.getSaxHandler(name);
			if (handler == null) {
				throw new SAXException("Could not find " + name
						+ " in the request");
			}
			currentHandler_ = handler;
			setSubHandler((DefaultHandler) handler);
			subHandlerStartElement(namespaceURI, lName, qName, attrs);
		}
		else  {
			subHandlerStartElement(namespaceURI, lName, qName, attrs);
		}
	}

	public void characters(char[] chars, int start, int length)
			throws SAXException {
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
			
			// The child is complete only when the end tag matches the active handler's root tag;
			// earlier end tags belong to its nested elements.
			if (name.equalsIgnoreCase(currentHandler_.getRootTag())) {
				Object o = currentHandler_.retrieve();
				if( name.equalsIgnoreCase("TradingStrategy")){
					// Strategies are appended, so several TradingStrategy children all end up on
					// the product.
					product_.addTradingStrategy((TradingStrategy)o);
					currentHandler_ = null;
				}
				else if( name.equalsIgnoreCase("SalesStatistics")){
					product_.setSalesStatistics((SalesStatistics)o);
					currentHandler_ = null;
				}
				else if( name.equalsIgnoreCase("ProductId")){
					// The ProductId handler's result must be an Integer, or this cast throws
					// ClassCastException.
					product_.setId((Integer)o);
					currentHandler_ = null;
				}	
			}
		}
	}

	public Object retrieve() {
		
		return product_;
	}
}
