package com.renvetro.tcmt.fox.domain.xml;

import com.renvetro.tcmt.fox.util.xml.DelegatingHandler;
import com.renvetro.tcmt.fox.util.xml.SaxObjectHandler;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * This class generates a List of TraderInstruments out of the xml string.
 * Each child element is parsed by the handler from the SaxHandlerFactory.
 */

public class SaxTraderInstrumentsHandler extends DelegatingHandler implements SaxObjectHandler {

    // This variable contains the values loaded so
    // far
    private List traderInstruments_ = null;

    // This variable holds the Object that is currently parsing the xml
    // stream
    private SaxObjectHandler currentHandler_ = null;

    public SaxTraderInstrumentsHandler(String root_tag) {
        super(root_tag);

    }

    public SaxTraderInstrumentsHandler() {
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.xml.sax.ContentHandler#startElement(java.lang.String,
     *      java.lang.String, java.lang.String, org.xml.sax.Attributes)
     */

    public void startElement(String namespaceURI, String lName, // local
            // name
            String qName, // qualified name
            Attributes attrs) throws SAXException {

        String name = lName; // without namespaces, lName is empty

        // Use the qualified name instead if lName is empty
        if (name.equals(""))
            name = qName;

        // is this a new trader instruments element
        if (name.equalsIgnoreCase(getRootTag())) {

            // A fresh list per root element, so values from earlier elements are not carried over.
            // Before the first root start tag, retrieve returns null.
            traderInstruments_ = new ArrayList();
        } else {

            // not a new trader instruments element
            // so create a new Handler if required
            if (currentHandler_ == null) {

                // get the handler for the named tag from the
                // factory
                SaxObjectHandler handler = SaxHandlerFactory
                        .getSaxHandler(name);

                // the tag passed in by the xml string is not a valid
                // field
                if (handler == null) {
                    // Any element name without a handler in SaxHandlerFactory fails the parse, so
                    // every instrument element type must be registered there.
                    throw new SAXException("Could not find " + name
                            + " in the request");
                }
                // ok so process the tag
                // so assign it to a Handler
                // and process the rest of the stream on the xml,
                // until the tag is closed

                currentHandler_ = handler;
                setSubHandler((DefaultHandler) handler);
                subHandlerStartElement(namespaceURI, lName, qName,
                        attrs);
            }

            // a handler for this element already exists
            // so just delegate
            else {
                subHandlerStartElement(namespaceURI, lName, qName,
                        attrs);
            }
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.xml.sax.ContentHandler#characters(char[], int, int)
     */

    public void characters(char[] ch, int start, int length)
            throws SAXException {
        subHandlerCharacters(ch, start, length);

    }

    /*
     * (non-Javadoc)
     * 
     * @see org.xml.sax.ContentHandler#endElement(java.lang.String,
     *      java.lang.String, java.lang.String)
     */

    public void endElement(String namespaceURI, String lName, // local name
            String qName) throws SAXException {

        String name = lName; // without namespaces, lName is empty

        // Use the qualified name instead if lName is empty
        if (name.equals(""))
            name = qName;

        // end is called for a child tag
        if (!name.equalsIgnoreCase(getRootTag())) {

            // does a handler exists to handle this field
            if (currentHandler_ != null) {

                // Forwarded first so the child can complete its value before it is retrieved.
                // Nested end tags reach the child without ending it.
                subHandlerEndElement(namespaceURI, lName, qName);

                // we need to test to check if this handler is finished
                // and done
                if (name.equalsIgnoreCase(currentHandler_.getRootTag())) {

                    // Instruments are appended in document order and duplicates are kept. The root
                    // end tag adds nothing, so the list is complete once that tag has been seen.
                    Object o = currentHandler_.retrieve();

                    // add the loaded instrument to the list

                    traderInstruments_.add(o);

                    currentHandler_ = null;
                }
            }
        }
    }

    /**
     * Returns the list being filled, not a copy.
     */
    public Object retrieve() {
        return traderInstruments_;
    }

}
