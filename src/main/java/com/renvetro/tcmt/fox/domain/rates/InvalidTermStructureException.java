package com.renvetro.tcmt.fox.domain.rates;

import com.renvetro.tcmt.fox.util.ChainedException;

/**
 * A checked exception thrown when a term structure is
 * not in an expected format.
 * <p>
 * 
 */
public class InvalidTermStructureException extends ChainedException
{

   /**
      * constructs an InvalidTermStructureException.
      */
     public InvalidTermStructureException()
     {
     }

     /**
      * constructs an InvalidTermStructureException with a message.
      *
      * @param   msg   the message clarifying the exception.
      */
     public InvalidTermStructureException(String msg)
     {
    	 // The message goes straight to ChainedException. This class adds no state of its own.
    	 super(msg);
     }

     /**
      * constructs an InvalidTermStructureException with a message and a chained (nested) exception.
      * Use this to nest exceptions and their stack traces.
      *
      * @param   msg   the message clarifying the exception.
      * @param   cause   the nested, "chained" exception.
      */
     public InvalidTermStructureException(String msg, Throwable cause)
     {
		// Both the message and the cause are handed to ChainedException; nothing is kept here.
		super(msg, cause);
     }

     /**
      * constructs an InvalidTermStructureException with a chained (nested) exception.
      * Use this to nest exceptions and their stack traces.
      *
      * @param   cause   the nested, "chained" exception.
      */
     public InvalidTermStructureException(Throwable cause)
     {
 		// Only the cause is passed, and no message is set by this class.
 		super(cause);
     }
}
