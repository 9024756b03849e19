package com.renvetro.tcmt.fox.domain.price;

import com.renvetro.tcmt.fox.util.TypeCollection;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.Collection;

/**
 * This type collection represents the various sensitivity based valuation
 * results that could be stored within a Fox valuation structure.
 */
public final class SensitivityType extends TypeCollection.AbstractType implements Serializable {

    /**
     * Changing this breaks reading instances that were serialized earlier.
     */
    private static final long serialVersionUID = -5195927236501728536L;

    /**
     * Must stay above the constants, because static fields initialise in text order and each
     * constructor adds to this collection.
     */
    private static TypeCollection types_ = new TypeCollection(22);

    /**
     * Integer values must stay unique, because type(int) looks constants up by them.
     */
    public static final SensitivityType DELTA_BASE_PREM_BASE = new SensitivityType(
            1, "DeltaBasePremBase");

    public static final SensitivityType DELTA_BASE_PREM_TERM = new SensitivityType(
            2, "DeltaBasePremTerm");

    public static final SensitivityType DELTA_TERM_PREM_BASE = new SensitivityType(
            3, "DeltaTermPremBase");

    public static final SensitivityType DELTA_TERM_PREM_TERM = new SensitivityType(
            4, "DeltaTermPremTerm");

    public static final SensitivityType GAMMA = new SensitivityType(
            5, "Gamma");

    public static final SensitivityType VOL_GAMMA = new SensitivityType(
            6, "VolGamma");

    public static final SensitivityType THETA = new SensitivityType(
            7, "Theta");

    public static final SensitivityType RHO_BASE = new SensitivityType(
            8, "RhoBase");

    public static final SensitivityType RHO_TERM = new SensitivityType(
            9, "RhoTerm");

    public static final SensitivityType WEIGHTED_VEGA = new SensitivityType(
            10, "WeightedVega");

    public static final SensitivityType UNWEIGHTED_VEGA = new SensitivityType(
            11, "UnweightedVega");

    public static final SensitivityType FXDELTA = new SensitivityType(
            12, "FXDelta");

    public static final SensitivityType FXGAMMA = new SensitivityType(
            13, "FXGamma");

    public static final SensitivityType FXRHO = new SensitivityType(
            14, "FXRho");

    public static final SensitivityType FXVEGA = new SensitivityType(
            15, "FXVega");

    private SensitivityType(final int value, final String name) {

        super(value, name);
        // Registers each constant. The private constructor keeps the set fixed to the constants
        // declared here.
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
    public static SensitivityType type(final int value) {

        return (SensitivityType)types_.type(value);
    }

    /**
     * Get the type given a string value.
     *
     * @param stringType The type in string form.
     * @return The type based on the given string.
     */
    public static SensitivityType type(final String stringType) {

        return (SensitivityType)types_.type(stringType);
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
        // Swaps a deserialized copy for the registered constant with the same string form, so ==
        // comparisons keep working.
        return type(toString());
    }


}
