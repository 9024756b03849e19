package com.renvetro.tcmt.fox.util.xml;

import java.util.HashMap;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads a fixed set of header fields, each through its own string or boolean handler, into a map
 * keyed by tag.
 */
public class SaxHeaderHandler extends DelegatingHandler implements SaxObjectHandler {
    private SaxObjectHandler currentHandler_ = null;
    private Map handlers_ = new HashMap();
    /**
     * Keys are the exact registered spellings. Lookup in startElement is case sensitive, so
     * "fromsystem" is rejected even though end tags compare without case.
     */
    private void addHandler(SaxObjectHandler handler) {
        this.handlers_.put(handler.getRootTag(), handler);
    }
    /**
     * Created once per instance and never cleared, so a reused handler keeps values from earlier
     * parses.
     */
    private Map loaded_;

    public SaxHeaderHandler(String root_tag) {
        super(root_tag);
        // Both constructors register the same six fields; a new field has to be added to both.
        this.addHandler(new SaxStringHandler("FromSystem"));
        this.addHandler(new SaxStringHandler("ToSystem"));
        this.addHandler(new SaxStringHandler("TransactionId"));
        this.addHandler(new SaxBooleanHandler("ReplyRequired"));
        this.addHandler(new SaxBooleanHandler("TrackingRequired"));
        this.addHandler(new SaxStringHandler("RFQId"));
        this.loaded_ = new HashMap();
    }

    public SaxHeaderHandler() {
        super();
        this.addHandler(new SaxStringHandler("FromSystem"));
        this.addHandler(new SaxStringHandler("ToSystem"));
        this.addHandler(new SaxStringHandler("TransactionId"));
        this.addHandler(new SaxBooleanHandler("ReplyRequired"));
        this.addHandler(new SaxBooleanHandler("TrackingRequired"));
        this.addHandler(new SaxStringHandler("RFQId"));
        this.loaded_ = new HashMap();
    }
    /**
     * Event handling text parsing event; passes the text to the current sub handler.
     *
     * @param chars the characters
     * @param start the start position in the character array
     * @param length the number of characters to use from the character array
     */
    public void characters(char[] chars, int start, int length) throws SAXException
    {
        this.subHandlerCharacters(chars, start, length);
    }

    /**
     * Event handling of occurence of a start tag. <br>
     * Looks up the handler registered for the tag and delegates to it.
     *
     * @param namespaceURI XML namespace URI
     * @param lName start tag name or local
     * @param qName fully qualified tag or blank string
     * @param attrs any attributes associated with the tag.
     */
    public void startElement(String namespaceURI, String lName, String qName,
            Attributes attrs) throws SAXException
            {
        String name = lName;
        if(name.equals("")) {
            name = qName;
        }
        if (!name.equalsIgnoreCase(this.getRootTag())) {
            if (this.currentHandler_==null) {
                // One handler instance serves each field, so a repeated tag reuses it and its
                // later value overwrites the earlier one.
                SaxObjectHandler handler = (SaxObjectHandler)this.handlers_.get(name);
                if(handler==null) {
                    // Any tag outside the six registered fields aborts the whole parse.
                    throw new SAXException("Could not find " + name + " in the request");
                }
                this.currentHandler_ = handler;
                this.setSubHandler((DefaultHandler)handler);
                this.subHandlerStartElement(namespaceURI, lName, qName, attrs);
            } else {
                this.subHandlerStartElement(namespaceURI, lName, qName, attrs);
            }

        }

            }

    /**
     * Event handling of the occurence of an end tag. Stores the value of
     * the current sub handler once its tag ends.
     *
     * @param namespaceURI XML namespace URI
     * @param lName start tag name or local
     * @param qName fully qualified tag or blank string
     */
    public void endElement(String namespaceURI, String lName, String qName)
        throws SAXException
        {
        String name = lName;
        if(name.equals("")) {
            name = qName;
        }
        if (!name.equalsIgnoreCase(this.getRootTag())) {
            if(this.currentHandler_!=null) {
                this.subHandlerEndElement(namespaceURI, lName, qName);
                // The value is taken only after the sub handler has seen its own end tag.
                if(name.equalsIgnoreCase(this.currentHandler_.getRootTag())) {
                    Object o = this.currentHandler_.retrieve();
                    if(name.equalsIgnoreCase("FromSystem")) {
                    }
                    // The map key is the registered spelling, whatever case the document used.
                    this.loaded_.put(this.currentHandler_.getRootTag(), o);
                    this.currentHandler_ = null;
                }
            }
        } else {
            if(name.equalsIgnoreCase(this.getRootTag())) {
            }
        }
        }



    /**
     * Returns the loaded header values keyed by tag.
     *
     */
    public Object retrieve()
    {
        // The live map is returned, not a copy.
        return this.loaded_;
    }

}
