package com.renvetro.tcmt.fox.domain.trade;

import com.renvetro.tcmt.fox.domain.staticdata.CcyPairCode;
import com.renvetro.tcmt.fox.util.DateUtil;

import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Factory Class used to construct <code>Schedule</code> objects. This class is
 * an optional aid to constructing a <code>Schedule</code> object. It represents
 * the loose association of <code>FixingEntry</code> objects and also specifies
 * the <code>FixingSource</code> and <code>CcyPairCode</code> for which the
 * <code>FixingEntry</code> objects will be set.
 * <p>
 * The following example illustrates how a barrier schedule would be built:
 * <p>
 * 
 * <pre>
 * ScheduleBuilder sb = new ScheduleBuilder(&quot;FixingSource&quot;, ccyPair);
 * sb.addBarrierFixingEntry(firstDate, 1.4, BarrierType.BarrierDirectionType.UP);
 * sb.addBarrierFixingEntry(secondDate, 1.5, BarrierType.BarrierDirectionType.UP);
 * Schedule barrierSchedule = sb.getSchedule();
 * </pre>
 * 
 */
public final class ScheduleBuilder {

	/**
	 * Constructs the <code>ScheduleBuilder</code> object with a
	 * <code>null</code> fixing source and currency pair code.
	 */
	public ScheduleBuilder() {
	}

	/**
	 * Constructs the <code>ScheduleBuilder</code> object with the input values.
	 * 
	 * @param fixingSource
	 *            The fixing source on which all stored fixing dates will occur.
	 * @param ccyPair
	 *            The currency pair on which all stored fixing dates will occur.
	 */
	public ScheduleBuilder(String fixingSource, CcyPairCode ccyPair) {
		// Null values are accepted here and in the setters. They are rejected only when
		// getSchedule() builds the Schedule.
		fixingSource_ = fixingSource;
		ccyPair_ = ccyPair;
	}

	/**
	 * Constructs this class with a pre-existing <code>Schedule</code> object.
	 * Copies the fixing source, currency pair and fixing entries of the
	 * <code>Schedule</code> so that a modified schedule can be built from it.
	 * 
	 * @param schedule
	 *            The <code>Schedule</code> object to use as the basis of the
	 *            construction.
	 */
	public ScheduleBuilder(Schedule schedule) {
		// The copy takes the source, pair and entries, so later adds extend or replace the copied
		// dates without touching the original schedule.
		fixingSource_ = schedule.getFixingSource();
		ccyPair_ = schedule.getCcyPairCode();
		Iterator it = schedule.getFixingEntries();
		while (it.hasNext()) {
			Map.Entry entry = (Map.Entry) it.next();
			fixingEntries_.put(entry.getKey(), entry.getValue());
			Object value = entry.getValue();
			// The type is recomputed for every entry, so the last entry decides it. The more
			// specific classes are tested first, so an entry that matches several instanceof tests
			// gets the first matching type. An empty schedule cannot reach here, because Schedule
			// rejects one.
			scheduleType_ = value instanceof WeightedFixingEntry ? WEIGHTED : value instanceof DoubleBarrierFixingEntry ? DOUBLE_BARRIER
					: value instanceof BarrierFixingEntry ? BARRIER : BASIC;
		}
	}

	/**
	 * Sets the FixingSource of <code>Schedule</code>. All <code>FixingEntry</code>
	 * objects marked for the <code>Schedule</code> will occur on this
	 * fixing source.
	 * 
	 * @param fixingSource
	 *            The fixing source of on which this schedule was fixed.
	 */
	public void setFixingSource(String fixingSource) {
		// Null is accepted here and only fails in getSchedule().
		fixingSource_ = fixingSource;
	}

