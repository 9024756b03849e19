/*
 * The helper ts builds a term structure from a key string with one quote at one tenor and a fixed
 * timestamp. markets() gathers eight such curves: EURUSD spot, both interest rates, three EURUSD
 * volatility curves, and USDJPY spot with JPY rates. The tests read a complete market and its
 * inverse, where the inverse's rates are derived and the stored curves stay as they were. They
 * also cover curves that are absent, unknown pairs and malformed requests.
 */
package com.renvetro.tcmt.fox.domain.rates;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Date;

import org.junit.jupiter.api.Test;

import com.renvetro.tcmt.fox.domain.staticdata.BaseTermType;

/** Markets per currency pair, inverse pairs. */
class MarketSetTest {

    /**
     * The one-month tenor is used for every curve other than spot FX.
     */
    private static final Tenor M1 = Tenors.parseTenor("1M");

    private static TermStructure ts(String key, Tenor tenor, String quote) {
        TermStructure ts = TermStructures.create(TermStructureKeys.parseKey(key));
        ts.setTimeStamp(new Date(1767600000000L));
        ts.setQuote(tenor, Quotes.parseQuote(quote));
        return ts;
    }

    private static MarketSet markets() {
        return MarketSet.create(new TermStructure[] {
            ts("EURUSD:FX", Tenors.SPOT, "1.25/1.60"), ts("EUR:IR", M1, "2.1/2.2"), ts("USD:IR", M1, "4.4/4.5"),
            ts("EURUSD:VOLATM", M1, "7.5/7.9"), ts("EURUSD:VOLRR:25D", M1, "0.35"), ts("EURUSD:VOLSTR:25D", M1, "0.2"),
            ts("USDJPY:FX", Tenors.SPOT, "150.00/150.05"), ts("JPY:IR", M1, "0.1/0.2")});
    }

    @Test
    void aMarketGivesItsRatesForThePairAndForItsInverse() {
        MarketSet set = markets();
        // EURUSD has spot, both currencies' interest rates and all three volatility curves, and
        // counts as complete.
        Market market = set.getMarket("EURUSD");
        assertTrue(market.isMarketComplete());
        assertEquals(Quotes.create(1.25, 1.60), market.getExchangeRate().getQuote(Tenors.SPOT));
        assertEquals(Quotes.create(0.35), market.getVolRiskReversal(Delta.DELTA_25).getQuote(M1));

        Market inverse = set.getMarket("USDEUR");
        assertTrue(inverse.isMarketComplete());
        assertEquals("USDEUR:FX", inverse.getExchangeRate().getKey().toString());
        // The inverse spot swaps and inverts the sides: bid 1/1.60 = 0.625 and offer 1/1.25 = 0.8.
        assertEquals(Quotes.create(0.625, 0.8), inverse.getExchangeRate().getQuote(Tenors.SPOT));
        // Base and term swap: USD is the base of USDEUR, so the base rate is the USD curve.
        assertEquals(Quotes.create(4.4, 4.5), inverse.getInterestRate(BaseTermType.BASE).getQuote(M1));
        assertEquals(Quotes.create(2.1, 2.2), inverse.getInterestRate(BaseTermType.TERM).getQuote(M1));
        assertEquals("USDEUR:VOLATM", inverse.getVolATM().getKey().toString());
        // The risk reversal changes sign, 0.35 becoming -0.35, while the strangle keeps its value.
        assertEquals(Quotes.create(-0.35), inverse.getVolRiskReversal(Delta.DELTA_25).getQuote(M1));
        assertEquals(Quotes.create(0.2), inverse.getVolStrangle(Delta.DELTA_25).getQuote(M1));
        // the stored curve is left as it was
        assertEquals(Quotes.create(1.25, 1.60), set.getTermStructure(TermStructureKeys.parseKey("EURUSD:FX")).getQuote(Tenors.SPOT));
    }

    @Test
    void missingCurvesAndUnknownPairs() {
        MarketSet set = markets();
        // USDJPY has spot and both rates but no ATM volatility, so it is incomplete.
        assertFalse(set.isMarketComplete("USDJPY")); // no ATM volatility
        // Only the 25-delta risk reversal was loaded, so the 10-delta one is null.
        assertNull(set.getMarket("EURUSD").getVolRiskReversal(Delta.DELTA_10));
        assertNull(set.getMarket("GBPUSD"));
        // A missing pair gives null, but a single currency is refused with
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> set.getMarket("EUR"));
        assertThrows(IllegalArgumentException.class, () -> set.getMarket("EURUSD").getInterestRate(BaseTermType.NA));
        // A null curve array gives an empty set.
        assertFalse(MarketSet.create(null).marketIterator().hasNext());
    }
}
