/*
 * Exception thrown by the session classes for login, lookup and user-info failures, optionally
 * wrapping a cause.
 */
package com.renvetro.tcmt.fox.service.security.client;

import com.renvetro.tcmt.fox.util.ChainedException;

public class FoxSessionException extends ChainedException
{
	public FoxSessionException (String message)
	{
		super (message);
	}

	public FoxSessionException (String message, Throwable cause)
	{
		super (message, cause);
	}
}
