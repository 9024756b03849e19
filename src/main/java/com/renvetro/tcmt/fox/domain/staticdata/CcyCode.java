package com.renvetro.tcmt.fox.domain.staticdata;

import com.renvetro.tcmt.fox.util.HashCode;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * The <code>CcyCode</code> class is a 3 letter currency code. Instances are
 * pooled, so there is a single instance for each code value.
 */

public final class CcyCode implements Comparable, Serializable {


  private static final long serialVersionUID = -4921104471376897260L;

  /**
   * Declared before USD because valueOf uses this map while USD is built. Moved lower, it would
   * still be null during class initialisation. Accessed only inside the synchronized valueOf.
   */
  private final static Map ccyPool_ = new HashMap();

  /** United States USD currency */
  public static final CcyCode USD = CcyCode.valueOf("USD");

  /**
   * A comparator to order CcyCodes.
   */
  public static final Comparator CCY_ORDER = new CcyCodeComparator();

  /** The 3 letter code. */
  private final String ccyCode_;

  /** The validity test will cause this ctor to throw an Exception if
   * the String code is not admissible, i.e. if it is null or not
   * 3 characters long.
   * @param ccyCode The 3 letter code.
   */
  private CcyCode(String ccyCode) {
    // Reached only from valueOf, after upper-casing, so stored codes are upper case.
    if (! CcyCode.isCodeValid(ccyCode)) {
      /* fail. throw an exception */
      throw new IllegalArgumentException("Illegal currency code " + ccyCode);
    }
    ccyCode_ = ccyCode;
  } // End of constructor.


  /** Get the 3 letter string code for this object
   * @return The 3 letter string representing the currency.
   */
  public String getCode () {return ccyCode_;}


  /** Creation Factory method.
   * @param ccyCode The 3 letter CCY code.
   * @return The unique and only instance of this class for that value.
   */
  public static synchronized CcyCode valueOf(String ccyCode) {
    // Upper-casing first makes "usd" and "USD" share one instance. A null code throws
    // NullPointerException here, before isCodeValid is reached.
    final String tmpCcyCode = ccyCode.toUpperCase();
    CcyCode theCcy = (CcyCode) ccyPool_.get(tmpCcyCode);

    if (theCcy == null) {
      theCcy = new CcyCode(tmpCcyCode);
      // Entries are never removed, so each distinct valid code stays pooled once created.
      ccyPool_.put(tmpCcyCode, theCcy);
    }

    return theCcy;

  } // End of valueOf(...) method.


  /** Check the admissiblity of a code.
   * @param ccyCode The 3 letter string to be checked.
   * @return boolean result of the check
   */
  public static boolean isCodeValid (String ccyCode) {
    if (ccyCode == null) {return false;}
    // Only the length is checked: any three characters pass, digits included.
    if (ccyCode.length() != 3) {return false;}
    return true;
  } // End of isCodeValid


  /**
   * @return ccyCode
   */
  public String toString() {
    return ccyCode_;
  }

  /**
   * Two instances of <code>CcyCode</code> are equal if they
   * have identical code strings.
   * @param o the object for comparison.
   * @return <code>true</code> if the underlying string names are
   * identical.
   */
  public boolean equals(Object o) {
    if (o == this) // Optimize
      return true;
    if (! (o instanceof CcyCode))
      return false;
    CcyCode c = (CcyCode) o;
    return ccyCode_.equals(c.ccyCode_);
  } // equals

  public int hashCode() {
    return HashCode.hash( HashCode.INIT_PRIME, ccyCode_ );
  }

  public int compareTo(Object o) {
    // Throws ClassCastException if o is not a CcyCode.
    return CCY_ORDER.compare(this, o);
  }

  /**
   * Compare a CcyCode with a String, ignoring case.
   * @param o the string.
   * @return the comparison.
   */
  public int compareTo(String o) {
    // Case-insensitive, unlike CCY_ORDER. The two agree on letter codes because stored codes are
    // upper case.
    return String.CASE_INSENSITIVE_ORDER.compare(this.toString(), o);
  }


  /**
   * Comparator ordering CcyCodes by their code strings.
   */
  private static class CcyCodeComparator implements Comparator {
    public int compare(Object left, Object right) {
      CcyCode leftCcy = (CcyCode) left;
      CcyCode rightCcy = (CcyCode) right;
      return leftCcy.ccyCode_.compareTo(rightCcy.ccyCode_);
    }
  } // CcyCodeComparator

  private Object readResolve() throws ObjectStreamException {
    // Sends a deserialized code back through the pool so each code value keeps a single instance.
    return valueOf(toString());
  }


} // End of CcyCode class.
