/*
 * Base for SAX1 DocumentHandler implementations: the document-level callbacks do nothing, and
 * subclasses supply the element and text callbacks plus getParsedObject() to hand back what they
 * built.
 */
package com.renvetro.tcmt.fox.util.xml;

import org.xml.sax.AttributeList;
import org.xml.sax.DocumentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public abstract class SimpleDocumentHandler implements DocumentHandler  {

    public void startDocument() throws SAXException { }
    public void endDocument() throws SAXException { }
    public void ignorableWhitespace(char[] chars, int start, int length) throws SAXException { }
    public void processingInstruction(String target, String data) throws SAXException { }
    public void setDocumentLocator(Locator locator) { }

    abstract public void startElement(String name, AttributeList attrs) throws SAXException;
    abstract public void characters(char[] chars, int start, int length) throws SAXException;
    abstract public void endElement(String name) throws SAXException;

    abstract public  Object getParsedObject();

    // ErrorHandler methods
    public void fatalError( SAXParseException ex ) throws SAXParseException {    throw ex;  }
    /**
     * Warnings are rethrown like errors, so any problem reported to these methods ends the parse.
     */
    public void error(SAXParseException ex) throws SAXParseException {    throw ex;  }
    public void warning(SAXParseException ex) throws SAXParseException {    throw ex; }

}
