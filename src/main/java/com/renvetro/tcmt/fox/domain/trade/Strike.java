/*
 * Represents a strike in one of four forms picked by Strike.Type: a plain rate, a forward delta,
 * or the ATMS and ATMF markers, which carry no number. Instances come from the rate, fwdDelta and
 * parseStrike factories or from the two shared ATMS and ATMF constants. The private constructors
 * enforce which type goes with which field. Type values are single objects registered in a static
 * TypeCollection, and both classes use readResolve so that deserialized copies map back to the
 * shared instances, which keeps the == type checks here valid.
 */
package com.renvetro.tcmt.fox.domain.trade;

import com.renvetro.tcmt.fox.domain.rates.Delta;
import com.renvetro.tcmt.fox.util.HashCode;
import com.renvetro.tcmt.fox.util.NumericObject;
import com.renvetro.tcmt.fox.util.TypeCollection;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.Collection;

public final class Strike implements Serializable, NumericObject
{
    public static final class Type extends TypeCollection.AbstractType implements Serializable
    {
        /**
         * Must stay above the constants, because static fields initialize in text order. Each Type
         * constructor adds itself to this collection, which would still be null if it were
         * declared below.
         */
        private static TypeCollection types_ = new TypeCollection(7);

        public static final Type RATE = new Type(1, "Rate");
        public static final Type FWD_DELTA = new Type(2, "Forward Delta");
        public static final Type ATMF = new Type(3, "ATMF");
        public static final Type ATMS = new Type(4, "ATMS");

        private Type(int value, String name)
        {
            super(value, name);
            types_.add(this);
        }

        public final static Collection getTypes()
        {
            return types_.getTypes();
        }

        public static Type type(int value)
        {
            return (Type) types_.type(value);
        }

        public static Type type(String strikeType)
        {
            return (Type) types_.type(strikeType);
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
            // Swaps a deserialized Type for the registered instance with the same toString()
            // value, so comparisons with == against RATE, FWD_DELTA and the others keep working
            // after serialization.
            return type(toString());
        }
    }

    private static final long serialVersionUID = 2285930493712227498L;

    /**
     * Shared instances, also handed back by parseStrike and readResolve, so every ATMS strike in
     * the process is this one object.
     */
    public static final Strike ATMS = new Strike(Type.ATMS);
    public static final Strike ATMF = new Strike(Type.ATMF);

    private final double rate_;
    private final Delta delta_;
    private final Type type_;

    private Strike(Delta delta, Type type)
    {
        // Only FWD_DELTA may carry a delta; rate_ is fixed at 0.0. A null delta is not rejected.
        if (type != Type.FWD_DELTA)
            throw new IllegalArgumentException("Strike type not valid: " + type);
        delta_ = delta;
        rate_ = 0.0;
        type_ = type;
    }

    /**
     * Any double is accepted, including negative values and NaN.
     */
    private Strike(double rate)
    {
        delta_ = null;
        rate_ = rate;
        type_ = Type.RATE;
    }

    private Strike(Type type)
    {
        // The marker strikes hold neither a rate nor a delta; rate_ is 0.0 so equals and hashCode
        // stay consistent.
        if (type != Type.ATMS && type != Type.ATMF)
            throw new IllegalArgumentException("Strike type not valid: " + type);
        delta_ = null;
        rate_ = 0.0;
        type_ = type;
    }

    public double rateValue()
    {
        // Only RATE strikes expose rateValue; the delta and marker strikes throw instead of
        // returning their stored 0.0.
        if (type_ != Type.RATE)
            throw new IllegalStateException("Method call inappropriate for strike type " + type_);

        return rate_;
    }

    public double toDouble()
    {
        if (type_ == Type.RATE)
            return rate_;

        // For FWD_DELTA this returns the delta's fraction, so a 10% delta would give its
        // fractionValue. ATMS, ATMF and a forward delta built with null all give 0.0.
        return delta_ != null ? delta_.fractionValue() : 0.0;
    }

    public Delta asDelta()
    {
        if (type_ != Type.FWD_DELTA)
            throw new IllegalStateException("Method call inappropriate for strike type " + type_);

        return delta_;
    }

    public Type getType()
    {
        return type_;
    }

    public String toString()
    {
        StringBuffer buf = new StringBuffer();
        buf.append(type_.toString());

        // Produces the type's string form, then a colon, then the delta's string form or the rate.
        // A marker strike therefore ends in ":0.0".
        if (delta_ != null)
            buf.append(":" + delta_.toString());
        else
            buf.append(":" + rate_);
        return buf.toString();
    }

    public boolean equals(Object o)
    {
        if (o == this)
            return true;

        if (!(o instanceof Strike))
            return false;

        Strike s = (Strike) o;

        // Compares the rates by bit pattern, so NaN equals NaN while 0.0 and -0.0 differ. This
        // keeps equals in step with hashCode.
        return Double.doubleToLongBits(rate_) == Double.doubleToLongBits(s.rate_)
              && (delta_ == null ? s.delta_ == null : delta_.equals(s.delta_))
              && type_ == s.type_;
    }

    public int hashCode()
    {
        return HashCode.hash(HashCode.hash(HashCode.hash(HashCode.INIT_PRIME, delta_), rate_), type_);
    }

    public static Strike fwdDelta(Delta value)
    {
        return new Strike(value, Type.FWD_DELTA);
    }

    /**
     * Construct a forward delta strike by specifying a delta percentage.
     *
     * @param value The number, without the % symbol, e.g. 5 for 5% delta
     * @return Strike
     */
    public static Strike fwdDelta(int value)
    {
        return new Strike(Delta.valueOfPercent(value), Type.FWD_DELTA);
    }

    public static Strike rate(double value)
    {
        return new Strike(value);
    }

    /**
     * Parses a string representation of a Strike. The following are
     * examples of strings that can be parsed:
     * <li> 3.26
     * <li> 10d
     * <li> 10D
     * <li> ATMS
     * <li> ATMF
     * @param value
     * @return Strike
     */
    public static Strike parseStrike(String value)
    {
        try
        {
            // Checks run in a fixed order: the two marker names (case-insensitive), then a d or D
            // suffix, then a plain double. A null value throws NullPointerException at this first
            // call.
            if (value.equalsIgnoreCase(Type.ATMS.toString()))
                return ATMS;
            else if (value.equalsIgnoreCase(Type.ATMF.toString()))
                return ATMF;
            else if (value.endsWith("D") || value.endsWith("d"))
                return fwdDelta(Delta.parseDelta(value));
            else
                return rate(Double.parseDouble(value));
        }
        catch (NumberFormatException ex)
        {
            // Only NumberFormatException is translated; any other exception from Delta.parseDelta
            // passes through unchanged.
            throw new IllegalArgumentException("Unrecognized strike value " + value);
        }
    }

    private Object readResolve() throws ObjectStreamException
    {
        // Marker strikes resolve to the shared constants, while rate and delta strikes keep the
        // deserialized object, which equals compares by value.
        if (type_ == Type.ATMS)
            return ATMS;
        else if (type_ == Type.ATMF)
            return ATMF;
        else
            return this;
    }
}
