/*
 * Signals that a requested item was not found, carrying only a message.
 */
package com.renvetro.tcmt.fox.util;

public class NotFoundException
  extends ChainedException
{
  public NotFoundException(String message)
  {
    super(message);
  }
}
