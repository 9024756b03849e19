/*
 * Checks trades and how they group into strategies and products, deep copies, and unmodifiable
 * product views. It also checks the FX views, which read and write option fields on an instrument
 * and derive base and term amounts from the nominal and either the strike or the spot rate. A view
 * writes straight into the instrument it wraps, so the instrument's own getters see what the view
 * set. Dates given to trades and instruments must carry no time of day.
 */
package com.renvetro.tcmt.fox.domain.trade;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Date;
import java.util.Iterator;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

import com.renvetro.tcmt.fox.domain.staticdata.CcyPairCode;
import com.renvetro.tcmt.fox.util.DateUtil;

/** Trades, strategies, products, immutable views; FX views. */
class TradeFactoryTest {

    private static final DateUtil GMT = new DateUtil(DateUtil.GMT);

    /**
     * Counts the remaining elements by exhausting the iterator, so the iterator cannot be reused
     * afterwards.
     */
    private static int count(Iterator it) {
        int n = 0;
        for (; it.hasNext(); it.next()) {
            n++;
        }
        return n;
    }

    @Test
    void aProductHoldsTheTradesOfItsStrategiesAndItsViewsRefuseChanges() {
        Instrument instrument = TradeFactory.createInstrument();
        FXOptionView view = new FXOptionView(instrument);
        // The code set through the view is read back as the instrument's name.
        view.setInstrumentCode("VANILLA");
        view.setCurrencyPair("eurusd");
        // A negative nominal means SELL; the base amount is its absolute value, and the term
        // amount is 1,000,000 × 1.23456 = 1,234,560 USD.
        view.setNominalAmt(new CurrencyAmount("EUR", -1000000.0));
        view.setStrike(Strike.rate(1.23456));
        // Barriers of different types are both kept, giving two.
        view.setBarrier(Barrier.continuousBarrier(BarrierType.KNOCKUPCONTINUOUS, 1.30));
        view.setBarrier(Barrier.singleDateBarrier(BarrierType.KNOCKDOWNONDATE, 1.10, GMT.toJavaDate(20270104)));
        assertEquals("VANILLA", instrument.getInstrumentName());
        assertEquals(2, view.getBarriers().size());
        assertSame(BuySellType.SELL, view.getBuySell());
        assertEquals(new CurrencyAmount("EUR", 1000000.0), view.getBaseAmt());
        assertEquals(new CurrencyAmount("USD", 1234560.0), view.getTermAmt());

        Trade trade = TradeFactory.createTrade(instrument);
        trade.setId(42);
        trade.setPortfolio("FXO-LDN");
        trade.setTradeDate(GMT.toJavaDate(20261210));
        TradingStrategy straddle = TradeFactory.createStrategy("STRADDLE");
        straddle.addTrade(trade);
        straddle.addTrade(TradeFactory.createTrade());
        TradingStrategy single = TradeFactory.createStrategy("SINGLE");
        single.addTrade(TradeFactory.createTrade());
        // The product holds straddle (two trades), an empty strategy and single (one trade), so 2
        // + 0 + 1 = 3.
        Product product = TradeFactory.createProduct(straddle);
        product.addTradingStrategy(TradeFactory.createStrategy("EMPTY"));
        product.addTradingStrategy(single);
        assertEquals(3, count(product.getTrades()));

        // The copy is equal but deep: a market cut set on its instrument does not reach the source
        // instrument.
        Trade copy = TradeFactory.copy(trade);
        assertEquals(trade, copy);
        copy.getInstrument().setObject(InstrumentAttribute.MARKET_CUT, "NY");
        assertNull(instrument.getString(InstrumentAttribute.MARKET_CUT));

        // The unmodifiable product yields trades equal to the originals, and every change through
        // it, whether to its trades, their instruments, its strategies or its iterator, throws
        // UnsupportedOperationException.
        Product fixed = TradeFactory.unmodifiable(product);
        Trade first = (Trade) fixed.getTrades().next();
        assertEquals(trade, first);
        Iterator it = fixed.getTrades();
        it.next();
        TradingStrategy fixedStrategy = (TradingStrategy) fixed.getTradingStrategies().next();
        for (Executable change : new Executable[] {() -> first.setId(1), () -> first.setPortfolio("X"),
                () -> first.setObject("Notes", "x"), () -> first.getInstrument().setObject("MarketCut", "NY"),
                () -> fixed.addTradingStrategy(single), () -> fixed.setId(3), it::remove,
                () -> fixedStrategy.addTrade(trade)}) {
            assertThrows(UnsupportedOperationException.class, change);
        }
        // The refused changes leave the underlying product with its three trades.
        assertEquals(3, count(product.getTrades()));
    }

