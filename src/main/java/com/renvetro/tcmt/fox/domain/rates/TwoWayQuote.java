/*
 * Immutable bid/offer pair behind the Quote interface. The mid is the plain average, and equality
 * compares the exact bits of both sides.
 */
package com.renvetro.tcmt.fox.domain.rates;

import com.renvetro.tcmt.fox.util.HashCode;

final class TwoWayQuote implements Quote {

    private static final long serialVersionUID = -7981701355770751976L;

    private final double bid_;
    private final double offer_;

    TwoWayQuote(double bid, double offer) {
        bid_ = bid;
        offer_ = offer;
    }

    public double getBid() {
        return bid_;
    }

    public double getOffer() {
        return offer_;
    }

    public double getMid() {
        return (bid_ + offer_)/2.0;
    }

    public boolean isOneWay() {
        // True only when offer minus bid is exactly 0.0, so 1.5/1.5 prints as "1.5" while other
        // pairs print "bid/offer".
        return offer_ - bid_ == 0.0;
    }

    public String toString() {
        if (isOneWay()) {
            return "" + bid_;
        }
        return bid_ + "/" + offer_;
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof TwoWayQuote)) {
            return false;
        }
        TwoWayQuote q = (TwoWayQuote) o;
        // Comparing bits makes NaN equal NaN and keeps 0.0 apart from -0.0, matching
        // Double.equals.
        return Double.doubleToLongBits(bid_) == Double.doubleToLongBits(q.bid_)
            && Double.doubleToLongBits(offer_) == Double.doubleToLongBits(q.offer_);
    }

    public int hashCode() {
        return HashCode.hash(HashCode.hash(HashCode.INIT_PRIME, bid_), offer_);
    }
}
