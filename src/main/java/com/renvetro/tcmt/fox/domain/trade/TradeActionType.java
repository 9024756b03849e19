/*
 * Defines a closed set of trade action kinds, each pairing an integer code with a display name.
 * Every constant registers itself in one static TypeCollection when it is built, and the static
 * type and containsType methods look entries up by code or name through that collection.
 * readResolve maps a deserialized copy back to the registered constant, so identity comparisons
 * hold across serialization.
 */
package com.renvetro.tcmt.fox.domain.trade;

import com.renvetro.tcmt.fox.util.TypeCollection;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.Collection;

public final class TradeActionType extends TypeCollection.AbstractType implements Serializable
{
    private static final long serialVersionUID = 7010302481170217320L;

    /**
     * Declared before the constants because static initializers run top to bottom, and each
     * constructor adds to this collection.
     */
    private static TypeCollection types_ = new TypeCollection(10);

    public static final TradeActionType CAPTURE = new TradeActionType(0, "Capture");
    public static final TradeActionType EXERCISE = new TradeActionType(1, "Exercise");
    public static final TradeActionType EXPIRE = new TradeActionType(2, "Expire");
    public static final TradeActionType TRIGGER = new TradeActionType(3, "Trigger");
    public static final TradeActionType AMEND = new TradeActionType(4, "Amend");
    public static final TradeActionType CANCEL = new TradeActionType(5, "Cancel");
    public static final TradeActionType PARTIALEXERCISE = new TradeActionType(6, "PartialExercise");
    /**
     * The codes skip 7: MATURE is 8, and later actions follow from there.
     */
    public static final TradeActionType MATURE = new TradeActionType(8, "Mature");
    public static final TradeActionType KNOCKIN = new TradeActionType(9, "KnockIn");
    public static final TradeActionType KNOCKOUT = new TradeActionType(10, "KnockOut");
    public static final TradeActionType LIQUIDATE = new TradeActionType(11, "Liquidate");

    private TradeActionType(int value, String name)
    {
        super(value, name);
        types_.add(this);
    }

    public final static Collection getTypes()
    {
        return types_.getTypes();
    }

    public static TradeActionType type(int value)
    {
        return (TradeActionType) types_.type(value);
    }

    public static TradeActionType type(String typeName)
    {
        return (TradeActionType) types_.type(typeName);
    }

    public static boolean containsType(int intType)
    {
        return types_.containsType(intType);
    }

    public static boolean containsType(String stringType)
    {
        return types_.containsType(stringType);
    }

    private Object readResolve() throws ObjectStreamException
    {
        // Looks up the constant by its toString() value, so the result is the registered instance
        // and not the stream's copy.
        return type(toString());
    }

}
