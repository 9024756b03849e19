package com.renvetro.tcmt.fox.domain.price;

import com.renvetro.tcmt.fox.util.HashCode;

/**
 * Simple implementation of {@link DigitalAdjustment}.
 */
public class DigitalAdjustmentBuilder implements DigitalAdjustment {

    private double bid_ = 0.0;

    private double offer_ = 0.0;

    private String type_;

    /**
     * Stays 0.0 for range adjustments. For simulation adjustments, bid and offer stay 0.0.
     */
    private double simulationCount_ = 0.0;

    /**
     * Constructor for range adjustment.
     * 
     * @param bid bid value.
     * @param offer offer value.
     * @param type adjustment type
     */
    public DigitalAdjustmentBuilder(double bid, double offer, String type) {
        bid_ = bid;
        offer_ = offer;
        type_ = type;
    }

    /**
     * Constructor for simulation digital.
     * 
     * @param simulation number of simulations.
     * @param type adjustment type.
     */
    public DigitalAdjustmentBuilder(double simulation, String type) {
        simulationCount_ = simulation;
        type_ = type;
    }

    @Override
    public double getBid() {
        return bid_;
    }

    @Override
    public double getOffer() {
        return offer_;
    }

    @Override
    public double getSimulations() {
        return simulationCount_;
    }

    @Override
    public String getType() {
        return type_;
    }

    @Override
    public String toString() {
        // type_ must be non-null here and in equals. "ECODE" prints the simulation count; any
        // other type prints "bid/offer".
        if (type_.equals("ECODE")) {
            return "" + simulationCount_;
        } else {
            return bid_ + "/" + offer_;
        }
    }

    @Override
    public boolean equals(Object o) {

        if (o == this) {
            return true;
        }

        if (!(o instanceof DigitalAdjustmentBuilder)) {
            return false;
        }

        DigitalAdjustmentBuilder q = (DigitalAdjustmentBuilder) o;

        // doubleToLongBits makes NaN equal to itself and keeps 0.0 and -0.0 distinct, unlike ==.
        return (Double.doubleToLongBits(bid_) == Double.doubleToLongBits(q.bid_)
                && Double.doubleToLongBits(offer_) == Double.doubleToLongBits(q.offer_)
                && Double.doubleToLongBits(simulationCount_) == Double.doubleToLongBits(q.simulationCount_)
                && type_.equals(q.type_));
    }

    /**
     * Equal objects always share bid and simulation count, so hashing only those fields stays
     * consistent with equals.
     */
    @Override
    public int hashCode() {

        // Only the bid and the simulation count are hashed
        return HashCode.hash(HashCode.hash(HashCode.INIT_PRIME, bid_), simulationCount_);
    }
}
