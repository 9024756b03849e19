package com.renvetro.tcmt.fox.cache.util;

/** Thrown to indicate assertion violation
 */

public class AssertionViolation extends RuntimeException {

   /**
    * Unchecked, so callers need not declare it in throws clauses.
    */
   public AssertionViolation(String message) {
      super(message);
   }
}
