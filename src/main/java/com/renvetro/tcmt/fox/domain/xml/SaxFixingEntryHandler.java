/*
 * Builds one fixing entry from its element. The required type attribute on the root picks the kind
 * of entry. Child elements for rates, volatilities, weighting and two on-date barriers are parsed
 * one at a time by registered sub-handlers, and each result is stored in loaded_ under that
 * handler's tag. When the root closes, the stored doubles are read, with 0.0 for any that are
 * absent, and the fields each kind needs are checked. A FixingEntry, WeightedFixingEntry,
 * BarrierFixingEntry or DoubleBarrierFixingEntry is then built for retrieve to return.
 */
package com.renvetro.tcmt.fox.domain.xml;

import com.renvetro.tcmt.fox.domain.trade.Barrier;
import com.renvetro.tcmt.fox.domain.trade.BarrierFixingEntry;
import com.renvetro.tcmt.fox.domain.trade.DoubleBarrierFixingEntry;
import com.renvetro.tcmt.fox.domain.trade.FixingEntry;
import com.renvetro.tcmt.fox.domain.trade.WeightedFixingEntry;
import com.renvetro.tcmt.fox.util.xml.DelegatingHandler;
import com.renvetro.tcmt.fox.util.xml.SaxDoubleHandler;
import com.renvetro.tcmt.fox.util.xml.SaxObjectHandler;

import java.util.HashMap;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Handler for a fixing entry element.
 */
public class SaxFixingEntryHandler extends DelegatingHandler implements SaxObjectHandler {

   private SaxObjectHandler currentHandler_ = null;
   /**
    * Null until the root's closing tag builds the entry.
    */
   private FixingEntry values_;
   private String fixingType_;
   private Map handlers_ = new HashMap();

   private void addHandler(SaxObjectHandler handler) {
     handlers_.put(handler.getRootTag(),handler);
   }

   public SaxFixingEntryHandler(String root_tag) {
     super(root_tag);
     addHandler(new SaxDoubleHandler("FixRate"));
     addHandler(new SaxDoubleHandler("BaseDeposit"));
     addHandler(new SaxDoubleHandler("Swap"));
     addHandler(new SaxDoubleHandler("VolatilityBid"));
     addHandler(new SaxDoubleHandler("VolatilityOffer"));
     addHandler(new SaxDoubleHandler("Weighting"));
     addHandler(new SaxBarrierHandler("Barrier.Knock.Up.OnDate"));
     addHandler(new SaxBarrierHandler("Barrier.Knock.Down.OnDate"));

     // Created in both constructors because endElement reads and writes it on every closing tag.
     loaded_ = new HashMap();
   }

   public SaxFixingEntryHandler() {
     addHandler(new SaxDoubleHandler("FixRate"));
     addHandler(new SaxDoubleHandler("BaseDeposit"));
     addHandler(new SaxDoubleHandler("Swap"));
     addHandler(new SaxDoubleHandler("VolatilityBid"));
     addHandler(new SaxDoubleHandler("VolatilityOffer"));
     addHandler(new SaxDoubleHandler("Weighting"));
     addHandler(new SaxBarrierHandler("Barrier.Knock.Up.OnDate"));
     addHandler(new SaxBarrierHandler("Barrier.Knock.Down.OnDate"));
     loaded_ = new HashMap();
   }

   public void startElement(String namespaceURI, String lName, String qName, Attributes attrs) throws SAXException{
      String name = lName;
      if ( name.equals("") ) name = qName;

      if ( name.equalsIgnoreCase(getRootTag()) ) {
          // The type is read from the root start tag, and a missing type rejects the entry before
          // any child is parsed.
          fixingType_ = attrs.getValue("type");
          if ( fixingType_  == null ) 
	       throw new SAXException(getRootTag()+ ": Incomplete Fixing Entry - Fixing Type MUST be supplied.");
          // Drops any entry built for an earlier root element.
          values_ = null; 
      } else {
           if (currentHandler_ == null) {
               SaxObjectHandler handler = ((SaxObjectHandler)handlers_.get(name));
               if (handler == null) throw new SAXException("Could not find "+name+" in the request");
               currentHandler_ = handler;
               setSubHandler((DefaultHandler)handler);
               subHandlerStartElement(namespaceURI, lName, qName, attrs);
   	   } else subHandlerStartElement(namespaceURI, lName, qName, attrs);
      }
   }

   public void characters(char[] chars, int start, int length) throws SAXException {
      subHandlerCharacters(chars, start,length);
   }

   /**
    * Holds values keyed by the handler's root tag: a Double for the numeric tags and a Barrier for
    * the barrier tags, as the casts in endElement expect.
    */
   private Map loaded_;

