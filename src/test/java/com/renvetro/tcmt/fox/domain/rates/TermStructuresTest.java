/*
 * Checks term structures of quotes keyed by tenor and date. It builds an EURUSD outright curve,
 * reads it through linear and cubic-spline interpolators, and changes it with the static helpers
 * for copying, synchronized and unmodifiable views, forward-point conversion and inversion.
 * eurusd() builds a fresh curve on each call, so tests that copy, convert or invert it never share
 * state. An interpolator is bound to its curve with setTermStructure before getQuote is called.
 * The last tests pin which tenors each rate type accepts and what an unmodifiable view refuses.
 */
package com.renvetro.tcmt.fox.domain.rates;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Date;
import java.util.Iterator;

import org.junit.jupiter.api.Test;

import com.renvetro.tcmt.fox.util.DateUtil;

/** Term structures and their interpolation. */
class TermStructuresTest {

    /**
     * All test dates come from one GMT DateUtil, so every date built by d() uses the same time
     * zone.
     */
    private static final DateUtil GMT = new DateUtil(DateUtil.GMT);

    /**
     * Turns a yyyymmdd integer such as 20260105 into a Date through the GMT DateUtil.
     */
    static Date d(int yyyymmdd) {
        return GMT.toJavaDate(yyyymmdd);
    }

    /** EURUSD outrights: SPOT 5 Jan 2026, 1M 5 Feb, 3M 6 Apr (60 days after 1M), 1Y 5 Jan 2027. */
    static TermStructure eurusd() {
        // Each quote is set with both its tenor and its date, which gives the interpolators dates
        // to place points between, and bid and offer differ on every node.
        TermStructure ts = TermStructures.create(TermStructureKeys.parseKey("EURUSD:FX"));
        ts.setQuote(new TenorDate(Tenors.SPOT, d(20260105)), Quotes.create(1.2000, 1.2002));
        ts.setQuote(new TenorDate(Tenors.parseTenor("1M"), d(20260205)), Quotes.create(1.2030, 1.2034));
        ts.setQuote(new TenorDate(Tenors.parseTenor("3M"), d(20260406)), Quotes.create(1.2090, 1.2096));
        ts.setQuote(new TenorDate(Tenors.parseTenor("1Y"), d(20270105)), Quotes.create(1.2365, 1.2375));
        ts.setTimeStamp(new Date(1767600000000L));
        return ts;
    }

    /**
     * Takes an interpolator of the given type from the factory singleton and binds it to the
     * curve, so the curve is set before any getQuote call.
     */
    private static QuoteInterpolator interpolator(InterpolationType type, TermStructure ts) throws Exception {
        QuoteInterpolator qi = QuoteInterpolatorFactorySingleton.getInstance().createQuoteInterpolator(type);
        qi.setTermStructure(ts);
        return qi;
    }

    @Test
    void interpolatesADatedCurveAndConvertsIt() throws Exception {
        TermStructure ts = eurusd();
        QuoteInterpolator linear = interpolator(InterpolationType.LINEAR, ts);
        // 1M is 5 Feb at 1.2030 bid and 3M is 6 Apr at 1.2090, 60 days apart; 7 Mar is 30 days on,
        // so 1.2030 + 30/60 × 0.0060 = 1.2060.
        assertEquals(1.2060, linear.getQuote(d(20260307)).getBid(), 1e-12); // half way from 1M to 3M
        assertEquals(1.2096, linear.getQuote(d(20260406)).getOffer(), 1e-12);
        // 21 Dec 2025 lies 15 days before spot, so the SPOT to 1M slope, 0.0030 of bid over 31
        // days, is carried back 15 days.
        assertEquals(1.2000 - 15 * 0.0030 / 31, linear.getQuote(d(20251221)).getBid(), 1e-12); // extrapolated
        QuoteInterpolator spline = interpolator(InterpolationType.CUBIC_SPLINE, ts);
        // The spline passes through its nodes exactly, hence the zero tolerance.
        assertEquals(1.2030, spline.getQuote(d(20260205)).getBid(), 0.0);
        double between = spline.getQuote(d(20260801)).getBid();
        assertEquals(1.2207, between, 1e-3);
        // Between 3M and 1Y the spline bends away from the straight line, so the two interpolators
        // give different bids there.
        assertNotEquals(linear.getQuote(d(20260801)).getBid(), between, 1e-6);

        // The copy owns its quotes: setting its 3M leaves the source at 1.2090, and a setQuote
        // given only a tenor keeps the date already held for that tenor.
        TermStructure copy = TermStructures.copy(ts);
        copy.setQuote(Tenors.parseTenor("3M"), Quotes.create(9));
        assertEquals(1.2090, ts.getQuote(Tenors.parseTenor("3M")).getBid());
        assertEquals(ts.getJulianDate(Tenors.parseTenor("3M")), copy.getJulianDate(Tenors.parseTenor("3M")));
        // The synchronized wrapper writes through to the copy it wraps.
        TermStructures.synchronizedTermStructure(copy).setQuote(Tenors.SPOT, Quotes.create(1.1));
        assertEquals(1.1, copy.getQuote(Tenors.SPOT).getMid());

        TermStructure points = TermStructures.copy(ts);
        // Points are each side less the same side of spot: 3M bid 1.2090 − 1.2000 = 0.0090;
        // converting back restores the outright quotes.
        TermStructures.convertToForwardPoints(points);
        assertEquals(0.0090, points.getQuote(Tenors.parseTenor("3M")).getBid(), 1e-12);
        TermStructures.convertToForwardQuotes(points);
        assertEquals(1.2375, points.getQuote(Tenors.parseTenor("1Y")).getOffer(), 1e-12);
        // With a 0.0001 pip size, points are scaled to pips: 1M bid (1.2030 − 1.2000) / 0.0001 =
        // 30 and offer (1.2034 − 1.2002) / 0.0001 = 32; the same pip size is passed when
        // converting back.
        TermStructures.convertToForwardPoints(points, 0.0001);
        assertEquals(30, points.getQuote(Tenors.parseTenor("1M")).getBid(), 1e-9);
        assertEquals(32, points.getQuote(Tenors.parseTenor("1M")).getOffer(), 1e-9);
        TermStructures.convertToForwardQuotes(points, 0.0001);
        assertEquals(1.2034, points.getQuote(Tenors.parseTenor("1M")).getOffer(), 1e-12);

        TermStructure inverse = TermStructures.copy(ts);
        // Inversion swaps the currencies in the key and takes reciprocals with bid and offer
        // swapped, so the new spot bid is 1/1.2002; every tenor keeps its date.
        TermStructures.invertTermStructure(inverse);
        assertEquals("USDEUR:FX", inverse.getKey().toString());
        assertEquals(1 / 1.2002, inverse.getQuote(Tenors.SPOT).getBid(), 1e-12);
        assertEquals(ts.getJulianDate(Tenors.parseTenor("1Y")), inverse.getJulianDate(Tenors.parseTenor("1Y")));
    }

