/*
 * A barrier level with its BarrierType, plus zero, one or two dates depending on the type's date
 * kind: NODATE, SINGLEDATE or PERIOD. Each constructor accepts only the date kind that matches its
 * number of dates, and the static factories just name those three cases. The date getters check
 * the type again and throw IllegalStateException when asked for dates the barrier lacks. Equality
 * and hashing cover the value, the type and both dates.
 */
package com.renvetro.tcmt.fox.domain.trade;

import com.renvetro.tcmt.fox.util.DateUtil;
import com.renvetro.tcmt.fox.util.HashCode;
import com.renvetro.tcmt.fox.util.NumericObject;

import java.io.Serializable;
import java.util.Date;

public class Barrier implements Serializable, NumericObject
{
	private static final long serialVersionUID = -2747359571651303162L;
	private double value_;
    /**
     * Holds the single date or the period start; barrierDate2_ is set only for a period, as its
     * end. Both stay null when the type has no date.
     */
    private Date   barrierDate1_ = null;
    private Date   barrierDate2_ = null;
    private BarrierType type_;
    
    public Barrier(BarrierType type, double value)
    {        
    	if (type.getBarrierDateType()!=BarrierType.BarrierDateType.NODATE) throw new IllegalArgumentException("Barrier type must be No Date type");
    	type_=type;
        value_ = value;
    }

    public Barrier(BarrierType type, double value, Date barrierDate)
    {
    	// DateUtil.assertNoTime runs before the type check, so its failure is the one reported
    	// when both checks would fail.
    	DateUtil.assertNoTime(barrierDate);    	
    	if (type.getBarrierDateType()!=BarrierType.BarrierDateType.SINGLEDATE) throw new IllegalArgumentException("Barrier type must be Single Date type");
    	type_=type;
        value_ = value;
        barrierDate1_=barrierDate;
    }
    
    public Barrier(BarrierType type, double value, Date barrierDate1, Date barrierDate2)
    {
        DateUtil.assertNoTime(barrierDate1);
        DateUtil.assertNoTime(barrierDate2);
        if (type.getBarrierDateType()!=BarrierType.BarrierDateType.PERIOD) throw new IllegalArgumentException("Barrier type must be Period Date type");
        type_=type;
        value_ = value;
        barrierDate1_ = barrierDate1;
        barrierDate2_ = barrierDate2;
    }
    
    public static Barrier continuousBarrier(BarrierType type, double value)
    {
    	return new Barrier(type, value);
    }

    public static Barrier singleDateBarrier(BarrierType type, double value, Date barrierDate)
    {
    	return new Barrier(type, value, barrierDate);
    }
    
    public static Barrier periodBarrier(BarrierType type, double value, Date fromDate, Date toDate)
    {
    	return new Barrier(type, value, fromDate, toDate);
    }

    public final double getValue()
    {
        return value_;
    }
    
    public double toDouble()
    {
        return value_;
    }

    public final Date getBarrierSingleDate()
    {
    	if (type_.getBarrierDateType()!=BarrierType.BarrierDateType.SINGLEDATE) throw new IllegalStateException("Barrier is not a single date barrier");
        return barrierDate1_;
    }

    public final Date getBarrierPeriodFromDate()
    {
        if (type_.getBarrierDateType()!=BarrierType.BarrierDateType.PERIOD) throw new IllegalStateException("Barrier is not a period barrier");
        return barrierDate1_;
    }
    
    public final Date getBarrierPeriodToDate()
    {
    	if (type_.getBarrierDateType()!=BarrierType.BarrierDateType.PERIOD) throw new IllegalStateException("Barrier is not a period barrier");
    	return barrierDate2_;
    }
    
    public final BarrierType getType()
    {
    	return type_;    	
    }
    
    public final BarrierType.BarrierDirectionType getDirectionType()
    {
    	return type_.getBarrierDirectionType();
    }
    
    public final BarrierType.BarrierDateType getDateType()
    {
    	return type_.getBarrierDateType();
    }
    
    public boolean equals(Object o)
    {
        if (o == this) return true;
        if (!(o instanceof Barrier)) return false;
         
        Barrier b = (Barrier) o;
        // doubleToLongBits compares exact bit patterns, so two NaN levels count as equal while 0.0
        // and -0.0 do not. The type is compared with ==.
        return Double.doubleToLongBits(value_) == Double.doubleToLongBits(b.value_) 
        	&& type_==b.type_
        	&& (barrierDate1_ == null ? b.barrierDate1_ == null : barrierDate1_.equals(b.barrierDate1_))
        	&& (barrierDate2_ == null ? b.barrierDate2_ == null : barrierDate2_.equals(b.barrierDate2_));  
    }
    
    public int hashCode() 
    {
    	// Hashes the same four fields that equals compares, starting from HashCode.INIT_PRIME.
    	return HashCode.hash(HashCode.hash(HashCode.hash(HashCode.hash(HashCode.INIT_PRIME, value_),type_),barrierDate1_),barrierDate2_);    	
    }    

    public String toString()
    {
    	// For example, a no-date barrier at 1.35 prints "1.35 " followed by the type. A
    	// single-date barrier adds " on " and the date. Any other date kind prints as a period
    	// with " from ... to ...".
    	if (type_.getBarrierDateType()==BarrierType.BarrierDateType.NODATE) return "" + value_ + " "+type_;
    	else if (type_.getBarrierDateType()==BarrierType.BarrierDateType.SINGLEDATE) return "" + value_ + " "+type_+" on "+barrierDate1_;
    	else return "" + value_ + " "+type_+" from "+barrierDate1_+" to "+barrierDate2_;    	
    }  
}
