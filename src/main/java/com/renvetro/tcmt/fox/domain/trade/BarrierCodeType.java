/*
 * Four barrier codes, each a singleton with a short name and a BarrierTransitionType of IN or OUT.
 * The constants register themselves in a shared TypeCollection as they are built. Lookups by
 * integer or name, membership checks and the full list all read from that collection.
 */
package com.renvetro.tcmt.fox.domain.trade;

import com.renvetro.tcmt.fox.util.TypeCollection;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.Collection;

/**
 * The BarrierCodeType class is a FOX specific extension to the generic
 * TypeCollection class. BarrierCodeTypes represent the Direction and Transition of a Barrier
 * (Up/Down In/Out).
 */

public final class BarrierCodeType extends TypeCollection.AbstractType implements Serializable
{
	private static final long serialVersionUID = -2576908089237397261L;
    /**
     * Declared before the constants because each constructor adds itself to it during static
     * initialisation; placed after them, it would still be null.
     */
    private static TypeCollection types_ = new TypeCollection(7);
    private final BarrierTransitionType transitionType_;

    public static final BarrierCodeType UPOUT  = new BarrierCodeType(0, "UO", BarrierTransitionType.OUT);
    public static final BarrierCodeType DOWNOUT  = new BarrierCodeType(1, "DO", BarrierTransitionType.OUT);
    public static final BarrierCodeType UPIN  = new BarrierCodeType(2, "UI", BarrierTransitionType.IN);
    /**
     * UPOUT and DOWNOUT carry OUT, and UPIN and DOWNIN carry IN; the direction appears only in the
     * name, not in a field.
     */
    public static final BarrierCodeType DOWNIN  = new BarrierCodeType(3, "DI", BarrierTransitionType.IN);

    private BarrierCodeType(int value, String name, BarrierTransitionType transitionType)
    {
        super(value, name);
        types_.add(this);
        this.transitionType_ = transitionType;
    }

    /**
     * @return BarrierTransitionType type of this barrier
     */
    public final BarrierTransitionType getTransitionType()
    {
    	return this.transitionType_;
    }
    
    public static final Collection getTypes()
    {
        return types_.getTypes();
    }
    
    public static BarrierCodeType type(int value)
    {
        return (BarrierCodeType)types_.type(value);
    }

    public static BarrierCodeType type(String stringType)
    {
        return (BarrierCodeType)types_.type(stringType);
    }

    public static boolean containsType(int intType)
    {
        return types_.containsType(intType);
    }
    
    public static boolean containsType(String stringType)
    {
        return types_.containsType(stringType);
    }

    /**
     * Returns the registered constant for the copy's string form, so the transition type comes
     * from that constant and identity checks stay valid.
     */
    private Object readResolve() throws ObjectStreamException 
    {
        return BarrierCodeType.type(this.toString());
    }
}
