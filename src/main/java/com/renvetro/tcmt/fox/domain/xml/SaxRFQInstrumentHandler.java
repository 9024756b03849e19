/*
 * Builds an RFQ instrument from a stream of SAX events. Each child element of the root is handed
 * to a handler from SaxHandlerFactory, one child at a time. When a child closes, the object its
 * handler retrieves is stored in loaded_ and in a typed field for the counterparty, valuation map,
 * instrument or dates. When the root closes, the valuation map's rate, premium and sensitivity
 * lists are checked and fed into a ValuationBuilder. The result is then combined with the other
 * fields into the object returned by retrieve. Nothing is cleared when a root element starts, so
 * earlier values stay until they are overwritten.
 */
package com.renvetro.tcmt.fox.domain.xml;

import com.renvetro.tcmt.fox.domain.price.SensitivityType;
import com.renvetro.tcmt.fox.domain.price.Valuation;
import com.renvetro.tcmt.fox.domain.price.ValuationBuilder;
import com.renvetro.tcmt.fox.domain.price.ValuationDateType;
import com.renvetro.tcmt.fox.domain.price.ValuationRateType;
import com.renvetro.tcmt.fox.domain.price.ValuationType;
import com.renvetro.tcmt.fox.domain.rates.Quote;
import com.renvetro.tcmt.fox.domain.rfq.RFQInstrument;
import com.renvetro.tcmt.fox.domain.staticdata.PartyKey;
import com.renvetro.tcmt.fox.domain.trade.Instrument;
import com.renvetro.tcmt.fox.util.xml.DelegatingHandler;
import com.renvetro.tcmt.fox.util.xml.SaxObjectHandler;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class SaxRFQInstrumentHandler extends DelegatingHandler implements SaxObjectHandler {
    private RFQInstrument rfqInstrument_ = null;
    /**
     * Handler for the child element now open, or null between children; null is what makes
     * startElement ask the factory for a new handler.
     */
    private SaxObjectHandler currentHandler_ = null;
    private int id_;
    private Instrument instrument_;
    private Valuation valuation_;
    private PartyKey counterparty_;
    /**
     * Map retrieved from the Valuation child; the root's end reads its ValuationRates,
     * PremiumValue and Sensitivity entries, each a list of maps.
     */
    private Map parValuation_;

    public SaxRFQInstrumentHandler(String root_tag) {
        super(root_tag);
    }

    public SaxRFQInstrumentHandler() {}

    public void startElement(String namespaceURI, String lName, String qName, Attributes attrs) throws SAXException {
        String name = lName; // element name
        if (name.equals(""))
            name = qName; // namespaceAware= false

        // The root's own start tag is neither forwarded nor used to reset any state.
        if (!name.equalsIgnoreCase(getRootTag())) {
            // something to pass on.
            if (currentHandler_ == null) {
                // Lookup is by element name only, so any child name the factory does not know
                // aborts the parse.
                SaxObjectHandler handler = SaxHandlerFactory.getSaxHandler(name);
                if (handler == null) {
                    throw new SAXException(new StringBuffer().append("Could not find ").append(name).append(
                    " in the request").toString());
                } else {
                    currentHandler_ = handler;
                    setSubHandler((DefaultHandler) handler);
                    // The new handler is also sent the start tag that selected it, so it sees its
                    // own root element.
                    subHandlerStartElement(namespaceURI, lName, qName, attrs);
                }
            } else {
                subHandlerStartElement(namespaceURI, lName, qName, attrs);
            }
        }
    }

    /**
     * Text is forwarded whether or not a child handler is open.
     */
    public void characters(char ch[], int start, int length) throws SAXException {
        subHandlerCharacters(ch, start, length);
    }

    /**
     * Keys are each child handler's getRootTag value, not the element name as written, so the
     * "TodayDate" and "SpotDate" lookups below depend on the factory's exact spelling.
     */
    private Map loaded_ = new HashMap();
    private Date todayDate_;
    private Date spotDate_;

    public void endElement(String namespaceURI, String lName, String qName) throws SAXException {

        // if there is a root tag we will ignore its elements.
        String name = lName; // element name
        if (name.equals(""))
            name = qName; // namespaceAware= false

        // End tags are handled here only for the root, or when no child is open; all other end
        // tags go to the open child handler.
        if (name.equalsIgnoreCase(getRootTag()) || currentHandler_ == null) {
            if (name.equalsIgnoreCase(getRootTag())) { // we are at RFQInstument

                // The builder takes its dates from loaded_, while the RFQInstrument below takes
                // them from todayDate_ and spotDate_; both come from the same retrieved objects.
                ValuationBuilder valuationBuilder =
                        new ValuationBuilder(instrument_, (Date) loaded_.get("TodayDate"),
                                             (Date) loaded_.get("SpotDate"));
                ArrayList objValuationRatesList = new ArrayList();
                // Relies on a Valuation child having been parsed before the root closes, and on
                // its map holding all three lists.
                objValuationRatesList = (ArrayList) parValuation_.get("ValuationRates");
                // Each rate entry needs type strings that both ValuationRateType and
                // ValuationDateType recognise, plus a Quote under "Quote"; one bad entry fails the
                // whole instrument.
                for (int i = 0; i < objValuationRatesList.size(); i++) {
                    if (!ValuationRateType.containsType((String) ((Map) objValuationRatesList.get(i)).get("ValuationRateType")) ||
                !ValuationDateType.containsType((String) ((Map) objValuationRatesList.get(i)).get("ValuationDateType"))) {
                        // For a root tag "RFQInstrument" the message reads
                        // "RFQInstrument:RFQInstrumentInvalid ValuationDetails  ".
                        throw new SAXException(new StringBuffer().append(this.getRootTag()).append(":").append(this.getRootTag()).append("Invalid ValuationDetails  ").toString());
                    } else {
                        ValuationRateType valuationRateType =
                                ValuationRateType.type((String) ((Map) objValuationRatesList.get(i)).get("ValuationRateType"));
                        ValuationDateType valuationDateType =
                                ValuationDateType.type((String) ((Map) objValuationRatesList.get(i)).get("ValuationDateType"));
                        Quote quote = (Quote) ((Map) objValuationRatesList.get(i)).get("Quote");
                        valuationBuilder.setRate(valuationRateType, valuationDateType, quote);
                    }
                }
                ArrayList objValuationList = new ArrayList();
                // Premium entries carry a ValuationType string and a Quote.
                objValuationList = (ArrayList) parValuation_.get("PremiumValue");
                for (int i = 0; i < objValuationList.size(); i++) {
                    if (!ValuationType.containsType((String) ((Map) objValuationList.get(i)).get("ValuationType"))) {
                        throw new SAXException(new StringBuffer().append(this.getRootTag()).append(":").append(this.getRootTag()).append("Invalid ValuationDetails  ").toString());
                    } else {
                        ValuationType valuationType =
                                ValuationType.type((String) ((Map) objValuationList.get(i)).get("ValuationType"));
                        Quote quote = (Quote) ((Map) objValuationList.get(i)).get("Quote");
                        valuationBuilder.setValuation(valuationType, quote);
                    }
                }
                ArrayList objSensitivityList = new ArrayList();
                // Sensitivity entries carry a SensitivityType string and a Quote.
                objSensitivityList = (ArrayList) parValuation_.get("Sensitivity");
                for (int i = 0; i < objSensitivityList.size(); i++) {
                    if (!SensitivityType.containsType((String) ((Map) objSensitivityList.get(i)).get("SensitivityType"))) {
                        throw new SAXException(new StringBuffer().append(this.getRootTag()).append(":").append(this.getRootTag()).append("Invalid ValuationDetails  ").toString());
                    } else {
                        SensitivityType sensitivityType =
                                SensitivityType.type((String) ((Map) objSensitivityList.get(i)).get("SensitivityType"));
                        Quote quote = (Quote) ((Map) objSensitivityList.get(i)).get("Quote");
                        valuationBuilder.setSensitivity(sensitivityType, quote);
                    }
                }
                // Until this line runs, retrieve returns null.
                rfqInstrument_ = new RFQInstrument(instrument_, valuationBuilder.getValuation(), counterparty_, todayDate_, spotDate_);
            }
        } else {
            subHandlerEndElement(namespaceURI, lName, qName);

            // The child is finished only when the closing tag matches its handler's root tag; end
            // tags nested inside it are just forwarded.
            if (name.equalsIgnoreCase(currentHandler_.getRootTag())) {
                Object o = currentHandler_.retrieve();
                loaded_.put(currentHandler_.getRootTag(), o);
                // Names are compared ignoring case; a child with any other name is kept only in
                // loaded_.
                if (name.equalsIgnoreCase("Counterparty")) {
                    counterparty_ = (PartyKey) o;
                } else if (name.equalsIgnoreCase("Valuation")) {
                    parValuation_ = (Map) o;
                } else if (name.equalsIgnoreCase("Instrument")) {
                    instrument_ = (Instrument) o;
                } else if (name.equalsIgnoreCase("TodayDate")) {
                    todayDate_ = (Date) o;
                } else if (name.equalsIgnoreCase("SpotDate")) {
                    spotDate_ = (Date) o;
                }
                // Clearing the handler makes the next sibling start a new factory lookup.
                currentHandler_ = null;
            }
        }
    }

    public Object retrieve() {
        return rfqInstrument_;
    }
}
