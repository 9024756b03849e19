package com.renvetro.tcmt.fox.util.xml;

import java.net.URL;

import org.apache.xerces.parsers.SAXParser;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;

/**
 * Factory creator class for creating Xerces SAXParser, "singleton" creator
 */
public class ValidatingSAXParserFactory {
    private static ValidatingSAXParserFactory factory = new ValidatingSAXParserFactory();
    private CachingEntityResolver entityResolver;
    private ParsingErrorHandler errorHandler;

    /**
     * All parsers share one resolver, so this repository URL applies to parsers created before and
     * after the call.
     */
    public static void initialise(URL dtdRepository) {
	factory.init(dtdRepository);
    }

    public static ValidatingSAXParserFactory getFactory() {
	return factory;
    }

    private ValidatingSAXParserFactory() {
	entityResolver = new CachingEntityResolver();
	errorHandler = new ParsingErrorHandler();
    }

    private void init(URL dtdRepository) {
	entityResolver.initialise(dtdRepository, dtdRepository);
    }

    /**
     * returns a SAXParser with a predetermined set of setters / methods applied
     * - including the CachingEntityResolver and ParsingErrorHandler
     * @return SAXParser to use for parsing xml
     */
    public SAXParser createParser() {
	// Each call returns a new parser, but all of them share the single resolver and error handler.
	SAXParser parser = new SAXParser();
	parser.setEntityResolver(entityResolver);
	parser.setErrorHandler(errorHandler);
	// If validation cannot be enabled, the trace is printed and the parser is still returned
	// without validation.
	try {
	    parser.setFeature("http://xml.org/sax/features/validation", true);
	}
	catch(SAXNotSupportedException ex)  {
	    ex.printStackTrace();
	}
	catch(SAXNotRecognizedException ex) {
	    ex.printStackTrace();
	}
	return parser;
    }
}
