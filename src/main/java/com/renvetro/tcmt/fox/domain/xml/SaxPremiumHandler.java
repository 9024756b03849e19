package com.renvetro.tcmt.fox.domain.xml;

import com.renvetro.tcmt.fox.domain.staticdata.CcyCode;
import com.renvetro.tcmt.fox.domain.trade.Premium;
import com.renvetro.tcmt.fox.domain.trade.PremiumBuilder;
import com.renvetro.tcmt.fox.util.xml.DelegatingHandler;
import com.renvetro.tcmt.fox.util.xml.SaxCcyCodeHandler;
import com.renvetro.tcmt.fox.util.xml.SaxDateHandler;
import com.renvetro.tcmt.fox.util.xml.SaxDoubleHandler;
import com.renvetro.tcmt.fox.util.xml.SaxObjectHandler;
import com.renvetro.tcmt.fox.util.xml.SaxStringHandler;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Extension of DelegatingHandler.
 * The XML for the premium should look like this...
 * <pre>
 * <?xml version="1.0"?>
 *   <Premium>
 *      <!-- Premiums denomintion -->
 *      <PremiumCcy>USD</PremiumCcy>
 *      <!-- Trader value expressed as an amount -->
 *      <TraderAmount>0.0</TraderAmount>
 *      <!-- Sales amount represented as an amount -->
 *      <SalesAmount>0.0</SalesAmount>
 *      <!-- Commission amount expressed as an amount -->
 *      <CommissionAmount>0.0</CommissionAmount>
 *      <!-- Premium value date -->
 *      <PremiumValueDate>2010-05-22</PremiumValueDate>
 *      <!-- Lastest spread user -->
 *      <SpreadUser>SU</SpreadUser>
 *      <!-- Premium spot rate -->
 *      <PLSpot>1.314</PLSpot>
 *   </Premium>
 * </pre>
 *
 */
