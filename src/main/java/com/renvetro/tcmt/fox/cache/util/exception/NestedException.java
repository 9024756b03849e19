package com.renvetro.tcmt.fox.cache.util.exception;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * A class to encapsulate a nested Throwable.
 */
public class NestedException extends java.lang.Exception
{
  /**
   * The cause is kept here and never passed to super, so getCause() stays null and only
   * getRootCause() returns it.
   */
  private Throwable nestedException_;
  /**
   * Stays null when built from a cause alone, and the header then skips the message.
   */
  private String message_;

  /**
   * Instantiates a new exception with a null message
   * and a null nested exception.
   */
  public NestedException()
  {
    super();
  }

  /**
   * Instantiates a new exception with a non-null message
   * and a null nested exception.
   */
  public NestedException(String message)
  {
    super(message);
    message_ = message;
  }

  /**
   * Instantiates a new exception with a non-null message
   * and a non-null nested exception.
   */
  public NestedException(String message, Throwable nestedException)
  {
    super(message);
    message_ = message;
    nestedException_ = nestedException;
  }

  /**
   * Instantiates a new exception with a null message
   * and a non-null nested exception.
   */
  public NestedException(Throwable nestedException)
  {
    super();
    nestedException_ = nestedException;
  }

  /**
   * Get the nested exception.
   * 
   * @return the nested exception
   */
  public Throwable getRootCause()
  {
    return nestedException_;
  }

  /**
   * Goes through the PrintWriter override, so the nested trace and any JMS linked exception reach
   * System.err too.
   */
  public void printStackTrace()
  {
    String stackTrace = printStackTraceToString();
    System.err.println(stackTrace);
  }

  public void printStackTrace(PrintStream ps)
  {
    if (nestedException_ == null)
      super.printStackTrace(ps);
    else
    {
      // With a cause, this exception's own frames are not printed. The header is followed directly
      // by the cause's trace.
      ps.print(getRootCauseHeader());
      nestedException_.printStackTrace(ps);

      if (nestedException_ instanceof javax.jms.JMSException)
      {
        // The linked exception is fetched and printed on its own after the cause's trace.
        Exception linkedException = ((javax.jms.JMSException) nestedException_).getLinkedException();
        if (linkedException != null)
        {
          ps.print("JMS Linked Exception: ");
          linkedException.printStackTrace(ps);
        }
      }
    }
  }

  public void printStackTrace(PrintWriter pw)
  {
    if (nestedException_ == null)
      super.printStackTrace(pw);
    else
    {
      pw.print(getRootCauseHeader());
      nestedException_.printStackTrace(pw);

      if (nestedException_ instanceof javax.jms.JMSException)
      {
        Exception linkedException = ((javax.jms.JMSException) nestedException_).getLinkedException();
        if (linkedException != null)
        {
          pw.print("JMS linked exception: ");
          linkedException.printStackTrace(pw);
        }
      }
    }
  }

  /**
   * Get this exception's stack trace as a String.
   * 
   * @return stack trace String
   */
  public String printStackTraceToString()
  {
    StringWriter sw = new StringWriter();
    PrintWriter pw = new PrintWriter(sw);
    printStackTrace(pw);
    return sw.toString();
  }

  /**
   * For example, message "no row" gives "...FindException: no row. Nested exception is ", followed
   * by the first line of the cause's trace.
   */
  private String getRootCauseHeader()
  {
    StringBuffer header = new StringBuffer();

    header.append(getClass().getName());
    header.append(": ");

    if (message_ != null)
    {
      header.append(message_);
      header.append(". ");
    }

    header.append("Nested exception is ");

    return header.toString();
  }
}
