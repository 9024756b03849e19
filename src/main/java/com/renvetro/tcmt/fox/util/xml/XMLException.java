/*
 * Checked exception, carrying only a message, declared by every toXML method.
 */
package com.renvetro.tcmt.fox.util.xml;

import java.io.Serializable;

public class XMLException extends Exception implements Serializable{

	public XMLException(String msg){
		super(msg);
	}

}
