/*
 * Holds the sales details of a trade or product: four typed categories (quote speed, initiator,
 * competitors, price) and a free-text comment. All values are set once in the constructor and only
 * read afterwards, since the class has no setters. equals and hashCode use the same five fields,
 * so instances behave as value objects in hashed collections.
 */
package com.renvetro.tcmt.fox.domain.trade;

import com.renvetro.tcmt.fox.util.HashCode;

import java.io.Serializable;

/**
 * A repository for info on a trade or product's sale.
 */
public class SalesStatistics implements Serializable{

	private static final long serialVersionUID = -1646431021387224904L;
	/**
	 * The constructor always overwrites this empty-string default, so a null comment argument is
	 * stored as null.
	 */
	private String statisticComment_ = "";
    private StatsQuoteSpeedType statisticQuoteSpeed_;
    private StatsInitiatorType statisticInitiator_;
    private StatsCompetitorType statisticCompetitors_;
    private StatsPriceType statisticPrice_;

    public SalesStatistics(StatsQuoteSpeedType statisticQuoteSpeed,
    					   StatsInitiatorType statisticInitiator,
    					   StatsCompetitorType statisticCompetitors,
    					   StatsPriceType statisticPrice,
    					   String comment) {
        statisticQuoteSpeed_ = statisticQuoteSpeed;
        statisticInitiator_ = statisticInitiator;
        statisticCompetitors_ = statisticCompetitors;
        statisticPrice_ = statisticPrice;
        statisticComment_ = comment;
    }

    public final String getStatisticComment() {
        return statisticComment_;
    }

    public final StatsQuoteSpeedType getStatisticQuoteSpeed() {
        return statisticQuoteSpeed_;
    }

    public final StatsInitiatorType getStatisticInitiator() {
        return statisticInitiator_;
    }

    public final StatsCompetitorType getStatisticCompetitors() {
        return statisticCompetitors_;
    }

    public final StatsPriceType getStatisticPrice() {
        return statisticPrice_;
    }

    // ---------------------- equals & hashcode --------------------

    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object o) {
        if(o == this)
            return true;
        if(!(o instanceof SalesStatistics))
            return false;

        SalesStatistics s = (SalesStatistics)o;
        // The four category fields are compared by reference with ==, not equals, while the
        // comment is compared with String.equals called on this object's value.
        return
            statisticComment_.equals(s.statisticComment_) &&
            statisticQuoteSpeed_ ==  s.statisticQuoteSpeed_ &&
            statisticInitiator_ ==  s.statisticInitiator_ &&
            statisticCompetitors_ ==  s.statisticCompetitors_ &&
            statisticPrice_ ==  s.statisticPrice_;
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        // Hashes the same five fields that equals compares, in a fixed order, so equal statistics
        // give equal hash codes.
        int hashCode = HashCode.INIT_PRIME;
        hashCode = HashCode.hash(hashCode, statisticComment_);
        hashCode = HashCode.hash(hashCode, statisticQuoteSpeed_);
        hashCode = HashCode.hash(hashCode, statisticInitiator_);
        hashCode = HashCode.hash(hashCode, statisticCompetitors_);
        hashCode = HashCode.hash(hashCode, statisticPrice_);
        return hashCode;
    }
}
