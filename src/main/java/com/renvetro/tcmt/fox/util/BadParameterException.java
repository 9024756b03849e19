/*
 * Signals a bad parameter. Its only constructor takes no message.
 */
package com.renvetro.tcmt.fox.util;

public class BadParameterException
  extends ChainedRuntimeException
{
  public BadParameterException()
  {
  }
}
