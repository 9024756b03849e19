/*
 * Holds a tenor together with a typed date and day count in two public, mutable fields, with value
 * equality over both. Either field may be null, and equals treats two nulls as a match.
 */
package com.renvetro.tcmt.fox.domain.rates;

import com.renvetro.tcmt.fox.util.HashCode;
import com.renvetro.tcmt.fox.util.TypedDateAndDayCount;

import java.io.Serializable;

public final 
class TenorDateAndDayCount implements Serializable
{

    public Tenor tenor;
    public TypedDateAndDayCount dateDayCount;

    // -------------------------------------------------------------------------
    // --- Constructors --------------------------------------------------------
    // -------------------------------------------------------------------------

    public TenorDateAndDayCount ()
    {
        super();
    }

    public TenorDateAndDayCount (
        Tenor tenor,
        TypedDateAndDayCount dateDayCount
    )
    {
        super();
        this.tenor = tenor;
        this.dateDayCount = dateDayCount;
    }

    // -------------------------------------------------------------------------

    public String toString()
    {
        StringBuffer _ret = new StringBuffer("com.renvetro.tcmt.fox.domain.rates.TenorDateAndDayCount {");
        _ret.append("\n");

		_ret.append("com.renvetro.tcmt.fox.domain.rates.Tenor tenor=");
		_ret.append(tenor);
		_ret.append(",\n");

		_ret.append("com.renvetro.tcmt.fox.util.TypedDateAndDayCount dateDayCount=");
		_ret.append(dateDayCount);
		_ret.append("\n");


        _ret.append("}");
        return _ret.toString();
    }



	public boolean equals(Object o)
	{
		if (this==o) return true;
		if(o==null) return false;
		if (o instanceof TenorDateAndDayCount)
		{
			TenorDateAndDayCount obj = (TenorDateAndDayCount) o;
			boolean res=true;
			// Fields are compared by reference first and by equals only when both are non-null, so
			// a null field matches only another null field; a tenor mismatch returns before
			// dateDayCount is looked at.
			res=(tenor==obj.tenor || (tenor!=null && obj.tenor!=null && tenor.equals(obj.tenor)));
			if( !res ){
				return res;
			}
			res=(dateDayCount==obj.dateDayCount || (dateDayCount!=null && obj.dateDayCount!=null && dateDayCount.equals(obj.dateDayCount)));
			return res;
		}
		return false;
	}

	public int hashCode()
	{
		// Hashes tenor and then dateDayCount, the same two fields equals checks. The fields are
		// public, so changing one after the object is used as a hash key changes its hash.
		return HashCode.hash(HashCode.hash(HashCode.INIT_PRIME, tenor), dateDayCount);
	}


}
