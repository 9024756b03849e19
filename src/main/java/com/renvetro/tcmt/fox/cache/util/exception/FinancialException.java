/*
 * Checked exception carrying only message text, never a nested cause.
 */
package com.renvetro.tcmt.fox.cache.util.exception;

public class FinancialException extends NestedException
{
    public FinancialException(String ex)
    {
      super(ex);
    }

    /**
     * Copies the cause's toString text and prints its trace immediately.
     */
    public FinancialException(Exception ex)
    {
        super(ex.toString());
        ex.printStackTrace();
    }
}
