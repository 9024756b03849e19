/*
 * Keeps each registered type in two maps, one keyed by its name and one by its integer value, so
 * either key finds the same instance. add writes both maps; the type lookups throw
 * IllegalArgumentException when a key is absent, while containsType only reports presence.
 */
package com.renvetro.tcmt.fox.util;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Registry of types, looked up either by their name or by their integer value.
 */
public final class TypeCollection {
	private final Map strTypes_;
	private final Map intTypes_;

	public static abstract class AbstractType implements Serializable {
		private final int value_;
		private final String name_;

		protected AbstractType(final int value, final String name) {
			value_ = value;
			name_ = name;
		}
		
		public final String toString() {
			return name_;
		}
		
		public final int getValue() {
			return value_;
		}
	}
	
	public TypeCollection() {
		strTypes_ = new HashMap();
		intTypes_ = new HashMap();
	}
	
	public TypeCollection(final int initialSize) {
		strTypes_ = new HashMap(initialSize);
		intTypes_ = new HashMap(initialSize);
	}
	
	/**
	 * A later type with an equal name or value replaces the earlier one in that map only, so
	 * adding (1,"A") then (1,"B") leaves "A" found by name but 1 mapping to "B".
	 */
	public void add(final TypeCollection.AbstractType type) {
		strTypes_.put(type.toString(), type);
		intTypes_.put(new Integer(type.getValue()), type);
	}
	
	public Collection getTypes() {
		return Collections.unmodifiableCollection(strTypes_.values());
	}
	
	public TypeCollection.AbstractType type(int intType) {
		final AbstractType type = (AbstractType) intTypes_.get(new Integer(intType));
		if(type == null) {
			throw new IllegalArgumentException("No type exists with typeid of " + intType);
		}
		return type;
	}
	
	public TypeCollection.AbstractType type(final String stringType) {
		// Null is rejected here because HashMap would accept it as a key and simply report it
		// absent.
		if(stringType == null) throw new NullPointerException();
		final AbstractType type = (AbstractType) strTypes_.get(stringType);
		if(type == null) {
			throw new IllegalArgumentException("No type exists with a typeid of " + stringType);
		}
		return type;
	}
	
	public boolean containsType(final int intType) {
		return !(intTypes_.get(new Integer(intType)) == null);
	}
	
	public boolean containsType(final String stringType) {
		if(stringType == null) throw new NullPointerException();
		return !(strTypes_.get(stringType) == null);
	}
}
