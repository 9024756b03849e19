/*
 * Builds a pricing request from SAX events by handing each child element to a handler that
 * SaxHandlerFactory picks by element name, forwarding every nested event to it until its own root
 * tag closes. Objects from PriceableInstrument elements pile up in a list, and the result of a
 * Scenario element is kept under its own key. retrieve() returns one map holding both, with the
 * list under PricingRequest.
 */
package com.renvetro.tcmt.fox.util.xml;

import com.renvetro.tcmt.fox.domain.xml.SaxHandlerFactory;

import java.util.ArrayList;
import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class SaxPricingRequestHandler extends DelegatingHandler implements SaxObjectHandler {
    /**
     * Non-null only between the start and end of the child it was chosen for; null means the next
     * start tag picks a new handler.
     */
    private SaxObjectHandler currentHandler_ = null;
    private ArrayList objList = new ArrayList();
    private HashMap objHash = new HashMap();

    public SaxPricingRequestHandler(String root_tag) {
        super(root_tag);
    }

    public SaxPricingRequestHandler() {
        super();
    }

    public void startElement(String namespaceURI, String lName, String qName, Attributes attrs) throws SAXException {
        String name = lName; // element name without namespace prefix
        if (name.equals("")) {
            name = qName; // element name with namespace prefix
        }
        // Opening the root tag empties the instrument list so a reused handler starts fresh, but
        // objHash keeps any earlier Scenario entry.
        if (name.equalsIgnoreCase(getRootTag())) {
            // ignore this tag
            objList.clear();
        } else if (currentHandler_ == null) {
            SaxObjectHandler handler = SaxHandlerFactory.getSaxHandler(name);
            // Elements the factory has no handler for are skipped, and their children are then
            // tried against the factory one by one.
            if (handler != null) {
                currentHandler_ = handler;
                setSubHandler((DefaultHandler) handler);
                subHandlerStartElement(namespaceURI, lName, qName, attrs);
            }
        } else {
            // pass on the sax event to the delegating handler
            subHandlerStartElement(namespaceURI, lName, qName, attrs);
        }
    }

    public void characters(char[] chars, int start, int length) throws SAXException {
        // pass on sax events to moving responsibility for processing
        subHandlerCharacters(chars, start, length);
    }

    public void endElement(String namespaceURI, String lName, String qName) throws SAXException {
        String name = lName; // element name without namespace prefix
        if (name.equals("")) {
            name = qName; // element name with namespace prefix
        }
        if (!(name.equalsIgnoreCase(getRootTag())) && currentHandler_ != null) {
            subHandlerEndElement(namespaceURI, lName, qName);
            // A Scenario end tag stores the active handler's result at that moment, whether
            // Scenario is that handler's root or nested inside it; a later Scenario overwrites it.
            if (name.equalsIgnoreCase("Scenario")) {
                objHash.put("Scenario", currentHandler_.retrieve());
            }
            if (name.equalsIgnoreCase(currentHandler_.getRootTag())) {
                Object o = currentHandler_.retrieve();
                if (name.equalsIgnoreCase("PriceableInstrument")) {
                   objList.add(o);
                }
                currentHandler_ = null;
            }
        }
    }

    public Object retrieve() {
        objHash.put("PricingRequest", objList);
        return objHash;
    }
}
