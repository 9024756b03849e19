/*
 * Parses a schedule entry element that must contain a FixingDate and a FixingEntry child, each
 * read by a handler registered in this class. Child values are collected in loaded_ under their
 * tags and checked when the root closes. retrieve returns that map itself.
 */
package com.renvetro.tcmt.fox.domain.xml;

import com.renvetro.tcmt.fox.util.xml.DelegatingHandler;
import com.renvetro.tcmt.fox.util.xml.SaxDateHandler;
import com.renvetro.tcmt.fox.util.xml.SaxObjectHandler;

import java.util.HashMap;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class SaxScheduleEntryHandler extends DelegatingHandler implements SaxObjectHandler {

    private SaxObjectHandler currentHandler_ = null;
    /**
     * Created once per instance and never cleared, so keys from an earlier entry still count in
     * the checks below.
     */
    private Map loaded_ = new HashMap();
    private Map handlers_ = new HashMap();

    private void addHandler(SaxObjectHandler handler) {
        handlers_.put(handler.getRootTag(), handler);
    }

    public SaxScheduleEntryHandler(String root_tag) {
        super(root_tag);
        // Dates are read by SaxDateHandler and fixing entries by SaxFixingEntryHandler, each keyed
        // by its tag.
        this.addHandler(new SaxDateHandler("FixingDate"));
        this.addHandler(new SaxFixingEntryHandler("FixingEntry"));
    }

    public SaxScheduleEntryHandler() {
        this.addHandler(new SaxDateHandler("FixingDate"));
        this.addHandler(new SaxFixingEntryHandler("FixingEntry"));
    }

    public void startElement(String namespaceURI, String lName, String qName, Attributes attrs) throws SAXException {
        // if there is a root tag we will ignore its elements.
        String name = lName; // element name
        if (name.equals(""))
            name = qName; // namespaceAware= false
        // The root's start tag is ignored, so no state is reset between entries.
        if (!name.equalsIgnoreCase(this.getRootTag())) {
            // something to pass on.
            if (currentHandler_ == null) {
                SaxObjectHandler handler = (SaxObjectHandler) handlers_.get(name);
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

        if (name.equalsIgnoreCase(getRootTag()) || currentHandler_ == null) {
            if (name.equalsIgnoreCase(getRootTag())) {
                // FixingDate is checked first; for root tag "Entry" with no date the message is
                // "Entry: Invalid Schedule Entry - Entry No Fixing Date Supplied.".
                if (!loaded_.containsKey("FixingDate")) {
                    throw new SAXException(new StringBuffer().append(this.getRootTag()).append(": Invalid Schedule Entry - ").append(getRootTag()).append(" No Fixing Date Supplied.").toString());
                } else if (!loaded_.containsKey("FixingEntry")) {
                    throw new SAXException(new StringBuffer().append(this.getRootTag()).append(": Invalid Schedule Entry - ").append(getRootTag()).append(" No Fixing Entry Supplied.").toString());
                }
            }
        } else {
            subHandlerEndElement(namespaceURI, lName, qName);

            if (name.equalsIgnoreCase(currentHandler_.getRootTag())) {
                Object o = currentHandler_.retrieve();
                // The value is stored under the handler's root tag, the key the checks above look
                // for.
                loaded_.put(currentHandler_.getRootTag(), o);
                currentHandler_ = null;
            }
        }
    }

    /**
     * Returns the field itself, not a copy, so later parsing with this instance changes a map
     * already handed out.
     */
    public Object retrieve() {
        return loaded_;
    }
}
