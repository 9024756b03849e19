package com.renvetro.tcmt.fox.domain.rates;

import com.renvetro.tcmt.fox.util.TypeCollection;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.Collection;

/**
 * A closed set of rate types. The constructor is private, so the constants below are the only
 * instances, each registered by ID and name as the class loads.
 */
public final class RateType extends TypeCollection.AbstractType implements Serializable
{

    /**
     * The long serial version ID.
     */
    private static final long serialVersionUID = 1956383317009076761L;

    /**
     * A static collection of rate types.
     */
    private static TypeCollection types_ = new TypeCollection(11);

    /**
     * Rate type FX.
     */
    public static final RateType FX = new RateType(1, "FX");

    /**
     * Rate type IR.
     */
    public static final RateType IR = new RateType(2, "IR");

    /**
     * Rate type FUND.
     */
    public static final RateType FUND = new RateType(3, "FUND");

    /**
     * Rate type VOLATM.
     */
    public static final RateType VOLATM = new RateType(4, "VOLATM");

    /**
     * Rate type VOLSTR.
     */
    public static final RateType VOLSTR = new RateType(5, "VOLSTR");

    /**
     * Rate type VOLRR.
     */
    public static final RateType VOLRR = new RateType(6, "VOLRR");

    /**
     * Rate type GENERIC.
     */
    public static final RateType GENERIC = new RateType(7, "GENERIC");
    
    /**
     * Rate type SPOT.
     */
    public static final RateType SPOT = new RateType(8, "SPOT");
    
    /**
     * Rate type FORWARD.
     */
    public static final RateType FORWARD = new RateType(9, "FORWARD");

    /**
     * Creates and adds a new rate type to the set of predefined types.
     * 
     * @param value the ID representing the rate type.
     * @param name the name of the rate type.
     */
    private RateType(int value, String name)
    {
        super(value, name);
        // Static fields initialise in textual order, so types_ must stay declared before the
        // constants. Otherwise it is still null when the first constant registers itself.
        types_.add(this);
    }

    /**
     * Gets all predefined rate types.
     * 
     * @return a collection of all rate types.
     */
    public static final Collection getTypes() {
        return types_.getTypes();
    }

    /**
     * Returns a predefined rate type with corresponding to the given value.
     * 
     * @param value the ID representing the rate type.
     * @return a predefined rate type corresponding to the given ID.
     * @throws IllegalArgumentException if value is not a predefined type.
     */
    public static RateType type(int value) {
        // The cast is always valid because only the private constructor adds entries to types_.
        return (RateType)types_.type(value);
    }

    /**
     * Returns a predefined rate type with an ID corresponding to the given string.
     * 
     * @param rateType the name of the rate type.
     * @return a predefined rate type corresponding to the given name.
     * @throws IllegalArgumentException if rateType is not a predefined type.
     */
    public static RateType type(String rateType) {
        return (RateType)types_.type(rateType);
    }
    
    /**
     * Check if there exist a rate type associated with the given integer value.
     * 
     * @return true if exist a rate type associated with the given integer value.
     * false otherwise.
     */
    public static boolean containsType(int intType)
    {
        return types_.containsType(intType);
    }

    /**
     * Check if there exist a rate type associated with the given String value.
     * 
     * @return true if exist a rate type associated with the given String value.
     * false otherwise.
     */
    public static boolean containsType(String stringType)
    {
        return types_.containsType(stringType);
    }

    /**
     * Allows reinterning the de-serialized object into the Intern map.
     * 
     * @return the predefined type.
     */
    private Object readResolve() throws ObjectStreamException
    {
        // Returns the registered constant instead of the newly read copy, keeping identity
        // comparisons valid after deserialisation. This depends on toString() yielding the
        // registered name.
        return type(toString());
    }

}
