package com.renvetro.tcmt.fox.domain.trade;

import com.renvetro.tcmt.fox.util.TypeCollection;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.Collection;

/**
 * Enumerated Type that represents speed at which a quote is given. Smart enough
 * to know each key type exists only once for each type object (use this class
 * name to access the types) and that they are serializable.
 * 
 */
public final class StatsQuoteSpeedType extends TypeCollection.AbstractType implements
		Serializable {

	private static final long serialVersionUID = -5417675742318317853L;
	/**
	 * Initialised before the constants below, since each constructor adds itself here. Reordering
	 * would leave it null.
	 */
	private static TypeCollection types_ = new TypeCollection(7);

	public static final StatsQuoteSpeedType SLOW = new StatsQuoteSpeedType(0,
			"Slow");

	public static final StatsQuoteSpeedType SATISFACTORY = new StatsQuoteSpeedType(
			1, "Satisfactory");

	public static final StatsQuoteSpeedType FAST = new StatsQuoteSpeedType(2,
			"Fast");

	private StatsQuoteSpeedType(int value, String name) {
		super(value, name);
		types_.add(this);
	}

	public final static Collection getTypes() {
		return types_.getTypes();
	}

	public static StatsQuoteSpeedType type(int value) {
		// The cast cannot fail for a found type, as only this class's constructor adds to types_.
		return (StatsQuoteSpeedType) types_.type(value);
	}

	public static StatsQuoteSpeedType type(String type) {
		return (StatsQuoteSpeedType) types_.type(type);
	}

	public static boolean containsType(int intType) {
		return types_.containsType(intType);
	}

	public static boolean containsType(String stringType) {
		return types_.containsType(stringType);
	}

	/**
	 * Used to resolve serialized instances into those contained within this
	 * class instead of returning a copy.
	 */
	private Object readResolve() throws ObjectStreamException {
		// Resolution uses the name string, not the int value, so name strings must stay unchanged
		// for older serialized data to resolve.
		return type(toString());
	}
}
