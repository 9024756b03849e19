/*
 * Collects the children of an RFQ state element and, on retrieve, turns them into an RFQState.
 * Each child is handed to a handler from SaxHandlerFactory, and its retrieved value is converted
 * into one of five fields when that child closes.
 */
package com.renvetro.tcmt.fox.domain.xml;

import com.renvetro.tcmt.fox.domain.rfq.RFQState;
import com.renvetro.tcmt.fox.domain.rfq.RFQStateType;
import com.renvetro.tcmt.fox.util.xml.DelegatingHandler;
import com.renvetro.tcmt.fox.util.xml.SaxObjectHandler;

import java.util.Date;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class SaxRFQStateHandler extends DelegatingHandler implements SaxObjectHandler {
    private RFQState rfqState_ = null;
    /**
     * Non-null only while a child element is open.
     */
    private SaxObjectHandler currentHandler_ = null;
    private int actionId_;
    private RFQStateType stateType_;
    private String user_;
    private Date actionTime_;
    private String notes_;

    public SaxRFQStateHandler(String root_tag) {
        super(root_tag);
    }

    public SaxRFQStateHandler() {}

    public void startElement(String namespaceURI, String lName, String qName, Attributes attrs) throws SAXException {

        // if there is a root tag we will ignore its elements.
        String name = lName; // element name
        if (name.equals(""))
            name = qName; // namespaceAware= false

        // The root's start tag is skipped.
        if (!name.equalsIgnoreCase(this.getRootTag())) {
            // something to pass on.
            if (currentHandler_ == null) {
                SaxObjectHandler handler = SaxHandlerFactory.getSaxHandler(name);
                if (handler == null) {
                    throw new SAXException(new StringBuffer().append("Could not find ").append(name).append(
                    " in the request").toString());
                } else {
                    currentHandler_ = handler;
                    setSubHandler((DefaultHandler) handler);
                    subHandlerStartElement(namespaceURI, lName, qName, attrs);
                }
            } else {
                subHandlerStartElement(namespaceURI, lName, qName, attrs);
            }
        }
    }

    public void characters(char ch[], int start, int length) throws SAXException {
        subHandlerCharacters(ch, start, length);
    }

    public void endElement(String namespaceURI, String lName, String qName) throws SAXException {

        // if there is a root tag we will ignore its elements.
        String name = lName; // element name
        if (name.equals(""))
            name = qName; // namespaceAware= false

        // The root's end tag, and end tags seen with no child open, are ignored.
        if (!name.equalsIgnoreCase(getRootTag()) && currentHandler_ != null) {
            subHandlerEndElement(namespaceURI, lName, qName);

            if (name.equalsIgnoreCase(currentHandler_.getRootTag())) {
                Object o = currentHandler_.retrieve();
                // The state type arrives as a string and is turned into RFQStateType; Notes and
                // User go through toString; ActionId must come back as an Integer, or the cast
                // fails.
                if (name.equalsIgnoreCase("RFQStateType")) {
                    stateType_ = RFQStateType.type((String) o);
                } else if (name.equalsIgnoreCase("ActionTime")) {
                    actionTime_ = (Date) o;
                } else if (name.equalsIgnoreCase("Notes")) {
                    notes_ = o.toString();
                } else if (name.equalsIgnoreCase("User")) {
                    user_ = o.toString();
                } else if (name.equalsIgnoreCase("ActionId")) {
                    actionId_ = ((Integer) o).intValue();
                }
                // Resetting the handler lets the next sibling pick its own handler.
                currentHandler_ = null;
            }
        }
    }

    /**
     * Builds a new RFQState on every call from whatever fields are set; called before any
     * children, it yields nulls and an actionId of 0.
     */
    public Object retrieve() {
        rfqState_ = new RFQState(actionId_, stateType_, user_, actionTime_, notes_);
        return rfqState_;
    }

}