   public void endElement(String namespaceURI, String lName, String qName) throws SAXException {
      String name = lName;
      if ( name.equals("") ) name = qName;
      // Zero is the default for any optional value that is not supplied. These locals are
      // recomputed on every closing tag.
      double fixRate = 0.0,baseDeposit = 0.0,swap = 0.0,volatilityBid = 0.0,volatilityOffer = 0.0,weighting = 0.0;

      if ( !name.equalsIgnoreCase(getRootTag()) && currentHandler_ != null) {
	  subHandlerEndElement(namespaceURI, lName, qName);
	  if (name.equalsIgnoreCase(currentHandler_.getRootTag())) {
             Object o = currentHandler_.retrieve();
             // Stored under the registered tag rather than the parsed name, so the exact-spelling
             // lookups below find it.
             loaded_.put(currentHandler_.getRootTag(), o);
             currentHandler_ = null; 
	  }
      } else if ( name.equalsIgnoreCase(getRootTag()) ) { // Have all required inputs ?
          	// The five shared rates are optional for every kind of entry.
          	if (loaded_.containsKey("FixRate"))
	      		fixRate = ((Double)loaded_.get("FixRate")).doubleValue();
		if (loaded_.containsKey("BaseDeposit"))
	      		baseDeposit = ((Double)loaded_.get("BaseDeposit")).doubleValue();
		if (loaded_.containsKey("Swap"))
	      		swap = ((Double)loaded_.get("Swap")).doubleValue();
		if (loaded_.containsKey("VolatilityBid"))
	      		volatilityBid = ((Double)loaded_.get("VolatilityBid")).doubleValue();
		if (loaded_.containsKey("VolatilityOffer"))
	      		volatilityOffer = ((Double)loaded_.get("VolatilityOffer")).doubleValue();
          
          // The type comparison ignores case, so type="Weighted" selects the weighted kind.
          if ( fixingType_.equalsIgnoreCase("BASIC") ) { // Basic FixingEntry
                 values_ = new FixingEntry(fixRate, baseDeposit, swap, volatilityBid, volatilityOffer);
          } else if ( fixingType_.equalsIgnoreCase("WEIGHTED") )	{	// Weighted FixingEntry
		// A weighting is required only for the weighted kind.
		if(!loaded_.containsKey("Weighting")) 
			throw new SAXException(getRootTag()+ ": Invalid Fixing Entry - " + getRootTag()+ " No Weighting Supplied.");
		weighting = ((Double)loaded_.get("Weighting")).doubleValue();
                values_ =  new WeightedFixingEntry(weighting, fixRate, baseDeposit, swap, volatilityBid, volatilityOffer);
          } else if ( fixingType_.equalsIgnoreCase("BARRIER") ) { // Single Barrier FixingEntry
			Barrier objBarrier; 
		   // Either Up Barrier or Down Barrier must be supplied
			if ( loaded_.containsKey("Barrier.Knock.Up.OnDate")) 
				objBarrier = (Barrier) loaded_.get("Barrier.Knock.Up.OnDate");
		   	else if ( loaded_.containsKey( "Barrier.Knock.Down.OnDate") )  
				   objBarrier = (Barrier) loaded_.get("Barrier.Knock.Down.OnDate");
		   	else throw new SAXException(getRootTag()+ ": Invalid Barrier Type - " + getRootTag() + " supplied. Barrier must be either Up Barrier or Down Barrier"); 
				
                 	values_ =  new BarrierFixingEntry(objBarrier, fixRate, baseDeposit, swap, volatilityBid, volatilityOffer);
          } else if ( fixingType_.equalsIgnoreCase("DOUBLEBARRIER") ) {	// Double Barrier FixingEntry

			Barrier objUpBarrier, objDownBarrier; 
			// A double barrier needs both barriers, and either one missing rejects the entry.
			if ( loaded_.containsKey("Barrier.Knock.Up.OnDate")) 
				objUpBarrier = (Barrier) loaded_.get("Barrier.Knock.Up.OnDate");
			else throw new SAXException(getRootTag()+ ": Invalid Barrier Type - " + getRootTag() + " Up Barrier not supplied.");
			if ( loaded_.containsKey("Barrier.Knock.Down.OnDate")) 
				objDownBarrier = (Barrier) loaded_.get("Barrier.Knock.Down.OnDate");
			else throw new SAXException(getRootTag()+ ": Invalid Barrier Type - " + getRootTag() + " Down Barrier not supplied.");
			
                 	values_ =  new DoubleBarrierFixingEntry(objUpBarrier, objDownBarrier, fixRate,  
						 baseDeposit,  swap, volatilityBid, volatilityOffer);
          } else throw new SAXException(getRootTag()+ ": Invalid Fixing Entry Type - " + getRootTag() + "  supplied."); 

      }
   }

   /**
    * Null before the first complete entry and while a new one is being parsed.
    */
   public Object retrieve(){
     return values_;
   }
   
}
