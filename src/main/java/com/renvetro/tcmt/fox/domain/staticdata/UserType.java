/*
 * Closed set of user roles, each a singleton with a fixed integer and name, registered in a shared
 * TypeCollection as it is built. Lookups by integer or name, membership tests and the full list
 * all go through that collection. The private constructor stops roles being created elsewhere, and
 * readResolve keeps deserialized values pointing at the registered constants.
 */
package com.renvetro.tcmt.fox.domain.staticdata;

import com.renvetro.tcmt.fox.util.TypeCollection;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.Collection;

public final class UserType extends TypeCollection.AbstractType implements Serializable
{
    /**
     * This must be declared before the constants. Static fields initialise in textual order and
     * each constant's constructor adds itself here, so declaring it later would leave it null and
     * fail with NullPointerException while the class loads.
     */
    private static TypeCollection types_ = new TypeCollection(21);

    /**
     * Integer values run from 0 to 20 with no gaps, one per role, 21 roles in all.
     */
    public static final UserType ADMINISTRATOR = new UserType(0, "Administrator");
    public static final UserType BACKOFFICE = new UserType(1, "BackOffice");
    public static final UserType SALES = new UserType(2, "Sales");
    public static final UserType RESEARCHER = new UserType(3, "Researcher");
    public static final UserType TRADER = new UserType(4, "Trader");
    public static final UserType CONFIDENTIAL=new UserType(5, "Confidential");
    public static final UserType FOMANAGER=new UserType(6, "FOManager");
    public static final UserType TECHSUPPORT=new UserType(7, "TechnologySupport");
    public static final UserType REGIONALADMIN=new UserType(8, "RegionalAdministrator");
    public static final UserType BOMANAGER=new UserType(9, "BackOfficeManager");
    public static final UserType TECHPROCESS=new UserType(10, "TechnologyProcess");
    public static final UserType MIDDLEOFFICE=new UserType(11, "MiddleOffice");
    public static final UserType MOMANAGER=new UserType(12, "MiddleOfficeManager");
    public static final UserType DEALAPI=new UserType(13, "DealAPI");
    public static final UserType PRICINGAPI=new UserType(14, "PricingAPI");
    public static final UserType EVENTAPI=new UserType(15, "EventAPI");
    public static final UserType REVALAPI=new UserType(16, "RevalAPI");
    public static final UserType RATESAPI=new UserType(17, "RatesAPI");
    public static final UserType VOLAPI=new UserType(18, "VolAPI");
    public static final UserType FOXAPI=new UserType(19, "FoxAPI");
    public static final UserType TRADEAPI=new UserType(20, "TradeAPI");

    
    private UserType(int value, String name)
    {
        super(value, name);
        types_.add(this);
    }
    
    public static final Collection getTypes()
    {
        return types_.getTypes();
    }

    public static UserType type(int value)
    {
        return (UserType)types_.type(value);
    }
    
    public static UserType type(String userType)
    {
    	return (UserType)types_.type(userType);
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
     * Swaps a deserialized copy for the object type(String) returns for its string form, so
     * comparing user types with == still works after serialization.
     */
    private Object readResolve() throws ObjectStreamException 
    {
        return UserType.type(this.toString());
    }
}
