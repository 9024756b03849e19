package com.renvetro.tcmt.fox.util.xml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Class responsible for parsing a boolean value from the xml. It derives its parsed object from
 * the contents of the xml tag. Alternative format attributes can not be parsed.
 */
public class SaxBooleanHandler extends SaxAbstractHandler
{
	/** the string buffer for collecting the characters being parsed. */
	private StringBuffer text_ = null ;

	/** the new boolean value. */
	private Boolean boolValue_ = Boolean.FALSE ;

	/**
	 * Constructor for SaxBooleanHandler.
	 */
	public SaxBooleanHandler()
	{
		super();
	}

	/**
	 * Constructor 
	 */
	public SaxBooleanHandler(String root_tag)
	{
		super(root_tag);
	}
	
	/**
	 * Creates a new string buffer for the collecting the characters being parsed.
	 *
	 * @param namespaceURI the namespace of the tag being parsed. Will be the empty string if namespaces aren't in use.
	 * @param lName tag name without any namespace appended.
    * @param qName the qualified name of the tag including the namespace.
	 * @param attrs the attributes associated with the tag.
	 * @throws SAXException a problem occurred while parsing the xml.
	 */
	public void startElement(String namespaceURI, String lName,
							String qName,
							Attributes attrs) throws SAXException
	{
		// The buffer is reset at every start tag, so only text after the most recent start tag is
		// kept.
		String parsingTag = lName;
		text_ = new StringBuffer() ;

		if (parsingTag.equals(""))
		{
			parsingTag = qName;
		}

		if (parsingTag.equalsIgnoreCase(getRootTag()))
		{
			// Reaching the root tag also resets the value to FALSE.
			text_ = new StringBuffer() ;
			boolValue_ = Boolean.FALSE ;
		}
	}

	/**
	 * Adds the new characters onto the end of the string buffer for the text.
	 *
	 * @param chars the characters being parsed.
	 * @param start the start offset for the characters being parsed.
	 * @throws SAXException a problem occurred while parsing the xml.
	 */
	public void characters(char[] chars, int start, int length) throws SAXException
	{
		// The parser may deliver one element's text in several chunks, so they are appended. It
		// fails if no start tag has been seen.
		this.text_.append(new String(chars, start, length)) ;
	}

	/**
	 * Parses the text to convert it to a boolean value.
	 *
	 * @param namespaceURI the namespace of the tag being parsed. Will be the empty string if namespaces aren't in use.
	 * @param lName tag name without any namespace appended.
     * @param qName the qualified name of the tag including the namespace.
	 * @throws SAXException a problem occurred while parsing the xml.
	 */
	public void endElement(String namespaceURI, String lName, String qName) 
		throws SAXException
	{		
		try
		{
			// Runs at every end tag, not only the root. Only "true" or "false", in any case and
			// after trimming, are accepted; empty text fails.
			String text = text_.toString().trim() ;
			if (!text.equalsIgnoreCase("true") && !text.equalsIgnoreCase("false"))
				throw new IllegalArgumentException(text) ;
			boolValue_ = new Boolean(text) ;
		}
		catch (Exception e)
		{
			throw new SAXException(getRootTag() + " Unable to parse boolean " +
									"" + text_.toString());
		}
	}
    
	/**
	 * gets the parsed boolean value.
	 *
	 * @return the Boolean object.
	 */
	public Object retrieve()
	{
		// FALSE until an end tag parses successfully.
		return this.boolValue_ ;       
	}    
}
