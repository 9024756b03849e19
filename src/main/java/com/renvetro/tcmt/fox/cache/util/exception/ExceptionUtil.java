/*
 * Renders a throwable's stack trace as a string for logging or display.
 */
package com.renvetro.tcmt.fox.cache.util.exception;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintWriter;

public class ExceptionUtil {

    public static String stackTraceToString( Throwable t ){
      try {
        // A null throwable yields an empty string rather than an exception.
        if( t == null ){
          return "";
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintWriter pw = new PrintWriter( baos );
        t.printStackTrace( pw );
        // Closing the writer flushes its buffered text into the byte stream before the bytes are
        // read back.
        pw.close();
        baos.close();
        return new String( baos.toByteArray() );
      } catch( IOException ex ){
        ex.printStackTrace();
        t.printStackTrace();
        return "Unable to convert stack trace - see console: " + t.getMessage();
      }
    }
}
