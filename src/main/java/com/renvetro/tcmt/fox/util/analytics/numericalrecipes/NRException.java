package com.renvetro.tcmt.fox.util.analytics.numericalrecipes;

/**
 * The purpose of this class is to provide a distinction between other
 * runtime (or other standard Java exceptions) and the exceptions declared
 * specifically for this package.
 *
 */

public final class NRException extends RuntimeException
{	
	/**
	 * Constructor for the NRException class
	 */
	
	public NRException()
	{		
	}	

	/**
	 * Constructor for the NRException class
	 * 
	 * @param msg			The exception message
	 */
	
	public NRException( String msg )
	{
		// The message is kept by RuntimeException. Being unchecked, the exception need not be
		// declared by the interpolation methods.
		super( msg );
	}
}
