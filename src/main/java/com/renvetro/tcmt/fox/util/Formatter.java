/*
 * Looks up an IFormatter by type name in FormatterFactory and returns its rendering of the message
 * map.
 */
package com.renvetro.tcmt.fox.util;

import com.renvetro.tcmt.fox.util.xml.XMLException;

import java.io.IOException;
import java.util.HashMap;

import org.apache.log4j.Logger;

public class Formatter 
{
	private static final Logger logger_ = Logger.getLogger(Formatter.class);
	
	public String format(HashMap MessageDetails,
			 	 String formattertype) throws XMLException,
										  IOException,
										  Exception 
	{
		
 		// An unregistered type gives null here, so the next line throws NullPointerException.
 		IFormatter formatter = FormatterFactory.getFormatter(formattertype);
		return formatter.format(MessageDetails);
		
	}
}
