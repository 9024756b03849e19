package com.renvetro.tcmt.fox.domain.staticdata;

import com.renvetro.tcmt.fox.util.HashCode;

import java.io.Serializable;
import java.util.Comparator;

/**
 * The <code>CcyPairCode</code> class is a 6 letter currency pair code with
 * the first 3 (base) containing the code for the base currency, while
 * the final 3 (term) are the code for the term currency.
 */
public final class CcyPairCode implements Comparable, Serializable {


  private static final long serialVersionUID = -2555124563235275231L;

  /**
   * A comparator to order CcyPairCodes.
   */
  public static final Comparator CCYPAIR_ORDER = new CcyPairCodeComparator();

  /**
   * The 6 letter code.
   */
  private final String cpCode_;
  
  /**
   * The number of days to value this cross on.
   */
  private int spotDays_;
  
  /**
   * The base for pips.
   */
  private int pipScale_;
  
  /**
   * Is the currency pair inverted ? 
   */
  private boolean isInverted_;
  

  /**
   * The validity test will cause this ctor to throw an Exception if the
   * String code is not admissible, i.e. if it is null, not 6 characters long
   * or has the same base and term currency.
   * 
   * @param cpCode The 6 letter code.
   */
  private CcyPairCode(String cpCode) {
    // Leaves spotDays_ and pipScale_ at 0 and isInverted_ false. Only the full constructor sets
    // them.
    if (!isCodeValid(cpCode)) {
      /* fail. throw an exception */
      throw new IllegalArgumentException("Illegal currency pair code " + cpCode);
    }
    cpCode_ = cpCode;
  } // End of constructor with just cpCode.
  
  
  /**
   * Constructor with all params
   * Valid strings.
   * 
   * @param base The 3 letter code for the base currency.
   * @param term The 3 letter code for the term currency.
   * @param pipScale The pip scale of the ccy pair
   * @param spotDays The number of days for spot settlement
   * @param isInverted Is the pair inverted
   */
  private CcyPairCode(String base, String term, int pipScale, int spotDays, boolean isInverted) {
    // Only the joined string is checked, so the split always falls at position 3. A base of "EU"
    // with a term of "RUSD" yields base EUR and term USD.
    if (!isCodeValid(base + term)) {
      /* fail. throw an exception */
      throw new IllegalArgumentException("Illegal currency pair code " +
          base + term);
    }
    spotDays_ = spotDays;
    pipScale_ = pipScale;
    isInverted_ = isInverted;
    cpCode_ = base + term;
  } // End of constructor with all params.
  
  

  /**
   * @return the base currency code.
   */
  public String getBase() {
    // No check needed here: both constructors accept only 6-character codes.
    return cpCode_.substring(0, 3);
  }

  /**
   * @return the term currency.
   */
  public String getTerm() {
    return cpCode_.substring(3);
  }

  /**
   * Same CcyPairCode but inverted (base / term reversed).
   * 
   * @return The pair with base / term codes swapped.
   */
  public CcyPairCode inverted() {
    // Builds the pair from the code alone, so pip scale, spot days and the inverted flag fall back
    // to 0, 0 and false. getInverseCcyPairCode differs: it keeps the code and flips only the flag.
    return CcyPairCode.valueOf(getTerm() + getBase());
  }

  /**
   * Check if currency pair contains the currency ccyCode.
   * 
   * @param ccyCode a 3 letter string specifying a currency code.
   * @return <code>true</code> if (and only if) the String matches one of the
   *         codes matching this <code>CcyPairCode</code>.
   */
  public boolean containsCcy(String ccyCode) {
    // A null argument throws NullPointerException. Any length other than 3 never matches. Stored
    // codes are upper case, hence the upper-casing below.
    if (ccyCode.length() != 3) {
      return false;
    }
    ccyCode = ccyCode.toUpperCase();
    return getBase().equals(ccyCode) || getTerm().equals(ccyCode);
  }

  /**
   * Creation Factory method.
   * 
   * @param cpCode The 6 letter currency pair code.
   * @return A new instance of this class for that value.
   */
  public static CcyPairCode valueOf(String cpCode) {
    // Not pooled: every call builds a new instance, so compare pairs with equals, not ==. A null
    // code throws NullPointerException.
    return new CcyPairCode(cpCode.toUpperCase());
  }
  
  /**
   * Method with all params.
   * 
   * @param base The 3 letter code for the base currency.
   * @param term The 3 letter code for the term currency.
   * @param pipScale The pip scale of the ccy pair
   * @param spotDays The number of days for spot settlement
   * @param isInverted Is the pair inverted
   */
  public static CcyPairCode valueOf(String base, String term, int pipScale, int spotDays, boolean isInverted) {
    // A null base or term throws NullPointerException here.
    return new CcyPairCode(base.toUpperCase(), term.toUpperCase(), pipScale, spotDays, isInverted);
  }

