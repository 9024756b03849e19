/*
 * Checked exception passing message and cause to NestedException; when the cause is a
 * JMSException, its linked exception is printed too.
 */
package com.renvetro.tcmt.fox.cache.util.exception;

public class InvalidObjectException extends NestedException 
{
  public InvalidObjectException() 
  {
    super();
  }

  public InvalidObjectException(String message)
  {
    super(message);
  }

  public InvalidObjectException(String message, Throwable exception) 
  {
    super(message, exception);
  }

  public InvalidObjectException(Throwable exception) 
  {
    super(exception);
  }
}
