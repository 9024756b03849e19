package com.renvetro.tcmt.fox.domain.price;

import com.renvetro.tcmt.fox.domain.rates.Quote;
import com.renvetro.tcmt.fox.domain.trade.Instrument;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Builder for the valuation.
 */
public final class ValuationBuilder {

    /**
     * One value per key. Storing a Quote and then a Map under the same SensitivityType replaces
     * the first, and the getter for the other kind then returns null.
     */
    private final Map valueMap_; // Map of SensitivityType or ValuationType objects to Quotes or Maps
    
    private final ValuationRatesBuilder rateBuilder_;

    /**
     *  Simple builder for easy instantiation.
     *  @param instrument the instrument being valued.
     *  @param todayDate today's date.
     *  @param spotDate spot date.
     */
    public ValuationBuilder(Instrument instrument, Date todayDate, Date spotDate) {
        valueMap_ = new HashMap(27);
        rateBuilder_ = new ValuationRatesBuilder(instrument, todayDate, spotDate);
    }
    
    /**
     * Create a shallow-copied builder from the given immutable valuation.
     *
     * @param valuation {@link Valuation} to be copied. Cannot be
     *        <code>null</code>.
     */
    public ValuationBuilder(Valuation valuation) {
        
        // Only the top-level map is copied. The Quotes and nested maps stay shared with the source
        // valuation, so changing a nested map affects both.
        valueMap_ = new HashMap(valuation.asMap());
        rateBuilder_ = new ValuationRatesBuilder(valuation.getValuationRates());
    }

    /**
     * Sets a particular valuation sensitivity (e.g. GAMMA, DELTA etc.).
     *
     * @param type {@link SensitivityType} to be set. Cannot be
     *        <code>null</code>
     * @param value {@link Quote} for specified sensitivity.
     */
    public void setSensitivity(SensitivityType type, Quote value) {
        // A null value is stored as-is and reads back exactly like an absent entry.
        valueMap_.put(type, value);
    }

    /**
     * Set a {@link Map} of sensitivities keyed in by a particular
     * {@link SensitivityType}.
     *
     * @param type {@link SensitivityType} value.
     * @param value {@link Map} of sensitivity values.
     */
    public void setSensitivityMap(SensitivityType type, Map value) {
        valueMap_.put(type, value);
    }

    /**
     * Register a rate to be used in a valuation.
     *
     * @param rateType {@link ValuationRateType} for the rate.
     * @param date {@link Date} the rate applies to.
     * @param value {@link Quote} that the rate takes.
     */
    public void setRate(ValuationRateType rateType, Date date, Quote value) {
        rateBuilder_.setRate(rateType, date, value);
    }

    /**
     * Register a rate to be used in a valuation.
     *
     * @param rateType {@link ValuationRateType} for the rate.
     * @param dateType {@link ValuationDateType} associated with the date.
     * @param value {@link Quote} that the rate takes.
     */
    public void setRate(ValuationRateType rateType, ValuationDateType dateType,
                        Quote value) {
        rateBuilder_.setRate(rateType, dateType, value);
    }

    /**
     * Set the valuation of a particular type.
     *
     * @param type the {@link ValuationType}.
     * @param value the value stored by {@link Quote}.
     */
    public void setValuation(ValuationType type, Quote value) {
        valueMap_.put(type, value);
    }

    /**
     * Gets a particular valuation sensitivity (e.g. GAMMA, DELTA etc.).
     *
     * @param type SensitivityType to be looked up. Cannot be <code>null</code>.
     * @return the Quote for specified sensitivity.
     */
    public Quote getSensitivity(SensitivityType type) {

        // Returns null both when nothing is stored and when a sensitivity map is stored under this
        // type.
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
     * @param type the {@link SensitivityType}.
     * @return a {@link Map} of sensitivity values.
     */
    public Map getSensitivityMap(SensitivityType type) {

        // Returns null both when nothing is stored and when a single Quote is stored under this
        // type.
        Object o = valueMap_.get(type);
        if (o instanceof Map) {
            return (Map)o;
        }

        return null;
    }

    /**
     * Gets the underlying valuation rates for this valuation.
     * 
     * @return the {@link ValuationRates}.
     */
    public ValuationRates getValuationRates() {
        return rateBuilder_.getValuationRates();
    }

    /**
     * Gets the value of a particular valuation type.
     * 
     * @param type the {@link ValuationType}.
     * @return the {@link Quote} on that valuation type.
     */
    public Quote getValue(ValuationType type) {

        // This getter casts instead of checking. It returns null when the type is absent and
        // throws ClassCastException when a non-Quote value, such as one copied from a source
        // valuation, sits under the key.
        return (Quote)valueMap_.get(type);
    }

    /**
     * Builds up the valuation.
     * 
     *  @return a {@link Valuation}.
     */
    public Valuation getValuation() {
        
        try {
            // Any RuntimeException from building the Valuation surfaces as IllegalStateException
            // carrying only its message. The original exception and its stack trace are not
            // attached.
            return new Valuation(valueMap_, rateBuilder_.getValuationRates());
        } catch (RuntimeException re) {
            throw new IllegalStateException(re.getMessage());
        }
    }

}