	/**
	 * Sets the <code>CcyPairCode</code> of the <code>Schedule</code>. All
	 * <code>FixingEntry</code> objects marked for the <code>Schedule</code>
	 * will occur on this <code>CcyPairCode</code>.
	 * 
	 * @param ccyPair
	 *            The currency pair for which the fixings have been defined.
	 */
	public void setCcyPairCode(CcyPairCode ccyPair) {
		ccyPair_ = ccyPair;
	}

	/**
	 * @return The fixing source of the <code>Schedule</code>.
	 */
	public String getFixingSource() {
		return fixingSource_;
	}

	/**
	 * @return The <code>CcyPairCode</code> of the <code>Schedule</code>.
	 */
	public CcyPairCode getCcyPairCode() {
		return ccyPair_;
	}

	/**
	 * The iterator is an iterator of <code>java.util.Map.Entry</code> objects.
	 * The key of the object is a <code>java.util.Date</code> object for which
	 * there is a <code>FixingEntry</code> defined. The value of the
	 * <code>Map.Entry</code> object is the <code>FixingEntry</code> object
	 * which has been defined for the Date fixingDate.
	 * <p>
	 * The <code>Map.Entry</code> objects are traversed in order of ascending
	 * <code>java.util.Date</code> object. This is achieved by using a
	 * <code>java.util.SortedMap</code> implementation class to hold the
	 * <code>FixingEntry</code> objects.
	 * <p>
	 * It is recommended that all manipulation of the underlying data occur
	 * through the <code>add(Basic|Weighted|Barrier|DoubleBarrier)FixingEntry</code>
	 * methods. This ensures the underlying <code>Schedule</code> object is
	 * always in a consistent state. Usage of the <code>Iterator.remove()</code>
	 * method could result in the construction of an invalid
	 * <code>Schedule</code> object.
	 * 
	 * @return The <code>Iterator</code> over the entries in ascending
	 *         <code>Date</code> order.
	 */
	public Iterator getFixingEntries() {
		// This iterator is backed by the live map. remove() deletes from the builder, and adding
		// during iteration makes the iterator throw ConcurrentModificationException.
		return fixingEntries_.entrySet().iterator();
	}

	/***************************************************************************
	 * add methods - used to add FixingEntries
	 **************************************************************************/

	/**
	 * Add a <code>FixingEntry</code> object to the list of entries in this
	 * <code>Schedule</code>. <code>FixingEntry</code> objects are not
	 * compatible with other fixing entry types. A set of <code>FixingEntry</code>
	 * objects occurring on various dates can be added here with default values.
	 * 
	 * @param fixingDate
	 *            The date on which the FixingEntry occurred.
	 * @throws IllegalArgumentException
	 *             If the schedule already holds entries of another type.
	 */
	public void addBasicFixingEntry(Date fixingDate) {
		// The default rate is 0. Schedule counts an entry as unfixed only when its rate equals
		// FixingEntry.UNFIXED.
		addBasicFixingEntry(fixingDate, 0);
	}

	/**
	 * Add a <code>FixingEntry</code> object to the list of entries in this
	 * <code>Schedule</code>. <code>FixingEntry</code> objects are not
	 * compatible with other fixing entry types. A set of <code>FixingEntry</code>
	 * objects occurring on various dates can be added here with default values.
	 * 
	 * @param fixingDate
	 *            The date on which the <code>FixingEntry</code> occurred.
	 * @param rate
	 *            The actual rate fixed for the <code>FixingEntry</code>.
	 * @throws IllegalArgumentException
	 *             If the schedule already holds entries of another type.
	 */
	public void addBasicFixingEntry(Date fixingDate, double rate) {
		// The first entry fixes the schedule type. Later adds must match it, and a mismatch throws
		// before anything is stored.
		if (fixingEntries_.size() == 0) {
			scheduleType_ = BASIC;
		} else if (scheduleType_ != BASIC) {
			throw new IllegalArgumentException(
					"Cannot add entry. This schedule " + "does not contain basic FixingEntry types");
		}
		// An entry already stored for this date is replaced, not combined.
		addFixingEntry(fixingDate, new FixingEntry(rate));
	}

