/*
 * Signals a notification failure, built from either a message or an underlying cause.
 */
package com.renvetro.tcmt.fox.util;

public class NotificationException
  extends ChainedException
{
  public NotificationException(String message)
  {
    super(message);
  }

  public NotificationException(Throwable cause)
  {
    super(cause);
  }
}
