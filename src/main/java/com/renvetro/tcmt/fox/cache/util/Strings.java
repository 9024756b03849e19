package com.renvetro.tcmt.fox.cache.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.StringTokenizer;

public class Strings {

  /**
   * Splits the string str into delimeter-separated components and returns
   * the last token.
   *
   * @param str String to be split
   * @param delim Delimeter sub-string string comprising the last token to be returned
   *
   * @return Last token of the split string
   */
  public static String getLastToken(String str, String delim)
  {
      int length = str.length();
      int pos = str.lastIndexOf(delim);

      // A delimiter at index 0 counts as not found. getLastToken("a.b.c", ".") gives "c", while
      // "/a" and "a/b/" with "/" come back unchanged.
      if(pos <= 0 || pos == length - delim.length()) {
          // Delimeter not found, or found at the start or at the end of the string.
          return str;
      }

      return str.substring(pos + delim.length(), length);
  }

  /**
   * Convenience function to concatenate a set of strings into a comma-separated list.
   */
  public static String concatCommaSeparated(String[] strs)
  {
      final int length = strs.length;

      if(length == 0) {
          return "";
      }

      StringBuffer buff = new StringBuffer();

      for(int i = 0; i < length - 1; i++) {
          buff.append(strs[i] + ",");
      }

      buff.append(strs[length - 1]);

      return buff.toString();
  }

  /**
   * Pads with spaces or cuts to exactly width characters. ("abc", 5, true, x) gives "abc  ", and
   * ("abcdef", 4, x, false) keeps the end, "cdef".
   */
  public static String fixWidth(String string, int width, boolean leftJustify, boolean truncateEnd) {
    String result = null;
    final int length = string.length();
    if (length == width) {
      result = string;
    } else if (length > width) {
      if (truncateEnd) {
        result = string.substring(0, width);
      } else {
        result = string.substring(length - width);
      }
    } else {

      char[] pad = new char[width - length];
      Arrays.fill(pad, ' ');

      if (leftJustify) {
        result = string + new String(pad);
      } else {
        result = new String(pad) + string;
      }
    }
    return result;
  }

  /**
   * StringTokenizer drops empty tokens: "a,,b" gives two elements and "" gives an empty array. A
   * blank token such as " " is kept and, with trim, becomes "".
   */
  public static String[] parseCommaSeparated(String str, boolean trim)
  {
     List list = new ArrayList();

     StringTokenizer tok = new StringTokenizer(str, ",");

     while(tok.hasMoreTokens()) {

        String token = trim ? tok.nextToken().trim() : tok.nextToken();
        list.add(token);
     }

     String[] tokens = new String[list.size()];
     tokens = (String[]) list.toArray(tokens);

     return tokens;
  }

  /**
   * Truncates a string in the event that it exceeds size characters
   */
  public static String truncate(String str, int size)
  {
      if(str == null) {
          return null;
      }

      if(str.length() > size) {
          return str.substring(0, size);
      }

      return str;
  }
}
