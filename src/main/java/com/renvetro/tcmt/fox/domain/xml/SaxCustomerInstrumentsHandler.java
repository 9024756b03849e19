/*
 * Collects the results of a sequence of child elements into a list, in document order. Each
 * child's handler comes from SaxHandlerFactory's static lookup rather than a local map, so any tag
 * that lookup resolves is accepted. The handler stays the delegate until that child's own end tag,
 * when its result is appended.
 */
package com.renvetro.tcmt.fox.domain.xml;

import com.renvetro.tcmt.fox.util.xml.DelegatingHandler;
import com.renvetro.tcmt.fox.util.xml.SaxObjectHandler;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class SaxCustomerInstrumentsHandler extends DelegatingHandler implements SaxObjectHandler
{
	private SaxObjectHandler currentHandler_ = null;
	/**
	 * Null until the root start tag creates a fresh list; retrieve returns it as is.
	 */
	private List customerInstruments_ = null;

	public SaxCustomerInstrumentsHandler(String root_tag)
	{
		super(root_tag);
	}
	
	public SaxCustomerInstrumentsHandler()
	{
	}

	public void startElement(String namespaceURI, String lName, String qName, Attributes attrs) throws SAXException
	{
		String name = lName;

		if (name.equals(""))
		{
			name = qName;
		}

		// check for begin root tag
		if (name.equalsIgnoreCase(getRootTag()) )
		{
			customerInstruments_ = new ArrayList();
		}
		else if ( currentHandler_ == null )
		{
			// we've not processed this tag before, start of a new sub-tag
			// find the required handler

			SaxObjectHandler handler = SaxHandlerFactory.getSaxHandler(name);

			// A tag the factory lookup cannot resolve stops parsing.
			if ( handler == null )
			{
				throw new SAXException("Could not find " + name + " in the request");
			}

			currentHandler_ = handler;

			setSubHandler((DefaultHandler)handler);

			subHandlerStartElement(namespaceURI,lName,qName,attrs);
		}
		else
		{
			subHandlerStartElement(namespaceURI,lName,qName,attrs);
		}
	}

	public void characters( char[] chars, int start, int length ) throws SAXException
	{
		subHandlerCharacters(chars,start,length);
	}

	public void endElement(String namespaceURI, String lName, String qName) throws SAXException
	{
		String name = lName;
		if (name.equals(""))
		{
			name = qName;
		}
		if ( !name.equalsIgnoreCase(getRootTag()) && currentHandler_ != null )
		{
			subHandlerEndElement(namespaceURI, lName, qName);
			if (name.equalsIgnoreCase(currentHandler_.getRootTag()))
			{
				Object o = currentHandler_.retrieve();
				// One entry per child element, appended even when the child's result is null.
				customerInstruments_.add( o );
				currentHandler_ = null;
			}
		}
	}

   	public Object retrieve()
	{
		return customerInstruments_;
	}
}
