/*
 * Checked failure type for communication service operations, built on NestedException so that a
 * message, a cause or both can be attached to it.
 */
package com.renvetro.tcmt.fox.cache.cs;

import com.renvetro.tcmt.fox.cache.util.exception.NestedException;

public class CommunicationServiceException extends NestedException {
	public CommunicationServiceException() {
		super();
	}
	public CommunicationServiceException(String msg) {
		super(msg);
	}
	public CommunicationServiceException(Throwable ex) {
		super(ex);
	}
	public CommunicationServiceException(String msg, Throwable ex) {
		super(msg, ex);
	}
}
