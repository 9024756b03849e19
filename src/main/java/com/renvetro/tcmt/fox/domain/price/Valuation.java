package com.renvetro.tcmt.fox.domain.price;

import com.renvetro.tcmt.fox.domain.rates.Quote;
import com.renvetro.tcmt.fox.util.HashCode;

import java.io.Serializable;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Immutable object to store calculated valuation.
 */
public final class Valuation implements Serializable {

    private static final long serialVersionUID = -6426487861192011145L;

    private final Map valueMap_; // Map of SensitivityType or ValuationType objects to Quotes or Maps

    private final ValuationRates rates_;

    private final long timestamp_;

    /**
     * Constructor.
     *
     * @param valueMap Map of {@link ValuationType} or
     *        {@link SensitivityType} to {@link Quote}. Cannot
     *        be <code>null</code> or empty.
     * @param rates Rates used in the valuation.
     * @throws IllegalArgumentException If the map is empty.
     */
    Valuation(Map valueMap, ValuationRates rates) {

        // A null map fails here with NullPointerException from isEmpty(), not with the
        // IllegalArgumentException below.
        if (valueMap.isEmpty()) {
            throw new IllegalArgumentException("The value map cannot be empty");
        }
        // The copy is shallow. Later changes to the caller's map do not show here, but nested Maps
        // and Quotes are shared with the caller.
        this.valueMap_ = new HashMap(valueMap);
        this.rates_ = rates;
        // The timestamp is not used in equals or hashCode. Two valuations with the same values and
        // rates compare equal whenever they were built.
        this.timestamp_ = System.currentTimeMillis();
    }

    /**
     * Returns the sensitivity given a sensitivity type.
     *
     * @param type sensitivity type. Cannot be <code>null</code>.
     * @return {@link Quote} that matches the type. <code>Null</code> if
     *         the type does not exist.
     */
    public Quote getSensitivity(SensitivityType type) {

        // This returns null both when the type is absent and when the entry is a nested Map. Use
        // getSensitivityMap for the latter.
        Object o = valueMap_.get(type);
        if (o instanceof Quote) {
            return (Quote)o;
        }

        return null;
    }

    /**
     * Obtain a {@link Map} of sensitivities stored against a specified
     * {@link SensitivityType}.
     *
     * @param type {@link SensitivityType} key value.
     * @return {@link Map} of sensitivity values.
     */
    public Map getSensitivityMap(SensitivityType type) {

        Object o = valueMap_.get(type);
        if (o instanceof Map) {
            return (Map)o;
        }

        return null;
    }


    /**
     * Returns the right valuation values given a valuation type.
     *
     * @param type valuation type
     * @return {@link Quote} that matches the type. <code>Null</code> if
     *         the type does not exist.
     */
    public Quote getValue(ValuationType type) {

        // If the entry under this key is a Map rather than a Quote, this cast throws
        // ClassCastException.
        return (Quote)valueMap_.get(type);
    }

    public ValuationRates getValuationRates() {
        return rates_;
    }

    /**
     * Returns a date related to the valuation, from a particular date type.
     *
     * @param type valuation date type.
     * @return {@link Date} representing the date type chosen.
     */
    Date getDate(ValuationDateType type) {
        return rates_.getDate(type);
    }

    @Override
    public boolean equals(Object o) {

        if (o == this) {
            return true;
        }

        if (!(o instanceof Valuation)) {
            return false;
        }

        Valuation v = (Valuation)o;

        return (valueMap_.equals(v.valueMap_) && rates_.equals(v.rates_));
    }

    @Override
    public int hashCode() {

        // This hashes the same two fields that equals compares, in the same order, so equal
        // valuations hash alike.
        return HashCode.hash(HashCode.hash(HashCode.INIT_PRIME, valueMap_), rates_);
    }

    @Override
    public String toString() {

        return "Value: " + valueMap_.toString() + "\nRates: " + rates_.toString();
    }

    // Read-only view of the value map
    Map asMap() {

        return Collections.unmodifiableMap(this.valueMap_);
    }

    long getTimestamp() {
        return timestamp_;
    }

}
