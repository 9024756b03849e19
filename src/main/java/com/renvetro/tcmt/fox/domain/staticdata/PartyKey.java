/*
 * An immutable key for a party. Two keys are equal when their names are equal and their types are
 * the same PartyType instance.
 */
package com.renvetro.tcmt.fox.domain.staticdata;

import com.renvetro.tcmt.fox.util.HashCode;

import java.io.Serializable;

/**
 * Identifies a party by its name and type.
 */
public final class PartyKey implements Serializable
{
    private final String name_;
    private final PartyType type_;

    public PartyKey(String name, PartyType type)
    {
        name_ = name;
        type_ = type;
    }

    public String getName()
    {
        return name_;
    }

    public PartyType getType()
    {
        return type_;
    }

    public boolean equals(Object o)
    {
        if (o == this)
        {
            return true;
        }
        if (!(o instanceof PartyKey))
        {
            return false;
        }
        PartyKey key = (PartyKey) o;
        // Types are compared by reference, which relies on PartyType resolving deserialized values
        // to its constants. name_ must not be null, or this call throws NullPointerException.
        return name_.equals(key.name_) && type_ == key.type_;
    }

    public int hashCode()
    {
        // Hashes the name, then the type, through HashCode, which uses the same fields as equals.
        return HashCode.hash(HashCode.hash(HashCode.INIT_PRIME, name_), type_);
    }

    public String toString()
    {
        return type_ + ":" + name_;
    }
}
