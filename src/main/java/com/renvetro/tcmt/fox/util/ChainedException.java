package com.renvetro.tcmt.fox.util;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
* <code>ChainedException</code>
*
*/
public abstract class ChainedException extends Exception
{
	static final long serialVersionUID = -3089543907997767622L;
    /**
     * The cause is kept in this field and returned by the overridden getCause, not handed to the
     * Throwable constructor.
     */
    private final Throwable cause_;

    /**
      * Contructs a ChainedException with no specified detail message.
      */
    public ChainedException()
    {
        cause_ = null;
    }

    /**
      * Contructs a ChainedException with the specified detail message.
      * @param message the detail message
      */
    public ChainedException(final String message)
    {
        super(message);
        cause_ = null;
    }

    /**
      * Contructs an ChainedException with the specified detail message and
      * cause.
      * @param message the detail message
      * @param cause the cause
      */
    public ChainedException(final String message, final Throwable cause)
    {
        super(message);
        cause_ = cause;
    }

    /**
      * Contructs an ChainedException with the specified cause
      * and a detail message of null.
      * @param cause the cause
      */
    public ChainedException(final Throwable cause)
    {
        // The message is null, so getMessage falls back to the cause's message alone.
        this(null, cause);
    }

    /**
      * Prints this throwable and its backtrace to the standard error stream.
      * The backtrace for a throwable with a non-null cause is included
      * after the primary backtrace.
      */
    public void printStackTrace()
    {
        // Goes through the PrintStream overload so the cause's trace is printed too.
        printStackTrace(System.err);
    }

    /**
      * Prints this throwable and its backtrace to the specified PrintWriter,
      * followed by the backtrace of the cause, if any.
      * @param s the PrintWriter to use for output.
      *
      */
    public void printStackTrace(PrintWriter s)
    {
        // Locking the writer keeps this trace and the cause's trace together when other code
        // writing to it locks the same object.
        synchronized (s)
        {
            super.printStackTrace(s);

            if (cause_ != null)
            {
                s.println("Caused by: " );
                cause_.printStackTrace(s);
            }
        }
    }

    public void printStackTrace(PrintStream s)
    {
        synchronized (s)
        {
            super.printStackTrace(s);

            if (cause_ != null)
            {
                s.println("Caused by: " );
                cause_.printStackTrace(s);
            }
        }
    }

    /**
      * Returns the detail message string of this throwable. If the top level
      * exception does not have a message, the message of the throwable set as
      * the cause will be returned. (If any). If both are present, the detail
      * message of the cause is appended to the top level detail message.
      * returns the detail message string of this throwable.
      */
    public String getMessage()
    {
        // Joins both messages with ": ", e.g. "load failed" and cause "file missing" give "load
        // failed: file missing". An empty message on either side is left out, along with the
        // separator.
        StringBuffer buf = new StringBuffer();

        String msg = super.getMessage();

        if ((msg != null) && (msg.length() != 0))
        {
            buf.append(msg);
        }

        String causeMsg = null;

        if (cause_ != null)
        {
            causeMsg = cause_.getMessage();
            if(causeMsg != null)
            {
                if ((causeMsg != null) && (causeMsg.length() != 0))
                {
                    if (buf.length() != 0)
                    {
                        buf.append(": ");
                    }
        
                    buf.append(causeMsg);
                }
            }
        }

        // Null only when both messages are null; an empty message with no cause message gives "".
        return (msg == null && causeMsg == null) ? null : buf.toString();
    }

    /**
      * Returns the cause of this exception (the Throwable object
      * that caused this Throwable to be raised) or null if the
      * cause is nonexistent or unknown.
      */
    public Throwable getCause()
    {
        return cause_;
    }

    /**
      * Returns the root cause of this exception, by decending through the
      * nested exceptions stopping when we reach an exception that is not of
      * type <code>ChainedException</code> or
      * <code>ChainedRuntimeException</code>. If an exception was never
      * nested, then return object will be <code>this</code>. Returns the root
      * cause of this throwable.
      */
    public Throwable getRootCause()
    {
        // Recurses through ChainedException and ChainedRuntimeException causes and stops at the
        // first cause of any other type. A nested exception with no cause is itself returned.
        if (cause_ == null)
        {
            return this;
        }
        else
        {
            if (cause_ instanceof ChainedException)
            {
            	return ((ChainedException) cause_).getRootCause();
            }
            else if (cause_ instanceof ChainedRuntimeException)
            {
            	return ((ChainedRuntimeException) cause_).getRootCause();
            }

            return cause_;
        }
    }
}
