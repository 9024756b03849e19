package com.renvetro.tcmt.fox.domain.xml;

import com.renvetro.tcmt.fox.domain.trade.TradingStrategy;
import com.renvetro.tcmt.fox.util.xml.DelegatingHandler;
import com.renvetro.tcmt.fox.util.xml.SaxObjectHandler;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Extension of DelegatingHandler.
 * The XML for a strategy looks like this...
 * <p><pre>
 * <?xml version="1.0" encoding="UTF-8"?>
 * <FXOption>
 * ...
 *   <Partition>
 *      <TradingStrategy>
 *         <TradingStrategyID>string</TradingStrategyID>
 *         <TradingStrategyKnockOutFwdStrategyID>string</TradingStrategyKnockOutFwdStrategyID>
 *         <TradingStrategyTranspose>Amount</TradingStrategyTranspose>
 *         <TradingStrategyType>single</TradingStrategyType>
 *      </TradingStrategy>
 *      ...
 *      <TradingStrategy>
 *         <TradingStrategyID>string</TradingStrategyID>
 *         <TradingStrategyKnockOutFwdStrategyID>string</TradingStrategyKnockOutFwdStrategyID>
 *         <TradingStrategyTranspose>Amount</TradingStrategyTranspose>
 *         <TradingStrategyType>single</TradingStrategyType>
 *      </TradingStrategy>
 *   </Partition>
 * ...
 * </FXOption>
 * </pre>
 *
 */
public class SaxPartitionHandler 
extends DelegatingHandler
implements SaxObjectHandler {
	/**
	 * Raw list of TradingStrategy objects in document order; null until the root tag has started.
	 */
	private List partition_ = null;
	private SaxObjectHandler currentHandler_ = null;
		
	public SaxPartitionHandler(String root_tag)
	{
		super(root_tag);
	}

	public SaxPartitionHandler()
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
		String parsingTag = lName;
		if (parsingTag.equals("")) {
			parsingTag = qName;
		}
		// A fresh list per root tag, so a reused handler does not carry strategies from an earlier
		// partition.
		if (parsingTag.equalsIgnoreCase(getRootTag())) 
		{
			// if the root tag matched, start a new partition list
			partition_ = new ArrayList();
		}
		else if(currentHandler_ == null) 
		{
			// if not then look for a sub handler
			SaxObjectHandler handler =
				SaxHandlerFactory.getSaxHandler(parsingTag);
			// Children are resolved through SaxHandlerFactory; an unknown tag aborts the parse.
			if(handler == null)
				throw new SAXException("Could not find " + parsingTag + " in the request");
			currentHandler_ = handler;
			setSubHandler((DefaultHandler)handler);
			// The opening tag is forwarded so the sub handler sees its own root tag.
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
				// Only a TradingStrategy result is added and only then is the current handler
				// cleared; any other completed child is dropped and its handler keeps receiving
				// the following elements.
				if(thisTag.equalsIgnoreCase("TradingStrategy"))
				{
					// Cast fails with ClassCastException if the handler registered for this tag
					// returns another type.
					partition_.add((TradingStrategy)o);
					currentHandler_=null;
				}	
			}
		}
	}
	
	/**
	 * Retrieves the partition object, an ordered list of TradingStrategies.
	 * @return
	 */
	public Object retrieve() 
	{
		return partition_;
	}
}