	/**
	 * Adds a weighted fixing entry to the list of entries in this
	 * <code>Schedule</code>. If an entry already exists on the same date, the
	 * new entry is combined with it.
	 * 
	 * @param fixingDate
	 *            The date on which the FixingEntry occurred.
	 * @param weighting
	 *            The weighting to apply to the FixingEntry.
	 * @throws IllegalArgumentException
	 *             If the schedule already holds entries of another type.
	 */
	public void addWeightedFixingEntry(Date fixingDate, double weighting) {
		// Delegates with a rate of 0.0. The type check and same-date combining happen in the
		// three-argument overload.
		addWeightedFixingEntry(fixingDate, weighting, 0.0);
	}

	/**
	 * Adds a weighted fixing entry to the list of entries in this
	 * <code>Schedule</code>. If an entry already exists on the same date, the
	 * new entry is combined with it.
	 * 
	 * @param fixingDate
	 *            The date on which the FixingEntry occurred.
	 * @param weighting
	 *            The weighting to apply to the FixingEntry.
	 * @param rate
	 *            The actual rate fixed on the FixingEntry.
	 * @throws IllegalArgumentException
	 *             If the schedule already holds entries of another type.
	 */
	public void addWeightedFixingEntry(Date fixingDate, double weighting,
			double rate) {
		// Same type rule as the basic methods. A weighted schedule never mixes in basic, barrier
		// or double-barrier entries through these methods.
		if (fixingEntries_.size() == 0) {
			scheduleType_ = WEIGHTED;
		} else if (scheduleType_ != WEIGHTED) {
			throw new IllegalArgumentException(
					"Cannot add entry. This schedule "
							+ "does not contain WeightedFixingEntry types");
		}
		WeightedFixingEntry newEntry = new WeightedFixingEntry(weighting, rate);
		// The date is checked before the direct put, because the put bypasses addFixingEntry's own
		// check.
		DateUtil.assertNoTime(fixingDate);
		// put returns the entry previously held for this date. The cast assumes every stored entry
		// is weighted, which holds for entries added through the weighted methods.
		WeightedFixingEntry oldEntry = (WeightedFixingEntry) fixingEntries_.put(
				fixingDate, newEntry);
		// For a repeated date, the new entry briefly holds the slot and is then replaced by its
		// combination with the old one. Adding the same date twice therefore leaves one entry for
		// that date, not two.
		if (oldEntry != null) {
			addFixingEntry(fixingDate, newEntry.combineWith(oldEntry));
		}
	}

	/**
	 * Add a <code>BarrierFixingEntry</code> object to the list of entries in
	 * this <code>Schedule</code>. A set of <code>BarrierFixingEntry</code>
	 * objects occurring on various dates
	 * can be added here with default values.
	 * 
	 * @param fixingDate
	 *            The date on which the barrier was fixed.
	 * @param barrierValue
	 *            The rate used for the barrier level.
	 * @param direction
	 *            The direction of the barrier.
	 *            <code>BarrierType.BarrierDirectionType.UP</code> creates a
	 *            knock-up barrier; any other direction creates a knock-down
	 *            barrier.
	 * @throws IllegalArgumentException
	 *             If the schedule already holds entries of another type.
	 */
	public void addBarrierFixingEntry(Date fixingDate, double barrierValue,
			BarrierType.BarrierDirectionType direction) {
		// Delegates with a rate of 0.0.
		addBarrierFixingEntry(fixingDate, barrierValue, direction, 0.0);
	}

