/*
 * Builds a Barrier from an element whose own tag name is the barrier type, with Amount and the
 * date fields parsed by per-field child handlers. Child results are gathered by tag in loaded_ as
 * each child closes. Closing the root resolves the type and picks which dates to pass from the
 * type's date kind. retrieve returns null until then.
 */
package com.renvetro.tcmt.fox.domain.xml;

import com.renvetro.tcmt.fox.domain.trade.Barrier;
import com.renvetro.tcmt.fox.domain.trade.BarrierType;
import com.renvetro.tcmt.fox.util.xml.DelegatingHandler;
import com.renvetro.tcmt.fox.util.xml.SaxDateHandler;
import com.renvetro.tcmt.fox.util.xml.SaxDoubleHandler;
import com.renvetro.tcmt.fox.util.xml.SaxObjectHandler;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class SaxBarrierHandler extends DelegatingHandler implements SaxObjectHandler
{

	private SaxObjectHandler currentHandler_ = null;

	private Map handlers_ = new HashMap();
	
	private Barrier values_;

	/**
	 * Resolved from the root tag name when the root closes.
	 */
	private BarrierType barrierType_;

	private Map loaded_;

	private void addHandler(SaxObjectHandler handler) 
	{
		handlers_.put(handler.getRootTag(), handler);
	}
	
	public SaxBarrierHandler(String root_tag)
	{
		super(root_tag);

		// add all handlers that are to be registered
		addHandler(new SaxDateHandler("BarrierDate"));
		addHandler(new SaxDateHandler("FromDate"));
		addHandler(new SaxDateHandler("ToDate"));
		addHandler(new SaxDoubleHandler("Amount"));

		loaded_ = new HashMap();
	}
	
	public SaxBarrierHandler()
	{
		addHandler(new SaxDateHandler("BarrierDate"));
		addHandler(new SaxDateHandler("FromDate"));
		addHandler(new SaxDateHandler("ToDate"));
		addHandler(new SaxDoubleHandler("Amount"));

		loaded_ = new HashMap();
	}
	
	public void startElement(String namespaceURI, String lName, String qName, Attributes attrs) throws SAXException
	{
		String name = lName;
		
		if (name.equals(""))
		{
			name = qName;
		}
		
		// check for begin root tag
		if (name.equalsIgnoreCase(getRootTag()))
		{
			// The tag name itself must be a known barrier type, so a handler built for an unknown
			// tag fails at its opening tag.
			if (!BarrierType.containsType(name))
				throw new SAXException(getRootTag() + ": Invalid Barrier Type - " + getRootTag() + " supplied.");
			values_ = null;
		}
		else if ( currentHandler_ == null )
		{
			// we've not processed this tag before, start of a new sub-tag
			// find the required handler

			SaxObjectHandler handler = (SaxObjectHandler)handlers_.get(name);

			if ( handler == null )
			{
				throw new SAXException("Could not find " + name + " in the request");
			}

			currentHandler_ = handler;

			setSubHandler((DefaultHandler)handler);

			subHandlerStartElement(namespaceURI,lName,qName,attrs);
		}
		else
		{
			subHandlerStartElement(namespaceURI,lName,qName,attrs);
		}
	}

	public void characters( char[] chars, int start, int length ) throws SAXException
	{
		subHandlerCharacters(chars,start,length);
	}
	
	public void endElement(String namespaceURI, String lName, String qName) throws SAXException
	{
		String name = lName;
		if (name.equals(""))
		{
			name = qName;
		}
		if ( !name.equalsIgnoreCase(getRootTag()) && currentHandler_ != null )
		{
			// The sub-handler sees its end tag before retrieve is called, so it can finish its
			// value first.
			subHandlerEndElement(namespaceURI, lName, qName);
			if (name.equalsIgnoreCase(currentHandler_.getRootTag()))
			{
				Object o = currentHandler_.retrieve();
				loaded_.put( currentHandler_.getRootTag(), o );
				currentHandler_ = null;
			}
		}
		else if (name.equalsIgnoreCase(getRootTag()))
		{
			// Uses the tag as spelled in the document, which may differ in case from getRootTag
			// because the match above ignores case.
			barrierType_ = BarrierType.type(name);

			// Amount is required for every date kind: it is unboxed with no null check.
			double barrierAmount = ((Double)loaded_.get("Amount")).doubleValue();
			// A SINGLEDATE type takes only BarrierDate; if that child was absent, null is passed.
			if(barrierType_.getBarrierDateType() == BarrierType.BarrierDateType.SINGLEDATE)

			{
				values_ = new Barrier(  barrierType_,
										 barrierAmount,
										 (Date)loaded_.get("BarrierDate")); 
			}
			else if (barrierType_.getBarrierDateType() == BarrierType.BarrierDateType.PERIOD)
				{
				values_ = new Barrier(  barrierType_,
						 barrierAmount,
						 (Date)loaded_.get("FromDate"),
						 (Date)loaded_.get("ToDate")
				); 
				}
			else
			{
				values_ = new Barrier(barrierType_,barrierAmount);
			}
		}
	}
   	public Object retrieve()
	{
		return values_;
	}
}
