/*
 * Writes the reply to a capture request: a Product element with the new product id, then one
 * TradingStrategy element per strategy of the requested product, each listing a trade id for each
 * trade. Ids are the sorted keys of the Response map, handed out in order across all strategies.
 * The product id is also written back into the Product from the request.
 */
package com.renvetro.tcmt.fox.util.xml;

import com.renvetro.tcmt.fox.domain.trade.Product;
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

public class XMLCaptureResponseHandler extends XMLDefaultHandler {
    public XMLCaptureResponseHandler() {
        super();
    }

    public void toXML(OutputStream os, String name, Object object) throws XMLException, IOException {
        Map mapResponse = new HashMap();
        Map results = new HashMap();
       
        mapResponse = (Map) object;

        openXMLTag(os);
        write(os, "CaptureResponse");
        closeXMLTag(os);
        
        //Capture Response Trade Ids in order of Trading Strategy
        results = (Map) mapResponse.get("Response");
        SortedMap sortedResults = new TreeMap(results);
        //Print Out Product 
        int iProductId = 0;
        // The first TradeContext in the map's iteration supplies the product id; with an empty map
        // no Product element is opened and the id stays 0.
        Iterator it = results.values().iterator();
        if (it.hasNext()) {
            iProductId = ((TradeContext) it.next()).getProductId();
            Integer productId = new Integer(iProductId);
            newline(os);
            openXMLTag(os);
            write(os, "Product");
            write(os, " ProductId=\"");
            write(os, productId.toString());
            write(os, "\"");
            closeXMLTag(os);
        }
        
        //Capture Request Trading Strategy and method Name
        Object[] objRequest = (Object[]) mapResponse.get("Request");
        //Set Product Id in Product represented by Request Object
        Product product = (Product) objRequest[0];
        // This changes the Product held in the request, so anything reusing the request sees the
        // new id, or 0 when there were no results.
        product.setId(iProductId);
        //Print Out Set of Trading Strategies
            SortedSet tradeSet = new TreeSet(sortedResults.keySet());
            ArrayList tradeList = new ArrayList(tradeSet);
            // Shared across strategies and not reset per strategy: with strategies of 2 and 1
            // trades and keys 9, 7, 8, the first gets 7 and 8 and the second gets 9.
            int iTrade = 0;
            Iterator itTradingStratDets = product.getTradingStrategies();
            Iterator itTradeDets;
            TradingStrategy tradingStrategy;
            Trade trade;
            while (itTradingStratDets.hasNext()) {
                tradingStrategy = (TradingStrategy) itTradingStratDets.next();
                String strategyType = tradingStrategy.getStrategyType();
                newline(os);
                openXMLTag(os);
                write(os, "TradingStrategy");
                write(os, " StrategyType=\"");
                write(os, strategyType);
                write(os, "\"");
                closeXMLTag(os);
                itTradeDets = tradingStrategy.getTrades();
                while (itTradeDets.hasNext()) {
                    trade = (Trade) itTradeDets.next();
                    newline(os);
                    openXMLTag(os);
                    write(os, "Trade");
                    closeXMLTag(os);
                    // Needs at least as many ids as there are trades in all strategies together;
                    // otherwise get throws IndexOutOfBoundsException.
                    write(os,tradeList.get(iTrade).toString());
                    iTrade++;
                    endXMLTag(os, "Trade");
                }
                newline(os);
                endXMLTag(os, "TradingStrategy");
            }
            newline(os);
            // Same condition under which Product was opened.
            if (!results.isEmpty())
                endXMLTag(os, "Product");
            newline(os);
            endXMLTag(os, "CaptureResponse");
    }
}
