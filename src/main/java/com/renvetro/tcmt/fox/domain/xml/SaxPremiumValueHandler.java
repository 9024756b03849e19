package com.renvetro.tcmt.fox.domain.xml;

import com.renvetro.tcmt.fox.util.xml.DelegatingHandler;
import com.renvetro.tcmt.fox.util.xml.SaxObjectHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Extension of DelegatingHandler.
 * The XML for the list of premium values should look like this...
 * <pre>
 * <?xml version="1.0"?>
 *   <PremiumValue>
 *   	 ...premium value comes here...
 *   </PremiumValue>
 *   <PremiumValue>
 *   	 ...premium value comes here...
 *   </PremiumValue>
 *   ...
 *   <PremiumValue>
 *   	 ...premium value comes here...
 *   </PremiumValue>
 * </pre>
 *
 */
public class SaxPremiumValueHandler 
extends DelegatingHandler
implements SaxObjectHandler 
{
	/**
	 * Never read or written below; results are collected in objList instead.
	 */
	private Map loaded_ = new HashMap();
	private ArrayList objList = new ArrayList();
	private SaxObjectHandler currentHandler_ = null;

	public SaxPremiumValueHandler(String root_tag)
	{
		super(root_tag);
	}

	public SaxPremiumValueHandler()
	{
		super();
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
		// Non-namespace-aware parsers report an empty local name, so the qualified name is used
		// instead.
		String parsingTag = lName;
		if (parsingTag.equals("")) {
			parsingTag = qName;
		}
		// retrieve hands out this same list, so clearing it here also empties a list returned
		// earlier.
		if (parsingTag.equalsIgnoreCase(getRootTag())) 
		{
			// if the root tag matched, clear the collected values
			objList.clear();
		}
		else 
		{
			if(currentHandler_ == null) 
			{
				// if not then look for a sub handler; unknown tags are skipped
				SaxObjectHandler handler =
					SaxHandlerFactory.getSaxHandler(parsingTag);
				// Only the first unrecognised tag at this level is skipped; tags nested inside a
				// known element go to its handler.
				if(handler != null)
				{
					currentHandler_ = handler;
					setSubHandler((DefaultHandler)handler);
					subHandlerStartElement(namespaceURI, lName, qName, attrs);					
				}
			}
			else 
			{
				subHandlerStartElement(namespaceURI, lName, qName, attrs);
			}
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
			// The end tag is forwarded first so the sub handler finishes its object before
			// retrieve is called.
			if (thisTag.equalsIgnoreCase(currentHandler_.getRootTag())) 
			{
				Object o = currentHandler_.retrieve();
				objList.add(o) ;	
				// Cleared so the next sibling element looks up its own handler.
				currentHandler_=null;
			}
		}
	}
	/**
	 * Retrieves the list of premium values.
	 * @return ArrayList
	 */
	public Object retrieve() 
	{
		return objList;
	}
}
