/*
 * Builds a schedule from a SAX element stream. The root element starts a fresh ScheduleBuilder,
 * and SaxHandlerFactory picks a handler for each direct child by its element name. While a child
 * is open, currentHandler_ holds that handler, and every start, text and end event goes to it
 * through the DelegatingHandler sub-handler calls. When the child's own closing tag arrives, its
 * result is fed into the builder according to the tag name, and currentHandler_ is cleared so the
 * next sibling picks a new handler. retrieve reads the schedule from the builder, so the root
 * element must have been seen first.
 */
package com.renvetro.tcmt.fox.domain.xml;

import com.renvetro.tcmt.fox.domain.staticdata.CcyPairCode;
import com.renvetro.tcmt.fox.domain.trade.FixingEntry;
import com.renvetro.tcmt.fox.domain.trade.ScheduleBuilder;
import com.renvetro.tcmt.fox.util.xml.DelegatingHandler;
import com.renvetro.tcmt.fox.util.xml.SaxObjectHandler;

import java.util.Date;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class SaxScheduleHandler extends DelegatingHandler implements SaxObjectHandler{

      /**
       * Recreated at each root start tag, so a reused handler starts each schedule empty.
       */
      private ScheduleBuilder scheduleBuilder_;
      private SaxObjectHandler currentHandler_= null;
	  
      
      public SaxScheduleHandler(String root_tag) {
          super(root_tag) ;
     }
      
      public SaxScheduleHandler(){
    	  super();
      }
      
	  public void startElement(String namespaceURI, String lName, 
               String qName, 
               Attributes attrs) throws SAXException 
	  {
        // If we're in composite mode, pass calls down to composite handler
        String name = lName; // element name
        // SAX gives an empty local name when namespace processing is off, so the qualified name is
        // used instead.
        if (name.equals("")) name = qName; 
        
        if (name.equalsIgnoreCase(getRootTag()))
        {
        	scheduleBuilder_ = new ScheduleBuilder() ;
        }
        else if (currentHandler_ == null)
        {
            SaxObjectHandler handler =
				SaxHandlerFactory.getSaxHandler(name);
            
            // An unknown child tag stops the parse rather than being skipped.
            if (handler == null)
               throw new 
                  SAXException("Could not find "+name+" in the request");
            else
            {
               currentHandler_ = handler;
               setSubHandler((DefaultHandler) handler);
               subHandlerStartElement(namespaceURI,lName,qName,attrs) ; 
            }
        }
        else {
            subHandlerStartElement(namespaceURI,lName,qName,attrs) ; 
        }
    } // startElement

    public void characters(char[] chars, int start, int length) throws SAXException
    {
    	subHandlerCharacters(chars,start,length);
    }
    
    public void endElement(String namespaceURI, String lName, String qName) throws SAXException 
    {
        String name = lName; // element name
        if (name.equals("")) name = qName; 
        if (!name.equalsIgnoreCase(getRootTag()) && currentHandler_ != null)
        {
        	subHandlerEndElement(namespaceURI, lName, qName);
            if (name.equalsIgnoreCase(currentHandler_.getRootTag())) {
            	Object o = currentHandler_.retrieve();
                if (name.equalsIgnoreCase("FixingSource")) {
                	scheduleBuilder_.setFixingSource((String)o);
                } else if (name.equalsIgnoreCase("FixingCcyPair")) {
                	scheduleBuilder_.setCcyPairCode((CcyPairCode)o);
                } else if (name.equalsIgnoreCase("ScheduleEntry")) {
                	// The ScheduleEntry handler yields a map whose FixingDate and FixingEntry
                	// values become one entry in the builder; children with any other tag are
                	// parsed but their results are dropped.
                	scheduleBuilder_.addFixingEntry(((Date)((Map)o).get("FixingDate")),
                			                        ((FixingEntry)((Map)o).get("FixingEntry")));
                }
                currentHandler_=null;
            }
        }
    }
    
    public Object retrieve() {
	    return scheduleBuilder_.getSchedule();
	  }
}
