/*
 * Assembles a TradeStatus from a root element whose children give the live status, the last action
 * with its user and time, acceptance details and authorisation details. A fixed table maps each of
 * the eleven child tags to a type, string or date-time sub-handler. The handler for an open child
 * receives its nested events until its closing tag, when its result is saved in loaded_ under the
 * tag. At the root closing tag a TradeStatusBuilder is filled from loaded_ and its status becomes
 * the result, so retrieve returns null until the root element has closed. Unlisted child tags
 * abort the parse.
 */
package com.renvetro.tcmt.fox.domain.xml;

import com.renvetro.tcmt.fox.domain.trade.AcceptStatusType;
import com.renvetro.tcmt.fox.domain.trade.AuthorisedStatusType;
import com.renvetro.tcmt.fox.domain.trade.LiveStatusType;
import com.renvetro.tcmt.fox.domain.trade.TradeActionType;
import com.renvetro.tcmt.fox.domain.trade.TradeStatus;
import com.renvetro.tcmt.fox.domain.trade.TradeStatusBuilder;
import com.renvetro.tcmt.fox.util.xml.DelegatingHandler;
import com.renvetro.tcmt.fox.util.xml.SaxDateTimeHandler;
import com.renvetro.tcmt.fox.util.xml.SaxObjectHandler;
import com.renvetro.tcmt.fox.util.xml.SaxStringHandler;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class SaxTradeStatusHandler extends DelegatingHandler implements SaxObjectHandler{


    private SaxObjectHandler currentHandler_ = null ;
    /**
     * Filled in the constructors and not changed afterwards; the same sub-handler instances serve
     * every status this object parses.
     */
    private Map handlers_ =  new HashMap() ;
    private TradeStatus values_;
    /**
     * Allocated in each constructor and cleared at each root start tag, so it holds only values
     * from the status being parsed.
     */
    private Map loaded_;
    
    private void addHandler(SaxObjectHandler handler)
    {
    	handlers_.put(handler.getRootTag(), handler);
    }
    
    public SaxTradeStatusHandler(String root_tag) {
          super(root_tag) ;
          addHandler(new SaxTypeHandler("LiveStatusType"));
          addHandler(new SaxTypeHandler("TradeActionType"));
          addHandler(new SaxStringHandler("ActionUser"));
          addHandler(new SaxDateTimeHandler("ActionTime"));
          addHandler(new SaxTypeHandler("AcceptStatusType"));
          addHandler(new SaxStringHandler("AcceptUser"));
          addHandler(new SaxDateTimeHandler("AcceptTime"));
          addHandler(new SaxTypeHandler("AuthorisedStatusType"));
          addHandler(new SaxStringHandler("AuthorisedUser"));
          addHandler(new SaxDateTimeHandler("AuthorisedTime"));
          addHandler(new SaxStringHandler("AuthorisedComments"));
          loaded_ = new HashMap();
    }
    
    public SaxTradeStatusHandler(){
        addHandler(new SaxTypeHandler("LiveStatusType"));
        addHandler(new SaxTypeHandler("TradeActionType"));
        addHandler(new SaxStringHandler("ActionUser"));
        addHandler(new SaxDateTimeHandler("ActionTime"));
        addHandler(new SaxTypeHandler("AcceptStatusType"));
        addHandler(new SaxStringHandler("AcceptUser"));
        addHandler(new SaxDateTimeHandler("AcceptTime"));
        addHandler(new SaxTypeHandler("AuthorisedStatusType"));
        addHandler(new SaxStringHandler("AuthorisedUser"));
        addHandler(new SaxDateTimeHandler("AuthorisedTime"));
        addHandler(new SaxStringHandler("AuthorisedComments"));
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
        	// Without this clear, a child present in one status but absent from the next would
        	// carry over into the next status.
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
        	        	TradeStatusBuilder tradeStatusBuilder = new TradeStatusBuilder();
        	        	// Live status, action type, action user, action time, accept user,
        	        	// authorised user and authorised comments are always passed, even as null
        	        	// when their element was absent.
        	        	tradeStatusBuilder.setLiveStatus((LiveStatusType)loaded_.get("LiveStatusType"));
        	        	tradeStatusBuilder.setActionType((TradeActionType)loaded_.get("TradeActionType"));
        	        	tradeStatusBuilder.setActionUser((String)loaded_.get("ActionUser"));
        	        	tradeStatusBuilder.setActionTime((Date)loaded_.get("ActionTime"));
        	        	// The accept and authorised status types and times are passed only when
        	        	// present, so their setters are never called with null.
        	        	if (loaded_.get("AcceptStatusType") != null)
        	        		tradeStatusBuilder.setAcceptStatus((AcceptStatusType)loaded_.get("AcceptStatusType"));
        	            tradeStatusBuilder.setAcceptUser((String)loaded_.get("AcceptUser"));
        	        	if (loaded_.get("AcceptTime") != null)
        	        		tradeStatusBuilder.setAcceptTime((Date)loaded_.get("AcceptTime"));
        	        	if (loaded_.get("AuthorisedStatusType") != null)
        	        		tradeStatusBuilder.setAuthorisedStatus((AuthorisedStatusType)loaded_.get("AuthorisedStatusType"));
        	            tradeStatusBuilder.setAuthorisedUser((String)loaded_.get("AuthorisedUser"));
        	        	if (loaded_.get("AuthorisedTime") != null)
        	        		tradeStatusBuilder.setAuthorisedTime((Date)loaded_.get("AuthorisedTime"));
        	            tradeStatusBuilder.setAuthorisedComments((String)loaded_.get("AuthorisedComments"));
        			// The status is read only after every setter has run, so it reflects all the
        			// children of the root element.
        			values_ = tradeStatusBuilder.getTradeStatus();
        }
    }
    
    public Object retrieve() {
	    return values_;
    }
}
