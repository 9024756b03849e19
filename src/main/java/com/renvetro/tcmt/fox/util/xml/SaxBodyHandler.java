package com.renvetro.tcmt.fox.util.xml;

import com.renvetro.tcmt.fox.domain.xml.SaxHandlerFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Class is used to extract the body from the incoming message and then delegate to the appropriate
 * handler to extract the contents of this body. Uses a mapping between root xml tags and
 * the corresponding xml parser. It will then call this parser to parse the contents of this section
 * of the xml and return the resulting object.
 */
public class SaxBodyHandler extends DelegatingHandler implements SaxObjectHandler
{    
	/** the parsed body. */
	private Object objBody_ = null;  
	
	/** currently selected xml parser. */
	private SaxObjectHandler currentHandler_ = null;

	/**
	 * Constructor for SaxBodyHandler.
	 */
	public SaxBodyHandler(String root_tag) 
	{
		super(root_tag);
	}

	/**
	 * Constructor for SaxBodyHandler.
	 */
	public SaxBodyHandler() 
	{
		super();
	}
    
	/**
	 * Start element. If not currently parsing an xml sub-section this will look up the corresponding
	 * xml parser and activate it. It will then relay the start element call to this parser. If already parsing
	 * then it will relay the call to the current parser.
	 *
	 * @param namespaceURI the namespace of the tag being parsed. Will be the empty string if namespaces aren't in use.
	 * @param lName tag name without any namespace appended.
     * @param qName the qualified name of the tag including the namespace.
	 * @param attrs the attributes associated with the tag.
	 * @throws SAXException a problem occurred while parsing the xml.
	 */
	public void startElement(String namespaceURI, String lName,
                                String qName, Attributes attrs)
        throws SAXException
	{
		String name = lName;
        // Falls back to the qualified name when the parser is not namespace aware.
        if (name.equals("")) 
        {
        	name = qName;
        }

		// The body's own root tag is neither relayed nor used for a handler lookup.
		if (!name.equalsIgnoreCase(getRootTag()))
		{
			// Only the first tag inside the body selects a handler; later tags go to it until its
			// root tag closes.
			if (currentHandler_ == null)
			{
				SaxObjectHandler handler = SaxHandlerFactory.getSaxHandler(name);
        		if (handler == null)
        		{
            		// An unrecognised top-level tag in the body aborts the whole parse.
            		throw new SAXException("Could not find Body in the request");
        		}
	            currentHandler_ = handler;
	            // Every handler from the factory must also be a DefaultHandler, or this cast
	            // throws ClassCastException.
	            setSubHandler((DefaultHandler)handler);
	            // Relayed after the switch so the chosen handler sees its own root tag and resets
	            // its state.
	            subHandlerStartElement(namespaceURI, lName, qName, attrs);
			}
			else
	        {
	            subHandlerStartElement(namespaceURI, lName, qName, attrs);
	        }
		}
	}

	/**
	 * Passes the characters onto the curently active xml parser.
	 *
	 * @param chars the characters being parsed.
	 * @param start the start offset for the characters being parsed.
	 * @throws SAXException a problem occurred while parsing the xml.
	 */
	public void characters(char[] chars, int start, int length)
		throws SAXException
	{
		// The sub-handler is not cleared when a section ends, so text after it still reaches the
		// last handler.
		subHandlerCharacters(chars, start, length);
	}

	/**
	 * relays the end element call onto the current xml parser. If the end of body is reached then
	 * the parsed body is retrieved and stored in the bodyObject. The current parser is also deselected.
	 *
	 * @param namespaceURI the namespace of the tag being parsed. Will be the empty string if namespaces aren't in use.
	 * @param lName tag name without any namespace appended.
     * @param qName the qualified name of the tag including the namespace.
	 * @throws SAXException a problem occurred while parsing the xml.
	 */
	public void endElement(String namespaceURI, String lName, String qName)
		throws SAXException
	{
		String name = lName;
		if (name.equals("")) 
		{
			name = qName;
		}
        if (name.equalsIgnoreCase(getRootTag()))
        {
            // nothing to do at the end of the root tag
        }
        else if (currentHandler_ != null)
        {
        	subHandlerEndElement(namespaceURI, lName, qName);
        	// The section ends on the first closing tag matching the handler's root, compared
        	// case-insensitively.
        	if (name.equalsIgnoreCase(currentHandler_.getRootTag()))
        	{
            	// retrieve runs after the handler's own endElement, so its value is complete; a
            	// later section overwrites this body.
            	objBody_ = currentHandler_.retrieve();
            	currentHandler_ = null;
        	}
        }
	}
    
	/**
	 * Gets the parsed body.
	 */
	public Object retrieve()
	{
        // Null until a section inside the body has closed.
        return objBody_;
	}
}
