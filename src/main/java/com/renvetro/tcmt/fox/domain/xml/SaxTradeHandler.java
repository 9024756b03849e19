/*
 * Fills a Trade from a root element whose children each name one of its fields. The root start tag
 * gets a new trade from TradeFactory. Each child tag then picks a handler from SaxHandlerFactory,
 * which receives every nested event until the child's closing tag. The child's result is stored on
 * the trade under that tag name, the open-handler slot is cleared for the next sibling, and
 * retrieve returns the trade built so far.
 */
package com.renvetro.tcmt.fox.domain.xml;

import com.renvetro.tcmt.fox.domain.trade.Trade;
import com.renvetro.tcmt.fox.domain.trade.TradeFactory;
import com.renvetro.tcmt.fox.util.xml.DelegatingHandler;
import com.renvetro.tcmt.fox.util.xml.SaxObjectHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class SaxTradeHandler extends DelegatingHandler implements SaxObjectHandler{

      private Trade trade_ =  null;
      private SaxObjectHandler currentHandler_= null;

      public SaxTradeHandler(String root_tag) {
          super(root_tag) ;
     }
      
      public SaxTradeHandler(){
    	  super();
      }
              public void startElement(String namespaceURI, String lName, 
                                       String qName, 
                                       Attributes attrs) 
              throws SAXException 
      {
        // If we're in composite mode, pass calls down to composite handler
        String name = lName; // element name
        if (name.equals("")) name = qName;  

        if (name.equalsIgnoreCase(getRootTag()))
        {
              // A new trade for each root element, so a reused handler never mixes fields from two
              // trades.
              trade_ = TradeFactory.createTrade();
        }
        else if (currentHandler_ == null)
        {
           SaxObjectHandler handler =
                    SaxHandlerFactory.getSaxHandler(name);

           // A child tag the factory does not know ends the parse with an error.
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
                  Object o = currentHandler_.retrieve() ;
                  // value is loaded to the field named by the element
                  trade_.setObject(name, o);
                  // Clearing marks the child as finished, so the next start tag looks up a fresh
                  // handler.
                  currentHandler_=null;
            }
        }
    }
    
    public Object retrieve() {
	    return trade_;
    }
}
