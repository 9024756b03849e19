/*
 * Reads a sales statistics element whose children are four typed statistics and a comment, each
 * parsed by a handler registered in this class. Each child's retrieved value is stored in loaded_
 * under its tag. A SalesStatistics is built from those values when the root closes. loaded_ is
 * created once per instance and never cleared, so a later element reuses earlier values for any
 * child it omits.
 */
package com.renvetro.tcmt.fox.domain.xml;

import com.renvetro.tcmt.fox.domain.trade.SalesStatistics;
import com.renvetro.tcmt.fox.domain.trade.StatsCompetitorType;
import com.renvetro.tcmt.fox.domain.trade.StatsInitiatorType;
import com.renvetro.tcmt.fox.domain.trade.StatsPriceType;
import com.renvetro.tcmt.fox.domain.trade.StatsQuoteSpeedType;
import com.renvetro.tcmt.fox.util.xml.DelegatingHandler;
import com.renvetro.tcmt.fox.util.xml.SaxObjectHandler;
import com.renvetro.tcmt.fox.util.xml.SaxStringHandler;

import java.util.HashMap;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class SaxSalesStatisticsHandler extends DelegatingHandler implements SaxObjectHandler {
    private SaxObjectHandler currentHandler_ = null;
    private Map handlers_ = new HashMap();
    private SalesStatistics values_;
    /**
     * Filled as each child closes; read only when the root closes.
     */
    private Map loaded_;

    private void addHandler(SaxObjectHandler handler) {
        handlers_.put(handler.getRootTag(), handler);
    }

    public SaxSalesStatisticsHandler(String root_tag) {
        super(root_tag);

        // The four statistics children are parsed by SaxTypeHandler and Comments as a plain
        // string.
        this.addHandler(new SaxTypeHandler("StatisticsQuoteSpeed"));
        this.addHandler(new SaxTypeHandler("StatisticsInitiator"));
        this.addHandler(new SaxTypeHandler("StatisticCompetitors"));
        this.addHandler(new SaxTypeHandler("StatisticPrice"));
        this.addHandler(new SaxStringHandler("Comments"));
        loaded_ = new HashMap();
    }

    public SaxSalesStatisticsHandler() {
        this.addHandler(new SaxTypeHandler("StatisticsQuoteSpeed"));
        this.addHandler(new SaxTypeHandler("StatisticsInitiator"));
        this.addHandler(new SaxTypeHandler("StatisticCompetitors"));
        this.addHandler(new SaxTypeHandler("StatisticPrice"));
        this.addHandler(new SaxStringHandler("Comments"));
        loaded_ = new HashMap();
    }

    public void startElement(String namespaceURI, String lName, String qName, Attributes attrs) throws SAXException {

        // if there is a root tag we will ignore its elements.
        String name = lName; // element name
        if (name.equals(""))
            name = qName; // namespaceAware= false

        if (name.equalsIgnoreCase(getRootTag())) {
            // Clearing the result makes retrieve return null until this element's root end tag is
            // reached.
            values_ = null;
        } else {
            // something to pass on.
            if (currentHandler_ == null) {
                // Lookup is exact and case-sensitive; an unregistered child name throws.
                SaxObjectHandler handler = (SaxObjectHandler) handlers_.get(name);
                if (handler == null) {
                    throw new SAXException(new StringBuffer().append("Could not find ").append(name).append(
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
        String name = lName; // element name
        if (name.equals(""))
            name = qName; // namespaceAware= false

        if (name.equalsIgnoreCase(getRootTag()) || currentHandler_ == null) {
            if (name.equalsIgnoreCase(getRootTag())) {
                // A child that never appeared gives null for that argument, since Map.get returns
                // null for a missing key.
                values_ =
                        new SalesStatistics((StatsQuoteSpeedType) loaded_.get("StatisticsQuoteSpeed"), (StatsInitiatorType) loaded_.get("StatisticsInitiator"),
                                            (StatsCompetitorType) loaded_.get("StatisticCompetitors"), (StatsPriceType) loaded_.get("StatisticPrice"),
                                            (String) loaded_.get("Comments"));
            }

        } else {
            subHandlerEndElement(namespaceURI, lName, qName);
            if (name.equalsIgnoreCase(currentHandler_.getRootTag())) {
                Object o = currentHandler_.retrieve();
                // The value is keyed by the handler's root tag, matching the lookups used when the
                // root closes.
                loaded_.put(currentHandler_.getRootTag(), o);
                currentHandler_ = null;
            }
        }
    }

    /**
     * Null before the root closes.
     */
    public Object retrieve() {
        return values_;
    }
}
