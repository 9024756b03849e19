package com.renvetro.tcmt.fox.domain.trade;

import com.renvetro.tcmt.fox.util.TypeCollection;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.Collection;

public final class BehaviourContextType extends TypeCollection.AbstractType implements Serializable {

	private static final long serialVersionUID = -7234920678219655802L;
	
	/**
	 * Declared above the constants so it already exists when each constructor registers itself.
	 */
	private static TypeCollection types_ = new TypeCollection(5);
	
	/**
	 * Ids start at 1, and no constant uses 0.
	 */
	public final static BehaviourContextType VALUE_DATE = new BehaviourContextType(1,"ValueDate");
	public final static BehaviourContextType SPOT_RATE = new BehaviourContextType(2,"SpotRate");
	/**
	 * The string registered for a type is the name passed here, not the field name. String lookups
	 * must use "CompoundPremiumValueDate" and "Straddle".
	 */
	public final static BehaviourContextType COMPOUND_PREM_VALUE_DATE = new BehaviourContextType(3,"CompoundPremiumValueDate");
	public final static BehaviourContextType DAY_COUNT = new BehaviourContextType(4,"DayCount");
	public final static BehaviourContextType STRADDLE_ATTRIBUTES = new BehaviourContextType(5, "Straddle");
	
	private BehaviourContextType(final int value,final String name) {
		super(value,name);
		types_.add(this);
	}
	
	public final static Collection getTypes() {
		return types_.getTypes();
	}

	
	/**
	 *
	 * @param value
	 *            the int representation of the type.
	 * @return the type registered for the given value
	 */
	public static BehaviourContextType type(int value) {
		return (BehaviourContextType) types_.type(value);
	}

	public static BehaviourContextType type(String type) {
	  return (BehaviourContextType) types_.type(type);
	}
	
	public static boolean containsType(final int intType) {
	  return types_.containsType(intType);
	}
	  
	public static boolean containsType(final String stringType) {
	  return types_.containsType(stringType);
	}
	
	/**
	 * Makes sure that a deserialized object of this type shares the same space
	 * as one defined in this class (handles the case where the ordinal
	 * shifts between variations of this class).
	 *
	 * @return an object to use in place of the deserialized one
	 */
	private Object readResolve() throws ObjectStreamException {
	  return type(toString()); // override originally serialized instance with new one.
	}

}
