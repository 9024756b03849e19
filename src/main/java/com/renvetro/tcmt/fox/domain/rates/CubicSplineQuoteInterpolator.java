/*
 * Interpolates bid and offer quotes along a term structure with a cubic spline over Julian day
 * numbers. setTermStructure must be called first: it captures the x values and both y series, and
 * prepares spline data when there is more than one point. getQuote turns a Date into a Julian day,
 * returns the single point of a one-point curve, and pins dates to the end points when
 * extrapolation is off. Otherwise it evaluates the spline for bid and offer separately.
 */
package com.renvetro.tcmt.fox.domain.rates;

import com.renvetro.tcmt.fox.util.DateUtil;
import com.renvetro.tcmt.fox.util.analytics.numericalrecipes.Interpolation;
import com.renvetro.tcmt.fox.util.analytics.numericalrecipes.NRException;

import java.util.Date;

/**
* A quote interpolator of a currency pair between its major currencies using a cubic spline interpolation.
* <p>
* 
*/
public final class CubicSplineQuoteInterpolator implements QuoteInterpolator
{

    public CubicSplineQuoteInterpolator()
    {
        super();
        // Both getQuote overloads end up on Julian days, and every Date is converted under the GMT
        // setting.
        dateUtil = new DateUtil(DateUtil.GMT);
    }

    /* (non-Javadoc)
     * @see com.renvetro.tcmt.fox.domain.rates.QuoteInterpolator#setTermStructure(com.renvetro.tcmt.fox.domain.rates.TermStructure)
     */
    public void setTermStructure(TermStructure termStructure) throws InterpolationException
    {
        x_ = termStructure.bidXY().getXValues();
        bidy_ = termStructure.bidXY().getYValues();
        offery_ = termStructure.offerXY().getYValues();
        // get the 2nd order derivative needed for the cubic spline interpolation
        if (x_.length > 1)
        {
            // Only runs with two or more points; a one-point curve leaves these null, and getQuote
            // returns that point before reading them.
            bidDeriv_ = Interpolation.spline(x_,bidy_);
            offerDeriv_ = Interpolation.spline(x_, offery_);
        }
    }

    /* (non-Javadoc)
     * @see com.renvetro.tcmt.fox.domain.rates.QuoteInterpolator#getQuote(java.util.Date)
     */
    public Quote getQuote(Date date) throws InterpolationException
    {
        return getQuote(dateUtil.toJulian(date));
    }

    /* (non-Javadoc)
     * @see com.renvetro.tcmt.fox.domain.rates.QuoteInterpolator#getQuote(int)
     */
    public Quote getQuote(int julianDate) throws InterpolationException
    {
        // x_ is read here, so setTermStructure must already have run; a single point gives the
        // same quote for every date.
        if (x_.length == 1)
        {
            return Quotes.create(bidy_[0] , offery_[0] );
        }

        // With extrapolation off, a date on or past an end takes that end's quote, e.g. x_ = {100,
        // 130} and date 90 gives the quote at 100.
        if (!extra_)
        {
            if ( julianDate <= x_[0] )
                return Quotes.create( bidy_[0], offery_[0] );
            if ( julianDate >= x_[x_.length-1] )
                return Quotes.create( bidy_[x_.length-1],offery_[x_.length-1]);
        }

        try
        {
            // Bid and offer each use their own derivative array; an NRException from either
            // becomes an InterpolationException carrying only its message.
            return Quotes.create(Interpolation.splint(x_, bidy_, bidDeriv_, julianDate),
                                 Interpolation.splint(x_, offery_, offerDeriv_, julianDate));
        }
        catch( NRException ex)
        {
            throw new InterpolationException( ex.getMessage() );
        }
    }

    /* (non-Javadoc)
     * @see com.renvetro.tcmt.fox.domain.rates.QuoteInterpolator#setExtrapolation(boolean)
     */
    public void setExtrapolation(boolean extra)
    {
        this.extra_=extra;
    }

    /* (non-Javadoc)
     * @see com.renvetro.tcmt.fox.domain.rates.QuoteInterpolator#setExtrapolation()
     */
    public boolean setExtrapolation()
    {
        // Despite its name, this only reports the current flag.
        return this.extra_;
    }


    private double bidy_[]=null;
    private double offery_[]=null;
    private double x_[]=null;
    private double bidDeriv_[] = null;
    private double offerDeriv_[] = null;
    /**
     * On by default, so dates outside the curve go to the spline unless setExtrapolation(false) is
     * called.
     */
    private boolean extra_ = true;
    DateUtil dateUtil;

}
