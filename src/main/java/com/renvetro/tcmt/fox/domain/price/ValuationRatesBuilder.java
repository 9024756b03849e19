package com.renvetro.tcmt.fox.domain.price;

import com.renvetro.tcmt.fox.domain.rates.Quote;
import com.renvetro.tcmt.fox.domain.trade.Instrument;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A builder class for {@link ValuationRates} instances.
 *
 *
 */
public final class ValuationRatesBuilder
{

    /**
     * A constructor taking the <tt>Instrument</tt> for which subsequent
     * valuation rates are to be built for. The dates of the instrument are
     * collected for every valuation date type; the todayDate and spotDate
     * parameters then replace the dates of the today and spot types, even
     * when they are null.
     *
     * @param instrument the instrument under valuation.
     * @param todayDate an override to the today date.
     * @param spotDate an override to the spot date.
     */
    public ValuationRatesBuilder(Instrument instrument, Date todayDate, Date spotDate)
    {
        valueMap_ = new HashMap(11);
        dateMap_ = new HashMap(11);
        // Each date type is looked up on the instrument by its string form. Types the instrument
        // has no date for get no entry.
        for (Iterator types = ValuationDateType.getTypes().iterator(); types.hasNext();)
        {
            ValuationDateType type = (ValuationDateType) types.next();
            java.util.Date date = instrument.getDate(type.toString());
            if (date != null)
            {
                dateMap_.put(type, date);
            }
        }
        // These puts come after the loop so the overrides win. A null argument stores a null
        // value, so getDate returns null and setRate by that date type throws.
        dateMap_.put(ValuationDateType.TODAY, todayDate);
        dateMap_.put(ValuationDateType.SPOT, spotDate);
    }

    /**
     * A constructor taking an existing <tt>ValuationRates</tt> instance.
     *
     * @param rates the starting <tt>ValuationRates</tt> to which subsequent
     * curves will be built upon.
     */
    public ValuationRatesBuilder(ValuationRates rates)
    {
        // Only the outer maps are copied. Inner maps stay shared with the source rates until
        // setRate replaces them.
        valueMap_ = new HashMap(rates.asMap());
        dateMap_ = new HashMap(rates.getDateMap());
    }

    public void setRate(ValuationRateType rateType, java.util.Date date, Quote value)
    {
        Map m = (Map) valueMap_.get(rateType);
        // a new map each time: the ValuationRates already built share the old one
        m = (m == null) ? new HashMap(11) : new HashMap(m);
        valueMap_.put(rateType, m);
        m.put(date, value);
    }

    public void setRate(ValuationRateType rateType, ValuationDateType dateType, Quote value)
    {
        java.util.Date date = (java.util.Date) dateMap_.get(dateType);
        // This catches both a missing date type and a null override from the constructor, before
        // anything is stored under a null key.
        if (date == null)
        {
            throw new IllegalStateException("Cannot determine the date for " + dateType);
        }
        this.setRate(rateType, date, value);
    }

    public Map getDateRateMap(ValuationRateType type)
    {
        // This builds a full snapshot on every call just to read one map.
        return getValuationRates().getDateRateMap(type);
    }

    public ValuationRates getValuationRates()
    {
        try
        {
            // Each call returns an independent snapshot. Later setRate calls replace inner maps
            // and never alter one already returned.
            return new ValuationRates(this.valueMap_, this.dateMap_);
        }
        catch (RuntimeException re)
        {
            // Only the message is carried over; the original exception is not attached as the
            // cause.
            throw new IllegalStateException(re.getMessage());
        }
    }

    // the prices map
    private final Map valueMap_;

    // the date map
    private final Map dateMap_;

}
