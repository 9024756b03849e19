/*
 * Collects the object parsed from each child of the root element into one list, in document order.
 * The root start tag empties the list. When no child is open, the child's tag is looked up in
 * SaxHandlerFactory, and that handler then receives the nested events until its own closing tag.
 * At that point its result is appended and the slot is freed. Child tags with no known handler are
 * skipped instead of failing the parse, and while nothing is open, their nested tags are each
 * looked up in turn.
 */
package com.renvetro.tcmt.fox.domain.xml;

import com.renvetro.tcmt.fox.util.xml.DelegatingHandler;
import com.renvetro.tcmt.fox.util.xml.SaxObjectHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class SaxSensitivityHandler extends DelegatingHandler implements SaxObjectHandler{

	private Map loaded_ =  new HashMap();
    private ArrayList objList = new ArrayList();
	private SaxObjectHandler currentHandler_= null;

	public SaxSensitivityHandler(String root_tag) {
          super(root_tag) ;
     }
      
      public SaxSensitivityHandler() {
    	  super();
      }

      public void startElement(String namespaceURI, String lName, 
    		  			String qName, Attributes attrs) 
    		  throws SAXException 
      {
    	  // If we're in composite mode, pass calls down to composite handler
    	  String name = lName; // element name
    	  if (name.equals("")) name = qName; 

    	  if (name.equalsIgnoreCase(getRootTag())) {
    		  // Clearing here lets one instance parse several documents; retrieve hands back this
    		  // same list object, not a new one.
    		  objList.clear();
    	  }
    	  else if (currentHandler_ == null)
    	  {
    		  SaxObjectHandler handler =
    			  SaxHandlerFactory.getSaxHandler(name);
    		  if (handler != null)
    		  {
    			  currentHandler_ = handler;
    			  setSubHandler((DefaultHandler) handler);
    			  subHandlerStartElement(namespaceURI,lName,qName,attrs) ; 
    		  } 
    	  } else {
    		  subHandlerStartElement(namespaceURI,lName,qName,attrs) ; 
    	  }
      } // startElement
              
      public void characters(char[] chars, int start, int length) throws SAXException
      {
    	  subHandlerCharacters(chars,start,length);
      }

      public void endElement (String namespaceURI, String lName, 
                  String qName) 
                throws SAXException 
      {
          String name = lName; // element name
          if (name.equals("")) name = qName; 

          if (!name.equalsIgnoreCase(getRootTag()) && currentHandler_ != null)
          {
              subHandlerEndElement(namespaceURI,lName,qName);
              if (name.equalsIgnoreCase(currentHandler_.getRootTag())) {
                  Object o = currentHandler_.retrieve() ;
                  // A null result from a child is appended as well, keeping one entry per handled
                  // child.
                  objList.add(o);
                  currentHandler_ = null; //no more sub handler
              }
          }
      } // endElement

      public Object retrieve() {
	      return objList;
      }
}