	/**
	 * Add a <code>BarrierFixingEntry</code> object to the list of entries in
	 * this <code>Schedule</code>. A set of <code>BarrierFixingEntry</code>
	 * objects occurring on various dates
	 * can be added here with default values.
	 * 
	 * @param fixingDate
	 *            The date on which the barrier was fixed.
	 * @param barrierValue
	 *            The rate used for the barrier level.
	 * @param direction
	 *            The direction of the barrier.
	 *            <code>BarrierType.BarrierDirectionType.UP</code> creates a
	 *            knock-up barrier; any other direction creates a knock-down
	 *            barrier.
	 * @param rate
	 *            The actual rate fixed on the <code>BarrierFixingEntry</code>.
	 * @throws IllegalArgumentException
	 *             If the schedule already holds entries of another type.
	 */
	public void addBarrierFixingEntry(Date fixingDate, double barrierValue,
			BarrierType.BarrierDirectionType direction, double rate) {
		// Same type rule. A barrier schedule holds only BarrierFixingEntry values added through
		// these methods.
		if (fixingEntries_.size() == 0) {
			scheduleType_ = BARRIER;
		} else if (scheduleType_ != BARRIER) {
			throw new IllegalArgumentException(
					"Cannot add entry. This schedule "
							+ "does not contain BarrierFixingEntry types");
		}

		Barrier barrier;
		// Any direction other than UP, including null, produces a knock-down barrier.
		if (direction == BarrierType.BarrierDirectionType.UP) {
			barrier = Barrier.singleDateBarrier(BarrierType.KNOCKUPONDATE,
					barrierValue, fixingDate);
		} else {
			barrier = Barrier.singleDateBarrier(BarrierType.KNOCKDOWNONDATE,
					barrierValue, fixingDate);
		}
		// Each barrier is tied to its own fixing date, so every entry carries a single-date
		// barrier.
		addFixingEntry(fixingDate, new BarrierFixingEntry(barrier, rate));
	}

	/**
	 * Add a <code>DoubleBarrierFixingEntry</code> object to the list of
	 * entries in this <code>Schedule</code>. A set of
	 * <code>DoubleBarrierFixingEntry</code> objects occurring on various dates
	 * can be added here with default values.
	 * 
	 * @param fixingDate
	 *            The date on which the barrier was fixed.
	 * @param upBarrier
	 *            The rate used for the upBarrier level.
	 * @param downBarrier
	 *            The rate used for the downBarrier level.
	 * @throws IllegalArgumentException
	 *             If the schedule already holds entries of another type.
	 */

	public void addDoubleBarrierFixingEntry(Date fixingDate, double upBarrier,
			double downBarrier) {
		// Delegates with a rate of 0.0 to the four-argument overload.
		addDoubleBarrierFixingEntry(fixingDate, upBarrier, downBarrier, 0.0);
	}

	/**
	 * Add a <code>DoubleBarrierFixingEntry</code> object with a zero rate to
	 * the list of entries in this <code>Schedule</code>.
	 * 
	 * @param fixingDate
	 *            The date on which the barrier was fixed.
	 * @param upBarrier
	 *            The rate used for the upBarrier level.
	 * @param downBarrier
	 *            The rate used for the downBarrier level.
	 * @param baseDeposit
	 *            The baseDeposit of the <code>DoubleBarrierFixingEntry</code>.
	 * @param swap
	 *            The swap of the <code>DoubleBarrierFixingEntry</code>.
	 * @param volatilityBid
	 *            The volatilityBid of the <code>DoubleBarrierFixingEntry</code>.
	 * @param volatilityOffer
	 *            The volatilityOffer of the
	 *            <code>DoubleBarrierFixingEntry</code>.
	 * @throws IllegalArgumentException
	 *             If the schedule already holds entries of another type.
	 */
	public void addDoubleBarrierFixingEntry(Date fixingDate, double upBarrier,
			double downBarrier, double baseDeposit, double swap,
			double volatilityBid, double volatilityOffer) {
		// Passes 0.0 as the rate to the eight-argument overload.
		addDoubleBarrierFixingEntry(fixingDate, upBarrier, downBarrier, 0.0,
				baseDeposit, swap, volatilityBid, volatilityOffer);
	}

