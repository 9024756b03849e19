/*
 * A mutable, serializable holder that pairs a name with any value; the fields are public and the
 * setters just assign them.
 */
package com.renvetro.tcmt.fox.util;

import java.io.Serializable;

public class NameValuePair implements Serializable {

	private static final long serialVersionUID = -433987595027928904L;

	public String name;
	public Object value;

	/**
	 * Copies references only, so the new pair shares its value object with nvp.
	 */
	public NameValuePair( NameValuePair nvp ){
		this.name = nvp.name;
		this.value = nvp.value;
	}

	public NameValuePair(){}

	public NameValuePair( String n, Object v ){
		this.name = n;
		this.value = v;
	}

	public void SetName( String n ){
		this.name = n;
	}
	
	public void SetValue( Object o ){
		this.value = o;
	}
	
}
