package com.renvetro.tcmt.fox.domain.rates;

import com.renvetro.tcmt.fox.util.ChainedException;

/**
 * A checked exception thrown when a term structure cannot find an interpolator
 * for a specific tenors and dates.
 * <p>
 * 
 */
public class NoInterpolaterException extends ChainedException
{

   /**
    * Constructs a NoInterpolaterException.
    */
   public NoInterpolaterException()
   {
   }

   /**
    * Constructs a NoInterpolaterException with a message.
    *
    * @param   msg   the message clarifying the exception.
    */
   public NoInterpolaterException(String msg)
   {
       // The message goes straight to ChainedException. This class adds no state of its own.
       super(msg);
   }

   /**
    * Constructs a NoInterpolaterException with a message and a chained (nested) exception.
    * Use this to nest exceptions and their stack traces.
    *
    * @param   msg   the message clarifying the exception.
    * @param   cause   the nested, "chained" exception.
    */
   public NoInterpolaterException(String msg, Throwable cause)
   {
      // Both the message and the cause are handed to ChainedException; nothing is kept here.
      super(msg, cause);
   }

   /**
    * Constructs a NoInterpolaterException with a chained (nested) exception.
    * Use this to nest exceptions and their stack traces.
    *
    * @param   cause   the nested, "chained" exception.
    */
   public NoInterpolaterException(Throwable cause)
   {
      // Only the cause is passed, and no message is set by this class.
      super(cause);
   }
}
