/*
 * Reads a term-structure element whose children give its currency pair, type, optional delta and
 * any number of rate quotes, and builds a TermStructure from them. A handler table of its own maps
 * each allowed child tag to a fixed sub-handler, and the open child's handler receives all nested
 * events until its own closing tag. Scalar results are kept in loaded_ by tag. Each RateQuote
 * result, a map from tenor text to Quote, is merged into tenorQuoteMap. At the root end tag the
 * key is assembled and parsed, the structure is created, and each collected quote is set under its
 * parsed tenor; retrieve returns null before that point.
 */
package com.renvetro.tcmt.fox.domain.xml;

import com.renvetro.tcmt.fox.domain.rates.Quote;
import com.renvetro.tcmt.fox.domain.rates.Tenor;
import com.renvetro.tcmt.fox.domain.rates.Tenors;
import com.renvetro.tcmt.fox.domain.rates.TermStructure;
import com.renvetro.tcmt.fox.domain.rates.TermStructureKeys;
import com.renvetro.tcmt.fox.domain.rates.TermStructures;
import com.renvetro.tcmt.fox.util.xml.DelegatingHandler;
import com.renvetro.tcmt.fox.util.xml.SaxIntegerHandler;
import com.renvetro.tcmt.fox.util.xml.SaxObjectHandler;
import com.renvetro.tcmt.fox.util.xml.SaxStringHandler;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class SaxTermStructureHandler extends DelegatingHandler implements SaxObjectHandler{

    private SaxObjectHandler currentHandler_ = null ;
    /**
     * Keyed by each sub-handler's root tag; the same handler instances are reused for every
     * element this object parses.
     */
    private Map handlers_ =  new HashMap() ;
    private TermStructure values_;
    private Map loaded_;
    private Map tenorQuoteMap;
      
    private void addHandler(SaxObjectHandler handler)
    {
    	handlers_.put(handler.getRootTag(), handler);
    }
      
    public SaxTermStructureHandler(String root_tag) {
          super(root_tag) ;
          addHandler(new SaxStringHandler("CurrencyPair"));
          addHandler(new SaxStringHandler("Type"));
          addHandler(new SaxIntegerHandler("Delta"));
          addHandler(new SaxRateQuoteHandler("RateQuote"));
    }
      
    public SaxTermStructureHandler() {
        addHandler(new SaxStringHandler("CurrencyPair"));
        addHandler(new SaxStringHandler("Type"));
        addHandler(new SaxIntegerHandler("Delta"));
        addHandler(new SaxRateQuoteHandler("RateQuote"));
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
        	// Fresh maps for each root element, so values from an earlier term structure do not
        	// leak into this one.
        	loaded_ = new HashMap();
        	tenorQuoteMap = new HashMap();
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
                if (name.equals("RateQuote")) {
                	Iterator subHandlerTQItr = ((Map)o).keySet().iterator();

                	while (subHandlerTQItr.hasNext())
                	{
                		String subTenorString = (String) subHandlerTQItr.next();
                		// Quotes from several RateQuote elements are merged; a tenor that appears
                		// twice keeps the later quote.
                		tenorQuoteMap.put(subTenorString, ((Map)o).get(subTenorString));
                	}
                } else {
                	loaded_.put(currentHandler_.getRootTag(), o);
                }
                currentHandler_=null;
            }
        }
        else if (name.equalsIgnoreCase(getRootTag())) {
            // With CurrencyPair "EURUSD", Type "VOL" and Delta 25, the key is "EURUSD:VOL:25";
            // without Delta it is "EURUSD:VOL". A missing pair or type is concatenated as the text
            // null.
            String tsKey = loaded_.get("CurrencyPair") + ":" +
                           loaded_.get("Type");
        	if (loaded_.get("Delta") != null) 
        	    tsKey += ":"+ loaded_.get("Delta");
        	values_ = TermStructures.create(TermStructureKeys.parseKey(tsKey));
         	
        	Iterator tenorItr = tenorQuoteMap.keySet().iterator();
        	
        	while (tenorItr.hasNext())
        	{
        		String tenorString = (String) tenorItr.next();
        		// Tenor text is parsed only here, once the root element has closed and the
        		// structure exists.
        		Tenor tenor = Tenors.parseTenor(tenorString);
        		Quote quote = (Quote) tenorQuoteMap.get(tenorString);
        		values_.setQuote(tenor, quote);
        	}
        }
    }
    
    public Object retrieve() {
	    return values_;
    }
}
