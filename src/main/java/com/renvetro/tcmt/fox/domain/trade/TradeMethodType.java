/*
 * Defines a closed set of trade method kinds, each pairing an integer code with a display name.
 * Each constant adds itself to one static TypeCollection as it is built, and the static lookups by
 * code or name read from that collection. Serialization resolves back to the registered constant
 * through readResolve. The names overlap with TradeActionType, but the two classes are separate,
 * and some shared names carry different codes.
 */
package com.renvetro.tcmt.fox.domain.trade;

import com.renvetro.tcmt.fox.util.TypeCollection;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.Collection;

public final class TradeMethodType extends TypeCollection.AbstractType implements Serializable
{
    private static final long serialVersionUID = 7010302481170217320L;

    /**
     * Must be declared before the constants, since each constructor adds itself here during static
     * initialization.
     */
    private static TypeCollection types_ = new TypeCollection(15);

    public static final TradeMethodType CAPTURE = new TradeMethodType(0, "Capture");
    public static final TradeMethodType EXERCISE = new TradeMethodType(1, "Exercise");
    public static final TradeMethodType EXPIRE = new TradeMethodType(2, "Expire");
    public static final TradeMethodType TRIGGER = new TradeMethodType(3, "Trigger");
    public static final TradeMethodType AMEND = new TradeMethodType(4, "Amend");
    public static final TradeMethodType CANCEL = new TradeMethodType(5, "Cancel");
    public static final TradeMethodType PARTIALEXERCISE = new TradeMethodType(6, "PartialExercise");
    /**
     * Codes run 0 to 13 without gaps. MATURE, KNOCKIN and KNOCKOUT are 7, 8 and 9 here but 8, 9
     * and 10 in TradeActionType, so a code cannot be carried from one class to the other.
     */
    public static final TradeMethodType MATURE = new TradeMethodType(7, "Mature");
    public static final TradeMethodType KNOCKIN = new TradeMethodType(8, "KnockIn");
    public static final TradeMethodType KNOCKOUT = new TradeMethodType(9, "KnockOut");
    /**
     * ACCEPT, REJECT, AUTHORISE and CAPTUREINTO have no TradeActionType counterparts.
     */
    public static final TradeMethodType ACCEPT = new TradeMethodType(10, "Accept");
    public static final TradeMethodType REJECT = new TradeMethodType(11, "Reject");
    public static final TradeMethodType AUTHORISE = new TradeMethodType(12, "Authorise");
    public static final TradeMethodType CAPTUREINTO = new TradeMethodType(13, "CaptureInto");
   
    private TradeMethodType(int value, String name)
    {
        super(value, name);
        types_.add(this);
    }

    public final static Collection getTypes()
    {
        return types_.getTypes();
    }

    public static TradeMethodType type(int value)
    {
        return (TradeMethodType) types_.type(value);
    }

    public static TradeMethodType type(String typeName)
    {
        return (TradeMethodType) types_.type(typeName);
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
        // Replaces the deserialized object with the constant registered under the same toString()
        // value, so == comparisons keep working.
        return type(toString());
    }

}
