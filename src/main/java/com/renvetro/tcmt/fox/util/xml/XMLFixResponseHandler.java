/*
 * Writes a FixResponse element for the map it is given and ignores the key argument. When the
 * map's "Response" entry is a non-empty map, the first value its iterator yields is read as a
 * TradeContext. Its product id becomes the ProductId attribute of an empty Product element;
 * otherwise the element holds only a newline.
 */
package com.renvetro.tcmt.fox.util.xml;

import com.renvetro.tcmt.fox.domain.trade.TradeContext;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class XMLFixResponseHandler extends XMLDefaultHandler {

    public void toXML(OutputStream os, String key, Object object) throws XMLException,
            IOException {
        Map mapResponse = new HashMap(); //Map to hold overall response
        Map results = new HashMap(); //Map to hold the product Response just the product id

        mapResponse = (Map) object;

        this.openXMLTag(os);
        this.write(os, "FixResponse");
        this.closeXMLTag(os);

        results = (Map) mapResponse.get("Response");

        new TreeMap(results);
        int iProductId = 0;

        Iterator it = results.values().iterator();

        if (it.hasNext()) {
            iProductId = ((TradeContext) it.next()).getProductId();
            Integer productId = new Integer(iProductId);
            this.newline(os);
            this.openXMLTag(os);
            this.write(os, "Product");
            // For a product id of 42 this writes <Product ProductId="42"></Product>.
            this.write(os, " ProductId=" + "\"");
            this.write(os, productId.toString());
            this.write(os, "\"");
            this.closeXMLTag(os);
            this.endXMLTag(os, "Product");
        }
        this.newline(os);
        this.endXMLTag(os, "FixResponse");
    }

}