  /**
   * Get the base currency from the six letter String code.
   * 
   * @param cpCode any 6 letter code for a currency pair.
   * @return The 3 letter string representing the base currency.
   * @throws IllegalArgumentException if the cpCode is invalid.
   */
  public static String getBase(String cpCode) {
    if (!isCodeValid(cpCode)) {
      throw new IllegalArgumentException("Illegal ccypair code " + cpCode);
    }
    // The static helpers validate but do not upper-case: getBase("eurusd") returns "eur".
    return cpCode.substring(0, 3);
  }

  /**
   * Get the term currency from the six letter String code.
   * 
   * @param cpCode any 6 letter code for a currency pair.
   * @return The 3 letter string representing the term currency.
   * @throws IllegalArgumentException if the cpCode is invalid.
   */
  public static String getTerm(String cpCode) {
    if (!isCodeValid(cpCode)) {
      throw new IllegalArgumentException("Illegal ccypair code " + cpCode);
    }
    return cpCode.substring(3);
  }

  /**
   * Get the inverted currency pair - simply the string encoding the term in
   * the first 3 positions and the base in the second 3 positions.
   * @param cpCode any 6 letter code for a currency pair.
   *
   * @return A 6 letter code with base / term swapped.
   */
  public static String getInvertedName(String cpCode) {
    if (!isCodeValid(cpCode)) {
      throw new IllegalArgumentException("Illegal ccypair code " + cpCode);
    }
    // "EURUSD" becomes "USDEUR", with case kept as given.
    return cpCode.substring(3) + cpCode.substring(0, 3);
  }

  /**
   * Check the admissiblity of a code.
   * 
   * @param cpCode if null, the currency pair code string is considered invalid.
   * @return boolean result of the check
   */
  public static boolean isCodeValid(String cpCode) {
    if (cpCode == null) {
      return false;
    }
    if (cpCode.length() != 6) {
      return false;
    }
    // Rejects a pair whose halves name the same currency, ignoring case. "EUReur" fails; "EURUSD"
    // passes.
    return !cpCode.regionMatches(true, 0, cpCode, 3, 3);
  } // End of isCodeValid

  /**
   * @return name
   */
  public String toString() {
    return cpCode_;
  }

  /**
   * Get the number of days to value the crossrate on by default.
   * 
   * @return number of days to default value date
   */
  public int getSpotDaycount() {
    return spotDays_;
  }

  /**
   * Get the pip scale of this cross rate.
   * 
   * @return pip scale of this cross rate
   */
  public int getPipScale() {
    return pipScale_;
  }

  /**
   * Get a copy of this ccypair with the inverted flag flipped.
   * 
   * @return the inverted pair
   */
  public CcyPairCode getInverseCcyPairCode() {
    // Keeps base and term in place and flips only the flag, so the result equals this pair and
    // hashes alike.
    return new CcyPairCode(getBase(), getTerm(), pipScale_, spotDays_, !isInverted_);
  }

  /**
   * Is this ccy pair inverted.
   * 
   * @return true if inverted
   */
  public boolean isCcyPairInverted() {
    return isInverted_;
  }

  /**
   * Two instances of <code>CcyPairCode</code> are equal if they have identical
   * code strings.
   * @param o
   *          the object for comparison.
   * @return <code>true</code> if the underlying string names are identical.
   */
  public boolean equals(Object o) {
    if (o == this) // Optimize
      return true;
    if (!(o instanceof CcyPairCode))
      return false;
    CcyPairCode c = (CcyPairCode) o;
    // Only the code counts. Pairs that differ in pip scale, spot days or the inverted flag are
    // still equal.
    return cpCode_.equals(c.cpCode_);
  } // equals

  public int hashCode() {
    return HashCode.hash( HashCode.INIT_PRIME, cpCode_ );
  }

  public int compareTo(Object o) {
    // Throws ClassCastException if o is not a CcyPairCode.
    return CCYPAIR_ORDER.compare(this, o);
  }

  /**
   * Compare a CcyPairCode with a String, ignoring case.
   * 
   * @param o
   *          the string.
   * @return the comparison.
   */
  public int compareTo(String o) {
    return String.CASE_INSENSITIVE_ORDER.compare(this.toString(), o);
  }

  /**
   * Comparator ordering CcyPairCodes by their code strings.
   */
  private static class CcyPairCodeComparator implements Comparator {

    public int compare(Object left, Object right) {
      CcyPairCode leftCcy = (CcyPairCode) left;
      CcyPairCode rightCcy = (CcyPairCode) right;
      return leftCcy.cpCode_.compareTo(rightCcy.cpCode_);
    }
  } // CcyPairCodeComparator

} // End of CcyPairCode class.
