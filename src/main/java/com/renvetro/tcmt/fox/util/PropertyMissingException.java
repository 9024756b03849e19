/*
 * Unchecked exception thrown when a property is missing. Each constructor passes its message and
 * cause, both or neither, unchanged to ChainedRuntimeException.
 */
package com.renvetro.tcmt.fox.util;

public class PropertyMissingException
  extends ChainedRuntimeException
{
  static final long serialVersionUID = 4950540483649329815L;

  public PropertyMissingException()
  {
  }

  public PropertyMissingException(String message)
  {
    super(message);
  }

  public PropertyMissingException(String message, Throwable cause)
  {
    super(message, cause);
  }

  public PropertyMissingException(Throwable cause)
  {
    super(cause);
  }
}
