package com.renvetro.tcmt.fox.domain.rates;

import com.renvetro.tcmt.fox.util.DateUtil;
import com.renvetro.tcmt.fox.util.HashCode;

import java.io.Serializable;
import java.util.Date;

/**
 * A Tenor with an optional Julian date.
 */
public final class TenorDate
    implements Comparable, Serializable
{
    // ================== CTOR

    public TenorDate(final Tenor tnr)
    {
        super();
        this.tenor_ = tnr;
        // With no date, the value is BAD_DATE, and hasDate() then returns false.
        this.julDate_ = TermStructure.BAD_DATE;
    }
    
    public TenorDate(final Tenor tnr, final int julDate)
    {
        super();
        this.tenor_ = tnr;
        this.julDate_ = julDate;
    }


    /**
     * @param date must NOT have a time component, i.e. must be midnight.
     */
    public TenorDate(final Tenor tnr, final Date date)
    {
        super();
        // Checked before conversion, since the Julian value holds no time of day.
        DateUtil.assertNoTime(date);
        this.julDate_ = dateUtil_.toJulian(date);
        this.tenor_ = tnr;
    }

    
    // ================== TenorDate

    public Tenor getTenor()
    {
        return this.tenor_;
    }
    
    /**
     * If returns TermStructure.BAD_DATE, then NO date is specified.
     */
    public int getJulianDate() {
        return this.julDate_;
    }

    /**
     * If getJulianDate() returns TermStructure.BAD_DATE,
     * then this date is not meaningful.
     */
    public Date getDate() {
        return dateUtil_.fromJulian(this.julDate_);
    }

    /**
     * @return true iff a Date has been provided
     */
    public boolean hasDate() {
        return (this.julDate_ != TermStructure.BAD_DATE);
    }

    // ================== Comparable

    public int compareTo(final Object o) {
        final TenorDate t = (TenorDate)o;
        final int tmp = this.tenor_.compareTo(t.tenor_);
        if (tmp != 0) {
            return tmp;
        }
        // Orders by tenor first, then by Julian date. An undated entry sorts wherever BAD_DATE
        // falls among real dates.
        return this.julDate_ - t.julDate_;
    }

    // ================== java.lang.Object

    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }

        if (!(o instanceof TenorDate)) {
            return false;
        }

        final TenorDate td = (TenorDate)o;
        // Uses the same two fields as hashCode, so equal instances hash alike.
        return ((this.julDate_ == td.julDate_) && this.tenor_.equals(td.tenor_));
    }

    public int hashCode() {
        return HashCode.hash(HashCode.hash(HashCode.INIT_PRIME, this.julDate_), this.tenor_);
    }

    public String toString() {
        return tenor_.toString() + ":" + julDate_;
    }
    
    // ================== PRIVATE

    private final int julDate_;
    private final Tenor tenor_;
    /**
     * One GMT converter is shared by every instance. It is wrapped because static use crosses
     * threads.
     */
    private static final DateUtil dateUtil_ = DateUtil.synchronizedDateUtil(new DateUtil(DateUtil.GMT));
    private static final long serialVersionUID = -5033354433320137670L;

}
