package com.renvetro.tcmt.fox.domain.price;

import com.renvetro.tcmt.fox.util.TypeCollection;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.Collection;

/**
 * This type collection represents the different rates that could be linked to a
 * particular valuation. This is a type collection used within the Fox
 * valuation map data storage objects.
 */
public final class ValuationRateType extends TypeCollection.AbstractType implements Serializable {

    private static final long serialVersionUID = -7282844096923095039L;

    /**
     * This must precede the constants below. Their constructors add to it while the class
     * initialises, and it would still be null if declared after them.
     */
    private static TypeCollection types_ = new TypeCollection(11);

    /**
     * FX Rate
     */
    public static final ValuationRateType FX = new ValuationRateType(
            1, "FX");

    /**
     * Base Depo rate
     */
    public static final ValuationRateType BASE_DEPO = new ValuationRateType(
            2, "BaseDeposit");

    /**
     * Term depo rate
     */
    public static final ValuationRateType TERM_DEPO = new ValuationRateType(
            3, "TermDeposit");

    /**
     * Volatility rate
     */
    public static final ValuationRateType VOL = new ValuationRateType(
            4, "Volatility");

    public static final ValuationRateType PREM_USD_FX = new ValuationRateType(
            5, "PremiumUSDFX");

    /**
     * Registration happens during construction. Value 5 is the highest in use, so a new rate type
     * needs an unused value and name.
     */
    private ValuationRateType(final int value, final String name) {

        super(value, name);
        types_.add(this);
    }

    /**
     * Gets all values in this type collection.
     *
     * @return The set of types.
     */
    public static final Collection getTypes() {

        return types_.getTypes();
    }

    /**
     * Get the type mapped to a integer value.
     *
     * @param value The type.
     * @return The type mapped to the given integer value.
     */
    public static ValuationRateType type(final int value) {

        // The cast applies to whatever types_ holds for the value. Only ValuationRateType
        // instances are ever added to it.
        return (ValuationRateType)types_.type(value);
    }

    /**
     * Get the type given a string value.
     *
     * @param stringType The type in string form.
     * @return The type based on the given string.
     */
    public static ValuationRateType type(final String stringType) {

        return (ValuationRateType)types_.type(stringType);
    }

    /**
     * Tests whether a type exists within this type collection.
     *
     * @param intType int value.
     * @return true if intType exists within this type collection.
     */
    public static boolean containsType(final int intType) {

        return types_.containsType(intType);
    }

    /**
     * Tests whether a type exists within this type collection.
     *
     * @param stringType string value.
     * @return true if stringType exists within this type collection.
     */
    public static boolean containsType(final String stringType) {

        return types_.containsType(stringType);
    }

    private Object readResolve() throws ObjectStreamException {
        // This resolves a deserialised copy back to the registered instance by name, so ==
        // comparisons against FX, VOL and the others keep working.
        return type(toString());
    }

}
