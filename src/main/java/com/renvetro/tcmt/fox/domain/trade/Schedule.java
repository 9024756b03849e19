package com.renvetro.tcmt.fox.domain.trade;

import com.renvetro.tcmt.fox.domain.staticdata.CcyPairCode;
import com.renvetro.tcmt.fox.util.HashCode;
import com.renvetro.tcmt.fox.util.ImmutableIterator;

import java.io.Serializable;
import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Contains a collection of fixing entries wrapped in an
 * immutable class. The internal structure of this collection
 * is a sortedMap of fixing entries.
 *
 */
public final class Schedule implements Serializable{

	private static final long serialVersionUID = -2706271781804687064L;
	private final String fixingSource_;
	private final CcyPairCode ccyPair_;
	private final SortedMap fixingEntries_;
	
	/**
	 * Constructor
	 * @param fixingSource where the fixing is to be obtained
	 * @param ccyPair the currency pair of the fix
	 * @param fixingEntries <code>SortedMap</code> of <code>FixingEntries</code>
	 */
	Schedule(String fixingSource, CcyPairCode ccyPair, SortedMap fixingEntries) {
		// The source and currency pair are checked here because equals and toString dereference
		// them without a null check.
		if(fixingSource == null)
			throw new NullPointerException("Fixing Source cannot be null");
		if(ccyPair == null)
			throw new NullPointerException("Currency pair cannot be null");
		// A null map fails here too, with a NullPointerException from isEmpty, so a schedule
		// always holds at least one entry.
		if(fixingEntries.isEmpty())
			throw new IllegalArgumentException("Must contain at least one schedule entry");
		
		fixingSource_ = fixingSource;
		ccyPair_ = ccyPair;
		// The entries are copied, so a builder that keeps adding after getSchedule() does not
		// change this schedule.
		fixingEntries_ = new TreeMap(fixingEntries);

	}

	public String getFixingSource() {
		return fixingSource_;
	}

	public CcyPairCode getCcyPairCode() {
		return ccyPair_;
	}

    /**
     * gets an iterator to the fixing entry collection contained within this schedule.
     * See also: getNumberOfFixingEntries()
     *
     * @return <code>Iterator</code> to the fixing entry collection
     */
    public Iterator getFixingEntries() {
    	// Entries come back as Map.Entry objects in the map's ascending key order, wrapped so
    	// callers work through the ImmutableIterator rather than the map's own iterator.
    	return new ImmutableIterator(fixingEntries_.entrySet().iterator());
    }

    /**
     * gets number of fixingEntries in the fixingSchedule
     *
     * @return number of fixingEntries in the fixingSchedule
     */
    public int getNumberOfFixingEntries() {
    	return fixingEntries_.size();
    }

    /**
     * gets number of fixingEntries in the fixingSchedule that are fixed
     *
     * @return number of fixingEntries in the fixingSchedule that are fixed
     */
    public int getNumberFixed() {
    	// An entry counts as fixed when its rate differs from FixingEntry.UNFIXED, so this and
    	// getNumberUnfixed always sum to getNumberOfFixingEntries().
    	int fixed = 0;

		Iterator it = fixingEntries_.values().iterator();

		while(it.hasNext()) {
			FixingEntry entry = (FixingEntry) it.next();

	        if(entry.getFixRate() != FixingEntry.UNFIXED)
	        		fixed++;
        }
        return fixed;
    }

    /**
     * gets number of fixingEntries in the fixingSchedule that are unfixed
     *
     * @return number of fixingEntries in the fixingSchedule that are unfixed
     */
    public int getNumberUnfixed() {
    	int unfixed = 0;

		Iterator it = fixingEntries_.values().iterator();

		while(it.hasNext()) {
			FixingEntry entry = (FixingEntry) it.next();

	        if(entry.getFixRate() == FixingEntry.UNFIXED)
	        		unfixed++;
        }
        return unfixed;
    }
    
    //	 ---------------------- equals & hashcode --------------------
    /**
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        // Only the entries feed the hash. This matches equals, because schedules that are equal
        // always have equal entry maps.
        int hashCode = HashCode.INIT_PRIME;
        hashCode = HashCode.hash(hashCode, fixingEntries_);
        return hashCode;
    }

    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object o) {
        if(o == this)
            return true;

        if(!(o instanceof Schedule))
            return false;

        Schedule sch = (Schedule)o;
        
        // Neither field can be null here, since the constructor rejects null for both.
        return 
        	fixingSource_.equals(sch.fixingSource_) &&
        	ccyPair_.equals(sch.ccyPair_) &&
        	fixingEntries_.equals(sch.fixingEntries_);
            
    }

    public String toString() {
    	return ("Fix Source:" + fixingSource_ + " " + ccyPair_.toString() + fixingEntries_.toString());
    } 
}
