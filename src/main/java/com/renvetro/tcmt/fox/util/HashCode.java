/*
 * Folds fields into a hash code: start from INIT_PRIME, then pass each field through hash, which
 * multiplies the running value by 37 and adds the field's int form.
 */
package com.renvetro.tcmt.fox.util;

/** Utility methods useful for building a hash code
 *  from a class' attributes
 */
public final class HashCode {

    public static final int INIT_PRIME = 17;

    private HashCode() { }

    public static int hash(int hashCode, int newValue) { return 37 * hashCode + newValue; }

    /**
     * true maps to 0 and false to 1, so hash(17, true) is 629.
     */
    public static int hash(int hashCode, boolean newValue) { return hash(hashCode, (newValue ? 0 : 1)); }

    /**
     * Folds the high 32 bits into the low 32 bits so that both halves affect the result.
     */
    public static int hash(int hashCode, long newValue) { return hash(hashCode, (int) (newValue ^ (newValue >>> 32))); }

    public static int hash(int hashCode, float newValue) { return hash(hashCode, Float.floatToIntBits(newValue)); }

    public static int hash(int hashCode, double newValue) { return hash(hashCode, Double.doubleToLongBits(newValue)); }

    /**
     * A null field leaves the running hash unchanged.
     */
    public static int hash(int hashCode, Object newValue) { return (newValue == null ? hashCode : hash(hashCode, newValue.hashCode())); }
}
