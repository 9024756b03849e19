package com.renvetro.tcmt.fox.util.xml;

import java.util.HashMap;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Handler for creating a map of string objects.
 */
public class MapHandler extends DelegatingHandler
{
	/** the root xml tag. */
	private final String ROOT;

	/** the xml tag for map entries. */
	private final String ENTRY_TAG;

	/** the key string handler for each of the entries. */
	private final KeyToStringHandler entry_;
	
	/** the map that is returned. */
	private Map stringMap_ = new HashMap();

	/**
	 * constructor used to set the formatting of the xml tags for the map.
	 *
	 * @param root the root tag.
	 * @param entryTag the entry tag.
	 * @param entryKeyTag the entries key tag.
	 * @param entryValueTag the entries value tag.
	 */
	public MapHandler(String root, String entryTag, String entryKeyTag, String entryValueTag)
    {
		ROOT = root;
		ENTRY_TAG = entryTag;
		// Each entry tag is the entry handler's root, so every entry start resets the previous key
		// and value.
		entry_ = new KeyToStringHandler(entryTag, entryKeyTag, entryValueTag);
    }

	/**
	 * relays start element calls to the map entry sub-creator.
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

		if (name.equals(""))
		{
			name = qName;
		}

		// A fresh map replaces the old one instead of clearing it, so a map already handed out by
		// getMap is left as it was.
		if (name.equalsIgnoreCase(ROOT))
		{
		   stringMap_ = new HashMap();
		   return;
		}
		else if (name.equalsIgnoreCase(ENTRY_TAG))
		{
		   // Set before the relay below so the entry handler sees its root tag and resets.
		   setSubHandler(entry_);
		}

		// Tags inside an entry go to the entry handler; before the first entry none is set and
		// they are dropped.
		subHandlerStartElement(namespaceURI, lName, qName, attrs);
	}

	/**
	 * relays character calls to the map entry sub-creator.
	 *
	 * @param chars the characters being parsed.
	 * @param start the start offset for the characters being parsed.
	 * @throws SAXException a problem occurred while parsing the xml.
	 */
	public void characters(char[] chars, int start, int length)
		throws SAXException
	{
		subHandlerCharacters(chars, start, length);
	}

	/**
	 * relays end element calls through to the map entry sub-creator. When the end of a entry tag is
	 * encountered, the parsed object is retrieved and added to the map.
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
			// currently is no additional processing to be performed here.
		}
		else
		{
			// Relayed before reading so the entry handler has finished the entry when its key and
			// value are taken.
			subHandlerEndElement(namespaceURI, lName, qName);

			if (name.equalsIgnoreCase(ENTRY_TAG))
	    	{
		   		// A duplicate key replaces the earlier value; a missing key or value is stored as
		   		// null, which HashMap allows.
		   		stringMap_.put(entry_.getKey(), entry_.getValue());
		    }
		}
	}

	/**
	 * gets the map being created.
	 *
	 * @return the map created.
	 */
	public Map getMap()
	{
		return stringMap_;
	}
}
