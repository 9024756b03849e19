/*
 * Closed set of three authorisation states (Unauthorised, Authorised, Denied), each a singleton
 * registered in a shared TypeCollection when built. Lookups by integer or name and the full list
 * go through that collection.
 */
package com.renvetro.tcmt.fox.domain.trade;

import com.renvetro.tcmt.fox.util.TypeCollection;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.Collection;

public final class AuthorisedStatusType extends TypeCollection.AbstractType implements Serializable
{
	private static final long serialVersionUID = -1304728526911776647L;
	/**
	 * Must come before the constants in the source, because static initialisation runs top to
	 * bottom and each constructor adds to it.
	 */
	private static TypeCollection types_ = new TypeCollection(7);
    
    public static final AuthorisedStatusType UNAUTHORISED  = new AuthorisedStatusType(0, "Unauthorised");
    public static final AuthorisedStatusType AUTHORISED   = new AuthorisedStatusType(1, "Authorised");
    public static final AuthorisedStatusType DENIED   = new AuthorisedStatusType(2, "Denied");

    private AuthorisedStatusType(int value, String name)
    {
        super(value, name);
        types_.add(this);
    }
    public static final Collection getTypes()
    {
        return types_.getTypes();
    }

    public static AuthorisedStatusType type(int value)
    {
        return (AuthorisedStatusType)types_.type(value);
    }

    public static AuthorisedStatusType type(String stringType) 
    {		
    	return (AuthorisedStatusType) types_.type(stringType);
    }
    
    public static boolean containsType(int intType)
    {
        return types_.containsType(intType);
    }

    public static boolean containsType(String stringType)
    {
        return types_.containsType(stringType);
    }

    /**
     * Resolves a deserialized copy to the registered constant with the same string form, so ==
     * checks on authorisation status keep working.
     */
    private Object readResolve() throws ObjectStreamException 
    {
        return AuthorisedStatusType.type(this.toString());
    }

}