public class SaxPremiumHandler 
extends DelegatingHandler
implements SaxObjectHandler {
	private SaxObjectHandler currentHandler_ = null;
	/**
	 * Keyed by each sub handler's root tag; lookups are case-sensitive while the root tag check
	 * ignores case.
	 */
	private Map<String, SaxObjectHandler> handlers_ = new HashMap<String, SaxObjectHandler>();
	private Premium values_;
	/**
	 * Created only in the constructor and not cleared when a new root starts, so values remain
	 * from an earlier premium parsed by the same instance.
	 */
	private Map<String,Object> loaded_;
	
	private void addHandler(SaxObjectHandler handler)
	{
		handlers_.put(handler.getRootTag(), handler);
	}

	public SaxPremiumHandler(String root_tag)
	{
		super(root_tag);
		this.addHandler(new SaxStringHandler("SpreadUser"));
		this.addHandler(new SaxDoubleHandler("PLSpot"));
		this.addHandler(new SaxDateHandler("PremiumValueDate"));
		this.addHandler(new SaxCcyCodeHandler("PremiumCcy"));
		this.addHandler(new SaxDoubleHandler("CommissionAmount"));
		this.addHandler(new SaxDoubleHandler("SalesAmount"));
		this.addHandler(new SaxDoubleHandler("TraderAmount"));
		loaded_ = new HashMap<String, Object>();
	}

	public SaxPremiumHandler()
	{
		super();
		this.addHandler(new SaxStringHandler("SpreadUser"));
		this.addHandler(new SaxDoubleHandler("PLSpot"));
		this.addHandler(new SaxDateHandler("PremiumValueDate"));
		this.addHandler(new SaxCcyCodeHandler("PremiumCcy"));
		this.addHandler(new SaxDoubleHandler("CommissionAmount"));
		this.addHandler(new SaxDoubleHandler("SalesAmount"));
		this.addHandler(new SaxDoubleHandler("TraderAmount"));
		loaded_ = new HashMap<String, Object>();
	}
	/**
	 * Carries out element starting processing.
	 * @param namespaceURI
	 * @param lName
	 * @param qName
	 * @param attrs
	 * @throws SAXException
	 */
	public void startElement(String namespaceURI,
	                         String lName,
	                         String qName,
	                         Attributes attrs)
	throws SAXException {
		String parsingTag = lName;
		if (parsingTag.equals("")) {
			parsingTag = qName;
		}
		// Clearing the result means retrieve returns null until the closing root tag builds a new
		// premium.
		if (parsingTag.equalsIgnoreCase(getRootTag())) 
		{
			// if the root tag matched, reset the premium
			values_ = null;
		}
		else if(currentHandler_ == null) 
		{
			// if not then look for a sub handler
			SaxObjectHandler handler =
				handlers_.get(parsingTag);
			// Any child tag without a registered handler aborts the whole parse.
			if(handler == null)
				throw new SAXException("Could not find " + parsingTag + " in the request");
			currentHandler_ = handler;
			// The opening tag is forwarded too, so the sub handler sees its own root tag.
			setSubHandler((DefaultHandler)handler);
			subHandlerStartElement(namespaceURI, lName, qName, attrs);
		}
		else 
		{
			subHandlerStartElement(namespaceURI, lName, qName, attrs);
		}
	}
	/**
	 * Carries out processing of characters when handling an XML stream.
	 * @param chars
	 * @param start
	 * @param length
	 * @throws SAXException
	 */
	public void characters(char[] chars,
	                       int start,
	                       int length)
	throws SAXException {
		subHandlerCharacters(chars, start, length);
	}
	/**
	 * Carries out end-element processing.
	 * @param namespaceURI
	 * @param lName
	 * @param qName
	 * @throws SAXException
	 */
	public void endElement(String namespaceURI,
	                       String lName,
	                       String qName)
	throws SAXException {
		String thisTag = lName;
		if (thisTag.equals("")) {
			thisTag = qName;
		}
		if (!thisTag.equalsIgnoreCase(getRootTag())
										&& (currentHandler_!=null)) 
		{
			subHandlerEndElement(namespaceURI, lName, qName);
			if (thisTag.equalsIgnoreCase(currentHandler_.getRootTag())) 
			{
				Object o = currentHandler_.retrieve();
				// Stored under the registered tag, matching the keys read when the root closes,
				// whatever casing the document used.
				loaded_.put(currentHandler_.getRootTag(), o );	
				currentHandler_=null;
			}
		}
		else if(thisTag.equalsIgnoreCase(getRootTag()))
		{
			// Only the four numeric values are required, since they are unboxed below; PremiumCcy,
			// PremiumValueDate and SpreadUser may be absent and are passed as null.
			if (loaded_.get("TraderAmount") == null || loaded_.get("SalesAmount") == null
					|| loaded_.get("CommissionAmount") == null || loaded_.get("PLSpot") == null)
				throw new SAXException(getRootTag() + ": Incomplete Premium - TraderAmount, SalesAmount, CommissionAmount and PLSpot MUST be supplied.");
			new PremiumBuilder();
			// Loaded values are passed in the order currency, trader amount, sales amount,
			// commission amount, value date, spread user, PL spot.
			values_ = PremiumBuilder.createPremium( 
									   (CcyCode)loaded_.get("PremiumCcy"),
									   ((Double)loaded_.get("TraderAmount")).doubleValue(),
									   ((Double)loaded_.get("SalesAmount")).doubleValue(),
									   ((Double)loaded_.get("CommissionAmount")).doubleValue(),
									   (Date)loaded_.get("PremiumValueDate"),
									   (String)loaded_.get("SpreadUser"),
									   ((Double)loaded_.get("PLSpot")).doubleValue()
					                  );
		}		
	}
	/**
	 * Retrieves the premium. 
	 * @return
	 */
	public Object retrieve() 
	{
		return values_;
	}
}
