/*
 * Mutable serializable value that pairs a DateType with a long date in public fields. equals
 * compares both fields, and hashCode combines the same two fields.
 */
package com.renvetro.tcmt.fox.util;

public final class TypedDate implements java.io.Serializable{
	
	public com.renvetro.tcmt.fox.util.DateType type;
	public long date;
	
	
	
	 /**
   * Default constructor
   */
  public TypedDate()
  {
  }

  /**
   * Full constructor
   */
  public TypedDate(
  	final com.renvetro.tcmt.fox.util.DateType type
  ,	final  long date
   )
  {
    this.type = type;
    this.date = date;
  }

  
	public String toString()
	{
		// Produces multi-line text: the class name and a brace, then each field labelled with its
		// declared type, then a closing brace.
		StringBuffer _ret=new StringBuffer("com.renvetro.tcmt.fox.util.TypedDate {");
		 _ret.append("\n");
		 _ret.append("com.renvetro.tcmt.fox.util.DateType type=");
      _ret.append(this.type);
      _ret.append(",\n");
		 _ret.append("long date=");
      _ret.append(this.date);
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
    if( o instanceof TypedDate)
    {
      final TypedDate obj = (TypedDate)o;
      boolean res = true;
      // Null-safe comparison of type: two nulls match, exactly one null does not, and otherwise
      // DateType.equals decides.
      res  = this.type == obj.type
           || this.type != null
           && obj.type != null
           && this.type.equals(obj.type);
		  if(!res) return res;
		  // The date is compared only after the types have matched.
		  res=this.date==obj.date;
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
    // Hashes type and then date, the same fields equals compares, so equal objects get equal
    // hashes.
    return HashCode.hash(HashCode.hash(HashCode.INIT_PRIME, this.type), this.date);
  }
  



}