	/**
	 * Full double-barrier entry. The up barrier is always KNOCKUPONDATE and the down barrier
	 * always KNOCKDOWNONDATE, both on the fixing date. A repeated date replaces the earlier entry.
	 */
	public void addDoubleBarrierFixingEntry(Date fixingDate, double upBarrier,
			double downBarrier, double rate, double baseDeposit, double swap,
			double volatilityBid, double volatilityOffer) {
		// Same type rule. The first entry makes this a double-barrier schedule.
		if (fixingEntries_.size() == 0) {
			scheduleType_ = DOUBLE_BARRIER;
		} else if (scheduleType_ != DOUBLE_BARRIER) {
			throw new IllegalArgumentException(
					"Cannot add entry. This schedule "
							+ "does not contain DoubleBarrierFixingEntry types");
		}

		// No ordering check is made between upBarrier and downBarrier. Each is stored as given.
		Barrier upbarrier = Barrier.singleDateBarrier(BarrierType.KNOCKUPONDATE,
				upBarrier, fixingDate);
		Barrier downbarrier = Barrier.singleDateBarrier(
				BarrierType.KNOCKDOWNONDATE, downBarrier, fixingDate);
		addFixingEntry(fixingDate, new DoubleBarrierFixingEntry(upbarrier,
				downbarrier, rate, baseDeposit, swap, volatilityBid,
				volatilityOffer));
	}

	/**
	 * Add a <code>DoubleBarrierFixingEntry</code> object to the list of
	 * entries in this <code>Schedule</code>. A set of
	 * <code>DoubleBarrierFixingEntry</code> objects occurring on various dates
	 * can be added here with default values.
	 * 
	 * @param fixingDate
	 *            The date on which the barrier was fixed.
	 * @param upBarrier
	 *            The rate used for the upBarrier level.
	 * @param downBarrier
	 *            The rate used for the downBarrier level.
	 * @param rate
	 *            The actual rate fixed on the <code>DoubleBarrierFixingEntry
	 *            </code>.
	 * @throws IllegalArgumentException
	 *             If the schedule already holds entries of another type.
	 */

	public void addDoubleBarrierFixingEntry(Date fixingDate, double upBarrier,
			double downBarrier, double rate) {
		// Same type check as the eight-argument overload. Both overloads build the two single-date
		// barriers the same way.
		if (fixingEntries_.size() == 0) {
			scheduleType_ = DOUBLE_BARRIER;
		} else if (scheduleType_ != DOUBLE_BARRIER) {
			throw new IllegalArgumentException(
					"Cannot add entry. This schedule "
							+ "does not contain DoubleBarrierFixingEntry types");
		}

		Barrier upbarrier = Barrier.singleDateBarrier(BarrierType.KNOCKUPONDATE,
				upBarrier, fixingDate);
		Barrier downbarrier = Barrier.singleDateBarrier(
				BarrierType.KNOCKDOWNONDATE, downBarrier, fixingDate);
		addFixingEntry(fixingDate, new DoubleBarrierFixingEntry(upbarrier,
				downbarrier, rate));
	}

	/**
	 * Add a <code>FixingEntry</code> object to the list of entries in this
	 * <code>Schedule</code>. <code>FixingEntry</code> objects are not
	 * compatible with other fixing entry types. A set of <code>FixingEntry</code>
	 * objects occurring on various dates can be added here with default values.
	 * 
	 * @param fixingDate
	 *            The date on which the <code>FixingEntry</code> occurred.
	 * @param baseDeposit
	 *            The baseDeposit of the <code>FixingEntry</code>.
	 * @param swap
	 *            The swap of the <code>FixingEntry</code>.
	 * @param volatilityBid
	 *            The volatilityBid of the <code>FixingEntry</code>.
	 * @param volatilityOffer
	 *            The volatilityOffer of the <code>FixingEntry</code>.
	 * @throws IllegalArgumentException
	 *             If the schedule already holds entries of another type.
	 */
	public void addBasicFixingEntry(Date fixingDate, double baseDeposit,
			double swap, double volatilityBid, double volatilityOffer) {
		// Delegates with a rate of 0 to the six-argument overload.
		addBasicFixingEntry(fixingDate, 0, baseDeposit, swap,
				volatilityBid, volatilityOffer);
	}

