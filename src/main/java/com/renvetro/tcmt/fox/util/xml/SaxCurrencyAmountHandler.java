package com.renvetro.tcmt.fox.util.xml;

import com.renvetro.tcmt.fox.domain.trade.CurrencyAmount;

import java.text.DecimalFormat;
import java.text.ParsePosition;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Class responsible for extracting a currency amount from the xml passed into the server. The attached
 * currency is stored in the attribute ccy, and the actual amount is stored inside the xml tag. Fox assumes
 * that the amount is a well-formed decimal number.
 */
public class SaxCurrencyAmountHandler extends SaxAbstractHandler
{   
    /** the currency code held in the xml. */
    private String ccyCode_ = null ;
     
    /** the currency amount to be returned. */
    private CurrencyAmount currencyAmount_ = null ;

    /** the string buffer to collect the characters being parsed into the amount.  */
    private String currencyText_ = null ;
    
    /**
     * Constructor for SaxCurrencyAmountHandler.
     */
    public SaxCurrencyAmountHandler() 
	{
        super();
    }

	/**
	 * Constructor for SaxCurrencyAmountHandler.
	 *
	 * @param rootTag the root tag.
	 */
    public SaxCurrencyAmountHandler(String rootTag) 
	{
        super(rootTag);
    }

	/** 
	 * Parses out the currency attribute and stores it until the currency amount details have been parsed.
	 *
     * @param namespaceURI the namespace of the tag being parsed. Will be the empty string if namespaces aren't in use.
	 * @param lName tag name without any namespace appended.
     * @param qName the qualified name of the tag including the namespace.
	 * @param attrs the attributes associated with the tag.
	 * @throws SAXException a problem occurred while parsing the xml.
	 */
    public void startElement(String namespaceURI, String lName,
                            String qName,
                            Attributes attrs) 
        throws SAXException
    {
        String parsingTag = lName;
        if (parsingTag.equals("")) 
        {
            parsingTag = qName;
        }
        
        if (parsingTag.equalsIgnoreCase(getRootTag()))
        {
			// The currency comes only from the root tag's ccy attribute; it is null when absent,
			// which endElement rejects.
			ccyCode_ = attrs.getValue("ccy");
			currencyAmount_ = null;
			currencyText_ = null;
        }
    }
    
	/**
	 * updates the String Buffer containing the Amount section of the Currency Amount.
	 *
	 * @param chars the characters being parsed.
	 * @param start the start offset for the characters being parsed.
	 * @throws SAXException a problem occurred while parsing the xml.
	 */
    public void characters(char[] chars, int start, int length) throws SAXException
    {
		// SAX may split the amount across calls, so the pieces are joined; text from any element
		// is included.
		if (currencyText_ == null)
		{
			currencyText_ = new String(chars, start, length);
		}
		else
		{
			currencyText_ = currencyText_ + new String(chars, start, length);
		}
	}
   
	/**
	 * updates the contents of the currency amount from the data held in the String Buffer.
	 *
     * @param namespaceURI the namespace of the tag being parsed. Will be the empty string if namespaces aren't in use.
	 * @param lName tag name without any namespace appended.
    * @param qName the qualified name of the tag including the namespace.
	 * @throws SAXException a problem occurred while parsing the xml.
	 */
    public void endElement(String namespaceURI, String lName, String qName) 
        throws SAXException
    {
        // Checked on every closing tag; an empty amount element gives no characters call and fails
        // here.
        if ((ccyCode_ == null) || (currencyText_ == null))
        {
            throw new SAXException(getRootTag()+ ": Incomplete Currency - both code and amount MUST be supplied." ) ;
        }
		try
		{
			// Trimmed because parsing from position 0 fails on leading whitespace.
			currencyText_ = currencyText_.trim();
			// Uses the default locale's separators. Grouping is accepted, e.g. "1,234.5" parses to
			// 1234.5; parsing stops at the first unusable character, so "12abc" gives 12.
			DecimalFormat df = new DecimalFormat("#,###,###,###,###.###############");
			Number val = df.parse(currencyText_.toString(), new ParsePosition(0));
			// parse returns null rather than throwing when the text is not a number
			if (val == null)
			{
				// Converted so the catch below reports it as an invalid amount.
				throw new NumberFormatException(currencyText_);
			}
			
			// doubleValue may not hold a decimal fraction exactly, e.g. 0.1.
			currencyAmount_ = new CurrencyAmount(ccyCode_,val.doubleValue());
		}
		catch(NumberFormatException e)
		{
				throw new SAXException(getRootTag() + ": Invalid Amount - " +
					"unable to parse Amount format " + currencyText_);
		}
	}

	/**
	 * get the currency amount.
	 *
	 * @return the CurrencyAmount object.
	 */
	public Object retrieve(){
		// Null until endElement has parsed a currency and amount.
		return currencyAmount_ ;
	}    
}
