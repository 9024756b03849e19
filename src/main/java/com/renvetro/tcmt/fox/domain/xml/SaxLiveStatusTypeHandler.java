package com.renvetro.tcmt.fox.domain.xml;

import com.renvetro.tcmt.fox.domain.trade.LiveStatusType;
import com.renvetro.tcmt.fox.util.xml.SaxAbstractHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Extension of SaxAbstractHandler.
 * The XML for the live status type looks like this...
 * <p><pre>
 * <?xml version="1.0" encoding="UTF-8"?>
 *   <LiveStatusType> OPEN </LiveStatusType>
 * <br>or<br>
 *   <LiveStatusType> CLOSED </LiveStatusType>
 * <br>or<br>
 *   <LiveStatusType> MISSED </LiveStatusType>
 * </pre>
 *
 */
public class SaxLiveStatusTypeHandler extends SaxAbstractHandler 
{
	private StringBuffer sbLiveStatusType_ = null;
	private LiveStatusType liveStatusType_ = null;
	/**
	 * Default constructor
	 */
	public SaxLiveStatusTypeHandler()
	{
		super();
	}
	/**
	 * Constructor which sets the root tag.
	 * @param root_tag
	 */
	public SaxLiveStatusTypeHandler(String root_tag) 
	{
		super(root_tag);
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
	throws SAXException
	{
		String parsingTag = lName;
		// A parser that is not namespace-aware passes an empty local name, so the qualified name
		// is used instead; the root tag match ignores case.
		if (parsingTag.equals("")) 
		{
			parsingTag = qName;
		}
		if (parsingTag.equalsIgnoreCase(getRootTag())) 
		{
			// Reset at each root start so a reused handler never reports the previous document's
			// text or result.
			sbLiveStatusType_ = null;
			liveStatusType_ = null;
		}	
	}
	/**
	 * Carries out processing of characters when handling an XML stream.
	 * @param chars
	 * @param start
	 * @param len
	 * @throws SAXException
	 */	
	public void characters(char[] chars, int start, int len) 
	throws SAXException 
	{
		// SAX may deliver one text node in several chunks, so the text is accumulated rather than
		// replaced; surrounding whitespace is kept as delivered.
		if(sbLiveStatusType_ == null) 
		{
			sbLiveStatusType_ = new StringBuffer();
		}
		sbLiveStatusType_.append(new String(chars, start, len));
	}
	/**
	 * Carries out processing with respect to closing xml tag.
	 * @param namespaceURI
	 * @param lName
	 * @param qName
	 * @throws SAXException
	 */
	public void endElement(String namespaceURI,
	                       String lName,
	                       String qName)
	throws SAXException 
	{
		// Any closing tag with no text seen since the root opened is rejected.
		if(sbLiveStatusType_ == null) 
		{
			throw new SAXException( getRootTag() + ":" + 
			                        " Incomplete Live Status Type - " +
			 						"Live Status Type text MUST be supplied.");
		}
		try 
		{
			LiveStatusType typeFromStr = LiveStatusType.type(sbLiveStatusType_.toString());
			if(typeFromStr == null)
			{
				throw new SAXException( getRootTag() + " Invalid Live Status Type " + 
				                        sbLiveStatusType_.toString() + " specified."  );
			}
			// Only OPEN, CLOSED and MISSED are accepted; any other type found is rejected.
			if(typeFromStr == LiveStatusType.OPEN)
			{
				liveStatusType_ = LiveStatusType.OPEN;
			}
			else if(typeFromStr == LiveStatusType.CLOSED)
			{
				liveStatusType_ = LiveStatusType.CLOSED;
			}
			else if(typeFromStr == LiveStatusType.MISSED)
			{
				liveStatusType_ = LiveStatusType.MISSED;
			}
			else
			{
				throw new SAXException( getRootTag() + " Invalid Live Status Type " + 
				                        sbLiveStatusType_.toString() + " specified."  );
			}
		}
		catch (NullPointerException e) 
		{
			throw new SAXException( getRootTag() + 
			                        ": Live Status Type - must be specified ");
		}

	}
	/**
	 * Carries out retrieval of the live status type object.
	 * @return LiveStatusType, one of OPEN, CLOSED, MISSED.
	 */
	public Object retrieve() 
	{
		// Stays null until a closing tag has parsed successfully.
		return liveStatusType_;
	}
	
}
