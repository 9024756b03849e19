/*
 * Defines a fixed set of tenor kinds, each of which registers itself by integer and string value
 * in a shared TypeCollection while the class initialises, so lookups by either value return the
 * same instance. Two static maps link each kind to a calendar type number and to whether it takes
 * a unit count, and both lookups throw IllegalArgumentException for a code with no entry. Ordering
 * follows the integer value, and deserialisation swaps the object read from the stream for the
 * registered instance.
 */
package com.renvetro.tcmt.fox.domain.rates;

import com.renvetro.tcmt.fox.util.TypeCollection;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public final class TenorCode
    extends TypeCollection.AbstractType
    implements Comparable, Serializable
{
    // must be initialised before the constants below register themselves
    private static TypeCollection types_ = new TypeCollection(11);

    // ================== CTOR

    private TenorCode(final int intType, final String stringType) {
        super(intType, stringType);
        types_.add(this);
    }

    // ================== STATIC

    public static Collection getTypes() {
        return types_.getTypes();
    }

    public static TenorCode type(final int intType) throws IllegalArgumentException {
        return (TenorCode)types_.type(intType);
    }
    
    public static TenorCode type(final String stringType) throws IllegalArgumentException {
        return (TenorCode)types_.type(stringType);
    }

    public int compareTo(final Object o) {
        final TenorCode c = (TenorCode)o;
        // Plain subtraction is enough here because the values stay between 0 and 360, so there is
        // no overflow; for example Week against Month gives 7 - 30 = -23, which sorts Week first.
        return getValue() - c.getValue();
    }
    
    public boolean containsType(final int type) {
        return types_.containsType(type);
    }

    public boolean containsType(final String type) {
        return types_.containsType(type);
    }

    public static int calendarTypeForTenorCode( TenorCode tcd ) {

        Integer type = null;

        try
        {
            // Any RuntimeException from the lookup is swallowed and treated like a missing entry,
            // so the caller gets the IllegalArgumentException below instead.
            type = ( Integer )calMap_.get( tcd );
        }
        catch ( RuntimeException e )
        {
            // continue
        }

        if ( type == null )
        {
            throw new IllegalArgumentException( "Cannot map the TenorCode [" + tcd.toString() + "] to a TenorType" );
        }

        return type.intValue();
    }

    /**
     * Whether this code accepts units, as held in the unit map.
     */
    public boolean acceptUnits() {

        Boolean accepts = null;

        try
        {
            // Same pattern as the calendar lookup: for the five codes only Spot maps to FALSE, and
            // a failed or missing lookup becomes an IllegalArgumentException.
            accepts = ( Boolean )unitMap_.get( this );
        }
        catch ( RuntimeException e )
        {
            // continue
        }

        if ( accepts == null )
        {
            throw new IllegalArgumentException( "Cannot find a map entry for the TenorCode (" + toString() + ")" );
        }

        return accepts.booleanValue();
    }

    // ================== STATIC

    public static final TenorCode Spot  = new TenorCode(0, "SPOT");
    public static final TenorCode Day   = new TenorCode(1, "D");
    public static final TenorCode Week  = new TenorCode(7,"W" );
    public static final TenorCode Month = new TenorCode(30, "M");
    public static final TenorCode Year  = new TenorCode(360, "Y");
    /**
     * Both maps are declared after the constants, so their static initialisers run once all five
     * codes exist, and the keys are the registered instances.
     */
    private static final Map calMap_ = new HashMap();
    private static final Map unitMap_;

    static {
        calMap_.put( Spot, new Integer( 5 ) );
        calMap_.put( Day, new Integer( 5 ) );
        calMap_.put( Week, new Integer( 3 ) );
        calMap_.put( Month, new Integer( 2 ) );
        calMap_.put( Year, new Integer( 1 ) );

        unitMap_ = new HashMap();
        unitMap_.put(Spot, Boolean.FALSE);
        unitMap_.put(Day, Boolean.TRUE);
        unitMap_.put(Week, Boolean.TRUE);
        unitMap_.put(Month, Boolean.TRUE);
        unitMap_.put(Year, Boolean.TRUE);
    }

    /**
     * singleton when deserialising
     */
    private Object readResolve()
        throws ObjectStreamException
    {
        // Resolves by string name, so a stream holding "M" yields TenorCode.Month itself, and
        // identity comparisons and the instance-keyed maps keep working after deserialisation.
        return type(toString());
    }

    private static final long serialVersionUID = -8472509686731864451L;
}
