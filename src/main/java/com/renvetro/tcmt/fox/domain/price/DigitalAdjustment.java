package com.renvetro.tcmt.fox.domain.price;

import java.io.Serializable;

/**
 * An adjustment for digital valuations, holding either a bid/offer pair or a
 * simulation count, together with the adjustment type. These adjustments are
 * stored as part of the valuation map.
 */
public interface DigitalAdjustment extends Serializable {

    public double getBid();

    public double getOffer();

    /**
     * Per the type comment, either this count or the bid/offer pair is meaningful.
     */
    public double getSimulations();

    public String getType();
}
