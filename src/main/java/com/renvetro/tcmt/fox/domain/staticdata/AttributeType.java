/*
 * Defines a fixed set of attribute types as singleton constants, each registering itself in one
 * shared static collection when constructed; lookups by int value or string then go through that
 * collection.
 */
package com.renvetro.tcmt.fox.domain.staticdata;

import com.renvetro.tcmt.fox.util.TypeCollection;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.Collection;

/**
 * Typesafe enumeration for attribute types.
 */
public final class AttributeType extends TypeCollection.AbstractType implements Serializable {
    final static long serialVersionUID = 6139750228906786498L;

    /**
     * Must stay declared above the constants, since static fields initialize in textual order and
     * the constructors would otherwise call add on null.
     */
    private static TypeCollection types_ = new TypeCollection(7);

    private AttributeType(int value, String name) {
        super(value,name);
        types_.add(this);
    }

    public final static Collection getTypes() {
        return types_.getTypes();
    }

    public static AttributeType type(int value) {
        return (AttributeType) types_.type(value);
    }

    public static AttributeType type(String stringType) {
        return (AttributeType) types_.type(stringType);
    }

    public static boolean containsType(int intType) {
        return types_.containsType(intType);
    }

    public static boolean containsType(String stringType) {
        return types_.containsType(stringType);
    }

    /**
     * Swaps a deserialized copy for the instance that type(toString()) returns from the registry.
     */
    private Object readResolve() throws ObjectStreamException {
        return type(toString());
    }

    public static final AttributeType MANDATORY = new AttributeType(0,"Mandatory");
    public static final AttributeType OPTIONAL = new AttributeType(1, "Optional");
    public static final AttributeType READONLY = new AttributeType(2, "Read Only");

}
