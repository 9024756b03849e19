/*
 * Signals a failed initialisation, passing its message on to ChainedException.
 */
package com.renvetro.tcmt.fox.util;

public class InitialisationException
  extends ChainedException
{
  public InitialisationException(String message)
  {
    super(message);
  }
}
