/*
 * Gathers the objects parsed from an admin service request into a list. The root tag starts a
 * fresh list, and each child element is looked up by name among the registered handlers, which
 * here hold only a VolatilitySurface handler. That handler receives every event until its own
 * closing tag, and then its result is appended. Only one child handler is active at a time, and
 * retrieve returns the gathered results as an array.
 */
package com.renvetro.tcmt.fox.domain.xml;

import com.renvetro.tcmt.fox.util.xml.DelegatingHandler;
import com.renvetro.tcmt.fox.util.xml.SaxObjectHandler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * This class is an implementation of org.xml.sax.helpers.DefaultHandler, and
 * will handle all events returned from a SAX parser for a FOX admin service request.
 */
public class SaxFOXAdminServiceHandler extends DelegatingHandler implements SaxObjectHandler {

   /**
    * The child handler now receiving events. It is null between children, so the next start tag is
    * looked up instead of forwarded.
    */
   private SaxObjectHandler currentHandler_ = null;
   private Collection values_;
   private Map handlers_ = new HashMap();

   private void addHandler(SaxObjectHandler handler) {
     handlers_.put(handler.getRootTag(),handler);
   }

   public SaxFOXAdminServiceHandler(String root_tag) {
     super(root_tag);
     addHandler(new SaxVolatilitySurfaceHandler("VolatilitySurface"));
   }

   public SaxFOXAdminServiceHandler() {
     addHandler(new SaxVolatilitySurfaceHandler("VolatilitySurface"));
   }

   public void startElement(String namespaceURI, String lName, String qName, Attributes attrs) throws SAXException{
      String name = lName;
      // The local name is empty when the parser is not namespace aware, so the qualified name is
      // used instead.
      if ( name.equals("") ) name = qName;

      if ( name.equalsIgnoreCase(getRootTag()) ) 
          values_= new ArrayList(); 
      else {
           if (currentHandler_ == null) {
               // The lookup is an exact HashMap match on the tag, while the root and closing
               // checks ignore case. An unregistered child aborts the parse.
               SaxObjectHandler handler = ((SaxObjectHandler)handlers_.get(name));
               if (handler == null) throw new SAXException("Could not find "+name+" in the request");
               currentHandler_ = handler;
               // The sub-handler is set before forwarding, so it also sees the start of its own
               // root element.
               setSubHandler((DefaultHandler)handler);
               subHandlerStartElement(namespaceURI, lName, qName, attrs);
   	   } else subHandlerStartElement(namespaceURI, lName, qName, attrs);
      }
   }

   public void characters(char[] chars, int start, int length) throws SAXException {
      subHandlerCharacters(chars, start,length);
   }

   public void endElement(String namespaceURI, String lName, String qName) throws SAXException {
      String name = lName;
      if ( name.equals("") ) name = qName;

      if ( !name.equalsIgnoreCase(getRootTag()) && currentHandler_ != null) {
	  subHandlerEndElement(namespaceURI, lName, qName);
	  // Closing tags of nested elements are only forwarded. The one matching the active handler's
	  // root completes the child: for example, </VolatilitySurface> adds one entry and frees the
	  // slot for the next sibling.
	  if (name.equalsIgnoreCase(currentHandler_.getRootTag())) {
             values_.add(currentHandler_.retrieve());
             currentHandler_ = null; 
	  }
      }
   }

   public Object retrieve(){
     return values_.toArray();
   }
   
}
