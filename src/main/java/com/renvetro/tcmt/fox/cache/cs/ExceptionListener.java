/*
 * Callback that receives communication service failures during receiving or subscriptions.
 */
package com.renvetro.tcmt.fox.cache.cs;

public interface ExceptionListener {
	public abstract void onException(CommunicationServiceException cse);
}
