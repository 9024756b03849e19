package com.renvetro.tcmt.fox.domain.rates;

import java.io.Serializable;

/**
 * Base interface for all pricing quotes in the fox.rates library.
 */
public interface Quote extends Serializable
{
    /**
     * Gets the bid.
     * 
     * @return the bid.
     */
    double getBid();
    
    /**
     * Gets the offer.
     * 
     * @return the offer.
     */
    double getOffer();
    
    /**
     * Gets the mid.
     * 
     * @return the mid.
     */
    double getMid();
    
    /**
     * Checks whether this price is a one-way price, for example having the same
     * value in its bid and offer.
     * 
     * @return true if this is a one-way price.
     */
    boolean isOneWay();
}
