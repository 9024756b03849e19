/*
 * Mutable serializable value that pairs a DateType with an array of long dates in public fields.
 * toString lists the array elements, and equals compares the type and then the array element by
 * element.
 */
package com.renvetro.tcmt.fox.util;

public final class TypedDates implements java.io.Serializable {
	
	public com.renvetro.tcmt.fox.util.DateType type;
	public long[] dates;
	
	
	 /**
   * Default constructor
   */
  public TypedDates()
  {
  }

  /**
   * Full constructor
   */
  public TypedDates(
  	final com.renvetro.tcmt.fox.util.DateType type
  ,	final  long[] dates
   )
  {
    this.type = type;
    // Keeps the caller's array reference, so later writes into that array change this object.
    this.dates = dates;
  }

  
	public String toString()
	{
		StringBuffer _ret=new StringBuffer("com.renvetro.tcmt.fox.util.TypedDates {");
		 _ret.append("\n");
		 _ret.append("com.renvetro.tcmt.fox.util.DateType type=");
      _ret.append(this.type);
      _ret.append(",\n");
		 _ret.append("long[] dates=");
		 _ret.append("{");
    // Elements are joined with commas inside braces, e.g. {1,2,3}, and a null array prints as
    // {null}.
    if( this.dates != null )
     for( int i = 0; i < this.dates.length ; i++) {
	    _ret.append(this.dates[i]);
	    if( i < this.dates.length - 1 )
	      _ret.append(",");
    }
     else
      _ret.append(this.dates);
    _ret.append("}");
      _ret.append("\n");
		_ret.append("}");
		return _ret.toString();
	}
	
	
	  /**
   * rule for object equality
   */
  @Override
  public boolean equals(final Object o)
  {
  
    if( this == o )
      return true;
    if( o == null )
      return false;
    if( o instanceof TypedDates)
    {
      final TypedDates obj = (TypedDates)o;
      boolean res = true;
      res  = this.type == obj.type
           || this.type != null
           && obj.type != null
           && this.type.equals(obj.type);
		  if(!res) return res;
		  // When either array is null, they are equal only if both are null.
		  if( this.dates == null || obj.dates == null ) return this.dates == obj.dates;
		  // The assignment inside the condition sets res to the length check. Elements are
		  // compared only when the lengths agree, and the loop stops at the first mismatch. Two
		  // empty arrays are equal.
		  if( res  = this.dates.length == obj.dates.length ) {
      int counter = 0;
      while( res && (counter<this.dates.length) ) {
	      res=this.dates[counter]==obj.dates[counter];
						counter++;
       }
		  }
		  
		  return res;
    }
    else
    {
      return false;
    }
  }
  



}
