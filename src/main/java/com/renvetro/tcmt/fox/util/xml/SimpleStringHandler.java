/*
 * Captures the text directly inside elements whose name matches tagName_, ignoring case;
 * getString() returns it after parsing, or null if no such element carried text.
 */
package com.renvetro.tcmt.fox.util.xml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class SimpleStringHandler extends DefaultHandler {
    private final String tagName_;
    /**
     * Name of the element now open, reset to empty by every end tag, so text after a nested child
     * closes is lost: <Price>1<x/>2</Price> yields 1.
     */
    private String parsingTag_;
    private StringBuffer tagString_;

    public SimpleStringHandler(String tagName) {
        tagName_ = tagName;
    }

    public void startElement(String namespaceURI, String lName, String qName,  Attributes attrs) throws SAXException {
	parsingTag_ = lName; // element name without namespace prefix
	if (parsingTag_.equals("")) {
	    parsingTag_ = qName; // element name with namespace prefix
	}
	if (parsingTag_.equalsIgnoreCase(tagName_)) {
	    // A later element with the same name discards earlier text, so the last occurrence wins.
	    tagString_ = null;
	}
    }

    public void characters (char chars[], int start, int length) throws SAXException {
	if (parsingTag_.equalsIgnoreCase(tagName_)) {
	    if (tagString_ == null)
		tagString_ = new StringBuffer();
	    tagString_.append(new String(chars, start, length));
	}
    }

    public void endElement(String namespaceURI, String lName, String qName) throws SAXException {
	parsingTag_ = "";
    }

    public String getString() {
	return (tagString_ == null) ? null : tagString_.toString();
    }

}
