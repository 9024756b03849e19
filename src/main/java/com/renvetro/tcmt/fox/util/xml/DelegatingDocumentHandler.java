package com.renvetro.tcmt.fox.util.xml;

import org.xml.sax.AttributeList;
import org.xml.sax.SAXException;

/**
 *  This extends the SimpleDocumentHandler  to allow for one Sax handler to delegate to other handlers. This reduces
 * the amount of work to make use of the simple handlers when attempting to parse nested xml structures.
 */
abstract public class DelegatingDocumentHandler extends SimpleDocumentHandler 
{
	/** handler to pass data to. */
	private SimpleDocumentHandler subHandler;

	/**
	 * Sets the handler to pass data to.
	 *
	 * @param subHandler the handler to pass data to.
	 */ 
	public void setSubHandler(SimpleDocumentHandler subHandler)
	{
		this.subHandler = subHandler;
	}

	/**
	 * Gets the handler the data is passed to.
	 *
	 * @return the handler that the data is passed to.
	 */
	public SimpleDocumentHandler getSubHandler()
	{
		return subHandler;
	}

	/**
	 * relays the start element call to the sub-handler.
	 */
	public void subHandlerStartElement(String name, AttributeList attList) throws SAXException
	{
		// With no sub-handler set the event is silently dropped rather than failing.
		if (subHandler != null)
		{
			subHandler.startElement(name, attList);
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
	public void subHandlerEndElement(String name) throws SAXException
	{
		// The sub-handler is never cleared here, so it keeps receiving events after its element
		// ends until another is set.
		if (subHandler != null)
		{
			subHandler.endElement(name);
		}
	}
   
	/**
	 * retrieves the object being currently parsed from the sub-handler.
	 *
	 * @return the object being currently parsed.
	 */
	public Object getSubHandlerParsedObject()
	{
		// Stays null when no sub-handler is set, which looks the same as a sub-handler that parsed
		// nothing.
		Object result = null;
	  
		if (subHandler != null)
		{
			result = subHandler.getParsedObject();
		}

		return result;
	}
}
