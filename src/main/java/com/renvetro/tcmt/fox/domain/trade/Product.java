package com.renvetro.tcmt.fox.domain.trade;

import java.io.Serializable;
import java.util.Iterator;

/**
 * Base Type for Product Objects
 */
public interface Product extends Serializable{
    /**
     * This id constant is shared by every implementation, so compare getId() against it instead of
     * the literal 0. Implementations are Serializable, so any state they hold must itself be
     * serializable or transient.
     */
    public static final int NULL_ID = 0;

    /**
     * @return integer Id
     */
    public int getId();

    /**
     * @param id integer Id
     */
    public void setId(int id);

    /**
     * The trade collection
     * @return Iterator of Trades.
     */
    public Iterator getTrades();

    /**
     * The trading strategy collection
     * @return Iterator of TradingStrategies.
     */
    public Iterator getTradingStrategies();

    /**
     * The sales statistic associated with this product
     * @return SalesStatistics
     */
    public SalesStatistics getSalesStatistics();

    /**
     * Bean property to set the sales statistic associated with
     * this product.
     *
     * @param statistic An instance of SalesStatistics
     */
    public void setSalesStatistics(SalesStatistics statistic);

    /**
     * Adds a trading strategy to the list of strategies associated
     * with this product.
     *
     * @param strategy
     */
    public void addTradingStrategy(TradingStrategy strategy);
}
