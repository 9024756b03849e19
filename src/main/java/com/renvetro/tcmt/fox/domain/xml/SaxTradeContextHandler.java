/*
 * Builds a TradeContext from a root element holding ProductId, StrategyGroupId and StrategyType
 * children. Each child tag is matched against a fixed table of sub-handlers: integer handlers for
 * the two ids and a string handler for the type. The matched handler receives the nested events
 * until that child's closing tag, and its result is then stored in loaded_ under the tag. At the
 * root closing tag the three values are read back and passed to the TradeContext constructor. Any
 * other child tag aborts the parse.
 */
package com.renvetro.tcmt.fox.domain.xml;

import com.renvetro.tcmt.fox.domain.trade.TradeContext;
import com.renvetro.tcmt.fox.util.xml.DelegatingHandler;
import com.renvetro.tcmt.fox.util.xml.SaxIntegerHandler;
import com.renvetro.tcmt.fox.util.xml.SaxObjectHandler;
import com.renvetro.tcmt.fox.util.xml.SaxStringHandler;

import java.util.HashMap;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class SaxTradeContextHandler extends DelegatingHandler 
	          implements SaxObjectHandler{

    private SaxObjectHandler currentHandler_ = null ;
    private Map handlers_ =  new HashMap() ;
    private TradeContext values_;
    /**
     * Created once in each constructor and only cleared per root element, so startElement can rely
     * on it being non-null.
     */
    private Map loaded_;
      
    private void addHandler(SaxObjectHandler handler)
    {
    	handlers_.put(handler.getRootTag(), handler);
    }
      
    public SaxTradeContextHandler(String root_tag) {
          super(root_tag) ;
          addHandler(new SaxIntegerHandler("ProductId"));
          addHandler(new SaxIntegerHandler("StrategyGroupId"));
          addHandler(new SaxStringHandler("StrategyType"));
          loaded_ = new HashMap();
    }
      
    public SaxTradeContextHandler(){
  	  addHandler(new SaxIntegerHandler("ProductId"));
  	  addHandler(new SaxIntegerHandler("StrategyGroupId"));
  	  addHandler(new SaxStringHandler("StrategyType"));
  	  loaded_ = new HashMap();
    }

	public void startElement(String namespaceURI, String lName, 
               String qName, 
               Attributes attrs) throws SAXException 
	{
        // If we're in composite mode, pass calls down to composite handler
        String name = lName; // element name
        if (name.equals("")) name = qName; 
        
        if (name.equalsIgnoreCase(getRootTag()))
        {
        	values_ = null;
        	// Clearing drops values from a previous context, so a child omitted this time reaches
        	// the constructor as null rather than as a stale value.
        	loaded_.clear();
        }
        else if (currentHandler_ == null)
        {
           SaxObjectHandler handler =
                     (SaxObjectHandler) handlers_.get(name);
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
                loaded_.put(currentHandler_.getRootTag(), o);
                currentHandler_=null;
            }
        }
        else if (name.equalsIgnoreCase(getRootTag())) {
        	// The casts expect the integer handlers to return Integer and the string handler a
        	// String; if a child tag is repeated, only its last value remains.
        	Integer productId = (Integer) loaded_.get("ProductId");
        	Integer strategyGroupId = (Integer) loaded_.get("StrategyGroupId");
        	String strategyType = (String) loaded_.get("StrategyType");

        	values_ = new TradeContext(productId,strategyGroupId,strategyType);
        }
    }
    
    public Object retrieve() {
	    return values_;
    }
}