	/**
	 * Add a <code>FixingEntry</code> object to the list of entries in this
	 * <code>Schedule</code>. <code>FixingEntry</code> objects are not
	 * compatible with other fixing entry types. A set of <code>FixingEntry</code>
	 * objects occurring on various dates can be added here with default values.
	 * 
	 * @param fixingDate
	 *            The date on which the <code>FixingEntry</code> occurred.
	 * @param rate
	 *            The actual rate fixed for the <code>FixingEntry</code>
	 * @param baseDeposit
	 *            The baseDeposit of the <code>FixingEntry</code>.
	 * @param swap
	 *            The swap of the <code>FixingEntry</code>.
	 * @param volatilityBid
	 *            The volatilityBid of the <code>FixingEntry</code>.
	 * @param volatilityOffer
	 *            The volatilityOffer of the <code>FixingEntry</code>.
	 * @throws IllegalArgumentException
	 *             If the schedule already holds entries of another type.
	 */
	public void addBasicFixingEntry(Date fixingDate, double rate,
			double baseDeposit, double swap,
			double volatilityBid, double volatilityOffer) {
		// Same type rule as the two-argument basic overload.
		if (fixingEntries_.size() == 0) {
			scheduleType_ = BASIC;
		} else if (scheduleType_ != BASIC) {
			throw new IllegalArgumentException(
					"Cannot add entry. This schedule "
							+ "does not contain basic FixingEntry types");
		}

		// An entry already stored for this date is replaced.
		addFixingEntry(fixingDate, new FixingEntry(rate, baseDeposit,
				swap, volatilityBid, volatilityOffer));
	}

	/**
	 * Adds a weighted fixing entry to the list of entries in this
	 * <code>Schedule</code>. If an entry already exists on the same date, the
	 * new entry is combined with it.
	 * 
	 * @param fixingDate
	 *            The date on which the FixingEntry occurred.
	 * @param weighting
	 *            The weighting to apply to the FixingEntry.
	 * @param baseDeposit
	 *            The baseDeposit of the <code>WeightedFixingEntry</code>.
	 * @param swap
	 *            The swap of the <code>WeightedFixingEntry</code>.
	 * @param volatilityBid
	 *            The volatilityBid of the <code>WeightedFixingEntry</code>.
	 * @param volatilityOffer
	 *            The volatilityOffer of the <code>WeightedFixingEntry</code>.
	 * @throws IllegalArgumentException
	 *             If the schedule already holds entries of another type.
	 */
	public void addWeightedFixingEntry(Date fixingDate, double weighting,
			double baseDeposit, double swap,
			double volatilityBid, double volatilityOffer) {
		// Delegates with a rate of 0 to the seven-argument overload, which combines entries on
		// repeated dates.
		addWeightedFixingEntry(fixingDate, weighting, 0, baseDeposit,
				swap, volatilityBid, volatilityOffer);
	}

