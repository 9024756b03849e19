/*
 * A closed set of three document types, each built once and registered in a shared TypeCollection
 * as it is constructed. Lookups by number or by name hand back those same instances.
 */
package com.renvetro.tcmt.fox.domain.trade;

import com.renvetro.tcmt.fox.util.TypeCollection;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.Collection;

public final class ExoticDocType extends TypeCollection.AbstractType implements Serializable {
	private static final long serialVersionUID = 3866058417216131574L;

    /**
     * Must be declared before the constants. Static fields initialise in order, and each
     * constructor adds itself here, so the collection has to exist first.
     */
    private static TypeCollection types_ = new TypeCollection(5);

    public static final ExoticDocType STANDARD = new ExoticDocType(0, "Standard");
    public static final ExoticDocType CITI = new ExoticDocType(1, "Citi");
    public static final ExoticDocType COUNTERPARTY = new ExoticDocType(2, "Counterparty");
    
    private ExoticDocType(int value, String name) {
    	super(value, name);
    	types_.add(this);
    }

    public static final Collection getTypes() {
        return types_.getTypes();
    }

    public static ExoticDocType type(int value) {
        return (ExoticDocType)types_.type(value);
    }

    public static ExoticDocType type(String stringType) {
        return (ExoticDocType)types_.type(stringType);
    }

    public static boolean containsType(int intType) {
        return types_.containsType(intType);
    }

    public static boolean containsType(String stringType) {
        return types_.containsType(stringType);
    }

    /**
     * Replaces a deserialized copy with the registered constant found through its string form, so
     * each type stays a single instance.
     */
    private Object readResolve() throws ObjectStreamException {
        return type(toString());
    }

}
