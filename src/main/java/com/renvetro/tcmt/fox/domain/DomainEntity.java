package com.renvetro.tcmt.fox.domain;

import com.renvetro.tcmt.fox.util.AttributeMap;

import java.io.Serializable;

/**
 * All domain entity objects must implement this interface. An attribute map
 * provides a generic way of storing data against a given entity.
 * 
 */
public interface DomainEntity extends AttributeMap, Serializable {

    /**
     * The interface extends Serializable, so every field of an implementation must serialize too.
     */
    public String getEntityTypeName();

}
