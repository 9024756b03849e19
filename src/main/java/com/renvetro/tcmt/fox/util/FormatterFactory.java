/*
 * Holds a static registry of formatters by type name, filled once at class load with a single
 * "XML" entry.
 */
package com.renvetro.tcmt.fox.util;

import java.util.HashMap;
import java.util.Map;

public class FormatterFactory 
{
	/**
	 * Keyed by Type of Formatter like XML
	 */
	static Map handlers_ = new HashMap();
	
	static
	{
		try
		{
			handlers_.put("XML", new EventXMLFormatter());
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
    private FormatterFactory() {}
    
    public static final IFormatter getFormatter(String name) throws Exception
    {
    	// Lookup is case-sensitive and unknown names return null. Every caller shares the
    	// registered instances.
    	return (IFormatter) handlers_.get(name);
    }
}
