/*
 * Checks the trade-side value types: fixing schedules built one entry at a time, barrier and
 * double-barrier fixings, strikes, premiums, dealt values read from a valuation, multi-factor
 * contract legs, trade status, contexts and currency amounts. A ScheduleBuilder takes one kind of
 * entry, set by the first one added, on dates without a time of day, and getSchedule refuses a
 * builder with no entries. The remaining tests pin equality and the arguments that each factory
 * refuses.
 */
package com.renvetro.tcmt.fox.domain.trade;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Map;

import org.junit.jupiter.api.Test;

import com.renvetro.tcmt.fox.domain.price.SensitivityType;
import com.renvetro.tcmt.fox.domain.price.ValuationBuilder;
import com.renvetro.tcmt.fox.domain.price.ValuationDateType;
import com.renvetro.tcmt.fox.domain.price.ValuationRateType;
import com.renvetro.tcmt.fox.domain.rates.Delta;
import com.renvetro.tcmt.fox.domain.rates.Quotes;
import com.renvetro.tcmt.fox.domain.staticdata.CcyCode;
import com.renvetro.tcmt.fox.domain.staticdata.CcyPairCode;
import com.renvetro.tcmt.fox.util.DateUtil;

/** Schedules, barriers, strikes, premiums, valuations, dealt values, legs, status and contexts. */
class ScheduleBuilderTest {

    private static final DateUtil GMT = new DateUtil(DateUtil.GMT);
    private static final CcyPairCode EURUSD = CcyPairCode.valueOf("EURUSD");

    /**
     * Turns a yyyymmdd integer into a Date through the GMT DateUtil.
     */
    static Date d(int yyyymmdd) {
        return GMT.toJavaDate(yyyymmdd);
    }

