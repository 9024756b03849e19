package com.renvetro.tcmt.fox.domain.price;

import com.renvetro.tcmt.fox.util.TypeCollection;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.Collection;

/**
 * This type collection represents the different dates that could be stored as
 * crucial dates linked with a particular valuation. This is a type collection
 * used within the Fox valuation map data storage objects.
 */
public final class ValuationDateType extends TypeCollection.AbstractType implements Serializable {

    private static final long serialVersionUID = -7280844296913095038L;

    /**
     * Static initialisers run in textual order. This must stay above the constants, because each
     * constructor calls types_.add, and a later declaration would leave it null there.
     */
    private static TypeCollection types_ = new TypeCollection(11);

    /**
     * Represents today's date
     */
    public static final ValuationDateType TODAY = new ValuationDateType(
            1, "TodayDate");

    /**
     * Represents the spot start date
     */
    public static final ValuationDateType SPOT = new ValuationDateType(
            2, "SpotDate");

    /**
     * Represents the expiry date
     */
    public static final ValuationDateType EXPIRY = new ValuationDateType(
            3, "ExpiryDate");

    /**
     * Represents the value date
     */
    public static final ValuationDateType VALUE = new ValuationDateType(
            4, "ValueDate");

    /**
     * Represents the window date
     */
    public static final ValuationDateType WINDOW = new ValuationDateType(
            5, "WindowDate");

    /**
     * Represents the deferred pay date
     */
    public static final ValuationDateType DEFERRED_PAY = new ValuationDateType(
            6, "DeferredPayDate");

    /**
     * Each constant registers itself, so the lookups by int and by name find every constant
     * declared above. Give any new constant a value and a name that are not already in use.
     */
    private ValuationDateType(final int value, final String name) {

        super(value, name);
        types_.add(this);
    }

    /**
     * Gets all values in this type collection.
     *
     * @return The set of types.
     */
    public static final Collection getTypes() {

        // ValuationRatesBuilder iterates over this to collect an instrument's dates, so every type
        // added here is looked up on each instrument.
        return types_.getTypes();
    }

    /**
     * Get the type mapped to a integer value.
     *
     * @param value The type.
     * @return The type mapped to the given integer value.
     */
    public static ValuationDateType type(final int value) {

        return (ValuationDateType)types_.type(value);
    }

    /**
     * Get the type given a string value.
     *
     * @param stringType The type in string form.
     * @return The type based on the given string.
     */
    public static ValuationDateType type(final String stringType) {

        return (ValuationDateType)types_.type(stringType);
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
        // This swaps a deserialised copy for the registered constant, so comparisons with == still
        // hold after serialisation. It depends on toString() giving a name registered in types_.
        return type(toString());
    }

}
