package com.renvetro.tcmt.fox.domain.xml;

import com.renvetro.tcmt.fox.domain.trade.TradeType;
import com.renvetro.tcmt.fox.domain.trade.TradeTypeStatus;
import com.renvetro.tcmt.fox.domain.trade.TypeStatus;
import com.renvetro.tcmt.fox.util.xml.DelegatingHandler;
import com.renvetro.tcmt.fox.util.xml.SaxIntegerHandler;
import com.renvetro.tcmt.fox.util.xml.SaxObjectHandler;

import java.util.HashMap;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * This class generates a TradeTypeStatus out of the xml string. It delegates
 * to handlers for TradeType, TypeStatus and BlockTradeId.
 */
public class SaxTradeTypeStatusHandler extends DelegatingHandler implements
        SaxObjectHandler {

    // These 2 variables contain the built value and the values loaded so far
    private TradeTypeStatus values_;
    /**
     * Maps each child's root tag to the value its handler retrieved. It is cleared at each new
     * root element.
     */
    private Map loaded_;

    // This variable holds the Object that is currently parsing the xml stream
    private SaxObjectHandler currentHandler_ = null;

    // This variable holds the list of known Handlers
    private Map handlers_ = new java.util.HashMap();

    /**
     * Registration is keyed by root tag, and startElement looks handlers up by the exact element
     * name. Child tag case must therefore match here, although the root tag's case need not.
     */
    private void addHandler(SaxObjectHandler handler) {
        handlers_.put(handler.getRootTag(), handler);
    }

    public SaxTradeTypeStatusHandler(String root_tag) {
        super(root_tag);
        // build a list of Handlers that this particular handler will know about
        addHandler(new SaxTypeHandler("TradeType"));
        addHandler(new SaxTypeHandler("TypeStatus"));
        addHandler(new SaxIntegerHandler("BlockTradeId"));
        loaded_ = new HashMap();
    }

    public SaxTradeTypeStatusHandler() {
        // build a list of Handlers that this particular handler will know about
        addHandler(new SaxTypeHandler("TradeType"));
        addHandler(new SaxTypeHandler("TypeStatus"));
        addHandler(new SaxIntegerHandler("BlockTradeId"));
        loaded_ = new HashMap();
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.xml.sax.ContentHandler#startElement(java.lang.String,
     * java.lang.String, java.lang.String,
     * org.xml.sax.Attributes)
     */

    public void startElement(String namespaceURI, String lName, // local name
            String qName, // qualified name
            Attributes attrs) throws SAXException {

        String name = lName; // without namespaces, lName is empty

        // Use the qualified name instead if lName is empty
        if (name.equals("")) {
            name = qName;
        }

        // is this a new trade type status element
        if (name.equalsIgnoreCase(getRootTag())) {
            values_ = null;
            // Handlers are shared across root elements, so only the loaded values are reset.
            loaded_.clear();
        } else {
            // not a new trade type status element so create a new Handler if required
            if (currentHandler_ == null) {

                // Only the outermost child element selects a handler. Deeper elements inside it
                // are forwarded to that same handler while it is current.
                SaxObjectHandler handler = (SaxObjectHandler) (handlers_
                        .get(name));

                // the tag passed in by the xml string is not a valid field
                if (handler == null) {
                    throw new SAXException("Could not find " + name
                            + " in the request");
                }
                // ok so process the tag, so assign it to a Handler,
                // process the rest of the stream on the xml, until the
                // tag is closed
                currentHandler_ = handler;
                setSubHandler((DefaultHandler) handler);
                subHandlerStartElement(namespaceURI, lName, qName, attrs);

            }
            // a handler for this element already exists, so just delegate
            else {
                subHandlerStartElement(namespaceURI, lName, qName, attrs);
            }
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.xml.sax.ContentHandler#characters(char[], int, int)
     */

    public void characters(char ch[], int start, int length)
            throws SAXException {
        subHandlerCharacters(ch, start, length);

    }

    /*
     * (non-Javadoc)
     * 
     * @see org.xml.sax.ContentHandler#endElement(java.lang.String,
     * java.lang.String, java.lang.String)
     */

    public void endElement(String namespaceURI, String lName, // local name
            String qName) throws SAXException {

        String name = lName; // without namespaces, lName is empty

        // Use the qualified name instead if lName is empty
        if (name.equals("")) {
            name = qName;
        }

        // end is called for a child tag
        if (!(name.equalsIgnoreCase(getRootTag()))) {
            // does a handler exists to handle this field
            if (currentHandler_ != null) {
                // Forwarded first so the child sees its own end tag before its value is retrieved.
                subHandlerEndElement(namespaceURI, lName, qName);
                // we need to test to check if this handler is finished
                // and done
                if (name.equalsIgnoreCase(currentHandler_.getRootTag())) {
                    Object o = currentHandler_.retrieve();
                    loaded_.put(currentHandler_.getRootTag(), o);
                    currentHandler_ = null;
                }
            }
        }
        // the tag has to processed here so that the object TradeTypeStatus
        // can be prepared
        else {
            // BlockTradeId is optional and defaults to 0. TradeType and TypeStatus are passed as
            // null when absent.
            if (loaded_.containsKey("BlockTradeId")) {

                values_ = new TradeTypeStatus((TradeType) (loaded_
                        .get("TradeType")), (TypeStatus) (loaded_
                        .get("TypeStatus")), ((Integer) (loaded_
                        .get("BlockTradeId"))).intValue());

            } else {
                values_ = new TradeTypeStatus((TradeType) (loaded_
                        .get("TradeType")), (TypeStatus) (loaded_
                        .get("TypeStatus")), 0);
            }
        }
    }

    public Object retrieve() {
        return values_;
    }
}
