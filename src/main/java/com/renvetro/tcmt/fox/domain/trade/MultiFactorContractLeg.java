package com.renvetro.tcmt.fox.domain.trade;

import com.renvetro.tcmt.fox.domain.staticdata.CcyPairCode;
import com.renvetro.tcmt.fox.util.DateUtil;
import com.renvetro.tcmt.fox.util.HashCode;
import com.renvetro.tcmt.fox.util.ImmutableIterator;

import java.io.Serializable;
import java.util.Date;
import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * A contract leg defines the various parameters relating to an FX leg of a
 * multi-factor trade.
 */
public final class MultiFactorContractLeg implements Serializable
{
	private static final long serialVersionUID = -2706271781804687064L;

	private final CcyPairCode ccyPair_;
	/**
	 * Keyed by fixing date. The TreeMap keeps entries in ascending date order, which the schedule
	 * iterator and toString follow.
	 */
	private SortedMap multiFactorSchedules_ = new TreeMap();
	private String fixingSource_;
	private double notionalWeight_;
	private int averageStyle_;
	private int legId_;
	private double strike_;
	private int callPutIndicator_;

	/**
	 * Constructs an MultiFactorContractLeg object.
	 */
	public MultiFactorContractLeg(final CcyPairCode ccyPair,
			final double notionalWeight, final int averageStyle, final SortedMap multiFactorSchedules)
	{
		// The pair is required. The other fields keep their defaults until set.
		if (ccyPair == null)
			throw new NullPointerException("currency pair cannot be null");
		ccyPair_ = ccyPair;

		// Store a copy of the input schedules map.
		if (multiFactorSchedules != null)
			multiFactorSchedules_ = new TreeMap(multiFactorSchedules);

		notionalWeight_ = notionalWeight;

		averageStyle_ = averageStyle;
	}

	/**
	 * Leaves the schedules empty, the weight at 0.0 and the average style at 0.
	 */
	public MultiFactorContractLeg(final CcyPairCode ccyPair)
	{
		if (ccyPair == null)
			throw new NullPointerException("currency pair cannot be null");
		ccyPair_ = ccyPair;
	}

	/**
	 * @return Returns the fixingSource.
	 */
	public String getFixingSource()
	{
		return fixingSource_;
	}

	/**
	 * @param fixingSource
	 *          The fixingSource to set.
	 */
	public void setFixingSource(final String fixingSource)
	{
		fixingSource_ = fixingSource;
	}

	/**
	 * @return Returns the strike.
	 */
	public double getStrike()
	{
		return strike_;
	}

	/**
	 * @param strike
	 *          The strike to set.
	 */
	public void setStrike(final double strike)
	{
		strike_ = strike;
	}

	/**
	 * @return Returns the callPutIndicator.
	 */
	public int getcallPutIndicator()
	{
		return callPutIndicator_;
	}

	/**
	 * @param callPutIndicator
	 *          The callPutIndicator to set.
	 */
	public void setcallPutIndicator(final int callPutIndicator)
	{
		callPutIndicator_ = callPutIndicator;
	}

	/**
	 * Gets the exchange rate code associated with this contract leg.
	 */
	public CcyPairCode getCcyPairCode()
	{
		return ccyPair_;
	}

	/**
	 * @return Returns the notionalWeight.
	 */
	public double getNotionalWeight()
	{
		return notionalWeight_;
	}

	/**
	 * @param notionalWeight
	 *          The notionalWeight to set.
	 */
	public void setNotionalWeight(final double notionalWeight)
	{
		notionalWeight_ = notionalWeight;
	}

	/**
	 * @return Returns the averageStyle.
	 */
	public int getAverageStyle()
	{
		return averageStyle_;
	}

	/**
	 * @param averageStyle
	 *          The averageStyle to set.
	 */
	public void setAverageStyle(final int averageStyle)
	{
		averageStyle_ = averageStyle;
	}

	/**
	 * @return Returns the legId.
	 */
	public int getLegId()
	{
		return legId_;
	}

	/**
	 * @param legId
	 *          The legId to set.
	 */
	public void setLegId(final int legId)
	{
		legId_ = legId;
	}

	public Iterator getMultiFactorSchedules()
	{
		// Yields map entries of fixing date to MultiFactorScheduleEntry, in date order.
		return new ImmutableIterator(multiFactorSchedules_.entrySet().iterator());
	}

	public int getNumberOfMultiFactorSchedules()
	{
		return multiFactorSchedules_.size();
	}

	/**
	 * A rate of exactly 0.0 counts as unfixed, so getNumberFixed plus getNumberUnfixed always
	 * equals the number of schedules.
	 */
	public int getNumberFixed()
	{
		int fixed = 0;
		for (Iterator it = multiFactorSchedules_.values().iterator(); it.hasNext();)
		{
			MultiFactorScheduleEntry entry = (MultiFactorScheduleEntry) it.next();
			if (entry.getFixRate() != MultiFactorScheduleEntry.UNFIXED)
			{
				fixed++;
			}
		}
		return fixed;
	}

	public int getNumberUnfixed()
	{
		int unfixed = 0;
		for (Iterator it = multiFactorSchedules_.values().iterator(); it.hasNext();)
		{
			MultiFactorScheduleEntry entry = (MultiFactorScheduleEntry) it.next();
			if (entry.getFixRate() == MultiFactorScheduleEntry.UNFIXED)
			{
				unfixed++;
			}
		}
		return unfixed;
	}

	/**
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode()
	{
		// Hashes only the schedules. Equals also compares them, so equal legs hash alike.
		return HashCode.hash(HashCode.INIT_PRIME, multiFactorSchedules_);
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
		else if (!(o instanceof MultiFactorContractLeg))
		{
			return false;
		}
		else
		{
			final MultiFactorContractLeg leg = (MultiFactorContractLeg) o;

			// Equality ignores averageStyle, legId, strike and callPutIndicator. The weight is
			// compared with ==, so a NaN weight never matches and 0.0 equals -0.0.
			return (notionalWeight_ == leg.notionalWeight_)
					&& (fixingSource_ == null ? leg.fixingSource_ == null : fixingSource_.equals(leg.fixingSource_))
					&& ccyPair_.equals(leg.ccyPair_)
					&& multiFactorSchedules_.equals(leg.multiFactorSchedules_);
		}
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString()
	{
		return new StringBuffer().append("Fix Source:").append(fixingSource_).append(" ").append(
				ccyPair_.toString()).append(multiFactorSchedules_.toString()).append(
				Double.toString(notionalWeight_)).toString();
	}

	/**
	 * Adds multi factor schedule.
	 */
	public void addMultiFactorScheduleEntry(Date fixingDate,
			MultiFactorScheduleEntry multiFactorScheduleEntry)
	{
		// Fixing dates must carry no time of day. Otherwise the same day stored with two different
		// times would become two separate keys.
		DateUtil.assertNoTime(fixingDate);
		if (multiFactorSchedules_ == null)
		{
			multiFactorSchedules_ = new TreeMap();
		}

		// An existing entry for the same date is replaced.
		multiFactorSchedules_.put(fixingDate, multiFactorScheduleEntry);
	}

	/**
	 * Removes multi factor schedule.
	 */
	public void removeMultiFactorScheduleEntry(Date fixingDate)
	{
		// The same no-time rule applies, so the key matches the keys already stored.
		DateUtil.assertNoTime(fixingDate);
		multiFactorSchedules_.remove(fixingDate);
	}
}