	/**
	 * Adds a weighted fixing entry to the list of entries in this
	 * <code>Schedule</code>. If an entry already exists on the same date, the
	 * new entry is combined with it.
	 * 
	 * @param fixingDate
	 *            The date on which the FixingEntry occurred.
	 * @param weighting
	 *            The weighting to apply to the FixingEntry.
	 * @param rate
	 *            The actual rate fixed on the FixingEntry.
	 * @param baseDeposit
	 *            The baseDeposit of the <code>WeightedFixingEntry</code>.
	 * @param swap
	 *            The swap of the <code>WeightedFixingEntry</code>.
	 * @param volatilityBid
	 *            The volatilityBid of the <code>WeightedFixingEntry</code>.
	 * @param volatilityOffer
	 *            The volatilityOffer of the <code>WeightedFixingEntry</code>.
	 * @throws IllegalArgumentException
	 *             If the schedule already holds entries of another type.
	 */
	public void addWeightedFixingEntry(Date fixingDate, double weighting,
			double rate, double baseDeposit, double swap,
			double volatilityBid, double volatilityOffer) {
		// Same type rule as the three-argument weighted overload.
		if (fixingEntries_.size() == 0) {
			scheduleType_ = WEIGHTED;
		} else if (scheduleType_ != WEIGHTED) {
			throw new IllegalArgumentException(
					"Cannot add entry. This schedule "
							+ "does not contain WeightedFixingEntry types");
		}
		WeightedFixingEntry newEntry = new WeightedFixingEntry(weighting, rate,
				baseDeposit, swap, volatilityBid,
				volatilityOffer);
		// Checked before the direct put, as in the three-argument overload.
		DateUtil.assertNoTime(fixingDate);
		WeightedFixingEntry oldEntry = (WeightedFixingEntry) fixingEntries_.put(
				fixingDate, newEntry);
		// A repeated date ends with one entry, the combination of the new and old entries.
		if (oldEntry != null) {
			addFixingEntry(fixingDate, newEntry.combineWith(oldEntry));
		}
	}

	/**
	 * Add a <code>BarrierFixingEntry</code> object to the list of entries in
	 * this <code>Schedule</code>. A set of <code>BarrierFixingEntry</code>
	 * objects occurring on various dates
	 * can be added here with default values.
	 * 
	 * @param fixingDate
	 *            The date on which the barrier was fixed.
	 * @param barrierValue
	 *            The rate used for the barrier level.
	 * @param direction
	 *            The direction of the barrier.
	 *            <code>BarrierType.BarrierDirectionType.UP</code> creates a
	 *            knock-up barrier; any other direction creates a knock-down
	 *            barrier.
	 * @param baseDeposit
	 *            The baseDeposit of the <code>BarrierFixingEntry</code>.
	 * @param swap
	 *            The swap of the <code>BarrierFixingEntry</code>.
	 * @param volatilityBid
	 *            The volatilityBid of the <code>BarrierFixingEntry</code>.
	 * @param volatilityOffer
	 *            The volatilityOffer of the <code>BarrierFixingEntry</code>.
	 * @throws IllegalArgumentException
	 *             If the schedule already holds entries of another type.
	 */
	public void addBarrierFixingEntry(Date fixingDate, double barrierValue,
			BarrierType.BarrierDirectionType direction, double baseDeposit,
			double swap, double volatilityBid,
			double volatilityOffer) {
		// Delegates with a rate of 0 to the eight-argument overload.
		addBarrierFixingEntry(fixingDate, barrierValue, direction, 0,
				baseDeposit, swap, volatilityBid,
				volatilityOffer);
	}

