package com.renvetro.tcmt.fox.util.xml;

import com.renvetro.tcmt.fox.domain.xml.SaxHandlerFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Delegates each child of the root to a handler looked up by tag name, and gathers the results in
 * the order the children appear.
 */
public class SaxEventTradeHandler extends DelegatingHandler implements SaxObjectHandler {
    private Map loaded_ = new HashMap();
    private ArrayList objList = new ArrayList();
	private SaxObjectHandler currentHandler_ = null;
	private Map requestTypes_ = new HashMap();

    public SaxEventTradeHandler(String root_tag) {
        super(root_tag);
    }

    public SaxEventTradeHandler() {
        super();
    }
  


	/* (non-Javadoc)
	 * @see org.xml.sax.helpers.DefaultHandler#characters(char[], int, int)
	 */
	public void characters(char[] chars, int start, int length) throws SAXException
	{
		subHandlerCharacters(chars, start, length);
	}

	/**
	 * Event handling of occurence of a start tag. <br>
	 * Looks up a handler for the tag and delegates to it.
	 *
	 * @param namespaceURI XML namespace URI
	 * @param lName start tag name or local
	 * @param qName fully qualified tag or blank string
	 * @param attrs any attributes associated with the tag.
	 * @throws SAXException
	 */
	public void startElement(String namespaceURI, String lName, String qName,
		Attributes attrs) throws SAXException
	{
        String name = lName;
    	// The local name is empty when the parser is not namespace aware, so the qualified name is
    	// used.
    	if(name.equals("")) {
    		name = qName;
    	}
        if (name.equalsIgnoreCase(this.getRootTag())) {
            // Starting the root again drops results from any earlier root.
            this.objList.clear();
        } else {
	        // While a child is open, every nested start tag goes to that child's handler.
	        if (this.currentHandler_==null) {
	            SaxObjectHandler handler = SaxHandlerFactory.getSaxHandler(name);
	            if(handler==null) {
	                // An unregistered top-level child stops the parse.
	                throw new SAXException("Could not find the Respective Trade Event in the request");
	            }
	            this.currentHandler_ = handler;
	            this.setSubHandler((DefaultHandler)handler);
	            this.subHandlerStartElement(namespaceURI, lName, qName, attrs);
	        } else {
	            this.subHandlerStartElement(namespaceURI, lName, qName, attrs);
	        }
	
	    }

    }

	/* (non-Javadoc)
	 * @see org.xml.sax.helpers.DefaultHandler#endElement(java.lang.String, java.lang.String, java.lang.String)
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
	    	    // The end tag reaches the sub-handler first so its value is complete before
	    	    // retrieve().
	    	    this.subHandlerEndElement(namespaceURI, lName, qName);
	    		// Only the closing tag matching the handler's root tag finishes the child.
	    		if(name.equalsIgnoreCase(this.currentHandler_.getRootTag())) {
				    this.objList.add(this.currentHandler_.retrieve());
					this.currentHandler_ = null;
				}
			}
		} else {
		    if(name.equalsIgnoreCase(this.getRootTag())) {
		        // The same list instance is stored, so a later root start clears it here too. The
		        // root name is stored under "EventType".
		        this.loaded_.put(name, this.objList);
		        this.loaded_.put("EventType", name);
			}
	    }
	}



	/* (non-Javadoc)
	 * @see com.renvetro.tcmt.fox.util.xml.SaxObjectHandler#retrieve()
	 */
	public Object retrieve()
	{
		return this.loaded_;
	}

}
