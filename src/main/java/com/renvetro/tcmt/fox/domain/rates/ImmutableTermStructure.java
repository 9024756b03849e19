package com.renvetro.tcmt.fox.domain.rates;

import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;

/**
 * An immutable decorator class for <tt>TermStructure</tt>.  All calls
 * are delegated to the underlying <tt>TermStructure</tt>.
 * <p>
 * This class uses the Decorator design pattern.
 *
 */
final class ImmutableTermStructure implements TermStructure
{

    // an immutable iterator
    static final class ImmutableIteratorImpl implements Iterator
    {

        // ctor
        ImmutableIteratorImpl(Iterator it)
        {
            // The wrapped iterator is used directly for traversal. Only removal is intercepted.
            it_ = it ;
        }

        // does a next value exist
        public boolean hasNext()
        {
            return it_.hasNext() ;
        }

        // return the next value
        public Object next()
        {
            return it_.next() ;
        }

        // remove is not allowed
        public void remove()
        {
            // Elements from next() are returned as they are. Only structural removal through this
            // iterator is refused.
            throw new UnsupportedOperationException() ;
        }

        // inner iterator
        private final Iterator it_ ;

    }

    /**
     * Constructs an immutable term structure.
     *
     * @param ts the mutable term structure to decorate.
     */
    ImmutableTermStructure(TermStructure ts)
    {
        // ts is held without copying, so changes made through other references to it show through
        // this view.
        ts_ = ts ;
    }


    /**
     * Since the term structure is immutable, this throws an
     * <tt>UnsupportedOperationException</tt>.
     *
     * @throws UnsupportedOperationException because this is an immutable
     * term structure.
     */
    public void setKey(Key key)
    {
        // Every mutator in this class throws the same way, whatever its arguments, including null.
        throw new UnsupportedOperationException() ;
    }


    /**
     * Since the term structure is immutable, this throws an
     * <tt>UnsupportedOperationException</tt>.
     *
     * @throws UnsupportedOperationException because this is an immutable
     * term structure.
     */
    public void setQuote(Tenor tenor, com.renvetro.tcmt.fox.domain.rates.Quote quote)
    {
        throw new UnsupportedOperationException() ;
    }


    /**
     * Since the term structure is immutable, this throws an
     * <tt>UnsupportedOperationException</tt>.
     *
     * @throws UnsupportedOperationException because this is an immutable
     * term structure.
     */
    public void setQuote(TenorDate tenorDate, Quote quote)
    {
        throw new UnsupportedOperationException() ;
    }


    /**
     * Since the term structure is immutable, this throws an
     * <tt>UnsupportedOperationException</tt>.
     *
     * @throws UnsupportedOperationException because this is an immutable
     * term structure.
     */
    public void setJulianDate(Tenor tenor, int jdate)
    {
        throw new UnsupportedOperationException() ;
    }


    /**
     * Since the term structure is immutable, this throws an
     * <tt>UnsupportedOperationException</tt>.
     *
     * @throws UnsupportedOperationException because this is an immutable
     * term structure.
     */
    public void setJulianHorizonDate(int julianDate)
    {
        throw new UnsupportedOperationException() ;
    }


    /**
     * Since the term structure is immutable, this throws an
     * <tt>UnsupportedOperationException</tt>.
     *
     * @throws UnsupportedOperationException because this is an immutable
     * term structure.
     */
    public void setTimeStamp(Date timeStamp)
    {
        throw new UnsupportedOperationException() ;
    }


    /**
     * Since the term structure is immutable, this throws an
     * <tt>UnsupportedOperationException</tt>.
     *
     * @throws UnsupportedOperationException because this is an immutable
     * term structure.
     */
    public void invert()
    {
        // Inversion is refused like the setters, since it would change the wrapped structure in
        // place.
        throw new UnsupportedOperationException() ;
    }


    /**
     * Since the term structure is immutable, this throws an
     * <tt>UnsupportedOperationException</tt>.
     *
     * @throws UnsupportedOperationException because this is an immutable
     * term structure.
     */
    public void clearQuotes()
    {
        throw new UnsupportedOperationException() ;
    }

    /*
     * (non-Javadoc)
     * @see com.renvetro.tcmt.fox.domain.rates.TermStructure#getKey()
     */
    public Key getKey()
    {
        return ts_.getKey() ;
    }


    /*
     * (non-Javadoc)
     * @see com.renvetro.tcmt.fox.domain.rates.TermStructure#getType()
     */
    public RateType getType()
    {
        return ts_.getType() ;
    }


    /*
     * (non-Javadoc)
     * @see com.renvetro.tcmt.fox.domain.rates.TermStructure#getJulianHorizonDate()
     */
    public int getJulianHorizonDate()
    {
        return ts_.getJulianHorizonDate() ;
    }


    /*
     * (non-Javadoc)
     * @see com.renvetro.tcmt.fox.domain.rates.TermStructure#getTimeStamp()
     */
    public Date getTimeStamp()
    {
        // Date is mutable, so a clone is handed out. A caller's changes to it cannot reach the
        // wrapped timestamp.
        return ts_.getTimeStamp() == null ? null : (Date) ts_.getTimeStamp().clone() ;
    }


    /*
     * (non-Javadoc)
     * @see com.renvetro.tcmt.fox.domain.rates.TermStructure#getQuote(com.renvetro.tcmt.fox.domain.rates.Tenor)
     */
    public com.renvetro.tcmt.fox.domain.rates.Quote getQuote(Tenor tenor)
    {
        return ts_.getQuote(tenor) ;
    }


    /*
     * (non-Javadoc)
     * @see com.renvetro.tcmt.fox.domain.rates.TermStructure#getJulianDate(com.renvetro.tcmt.fox.domain.rates.Tenor)
     */
    public int getJulianDate(Tenor tenor)
    {
        return ts_.getJulianDate(tenor) ;
    }


    /*
     * (non-Javadoc)
     * @see com.renvetro.tcmt.fox.domain.rates.TermStructure#bidXY()
     */
    public XYValues bidXY()
    {
        return ts_.bidXY() ;
    }


    /*
     * (non-Javadoc)
     * @see com.renvetro.tcmt.fox.domain.rates.TermStructure#offerXY()
     */
    public XYValues offerXY()
    {
        return ts_.offerXY();
    }


    /*
     * (non-Javadoc)
     * @see com.renvetro.tcmt.fox.domain.rates.TermStructure#getProperties()
     */
    public Properties getProperties()
    {
        // Properties is mutable, so a clone is returned. Unlike getTimeStamp there is no null
        // check, so the wrapped getProperties must not return null.
        return (Properties) ts_.getProperties().clone() ;
    }


    /*
     * (non-Javadoc)
     * @see com.renvetro.tcmt.fox.domain.rates.TermStructure#tenorSet()
     */
    public Set tenorSet()
    {
        // This is a read-only view, not a snapshot. It still reflects later changes to the wrapped
        // structure's tenors.
        return Collections.unmodifiableSet(ts_.tenorSet()) ;
    }


    /*
     * (non-Javadoc)
     * @see com.renvetro.tcmt.fox.domain.rates.TermStructure#size()
     */
    public int size()
    {
        return ts_.size() ;
    }


    /*
     * (non-Javadoc)
     * @see com.renvetro.tcmt.fox.domain.rates.TermStructure#iterator()
     */
    public Iterator iterator()
    {
        // use an immutable iterator too
        return new ImmutableIteratorImpl(ts_.iterator()) ;
    }


    private static final long serialVersionUID = 6124655333311928379L ;
    private final TermStructure ts_ ;

}
