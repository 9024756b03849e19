package com.renvetro.tcmt.fox.util.xml;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Error handler for validating parsers: errors and fatal errors end the parse,
 * warnings are ignored.
 */
public class ParsingErrorHandler implements ErrorHandler {

    public void warning(SAXParseException exception) throws SAXException {
    }

    /**
     * Rethrowing makes validation errors end the parse just as fatal errors do; warnings are
     * dropped silently.
     */
    public void error(SAXParseException exception) throws SAXException {
	throw exception;
    }

    public void fatalError(SAXParseException exception) throws SAXException {
	throw exception;
    }
}
