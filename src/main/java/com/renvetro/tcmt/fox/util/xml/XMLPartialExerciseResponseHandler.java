/*
 * Writes the result of a partial exercise: an element named by the key plus "Response". It holds
 * the originating trade id from the request and, when a response is present, the retained and
 * exercised trade ids.
 */
package com.renvetro.tcmt.fox.util.xml;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class XMLPartialExerciseResponseHandler extends XMLDefaultHandler {

    public void toXML(OutputStream os, String key, Object object) throws XMLException,
            IOException {
        Map mapResponse = new HashMap(); //Map to hold overall response
       
        mapResponse = (Map) object;

        this.openXMLTag(os);
        // A key of "PartialExercise" gives the tag PartialExerciseResponse, and the same name
        // closes the element.
        this.write(os, key + "Response");
        this.closeXMLTag(os);
        this.newline(os);

        Object[] objRequest = (Object[]) mapResponse.get("Request");
        // The request array's first element must be an Integer; it is written as FromTradeId.
        Integer fromId = (Integer) objRequest[0];

        this.openXMLTag(os);
        this.write(os, "FromTradeId");
        this.closeXMLTag(os);
        this.write(os, fromId.toString());
        this.endXMLTag(os, "FromTradeId");
        this.newline(os);
        
        if (object != null) {
            if (mapResponse.get("Response") != null) {
                // The list must hold at least two Integers: index 0 is the retained trade id and
                // index 1 the exercised one.
                ArrayList list = (ArrayList) mapResponse.get("Response");
                this.openXMLTag(os);
                this.write(os, "RetainedTradeId");
                this.closeXMLTag(os);
                this.write(os, ((Integer) list.get(0)).toString());
                this.endXMLTag(os, "RetainedTradeId");
                this.newline(os);
                this.openXMLTag(os);
                this.write(os, "ExercisedTradeId");
                this.closeXMLTag(os);
                this.write(os, ((Integer) list.get(1)).toString());
                this.endXMLTag(os, "ExercisedTradeId");
            }
        }
        this.newline(os);
        this.endXMLTag(os, key + "Response");
    }
}
