/*
 * Exercises the rate primitives through their static factories. Tenors are normalised so equal
 * periods share one instance. Quotes support inversion, cross multiplication and division, forward
 * points and rounding. QuoteFormat prints and parses quotes. Keys and deltas parse from text.
 * Further tests pin rounding of negative and large values, the refusal of zero divisors and
 * rejection of malformed tenors, quotes, keys and deltas.
 */
package com.renvetro.tcmt.fox.domain.rates;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.text.ParseException;

import org.junit.jupiter.api.Test;

/** Tenors, quotes, quote formats, term-structure keys, deltas. */
class QuotesTest {

    /**
     * A tolerance of 1e-12 absorbs last-bit differences in computed doubles such as 1/1.6.
     */
    private static void assertQuote(double bid, double offer, Quote q) {
        assertEquals(bid, q.getBid(), 1e-12);
        assertEquals(offer, q.getOffer(), 1e-12);
    }

    @Test
    void ratesPrimitivesParseNormaliseAndCalculate() throws Exception {
        // Equal periods share one instance: 14D becomes 2W, 12M becomes 1Y, O/N becomes 1D, and
        // lowercase "spot" gives SPOT. TENOR_ORDER puts 6M before 1Y.
        assertSame(Tenors.parseTenor("2W"), Tenors.parseTenor("14D"));
        assertSame(Tenors.valueOf(1, TenorCode.Year), Tenors.parseTenor("12M"));
        assertEquals("1D", Tenors.parseTenor("O/N").toString());
        assertSame(Tenors.SPOT, Tenors.parseTenor("spot"));
        assertTrue(Tenors.TENOR_ORDER.compare(Tenors.parseTenor("6M"), Tenors.parseTenor("1Y")) < 0);

        Quote spot = Quotes.parseQuote("1.2000/1.2002");
        assertQuote(1.2000, 1.2002, spot);
        // A quote with no offer after the slash is one-way.
        assertTrue(Quotes.parseQuote("1.3455/").isOneWay());
        // Inversion swaps the sides: 1/1.6 = 0.625 bid and 1/1.25 = 0.8 offer. For VOLRR it
        // negates instead, so 0.4 becomes -0.4.
        assertQuote(0.625, 0.8, Quotes.invert(Quotes.create(1.25, 1.6)));
        assertQuote(-0.4, -0.4, Quotes.invert(Quotes.create(0.4), RateType.VOLRR));
        // Multiplication pairs like sides, 1.2*2 = 2.4 and 1.3*3 = 3.9. Division pairs opposite
        // sides, 1.2/3 = 0.4 and 1.5/2 = 0.75.
        assertQuote(2.4, 3.9, Quotes.crossMultiply(Quotes.create(1.2, 1.3), Quotes.create(2, 3)));
        assertQuote(0.4, 0.75, Quotes.crossDivide(Quotes.create(1.2, 1.5), Quotes.create(2, 3)));
        // Points are forward minus spot side by side, 1.2050-1.2000 = 0.0050 and 1.2055-1.2002 =
        // 0.0053; forwardQuote adds them back.
        Quote points = Quotes.forwardPoints(spot, Quotes.create(1.2050, 1.2055));
        assertQuote(0.0050, 0.0053, points);
        assertQuote(1.2050, 1.2055, Quotes.forwardQuote(spot, points));
        // Rounding to 0.001 gives 0.7998 → 0.800 and 1.23456 → 1.235.
        assertQuote(0.8, 1.235, Quotes.roundTo(Quotes.create(0.7998, 1.23456), 0.001));

        QuoteFormat format = new QuoteFormat();
        assertEquals("1.3455/1.3457", format.formatQuote(Quotes.create(1.34551234, 1.3457)));
        // The bid shows four decimals and the offer only the digits after its common prefix with
        // the bid: 1.5099 and 1.5104 share "1.5", leaving "104"; 1.5000 and 1.5004 share "1.500",
        // leaving "4".
        assertEquals("1.5099/104", format.formatFXQuote(Quotes.create(1.5099, 1.5104)));
        assertEquals("1.5000/4", format.formatFXQuote(Quotes.create(1.5, 1.5004)));
        assertEquals("1.2", format.formatQuote(Quotes.create(1.2))); // the configured precision again
        assertQuote(1.3455, 1.3456, QuoteFormat.parse("1.3455/1.3456"));

        TermStructure.Key key = TermStructureKeys.parseKey("EURUSD:VOLRR:25D");
        // Pair letters are case-insensitive, and the inverse key swaps the two currencies.
        assertEquals(TermStructureKeys.create(RateType.VOLRR, "eurusd", Delta.DELTA_25), key);
        assertEquals("USDEUR:VOLRR:25D", TermStructureKeys.createInverse(key).toString());
        assertSame(Delta.DELTA_25, Delta.parseDelta("0.25"));
        assertSame(Delta.valueOfPercent(-10), Delta.parseDelta("-10d"));
        // Fractions are rounded to the nearest percent, not truncated: in doubles 0.29*100 is
        // 28.999999999999996 and 0.57*100 is 56.99999999999999, so truncation would give 28 and
        // 56.
        assertSame(Delta.valueOfPercent(29), Delta.parseDelta("0.29")); // to the nearest percent
        assertSame(Delta.valueOfPercent(57), Delta.parseDelta("0.57"));
    }

