/*
 * Value type for a count of decimal places used to round doubles half-up; any negative count means
 * no rounding. The four shared constants are registered in types_ so that deserialization can
 * return the matching constant. Equality and hash use only the count, so new Precision(2) equals
 * TWO_DECIMAL_PLACES.
 */
package com.renvetro.tcmt.fox.util;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public final class Precision
    implements Serializable
{
	static final long serialVersionUID = -7641997809991156112L;

	/**
	 * Declared before the constants so the map exists when the static block fills it.
	 */
	private static Map types_ = new HashMap();

    public static final Precision FULL = new Precision( -1 );
    public static final Precision NO_DECIMAL_PLACES = new Precision( 0 );
    public static final Precision TWO_DECIMAL_PLACES = new Precision( 2 );
    public static final Precision FOUR_DECIMAL_PLACES = new Precision( 4 );

    static
    {
        types_.put( FULL, FULL );
        types_.put( NO_DECIMAL_PLACES, NO_DECIMAL_PLACES );
        types_.put( TWO_DECIMAL_PLACES, TWO_DECIMAL_PLACES );
        types_.put( FOUR_DECIMAL_PLACES, FOUR_DECIMAL_PLACES );
    }

    private final int precision_;

    public Precision(int precision)
    {
        precision_ = precision;
    }

    public double round( double doubleVal )
    {
        // Any negative precision, not only -1, returns the input unchanged.
        if ( precision_ >= 0 )
        {
            // valueOf starts from the double's decimal string, so 2.675 rounds to 2.68 at two
            // places rather than following its binary expansion down to 2.67.
            BigDecimal bigDecimal = BigDecimal.valueOf(doubleVal);
            doubleVal =  bigDecimal.setScale(precision_, BigDecimal.ROUND_HALF_UP).doubleValue();
        }
        return doubleVal;
    }

    // Maps a deserialized instance back to the matching shared constant
    private Object readResolve() throws ObjectStreamException
    {
        // Lookup matches by place count through equals and hashCode; a count with no constant
        // keeps the deserialized object itself.
        Object o = types_.get( this );
        if (o == null)
        {
            o = this;
        }
        return o;
    }

    public int hashCode() { return precision_; }

    public boolean equals( Object o )
    {
        if ( this == o )
            return true;
        return ( o instanceof Precision ) && precision_ == ( (Precision) o ).precision_;
    }
}
