/*
 * Carries a trade's place in a product: the product id, the strategy group id within it, and the
 * strategy type label. The constructor validates all three and then fixes them in final fields.
 * Two contexts are equal, and hash alike, when the product and group ids match, whatever their
 * strategy types.
 */
package com.renvetro.tcmt.fox.domain.trade;

import com.renvetro.tcmt.fox.util.HashCode;

import java.io.Serializable;

/**
 * TradeContext object immutable contextual information about this trade,
 * including which fox product it was dealt with, which strategy group within
 * that product it is a leg of, the type of that strategy.
 *
 */
public final class TradeContext implements Serializable
{
    private static final long serialVersionUID = -3127689868949205435L;

    private final int productId_;
    private final int strategyGroupId_;
    private final String strategyType_;

    public TradeContext(int productId, int strategyGroupId, String strategyType)
    {
        // The null check runs before the id checks, so a null type with bad ids reports the
        // missing type.
        if (strategyType == null)
            throw new NullPointerException("Trading Strategy must be provided");
        // Ids below 1 throw, so 1 is the smallest id accepted; 0 or -5 are rejected.
        if (productId < 1)
            throw new IllegalArgumentException("productId must be greater than 1, value is " + productId);
        if (strategyGroupId < 1)
            throw new IllegalArgumentException("strategyGroupId must be greater than 1, value is " + strategyGroupId);

        productId_ = productId;
        strategyGroupId_ = strategyGroupId;
        strategyType_ = strategyType;
    }

    public int getProductId()
    { return productId_; }

    public int getStrategyGroupId()
    { return strategyGroupId_; }

    public String getStrategyType()
    { return strategyType_; }

    public boolean equals(Object o)
    {
        if (o == this)
            return true;

        if (!(o instanceof TradeContext))
            return false;

        TradeContext c = (TradeContext) o;
        // strategyType_ is left out here and in hashCode, so contexts 12-3 with different types
        // compare equal.
        return (productId_ == c.productId_)
            && (strategyGroupId_ == c.strategyGroupId_);
    }

    public int hashCode()
    {
        return HashCode.hash(HashCode.hash(HashCode.INIT_PRIME, productId_), strategyGroupId_);
    }

    public String toString()
    {
        // For example, product 12, group 3 and type "S" print as "12-3:S".
        return productId_ + "-" + strategyGroupId_ + ":" + strategyType_;
    }
}