    @Test
    void optionAmountsAreRoundedToTheirCurrencyFromStrikeOrSpot() {
        // Base amounts round to USD cents and term amounts to whole yen.
        FXOptionView view = new FXOptionView(TradeFactory.createInstrument());
        view.setCurrencyPair(CcyPairCode.valueOf("USDJPY"));
        view.setNominalAmt(new CurrencyAmount("USD", 1000.556));
        view.setStrike(Strike.rate(151.2371));
        // A positive nominal means BUY; 1000.556 × 151.2371 = 151321.19, which rounds to 151321
        // JPY.
        assertSame(BuySellType.BUY, view.getBuySell());
        assertEquals(new CurrencyAmount("USD", 1000.56), view.getBaseAmt());
        assertEquals(new CurrencyAmount("JPY", 151321.0), view.getTermAmt()); // 151321.19
        view.setNominalAmt(new CurrencyAmount("JPY", -123456789.0));
        // A nominal in the term currency converts back by dividing by the strike: 123456789 /
        // 151.2371 ≈ 816312.86 USD, with the sign dropped.
        assertEquals(new CurrencyAmount("USD", 816312.86), view.getBaseAmt());
        view.setStrike(Strike.ATMF);
        assertNull(view.getBaseAmt()); // no rate to convert with
        view.setStrike(null);
        view.setFXSpotRate(150.0);
        // With no strike, the spot rate is used: 123456789 / 150 = 823045.26.
        assertEquals(new CurrencyAmount("USD", 823045.26), view.getBaseAmt());

        FXView spot = new FXView(TradeFactory.createInstrument());
        spot.setCurrencyPair("GBPUSD");
        spot.setNominalAmt(new CurrencyAmount("USD", 1300.0));
        spot.setFXSpotRate(1.3);
        // For a spot view, 1300 USD at 1.3 gives a base of 1000 GBP; a nominal in a currency
        // outside the pair yields no amounts.
        assertEquals(1000.0, spot.getBaseAmt().getAmount(), 1e-9);
        spot.setNominalAmt(new CurrencyAmount("EUR", 1300.0));
        assertNull(spot.getBaseAmt());
        assertNull(spot.getTermAmt());
    }

    @Test
    void tradesAndInstrumentsRefuseATimeOfDay() {
        Date withTime = new Date(GMT.toJavaDate(20261210).getTime() + 3600000L);
        // A trade date one hour into the day is refused, and so is a negative id.
        assertThrows(IllegalArgumentException.class, () -> TradeFactory.createTrade().setTradeDate(withTime));
        assertThrows(IllegalArgumentException.class, () -> TradeFactory.createTrade().setId(-1));
        Instrument instrument = TradeFactory.createInstrument();
        new FXView(instrument).setValueDate(GMT.toJavaDate(20270312));
        Date stored = instrument.getDate(InstrumentAttribute.VALUE_DATE);
        // Changing the Date that getDate returned does not alter the stored value date.
        stored.setTime(0);
        assertEquals(GMT.toJavaDate(20270312), instrument.getDate(InstrumentAttribute.VALUE_DATE));
    }
}
