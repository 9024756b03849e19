package com.renvetro.tcmt.fox.domain.rates;

import com.renvetro.tcmt.fox.domain.staticdata.CcyPairCode;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * A set of market structs in the market environment.
 * <p>
 * 
 */
public final class MarketSet implements Serializable
{

    private final class MarketIterator implements Iterator
    {

        MarketIterator()
        {
            it_ = ccypairNames_.iterator() ;
        }

        public boolean hasNext()
        {
            return it_.hasNext() ;
        }


        public Object next()
        {
            // A new Market is built on each call, named in the orientation first seen when the set
            // was constructed.
            return new Market(MarketSet.this, (String) it_.next()) ;
        }


        public void remove()
	{
        }
        private Iterator it_ = null ;
    }


    /**
     * Creates a MarketSet instance.
     *
     * @param termStructs the array of term structures.
     */
    public static MarketSet create(TermStructure[] termStructs)
    {
       // Null and empty arrays both return the shared EMPTY instance.
       if ((termStructs == null) || (termStructs.length == 0))
        {
            return EMPTY ;
        }
       return new MarketSet(termStructs) ;
    }


    /**
     * Gets an iterator over the Market elements in this MarketSet.
     *
     * @return an iterator over the set of market instances.
     */
    public Iterator marketIterator()
    {
        return new MarketIterator() ;
    }


    /**
     * Gets the market located in this market set for the specified currency pair.
     *
     * @return the market instance or <tt>null</tt> if the market does not exist
     * for this market set.
     * @throws IllegalArgumentException if <tt>ccyPairName</tt> is not a
     * recognized currency pair name.
     */
    public Market getMarket(String ccyPairName)
    {
        // An invalid name throws even if a structure happens to be stored under it.
        if (!CcyPairCode.isCodeValid(ccyPairName))
        {
            throw new IllegalArgumentException("Illegal currency pair name") ;
        }
        else if (!ccypairNames_.contains(ccyPairName) &&
                 !ccypairNames_.contains(CcyPairCode.getInvertedName(ccyPairName)))
        {
        	return null ;
        }
        // The Market keeps the requested orientation; its getters fall back to the inverse.
        return new Market(this, ccyPairName) ;
    }


    public TermStructure getTermStructure(TermStructure.Key key)
    {
        // Returns null when the key is absent. Falling back to the inverted pair is left to
        // Market.
        return (TermStructure) termStructs_.get(key) ;
    }


    /**
     * The IR curves are looked up by single currency, while FX and ATM volatility accept either
     * orientation of the pair.
     */
    public boolean isMarketComplete(String ccyPairName)
    {
        // insisting on fx rate and volatility ATM rate for now
        return (termStructs_.containsKey(TermStructureKeys.create(RateType.IR, CcyPairCode.getBase(ccyPairName)))  &&
                termStructs_.containsKey(TermStructureKeys.create(RateType.IR, CcyPairCode.getTerm(ccyPairName)))  &&
                (termStructs_.containsKey(TermStructureKeys.create(RateType.FX, ccyPairName)) ||
                 termStructs_.containsKey(TermStructureKeys.create(RateType.FX, CcyPairCode.getInvertedName(ccyPairName)))) &&
                (termStructs_.containsKey(TermStructureKeys.create(RateType.VOLATM, ccyPairName)) ||
                 termStructs_.containsKey(TermStructureKeys.create(RateType.VOLATM, CcyPairCode.getInvertedName(ccyPairName)))));
    }


    /**
     * Constructs a MarketSet instance.
     *
     * @param termStructs the non-null array of term structures comprising the
     * market.
     */
    private MarketSet(TermStructure[] termStructs)
    {
        for (int i = 0 ; i < termStructs.length ; i++)
        {
            TermStructure termStruct = termStructs[i] ;
            TermStructure.Key key = termStruct.getKey() ;
            // A later structure with an equal key replaces an earlier one.
            termStructs_.put(key, termStruct) ;
            // Each pair is listed once, in the first orientation seen: after A/B, a later B/A adds
            // nothing. Keys that are not valid pair codes, such as single-currency IR curves, are
            // stored but not listed as markets.
            if (CcyPairCode.isCodeValid(key.getName()) && !ccypairNames_.contains(key.getName()) &&
                !ccypairNames_.contains(CcyPairCode.getInvertedName(key.getName())))
            {
                ccypairNames_.add(key.getName()) ;
            }
        }
    }


    private Map termStructs_ = new HashMap() ;
    private Set ccypairNames_ = new HashSet() ;

    /**
     * Built with a zero-length array, so it lists no markets and finds no structures.
     */
    public static final MarketSet EMPTY = new MarketSet(new TermStructure[0]) ;

    private static final long serialVersionUID = -8266163086471096965L ;

}
