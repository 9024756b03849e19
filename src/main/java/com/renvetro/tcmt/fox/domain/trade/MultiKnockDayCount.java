/*
 * Holds an immutable day count of at least one together with a consecutive flag. For NumericObject
 * it packs both into one signed number.
 */
package com.renvetro.tcmt.fox.domain.trade;

import com.renvetro.tcmt.fox.util.HashCode;
import com.renvetro.tcmt.fox.util.NumericObject;

import java.io.Serializable;

/**
 * A class to store calendar values and a boolean representing whether the days
 * should be calculated consecutively.
 */
public final class MultiKnockDayCount implements Serializable, NumericObject
{
	private static final long serialVersionUID = 452450723657339848L;

	private final int dayCount_;
	private final boolean consecutive_;

	public MultiKnockDayCount(final int dayCount, final boolean consecutive)
	{
		if (dayCount < 1)
			throw new IllegalArgumentException("Can't have a daycount less than 1");

		dayCount_ = dayCount;
		consecutive_ = consecutive;
	}

	public int getDayCount()
	{
		return dayCount_;
	}

	public boolean isConsecutive()
	{
		return consecutive_;
	}

	/**
	 * @see com.renvetro.tcmt.fox.util.NumericObject#toDouble()
	 */
	public double toDouble()
	{
		// The flag becomes the sign: 3 consecutive days gives -3.0, and 3 non-consecutive days
		// gives 3.0.
		if (consecutive_)
			return -dayCount_;
		else
			return dayCount_;
	}

	public String toString()
	{
		final StringBuffer sb = new StringBuffer();
		// Prints the count and the flag joined by a colon, for example 3:true.
		sb.append(dayCount_).append(":").append(String.valueOf(consecutive_));
		return sb.toString();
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
		else if (!(o instanceof MultiKnockDayCount))
		{
			return false;
		}
		else
		{
			final MultiKnockDayCount mkdc = (MultiKnockDayCount) o;
			return (dayCount_ == mkdc.dayCount_)
					&& (consecutive_ == mkdc.consecutive_);
		}
	}

	/**
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode()
	{
		// Both fields feed the hash, matching the two fields that equals compares.
		return HashCode.hash(HashCode.hash(HashCode.INIT_PRIME, dayCount_), consecutive_);
	}

}
