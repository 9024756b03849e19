/*
 * Turns an action-context element into an ActionContext by routing each child element to a
 * per-field handler registered under its tag. The first child start tag selects that handler as
 * the delegate, and later events go to it until the child's own end tag. At that point its result
 * is stored by tag in loaded_ and the selection is cleared. Closing the root checks the two flags
 * and builds the ActionContext, which retrieve returns; before that it returns null.
 */
package com.renvetro.tcmt.fox.domain.xml;

import com.renvetro.tcmt.fox.domain.trade.ActionContext;
import com.renvetro.tcmt.fox.util.xml.DelegatingHandler;
import com.renvetro.tcmt.fox.util.xml.SaxBooleanHandler;
import com.renvetro.tcmt.fox.util.xml.SaxObjectHandler;
import com.renvetro.tcmt.fox.util.xml.SaxStringHandler;

import java.util.HashMap;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class SaxActionContextHandler extends DelegatingHandler implements SaxObjectHandler
{

	/**
	 * Non-null only while inside a child element; it decides whether a start tag selects a new
	 * handler or is forwarded.
	 */
	private SaxObjectHandler currentHandler_ = null;

	private Map handlers_ = new HashMap();
	
	private ActionContext values_;

	/**
	 * Child results keyed by registered tag, read when the root tag closes.
	 */
	private Map loaded_;

	private void addHandler(SaxObjectHandler handler) 
	{
		handlers_.put(handler.getRootTag(), handler);
	}
	
	public SaxActionContextHandler(String root_tag)
	{
		super(root_tag);

		// add all handlers that are to be registered
		addHandler(new SaxStringHandler("User"));
		addHandler(new SaxStringHandler("Notes"));
		addHandler(new SaxBooleanHandler("AutoAccept"));
		addHandler(new SaxBooleanHandler("AutoAuthorise"));
		addHandler(new SaxStringHandler("ClientUser"));

		loaded_ = new HashMap();
	}
	
	public SaxActionContextHandler()
	{
		addHandler(new SaxStringHandler("User"));
		addHandler(new SaxStringHandler("Notes"));
		addHandler(new SaxBooleanHandler("AutoAccept"));
		addHandler(new SaxBooleanHandler("AutoAuthorise"));
		addHandler(new SaxStringHandler("ClientUser"));

		loaded_ = new HashMap();
	}
	
	public void startElement(String namespaceURI, String lName, String qName, Attributes attrs) throws SAXException
	{
		String name = lName;
		
		// With namespace processing off, SAX reports an empty local name, so the qualified name is
		// used instead.
		if (name.equals(""))
		{
			name = qName;
		}
		
		// check for begin root tag
		if (name.equalsIgnoreCase(getRootTag()) )
		{
			// Clearing the result makes retrieve return null until this root element closes.
			values_ = null;
		}
		else if ( currentHandler_ == null )
		{
			// we've not processed this tag before, start of a new sub-tag
			// find the required handler

			SaxObjectHandler handler = (SaxObjectHandler)handlers_.get(name);

			// The map lookup is case-sensitive, so a child tag must match a registered tag exactly
			// or parsing stops here.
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
			// Only the child's own end tag completes it; end tags of deeper elements are merely
			// forwarded.
			if (name.equalsIgnoreCase(currentHandler_.getRootTag()))
			{
				Object o = currentHandler_.retrieve();
				loaded_.put( currentHandler_.getRootTag(), o );
				currentHandler_ = null;
			}
		}
		else if (name.equalsIgnoreCase(getRootTag()))
		{
			// Both flags are unboxed below, so a missing one is reported here; User and Notes may
			// be absent and are then passed as null.
			if (loaded_.get("AutoAccept") == null || loaded_.get("AutoAuthorise") == null)
				throw new SAXException(getRootTag() + ": Incomplete Action Context - AutoAccept and AutoAuthorise MUST be supplied.");
			values_ = new ActionContext( (String)loaded_.get("User"),
										 (String)loaded_.get("Notes"),
										 ((Boolean)loaded_.get("AutoAccept")).booleanValue(), 
										 ((Boolean)loaded_.get("AutoAuthorise")).booleanValue());
		}
	}
   	public Object retrieve()
	{
		return values_;
	}
}
