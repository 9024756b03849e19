/*
 * Builds FX option valuations with ValuationBuilder and reads their rates back. option() makes an
 * instrument whose expiry date is set through FXOptionView. The builder takes the instrument, a
 * today date and a spot date. A rate may be set or read by a plain date or by a ValuationDateType,
 * which the builder resolves against those dates. The first test checks that lookup both ways and
 * the refusals. The second checks that a built valuation is unaffected by later changes to its
 * builder or to a builder copied from it.
 */
package com.renvetro.tcmt.fox.domain.price;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Date;

import org.junit.jupiter.api.Test;

import com.renvetro.tcmt.fox.domain.rates.Quotes;
import com.renvetro.tcmt.fox.domain.trade.BuySellType;
import com.renvetro.tcmt.fox.domain.trade.DealtValues;
import com.renvetro.tcmt.fox.domain.trade.FXOptionView;
import com.renvetro.tcmt.fox.domain.trade.Instrument;
import com.renvetro.tcmt.fox.domain.trade.TradeFactory;
import com.renvetro.tcmt.fox.util.DateUtil;

class ValuationBuilderTest {

    /**
     * Dates are built in GMT so the date types compare equal to the plain dates used in the tests.
     */
    private static final DateUtil GMT = new DateUtil(DateUtil.GMT);
    private static final Date TODAY = GMT.toJavaDate(20261210);
    private static final Date SPOT = GMT.toJavaDate(20261214);

    private static Instrument option() {
        Instrument instrument = TradeFactory.createInstrument();
        new FXOptionView(instrument).setExpiryDate(GMT.toJavaDate(20270310));
        return instrument;
    }

    @Test
    void ratesAreFoundByDateOrByTheInstrumentsDateTypes() {
        ValuationBuilder builder = new ValuationBuilder(option(), TODAY, SPOT);
        // The volatility is set at the option's expiry date as a plain Date and read back through
        // ValuationDateType.EXPIRY. The FX rate is set by ValuationDateType.TODAY and read back by
        // the today Date.
        builder.setRate(ValuationRateType.VOL, GMT.toJavaDate(20270310), Quotes.create(7.5, 7.9));
        builder.setRate(ValuationRateType.FX, ValuationDateType.TODAY, Quotes.create(1.2));
        builder.setValuation(ValuationType.VALUE_TERM_PER_BASE, Quotes.create(0.012, 0.013));
        ValuationRates rates = builder.getValuation().getValuationRates();
        assertEquals(Quotes.create(7.5, 7.9), rates.getRate(ValuationRateType.VOL, ValuationDateType.EXPIRY));
        assertEquals(Quotes.create(1.2), rates.getRate(ValuationRateType.FX, TODAY));
        // Nothing was set for the window date or for the base deposit rate, so both give null.
        assertNull(rates.getRate(ValuationRateType.VOL, ValuationDateType.WINDOW));
        assertNull(rates.getRate(ValuationRateType.BASE_DEPO, ValuationDateType.EXPIRY));
        // Setting a rate by the VALUE date type throws IllegalStateException for this instrument.
        assertThrows(IllegalStateException.class,
            () -> builder.setRate(ValuationRateType.VOL, ValuationDateType.VALUE, Quotes.ZERO));
        // A builder with no valuation set cannot produce one.
        assertThrows(IllegalStateException.class, () -> new ValuationBuilder(option(), TODAY, SPOT).getValuation());
        assertThrows(IllegalArgumentException.class,
            () -> new DealtValues(builder.getValuation(), BuySellType.BUY)); // no spot rate
    }

    @Test
    void aBuiltValuationKeepsItsRatesWhenTheBuilderOrACopyChanges() {
        ValuationBuilder builder = new ValuationBuilder(option(), TODAY, SPOT);
        builder.setRate(ValuationRateType.FX, SPOT, Quotes.create(1.20, 1.21));
        builder.setSensitivity(SensitivityType.GAMMA, Quotes.create(0.1));
        Valuation valuation = builder.getValuation();
        // Both later changes, one through the original builder and one through a builder copied
        // from the valuation, must leave the built valuation at 1.20/1.21. The original builder
        // shows its own change, 1.30.
        builder.setRate(ValuationRateType.FX, SPOT, Quotes.create(1.30));
        new ValuationBuilder(valuation).setRate(ValuationRateType.FX, SPOT, Quotes.create(9));
        assertEquals(Quotes.create(1.20, 1.21), valuation.getValuationRates().getRate(ValuationRateType.FX, ValuationDateType.SPOT));
        assertEquals(Quotes.create(1.30), builder.getValuationRates().getRate(ValuationRateType.FX, SPOT));
    }
}
