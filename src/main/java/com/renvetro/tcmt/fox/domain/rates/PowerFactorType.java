package com.renvetro.tcmt.fox.domain.rates;

import com.renvetro.tcmt.fox.util.TypeCollection;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.Collection;

/**
 * Enumeration of different power factor type codes.
 */
public final class PowerFactorType extends TypeCollection.AbstractType implements Serializable
{

	/**
     * The long serial version ID.
     */
    private static final long serialVersionUID = 5817827267820503750L;
    
    /**
     * A static collection of power factor types.
     */
    private static TypeCollection types_ = new TypeCollection(19);
    
    /**
     * Power factor type WeekEnd Wighting.
     */
    public static final PowerFactorType WE_WEIGHTING = new PowerFactorType(1, "weekend.weighting");

    /**
     * Power factor type Holiday Weighting.
     */
    public static final PowerFactorType HOL_WEIGHTING = new PowerFactorType(2, "holiday.weighting");
    
    /**
     * Power factor type valid from.
     */
    public static final PowerFactorType VALID_FROM = new PowerFactorType(3, "validtime.from");

    /**
     * Power factor type valid to.
     */
    public static final PowerFactorType VALID_TO = new PowerFactorType(4, "validtime.to");

    /**
     * Power factor type Spot Range Up.
     */
    public static final PowerFactorType SPOT_RANGE_UP = new PowerFactorType(5, "spotrange.up");

    /**
     * Power factor type Spot Range Down.
     */
    public static final PowerFactorType SPOT_RANGE_DOWN = new PowerFactorType(6, "spotrange.down");
    
    /**
     * The ID and name must differ from every other constant's, since lookups go by either one.
     */
    public static final PowerFactorType ACTIVE =  new PowerFactorType(7, "active");
    
    public static final PowerFactorType DEFAULT_SPREAD =  new PowerFactorType(8, "spread.tenor.default");

    /**
     * Unlike the other names, this one ends with a dot, and DEFAULT_SPREAD's name begins with it,
     * so a prefix match on this name also matches the default.
     */
    public static final PowerFactorType PREFIX_SPREAD =  new PowerFactorType(9, "spread.tenor.");

    public static final PowerFactorType SPREAD_TYPE =  new PowerFactorType(10, "spread.type");

    public static final PowerFactorType DEFAULT_USD_DEALABLE_AMT =  new PowerFactorType(11, "USDdealable.tenor.default");

    /**
     * Ends with a dot like PREFIX_SPREAD, and DEFAULT_USD_DEALABLE_AMT's name begins with it.
     */
    public static final PowerFactorType PREFIX_USD_DEALABLE_AMT =  new PowerFactorType(12, "USDdealable.tenor.");
    

    /**
     * Creates and adds a new powerFactorType type to the set of predefined types.
     * 
     * @param value the ID representing the powerFactorType type.
     * @param name the name of the powerFactorType type.
     */
    private PowerFactorType(int value, String name)
    {
        super(value, name);
        // Static fields initialise in textual order, so types_ must stay declared above every
        // constant. If it were moved below them, this line would run while it is still null and
        // class loading would fail.
        types_.add(this);
    }

    /**
     * Gets all predefined powerFactorType types.
     * 
     * @return a collection of all powerFactorType types.
     */
    public static final Collection getTypes() {
        return types_.getTypes();
    }

    /**
     * Returns a predefined powerFactorType type with corresponding to the given value.
     * 
     * @param value the ID representing the powerFactorType type.
     * @return a predefined powerFactorType type corresponding to the given ID.
     * @throws IllegalArgumentException if value is not a predefined type.
     */
    public static PowerFactorType type(int value) throws IllegalArgumentException {
        // The cast cannot fail because types_ is private and only this constructor adds to it, so
        // it holds nothing but PowerFactorType instances.
        return (PowerFactorType)types_.type(value);
    }

    /**
     * Returns a predefined powerFactorType type with an ID corresponding to the given string.
     * 
     * @param name the name of the powerFactorType type.
     * @return a predefined powerFactorType type corresponding to the given name.
     * @throws IllegalArgumentException if name is not a predefined type.
     */
    public static PowerFactorType type(String name) throws IllegalArgumentException {
        return (PowerFactorType)types_.type(name);
    }
    
    /**
     * Checks if the given integer value is predefined within the collection of power factor types.
     * @return <CODE>true</CODE> if predefined and <CODE>false</CODE> otherwise.
     */
    public static boolean containsType(int intType)
    {
    	return types_.containsType(intType);
    }

    /**
     * Checks if the given string value is predefined within the collection of power factor types.
     * @return <CODE>true</CODE> if predefined and <CODE>false</CODE> otherwise.
     */
    public static boolean containsType(String stringType)
    {
    	return types_.containsType(stringType);
    }

    /**
     * Allows reinterning the de-serialized object into the Intern map.
     * 
     * @return the predefined type.
     */
    private Object readResolve() throws ObjectStreamException
    {
        // Swaps a deserialised copy for the registered instance so that == comparisons against the
        // constants still hold. This relies on toString() giving the registered name; any other
        // string makes the lookup throw.
        return type(toString());
    }  
}
