/*
 * Exception declared by Releasable.release when a resource cannot be returned or closed. Each of
 * the four constructors passes its message and cause straight to ChainedException.
 */
package com.renvetro.tcmt.fox.util;

public class UnableToReleaseException
  extends ChainedException
{
  /**
   * serial verison UID.
   */
  static final long serialVersionUID = 7490870981506999209L;

  public UnableToReleaseException()
  {
  }

  public UnableToReleaseException(String message)
  {
    super(message);
  }

  public UnableToReleaseException(String message, Throwable cause)
  {
    super(message, cause);
  }

  public UnableToReleaseException(Throwable cause)
  {
    super(cause);
  }
}
