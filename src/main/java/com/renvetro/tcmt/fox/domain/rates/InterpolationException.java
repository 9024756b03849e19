package com.renvetro.tcmt.fox.domain.rates;

import com.renvetro.tcmt.fox.util.ChainedException;

/**
 * A checked exception thrown when a quote cannot be interpolated
 * from a term structure.
 * <p>
 * 
 */
public class InterpolationException extends ChainedException
{

   /**
    * Constructs an InterpolationException with a message.
    *
    * @param   msg   the message clarifying the exception.
    */
   public InterpolationException(String msg)
   {
       // Only a message is passed on; there is no constructor that takes a cause.
       super(msg);
   }
}