    /**
     * With extrapolation off, dates before spot or after 1Y return the end quote unchanged instead
     * of extending the curve.
     */
    @Test
    void withoutExtrapolationTheEndNodesHold() throws Exception {
        QuoteInterpolator spline = interpolator(InterpolationType.CUBIC_SPLINE, eurusd());
        spline.setExtrapolation(false);
        assertEquals(Quotes.create(1.2000, 1.2002), spline.getQuote(d(20251201)));
        assertEquals(Quotes.create(1.2365, 1.2375), spline.getQuote(d(20270601)));
    }

    /**
     * Inverting a 25-delta risk reversal negates it: 0.4 becomes −0.4, while a zero quote still
     * equals Quotes.ZERO.
     */
    @Test
    void invertedRiskReversalsChangeSignAndZeroesStay() {
        TermStructure rr = TermStructures.create(TermStructureKeys.parseKey("EURUSD:VOLRR:25D"));
        rr.setQuote(Tenors.parseTenor("1M"), Quotes.create(0.4));
        rr.setQuote(Tenors.parseTenor("3M"), Quotes.ZERO);
        TermStructures.invertTermStructure(rr);
        assertEquals("USDEUR:VOLRR:25D", rr.getKey().toString());
        assertEquals(-0.4, rr.getQuote(Tenors.parseTenor("1M")).getMid());
        assertEquals(Quotes.ZERO, rr.getQuote(Tenors.parseTenor("3M")));
    }

    /**
     * A FUND structure takes SPOT but refuses 1M, and a VOLATM structure refuses SPOT; both
     * refusals are IllegalArgumentException.
     */
    @Test
    void tenorsAreCheckedAgainstTheRateType() {
        TermStructure fund = TermStructures.create(TermStructureKeys.parseKey("USD:FUND"));
        fund.setQuote(Tenors.SPOT, Quotes.create(1));
        assertThrows(IllegalArgumentException.class, () -> fund.setQuote(Tenors.parseTenor("1M"), Quotes.ZERO));
        TermStructure vol = TermStructures.create(TermStructureKeys.parseKey("EURUSD:VOLATM"));
        assertThrows(IllegalArgumentException.class, () -> vol.setQuote(Tenors.SPOT, Quotes.ZERO));
    }

    /**
     * The view reads through to its four tenors, but each mutator, its tenor set and its
     * iterator's remove throw UnsupportedOperationException.
     */
    @Test
    void anUnmodifiableViewRefusesEveryChange() {
        TermStructure view = TermStructures.unmodifiableTermStructure(eurusd());
        assertEquals(4, view.size());
        TermStructure unstamped = TermStructures.create(TermStructureKeys.parseKey("GBPUSD:VOLATM"));
        // A copy taken through an unmodifiable view of an unstamped structure keeps the null time
        // stamp.
        assertNull(TermStructures.copy(TermStructures.unmodifiableTermStructure(unstamped)).getTimeStamp());
        assertThrows(UnsupportedOperationException.class, () -> view.setQuote(Tenors.SPOT, Quotes.ZERO));
        assertThrows(UnsupportedOperationException.class, view::invert);
        assertThrows(UnsupportedOperationException.class, () -> view.tenorSet().clear());
        Iterator it = view.iterator();
        it.next();
        assertThrows(UnsupportedOperationException.class, it::remove);
    }
}
