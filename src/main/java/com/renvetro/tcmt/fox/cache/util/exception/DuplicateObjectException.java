/*
 * Checked exception with the four NestedException constructors; getRootCause returns the wrapped
 * cause, or null when it was built without one.
 */
package com.renvetro.tcmt.fox.cache.util.exception;

public class DuplicateObjectException extends NestedException 
{
  public DuplicateObjectException() 
  {
    super();
  }

  public DuplicateObjectException(String message)
  {
    super(message);
  }

  public DuplicateObjectException(String message, Throwable exception) 
  {
    super(message, exception);
  }

  public DuplicateObjectException(Throwable exception) 
  {
    super(exception);
  }
}
