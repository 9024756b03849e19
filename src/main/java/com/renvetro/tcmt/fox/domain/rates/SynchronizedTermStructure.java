/*
 * Wraps another TermStructure and forwards every call to it while holding this wrapper's monitor,
 * so calls made through the same wrapper run one at a time. The wrapper keeps no state beyond its
 * delegate, and callers that reach the delegate directly do not take this lock. Objects handed
 * back by the delegate, such as the XYValues, the Properties, the tenor set and the iterator, are
 * returned as they are and are used outside the lock once the call returns.
 */
package com.renvetro.tcmt.fox.domain.rates;

import java.util.Date;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;

final class SynchronizedTermStructure
    implements TermStructure
{
    // ================== CTOR

    SynchronizedTermStructure(final TermStructure termStructure) {
        // Every method dereferences ts_, so a null argument shows up as a NullPointerException on
        // the first call rather than here.
        this.ts_ = termStructure;
    }
    
    // ================== TermStructure

    /**
     * Sets the key of this TS.  Note that this method does NOT update the RateType.
     */
    public synchronized void setKey(final TermStructure.Key tsKey) {
        this.ts_.setKey(tsKey);
    }

    public synchronized void setQuote(final Tenor tnr, final Quote quote) {
        this.ts_.setQuote(tnr, quote);
    }

    public synchronized void setQuote(final TenorDate tenordate, final Quote quote) {
        this.ts_.setQuote(tenordate, quote);
    }

    /**
     * @throws IllegalArgumentException if the Tenor is not valid for the type
     */
    public synchronized void setJulianDate(final Tenor tnr, final int julDate) {
        this.ts_.setJulianDate(tnr, julDate);
    }

    public synchronized void setJulianHorizonDate(final int julDate) {
        this.ts_.setJulianHorizonDate(julDate);
    }

    public synchronized void setTimeStamp(final Date timeStamp) {
        this.ts_.setTimeStamp(timeStamp);
    }

    public synchronized void invert() {
        // Inversion runs as one locked call, so other callers going through this wrapper never see
        // a half-inverted set of quotes.
        this.ts_.invert();
    }

    public synchronized void clearQuotes() {
        this.ts_.clearQuotes();
    }

    public synchronized TermStructure.Key getKey()
    {
        return this.ts_.getKey();
    }

    public synchronized RateType getType()
    {
        return this.ts_.getType();
    }
    
    public synchronized int getJulianHorizonDate()
    {
        return this.ts_.getJulianHorizonDate();
    }

    public synchronized Date getTimeStamp()
    {
        return this.ts_.getTimeStamp();
    }
    
    public synchronized Quote getQuote(final Tenor tnr)
    {
        return this.ts_.getQuote(tnr);    
    }

    public synchronized int getJulianDate(final Tenor tnr)
    {
        return this.ts_.getJulianDate(tnr);
    }

    public synchronized XYValues bidXY()
    {
        return this.ts_.bidXY();
    }
  
    public synchronized XYValues offerXY()
    {
        return this.ts_.offerXY();
    }
  
    public synchronized Properties getProperties()
    {
        return this.ts_.getProperties();
    }

    public synchronized Set tenorSet()
    {
        return this.ts_.tenorSet();
    }
    
    // ================== Map, Collection, SortedMap etc ==================
    public synchronized int size() {
        return this.ts_.size();
    }
    
    public synchronized Iterator iterator() {
        // Only the creation of the iterator is locked, so a caller that iterates while other
        // threads may write should hold this wrapper's monitor for the whole loop.
        return this.ts_.iterator();
    }
    
    // ================== PRIVATE

    private final TermStructure ts_;
    private static final long serialVersionUID = -5931961761796741876L;
}
