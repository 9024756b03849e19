/*
 * Writes a date as an element with a format attribute and the date as day, short month name and
 * four-digit year, computed in GMT; a null date gives an empty element.
 */
package com.renvetro.tcmt.fox.util.xml;

import com.renvetro.tcmt.fox.util.DateUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class XMLDateHandler extends XMLDefaultHandler {

    public XMLDateHandler() { super(); }

    public void toXML(OutputStream os, String name, Object object) throws XMLException, IOException {
        // A new formatter per call shares no state between calls; the month names follow the
        // default locale.
        SimpleDateFormat format_ = new SimpleDateFormat("ddMMMyyyy");
        format_.setTimeZone(DateUtil.GMT);
        openXMLTag(os);
        write(os, name);
        write(os, " format=\"ddMMMyyyy\"");   // TODO - un-harcode date format, pass via XMLHandlerFactory?
        closeXMLTag(os);
        if (object != null) write(os, format_.format((Date) object));
        endXMLTag(os, name);
    }
}
