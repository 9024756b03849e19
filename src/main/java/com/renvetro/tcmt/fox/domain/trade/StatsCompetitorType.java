package com.renvetro.tcmt.fox.domain.trade;

import com.renvetro.tcmt.fox.util.TypeCollection;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.Collection;

/**
 * Enumerated Type that represents the number of competitors known at the
 * time a deal was traded. Smart enough to know each key type exists only once
 * for each type object (use this class name to access the types) and that they
 * are serializable.
 * 
 */

public final class StatsCompetitorType extends TypeCollection.AbstractType implements Serializable {

	private static final long serialVersionUID = 3023521431366079808L;
	/**
	 * Declared before the constants because static fields initialise in textual order and each
	 * constructor calls types_.add, so placed below them it would still be null.
	 */
	private static TypeCollection types_ = new TypeCollection(7);

	public static final StatsCompetitorType ZERO = new StatsCompetitorType(0,
			"Zero");

	public static final StatsCompetitorType ONEORTWO = new StatsCompetitorType(1,
			"OneOrTwo");

	public static final StatsCompetitorType THREEORMORE = new StatsCompetitorType(
			2, "ThreeOrMore");

	public static final StatsCompetitorType UNKNOWN = new StatsCompetitorType(3,
			"Unknown");

	/**
	 * Private, so the four constants below are the only instances.
	 */
	private StatsCompetitorType(int value, String name) {
		super(value, name);
		types_.add(this);
	}

	public final static Collection getTypes() {
		return types_.getTypes();
	}

	public static StatsCompetitorType type(int value) {
		return (StatsCompetitorType) types_.type(value);
	}

	public static StatsCompetitorType type(String type) {
		return (StatsCompetitorType) types_.type(type);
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
		// Resolves through the string lookup, so renaming a constant's name string stops older
		// serialized instances from resolving.
		return type(toString());
	}
}
