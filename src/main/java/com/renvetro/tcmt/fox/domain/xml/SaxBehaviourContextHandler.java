/*
 * Fills a BehaviourContext from child elements, each parsed by a per-field handler registered
 * under its tag (two dates, a spot rate and a day count). Unlike the handlers that collect results
 * first, this one creates the context when the root opens. Each child's value is set on it by tag
 * name as soon as that child closes. Closing the root tag does nothing, so no completeness check
 * runs. retrieve returns null before any root start tag.
 */
package com.renvetro.tcmt.fox.domain.xml;

import com.renvetro.tcmt.fox.domain.trade.BehaviourContext;
import com.renvetro.tcmt.fox.domain.trade.BehaviourContextType;
import com.renvetro.tcmt.fox.util.xml.DelegatingHandler;
import com.renvetro.tcmt.fox.util.xml.SaxDateHandler;
import com.renvetro.tcmt.fox.util.xml.SaxDoubleHandler;
import com.renvetro.tcmt.fox.util.xml.SaxIntegerHandler;
import com.renvetro.tcmt.fox.util.xml.SaxObjectHandler;

import java.util.HashMap;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class SaxBehaviourContextHandler extends DelegatingHandler implements SaxObjectHandler
{

	private SaxObjectHandler currentHandler_ = null;

	private Map handlers_ = new HashMap();
	
	/**
	 * Replaced with a fresh context on each root start tag, so values from an earlier element do
	 * not carry over.
	 */
	private BehaviourContext values_;

	private void addHandler(SaxObjectHandler handler) 
	{
		handlers_.put(handler.getRootTag(), handler);
	}
	
	public SaxBehaviourContextHandler(String root_tag)
	{
		super(root_tag);

		// add all handlers that are to be registered
		addHandler(new SaxDateHandler("ValueDate"));
		addHandler(new SaxDoubleHandler("SpotRate"));
		addHandler(new SaxDateHandler("CompoundPremiumValueDate"));
		addHandler(new SaxIntegerHandler("DayCount"));
	}
	
	public SaxBehaviourContextHandler()
	{
		addHandler(new SaxDateHandler("ValueDate"));
		addHandler(new SaxDoubleHandler("SpotRate"));
		addHandler(new SaxDateHandler("CompoundPremiumValueDate"));
		addHandler(new SaxIntegerHandler("DayCount"));
	}
	
	public void startElement(String namespaceURI, String lName, String qName, Attributes attrs) throws SAXException
	{
		String name = lName;
		
		if (name.equals(""))
		{
			name = qName;
		}
		
		// check for begin root tag
		if (name.equalsIgnoreCase(getRootTag()))
		{
			values_ = new BehaviourContext();
		}
		else if ( currentHandler_ == null )
		{
			// we've not processed this tag before, start of a new sub-tag
			// find the required handler

			SaxObjectHandler handler = (SaxObjectHandler)handlers_.get(name);

			// Only the four registered tags are accepted, and the lookup is case-sensitive.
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
				
				// The tag is also checked against BehaviourContextType after its value is parsed,
				// so a registered tag missing from that type list still fails here.
				if (!BehaviourContextType.containsType(name))
					throw new SAXException(getRootTag() + ": Invalid Behaviour Context Type supplied.");
				
				// The key passed to setObject is the document's spelling of the tag.
				values_.setObject( name, o );
				currentHandler_ = null;
			}
		}
	}
   	public Object retrieve()
	{
		return values_;
	}
}
