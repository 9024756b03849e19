/*
 * Closed set of three acceptance states (Unaccepted, Accepted, Rejected), each a singleton
 * registered in a shared TypeCollection as it is built and looked up through it by integer or
 * name.
 */
package com.renvetro.tcmt.fox.domain.trade;

import com.renvetro.tcmt.fox.util.TypeCollection;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.Collection;

public final class AcceptStatusType extends TypeCollection.AbstractType implements Serializable
{
	private static final long serialVersionUID = 843419417762421266L;
	/**
	 * Declared ahead of the constants so it is initialised before their constructors call add on
	 * it.
	 */
	private static TypeCollection types_ = new TypeCollection(7);

    public static final AcceptStatusType UNACCEPTED  = new AcceptStatusType(0,  "Unaccepted");
    public static final AcceptStatusType ACCEPTED   = new AcceptStatusType(1, "Accepted");
    public static final AcceptStatusType REJECTED   = new AcceptStatusType(2, "Rejected");

    private AcceptStatusType(int value, String name)
    {
        super(value, name);
        types_.add(this);
    }
    
    public static final Collection getTypes()
    {
        return types_.getTypes();
    }
    
    public static AcceptStatusType type(int value)
    {
        return (AcceptStatusType)types_.type(value);
    }

    public static AcceptStatusType type(String stringType) 
    {		
    	return (AcceptStatusType) types_.type(stringType);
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
     * Replaces a deserialized copy with the registered constant found by its string form, so
     * identity comparison stays valid.
     */
    private Object readResolve() throws ObjectStreamException 
    {
        return AcceptStatusType.type(this.toString());
    }
}
