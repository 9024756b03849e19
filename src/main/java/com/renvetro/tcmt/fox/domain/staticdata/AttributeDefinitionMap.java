package com.renvetro.tcmt.fox.domain.staticdata;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * An <code>AttributeDefinitionMap</code> maps bundle attribute names to their
 * associated definition (mandatory, optional, read-only).
 */
public final class AttributeDefinitionMap implements java.io.Serializable {

  private Map map_ = new HashMap();

  /**
   * Register an attribute type and class.
   * 
   * @param attribute the attribute name.
   * @param type the attribute type.
   * @param clazz the attribute class.
   */
  public void add(String attribute, AttributeType type, Class clazz) {
    // Adding an attribute that is already present replaces its earlier type and class.
    map_.put(attribute, new Entry(type, clazz));
  }

  /**
   * Get the type of the specified attribute.
   * 
   * @param attribute the attribute name.
   * @return the attribute type.
   */
  public AttributeType getAttributeType(String attribute) {
    AttributeType type = null;

    // An unknown attribute gives null. HashMap accepts a null key, so a null name is looked up
    // like any other.
    if (exists(attribute)) type = ((Entry) map_.get(attribute)).type_;

    return type;
  }

  /**
   * Get the class of the specified attribute.
   * 
   * @param attribute the attribute name.
   * @return the attribute class.
   */
  public Class getAttributeClass(String attribute) {
    Class clazz = null;

    if (exists(attribute)) clazz = ((Entry) map_.get(attribute)).class_;

    return clazz;
  }

  /** @return <code>true</code> if the attribute is MANDATORY. */
  public boolean isMandatory(String attribute) {
    // Compared with ==, so this matches only the AttributeType.MANDATORY instance itself. An
    // unknown attribute gives false, not an exception.
    return exists(attribute) && ((Entry) map_.get(attribute)).type_ == AttributeType.MANDATORY;
  }

  /** @return <code>true</code> if the attribute is OPTIONAL. */
  public boolean isOptional(String attribute) {
    return exists(attribute) && ((Entry) map_.get(attribute)).type_ == AttributeType.OPTIONAL;
  }

  /** @return <code>true</code> if the attribute is READONLY */
  public boolean isReadOnly(String attribute) {
    return exists(attribute) && ((Entry) map_.get(attribute)).type_ == AttributeType.READONLY;
  }

  /**
   * Determine if an attribute mapping exists.
   * 
   * @param attribute the attribute name.
   * @return <code>true</code> if an attribute entry exists.
   */
  public boolean exists(String attribute) {
    return map_.containsKey(attribute);
  }

  /** @return the attribute names. */
  public Collection getAttributes() {
    // Returns the map's live key set, not a copy. It changes as attributes are added, and removing
    // a name from it removes that definition.
    return map_.keySet();
  }

  /**
   * AttributeDefinitionMap entry class.
   */
  private final static class Entry implements Serializable {

    public AttributeType type_;
    public Class class_;

    /**
     * The fields are public and not final, so an entry can be changed after it is added.
     */
    public Entry(AttributeType type, Class clazz) {
      type_ = type;
      class_ = clazz;
    }
  } // End of Entry class.

} // End of AttributeDefinitionMap class.
