package com.renvetro.tcmt.fox.util;

import java.io.Serializable;

/**
 * Wrapper for an integer unique identifier.
 * This provides hashCode and equals and comparable methods so those identifiers can be used in java Collections.
 */

public class UniqueIdentifier implements Serializable, Comparable  {

int UniqueIdentifier_;  
    
  /**
   * Standard ctor to create unique Id.
   */  
public UniqueIdentifier(int UniqueIdentifier)
{
   // The hash is the id itself, so equal ids always hash equal.
   UniqueIdentifier_ = UniqueIdentifier;
}
    
  /**
   * Generate java hashcode for java Collections.
   * @returns hash code for this object.
   * @see java.lang.Object#hashCode() 
   */
  public int hashCode()
  {
    return(UniqueIdentifier_);
  }
  
  public int getInt()
  {
    return(UniqueIdentifier_);
  }

  /**
   * hash table (and java Collections) require compliant equals and hashCode methods.
   * @param obj will be treated as a kind of <code> UniqueIdenitfier </code> in the compareTo method. 
   * @return true or false.
   */
  public boolean equals(Object obj)  
  {
    if (obj == null) return false;
    // Equality is defined through compareTo so that equals, compareTo and hashCode all agree.
    return compareTo(obj) == 0;    
  }

  /**
   * compareTo method for Comparable interface.
   * @param obj is compared against a kind of <code> UniqueIdentifier </code> 
   */
  public int compareTo(Object obj ) throws ClassCastException
  {
    // Null is rejected with ClassCastException, not NullPointerException.
    if (obj == null)
      throw new ClassCastException("Can't compare UniqueIdentifier to null");

    // Only the exact same class compares, so a subclass instance never matches.
    if( obj == null 
        || getClass() != obj.getClass() )
      throw new ClassCastException("Can't compare UniqueIdentifier to "+
          obj.getClass() );

    return compareTo( (UniqueIdentifier)obj );  
  }
  
  public int compareTo(UniqueIdentifier obj)
  {
    // For ids 3 and 7 this returns -4, so 3 sorts first.
    return(UniqueIdentifier_ - obj.UniqueIdentifier_);
  }
}
