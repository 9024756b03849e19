/*
 * Checked exception relying entirely on NestedException; the no-argument printStackTrace writes
 * the whole formatted trace, cause included, to standard error.
 */
package com.renvetro.tcmt.fox.cache.util.exception;

public class MissingObjectException extends NestedException 
{
  public MissingObjectException() 
  {
    super();
  }

  public MissingObjectException(String message)
  {
    super(message);
  }

  public MissingObjectException(String message, Throwable exception) 
  {
    super(message, exception);
  }

  public MissingObjectException(Throwable exception) 
  {
    super(exception);
  }
}
