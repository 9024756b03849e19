package com.renvetro.tcmt.fox.domain.trade;

import com.renvetro.tcmt.fox.util.TypeCollection;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.Collection;

/**
 * Enumerated Type that represents type of price provided on a deal. Smart
 * enough to know each key type exists only once for each type object (use this
 * class name to access the types) and that they are serializable.
 * 
 */
public final class StatsPriceType extends TypeCollection.AbstractType implements Serializable {

	private static final long serialVersionUID = 5297657656932414689L;
	/**
	 * Keep this above the constants. Their constructors register through it while the class
	 * initialises, and a null field there would throw.
	 */
	private static TypeCollection types_ = new TypeCollection(7);

	public static final StatsPriceType TWOWAY = new StatsPriceType(0,
			"TwoWay");

	public static final StatsPriceType SIDEPROVIDED = new StatsPriceType(1,
			"SideProvided");

	public static final StatsPriceType ATBESTORDER = new StatsPriceType(2,
			"AtBestOrder");

	public static final StatsPriceType RESTINGORDER = new StatsPriceType(3,
			"RestingOrder");

	/**
	 * Values 0 to 3 are the only ints type(int) can find here, because no other instances are ever
	 * registered.
	 */
	private StatsPriceType(int value, String name) {
		super(value, name);
		types_.add(this);
	}

	public final static Collection getTypes() {
		return types_.getTypes();
	}

	public static StatsPriceType type(int value) {
		return (StatsPriceType) types_.type(value);
	}

	public static StatsPriceType type(String type) {
		return (StatsPriceType) types_.type(type);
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
		// Relies on toString() giving a key the string lookup knows, so the name strings must stay
		// stable across serialized data.
		return type(toString());
	}
}
