package com.renvetro.tcmt.fox.domain.price;

import com.renvetro.tcmt.fox.domain.rates.Quote;
import com.renvetro.tcmt.fox.util.HashCode;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Immutable object to store valuation rates.
 */
public final class ValuationRates implements Serializable {

    private static final long serialVersionUID = -3397959715561516578L;

    /**
     * Canonical empty rates object, when no rates are provided.
     */
    public static final ValuationRates EMPTY = new ValuationRates(Collections.EMPTY_MAP,
            Collections.EMPTY_MAP);

    private final Map valueMap_; // ValuationRateType objects to Maps of Date objects to Quotes

    private final Map dateMap_; // ValuationDateType objects to Date objects

    /**
     * Constructor.
     *
     * @param valueMap Map of {@link ValuationRateType} objects to
     *        Maps of {@link Date} objects to {@link Quote}.
     *        Cannot be <code>null</code>.
     * @param dateMap Map of {@link ValuationDateType} objects to
     *        {@link Date} objects. Cannot be <code>null</code>.
     */
    ValuationRates(Map valueMap, Map dateMap) {

        // Only the outer maps are copied. The inner date-to-quote maps stay shared with the
        // builder, which is why ValuationRatesBuilder.setRate replaces an inner map instead of
        // writing into it.
        this.valueMap_ = new HashMap(valueMap);
        this.dateMap_ = new HashMap(dateMap);
    }

    /**
     * Retrieves a rate from the range of rates available. If the
     * {@link ValuationRateType} or {@link Date} are not both valid,
     * then this results in a <code>null</code> result.
     *
     * @param rateType rate type to be used. Cannot be <code>null</code>.
     * @param date date of the rate applied. Cannot be <code>null</code>.
     * @return {@link Quote} value of the rate required.
     */
    public Quote getRate(ValuationRateType rateType, Date date) {

        // Every value is taken to be a Map of Date to Quote. An unknown rate type gives null here.
        Map m = (Map)valueMap_.get(rateType);

        if (m == null) {
            return null;
        } else {
            return (Quote)m.get(date);
        }
    }

    /**
     * Retrieves a rate from the range of rates available. If the
     * {@link ValuationRateType} or {@link ValuationDateType}
     * are not both valid, then this results in a <code>null</code> result.
     *
     * @param rateType rate type to be used. Cannot be <code>null</code>.
     * @param dateType date type. Cannot be <code>null</code>.
     * @return {@link Quote} value of the rate required.
     */
    public Quote getRate(ValuationRateType rateType, ValuationDateType dateType) {

        Date date = getDate(dateType);

        // A missing or null date ends the lookup here, so an absent date type yields null rather
        // than a lookup under a null key.
        if (date == null) {
            return null;
        }

        return getRate(rateType, date);
    }

    /**
     * Obtain a {@link Map} of dates and rates stored against a specified
     * {@link ValuationRateType}.
     *
     * @param type {@link ValuationRateType} key value.
     * @return {@link Map} of date to rate values.
     */
    public Map getDateRateMap(ValuationRateType type) {

        Map m = (Map)valueMap_.get(type);

        // Unlike getRate, an unknown type gives the shared immutable empty map, never null.
        if (m == null) {
            return Collections.EMPTY_MAP;
        }

        return Collections.unmodifiableMap(m);
    }

    @Override
    public boolean equals(Object o) {

        if (o == this) {
            return true;
        }

        if (!(o instanceof ValuationRates)) {
            return false;
        }

        ValuationRates v = (ValuationRates)o;

        return valueMap_.equals(v.valueMap_) && dateMap_.equals(v.dateMap_);
    }

    @Override
    public int hashCode() {

        // Only valueMap_ is hashed. This stays consistent with equals, since equal objects have
        // equal value maps, but rates differing only in dates collide.
        return HashCode.hash(HashCode.INIT_PRIME, valueMap_);
    }

    @Override
    public String toString() {

        // Dates are left out, so two unequal objects can print alike.
        return valueMap_.toString();
    }

    public Map asMap() {

        return Collections.unmodifiableMap(this.valueMap_);
    }

    public Date getDate(ValuationDateType type) {
        return (Date)dateMap_.get(type);
    }

    /**
     * @return date map in its full.
     */
    Map getDateMap() {
        return Collections.unmodifiableMap(dateMap_);
    }

    /**
     * Ensures that after deserialisation, the canonical instance will be used.
     */
    private Object readResolve() throws ObjectStreamException {

        // Any deserialised instance with both maps empty collapses to EMPTY. An instance built
        // directly from empty maps is still a distinct object, not EMPTY.
        if (this.valueMap_.isEmpty() && this.dateMap_.isEmpty()) {
            return EMPTY;
        }

        return this;
    }

}
