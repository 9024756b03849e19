/*
 * Holds a tenor with an array of start-date entries, each carrying a date and day count, as
 * public, mutable fields. equals walks the arrays element by element, and hashCode uses
 * Arrays.hashCode, which combines the element hash codes, so two instances whose arrays hold equal
 * elements in the same order hash alike.
 */
package com.renvetro.tcmt.fox.domain.rates;

import com.renvetro.tcmt.fox.util.HashCode;

import java.io.Serializable;
import java.util.Arrays;

public final 
class TenorMultiStartDate implements Serializable
{

    public Tenor tenor;
    public TenorStartDateAndDayCount[] dateDayCount;

    // -------------------------------------------------------------------------
    // --- Constructors --------------------------------------------------------
    // -------------------------------------------------------------------------

    public TenorMultiStartDate ()
    {
        super();
    }

    public TenorMultiStartDate (
        Tenor tenor,
        TenorStartDateAndDayCount[] dateDayCount
    )
    {
        super();
        this.tenor = tenor;
        this.dateDayCount = dateDayCount;
    }

    // -------------------------------------------------------------------------

    public String toString()
    {
        StringBuffer _ret = new StringBuffer("com.renvetro.tcmt.fox.domain.rates.TenorMultiStartDate {");
        _ret.append("\n");

		_ret.append("com.renvetro.tcmt.fox.domain.rates.Tenor tenor=");
		_ret.append(tenor);
		_ret.append(",\n");

		_ret.append("com.renvetro.tcmt.fox.domain.rates.TenorStartDateAndDayCount[] dateDayCount=");
		_ret.append("{");
		// A null array prints as "{null}", while an empty array prints as "{}".
		if ( dateDayCount != null ) {
            for( int i=0; i<dateDayCount.length; i++) {
                _ret.append( dateDayCount[i] );
                // A comma goes only between elements, so three elements print as "a,b,c" with no
                // trailing comma.
                if( i < dateDayCount.length-1 ) {
                    _ret.append(",");
                }
            }
        } else {
           _ret.append( dateDayCount );
        }
        _ret.append("}");
		_ret.append("\n");


        _ret.append("}");
        return _ret.toString();
    }



	public boolean equals(Object o)
	{
		if (this==o) return true;
		if(o==null) return false;
		if (o instanceof TenorMultiStartDate)
		{
			TenorMultiStartDate obj = (TenorMultiStartDate) o;
			boolean res=true;
			res=(tenor==obj.tenor || (tenor!=null && obj.tenor!=null && tenor.equals(obj.tenor)));
			if( !res ){
				return res;
			}
			// This guard runs before .length is read, so a null array is never dereferenced; two
			// null arrays match, and one null array matches nothing else.
			if( dateDayCount==null || obj.dateDayCount==null ){
				return dateDayCount==obj.dateDayCount;
			}
			// A length mismatch sets res to false so the loop never runs; otherwise the loop stops
			// at the first unequal pair, and a null element matches only a null element.
			res = dateDayCount.length==obj.dateDayCount.length;
			for( int i=0; res && i<dateDayCount.length; i++) {
                res=(dateDayCount[i]==obj.dateDayCount[i] || (dateDayCount[i]!=null && obj.dateDayCount[i]!=null && dateDayCount[i].equals(obj.dateDayCount[i])));
            }
			return res;
		}
		return false;
	}

	public int hashCode()
	{
		// Arrays.hashCode returns 0 for a null array, so a null dateDayCount still hashes without
		// error.
		return HashCode.hash(HashCode.hash(HashCode.INIT_PRIME, tenor), Arrays.hashCode(dateDayCount));
	}


}
