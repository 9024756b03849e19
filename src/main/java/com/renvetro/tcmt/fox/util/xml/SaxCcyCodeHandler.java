package com.renvetro.tcmt.fox.util.xml;

import com.renvetro.tcmt.fox.domain.staticdata.CcyCode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Class responsible for parsing and validating a Currency Code from the xml.
 */
public class SaxCcyCodeHandler extends SaxAbstractHandler
{
	/** the string buffer for collecting the characters being parsed. */
	private StringBuffer sbCcyCode_ = null ;

	/** the new Currency Code. */
	private CcyCode CcyCode_ = null ;

	/**
	 * Constructor for SaxCcyCodeHandler.
	 */
	public SaxCcyCodeHandler()
	{
		super();
	}

	/**
	 * Constructor 
	 */
	public SaxCcyCodeHandler(String root_tag)
	{
		super(root_tag);
	}

	/**
	 * resets the string buffer of the code being parsed.
	 *
     * @param namespaceURI the namespace of the tag being parsed. Will be the empty string if namespaces aren't in use.
	 * @param lName tag name without any namespace appended.
	 * @param qName the qualified name of the tag including the namespace.
	 * @param attrs the attributes associated with the tag.
	 * @throws SAXException a problem occurred while parsing the xml.
	 */
	public void startElement(String namespaceURI, String lName,
							String qName,
							Attributes attrs) throws SAXException
	{
		String parsingTag = lName;

		if (parsingTag.equals(""))
		{
			parsingTag = qName;
		}

		// Only the root start resets, so text from a previous code does not carry over.
		if (parsingTag.equalsIgnoreCase(getRootTag()))
		{
			sbCcyCode_ = null ;
			CcyCode_ = null ;
		}
	}

   /**
	* Adds the new characters onto the end of the string buffer.
	*
	* @param chars the characters being parsed.
	* @param start the start offset for the characters being parsed.
	* @throws SAXException a problem occurred while parsing the xml.
	 */
	public void characters(char[] chars, int start, int length) throws SAXException
	{
		// Text is collected for every element, not only the root.
		if (this.sbCcyCode_ == null)
		{
		this.sbCcyCode_ = new StringBuffer() ;
		}

		this.sbCcyCode_.append(new String(chars, start, length)) ;
	}

	/**
	 * checks that a Currency Code value has been supplied.
	 *
     * @param namespaceURI the namespace of the tag being parsed. Will be the empty string if namespaces aren't in use.
	 * @param lName tag name without any namespace appended.
	 * @param qName the qualified name of the tag including the namespace.
	 * @throws SAXException a problem occurred while parsing the xml.
	 */
	public void endElement(String namespaceURI, String lName, String qName) throws SAXException
	{
	// Runs on every closing tag; an empty code element gives no characters call and fails here.
	if (this.sbCcyCode_ == null)
	{
	throw new SAXException(getRootTag() + ": Incomplete CurrencyCode - Currency Code MUST be supplied." ) ;
	}
	}

	/**
	 * gets the parsed Currency Code value.
	 *
	 * @return the parsed Currency Code.
	 */
	public Object retrieve()
	{
	// Upper-casing makes the lookup case-insensitive, e.g. "usd" becomes "USD". Surrounding
	// whitespace is kept. Expects endElement to have passed, or the buffer may be null.
	return CcyCode.valueOf(this.sbCcyCode_.toString().toUpperCase()) ;
	}
}
