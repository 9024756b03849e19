/*
 * Parses one rate quote element into a single-entry map from tenor text to Quote. Tenor, Bid, Ask
 * and OneWay children go to handlers registered in this class. Each child's value is stored in
 * loaded_ when it closes, and the quote is assembled when the root closes. The root's start tag
 * creates new maps, so every quote element starts from empty state.
 */
package com.renvetro.tcmt.fox.domain.xml;

import com.renvetro.tcmt.fox.domain.rates.Quote;
import com.renvetro.tcmt.fox.domain.rates.Quotes;
import com.renvetro.tcmt.fox.domain.rates.Tenor;
import com.renvetro.tcmt.fox.domain.rates.Tenors;
import com.renvetro.tcmt.fox.util.xml.DelegatingHandler;
import com.renvetro.tcmt.fox.util.xml.SaxDoubleHandler;
import com.renvetro.tcmt.fox.util.xml.SaxObjectHandler;
import com.renvetro.tcmt.fox.util.xml.SaxStringHandler;

import java.util.HashMap;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class SaxRateQuoteHandler extends DelegatingHandler implements SaxObjectHandler {

    private SaxObjectHandler currentHandler_ = null;
    private Map loaded_;
    private Map values_;
    /**
     * Keyed by the exact root tag of each handler; the lookup in startElement is case-sensitive,
     * unlike the root tag tests.
     */
    private Map handlers_ = new HashMap();

    private void addHandler(SaxObjectHandler handler) {
        handlers_.put(handler.getRootTag(), handler);
    }

    /**
     * Both constructors register the same four child handlers.
     */
    public SaxRateQuoteHandler() {
        this.addHandler(new SaxStringHandler("Tenor"));
        this.addHandler(new SaxDoubleHandler("Bid"));
        this.addHandler(new SaxDoubleHandler("Ask"));
        this.addHandler(new SaxDoubleHandler("OneWay"));
    }

    public SaxRateQuoteHandler(String root_tag) {
        super(root_tag);
        this.addHandler(new SaxStringHandler("Tenor"));
        this.addHandler(new SaxDoubleHandler("Bid"));
        this.addHandler(new SaxDoubleHandler("Ask"));
        this.addHandler(new SaxDoubleHandler("OneWay"));
    }

    public void startElement(String namespaceURI, String lName, String qName, Attributes attrs) throws SAXException {
        // if there is a root tag we will ignore its elements.
        String parsingTag = lName; // element name
        if (parsingTag.equals(""))
            parsingTag = qName; // namespaceAware= false
        if (parsingTag.equalsIgnoreCase(getRootTag())) {
            // New maps per quote element, so values from the previous quote cannot leak into this
            // one.
            loaded_ = new HashMap();
            values_ = new HashMap();
        } else {
            // something to pass on.
            if (currentHandler_ == null) {
                // Only Tenor, Bid, Ask and OneWay children are accepted here; any other name
                // throws.
                SaxObjectHandler handler = (SaxObjectHandler) handlers_.get(parsingTag);
                if (handler == null) {
                    throw new SAXException(new StringBuffer().append("Could not find ").append(parsingTag).append(
                    " in the request").toString());
                } else {
                    currentHandler_ = handler;
                    setSubHandler((DefaultHandler) handler);
                    subHandlerStartElement(namespaceURI, lName, qName, attrs);
                }
            } else {
                subHandlerStartElement(namespaceURI, lName, qName, attrs);
            }
        }
    }

    public void characters(char ch[], int start, int length) throws SAXException {
        subHandlerCharacters(ch, start, length);
    }

    public void endElement(String namespaceURI, String lName, String qName) throws SAXException {
        // if there is a root tag we will ignore its elements.
        String parsingTag = lName; // element name
        if (parsingTag.equals(""))
            parsingTag = qName; // namespaceAware= false
        // The root's end builds the quote; other end tags with no child open are ignored.
        if (parsingTag.equalsIgnoreCase(getRootTag()) || currentHandler_ == null) {
            if (parsingTag.equalsIgnoreCase(getRootTag())) {
                Object objOneWay = null,
                objBid = null,
                objAsk = null;
                // Maturity must be there generally
                if (loaded_.get("Tenor") == null)
                    throw new SAXException(getRootTag() + ": Incomplete Rate Quote - Tenor MUST be supplied.");

                // The tenor text is upper-cased before parsing, so "1m" is parsed as "1M".
                Tenor tenor = Tenors.parseTenor(((String) loaded_.get("Tenor")).toUpperCase());
                objOneWay = loaded_.get("OneWay");
                objBid = loaded_.get("Bid");
                objAsk = loaded_.get("Ask");


                Quote quote = null;

                // A one-way quote needs OneWay alone; a two-way quote needs both Bid and Ask, and
                // any OneWay is then ignored.
                if (objOneWay != null && objBid == null && objAsk == null) {
                    quote = Quotes.create(((Double) objOneWay).doubleValue());
                } else if (objBid != null && objAsk != null) {
                    quote = Quotes.create(((Double) objBid).doubleValue(), ((Double) objAsk).doubleValue());
                } else {
                    // Any other mix fails, listing the present values without separators; OneWay
                    // 1.2 with Bid 1.1 and no Ask gives " 1.21.1".
                    String strError = " ";
                    if (objOneWay != null) strError = strError + objOneWay.toString();
                    if (objBid != null) strError = strError + objBid.toString();
                    if (objAsk != null) strError = strError + objAsk.toString();
                    throw new SAXException(new StringBuffer().append("Bid / Ask / Oneway Rates improper in TermStructure ").append(strError).toString());
                }

                // Keyed by the parsed tenor's toString, not by the raw text.
                values_.put(tenor.toString(), quote);
            }
        } else {
            subHandlerEndElement(namespaceURI, lName, qName);

            if (parsingTag.equalsIgnoreCase(currentHandler_.getRootTag())) {
                Object o = currentHandler_.retrieve();
                // Stored under the handler's own root tag, which is the key the root's end reads.
                loaded_.put(currentHandler_.getRootTag(), o);
                currentHandler_ = null;
            }
        }
    }

    /**
     * The map holds exactly one entry once the root has closed.
     */
    public Object retrieve() {
        return values_;
    }
}
