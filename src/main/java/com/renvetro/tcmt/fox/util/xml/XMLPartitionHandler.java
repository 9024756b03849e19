/*
 * Writes a PartitionResponse wrapping a CaptureInto element that lists each requested trading
 * strategy with the trade ids assigned to it. The strategies come from the request array's first
 * element, and the ids are the keys of the response map. The ids are handed out in ascending key
 * order, one per trade, by walking the strategies and their trades in sequence, so ids pair with
 * trades by position only. When the response map is non-empty, a Product element carrying the
 * first result's product id encloses the strategies.
 */
package com.renvetro.tcmt.fox.util.xml;

import com.renvetro.tcmt.fox.domain.trade.Trade;
import com.renvetro.tcmt.fox.domain.trade.TradeContext;
import com.renvetro.tcmt.fox.domain.trade.TradingStrategy;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;

public class XMLPartitionHandler extends XMLDefaultHandler {

    /**
     * @see com.renvetro.tcmt.fox.util.xml.XMLOutputHandler#toXML(java.io.OutputStream,
     *      java.lang.String, java.lang.Object)
     */

    public void toXML(OutputStream os, String key, Object object) throws XMLException,
            IOException {
        Map mapResponse = new HashMap(); //Map to hold overall response
        Map results = new HashMap(); //Map to hold the product Response just the product id

        mapResponse = (Map) object;

        this.openXMLTag(os);
        this.write(os, "PartitionResponse");
        this.closeXMLTag(os);
        // Request
        Object[] objRequest = (Object[]) mapResponse.get("Request");

        this.openXMLTag(os);
        this.write(os, "CaptureInto");
        this.closeXMLTag(os);

        // response
        results = (Map) mapResponse.get("Response");

        SortedMap sortedResults = new TreeMap(results);
        int iProductId = 0;

        Iterator it = results.values().iterator();
        // Only the opening Product tag is written here; it is closed after the strategies, under
        // the same non-empty test.
        if (it.hasNext()) {
            iProductId = ((TradeContext) it.next()).getProductId();
            Integer productId = new Integer(iProductId);
            this.newline(os);
            this.openXMLTag(os);
            this.write(os, "Product");
            this.write(os, " ProductId=" + "\"");
            this.write(os, productId.toString());
            this.write(os, "\"");
            this.closeXMLTag(os);
        }

        // Keys sort by natural order, so they must be mutually comparable; keys 105, 101 and 103
        // give the list 101, 103, 105.
        SortedSet tradeSet = new TreeSet(sortedResults.keySet());
        ArrayList tradeList = new ArrayList(tradeSet);
        int iTrade = 0;

        TradingStrategy tradingStrategy = null;
        ArrayList StrategyList = (ArrayList) objRequest[0];
        Iterator itr = StrategyList.iterator();
        while (itr.hasNext()) {
            tradingStrategy = (TradingStrategy) itr.next();
            String strategyType = tradingStrategy.getStrategyType();
            this.newline(os);
            this.openXMLTag(os);
            this.write(os, "TradingStrategy");
            this.write(os, " StrategyType=" + "\"");
            this.write(os, strategyType);
            this.write(os, "\"");
            this.closeXMLTag(os);
            Iterator itTradeDets = tradingStrategy.getTrades();
            Trade trade = null;
            // For a strategy with two trades followed by one with one trade, the first gets 101
            // and 103 and the second gets 105. More trades than keys makes tradeList.get throw
            // IndexOutOfBoundsException.
            while (itTradeDets.hasNext()) {
                trade = (Trade) itTradeDets.next();
                this.newline(os);
                this.openXMLTag(os);
                this.write(os, "Trade");
                this.closeXMLTag(os);
                this.write(os, tradeList.get(iTrade).toString());
                iTrade++;
                this.endXMLTag(os, "Trade");
            }

            this.newline(os);
            this.openXMLTag(os);
            this.write(os, "BlockTradeId");
            this.closeXMLTag(os);
            // The block trade id comes from the last trade the strategy's iterator returned.
            this.write(os, "" + trade.getTradeTypeStatus().getBlockTradeId());
            this.endXMLTag(os, "BlockTradeId");
            this.newline(os);
            this.endXMLTag(os, "TradingStrategy");
        }

        this.newline(os);
        if (!results.isEmpty())
            this.endXMLTag(os, "Product");
        this.newline(os);
        this.endXMLTag(os, "CaptureInto");
        this.newline(os);
        this.endXMLTag(os, "PartitionResponse");
    }
}
