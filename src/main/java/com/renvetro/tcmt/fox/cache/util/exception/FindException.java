/*
 * Checked exception carrying an optional message and cause; with no cause, printing falls back to
 * the standard Throwable trace.
 */
package com.renvetro.tcmt.fox.cache.util.exception;

public class FindException extends NestedException 
{
  public FindException() 
  {
    super();
  }

  public FindException(String message)
  {
    super(message);
  }

  public FindException(String message, Throwable exception) 
  {
    super(message, exception);
  }

  public FindException(Throwable exception) 
  {
    super(exception);
  }
}
