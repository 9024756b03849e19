/*
 * A typesafe enumeration of call, put and NA. Each constant adds itself to the shared types_ pool
 * when it is constructed. The static lookups and containsType checks find entries by int value or
 * by name through that pool. readResolve swaps a deserialized copy for the pooled constant, so ==
 * comparisons still hold after serialization.
 */
package com.renvetro.tcmt.fox.domain.staticdata;

import com.renvetro.tcmt.fox.util.TypeCollection;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.Collection;

/**
 * The <code>CallPutType</code> class implements the typesafe enumeration
 * for call / put indicators.
 */
public final class CallPutType
    extends TypeCollection.AbstractType
    implements Serializable {
  private static final long serialVersionUID = -7714623676545658516L;

  /** Internal pool of CallPutType */
  private static TypeCollection types_ = new TypeCollection(7);

  /**
   * types_ must be declared above these constants, because static fields initialize in textual
   * order and the constructor adds to the pool.
   */
  public static final CallPutType CALL = new CallPutType(0, "Call");
  public static final CallPutType PUT = new CallPutType(1, "Put");
  public static final CallPutType NA = new CallPutType(2, "NA");

  /**
   * The constructor is private, so these three constants are the only instances apart from
   * deserialized copies, and readResolve replaces those.
   */
  private CallPutType(int value, String name) {
    super(value, name);
    types_.add(this);
  }

  public final static Collection getTypes() {
    return types_.getTypes();
  }

  public static CallPutType type(int value) {
    return (CallPutType) types_.type(value);
  }

  public static CallPutType type(String cpType) {
    return (CallPutType) types_.type(cpType);
  }

  public static boolean containsType(int intType) {
    return types_.containsType(intType);
  }

  public static boolean containsType(String stringType) {
    return types_.containsType(stringType);
  }

  /**
   * Looks up the pooled constant by this instance's string form.
   */
  private Object readResolve() throws ObjectStreamException {
    return type(toString());
  }

} // End of CallPutType class.
