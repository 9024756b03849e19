package com.renvetro.tcmt.fox.service.security.client;

/**
 * Implementations must supply at least the user name.
 */
public interface Credential
{
	/**
	 * Returns the user name of this credential.
	 * @return the user name.
	 */
	public String getUserName ();
}
