/*
 * A read-only view over another AttributeMap. The getters, asMap, toString, hashCode and equals
 * delegate to the wrapped map, while the setters, remove and clear throw
 * UnsupportedOperationException. Because the wrapped map is held by reference, changes made
 * through it stay visible here. asMap returns whatever the wrapped map returns, so whether that
 * result can be changed depends on the wrapped map.
 */
package com.renvetro.tcmt.fox.util;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;

public class ImmutableAttributeMap implements AttributeMap, Serializable {

	private static final long serialVersionUID = -1577780046466933570L;

	private final AttributeMap attribMap_;

	public ImmutableAttributeMap( AttributeMap attMap )
	{
		// There is no null check, so a null map fails on the first delegated call.
		attribMap_ = attMap;
	}

	public boolean containsAttribute( String attribute ){
		return attribMap_.containsAttribute(attribute);
	}

	public String getString( String attribute ){
		return attribMap_.getString(attribute);
	}

	public AttributeMap getAttributeMap( String attribute ){
		return attribMap_.getAttributeMap(attribute);
	}
	
	public Date getDate( String attribute ){
		return attribMap_.getDate(attribute);
	}

	public boolean getBoolean( String attribute ){
		return attribMap_.getBoolean(attribute);
	}

	public double getDouble( String attribute ){
		return attribMap_.getDouble(attribute);
	}

	public float getFloat( String attribute ){
		return attribMap_.getFloat(attribute);
	}

	public int getInt( String attribute ){
		return attribMap_.getInt(attribute);
	}

	public long getLong( String attribute ){
		return attribMap_.getLong(attribute);
	}

	public short getShort( String attribute ){
		return attribMap_.getShort(attribute);
	}

	public Object getObject( String attribute ){
		return attribMap_.getObject(attribute);
	}

	public void setBoolean( String attribute, boolean value ){
		throw new UnsupportedOperationException();
	}

	public void setDouble( String attribute, double value ){
		throw new UnsupportedOperationException();
	}

	public void setFloat( String attribute, float value ){
		throw new UnsupportedOperationException();
	}

	public void setInt( String attribute, int value ){
		throw new UnsupportedOperationException();
	}

	public void setLong( String attribute, long value ){
		throw new UnsupportedOperationException();
	}

	public void setShort( String attribute, short value ){
		throw new UnsupportedOperationException();
	}

	public void setObject( String attribute, Object value ){
		throw new UnsupportedOperationException();
	}

	public void remove( String attribute ){
		throw new UnsupportedOperationException();
	}

	public void clear(){
		throw new UnsupportedOperationException();
	}
	
	public Map asMap(){
		return attribMap_.asMap();
	}

	public String toString(){
		return attribMap_.toString();
	}
	
	/**
	 * Uses the wrapped map's hash, so a view hashes the same as the map it wraps.
	 */
	public int hashCode(){
		return attribMap_.hashCode();
	}
	
	public boolean equals(Object o)
	{
		if(o==this)
			return true;

		// Apart from identity, the result comes from the wrapped map's equals applied to o itself,
		// not to o's wrapped map. For two views, the result therefore depends on how that equals
		// handles this class.
		return attribMap_.equals(o);
	}
}
