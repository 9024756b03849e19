/*
 * Writes a MultiKnockDayCount as an element named by the caller, holding its day count and
 * consecutive flag as two child elements.
 */
package com.renvetro.tcmt.fox.domain.xml;

import com.renvetro.tcmt.fox.domain.trade.MultiKnockDayCount;
import com.renvetro.tcmt.fox.util.xml.XMLDefaultHandler;
import com.renvetro.tcmt.fox.util.xml.XMLException;

import java.io.IOException;
import java.io.OutputStream;
import java.text.DecimalFormat;

public class XMLMultiKnockDayCountHandler extends XMLDefaultHandler {
    public void toXML(OutputStream os, String name, Object object) throws XMLException, IOException {
        // The pattern has no fraction digits, so the count is written as a whole number with no
        // grouping, and any fractional part is rounded half-even.
        DecimalFormat dayFormat_ = new DecimalFormat("#######");
        MultiKnockDayCount m = (MultiKnockDayCount)object;

        openXMLTag(os);
        write(os, name);
        closeXMLTag(os);
        newline(os);

        openXMLTag(os);
        write(os, "DayCount");
        closeXMLTag(os);
        write(os, dayFormat_.format(m.getDayCount()));
        endXMLTag(os, "DayCount");
        newline(os);
        
        openXMLTag(os);
        write(os, "Consecutive");
        closeXMLTag(os);
        // Written as literal lowercase true or false text.
        write(os, m.isConsecutive() ? "true" : "false");
        endXMLTag(os, "Consecutive");
        newline(os);

        endXMLTag(os, name);
    }
}
