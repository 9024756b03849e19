package com.renvetro.tcmt.fox.util.xml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * The SaxIntegerHandler handles an integer field.
 * 
 */
public class SaxIntegerHandler extends SaxAbstractHandler {
    /** we should accumulate character data to enable doing lookups */
    private StringBuffer text_;

    /** val being built */
    private int number_;

    /**
     * Creates a new SaxIntegerHandler object.
     * 
     */
    public SaxIntegerHandler() {
        super();
    }

    /**
     * Creates a new SaxIntegerHandler object.
     * 
     * @param root_tag the tag handled by this handler
     */
    public SaxIntegerHandler(String root_tag) {
        super(root_tag);
        // text_ stays null until the first start tag; text that arrives before that would throw
        // NullPointerException.
        text_ = null;
        number_ = 0;
    }

    /**
     * Event handling of occurence of a start tag.
     * 
     * @param namespaceURI XML namespace URI
     * @param lName start tag name or local
     * @param qName fully qualified tag or blank string
     * @param attrs any attributes associated with the tag.
     */
    public void startElement(String namespaceURI, String lName, String qName, Attributes attrs)
            throws SAXException {
        String parsingTag = lName; // element name
        // Each start tag, nested or not, throws away the text gathered so far.
        text_ = new StringBuffer();

        // not found, then this is a qualified name but not necessarily a tag
        // from the schema
        if (parsingTag.equals("")) {
            parsingTag = qName;
        }

        // comparing between root tag and parsingElement
        if (parsingTag.equalsIgnoreCase(getRootTag())) {
            text_ = new StringBuffer();
            number_ = 0;
        }
    }

    /**
     * Event handling text parsing event.
     * 
     * @param chars All the string with all xml tags;
     * @param start The start position in the character array.
     * @param length The number of characters to use from the character array.
     */
    public void characters(char[] chars, int start, int length) throws SAXException {
        // A parser may split one text node over several calls, so the pieces are joined.
        text_.append(new String(chars, start, length));
    }

    /**
     * Event handling of occurence of an end tag.
     * 
     * @param namespaceURI XML namespace URI
     * @param lName start tag name or local
     * @param qName fully qualified tag or blank string
     */
    public void endElement(String namespaceURI, String lName, String qName) throws SAXException {
        try {
            // Runs on every end tag. parseInt does not trim: "42" gives 42, but " 42", an empty
            // element or "2147483648" throws.
            number_ = Integer.parseInt(text_.toString());
        } catch (NumberFormatException e) {
            throw new SAXException(getRootTag() + " Unable to parse integer " + text_.toString());
        }
    }

    /**
     * Returns the int no matter what.
     * 
     * @return Object
     */
    public Object retrieve() {
        // Returns 0 if nothing was parsed, and keeps the previous value after a failed parse.
        return new Integer(number_);
    }
}
