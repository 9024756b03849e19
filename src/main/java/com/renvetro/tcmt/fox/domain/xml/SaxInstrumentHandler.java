package com.renvetro.tcmt.fox.domain.xml;

import com.renvetro.tcmt.fox.domain.trade.Instrument;
import com.renvetro.tcmt.fox.domain.trade.TradeFactory;
import com.renvetro.tcmt.fox.util.xml.DelegatingHandler;
import com.renvetro.tcmt.fox.util.xml.SaxObjectHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Extension of DelegatingHandler.
 * The XML for the instrument section looks like this...
 * <p><pre>
 * <?xml version="1.0" encoding="UTF-8"?>
 * <Instrument>
 *   <FXOption>
 *     ...
 *   </FXOption>
 * </Instrument>
 * or
 * <?xml version="1.0" encoding="UTF-8"?>
 * <Instrument>
 * ...
 * <FXTARFOption>
 * ...
 * </FXTARFOption>
 * </Instrument>
 * </pre>
 *
 */
public class SaxInstrumentHandler 
extends DelegatingHandler
implements SaxObjectHandler {
	private Instrument instrument_= null;
	/**
	 * Non-null while a child element is being parsed; every event inside that child goes to it
	 * until the child's own root tag closes.
	 */
	private SaxObjectHandler currentHandler_ = null;
	
	public SaxInstrumentHandler(String root_tag) {
		super(root_tag);
	}

	public SaxInstrumentHandler()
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
		// SAX parsers may report an empty local name when namespace processing is off, so the
		// qualified name is used instead.
		String parsingTag = lName;
		if (parsingTag.equals("")) {
			parsingTag = qName;
		}
		if (parsingTag.equalsIgnoreCase(getRootTag())) {
			// if the root tag matched, create the instrument
			instrument_ = TradeFactory.createInstrument(); 
		}
		else if(currentHandler_ == null) {
			// if not then look for a sub handler
			SaxObjectHandler handler =
				SaxHandlerFactory.getSaxHandler(parsingTag);
			if(handler == null)
				throw new SAXException("Could not find " + parsingTag + " in the request");
			currentHandler_ = handler;
			setSubHandler((DefaultHandler)handler);
			// The child's opening tag is forwarded too, so the sub handler sees its own root tag.
			subHandlerStartElement(namespaceURI, lName, qName, attrs);
		}
		else {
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
										&& (currentHandler_!=null)) {
			subHandlerEndElement(namespaceURI, lName, qName);
			// The child is complete only when the closing tag matches its root tag, compared
			// ignoring case; the result is stored under the tag as written in the document.
			if (thisTag.equalsIgnoreCase(currentHandler_.getRootTag())) {
				Object o  = currentHandler_.retrieve();
				instrument_.setObject(thisTag, o);	
				currentHandler_=null;
			}
		}
	}
	
	/**
	 * Retrieves the instrument.
	 * @return
	 */
	public Object retrieve() {
		return instrument_;
	}
}
