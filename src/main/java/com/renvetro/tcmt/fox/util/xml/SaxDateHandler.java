package com.renvetro.tcmt.fox.util.xml;

import com.renvetro.tcmt.fox.util.DateUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * The SaxDateHandler handles a date field.
 * 
 */
public class SaxDateHandler extends SaxAbstractHandler {
	/** the date format  */
	private String format_ = null;
	
	/** the date */
	private Date date_ = null;
	
	/** the buffer to accumulate the available text info. */
	private StringBuffer datetext_ = null;
	
	/** Cache of formatters */
	final Map formatters_ = new HashMap();

	/**
	 * Creates a new SaxDateHandler object.
	 */
	public SaxDateHandler() {
		super();
	}
	
	/**
	 * Creates a new SaxDateHandler object.
	 * 
	 * @param root_tag
	 *            the tag handled by this handler
	 */
	public SaxDateHandler(String root_tag) {
		super(root_tag);
	}

	/**
	 * Event handling of occurence of a start tag.<br>
	 * Retrieves the format attribute.
	 * 
	 * @param namespaceURI		XML namespace URI
	 * @param lName				start tag name or local 
	 * @param qName				fully qualified tag or blank string 
	 * @param attrs				any attributes associated with the tag.
	 */
	public void startElement(String namespaceURI, String lName, String qName,
			Attributes attrs) throws SAXException {
		String parsingTag = lName; // element name
		// not found, then this is a qualified name but not necessarily a tag
		// from
		// the schema
		if (parsingTag.equals("")) {
			parsingTag = qName;
		}

		// comparing between root tag and parsingElement
		if (parsingTag.equalsIgnoreCase(getRootTag())) {
			// Clearing the text stops characters from an earlier element carrying over into this
			// one.
			format_ = attrs.getValue("format");
			date_ = null;
			datetext_ = null;

		}

	}

	/**
	 * Event handling text parsing event.<br>
	 * Retrieve the text positioned inside of the two xml tags relevant to the
	 * current tag being processed.
	 * 
	 * @param chars		All the string with all xml tags;	
	 * @param start		The start position in the character array.
	 * @param length	The number of characters to use from the character array.
	 */
	public void characters(char[] chars, int start, int length)
			throws SAXException {
		if (datetext_ == null) {
			datetext_ = new StringBuffer();
		}
		datetext_.append(new String(chars, start, length));
	}

	/**
	 * Event handling of occurence of an end tag.
	 * 
	 * @param namespaceURI		XML namespace URI
	 * @param lName				start tag name or local 
	 * @param qName				fully qualified tag or blank string 
	 */
	public void endElement(String namespaceURI, String lName, String qName)
			throws SAXException {
		if (format_ != null && datetext_ != null) {
			// Formats are cached per pattern for each handler. Neither HashMap nor
			// SimpleDateFormat is thread-safe, so each handler must be used by one thread.
			SimpleDateFormat format = (SimpleDateFormat) formatters_
					.get(format_);
			if (format == null) {
				format = new SimpleDateFormat(format_);
				formatters_.put(format_, format);
			}
			try {
				// Parsed as GMT, so a pattern without time fields yields midnight GMT, not local
				// midnight.
				format.setTimeZone(DateUtil.GMT);
				// The text is not trimmed, and parse accepts a matching prefix while ignoring any
				// trailing characters.
				date_ = format.parse(datetext_.toString());
			} catch (ParseException e) {
				throw new SAXException(getRootTag()
						+ ": Invalid date - unable to parse date format "
						+ datetext_.toString());
			}
			
		} else {
			// A missing format attribute or an element with no text is an error here.
			throw new SAXException(
					getRootTag()
							+ ": Incomplete Date - noth format and date text MUST be supplied.");
		}
	}

	/**
	 * Returns the date when the parsing is completed.
	 * 
	 * @return the parsed date
	 */
	public Object retrieve() {
		return date_;
	}

}