    @Test
    void anOptionIsDescribedAndValued() {
        // An entry without a fixing rate counts as unfixed; the second one, given 1.15, counts as
        // fixed.
        ScheduleBuilder barriers = new ScheduleBuilder("ECB", EURUSD);
        barriers.addBarrierFixingEntry(d(20270104), 1.4, BarrierType.BarrierDirectionType.UP);
        barriers.addBarrierFixingEntry(d(20270204), 1.1, BarrierType.BarrierDirectionType.DOWN, 1.15);
        Schedule schedule = barriers.getSchedule();
        assertEquals(1, schedule.getNumberFixed());
        assertEquals(1, schedule.getNumberUnfixed());
        // Entries come back as map entries whose value is the fixing entry; the first is the 4 Jan
        // UP barrier, which becomes a knock-up-on-date barrier.
        BarrierFixingEntry first = (BarrierFixingEntry) ((Map.Entry) schedule.getFixingEntries().next()).getValue();
        assertSame(BarrierType.KNOCKUPONDATE, first.getBarrier().getType());
        // A second builder reuses the first schedule's fixing source, and its double-barrier entry
        // is counted as unfixed.
        ScheduleBuilder doubles = new ScheduleBuilder(schedule.getFixingSource(), EURUSD);
        doubles.addDoubleBarrierFixingEntry(d(20270104), 1.4, 1.1, 0.5, 0.01, 7.5, 7.9);
        assertEquals(1, doubles.getSchedule().getNumberUnfixed());

        // Lower-case strike text is parsed: a trailing d gives the matching Delta constant, atms
        // gives the ATMS constant, and a number gives a rate strike.
        assertSame(Delta.DELTA_25, Strike.parseStrike("25d").asDelta());
        assertSame(Strike.ATMS, Strike.parseStrike("atms"));
        assertEquals(1.2345, Strike.parseStrike("1.2345").rateValue());

        // The three amounts are 1000, 1100 and 1150, and the spreads asserted, −100 with true and
        // 50 with false, equal the gaps between neighbouring amounts.
        Premium premium = PremiumBuilder.createPremium(CcyCode.valueOf("USD"), 1000, 1100, 1150, d(20270106), "jb");
        assertEquals(-100.0, premium.getSalesSpread(true));
        assertEquals(50.0, premium.getCommissionSpread(false));

        Instrument instrument = TradeFactory.createInstrument();
        FXOptionView view = new FXOptionView(instrument);
        view.setExpiryDate(d(20270310));
        view.setValueDate(d(20270312));
        // BUY reads the bid of each rate and sensitivity and SELL reads the offer: spot FX
        // 1.20/1.21, base deposit 2.1/2.2, the FX rate set on the view's 12 Mar value date
        // 1.205/1.215, volatility 7.5/7.9 and delta 0.45/0.47.
        ValuationBuilder valuation = new ValuationBuilder(instrument, d(20261210), d(20261214));
        valuation.setRate(ValuationRateType.FX, ValuationDateType.SPOT, Quotes.create(1.20, 1.21));
        valuation.setRate(ValuationRateType.FX, d(20270312), Quotes.create(1.205, 1.215));
        valuation.setRate(ValuationRateType.BASE_DEPO, ValuationDateType.VALUE, Quotes.create(2.1, 2.2));
        valuation.setRate(ValuationRateType.VOL, ValuationDateType.EXPIRY, Quotes.create(7.5, 7.9));
        valuation.setSensitivity(SensitivityType.DELTA_BASE_PREM_BASE, Quotes.create(0.45, 0.47));
        assertEquals(new DealtValues(1.20, 2.1, 1.205, 7.5, 0.45), new DealtValues(valuation.getValuation(), BuySellType.BUY));
        assertEquals(new DealtValues(1.21, 2.2, 1.215, 7.9, 0.47), new DealtValues(valuation.getValuation(), BuySellType.SELL));

        MultiFactorContractLeg leg = new MultiFactorContractLeg(EURUSD);
        // A rate of 1.21 marks an entry fixed and a rate of 0 leaves it unfixed, so one of the two
        // entries is fixed.
        leg.addMultiFactorScheduleEntry(d(20270104), new MultiFactorScheduleEntry(0.5, 1.21, null));
        leg.addMultiFactorScheduleEntry(d(20270204), new MultiFactorScheduleEntry(0.5, 0, null));
        view.addContractLeg(leg);
        assertEquals(1, ((MultiFactorContractLeg) view.getContractLegs().next()).getNumberFixed());
        // Removing the 4 Jan entry drops the leg's fixed count to 0.
        leg.removeMultiFactorScheduleEntry(d(20270104));
        assertEquals(0, leg.getNumberFixed());

        TradeStatusBuilder status = new TradeStatusBuilder();
        status.setActionTime(d(20261210));
        assertEquals(d(20261210), status.getTradeStatus().getActionTime());
        // A context prints as its two numbers joined by a dash, then a colon and the name.
        assertEquals("7-2:STRADDLE", new TradeContext(7, 2, "STRADDLE").toString());
        // Currency codes compare without regard to case, so 100 usd plus 25 USD equals 125 USD.
        assertEquals(new CurrencyAmount("USD", 125), new CurrencyAmount("usd", 100).add(new CurrencyAmount(CcyCode.USD, 25)));
    }

    @Test
    void aScheduleHoldsOneKindOfEntryOnDatesWithoutTime() {
        // The first entry fixes the schedule's kind, so after a basic entry a weighted one is
        // refused.
        ScheduleBuilder basic = new ScheduleBuilder("ECB", EURUSD);
        basic.addBasicFixingEntry(d(20270104), 1.21);
        assertThrows(IllegalArgumentException.class, () -> basic.addWeightedFixingEntry(d(20270204), 0.5));
        // A date 1 ms after a d() date is refused.
        assertThrows(IllegalArgumentException.class, () -> basic.addBasicFixingEntry(new Date(d(20270204).getTime() + 1)));
        // getSchedule throws IllegalStateException for a builder with no entries, and also for one
        // with a null fixing source.
        assertThrows(IllegalStateException.class, () -> new ScheduleBuilder("ECB", EURUSD).getSchedule());
        assertThrows(IllegalStateException.class, () -> new ScheduleBuilder(null, EURUSD).getSchedule());

        ScheduleBuilder weighted = new ScheduleBuilder("ECB", EURUSD);
        // Two weights on one date merge into a single entry of 0.25 + 0.25 = 0.5.
        weighted.addWeightedFixingEntry(d(20270104), 0.25);
        weighted.addWeightedFixingEntry(d(20270104), 0.25);
        Map.Entry entry = (Map.Entry) weighted.getSchedule().getFixingEntries().next();
        assertEquals(0.5, ((WeightedFixingEntry) entry.getValue()).getWeighting());
        // A weight of 1.5 is refused.
        assertThrows(IllegalArgumentException.class, () -> weighted.addWeightedFixingEntry(d(20270204), 1.5));

        // A builder seeded from a schedule keeps its entries and its weighted kind: a new date
        // adds a second entry, and a basic entry is refused.
        ScheduleBuilder rebuilt = new ScheduleBuilder(weighted.getSchedule());
        rebuilt.addWeightedFixingEntry(d(20270204), 0.5);
        assertEquals(2, rebuilt.getSchedule().getNumberOfFixingEntries());
        assertThrows(IllegalArgumentException.class, () -> rebuilt.addBasicFixingEntry(d(20270304)));
    }

