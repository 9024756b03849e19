/*
 * Writes the reply to a trade action: an element named after the action plus Response, holding the
 * source trade id or ids from the request and, when present and non-zero, the resulting trade id.
 * The input map holds an Object[] under Request and an optional Integer under Response.
 */
package com.renvetro.tcmt.fox.util.xml;

import com.renvetro.tcmt.fox.domain.trade.TradeMethodType;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class XMLActionResponseHandler extends XMLDefaultHandler {
    public XMLActionResponseHandler() {
        super();
    }

    public void toXML(OutputStream os, String name, Object object) throws XMLException, IOException {
        String tagname=name;
        String value="";
        // Matches the name against TradeMethodType values ignoring case so the element takes that
        // value's spelling, e.g. amend gives AmendResponse if a type prints as Amend; with no
        // match the name is used as given.
        Iterator itr = TradeMethodType.getTypes().iterator();
        while (itr.hasNext()) {
            value=itr.next().toString();
            if (value.equalsIgnoreCase(name)){
                tagname=value;
            }
        }
        
        Map mapResponse = new HashMap();
       
        mapResponse = (Map) object;
        
        openXMLTag(os);
        write(os, tagname+"Response");
        closeXMLTag(os);
        newline(os);
       
        
        Object[] objRequest = (Object[]) mapResponse.get("Request");
        // A list in the first request slot must be non-empty and is written as comma-joined ids,
        // e.g. [12, 15] gives 12,15; anything else must be an Integer.
        if (objRequest[0] instanceof ArrayList) {
            ArrayList fromIds = (ArrayList) objRequest[0];
            openXMLTag(os);
            write(os, "ForTradeIds");
            closeXMLTag(os);
            String ids =(String) fromIds.get(0);
            for(int i=1;i<fromIds.size();i++){
                ids = ids+","+(String)fromIds.get(i);
            }
            write(os, ids);
            endXMLTag(os, "ForTradeIds");
                newline(os);
        }else{
            Integer fromId = (Integer) objRequest[0];
            openXMLTag(os);
            write(os, "ForTradeId");
            closeXMLTag(os);
            write(os, fromId.toString());
            endXMLTag(os, "ForTradeId");
            newline(os);
        }
        if(object!=null){
            
            if((mapResponse!=null)&&(mapResponse.get("Response")!=null)){
                
                Integer toTradeId = (Integer) mapResponse.get("Response");
                
                // A result id of 0 writes no ToTradeId element.
                if(!toTradeId.toString().equals("0")){
                    openXMLTag(os);
                    write(os, "ToTradeId");
                    closeXMLTag(os);
                    write(os, toTradeId.toString());
                    endXMLTag(os, "ToTradeId");
                    newline(os);
                }
            }
        }
        
        

        endXMLTag(os, tagname+"Response");

    }

}
