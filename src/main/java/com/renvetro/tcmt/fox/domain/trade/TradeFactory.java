/*
 * Central static entry point for building, copying and wrapping trade domain objects. Callers get
 * the concrete Std and Immutable classes only through the Instrument, Trade, Product and
 * TradingStrategy interfaces. Copying a trade goes through StdTrade's copy constructor, which in
 * turn calls copy(Instrument) so the instrument is duplicated too.
 */
package com.renvetro.tcmt.fox.domain.trade;

public final class TradeFactory
{
    private TradeFactory()
    {
    }

    public static Instrument createInstrument()
    {
        return new StdInstrument();
    }

    public static Trade createTrade()
    {
        return new StdTrade();
    }

    public static Trade createTrade(Instrument instrument)
    {
        return new StdTrade(instrument);
    }

    public static TradingStrategy createStrategy(String strategyType)
    {
        return new StdTradingStrategy(strategyType);
    }

    public static Product createProduct()
    {
        return new StdProduct();
    }

    public static Product createProduct(TradingStrategy strategy)
    {
        // Builds an empty product and hands the strategy to addTradingStrategy; any check on the
        // strategy belongs to that method.
        Product product = new StdProduct();
        product.addTradingStrategy(strategy);
        return product;
    }

    public static Instrument unmodifiable(Instrument instrument)
    {
        // Each call makes a new wrapper around the argument rather than returning a cached one.
        return new ImmutableInstrument(instrument);
    }

    public static Trade unmodifiable(Trade trade)
    {
        return new ImmutableTrade(trade);
    }

    public static Product unmodifiable(Product product)
    {
        return new ImmutableProduct(product);
    }

    public static TradingStrategy unmodifiable(TradingStrategy strategy)
    {
        return new ImmutableTradingStrategy(strategy);
    }

    public static Instrument copy(Instrument instrument)
    {
        return new StdInstrument(instrument);
    }

    public static Trade copy(Trade trade)
    {
        // Produces a new StdTrade whose instrument is a fresh copy of the source trade's
        // instrument.
        return new StdTrade(trade);
    }
}
