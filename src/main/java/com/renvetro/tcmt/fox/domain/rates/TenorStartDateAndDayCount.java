/*
 * Pairs a typed start date with a typed date and day count as two public, mutable fields, and is
 * the element type of TenorMultiStartDate's array. equals checks both fields, with null matching
 * only null, and hashCode combines the same two fields in the same order.
 */
package com.renvetro.tcmt.fox.domain.rates;

import com.renvetro.tcmt.fox.util.HashCode;
import com.renvetro.tcmt.fox.util.TypedDate;
import com.renvetro.tcmt.fox.util.TypedDateAndDayCount;

import java.io.Serializable;

public final 
class TenorStartDateAndDayCount implements Serializable
{

    public TypedDate startDate;
    public TypedDateAndDayCount dateDayCount;

    // -------------------------------------------------------------------------
    // --- Constructors --------------------------------------------------------
    // -------------------------------------------------------------------------

    public TenorStartDateAndDayCount ()
    {
        super();
    }

    public TenorStartDateAndDayCount (
        TypedDate startDate,
        TypedDateAndDayCount dateDayCount
    )
    {
        super();
        this.startDate = startDate;
        this.dateDayCount = dateDayCount;
    }

    // -------------------------------------------------------------------------

    public String toString()
    {
        // Each field goes on its own line, labelled with its fully qualified type name, and the
        // text is wrapped in braces after the class name.
        StringBuffer _ret = new StringBuffer("com.renvetro.tcmt.fox.domain.rates.TenorStartDateAndDayCount {");
        _ret.append("\n");

		_ret.append("com.renvetro.tcmt.fox.util.TypedDate startDate=");
		_ret.append(startDate);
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
		if (o instanceof TenorStartDateAndDayCount)
		{
			TenorStartDateAndDayCount obj = (TenorStartDateAndDayCount) o;
			boolean res=true;
			// startDate is checked first; if it differs, the method returns without comparing
			// dateDayCount.
			res=(startDate==obj.startDate || (startDate!=null && obj.startDate!=null && startDate.equals(obj.startDate)));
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
		return HashCode.hash(HashCode.hash(HashCode.INIT_PRIME, startDate), dateDayCount);
	}


}
