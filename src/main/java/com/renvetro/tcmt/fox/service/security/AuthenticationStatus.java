package com.renvetro.tcmt.fox.service.security;

import com.renvetro.tcmt.fox.util.TypeCollection;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.Collection;

/**
 * @typesafeenum Enumerated type used to define various login statuses.
 * 
 */
public class AuthenticationStatus extends TypeCollection.AbstractType implements Serializable
{
	/**
	 * Must stay above the constants. Static fields initialise in text order, and each constructor
	 * adds itself to types_, so moving this below them would leave types_ null during
	 * construction.
	 */
	private static TypeCollection types_ = new TypeCollection (7);
    public static final AuthenticationStatus NOT_AUTHENTICATED = 
        new AuthenticationStatus(0, "Not Authenticated");
    public static final AuthenticationStatus AUTHENTICATED =
        new AuthenticationStatus(1, "Authenticated");
    public static final AuthenticationStatus INVALID =
        new AuthenticationStatus(2, "Invalid username/password; Access denied");
    public static final AuthenticationStatus USER_LOCKED =
        new AuthenticationStatus(3, "The account has been locked.");
    public static final AuthenticationStatus PASSWORD_EXPIRED =
        new AuthenticationStatus(4, "The password has expired. Contact support.");
    public static final AuthenticationStatus UNEXPECTED_ERROR =
        new AuthenticationStatus(5, "Unexpected error encountered. Contact Support.");

    /**
     * Hide the constructor.
     */
    private AuthenticationStatus (int value, String name)
    {
        super (value, name);
        // Every constant registers itself here. Values and names must therefore be unique across
        // the constants, which currently run from 0 to 5.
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
    public static AuthenticationStatus type (int value)
        throws IllegalArgumentException
    {
        return (AuthenticationStatus)types_.type (value);
    }

    /**
     * Return the type from the string name.
     * @param stringType the type string name.
     */
    public static AuthenticationStatus type (String stringType)
        throws IllegalArgumentException
    {
        return (AuthenticationStatus)types_.type (stringType);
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
        // Swaps a deserialized copy for the registered constant looked up through type(String), so
        // identity checks such as status_ == AUTHENTICATED still hold after serialization.
        return type (this.toString ());
    }
}
