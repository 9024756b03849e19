package com.renvetro.tcmt.fox.service.security;

import com.renvetro.tcmt.fox.util.TypeCollection;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.Collection;

/**
 * Represents the status of a password change.
 * 
 */
public class PasswordChangeStatus extends TypeCollection.AbstractType implements Serializable
{
	/**
	 * Must stay above the constants. Each constructor adds itself to types_, and static fields
	 * initialise in text order, so types_ must already exist.
	 */
	private static TypeCollection types_ = new TypeCollection (7);
    /**
     * Values run from 0 to 10 with no gaps. A new constant needs an unused value and name, because
     * both are lookup keys in types_.
     */
    public static final PasswordChangeStatus PASSWORD_CHANGED = 
        new PasswordChangeStatus(0, "Changed");
    public static final PasswordChangeStatus PASSWORD_TOO_SHORT = 
        new PasswordChangeStatus(1, "Password is too short.");
    public static final PasswordChangeStatus PASSWORD_TOO_LONG = 
        new PasswordChangeStatus(2, "Password is too long.");
    public static final PasswordChangeStatus PASSWORD_EXPIRED =
        new PasswordChangeStatus(3, "The password has expired.");
    public static final PasswordChangeStatus PASSWORD_AS_USER =
        new PasswordChangeStatus(4, "Password is the same as User Id.");
    public static final PasswordChangeStatus PASSWORD_REPETITIVE =
        new PasswordChangeStatus(5, "Password contains more than two consecutive,identical characters");
    public static final PasswordChangeStatus PASSWORD_REUSED =
            new PasswordChangeStatus(6, "Password cannot be reused.");
    public static final PasswordChangeStatus PASSWORD_INVALID_CHARACTERS = 
        new PasswordChangeStatus(7, "Password should not contain all numbers,all special characters, or all alphabetic characters");
    public static final PasswordChangeStatus PASSWORD_NOT_CHANGED =
        new PasswordChangeStatus(8, "The password has not been changed");
    	public static final PasswordChangeStatus INVALID_PASSWORD =
        new PasswordChangeStatus(9, "Invalid logon supplied, unable to change password.");
    public static final PasswordChangeStatus UNEXPECTED_ERROR =
        new PasswordChangeStatus(10, "Unextected error.");
	
	/**
     * Hide the constructor.
     */
    private PasswordChangeStatus (int value, String name)
    {
        super (value, name);
        // Registration makes the constant reachable through type(int), type(String), containsType
        // and getTypes.
        types_.add (this);
    }

    /**
     * Get the list of types.
     * @return the types
     */
    public static final Collection getTypes ()
    {
        return types_.getTypes ();
    }

    /**
     * Return the type from the integer value.
     * @param value the type integer value.
     */
    public static PasswordChangeStatus type (int value)
        throws IllegalArgumentException
    {
    	return (PasswordChangeStatus)types_.type (value);
    }

    /**
     * Return the type from the string name.
     * @param stringType the type string name.
     */
    public static PasswordChangeStatus type (String stringType)
        throws IllegalArgumentException
    {
    	return (PasswordChangeStatus)types_.type (stringType);
    }

    /**
     * Return true if the type exists.
     * @param intType the integer value.
     */
    public static boolean containsType (int intType)
    {
        return types_.containsType (intType);
    }

    /**
     * Return true if the type exists.
     * @param stringType the string value.
     */
    public static boolean containsType (String stringType)
    {
        return types_.containsType (stringType);
    }

    /**
     * Ensure that the object deserialized is this object.
     * @return this object.
     * @throw ObjectStreamException
     */
    private Object readResolve () throws ObjectStreamException
    {
        // Swaps a deserialized copy for the registered constant, which keeps == comparisons
        // against these constants valid across serialization.
        return type (this.toString ());
    }
}
