package com.renvetro.tcmt.fox.domain.trade;

import com.renvetro.tcmt.fox.util.TypeCollection;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.Collection;

public final class DealtViaType extends TypeCollection.AbstractType implements Serializable {

	private static final long serialVersionUID = -2676708089257398261L;

	/**
	 * Must precede the constants, which register themselves here while the class initialises.
	 */
	private static TypeCollection types_ = new TypeCollection(5);
	
	/**
	 * Ids start at 1, and no constant uses id 0.
	 */
	public final static DealtViaType REUTERS = new DealtViaType(1,"Reuters");
	public final static DealtViaType PHONE = new DealtViaType(2,"Phone");
	public final static DealtViaType OTHER = new DealtViaType(3,"Other");
	public final static DealtViaType OPTIONSONLINE = new DealtViaType(4,"OptionsOnline");
	
	private DealtViaType(int value, String name) {
		super(value, name);
		types_.add(this);
	}
	
	public final static Collection getTypes() {
		return types_.getTypes();
	}
	
	public static DealtViaType type(final int value) {
		return (DealtViaType) types_.type(value);
	}

	public static DealtViaType type(final String stringType) {
	  return (DealtViaType) types_.type(stringType);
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
	  return type(toString());
	}

}
