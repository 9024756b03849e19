/*
 * Stores named values in a HashMap keyed by String, with typed getters and setters built on
 * getObject and setObject. getObject, containsAttribute and setObject reject null names with
 * NullPointerException. Because setObject turns a null value into a removal, the map never holds
 * null values. Object-typed getters return null for a missing name. Primitive getters go through
 * assertGetObject and throw IllegalStateException instead.
 */
package com.renvetro.tcmt.fox.util;

import java.io.Serializable;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class StdAttributeMap
  implements AttributeMap, Serializable
{
  /**
   * serial verisionUID
   */
  private static final long serialVersionUID = -279106105893349402L;

  private final Map<String,Object> attribMap_;

  public StdAttributeMap()
  {
    attribMap_ = new HashMap<String, Object>();
  }

  public StdAttributeMap(AttributeMap attribMap)
  {
    // Copies the other map's entries into a new HashMap, so later puts and removes on either map
    // do not affect the other, though the value objects themselves are shared.
    attribMap_ = new HashMap<String,Object>(attribMap.asMap());
  }

  @Override
  public boolean containsAttribute(String attribute)
  {
    assertAttributeNotNull(attribute);
    return attribMap_.containsKey(attribute);
  }

  public String getString(String attribute)
  {
      // Returns null for a missing attribute and throws ClassCastException if the stored value is
      // not a String.
      return (String)getObject(attribute);
  }

  public AttributeMap getAttributeMap(String attribute)
  {
    return (AttributeMap) getObject(attribute);
  }

  public Date getDate(String attribute)
  {
    return (Date)getObject(attribute);
  }

  public boolean getBoolean(String attribute)
  {
    // A primitive result cannot express absence, so a missing attribute throws
    // IllegalStateException. The value must be stored as exactly this wrapper type: for example, a
    // value stored by setInt makes getLong throw ClassCastException.
    return ((Boolean)assertGetObject(attribute)).booleanValue();
  }

  public double getDouble( String attribute )
  {
    return ((Double)assertGetObject(attribute)).doubleValue();
  }

  public float getFloat( String attribute )
  {
    return ((Float)assertGetObject(attribute)).floatValue();
  }

  public int getInt( String attribute )
  {
    return ((Integer)assertGetObject(attribute)).intValue();
  }

  public long getLong( String attribute )
  {
    return ((Long)assertGetObject(attribute)).longValue();
  }

  public short getShort( String attribute )
  {
    return ((Short)assertGetObject(attribute)).shortValue();
  }

  public Object getObject( String attribute )
  {
    assertAttributeNotNull(attribute);
    return attribMap_.get(attribute);
  }

  public void setBoolean( String attribute, boolean value )
  {
    setObject(attribute, (value) ? Boolean.TRUE : Boolean.FALSE);
  }

  public void setDouble( String attribute, double value )
  {
    setObject(attribute, new Double(value));
  }

  public void setFloat( String attribute, float value )
  {
    setObject(attribute, new Float(value));
  }

  public void setInt( String attribute, int value )
  {
    setObject(attribute, new Integer(value));
  }

  public void setLong( String attribute, long value )
  {
    setObject(attribute, new Long(value));
  }

  public void setShort( String attribute, short value )
  {
    setObject(attribute, new Short(value));
  }

  public void setObject( String attribute, Object value )
  {
    if( null == attribute )
      throw new NullPointerException("Null attribute names are not permitted");

    // Storing null means removal, which lets assertGetObject read a null from getObject as "not
    // set".
    if( null == value )
      remove(attribute);
    else
      attribMap_.put(attribute, value);
  }


  public void remove(String attribute)
  {
    // No null-name check here; no null key is ever stored, so remove(null) changes nothing.
    attribMap_.remove(attribute);
  }

  public void clear()
  {
    attribMap_.clear();
  }

  public Map<String,Object> asMap()
  {
    // The view is read-only but backed by the live map, so later sets and removes show through it.
    return Collections.unmodifiableMap( attribMap_ );
  }

  private Object assertGetObject( String attribute )
  {
    Object o = getObject(attribute);
    if( null == o )
      throw new IllegalStateException("Attribute '" + attribute + "' not set");
    return o;
  }

  private void assertAttributeNotNull( String attribute )
  {
    if( null == attribute )
      throw new NullPointerException("Null attribute names are not permitted");
  }

  public String toString()
  {
    return attribMap_.toString();
  }

  public int hashCode()
  {
    // The hash is derived from the map contents, which is what equals compares, so equal maps hash
    // alike.
    return HashCode.hash(HashCode.INIT_PRIME,attribMap_);
  }

  public boolean equals( Object o )
  {
    // Compares contents with any AttributeMap implementation through its asMap view, not only with
    // other StdAttributeMap instances.
    if( o == this )
      return true;
    else if( !(o instanceof AttributeMap) )
      return false;
    else
      return attribMap_.equals(((AttributeMap)o).asMap());
  }
}