    @Test
    void legsAndEntriesAreEqualOnlyWithTheSameValues() {
        // Entries that differ only in rate are unequal, while two legs with the same pair and
        // value are equal and hash alike, so the set keeps one.
        assertFalse(new MultiFactorScheduleEntry(0.5, 1.21, null).equals(new MultiFactorScheduleEntry(0.5, 1.22, null)));
        assertEquals(1, new HashSet(Arrays.asList(new ContractLeg(EURUSD, 0.5), new ContractLeg(EURUSD, 0.5))).size());
    }

    @Test
    void barriersAndStrikesMatchTheirType() {
        // Each barrier factory checks the kind of its type: an on-date type is refused as
        // continuous and a period type as single-date, and a period barrier has no single date to
        // give.
        assertThrows(IllegalArgumentException.class, () -> Barrier.continuousBarrier(BarrierType.KNOCKUPONDATE, 1.3));
        assertThrows(IllegalArgumentException.class, () -> Barrier.singleDateBarrier(BarrierType.KNOCKUPPERIOD, 1.3, d(20270104)));
        Barrier period = Barrier.periodBarrier(BarrierType.KNOCKUPPERIOD, 1.5, d(20270101), d(20270201));
        assertThrows(IllegalStateException.class, period::getBarrierSingleDate);

        // Strikes refuse unparseable text and accessors of another kind: ATMF has no rate value
        // and a rate strike has no delta.
        assertThrows(IllegalArgumentException.class, () -> Strike.parseStrike("abc"));
        assertThrows(IllegalStateException.class, () -> Strike.ATMF.rateValue());
        assertThrows(IllegalStateException.class, () -> Strike.rate(1.2).asDelta());
    }

    @Test
    void aPremiumNeedsACurrencyAndTakesTheTraderAmountForTheOthers() {
        // getPremium needs a currency; once that is set, the commission amount takes the trader
        // amount, 200, and the sales spread is 0.
        PremiumBuilder builder = new PremiumBuilder();
        builder.setPremiumValueDate(d(20270106));
        builder.setTraderPremiumAmt(200);
        assertThrows(IllegalStateException.class, builder::getPremium);
        builder.setPremiumCcy(CcyCode.valueOf("GBP"));
        Premium premium = builder.getPremium();
        assertEquals(200.0, premium.getCommissionPremiumAmt());
        assertEquals(0.0, premium.getSalesSpread(true));
    }

    @Test
    void autoAuthoriseNeedsAutoAcceptAndCurrenciesDoNotMix() {
        // The flag pair false, true is refused, and CurrencyAmount refuses to add or subtract an
        // amount in another currency.
        assertThrows(IllegalArgumentException.class, () -> new ActionContext("u", null, false, true));
        CurrencyAmount usd = new CurrencyAmount("USD", 100);
        assertThrows(IllegalArgumentException.class, () -> usd.add(new CurrencyAmount("EUR", 1)));
        assertThrows(IllegalArgumentException.class, () -> usd.subtract(new CurrencyAmount("EUR", 1)));
    }
}
