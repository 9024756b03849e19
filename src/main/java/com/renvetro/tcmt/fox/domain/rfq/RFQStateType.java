package com.renvetro.tcmt.fox.domain.rfq;

import com.renvetro.tcmt.fox.util.TypeCollection;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.Collection;

/**
 *
 * Typesafe version of RFQState.
 *
 */
public final class RFQStateType
extends TypeCollection.AbstractType
implements Serializable{

  /**
   * type(int) resolves by these values, 0 to 12, so renumbering a constant changes what an
   * existing int resolves to.
   */
  private static final long serialVersionUID = 8930600581170217320L;

  /**
   * Internal pool of RFQStateTypes.
   */
  private static TypeCollection
  types_ = new TypeCollection(13);

  /** The request has been initiated */
  public static final RFQStateType INITIATED = new RFQStateType(0, "INITIATED");

  /** The request has timed out */
  public static final RFQStateType TIMEDOUT = new RFQStateType(1, "TIMEDOUT");

  /** The request has been picked */
  public static final RFQStateType PICKED = new RFQStateType(2, "PICKED");

  /** The request has been quoted */
  public static final RFQStateType QUOTED = new RFQStateType(3, "QUOTED");

  /** The request was rejected */
  public static final RFQStateType REJECTED = new RFQStateType(4, "REJECTED");

  /** The request has been aborted */
  public static final RFQStateType ABORTED = new RFQStateType(5, "ABORTED");

  /** The quote has been accepted */
  public static final RFQStateType QUOTEACCEPTED = new RFQStateType(6, "QUOTEACCEPTED");

  /** The quote has been rejected */
  public static final RFQStateType QUOTEREJECTED = new RFQStateType(7, "QUOTEREJECTED");

  /** The quote has expired */
  public static final RFQStateType QUOTEEXPIRED = new RFQStateType(8, "QUOTEEXPIRED");

  /** The quote has been withdrawn */
  public static final RFQStateType QUOTEWITHDRAWN = new RFQStateType(9, "QUOTEWITHDRAWN");

  /** The deal has been done */
  public static final RFQStateType DEALT = new RFQStateType(10, "DEALT");

  /** No deal has been done */
  public static final RFQStateType NOTDEALT = new RFQStateType(11, "NOTDEALT");

  /** The RFQ failed */
  public static final RFQStateType FAILED = new RFQStateType(12, "FAILED");

  /**
   * Constructs a new type from the specified value and name.
   * @param value the value of this RFQStateType.
   * @param name the programmatic name of this RFQStateType.
   */
  private RFQStateType(int value, String name) {
    // Each constant adds itself to the pool as it is built. The pool is declared above the
    // constants, so it is initialized first; moved below them, it would still be null when add()
    // is called.
    super(value, name);
    types_.add(this);
  }

  /** @return a collection of all RFQStateTypes. */
  public final static Collection getTypes() { return types_.getTypes(); }

  /**
   * Retrieve a RFQStateType by value.
   * 
   * @param value the int value of the RFQStateType.
   * @return the RFQStateType.
   */
  public static RFQStateType type(int value) {
    // The cast holds because only this class's private constructor adds to the pool.
    return (RFQStateType)types_.type(value);
  }

  /**
   * Retrieve a RFQStateType by its name.
   * 
   * @param stateName the name (as a String) of the RFQStateType,
   * @return the RFQStateType.
   */
  public static RFQStateType type(String stateName) {
    return (RFQStateType)types_.type(stateName);
  }

  /**
   * Determine whether a RFQStateType of a specified int value exists.
   * 
   * @param intType an int RFQStateType identifier.
   * @return <code>true</code> if the specified type exists.
   */
  public static boolean containsType(int intType) {
    return types_.containsType(intType);
  }

  /**
   * Determine whether a RFQStateType of a specified String value exists.
   * 
   * @param stringType a String RFQStateType identifier.
   * @return <code>true</code> if the specified type exists.
   */
  public static boolean containsType(String stringType) {
    return types_.containsType(stringType);
  }

  /**
   * Resolve a deserialized instance to the pooled instance of the same name.
   * 
   * @return the pooled RFQStateType.
   */
  private Object readResolve() throws ObjectStreamException {
    // Swaps a deserialized copy for the pooled constant with the same name, so == comparisons keep
    // working across serialization. This relies on toString() returning the name given to the
    // constructor.
    return type(toString());
  }

} // End of RFQStateType.
