package com.renvetro.tcmt.fox.domain.xml;

import com.renvetro.tcmt.fox.domain.staticdata.PartyKey;
import com.renvetro.tcmt.fox.domain.staticdata.PartyType;
import com.renvetro.tcmt.fox.util.xml.SaxAbstractHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Extension of SaxAbstractHandler.
 * The XML for the party key looks like this...
 * <p><pre>
 * <?xml version="1.0" encoding="UTF-8"?>
 *   <PartyKey type="PartyType">
 *      <Name>SomePartyName</Name>
 *   </PartyKey>
 * </pre>
 *
 */
public class SaxPartyKeyHandler extends SaxAbstractHandler 
{
	private String partyType_= null;
	private PartyKey partyKey_ = null;
	/**
	 * Collects text across calls, since SAX may split one text run into several characters calls.
	 */
	private StringBuffer sbPartyName_ = null;
	/**
	 * Default constructor
	 */
	public SaxPartyKeyHandler()
	{
		super();
	}
	/**
	 * Constructor which sets the root tag.
	 * @param root_tag
	 */
	public SaxPartyKeyHandler(String root_tag) 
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
		if (parsingTag.equals("")) 
		{
			parsingTag = qName;
		}
		// Only the root tag resets state; child tags such as Name are not inspected, so all text
		// inside the element, including whitespace between tags, is collected.
		if (parsingTag.equalsIgnoreCase(getRootTag())) 
		{
			partyType_ = attrs.getValue("type");
			partyKey_ = null;
			sbPartyName_ = null;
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
		if(sbPartyName_  == null) 
		{
			sbPartyName_ = new StringBuffer();
		}
		sbPartyName_.append(new String(chars, start, len));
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
		// Runs for every closing tag, including Name, so the key is rebuilt each time and the one
		// built at the root's end is what retrieve returns.
		if(partyType_ == null || sbPartyName_ == null) 
		{
			throw new SAXException( getRootTag() + 
			                        ": Incomplete Party Key - " +
			 						"both type and value text MUST be supplied.");
		}
		// Any NullPointerException while building the key is reported as a missing party name.
		try 
		{
			if(!PartyType.containsType(partyType_))
			{
				throw new SAXException( getRootTag() + " Invalid type " + 
				                        partyType_ + " specified."  );
			}
			partyKey_ = new PartyKey( sbPartyName_.toString().trim(), PartyType.type(partyType_) );
		}
		catch (NullPointerException e) 
		{
			throw new SAXException( getRootTag() + 
			                        ": Party Name - must be specified ");
		}

	}
	/**
	 * Carries out retrieval of the party key.
	 * @return
	 */
	public Object retrieve() 
	{
		return partyKey_;
	}
	
}
