package com.renvetro.tcmt.fox.domain.price;

import com.renvetro.tcmt.fox.util.TypeCollection;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.Collection;

/**
 * Denotes the type of valuation being done.  For example, value could be in terms of
 * foreign terms per local base currency, or be expressed in P&L USD terms, etc.
 * <p>
 * 
 */
public final class ValuationType extends TypeCollection.AbstractType implements Serializable
{

    /**
     * Private, so the constants declared at the bottom of this class are the only instances.
     */
    private ValuationType(int value, String name)
    {
        super(value, name);
        // Registers each constant as it is built, which is what makes it reachable through
        // type(int), type(String) and getTypes().
        types_.add(this);
    }

    /**
     * Gets all ValuationTypes currently defined in the system.
     *
     * @return all defined valuation types.
     */
    public static final Collection getTypes()
    {
        return types_.getTypes();
    }


    /**
     * Gets a ValuationType instance corresponding to <tt>typeInt</tt>
     * or throws if not found.
     *
     * @param typeInt the valuation type value.
     * @return the matching <tt>ValuationType</tt> instance or throws
     * <tt>IllegalArgumentException</tt> if <tt>typeInt</tt> is invalid.
     */
    public static ValuationType type(int typeInt)
    {
        return (ValuationType) types_.type(typeInt);
    }


    /**
     * Gets a ValuationType instance corresponding to <tt>typeString</tt>
     * or throws if <tt>typeString</tt> not found.
     *
     * @param typeString a definition for the non-<tt>null</tt> valuation type.
     * @return the matching <tt>ValuationType</tt> instance; never <tt>null</tt>.
     * @throws IllegalArgumentException if <tt>typeString</tt> is not recognized.
     */
    public static ValuationType type(String typeString)
    {
        return (ValuationType) types_.type(typeString);
    }


    /**
     * Determines if a ValuationType instance corresponding to <tt>typeInt</tt>
     * exists or not in the system.
     *
     * @param typeInt the value of the valuation type to search for.
     * @return <tt>true</tt> if the valuation type exists or <tt>false</tt> if not.
     */
    public static boolean containsType (int typeInt)
    {
        return types_.containsType(typeInt) ;
    }


    /**
     * Determines if a ValuationType instance corresponding to <tt>typeString</tt>
     * exists or not in the system.
     *
     * @param typeString the definition of the valuation type to search for.
     * @return <tt>true</tt> if the valuation type exists or <tt>false</tt> if not.
     */
    public static boolean containsType (String typeString)
    {
        return types_.containsType(typeString) ;
    }


    /**
     * Replaces a deserialized object with the registered instance found by its string form, so
     * identity comparisons against the constants still hold after serialization.
     */
    private Object readResolve() throws ObjectStreamException
    {
        return type(toString());
    }


    private static final long serialVersionUID = 8342124087836687297L;
    /**
     * Must stay declared above the constants: static fields initialize in textual order, and the
     * constructor's types_.add would otherwise run against null.
     */
    private static TypeCollection types_ = new TypeCollection(11);
    /**
     * The int and the name are the keys used by type(int) and type(String).
     */
    public static final ValuationType VALUE_BASE_PER_BASE = new ValuationType(1, "BasePerBase");
    public static final ValuationType VALUE_TERM_PER_BASE = new ValuationType(2, "TermPerBase");
    public static final ValuationType VALUE_TERM_PER_TERM = new ValuationType(3, "TermPerTerm");
    public static final ValuationType VALUE_BASE_PER_TERM = new ValuationType(4, "BasePerTerm");
    public static final ValuationType PL_USD = new ValuationType(5, "PLUSD");

}
