/*
 * Turns strings and primitive booleans into Boolean or boolean values, always returning one of the
 * two shared Boolean constants.
 */
package com.renvetro.tcmt.fox.util;

/** This class hides the distinction between java.lang.Boolean and boolean 
*/
public final class BooleanUtil {

	/**
	 * Only "true" in any letter case gives TRUE; any other text, such as "yes" or "1", gives
	 * FALSE, and null throws NullPointerException.
	 */
	public static Boolean valueOf(String bool) { return (bool.compareToIgnoreCase ("true") == 0 ? Boolean.TRUE : Boolean.FALSE); }

	public static Boolean valueOf(boolean bool) { return (bool ? Boolean.TRUE : Boolean.FALSE); }

	public static boolean booleanValue(String bool) { return bool.compareToIgnoreCase ("true") == 0; }

	private BooleanUtil() { }
}
