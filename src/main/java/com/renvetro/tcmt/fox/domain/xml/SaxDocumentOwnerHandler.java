/*
 * Reads the text of a document-owner element and maps it to STANDARD, CITI or COUNTERPARTY in
 * ExoticDocType. Text is buffered across characters calls and only resolved when an end tag
 * arrives. Missing text or any other value aborts parsing. retrieve returns the resolved type, or
 * null before resolution.
 */
package com.renvetro.tcmt.fox.domain.xml;

import com.renvetro.tcmt.fox.domain.trade.ExoticDocType;
import com.renvetro.tcmt.fox.util.xml.SaxAbstractHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SaxDocumentOwnerHandler extends SaxAbstractHandler
{
	/**
	 * Null means no text has arrived since the root start tag.
	 */
	private StringBuffer sbExoticDocType_ = null;
	private ExoticDocType exoticDocType_ = null;

	public SaxDocumentOwnerHandler()
	{
		super();
	}
	
	public SaxDocumentOwnerHandler(String root_tag)
	{
		super(root_tag);
	}
	
	public void startElement(String namespaceURI, String lName, String qName, Attributes attrs) throws SAXException
	{
		String parsingTag = lName;
		
		if (parsingTag.equals(""))
		{
			parsingTag = qName;
		}

		if (parsingTag.equalsIgnoreCase(getRootTag()))
		{
			sbExoticDocType_ = null;
			exoticDocType_ = null;
		}
	}
	
	public void characters( char[] chars, int start, int length ) throws SAXException
	{
		// A parser may split text across several calls, so the pieces are appended.
		if (sbExoticDocType_ == null)
			sbExoticDocType_ = new StringBuffer();
		sbExoticDocType_.append( new String( chars, start, length ) );
	}
	
	public void endElement(String namespaceURI, String lName, String qName) throws SAXException
	{
		if (sbExoticDocType_ == null)
		{
			throw new SAXException(getRootTag() + ": Incomplete Document Owner - " +
								   "Document Owner text MUST be supplied.");
		}
		try
		{
			
			// The text is passed untrimmed, so surrounding whitespace reaches the lookup.
			ExoticDocType type = ExoticDocType.type(sbExoticDocType_.toString());
			
			if ( type == null )
				{
					throw new SAXException(getRootTag() + " Invalid document Owner " +
							sbExoticDocType_.toString() + " specified.");
				}
	
			else if(type == ExoticDocType.STANDARD)
			{
				exoticDocType_ = ExoticDocType.STANDARD;
			}
			else if(type == ExoticDocType.CITI)
			{
				exoticDocType_ = ExoticDocType.CITI;
			}
			else if(type == ExoticDocType.COUNTERPARTY)
			{
				exoticDocType_ = ExoticDocType.COUNTERPARTY;
			}
			else
			{
				throw new SAXException(getRootTag() + " Invalid document Owner " +
						sbExoticDocType_.toString() + " specified.");
			}
		}
		catch(NullPointerException exp)
		{
			throw new SAXException(getRootTag() + ": document Owner - must be specified ");
		}
	}
	
	public Object retrieve()
	{
		return exoticDocType_;
	}
}
