/*
 * Holds one fixing of a multi-factor schedule as a weight, a rate and a date, with a schedule id
 * alongside. A rate equal to UNFIXED marks the fixing as still open. MultiFactorContractLeg relies
 * on that when it counts fixed and unfixed entries.
 */
package com.renvetro.tcmt.fox.domain.trade;

import com.renvetro.tcmt.fox.util.HashCode;
import com.renvetro.tcmt.fox.util.NumericObject;

import java.io.Serializable;
import java.sql.Date;

/**
 * A single fixing of a multi-factor schedule: its weight, rate and date.
 */
public class MultiFactorScheduleEntry implements Serializable, NumericObject
{
	private double fixWeight_;

	/**
	 * This int is compared against the double rate, so any entry whose rate is 0.0 counts as
	 * unfixed. That includes one built by the no-argument constructor.
	 */
	public static final int UNFIXED = 0;

	private double fixRate_ = 0.0;

	private int scheduleId_;

	private java.sql.Date fixDate_;

	public MultiFactorScheduleEntry()
	{
		fixWeight_ = 0.0;
	}

	public double getFixRate()
	{
		return fixRate_;
	}

	public Date getFixDate()
	{
		return fixDate_;
	}

	/**
	 * @see com.renvetro.tcmt.fox.util.NumericObject#toDouble()
	 */
	public double toDouble()
	{
		return fixRate_;
	}

	public final double getFixWeight()
	{
		return fixWeight_;
	}

	public int getScheduleId()
	{
		return scheduleId_;
	}

	public void setScheduleId(int scheduleId)
	{
		scheduleId_ = scheduleId;
	}

	public MultiFactorScheduleEntry(
			final double fixWeight, final double fixRate, final Date fixDate)
	{
		fixWeight_ = fixWeight;
		fixRate_ = fixRate;
		fixDate_ = fixDate;
	}

	/**
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(final Object o)
	{
		if (o == this)
		{
			return true;
		}
		else if (!(o instanceof MultiFactorScheduleEntry))
		{
			return false;
		}
		else
		{
			MultiFactorScheduleEntry f = (MultiFactorScheduleEntry) o;
			// Bitwise double comparison makes NaN equal to NaN and 0.0 unequal to -0.0; the
			// schedule id takes no part in equality.
			return (Double.doubleToLongBits(fixWeight_) == Double.doubleToLongBits(f.fixWeight_))
					&& Double.doubleToLongBits(fixRate_) == Double.doubleToLongBits(f.fixRate_)
					&& (fixDate_ == null ? f.fixDate_ == null : fixDate_.equals(f.fixDate_));
		}
	}

	/**
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode()
	{
		// Only the weight is hashed. Entries equal under equals have identical weight bits, so
		// they still hash alike.
		return HashCode.hash(HashCode.INIT_PRIME, fixWeight_);
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString()
	{
		return "Weight:".concat(Double.toString(fixWeight_)).concat("Rate:").concat(
				Double.toString(fixRate_));
	}

}
