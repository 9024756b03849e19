package com.renvetro.tcmt.fox.service.security;

import com.renvetro.tcmt.arch.security.SecurityService;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Utility class used to map between the various error codes
 * that is returned by the security service and an enumerated
 * type that is used by client.
 * 
 */
public class AuthenticationStatusMapping
{
	static Map codes_ = new HashMap ();
	static Map statuses_ = new HashMap ();
	static
	{
		// AuthenticationFailed and InvalidLogin both map to INVALID, so the code-to-status
		// direction is many-to-one.
		codes_.put (new Integer (SecurityService.AuthenticationFailed), AuthenticationStatus.INVALID);
		codes_.put (new Integer (SecurityService.InvalidLogin), AuthenticationStatus.INVALID);
		codes_.put (new Integer (SecurityService.PasswordHasExpired), AuthenticationStatus.PASSWORD_EXPIRED);
		codes_.put (new Integer (SecurityService.UserDisabled), AuthenticationStatus.USER_LOCKED);
		// Because two codes share INVALID, the reversed map holds only one of them for INVALID,
		// whichever the HashMap iterates last.
		statuses_ = reverse (codes_);
	}

	/**
	 * Create a map of the key -> value mappings keyed by
	 * value.
	 * @param map The map to reverse.
	 * @return the reverse of the map
	 */
	static Map reverse (Map map)
	{
		Iterator iter  = map.keySet ().iterator ();
		Map reversed = new HashMap ();

		while (iter.hasNext ())
		{
			Object object = iter.next ();
			// When values repeat, a later key overwrites an earlier one under the same value.
			reversed.put (map.get (object), object);
		}

		return reversed;	
	}

	/**
	 * Map the status to the exception code.
	 * @param securityServiceCode The exception code
	 * @return the status;
	 */
	public static AuthenticationStatus getAuthenticationStatus (int securityServiceCode)
	{
		AuthenticationStatus status = (AuthenticationStatus)codes_.get (new Integer (securityServiceCode));
		// Any code not listed above, including success codes, comes back as UNEXPECTED_ERROR.
		if (status == null)
		{
			status = AuthenticationStatus.UNEXPECTED_ERROR;
		}

		return status;
	}

	/**
	 * Map the exception code to the status.
	 * @param status the status to map.
	 * @return the code.
	 */
	public static int getSecurityServiceCode (AuthenticationStatus status)
	{
		int value = SecurityService.Failure;
		// UNEXPECTED_ERROR, NOT_AUTHENTICATED, AUTHENTICATED and null have no entry in statuses_,
		// so they all return Failure.
		if (status != AuthenticationStatus.UNEXPECTED_ERROR)
		{
			Integer code = (Integer)statuses_.get (status);
			if (code != null)
			{
				value = code.intValue ();
			}
		}

		return value;
	}
}
