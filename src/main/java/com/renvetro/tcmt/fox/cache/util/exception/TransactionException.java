/*
 * Unchecked exception forwarding message and cause to NestedRuntimeException, so methods need not
 * declare it; linked JMS exceptions are not printed.
 */
package com.renvetro.tcmt.fox.cache.util.exception;

public class TransactionException extends NestedRuntimeException 
{
  public TransactionException() 
  {
    super();
  }

  public TransactionException(String message)
  {
    super(message);
  }

  public TransactionException(String message, Throwable exception) 
  {
    super(message, exception);
  }

  public TransactionException(Throwable exception) 
  {
    super(exception);
  }
}
