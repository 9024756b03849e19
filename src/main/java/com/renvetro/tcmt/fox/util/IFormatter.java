package com.renvetro.tcmt.fox.util;

import java.util.HashMap;

/**
 * 
 * This is used as Interface which will be followed by all the classes that will 
 * do the Formatting of String.
 *
 */
public interface IFormatter 
{
	/**
	 * Builds a string from the supplied message details map; any Exception may be thrown.
	 */
	public String format(HashMap messageDetails) throws Exception; 	
}
