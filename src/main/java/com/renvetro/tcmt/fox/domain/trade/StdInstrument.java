package com.renvetro.tcmt.fox.domain.trade;

import com.renvetro.tcmt.fox.util.DateUtil;
import com.renvetro.tcmt.fox.util.StdAttributeMap;

import java.util.Date;

/**
 * <p>
 * Standard implementation of <code>Instrument</code>, backed by an attribute
 * map.
 * <p>
 * <code>Date</code> values stored in this class must have no time component
 * and are copied on the way in and out.
 * </p>
 * 
 */
final class StdInstrument extends StdAttributeMap implements Instrument {

	/**
	 * Constructs an empty <code>Instrument</code>.
	 */
	StdInstrument() {
	}

	/**
	 * Package-private copy constructor for the <code>Instrument</code> class.
	 */
	StdInstrument(Instrument instrument) {
		// Copying is left entirely to StdAttributeMap. The Date cloning in setObject applies only
		// to values set after construction.
		super(instrument);
	}

	public String getEntityTypeName() {
		return ENTITY_NAME;
	}

	/**
	 * Returns a <code>String</code> descriptor for the <code>Instrument</code>.
	 * This is based on the <code>InstrumentCode</code>. If no instrument is
	 * defined, returns the String <code>UNKNOWN</code>.
	 * 
	 * @return A <code>String</code> representation of the <code>Instrument</code>.
	 */
	public String getInstrumentName() {
		String name = getString(InstrumentAttribute.INSTRUMENT_CODE);
		// A missing instrument code yields UNKNOWN, never null.
		return name == null ? UNKNOWN : name;
	}

	/**
	 * Stores the input object against the specified attribute. We treat
	 * <code>Date</code> objects as special in this case because we make sure
	 * that the <code>Dates</code> we store have no time component. If any
	 * <code>Date</code> objects exist that have times attached to them, we throw
	 * an exception. When a <code>Date</code> object is stored in the class, a
	 * clone of the <code>Date</code> object is stored instead so as not to allow
	 * users to change the stored <code>Date</code> object.
	 * 
	 * @param attribute
	 *            The name of the attribute for which the value is stored.
	 * @param value
	 *            The value which is to be stored.
	 */
	@Override
	public void setObject(String attribute, Object value) {
		// Only Date values get special handling. Other values are stored by reference.
		if (value instanceof Date) {
			// The time check comes before the clone, so a Date with a time component is never
			// stored.
			DateUtil.assertNoTime((Date) value);
			// A clone is stored, so later changes to the caller's Date do not reach the stored
			// value.
			value = ((Date) value).clone();
		}
		super.setObject(attribute, value);
	}

	/**
	 * Retrieves a copy of the <code>Date</code> stored against the specified
	 * attribute, or <code>null</code> if none is stored.
	 * 
	 * @param attribute
	 *            The name of the attribute for which the value is stored.
	 */
	public Date getDate(String attribute) {
		// Throws ClassCastException if the attribute holds something other than a Date.
		Date d = (Date) super.getObject(attribute);
		// A copy is returned, so callers cannot change the stored date through it.
		return d == null ? null : (Date) d.clone();
	}

	/**
	 * Overrides the default <code>equals</code> method for <code>Objects</code>
	 * <p>
	 * We simply want to be able to compare two <code>Instrument</code> objects
	 * against one another and see if they are the same.
	 */
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		// Any Instrument can match, not only StdInstrument. The attribute comparison in
		// StdAttributeMap decides the result.
		if (!(o instanceof Instrument)) {
			return false;
		}
		return super.equals(o);
	}

	private static final long serialVersionUID = -8637942154525822727L;
}
