package com.renvetro.tcmt.fox.util.xml;

import com.renvetro.tcmt.fox.domain.xml.SaxDigitalAdjustmentHandler;

import java.util.HashMap;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads the pricing context fields into a map that is rebuilt each time the root tag starts.
 */
public class SaxPricingContextHandler extends DelegatingHandler implements SaxObjectHandler {
    private SaxObjectHandler currentHandler_ = null;
    private Map handlers_ = new HashMap();
    private void addHandler(SaxObjectHandler handler) {
        this.handlers_.put(handler.getRootTag(), handler);
    }
    private Map values_;  

    public SaxPricingContextHandler(String root_tag) {
        super(root_tag);
        this.addHandler(new SaxStringHandler("method"));
        this.addHandler(new SaxBooleanHandler("twoway"));
        this.addHandler(new SaxBooleanHandler("smile"));
        this.addHandler(new SaxDigitalAdjustmentHandler("digitaladjustment"));
        // values_ stays null until the root tag starts; endElement or retrieve before that throws
        // NullPointerException.
        this.values_ = null;
    }

    public SaxPricingContextHandler() {
        super();
        this.addHandler(new SaxStringHandler("method"));
        this.addHandler(new SaxBooleanHandler("twoway"));
        this.addHandler(new SaxBooleanHandler("smile"));
        this.addHandler(new SaxDigitalAdjustmentHandler("digitaladjustment"));
        this.values_ = null;
    }
    
   
    /**
     * Event handling text parsing event; passes the text to the current sub handler.
     *
     * @param chars the characters
     * @param start the start position in the character array
     * @param length the number of characters to use from the character array
     */
    public void characters(char[] chars, int start, int length) throws SAXException {
        this.subHandlerCharacters(chars, start, length);
    }

    /**
     * Event handling of occurence of a start tag. <br>
     * Resets the values on the root tag, otherwise delegates to the handler
     * registered for the tag.
     *
     * @param namespaceURI XML namespace URI
     * @param lName start tag name or local
     * @param qName fully qualified tag or blank string
     * @param attrs any attributes associated with the tag.
     */
    public void startElement(String namespaceURI, String lName, String qName, Attributes attrs) throws SAXException {
        String name = lName;
        if(name.equals("")) {
            name = qName;
        }
        if (name.equalsIgnoreCase(this.getRootTag())) {
            // A fresh map for each context, so values do not carry over. The sub handler instances
            // are shared, though.
            this.values_ = new HashMap();
        } else {
	        if (this.currentHandler_==null) {
	            // Lookup is case sensitive against the lowercase registered names; any other tag
	            // aborts the parse.
	            SaxObjectHandler handler = (SaxObjectHandler)this.handlers_.get(name);
	            if(handler==null) {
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
     * the current sub handler once its tag ends; only ECODE and ACODE are
     * accepted as price method.
     *
     * @param namespaceURI XML namespace URI
     * @param lName start tag name or local
     * @param qName fully qualified tag or blank string
     */
    public void endElement(String namespaceURI, String lName, String qName) throws SAXException {
        String name = lName;
        if(name.equals("")) {
            name = qName;
        }
        // The root end tag does nothing, and the values stay until the next root start.
        if (!name.equalsIgnoreCase(this.getRootTag())) {
	        if(this.currentHandler_!=null) {
	            this.subHandlerEndElement(namespaceURI, lName, qName);
	            if(name.equalsIgnoreCase(this.currentHandler_.getRootTag())) {
	                Object o = this.currentHandler_.retrieve();
					if (name.equalsIgnoreCase("method")) {
						// The cast expects the method handler to return a String. The match is
						// exact and case sensitive, so "ecode" is rejected even though tag names
						// are compared without case.
						if (((String) o).equals("ECODE")) {
							this.values_.put(this.currentHandler_.getRootTag(), o);
						} else if (((String) o).equals("ACODE")) {
							this.values_.put(this.currentHandler_.getRootTag(), o);
						} else {
							throw new SAXException(getRootTag() + " Invalid Price Method specified.");
						}
	                }
	                // Only registered tags get this far, so each one is stored under its
	                // registered key.
	                if(name.equalsIgnoreCase("twoway")) {
	                    this.values_.put(this.currentHandler_.getRootTag(), o);
				    }
	                if(name.equalsIgnoreCase("smile")) {
	                    this.values_.put(this.currentHandler_.getRootTag(), o);
				    }
	                if(name.equalsIgnoreCase("digitaladjustment")) {
	                    this.values_.put(this.currentHandler_.getRootTag(), o);
				    }
	                // Released after any registered tag ends, so the next sibling is looked up
	                // again.
	                this.currentHandler_ = null;
				}
			}
		} 
	}



    /**
     * Returns the loaded pricing context values keyed by tag.
     *
     */
	public Object retrieve() {
	    // Prints the whole map on every call.
	    System.out.println(new StringBuffer()
	            .append("End of Pricing Context:")
	            .append(this.values_.toString())
	            .toString());
		return this.values_;
	}

}
