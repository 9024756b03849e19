package com.renvetro.tcmt.fox.service.security.client;

import com.renvetro.tcmt.fox.service.security.AuthenticationStatus;
import com.renvetro.tcmt.fox.util.AttributeMap;

/**
 * Callers log in first: getUserInfo and getService work through the logged-in session, and
 * getAuthenticationStatus reports the latest login request.
 */
public interface FoxSession
{
	
	/**
	 * Initiate a login session into the fox security service.
	 * @param credential The object to use as credentials.  Exact type
	 * is implementation dependent.
	 * @throws FoxSessionException
	 */
	public void login (Object credential) throws FoxSessionException;
	
        
        /**
         * Same as login(Object), with a login version added; the credential type is still
         * implementation dependent.
         */
        public void login(Object credential, String loginVersion) throws FoxSessionException;
	
	/**
	 * Log out of the current login session.
	 * @throws FoxSessionException
	 */
	public void logout () throws FoxSessionException;
	
	/**
	 * Get the status of the last login request.
	 * @return the status
	 */
	public AuthenticationStatus getAuthenticationStatus ();
	
	/**
	 * Get the user's information once the user has been
	 * authenticated.
	 * @return the user information.
	 * @throws FoxSessionException
	 */
	public AttributeMap getUserInfo () throws FoxSessionException;
	
	/**
	 * Get a service running in the application server
	 * using the current logged in session.
	 * @param clazz The class of the service to get.
	 * @param name the name of the service instance to retrieve.
	 * @return the object connected to the service
	 * @throws FoxSessionException
	 */
	public Object getService (Class clazz, String name) 
		throws FoxSessionException;
}
