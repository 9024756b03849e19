package com.renvetro.tcmt.fox.domain.rates;

import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Quotes and dates are kept in two maps keyed by Tenor. Both are TreeMaps, so iteration follows
 * the Tenors' natural (Comparable) order.
 */
final class StdTermStructure
    implements TermStructure
{
    // ================== PRIVATE

    private final SortedMap tenorQuotes_ = new TreeMap();
    /**
     * setQuote always writes an entry here too, so every quoted tenor has a date entry (possibly
     * BAD_DATE). setJulianDate can also add dates for tenors that have no quote.
     */
    private final SortedMap tenorDates_  = new TreeMap();

    private TermStructure.Key tsKey_ = null;
    private int julHorizonDate_      = BAD_DATE;
    private Date timeStamp_          = null;
    /**
     * Transient and recreated on demand by bidXY/offerXY, so these are null after deserialization
     * until next asked for.
     */
    private transient XYValues bidXYvalues_;
    private transient XYValues offerXYvalues_;
    private Properties props_ = null;
    private RateType rateType_;
    private static final long serialVersionUID = -1338865091503824297L;

    // ================== CTOR

    /**
     * NB the type of underlying is fixed at construction.
     */
    StdTermStructure() { ; }

    /**
     * NB the type of underlying is fixed at construction.
     */
    StdTermStructure(RateType rateType) {
        this.rateType_ = rateType;
    }
        
    /**
     * NB the type of underlying is fixed at construction.
     */
    StdTermStructure(final TermStructure.Key tsKey)
    {
        // The rate type is read from the key here because setKey does not update it.
        this.rateType_ = tsKey.getRateType();
        setKey(tsKey);
    }
    
    // ================== "TermStructure" ==================
 
    /**
     * Sets the key of this TS.
     * Note that this method does NOT update the RateType.
     */
    public void setKey(final TermStructure.Key tsKey) {
        this.tsKey_ = tsKey;
    }

    /**
     * @param tnr must be valid for this
     * @throws IllegalArgumentException if the Tenor is not valid for this TermStructure's type
     */
    public void setQuote(final Tenor tnr, final Quote quote) {
        // Reuses the date already recorded for this tenor, or BAD_DATE if there is none, so
        // replacing a quote keeps its date.
        this.setQuote(new TenorDate(tnr, getJulianDate(tnr)), quote);
    }
    
    /**
     * Set a Quote for a date OR a date and tenor.
     * @param tenordate a tenor must be provided, but a date is optional
     * @param quote may NOT be null
     * @throws NullPointerException if quote is null
     * @throws IllegalArgumentException if the Tenor is not valid for this TermStructure's type
     */
    public void setQuote(final TenorDate tenordate, final Quote quote) {
        // Both checks run before anything is stored, so a rejected call leaves the maps unchanged.
        if (quote == null) {
            throw new NullPointerException("Quote cannot be null");
        }

        final Tenor tnr = tenordate.getTenor();
        if (!TermStructures.isValidForType(tnr, this.rateType_)) {
            throw new IllegalArgumentException(tnr + " is not a valid tenor for a " + this.rateType_ + " TermStructure");
        }
        this.tenorQuotes_.put(tnr, quote);
        // The date is always overwritten. A TenorDate without a date resets any earlier date for
        // the tenor to BAD_DATE.
        if (tenordate.hasDate()) {
            this.setJulianDate(tnr, tenordate.getJulianDate());
        } else {
            this.setJulianDate(tnr, BAD_DATE);
        }
    }

    /**
     * @throws IllegalArgumentException if the Tenor is not valid for this TermStructure's type
     */
    public void setJulianDate(final Tenor tnr, final int julDate) {
        if (!TermStructures.isValidForType(tnr, this.rateType_)) {
            throw new IllegalArgumentException(tnr + " is not a valid tenor for a " + this.rateType_ + " TermStructure");
        }
        // Stored even when the tenor has no quote. Such tenors are not counted by size() or
        // tenorSet().
        this.tenorDates_.put(tnr, new Integer(julDate));
    }

    public void setJulianHorizonDate(final int julDate) {
        this.julHorizonDate_ = julDate;
    }

    public void setTimeStamp(final Date timeStamp) {
        this.timeStamp_ = timeStamp;
    }
    
    /**
     * Only the key is replaced; rateType_ stays as it was and is what Quotes.invert receives.
     */
    public void invert() {
        this.setKey(TermStructureKeys.createInverse(tsKey_));
        // setQuote only replaces values of keys already in the map. That is not a structural
        // change to the TreeMap, so this iteration stays valid. Dates are kept through
        // setQuote(Tenor, Quote).
        for (final Iterator it = tenorQuotes_.entrySet().iterator(); it.hasNext();) {
            final Map.Entry entry = (Map.Entry)it.next();
            final Tenor tnr = (Tenor)entry.getKey();
            final Quote quote = (Quote)entry.getValue();
            this.setQuote(tnr, Quotes.invert(quote, rateType_));
        }
    }

    /**
     * Key, horizon date, time stamp and properties are left as they are.
     */
    public void clearQuotes() {
        tenorQuotes_.clear();
        tenorDates_.clear();
    }

    public TermStructure.Key getKey()
    {
        return this.tsKey_;
    }

    public RateType getType()
    {
        return this.rateType_;
    }
    
    public int getJulianHorizonDate()
    {
        return this.julHorizonDate_;
    }

    public Date getTimeStamp()
    {
        return this.timeStamp_;
    }

    public Quote getQuote(final Tenor tnr)
    {
        return (Quote)tenorQuotes_.get(tnr);
    }

    public int getJulianDate(final Tenor tnr)
    {
        final Integer julDate = (Integer)this.tenorDates_.get(tnr);
        return (julDate == null) ? BAD_DATE : julDate.intValue();
    }
  
    /**
     * Returns the same lazily built view each time. It reads the live maps, so later quote changes
     * show through.
     */
    public XYValues bidXY()
    {
        if (this.bidXYvalues_ == null) {
            this.bidXYvalues_ = new XYValuesImpl(true);
        }

        return this.bidXYvalues_;
    }
  
    public XYValues offerXY()
    {
        if (this.offerXYvalues_ == null) {
            this.offerXYvalues_ = new XYValuesImpl(false);
        }

        return this.offerXYvalues_;
    }

    /**
     * Created on first use and returned by reference, so callers change this TermStructure's
     * properties directly.
     */
    public Properties getProperties() {
        if (this.props_ == null) {
            this.props_ = new Properties();
        }
        
        return this.props_;
    }

    // ================== Map, Collection, SortedMap etc ==================
    public int size() {
        return this.tenorQuotes_.size();
    }

    /**
     * remove() through this iterator drops only the quote. Its entry in tenorDates_ stays.
     */
    public Iterator iterator() {
        return new IteratorImpl();
    }
    
    /**
     * This is the live key set of the quote map, not a copy.
     */
    public Set tenorSet() {
        return this.tenorQuotes_.keySet();
    }

    /**
     * Iterates the quotes, wrapping each Map.Entry in a TermStructure.TenorDateQuote
     */
    private final class IteratorImpl
        implements Iterator
    {
        public boolean hasNext() {
            return (this.it_.hasNext());
        }
        
        public Object next() {
            return (new TDQImpl((Map.Entry)this.it_.next()));
        }
        
        public void remove() {
            this.it_.remove();
        }
        
        private Iterator it_ = tenorQuotes_.entrySet().iterator();
    }

    /**
     * Represents an element of this TermStructure
     */
    private final class TDQImpl
        implements TermStructure.TenorDateQuote
    {
        TDQImpl(final Map.Entry entry) {
            this.entry_ = entry;
        }
        
        public Tenor getTenor() {
            return (Tenor)this.entry_.getKey();
        }

        public TenorDate getTenorDate() {
            final Tenor tnr = (Tenor)this.entry_.getKey();
            // Unboxing relies on every quoted tenor having an entry in tenorDates_, which setQuote
            // guarantees.
            return (new TenorDate(tnr, ((Integer)StdTermStructure.this.tenorDates_.get(tnr)).intValue()));
        }
        
        public Quote getQuote() {
            return (Quote)this.entry_.getValue();
        }
        
        private Map.Entry entry_ = null;
    }

    /**
     * For X values, just use the Julian dates.
     */
    private final class XYValuesImpl
        implements XYValues
    {
        XYValuesImpl(final boolean bid) {
            this.bid_ = bid;
        }

        public int size() {
            return tenorQuotes_.size();
        }

        public double[]getXValues()
        {
            // Keys and values are both walked in ascending tenor order, so x[i] and y[i] belong to
            // the same tenor.
            final double[] x = new double[tenorQuotes_.keySet().size()];
            int ix = 0;
            for (final Iterator it = StdTermStructure.this.tenorSet().iterator(); it.hasNext(); ix++) {
                x[ix] = getJulianDate((Tenor)it.next());
            }
            
            return x;
        }
        
        public double[]getYValues()
        {
            final double[] y = new double[StdTermStructure.this.tenorQuotes_.size()];
            int ix = 0;
            for (final Iterator it = StdTermStructure.this.tenorQuotes_.values().iterator(); it.hasNext(); ix++) {
                final Quote quote = (Quote)it.next();
                // One class serves both sides. bid_ picks the bid or the offer of each quote.
                y[ix] = (this.bid_) ? quote.getBid() : quote.getOffer();
            }

            return y;
        }

        private boolean bid_;
    }
}
