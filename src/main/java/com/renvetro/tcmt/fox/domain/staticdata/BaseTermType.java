package com.renvetro.tcmt.fox.domain.staticdata;

import com.renvetro.tcmt.fox.util.TypeCollection;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.Collection;

/**
 * A <code>BaseTermType</code> is the typesafe enumeration for base / term indicator.
 */
public final class BaseTermType
    extends TypeCollection.AbstractType
    implements Serializable {

  private static final long serialVersionUID = 1612727320119722178L;

  /** Internal pool of BaseTermType. */
  private static TypeCollection types_ = new TypeCollection(5);

  /** BASE. */
  public static final BaseTermType BASE = new BaseTermType(0, "Base");

  /** TERM. */
  public static final BaseTermType TERM = new BaseTermType(1, "Term");

  /** NA. */
  public static final BaseTermType NA = new BaseTermType(2, "NA");

  /**
   * Construct a BaseTermType with specified value and name.
   * 
   * @param value the value of the new BaseTermType.
   * @param name the name the BaseTermType can be accessed by.
   */
  private BaseTermType(int value, String name) {
    super(value, name);
    // types_ is declared above BASE, TERM and NA for this line. Statics initialise in text order,
    // so a pool declared after the constants would still be null here.
    types_.add(this);
  }

  /** @return the pool of BaseTermType's */
  public final static Collection getTypes() {
    return types_.getTypes();
  }

  /** @return the BaseTermType with value <code>value</code> */
  public static BaseTermType type(int value) {
    return (BaseTermType) types_.type(value);
  }

  /** @return the BaseTermType of name <code>stringType</code> */
  public static BaseTermType type(String stringType) {
    return (BaseTermType) types_.type(stringType);
  }

  /** @return <code>true</code> if the specified BaseTermType exists */
  public static boolean containsType(int intType) {
    return types_.containsType(intType);
  }

  public static boolean containsType(String stringType) {
    return types_.containsType(stringType);
  }

  /**
   * Replaces the deserialized copy with the instance looked up by its name.
   */
  private Object readResolve() throws ObjectStreamException {
    return type(toString());
  }

} // End of BaseTermType class.
