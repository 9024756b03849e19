/*
 * Checked exception forwarding an optional message and cause to NestedException, whose printed
 * header names this class before the cause's trace.
 */
package com.renvetro.tcmt.fox.cache.util.exception;

public class CreateException extends NestedException 
{
  public CreateException() 
  {
    super();
  }

  public CreateException(String message)
  {
    super(message);
  }

  public CreateException(String message, Throwable exception) 
  {
    super(message, exception);
  }

  public CreateException(Throwable exception) 
  {
    super(exception);
  }
}
