/*
 * Checked exception wrapping an optional message and cause; printStackTraceToString returns the
 * same formatted text that printing produces.
 */
package com.renvetro.tcmt.fox.cache.util.exception;

public class TimedOutException extends NestedException
{
  public TimedOutException()
  {
    super();
  }

  public TimedOutException(String message)
  {
    super(message);
  }

  public TimedOutException(String message, Throwable exception)
  {
    super(message, exception);
  }

  public TimedOutException(Throwable exception)
  {
    super(exception);
  }
}
