/*
 * Checked exception whose cause-only constructor leaves the message null, so the printed header
 * reads just the class name and "Nested exception is".
 */
package com.renvetro.tcmt.fox.cache.util.exception;

public class InvalidValueException extends NestedException 
{
  public InvalidValueException() 
  {
    super();
  }

  public InvalidValueException(String message)
  {
    super(message);
  }

  public InvalidValueException(String message, Throwable exception) 
  {
    super(message, exception);
  }

  public InvalidValueException(Throwable exception) 
  {
    super(exception);
  }
}