    @Test
    void roundToRoundsNegativeAndLargeValuesToTheNearestStep() {
        // forward points and risk reversals are often negative
        assertEquals(-0.8, Quotes.roundTo(-0.7998, 0.001), 1e-12);
        // Rounding goes to the nearest step, not downward: flooring would make -12.4 into -13.
        assertEquals(-12.0, Quotes.roundTo(-12.4, 1), 0.0);
        // Near 1e11 a double's spacing is about 1e-5, so the check allows 1e-3 around the rounded
        // value.
        assertEquals(123456789012.35, Quotes.roundTo(123456789012.3456, 0.01), 1e-3);
        assertThrows(IllegalArgumentException.class, () -> Quotes.roundTo(1.0, 0));
    }

    @Test
    void zeroDivisorsAreRefused() {
        Quote q = Quotes.create(1.2, 1.3);
        // Double division by zero would give infinity, so these refusals are explicit checks.
        // crossDivide fails here because the divisor's bid is 0.
        assertThrows(ArithmeticException.class, () -> Quotes.divide(q, 0));
        assertThrows(ArithmeticException.class, () -> Quotes.crossDivide(q, Quotes.create(0, 1)));
        assertThrows(ArithmeticException.class, () -> Quotes.invert(Quotes.ZERO));
        // Negating ZERO needs no division, so the VOLRR inverse returns the same ZERO instance.
        assertSame(Quotes.ZERO, Quotes.invert(Quotes.ZERO, RateType.VOLRR));
    }

    @Test
    void badTextIsRefused() {
        // Tenors fail when the number follows the unit, the unit is unknown or the count is zero.
        for (String tenor : new String[] {"M3", "3X", "0D"}) {
            assertThrows(IllegalArgumentException.class, () -> Tenors.parseTenor(tenor), tenor);
        }
        assertThrows(ParseException.class, () -> QuoteFormat.parse("1.2/x"));
        // Keys fail when the rate type is missing or unknown, when a delta is missing for VOLRR or
        // given for FX, when the pair is malformed or uses one currency twice, when the delta is
        // bad, or when there are too many parts.
        for (String key : new String[] {"EURUSD", "EURUSD:VOLRR", "EURUSD:FX:25D", "EURUSD:XX", "USDX:IR",
                "EUREUR:FX", "EURUSD:VOLRR:25X", "EURUSD:FX:1:2"}) {
            assertThrows(IllegalArgumentException.class, () -> TermStructureKeys.parseKey(key), key);
        }
        // Deltas fail when empty, when no number is given, when the text is not a number, or when
        // above 100.
        for (String delta : new String[] {"", "D", "abc", "101"}) {
            assertThrows(IllegalArgumentException.class, () -> Delta.parseDelta(delta), delta);
        }
    }
}
