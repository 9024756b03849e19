/*
 * Writes a date as an element named by the key, with the date pattern in a format attribute and
 * the formatted date as its text.
 */
package com.renvetro.tcmt.fox.util.xml;

import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;

public class XMLTimeStampHandler extends XMLDefaultHandler {
	
 	public void toXML(OutputStream os, String key, Object object) throws XMLException, IOException
	{
		SimpleDateFormat format_ = new SimpleDateFormat("ddMMMyyyy HH:mm:ss");
		this.openXMLTag(os);
		this.write(os,key);
		this.write(os," format=\"ddMMMyyyy HH:mm:ss\"");
		this.closeXMLTag(os);
		
		if(object != null)
		{
			String timeStamp = "";
			// A null object, or a date at the epoch, gives an element with no text.
			if(((java.util.Date)object).getTime() != 0){
				timeStamp = format_.format((java.util.Date)object);
			}
			this.write(os,timeStamp);
		}
		
		this.endXMLTag(os,key);
	}
}
