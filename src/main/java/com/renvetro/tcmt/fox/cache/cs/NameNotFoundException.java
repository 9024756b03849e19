/*
 * Raised when a lookup cannot find the named object, keeping the cause.
 */
package com.renvetro.tcmt.fox.cache.cs;

public class NameNotFoundException extends CommunicationServiceException {
	public NameNotFoundException(String name, Throwable t) {
		super("Name '"+name+"' not found.", t);
	}
}
