package com.renvetro.tcmt.fox.util.xml;

import com.renvetro.tcmt.fox.domain.staticdata.CcyPairCode;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Class responsible for parsing and validating a Currency Pair Code from the xml.
 */
public class SaxCcyPairCodeHandler extends SaxAbstractHandler
{
    /** the string buffer for collecting the characters being parsed. */
    private StringBuffer sbCcyPairCode_ = null ;

    /** the new Currency Pair Code. */
    private CcyPairCode CcyPairCode_ = null ;

    /**
     * Constructor for SaxCcyPairCodeHandler.
     */
    public SaxCcyPairCodeHandler()
    {
        super();
    }

    /**
     * Constructor 
     */
    public SaxCcyPairCodeHandler(String root_tag)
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

        // Only the root start resets, so a previous pair code does not leak into the next one.
        if (parsingTag.equalsIgnoreCase(getRootTag()))
        {
            sbCcyPairCode_ = null ;
            CcyPairCode_ = null ;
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
        // Text inside any element is collected, and split text nodes are joined in order.
        if (this.sbCcyPairCode_ == null)
        {
            this.sbCcyPairCode_ = new StringBuffer() ;
        }

        this.sbCcyPairCode_.append(new String(chars, start, length)) ;
    }

	/**
	 * checks that a Currency Pair Code value has been supplied.
	 *
     * @param namespaceURI the namespace of the tag being parsed. Will be the empty string if namespaces aren't in use.
	 * @param lName tag name without any namespace appended.
	 * @param qName the qualified name of the tag including the namespace.
	 * @throws SAXException a problem occurred while parsing the xml.
	 */
    public void endElement(String namespaceURI, String lName, String qName) throws SAXException
    {
        // Checked on every closing tag; an empty pair code element gives no characters call and
        // fails here.
        if (this.sbCcyPairCode_ == null)
        {
            throw new SAXException(getRootTag() + ": Incomplete CurrencyPairCode - Currency Pair Code MUST be supplied." ) ;
        }
    }

    /**
     * gets the parsed Currency Pair Code value.
     *
     * @return the parsed Currency Pair Code.
     */
    public Object retrieve()
    {
        // Upper-cased before lookup, so "eurusd" and "EURUSD" give the same result. Whitespace is
        // not trimmed. Expects endElement to have passed, or the buffer may be null.
        return CcyPairCode.valueOf(this.sbCcyPairCode_.toString().toUpperCase()) ;
    }
}
