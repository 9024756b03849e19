package com.renvetro.tcmt.fox.domain.trade;

import com.renvetro.tcmt.fox.util.TypeCollection;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.Collection;

/**
 * OffsetingTradeType enum.
 */
public final class OffsetingTradeType extends TypeCollection.AbstractType implements Serializable
{
	private static final long serialVersionUID = 7010302481170217380L;

	/**
	 * Must stay declared above the constants: static fields initialise in source order, and each
	 * constructor registers itself in types_, which would otherwise still be null.
	 */
	private static TypeCollection types_ = new TypeCollection(5);
	/**
	 * Values start at 1, so nothing is registered under 0; the names are upper-case, unlike the
	 * mixed-case names of the other types here.
	 */
	public static final OffsetingTradeType FIXING = new OffsetingTradeType(1, "FIXING");
	public static final OffsetingTradeType FIXED = new OffsetingTradeType(2, "FIXED");
	public static final OffsetingTradeType LIQUIDATING = new OffsetingTradeType(3, "LIQUIDATING");
	public static final OffsetingTradeType LIQUIDATED = new OffsetingTradeType(4, "LIQUIDATED");

	private OffsetingTradeType(final int value, final String name)
	{
		super(value, name);
		types_.add(this);
	}

	/**
	 * @return list of OffsetingTradeType
	 */
	public static final Collection getTypes()
	{
		return types_.getTypes();
	}

	/**
	 * Gets the OffsetingTradeType instance associated with the given int value.
	 */
	public static OffsetingTradeType type(final int value)
	{
		return (OffsetingTradeType) types_.type(value);
	}

	/**
	 * Gets the OffsetingTradeType instance associated with the given String
	 * value.
	 */
	public static OffsetingTradeType type(final String name)
	{
		return (OffsetingTradeType) types_.type(name);
	}

	/**
	 * Returns true if a OffsetingTradeType associated with the given int value
	 * exists.
	 */
	public static boolean containsType(final int intType)
	{
		return types_.containsType(intType);
	}

	/**
	 * Returns true if a OffsetingTradeType associated with the given String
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
