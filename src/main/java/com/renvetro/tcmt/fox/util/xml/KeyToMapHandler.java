package com.renvetro.tcmt.fox.util.xml;

import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Class responsible for the parsing of a nested set of information inside xml represent a key and its
 * value map. The format of the xml map is defined when the Handler is.
 */
public class KeyToMapHandler extends DelegatingHandler
{
    /** the root xml tag. */
    private final String ROOT;

    /** the key tag. */
    private final String KEY_TAG;

    /** the map tag. */
    private final String MAP_TAG;

    /** a simple string handler for parsing the key. */
    private final SimpleStringHandler key_;

    /** The map handler to parse the map. */
    private final MapHandler value_;

    /**
     * constructor used to set the formatting of the xml tags for the key value map.
     *
     * @param root_tag the root tag.
     * @param key_tag the key tag.
     * @param map_tag the map tag.
     * @param value_tag the value tag for the map entries.
     * @param value_key_tag the key tag of the map entries.
     * @param value_value_tag the value tag of the map entries.
     */
    public KeyToMapHandler(String root_tag, String key_tag, 
                           String map_tag, String value_tag, 
						   String value_key_tag, String value_value_tag)
    {
        ROOT = root_tag;
        KEY_TAG = key_tag;
        MAP_TAG = map_tag;
        key_ = new SimpleStringHandler(KEY_TAG);
        value_ = new MapHandler(map_tag, value_tag, value_key_tag, value_value_tag);
    }

    /**
     * relays start element calls through to the key and map sub-handlers.
	 *
     * @param namespaceURI the namespace of the tag being parsed. Will be the empty string if namespaces aren't in use.
     * @param lName tag name without any namespace appended.
     * @param qName the qualified name of the tag including the namespace.
     * @param attrs the attributes associated with the tag.
     * @throws SAXException a problem occurred while parsing the xml.
	 */
    public void startElement(String namespaceURI, 
                             String lName, String qName,
                             Attributes attrs)
        throws SAXException
    {
        // SAX gives an empty local name when the parser is not namespace aware, so fall back to
        // the qualified name.
        String name = lName;
        if (name.equals("")) 
        {
        	name = qName;
        }
  
    	// Tag names are compared case-insensitively; the root tag is consumed here and never
    	// relayed.
    	if (name.equalsIgnoreCase(ROOT))
		{
			return;
    	}
		else if (name.equalsIgnoreCase(KEY_TAG))
		{
			// Switching before the relay below lets the key or map handler see its own start tag
			// and reset itself.
			setSubHandler(key_);
    	}
    	else if (name.equalsIgnoreCase(MAP_TAG))
    	{
    		setSubHandler(value_);
    	}

        // Any other tag goes to whichever sub-handler was chosen last; before the first key or map
        // tag none is set and the tag is dropped.
        subHandlerStartElement(namespaceURI, 
                               lName, qName,
                               attrs);
    }

    /**
     * relay character calls through to the sub-handlers.
	 *
	 * @param chars the characters being parsed.
	 * @param start the start offset for the characters being parsed.
	 * @throws SAXException a problem occurred while parsing the xml.
     */
    public void characters(char[] chars, int start, int length)
        throws SAXException
    {
		// The sub-handler is never cleared, so text after the key or map closes, such as
		// whitespace, still reaches it.
		subHandlerCharacters(chars, start, length);
    }

    /**
     * end element calls are relayed through to the map and key sub-handlers.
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
	
		// The root end is not relayed, so the parsed key and map stay readable after the root
		// closes.
		if (name.equalsIgnoreCase(ROOT))
		{
			return;
		}
		else
		{
			subHandlerEndElement(namespaceURI, lName, qName);
		}
    }

	/**
	 * Gets the key being parsed.
	 *
	 * @return the parsed key.
	 */
    public String getKey()
    {
    	return key_.getString();
    }

	/**
	 * gets the map parsed from the xml.
	 *
	 * @return the parsed map.
	 */
    public Map getValue()
    {
        // MapHandler builds a new map on each map start tag, so a map returned earlier keeps its
        // entries.
        return value_.getMap();
    }
}
