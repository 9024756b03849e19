/*
 * Attribute map for behaviour context values whose string setter accepts only names registered in
 * BehaviourContextType and throws IllegalArgumentException for any other name.
 */
package com.renvetro.tcmt.fox.domain.trade;

import com.renvetro.tcmt.fox.util.StdAttributeMap;

import java.io.Serializable;

public final class BehaviourContext extends StdAttributeMap implements Serializable {

private static final long serialVersionUID = -279106105893349402L;

	public void setObject(final String attribute, final Object value){
		
		if(!BehaviourContextType.containsType(attribute))
			throw new IllegalArgumentException("Unrecognized attribute name: " + attribute);
		
		super.setObject(attribute, value);
	}
	
	/**
	 * Takes the key from attribute.toString() and skips the registry check that the string
	 * overload performs.
	 */
	public void setObject(BehaviourContextType attribute, Object value) {
		super.setObject(attribute.toString(), value);
	}
	
	public Object getObject(BehaviourContextType attribute) {
		return super.getObject(attribute.toString());
	}

	public boolean equals(final Object o) {
		if(o == this) return true;
		if(!(o instanceof BehaviourContext)) return false;
		// The superclass comparison is reached only when the other object is also a
		// BehaviourContext.
		return super.equals(o);
	}
	
}