	/**
	 * Add a <code>BarrierFixingEntry</code> object to the list of entries in
	 * this <code>Schedule</code>. A set of <code>BarrierFixingEntry</code>
	 * objects occurring on various dates
	 * can be added here with default values.
	 * 
	 * @param fixingDate
	 *            The date on which the barrier was fixed.
	 * @param barrierValue
	 *            The rate used for the barrier level.
	 * @param direction
	 *            The direction of the barrier.
	 *            <code>BarrierType.BarrierDirectionType.UP</code> creates a
	 *            knock-up barrier; any other direction creates a knock-down
	 *            barrier.
	 * @param rate
	 *            The actual rate fixed on the <code>BarrierFixingEntry</code>.
	 * @param baseDeposit
	 *            The baseDeposit of the <code>BarrierFixingEntry</code>.
	 * @param swap
	 *            The swap of the <code>BarrierFixingEntry</code>.
	 * @param volatilityBid
	 *            The volatilityBid of the <code>BarrierFixingEntry</code>.
	 * @param volatilityOffer
	 *            The volatilityOffer of the <code>BarrierFixingEntry</code>.
	 * @throws IllegalArgumentException
	 *             If the schedule already holds entries of another type.
	 */
	public void addBarrierFixingEntry(Date fixingDate, double barrierValue,
			BarrierType.BarrierDirectionType direction, double rate,
			double baseDeposit, double swap,
			double volatilityBid, double volatilityOffer) {
		// Same type rule as the four-argument barrier overload.
		if (fixingEntries_.size() == 0) {
			scheduleType_ = BARRIER;
		} else if (scheduleType_ != BARRIER) {
			throw new IllegalArgumentException("Cannot add entry. "
					+ "This schedule does not contain "
					+ "BarrierFixingEntry types");
		}

		Barrier barrier;
		// Any direction other than UP, including null, produces a knock-down barrier.
		if (direction == BarrierType.BarrierDirectionType.UP) {
			barrier = Barrier.singleDateBarrier(BarrierType.KNOCKUPONDATE,
					barrierValue, fixingDate);
		} else {
			barrier = Barrier.singleDateBarrier(BarrierType.KNOCKDOWNONDATE,
					barrierValue, fixingDate);
		}
		// Checked before the direct put below. addFixingEntry checks the date again.
		DateUtil.assertNoTime(fixingDate);
		fixingEntries_.put(fixingDate, new BarrierFixingEntry(barrier, rate,
				baseDeposit, swap, volatilityBid,
				volatilityOffer));
		addFixingEntry(fixingDate, new BarrierFixingEntry(barrier, rate,
				baseDeposit, swap, volatilityBid,
				volatilityOffer));
	}

	/***************************************************************************
	 * general methods
	 **************************************************************************/
	/**
	 * Used to create the <code>Schedule</code> object that is defined after
	 * building up the knowledge in this <code>ScheduleBuilder</code> object,
	 * using the <code>Schedule(String, CcyPairCode, Map)</code> constructor.
	 * 
	 * @return A newly constructed <code>Schedule</code> object.
	 * @throws IllegalStateException
	 *             If the <code>Schedule</code> could not be constructed from
	 *             the current data.
	 */
	public Schedule getSchedule() {
		// Each call builds a new Schedule from a copy of the current entries, so the builder stays
		// usable afterwards.
		try {
			return new Schedule(fixingSource_, ccyPair_, fixingEntries_);
		} catch (RuntimeException re) {
			// A NullPointerException or IllegalArgumentException from Schedule comes out as
			// IllegalStateException carrying only the message. The original exception is not
			// attached as the cause.
			throw new IllegalStateException(re.getMessage());
		}
	}

	/**
	 * Stores a FixingEntry object against the given date, replacing any entry
	 * already stored for that date. No check is made on the type of the entry.
	 * 
	 * @param fixingDate
	 *            The date on which the FixingEntry is / has occurred; it must
	 *            have no time component.
	 * @param fixingEntry
	 *            The fixed amount of the FixingEntry.
	 */
	public void addFixingEntry(Date fixingDate, FixingEntry fixingEntry) {
		// The Date object is used as the key as given, so it must not be changed after it is
		// added, or the sorted order of the map no longer holds.
		DateUtil.assertNoTime(fixingDate);
		fixingEntries_.put(fixingDate, fixingEntry);
	}

	/***************************************************************************
	 * private members
	 **************************************************************************/
	private String fixingSource_;
	private CcyPairCode ccyPair_;
	private final SortedMap fixingEntries_ = new TreeMap();
	/**
	 * This is meaningful only while the map is non-empty. The add methods reassign it whenever
	 * they find the map empty.
	 */
	private int scheduleType_;
	/**
	 * These codes are compared by value only. Each must stay distinct for the type checks to work.
	 */
	private static final int BASIC = 0;
	private static final int WEIGHTED = 1;
	private static final int BARRIER = 2;
	private static final int DOUBLE_BARRIER = 3;
}
