/*
 * Mutable serializable value that pairs a start TypedDate with a Tenor in public fields. equals
 * compares both fields null-safely.
 */
package com.renvetro.tcmt.fox.util;

public final class TypedTenorDate implements java.io.Serializable{
	public com.renvetro.tcmt.fox.util.TypedDate  startDate;
	public com.renvetro.tcmt.fox.domain.rates.Tenor tenor;
	
	 /**
   * Default constructor
   */
  public TypedTenorDate()
  {
  }

  /**
   * Full constructor
   */
  public TypedTenorDate(
  	final com.renvetro.tcmt.fox.util.TypedDate  startDate
  ,	final  com.renvetro.tcmt.fox.domain.rates.Tenor tenor
   )
  {
    this.startDate = startDate;
    this.tenor = tenor;
  }

  
	/**
	 * Multi-line text: a class header, then startDate and tenor, each formatted by its own
	 * toString.
	 */
	public String toString()
	{
		StringBuffer _ret=new StringBuffer("com.renvetro.tcmt.fox.domain.rates.TypedTenorDate {");
		 _ret.append("\n");
		 _ret.append("com.renvetro.tcmt.fox.util.TypedDate startDate=");
      _ret.append(this.startDate);
      _ret.append(",\n");
		 _ret.append("com.renvetro.tcmt.fox.domain.rates.Tenor tenor=");
      _ret.append(this.tenor);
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
    if( o instanceof TypedTenorDate)
    {
      final TypedTenorDate obj = (TypedTenorDate)o;
      boolean res = true;
      // Null-safe comparison of startDate: two nulls match, exactly one null does not, and
      // otherwise TypedDate.equals compares its type and long value.
      res  = this.startDate == obj.startDate
           || this.startDate != null
           && obj.startDate != null
           && this.startDate.equals(obj.startDate);
		  if(!res) return res;
		  // The tenor is compared the same null-safe way, and its result alone decides once
		  // startDate has matched.
		  res  = this.tenor == obj.tenor
           || this.tenor != null
           && obj.tenor != null
           && this.tenor.equals(obj.tenor);
		  
		  return res;
    }
    else
    {
      return false;
    }
  }
}
