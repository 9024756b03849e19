package com.renvetro.tcmt.fox.domain.xml;

import com.renvetro.tcmt.fox.domain.trade.Trade;
import com.renvetro.tcmt.fox.domain.trade.TradeFactory;
import com.renvetro.tcmt.fox.domain.trade.TradingStrategy;
import com.renvetro.tcmt.fox.util.xml.DelegatingHandler;
import com.renvetro.tcmt.fox.util.xml.SaxObjectHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * This class generates a TradingStrategy out of the xml string. Each trade
 * in the strategy is parsed by the handler from the SaxHandlerFactory.
 */

public class SaxTradingStrategyHandler extends DelegatingHandler implements
        SaxObjectHandler {

    // This variable contains the values loaded so far
    private TradingStrategy tradingStrategy_ = null;
    /**
     * Taken from the StrategyType attribute of the root element, not from a child element.
     */
    private String strategyType_ = null;

    // This variable holds the Object that is currently parsing the xml stream
    private SaxObjectHandler currentHandler_ = null;

    public SaxTradingStrategyHandler(String root_tag) {
        super(root_tag);
    }

    public SaxTradingStrategyHandler() {

    }

    /*
     * (non-Javadoc)
     * 
     * @see org.xml.sax.ContentHandler#startElement(java.lang.String,
     * java.lang.String, java.lang.String,
     * org.xml.sax.Attributes)
     */

    public void startElement(String namespaceURI, String lName, // local name
            String qName, // qualified name
            Attributes attrs) throws SAXException {

        // without namespaces, lName is empty
        String name = lName;

        // Use the qualified name instead if lName is empty
        if (name.equals(""))
            name = qName;

        // is this a trading Strategy element
        if (name.equalsIgnoreCase(getRootTag())) {

            // get the strategy type
            strategyType_ = attrs.getValue("StrategyType");
            // The strategy must exist before any child trade closes, because each trade is added
            // to it as soon as it is finished. That is why the attribute is required at the start
            // tag.
            if (strategyType_ == null) {
                throw new SAXException(getRootTag()
                        + ": Incomplete Trading Strategy - "
                        + "Strategy Type MUST be supplied.");
            }
            tradingStrategy_ = TradeFactory.createStrategy(strategyType_);
        }
        // not a new trading Strategy element
        else {

            // so create a new Handler if required
            if (currentHandler_ == null) {

                // get the next Parser
                SaxObjectHandler handler = SaxHandlerFactory
                        .getSaxHandler(name);

                // the tag passed in by the xml string cannot be handled
                if (handler == null) {
                    // Every child element needs a handler in SaxHandlerFactory, and any other name
                    // stops the parse.
                    throw new SAXException(
                            "Could not find StrategyType in the "
                                    + "request");
                }
                // ok so process the tag
                // so assign it to a Handler
                // and process the rest of the stream on the xml, until the
                // tag is closed

                currentHandler_ = handler;
                setSubHandler((DefaultHandler) handler);
                subHandlerStartElement(namespaceURI, lName, qName, attrs);

            }
            // a handler for this element already exists
            // so just delegate
            else {

                subHandlerStartElement(namespaceURI, lName, qName, attrs);

            }
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.xml.sax.ContentHandler#characters(char[], int, int)
     */

    public void characters(char ch[], int start, int length)
            throws SAXException {
        subHandlerCharacters(ch, start, length);

    }

    /*
     * (non-Javadoc)
     * 
     * @see org.xml.sax.ContentHandler#endElement(java.lang.String,
     * java.lang.String, java.lang.String)
     */

    public void endElement(String namespaceURI, String lName, // local name
            String qName) throws SAXException {

        // without namespaces, lName is empty
        String name = lName;

        // Use the qualified name instead if lName is empty
        if (name.equals(""))
            name = qName;

        // end is called for a child tag
        if (!(name.equalsIgnoreCase(getRootTag()))) {

            // does a handler exists to handle this field
            if (currentHandler_ != null) {
                subHandlerEndElement(namespaceURI, lName, qName);

                // we need to test to check if this handler is finished and done
                if (name.equalsIgnoreCase(currentHandler_.getRootTag())) {

                    // Each completed child must yield a Trade. Trades are added in document order.
                    Object o = currentHandler_.retrieve();
                    // add the loaded trade to the strategy
                    tradingStrategy_.addTrade((Trade) o);
                    currentHandler_ = null;
                }
            }
        }
    }

    /**
     * Null until a root start tag has been seen. The strategy is created there, so trades added
     * later go into the same object.
     */
    public Object retrieve() {
        return tradingStrategy_;
    }
}
