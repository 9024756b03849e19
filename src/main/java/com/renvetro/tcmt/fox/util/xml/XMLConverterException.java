/*
 * Checked exception for XML conversion failures, carrying a message and standing outside
 * ChainedException.
 */
package com.renvetro.tcmt.fox.util.xml;

public class XMLConverterException extends Exception {

	public XMLConverterException(String msg){
		super(msg);
	}

}
