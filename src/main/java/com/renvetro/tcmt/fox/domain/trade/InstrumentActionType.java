package com.renvetro.tcmt.fox.domain.trade;

import com.renvetro.tcmt.fox.util.TypeCollection;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.Collection;

/**
 * InstrumentActionType enum.
 */
public final class InstrumentActionType extends TypeCollection.AbstractType
		implements Serializable
{
	private static final long serialVersionUID = 7010302481170217330L;

	/**
	 * Must stay declared above the constants: static fields initialise in source order, and each
	 * constructor adds itself to types_, which would still be null otherwise.
	 */
	private static TypeCollection types_ = new TypeCollection(7);
	/**
	 * Registered values run 0 to 3.
	 */
	public static final InstrumentActionType EXERCISE = new InstrumentActionType(
			0, "Exercise");
	public static final InstrumentActionType EXPIRE = new InstrumentActionType(
			1, "Expire");
	public static final InstrumentActionType KNOCKIN = new InstrumentActionType(
			2, "KnockIn");
	public static final InstrumentActionType KNOCKOUT = new InstrumentActionType(
			3, "KnockOut");

	private InstrumentActionType(final int value, final String name)
	{
		super(value, name);
		types_.add(this);
	}

	/**
	 * @return list of InstrumentActionType
	 */
	public static final Collection getTypes()
	{
		return types_.getTypes();
	}

	/**
	 * Gets the InstrumentActionType instance associated with the given int
	 * value.
	 */
	public static InstrumentActionType type(final int value)
	{
		return (InstrumentActionType) types_.type(value);
	}

	/**
	 * Gets the InstrumentActionType instance associated with the given String
	 * name.
	 */
	public static InstrumentActionType type(final String name)
	{
		return (InstrumentActionType) types_.type(name);
	}

	/**
	 * Returns true if a InstrumentActionType associated with the given int value
	 * exists.
	 */
	public static boolean containsType(final int intType)
	{
		return types_.containsType(intType);
	}

	/**
	 * Returns true if a InstrumentActionType associated with the given String
	 * value exists.
	 */
	public static boolean containsType(final String stringType)
	{
		return types_.containsType(stringType);
	}

	/**
	 * Custom serialization support that ensures that any serialized instances of
	 * this type always are resolved on read to the correct global instance.
	 */
	private Object readResolve() throws ObjectStreamException
	{
		// Replaces a deserialized copy with the registered instance found by its string form, so
		// identity comparison against the constants keeps working.
		return type(toString());
	}
}
