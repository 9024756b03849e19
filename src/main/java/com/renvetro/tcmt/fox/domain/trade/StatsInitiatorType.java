/*
 * Gives a fixed set of deal-initiator constants. Each private constructor registers its instance
 * in the shared static registry, and the static lookups by integer value or name all query that
 * registry. readResolve maps a deserialized copy back to the registered constant, keeping one
 * instance per value.
 */
package com.renvetro.tcmt.fox.domain.trade;

import com.renvetro.tcmt.fox.util.TypeCollection;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.Collection;

/**
 * Enumerated Type that represents which party initiated a deal.
 * 
 */

public final class StatsInitiatorType extends TypeCollection.AbstractType implements
		Serializable {

	private static final long serialVersionUID = 2837533034381907302L;
	/**
	 * Must stay above the constants: static fields initialize in textual order, so moving it below
	 * would leave it null when the constructors call add.
	 */
	private static TypeCollection types_ = new TypeCollection(7);

	public static final StatsInitiatorType CITI = new StatsInitiatorType(0,
			"Citi");

	public static final StatsInitiatorType CUSTOMER = new StatsInitiatorType(1,
			"Customer");

	public static final StatsInitiatorType OTHER = new StatsInitiatorType(2,
			"Other");

	private StatsInitiatorType(int value, String name) {
		super(value, name);
		types_.add(this);
	}

	public final static Collection getTypes() {
		return types_.getTypes();
	}

	public static StatsInitiatorType type(int value) {
		return (StatsInitiatorType) types_.type(value);
	}

	public static StatsInitiatorType type(String type) {
		return (StatsInitiatorType) types_.type(type);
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
		return type(toString());
	}
}
