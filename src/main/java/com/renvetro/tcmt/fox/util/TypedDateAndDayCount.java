/*
 * Mutable serializable value that pairs a TypedDate with an int day count in public fields. equals
 * compares both fields, and hashCode combines the same two.
 */
package com.renvetro.tcmt.fox.util;

public final class TypedDateAndDayCount implements java.io.Serializable{
	

		
		public com.renvetro.tcmt.fox.util.TypedDate  date;
		public int daycount;
		
		
		
		 /**
	   * Default constructor
	   */
	  public TypedDateAndDayCount()
	  {
	  }

	  /**
	   * Full constructor
	   */
	  public TypedDateAndDayCount(
	  	final com.renvetro.tcmt.fox.util.TypedDate  date
	  ,	final  int daycount 
	   )
	  {
	    // Keeps the TypedDate reference itself. Because TypedDate's fields are public, changes
	    // made through the caller's reference show up here.
	    this.date = date;
	    this.daycount = daycount;
	  }

	  
		public String toString()
		{
			StringBuffer _ret=new StringBuffer("com.renvetro.tcmt.fox.util.TypedDateAndDayCount  {");
			 _ret.append("\n");
			 _ret.append("com.renvetro.tcmt.fox.util.TypedDate date=");
	      _ret.append(this.date);
	      _ret.append(",\n");
			 _ret.append("int daycount=");
	      _ret.append(this.daycount);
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
	    if( o instanceof TypedDateAndDayCount)
	    {
	      final TypedDateAndDayCount obj = (TypedDateAndDayCount)o;
	      boolean res = true;
	      // Null-safe comparison of date: two nulls match, exactly one null does not, and
	      // otherwise TypedDate.equals compares its type and long value.
	      res  = this.date == obj.date
	           || this.date != null
	           && obj.date != null
	           && this.date.equals(obj.date);
			  if(!res) return res;
			  // The day count is checked only after the dates have matched.
			  res=this.daycount==obj.daycount;
			  return res;
	    }
	    else
	    {
	      return false;
	    }
	  }

	  @Override
	  public int hashCode()
	  {
	    // Hashes the TypedDate (through its own hashCode) and then daycount, matching the fields
	    // equals uses.
	    return HashCode.hash(HashCode.hash(HashCode.INIT_PRIME, this.date), this.daycount);
	  }
	

}
