package com.renvetro.tcmt.fox.domain.rates;

import com.renvetro.tcmt.fox.domain.staticdata.BaseTermType;
import com.renvetro.tcmt.fox.domain.staticdata.CcyPairCode;

/**
 * A market class in the market set containing the various data for a given
 * currency pair.
 * <p>
 * 
 */
public final class Market
{

    /**
     * Gets the exchange rate term structure for this market, in the form of X/Y
     * for the currency pair X/Y. If the X/Y term structure does not exist then
     * the Y/X term structure is retrieved and inverted, otherwise if neither
     * term structure exists then <tt>null</tt> is returned.
     *
     * @return the exchange rate term structure or <tt>null</tt> if one
     * does not exist.
     */
    public TermStructure getExchangeRate()
    {
        // Uses the pair name in the orientation this Market was created with.
        TermStructure.Key tsKey = TermStructureKeys.create(RateType.FX, ccyPairName_.toString()) ;
        TermStructure ts = marketSet_.getTermStructure(tsKey) ;
        if (ts == null)
	{
            // Falls back to the inverted pair when only that orientation is stored.
            ts = marketSet_.getTermStructure(TermStructureKeys.createInverse(tsKey)) ;
            if (ts != null)
	    {
                // invert acts on the object itself, so it is applied to the result of
                // TermStructures.copy rather than to the instance held by the market set.
                ts = TermStructures.copy(ts) ;
                ts.invert() ;
            }
        }
        return ts ;
    }


    /**
     * Gets the interest rate term structure for this market and for the
     * <tt>termType</tt> currency.
     *
     * @param termType the interest rate type (base or term) to retrieve the
     * interest rate for.
     * @return the interest rate term structure or <tt>null</tt> if one
     * does not exist.
     * @throws IllegalArgumentException if <tt>termType</tt> is {@link BaseTermType#NA}.
     */
    public TermStructure getInterestRate(BaseTermType termType)
    {
        // NA names neither currency, so no curve key can be built from it.
        if (termType == BaseTermType.NA)
	{
            throw new IllegalArgumentException("The base/term type cannot be NA") ;
        }
        // Interest-rate curves are keyed by a single currency, so there is no inverse lookup here.
        // A missing curve returns null.
        String name = (termType == BaseTermType.BASE) ? CcyPairCode.getBase(ccyPairName_)
                                                      : CcyPairCode.getTerm(ccyPairName_) ;
        return marketSet_.getTermStructure(TermStructureKeys.create(RateType.IR, name)) ;
    }


    /**
     * Gets the at-the-money volatility structure for the ccy pair.
     *
     * @return the AtTheMoney volatility term structure for this market
     * or <tt>null</tt> if one does not exist.
     */
    public TermStructure getVolATM()
    {
        // Same lookup-then-invert pattern as getExchangeRate.
        TermStructure.Key tsKey = TermStructureKeys.create(RateType.VOLATM, ccyPairName_.toString()) ;
        TermStructure ts = marketSet_.getTermStructure(tsKey) ;
        if (ts == null)
	{
            ts = marketSet_.getTermStructure(TermStructureKeys.createInverse(tsKey)) ;
            if (ts != null)
	    {
                ts = TermStructures.copy(ts) ;
                ts.invert() ;
            }
        }
        return ts ;
    }


    /**
     * Gets the volatility risk reversal term structure for this market
     * and at the custom delta.
     *
     * @param delta the target delta to retrieve the risk reversal term
     * structure for this market.
     * @return the delta indexed volatility risk reversal term structure for
     * this market or <tt>null</tt> if one does not exist with the market.
     */
    public TermStructure getVolRiskReversal(Delta delta)
    {
        // The delta is part of the key, so each delta has its own curve.
        TermStructure.Key tsKey = TermStructureKeys.create(RateType.VOLRR, ccyPairName_.toString(), delta) ;
        TermStructure ts = marketSet_.getTermStructure(tsKey) ;
        if (ts == null)
	{
            ts = marketSet_.getTermStructure(TermStructureKeys.createInverse(tsKey)) ;
            if (ts != null)
	    {
                ts = TermStructures.copy(ts) ;
                ts.invert() ;
            }
        }
        return ts ;
    }


    /**
     * Gets the volatility strangle (spiked ATM) term structure for this
     * market and at the custom delta.
     *
     * @param delta the target delta to retrieve the strangle term
     * structure for this market.
     * @return the delta indexed volatility strangle term structure for
     * this market or <tt>null</tt> if one does not exist with the market.
     */
    public TermStructure getVolStrangle(Delta delta)
    {
        // Same lookup-then-invert pattern, keyed by delta.
        TermStructure.Key tsKey = TermStructureKeys.create(RateType.VOLSTR, ccyPairName_.toString(), delta) ;
        TermStructure ts = marketSet_.getTermStructure(tsKey) ;
        if (ts == null)
	{
            ts = marketSet_.getTermStructure(TermStructureKeys.createInverse(tsKey)) ;
            if (ts != null)
	    {
                ts = TermStructures.copy(ts) ;
                ts.invert() ;
            }
        }
        return ts ;
    }


    /**
     * Determines if this market contains the essential rates structures
     * (i.e. base and term interest rate curves, the FX rate, and the
     * at-the-money volatility).
     *
     * @return <tt>true</tt> if this market has the essential rates as described
     * above otherwise <tt>false</tt> if the market does not.
     */
    public boolean isMarketComplete()
    {
        // Checks both orientations for the FX and ATM volatility curves.
        return marketSet_.isMarketComplete(ccyPairName_) ;
    }


    /**
     * Gets the currency pair name for this market.
     *
     * @return the currency pair name in order of base/term.
     */
    public String getCcyPairName()
    {
        // Returns the name as requested, which may be the inverse of the orientation stored in the
        // market set.
        return ccyPairName_ ;
    }


    /**
     * Constructs a market instance located in a market set.
     *
     * @param marketSet the currency pair's market set.
     * @param ccyPairName the non-null currency pair name in the form of base/term.
     */
    Market(MarketSet marketSet, String ccyPairName)
    {
        // Holds no rates itself. Every getter reads marketSet_ at call time.
        ccyPairName_ = ccyPairName ;
        marketSet_ = marketSet ;
    }


    private final MarketSet marketSet_ ;
    private final String ccyPairName_ ;

}
