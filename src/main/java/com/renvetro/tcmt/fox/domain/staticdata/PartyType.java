package com.renvetro.tcmt.fox.domain.staticdata;

import com.renvetro.tcmt.fox.util.TypeCollection;

import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * Enumerated Type of a party, given as the type attribute of a party key element.
 */
public final class PartyType extends TypeCollection.AbstractType implements Serializable {

	/**
	 * Must stay declared above the constants. Their constructors register into types_, which would
	 * still be null if it were initialised after them.
	 */
	private static TypeCollection types_ = new TypeCollection(1);

	public final static PartyType COUNTERPARTY = new PartyType(1,"Counterparty");

	private PartyType(int value, String name) {
		super(value, name);
		types_.add(this);
	}

	public static PartyType type(final String partyType) {
	  return (PartyType) types_.type(partyType);
	}

	public static boolean containsType(final String stringType) {
	  return types_.containsType(stringType);
	}

	/**
	 * Makes sure that a deserialized object of this type shares the same space
	 * as one defined in this class.
	 * 
	 * @return an object to use in place of the deserialized one
	 */
	private Object readResolve() throws ObjectStreamException {
	  // Returns the registered instance found by this type's string form, so identity comparisons
	  // still hold after deserialization.
	  return type(toString());
	}

}
