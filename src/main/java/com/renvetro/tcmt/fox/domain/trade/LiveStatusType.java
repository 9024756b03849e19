package com.renvetro.tcmt.fox.domain.trade;

import com.renvetro.tcmt.fox.util.TypeCollection;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.Collection;

/**
 * LiveStatusType enum.
 */
public final class LiveStatusType extends TypeCollection.AbstractType
		implements Serializable
{
	private static final long serialVersionUID = 7689557383581315073L;

	/**
	 * Must stay declared above the constants: static fields initialise in source order, and each
	 * constructor registers itself in types_, which would still be null otherwise.
	 */
	private static TypeCollection types_ = new TypeCollection(5);
	/**
	 * Registered values run 0 to 2.
	 */
	public static final LiveStatusType OPEN = new LiveStatusType(0, "Open");
	public static final LiveStatusType CLOSED = new LiveStatusType(1, "Closed");
	public static final LiveStatusType MISSED = new LiveStatusType(2, "Missed");

	private LiveStatusType(final int value, final String name)
	{
		super(value, name);
		types_.add(this);
	}

	/**
	 * @return list of LiveStatusType instance associated with the cached types
	 */
	public static final Collection getTypes()
	{
		return types_.getTypes();
	}

	/**
	 * Gets the LiveStatusType instance associated with the given int value.
	 */
	public static LiveStatusType type(final int value)
	{
		return (LiveStatusType) types_.type(value);
	}

	/**
	 * Gets the LiveStatusType instance associated with the given String value.
	 */
	public static LiveStatusType type(final String liveType)
	{
		return (LiveStatusType) types_.type(liveType);
	}

	/**
	 * Returns true if a LiveStatusType instance associated with the given int
	 * value exists.
	 */
	public static boolean containsType(final int intType)
	{
		return types_.containsType(intType);
	}

	/**
	 * Returns true if a LiveStatusType instance associated with the given String
	 * type exists.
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
		// identity comparison against OPEN, CLOSED and MISSED still holds.
		return type(toString());
	}
}
