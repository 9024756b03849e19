/*
 * Unchecked exception built only around a cause, printed with the nested-exception header.
 */
package com.renvetro.tcmt.fox.cache.util.exception;

public class CloneException extends NestedRuntimeException
{
  public CloneException(Throwable exception) 
  {
    super(exception);
  }
}
