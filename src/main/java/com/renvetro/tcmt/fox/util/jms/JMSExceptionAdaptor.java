package com.renvetro.tcmt.fox.util.jms;

import com.renvetro.tcmt.fox.util.ChainedException;
import com.renvetro.tcmt.fox.util.ChainedRuntimeException;

import java.io.PrintStream;
import java.io.PrintWriter;

import javax.jms.JMSException;

/**
 * The purpose of JMSExceptionAdaptor is to present a javax.jms.JMSException
 * as a ChainedException.  This class provides an adapter, if you will,
 * around the wrapped JMS exception.
 *
 */

public final class JMSExceptionAdaptor extends ChainedException
{
	/**
	 * The wrapped JMS exception
	 */
	
	private final JMSException ex_;

	/**
	 * Constructor for the JMSExceptionAdaptor class
	 * 
	 * @param ex		The wrapped JMS exception
	 */
	
	public JMSExceptionAdaptor (JMSException ex)
	{
		// Every override below delegates to this exception, so it must not be null.
		this.ex_ = ex;
	}

	/**
	 * Prints this throwable and its backtrace to the standard error stream.
	 */
	
	public void printStackTrace()
	{
		printStackTrace( System.err );
	}

	/**
	 * Prints this throwable and its backtrace to a PrintWriter.
	 * 
	 * @param s
	 *            PrintWriter to use for output
	 */
	public void printStackTrace( PrintWriter s )
	{
		// Locking the writer keeps the two traces from interleaving with other threads' output.
		synchronized( s )
		{
			// Print our stack trace
			ex_.printStackTrace( s );

			// The cause is the JMS linked exception, not the standard Throwable cause.
			Throwable cause = getCause();

			if( cause != null )
			{
				s.println( "Caused by: " );
				cause.printStackTrace( s );
			}
		}
	}

	/**
	 * Prints this throwable and its backtrace to a PrintStream.
	 * 
	 * @param s
	 *            PrintStream to use for output
	 */
	
	public void printStackTrace( PrintStream s )
	{
		synchronized( s )
		{
			// Print our stack trace
			ex_.printStackTrace( s );

			Throwable cause = getCause();

			if( cause != null )
			{
				s.println( "Caused by: " );
				cause.printStackTrace( s );
			}
		}
	}

	/**
	 * Return the detailed message for this exception. Pieces it together
	 * with the upstream exception (if available).
	 * 
	 * @return The detail message
	 */
	
	public String getMessage()
	{
		StringBuffer buf = new StringBuffer();

		String msg = ex_.getMessage();

		if( msg != null && msg.length() != 0 )
		{
			buf.append( msg );
		}

		String causeMsg = null;

		Throwable cause = getCause();

		if( cause != null )
		{
			causeMsg = cause.getMessage();

			if( causeMsg != null && causeMsg.length() != 0 )
			{
				if( buf.length() != 0 )
				{
					buf.append( ": " );
				}

				buf.append( causeMsg );
			}
		}

		// Null is returned only when both messages are null. Two empty messages yield an empty
		// string.
		return ( ( msg == null ) && ( causeMsg == null ) ) ? ( null ) : ( buf.toString() );
	}

	/**
	 * Override the toString() method and make it return the string
	 * representation of the wrapped JMS exception.
	 * 
	 * @return A String representing this Exception
	 */
	
	public String toString()
	{
		return ex_.toString();
	}

	/**
	 * Get the cause of the exception.
	 * 
	 * @return The cause
	 */
	
	public Throwable getCause()
	{
		// Only the linked exception is reported, so any cause set through Throwable is ignored.
		return ex_.getLinkedException();
	}

	/**
	 * The purpose of this method is to recursively track down to the root
	 * which caused the exception.
	 * 
	 * @return				The root cause level thrown exception 
	 */
	
	public Throwable getRootCause()
	{
		Throwable cause = getCause();

		if( cause == null )
		{
			// With no linked exception, this adaptor itself counts as the root.
			return this;
		}
		else
		{
			// Chained types are asked for their own root, so nested wrappers are unwound
			// recursively.
			if( cause instanceof ChainedException )
			{
				return( (ChainedException)cause ).getRootCause();
			}
			else
			{
				if( cause instanceof ChainedRuntimeException )
				{
					return( (ChainedRuntimeException)cause ).getRootCause();
				}
				else
				{
					return cause;
				}
			}
		}
	}
}
