/*
 * Collects an element's text as one string: the root start tag resets it, every characters call
 * appends to it, and retrieve() returns it, or null if no text arrived.
 */
package com.renvetro.tcmt.fox.util.xml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SaxStringHandler extends SaxAbstractHandler {

    private String text_ = null;

    public SaxStringHandler(){
        super();
    }

    public SaxStringHandler(String root_tag){
        super(root_tag);
    }

    public void startElement(String namespaceURI, String lName, String qName,  Attributes attrs) throws SAXException {
	String parsingTag = lName; // element name without namespace prefix
	if (parsingTag.equals("")) {
	    parsingTag = qName; // element name with namespace prefix
	}
	if (parsingTag.equalsIgnoreCase(getRootTag())) {
	    text_ = null;
	}
    }

    public void characters (char chars[], int start, int length) throws SAXException {
	// SAX may split one text node over several calls, so chunks are joined, e.g. "12" then ".5"
	// gives "12.5"; text of nested elements is appended too.
	text_ = (text_ == null) ? new String(chars, start, length) : text_ + new String(chars, start, length);
    }

    public void endElement(String namespaceURI, String lName, String qName) throws SAXException {
    }

    public Object retrieve() {
	return text_;
    }
}
