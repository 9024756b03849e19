package com.renvetro.tcmt.fox.util.xml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Class responsible for the parsing of a nested set of information inside xml represent a key and its
 * string value. The format of the xml is defined when the Handler is constructed.
 */
public class KeyToStringHandler extends DefaultHandler
{
	/** the root xml tag. */
	private final String ROOT;

	/** the key tag. */
	private final String KEY_TAG;

	/** the value tag. */
	private final String VALUE_TAG;

	/** the key being parsed. */	
	private StringBuffer key_;

	/** the value being parsed. */
	private StringBuffer value_;

	/** the element currently being parsed. */
	private String parsingTag_;

	/**
	 * constructor used to set the formatting of the xml tags for the key value map.
	 *
	 * @param root_tag the root tag.
	 * @param key_tag the key tag.
	 * @param value_tag the value tag for the map entries.
	 */
	public KeyToStringHandler(String root_tag, String key_tag, String value_tag) 
	{
		ROOT = root_tag;
		KEY_TAG = key_tag;
		VALUE_TAG = value_tag;
	}

	/**
	 * sets the parsing tag.
	 *
	 * @param namespaceURI the namespace of the tag being parsed. Will be the empty string if namespaces aren't in use.
	 * @param lName tag name without any namespace appended.
	 * @param qName the qualified name of the tag including the namespace.
	 * @param attrs the attributes associated with the tag.
	 * @throws SAXException a problem occurred while parsing the xml.
	 */
	public void startElement(String namespaceURI, String lName, String qName, Attributes attrs)
		throws SAXException
	{
		// Falls back to the qualified name when the parser is not namespace aware.
		parsingTag_ = lName;

		if (parsingTag_.equals("")) 
		{
			parsingTag_ = qName;
		}

		// Clearing on the entry's root means an entry without a key or value reports null, not the
		// previous entry's text.
		if (parsingTag_.equalsIgnoreCase(ROOT))
		{
			key_ = null;
			value_ = null;
		}
	}

	/**
	 * characters updates either the key or the value string, depending on which it detects being parsed.
	 *
	 * @param chars the characters being parsed.
	 * @param start the start offset for the characters being parsed.
	 * @throws SAXException a problem occurred while parsing the xml.
	 */
	public void characters(char[] chars, int start, int length)
		throws SAXException
	{
		// Expects startElement to have run first; parsingTag_ is null before that.
		if (parsingTag_.equalsIgnoreCase(KEY_TAG))
		{
			if (key_ == null)
			{
				key_ = new StringBuffer();
			}
			// SAX may split one text node across several calls, so text is appended rather than
			// replaced.
			key_.append(new String(chars, start, length));
		}
		else if (parsingTag_.equalsIgnoreCase(VALUE_TAG))
		{
			if (value_ == null)
			{
				value_ = new StringBuffer();
			}
			value_.append(new String(chars, start, length));
		}
	}
	
	/**
	 * Sets the parsing tag to the last tag, eg the root tag.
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

        if (name.equalsIgnoreCase(ROOT))
        {
            // Once the root has closed, no further text is added to the key or value.
            parsingTag_ = "";
        }
        else
        {
        	// Closing the key or value resets the tag to ROOT, so whitespace between elements is
        	// not added to either.
        	parsingTag_ = ROOT;
        }
	}

	/**
	 * gets the key value.
	 *
	 * @return the key value.
	 */
	public String getKey()
	{
	   // An empty key element, such as one with no text, gives no characters call and so reads as
	   // null.
	   return (key_ == null ? null : key_.toString());
	}

	/**
	 * gets the parsed value.
	 *
	 * @return the value parsed.
	 */
	public String getValue()
	{
	   return (value_ == null ? null : value_.toString());
	}
}
