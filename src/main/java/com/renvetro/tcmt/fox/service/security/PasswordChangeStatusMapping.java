package com.renvetro.tcmt.fox.service.security;

import com.renvetro.tcmt.arch.security.SecurityService;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Maps the security service's password change error codes to
 * password change statuses.
 */
public class PasswordChangeStatusMapping
{
	static Map codes_ = new HashMap ();
	static Map statuses_ = new HashMap ();
	static
	{
		// Several service codes share one status: two map to PASSWORD_INVALID_CHARACTERS and two
		// map to PASSWORD_REPETITIVE.
		codes_.put (new Integer (SecurityService.PasswordHasProhibitedChars), PasswordChangeStatus.PASSWORD_INVALID_CHARACTERS);
		codes_.put (new Integer (SecurityService.PasswordHasConsecutiveChars), PasswordChangeStatus.PASSWORD_REPETITIVE);
		codes_.put (new Integer (SecurityService.PasswordHasRepeatedChars), PasswordChangeStatus.PASSWORD_REPETITIVE);
		codes_.put (new Integer (SecurityService.PasswordNeedsSpecialChars), PasswordChangeStatus.PASSWORD_INVALID_CHARACTERS);
		codes_.put (new Integer (SecurityService.PasswordTooLong), PasswordChangeStatus.PASSWORD_TOO_LONG);
		codes_.put (new Integer (SecurityService.PasswordTooShort), PasswordChangeStatus.PASSWORD_TOO_SHORT);
	    codes_.put (new Integer (SecurityService.PasswordUsed), PasswordChangeStatus.PASSWORD_REUSED);
		// For each shared status, the reversed map keeps only one of its codes, chosen by HashMap
		// iteration order.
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
			reversed.put (map.get (object), object);
		}

		return reversed;	
	}

	/**
	 * Map the status to the exception code.
	 * @param securityServiceCode The exception code
	 * @return the status;
	 */
	public static PasswordChangeStatus getAuthenticationStatus (int securityServiceCode)
	{
		// Despite its name, this returns a password change status. Unlisted codes become
		// UNEXPECTED_ERROR.
		PasswordChangeStatus status = (PasswordChangeStatus)codes_.get (new Integer (securityServiceCode));
		if (status == null)
		{
			status = PasswordChangeStatus.UNEXPECTED_ERROR;
		}

		return status;
	}

	/**
	 * Map the exception code to the status.
	 * @param status the status to map.
	 * @return the code.
	 */
	public static int getSecurityServiceCode (PasswordChangeStatus status)
	{
		int value = SecurityService.Failure;
		// Statuses with no code in the table, such as PASSWORD_CHANGED, PASSWORD_EXPIRED,
		// PASSWORD_AS_USER, PASSWORD_NOT_CHANGED, INVALID_PASSWORD or null, return Failure.
		if (status != PasswordChangeStatus.UNEXPECTED_ERROR)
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
