/*
 * Unchecked exception holding an optional message and cause; when a cause is set, printed output
 * shows a one-line header and then the cause's trace instead of this exception's own frames. The
 * no-argument print routes through the PrintWriter overload into a string and writes that string
 * to standard error.
 */
package com.renvetro.tcmt.fox.cache.util.exception;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;

public class NestedRuntimeException extends java.lang.RuntimeException
{
  private Throwable nestedException_;
  private String message_;

  public NestedRuntimeException()
  {
    super();
  }

  public NestedRuntimeException(String message)
  {
    super(message);
    message_ = message;
  }

  public NestedRuntimeException(String message, Throwable nestedException)
  {
    super(message);
    message_ = message;
    nestedException_ = nestedException;
  }

  public NestedRuntimeException(Throwable nestedException)
  {
    super();
    nestedException_ = nestedException;
  }

  public Throwable getRootCause()
  {
    return nestedException_;
  }

  public void printStackTrace()
  {
    String stackTrace = printStackTraceToString();
    System.err.println(stackTrace);
  }

  public void printStackTrace(PrintStream ps)
  {
    // Without a cause, the ordinary trace is printed, including any message.
    if (nestedException_ == null)
      super.printStackTrace(ps);
    else
    {
      ps.print(getRootCauseHeader());
      nestedException_.printStackTrace(ps);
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
    }
  }

  public String printStackTraceToString()
  {
    StringWriter sw = new StringWriter();
    PrintWriter pw = new PrintWriter(sw);
    printStackTrace(pw);
    return sw.toString();
  }

  /**
   * For a TransactionException with message "bad", this yields its full class name, then ": bad.
   * Nested exception is "; getClass gives the runtime subclass name, not this class.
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
