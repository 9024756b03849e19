package com.renvetro.tcmt.fox.domain.xml;

import com.renvetro.tcmt.fox.util.xml.DelegatingHandler;
import com.renvetro.tcmt.fox.util.xml.SaxObjectHandler;

import java.util.HashMap;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * This class is used to translate a xml to a Valuation, held as a map of
 * the child tag names to their loaded values.
 */
public class SaxValuationHandler extends DelegatingHandler implements SaxObjectHandler {

	private Map loaded_ = new HashMap();
	private Map values_ = null;
    
    // This variable holds the Object that is currently parsing the xml stream
    private SaxObjectHandler currentHandler_ = null;  
    
    public SaxValuationHandler (String root_tag) {
    	super(root_tag);
    }
    
    public SaxValuationHandler () {
    }
    
    /*
     * (non-Javadoc)
     * @see org.xml.sax.ContentHandler#startElement(java.lang.String, java.lang.String, java.lang.String, org.xml.sax.Attributes)
     */
	public void startElement (String namespaceURI,
			String lName, // local name
			String qName, // qualified name
			Attributes attrs) throws SAXException {
	    
	    String name = lName; // without namespaces, lName is empty
	    
	    //Use the qualified name instead if lName is empty
	    if (name.equals("")) name = qName;
	    
	    // is this a new valuation element
	    if (name.equalsIgnoreCase(getRootTag())) {
			// A new map per root element, so a previously retrieved valuation is not changed by a
			// later parse.
			values_ = new HashMap();
	    } else {
	    
		    // not a new valuation element 
		    // so create a new Handler if required 
		    if (currentHandler_ == null) {
		        
				// for the named tag, from the factory get the appropriate
				// handler 
				// the tag passed in by the xml string is not a valid field
				// the handler returns null
				SaxObjectHandler handler = SaxHandlerFactory.getSaxHandler(name);
		        
		        // An unknown child is skipped rather than rejected. No handler becomes current, so
		        // any elements nested inside it are looked up by name one by one.
		        if (handler != null) { 
			        // ok so process the tag 
					// so assign it to a Handler 
					// and process the rest of the stream on the xml, until the tag is closed
		            currentHandler_ = handler;
					
					setSubHandler((DefaultHandler) handler);
					
					subHandlerStartElement(namespaceURI, lName, qName, attrs);
		        }
			} 
		    
		    // a handler for this element already exists
		    // so just delegate 
		    else {
		        subHandlerStartElement(namespaceURI, lName, qName, attrs);
		    }
	    }
	}	

	
    /*
     * (non-Javadoc)
     * @see org.xml.sax.ContentHandler#characters(char[], int, int)
     */
    public void characters(char ch[],
			int start,
			int length)
	throws SAXException {
			subHandlerCharacters(ch, start, length);			
	}
	

    /*
     * (non-Javadoc)
     * @see org.xml.sax.ContentHandler#endElement(java.lang.String, java.lang.String, java.lang.String)
     */
    public void endElement(String namespaceURI,
			String lName, // local name
			String qName
	) throws SAXException {
	
	    String name = lName; // without namespaces, lName is empty
	    
	    //Use the qualified name instead if lName is empty
	    if (name.equals("")) name = qName;
	
	    // end is called for a child tag
		if (!(name.equalsIgnoreCase(this.getRootTag()))) {
		    
			// does a handler exists to handle this field
			if (currentHandler_ != null) {
	            subHandlerEndElement(namespaceURI, lName, qName);
				
	            // we need to test to check if this handler is finished and done
				if (name.equalsIgnoreCase(currentHandler_.getRootTag())) {
					Object o = currentHandler_.retrieve();
					// Keyed by the child's root tag, so a repeated child element keeps only its
					// last value.
					values_.put(currentHandler_.getRootTag(), o);
					
					currentHandler_ = null;
				} 
			} 
	    }
	}
    
    /**
     * Null until the first root start tag.
     */
    public Object retrieve() {
		return values_;
    }
	
}
