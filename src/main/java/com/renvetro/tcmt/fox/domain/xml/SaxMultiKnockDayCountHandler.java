package com.renvetro.tcmt.fox.domain.xml;

import com.renvetro.tcmt.fox.domain.trade.MultiKnockDayCount;
import com.renvetro.tcmt.fox.util.xml.DelegatingHandler;
import com.renvetro.tcmt.fox.util.xml.SaxBooleanHandler;
import com.renvetro.tcmt.fox.util.xml.SaxIntegerHandler;
import com.renvetro.tcmt.fox.util.xml.SaxObjectHandler;

import java.util.HashMap;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Extension of DelegatingHandler.
 * The XML for the multi knock day count should look like this...
 * <pre>
 * <?xml version="1.0"?>
 * <MultiKnockDayCount>
 * 		<DayCount>k</DayCount>
 * 		<Consecutive>false</Consecutive>
 * </MultiKnockDayCount>
 * </pre>
 *
 */
public class SaxMultiKnockDayCountHandler 
extends DelegatingHandler
implements SaxObjectHandler {
	private SaxObjectHandler currentHandler_ = null;
	/**
	 * Keyed by each sub handler's root tag; the lookup in startElement is case-sensitive, unlike
	 * the root tag check.
	 */
	private Map<String, SaxObjectHandler> handlers_ = new HashMap<String, SaxObjectHandler>();
	private MultiKnockDayCount values_;
	/**
	 * Created only in the constructor and never cleared, so entries remain across repeated root
	 * elements parsed by the same instance.
	 */
	private Map<String,Object> loaded_;
	
	private void addHandler(SaxObjectHandler handler)
	{
		handlers_.put(handler.getRootTag(), handler);
	}

	public SaxMultiKnockDayCountHandler(String root_tag)
	{
		super(root_tag);
		// The same sub handler instances are reused for every occurrence of their tag.
		this.addHandler(new SaxIntegerHandler("DayCount"));
		this.addHandler(new SaxBooleanHandler("Consecutive"));
		loaded_ = new HashMap<String, Object>();
	}

	public SaxMultiKnockDayCountHandler()
	{
		super();
		this.addHandler(new SaxIntegerHandler("DayCount"));
		this.addHandler(new SaxBooleanHandler("Consecutive"));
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
		// Clearing the result means retrieve returns null until the closing root tag is reached.
		if (parsingTag.equalsIgnoreCase(getRootTag())) 
		{
			// if the root tag matched, reset the day count
			values_ = null;
		}
		else if(currentHandler_ == null) 
		{
			// if not then look for a sub handler
			SaxObjectHandler handler =
				handlers_.get(parsingTag);
			if(handler == null)
				throw new SAXException("Could not find " + parsingTag + " in the request");
			currentHandler_ = handler;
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
				// Stored under the registered tag rather than the document's spelling, so the
				// lookups by DayCount and Consecutive below find it.
				loaded_.put(currentHandler_.getRootTag(), o );	
				currentHandler_=null;
			}
		}
		else if(thisTag.equalsIgnoreCase(getRootTag()))
		{
			// No presence check is made here; an absent DayCount or Consecutive reaches the
			// constructor as null.
			values_ = new MultiKnockDayCount( (Integer)loaded_.get("DayCount"), 
			                                  (Boolean)loaded_.get("Consecutive") ) ;
		}		
	}
	/**
	 * Retrieves the multi knock day count 
	 * @return
	 */
	public Object retrieve() 
	{
		return values_;
	}
}
