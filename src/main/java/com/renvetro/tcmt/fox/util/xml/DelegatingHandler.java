package com.renvetro.tcmt.fox.util.xml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 *  This extends the DefaultHandler  to allow for one Sax handler to delegate to other handlers. This reduces
 * the amount of work to make use of the simple handlers when attempting to parse nested xml structures.
 */
public abstract class DelegatingHandler extends SaxAbstractHandler 
{
	/** handler to pass data to. */
	private DefaultHandler subHandler;

	public DelegatingHandler()
	{
		super();
	}
	
	/**
	 * Constructor taking the root tag.
	 */
	public DelegatingHandler(String rootTag_)
	{
		super(rootTag_);
	}
	
	/**
	 * Sets the handler to pass data to.
	 *
	 * @param subHandler the handler to pass data to.
	 */ 
	public void setSubHandler(DefaultHandler subHandler)
	{
		// Subclasses switch this on a start tag they recognise, before relaying that tag, so the
		// new handler sees its own start tag.
		this.subHandler = subHandler;
	}

	/**
	 *  Gets the handler the data is passed to.
	 *
	 * @return the handler that the data is passed to.
	 */
	public DefaultHandler getSubHandler()
	{
		return subHandler;
	}

	/**
	 *  relays the start element call to the sub-handler.
	 */
	public void subHandlerStartElement(String namespaceURI, String lName, String qName, Attributes attrs) throws SAXException
	{
		// Events arriving before any sub-handler is set are dropped, not reported.
		if (subHandler != null)
		{
			subHandler.startElement(namespaceURI, lName, qName, attrs);
		}
	}

	/**
	 * relays the characters call to the sub-handler.
	 */
	public void subHandlerCharacters(char[] chars, int start, int length) throws SAXException
	{
		if (subHandler != null)
		{
			subHandler.characters(chars, start, length);
		}
	}

	/**
	 * relays the end element call to the sub-handler.
	 */
	public void subHandlerEndElement(String namespaceURI, String lName, String qName) throws SAXException
	{
		if (subHandler != null)
		{
			subHandler.endElement(namespaceURI, lName, qName);
		}
	}

	/**
	 * returns no parsed object; subclasses override this to return theirs.
	 *
	 * @return null.
	 */
    public Object retrieve()
    {
    	return null;
    }
}
