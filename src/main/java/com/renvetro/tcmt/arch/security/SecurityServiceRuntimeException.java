package com.renvetro.tcmt.arch.security;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;

/**
 * This class provides capabilities for wrapping a thrown {@link Throwable} inside of a
 * {@link RuntimeException}. Chaining of exceptions can be accomplished by wrapping one
 * chained <code>SecurityServiceRuntimeException</code> inside of
 * another chained <code>SecurityServiceRuntimeException</code>.
 */
public class SecurityServiceRuntimeException extends RuntimeException {
    /**
     * Chained exception.
     */
    protected Throwable rootException;

    /**
     * Captures the stack at construction; printOuterStackTrace prints it with this class's
     * constructor frames removed.
     */
    private Throwable _stackTrace = new Throwable();

    /**
     * Construct a Security Service Runtime Exception wrapping the given exception.
     *
     * @param e -
     *            The root exception to chain together.
     */
    public SecurityServiceRuntimeException(Exception e) {
        // The message embeds the cause's text; a null cause throws NullPointerException here.
        super("Nested exception is " + e.toString());
        rootException = e;
    }

    /**
     * Return nested exception.
     *
     * @return the nested throwable exception.
     */
    public Throwable getRootCause() {
        return rootException;
    }

    /**
     *
     * Print the stack trace.
     *
     * @see Throwable#printStackTrace
     */
    public void printStackTrace() {
        printStackTrace(System.err);
    }

    /**
     *
     * Print the stack trace.
     *
     * @param s -
     *            The PrintStream which is used in conjunction to print the stack
     *            trace.
     * @see Throwable#printStackTrace
     */
    public void printStackTrace(PrintStream s) {
        // The stream is wrapped, not closed; printStackTrace(PrintWriter) flushes it.
        PrintWriter pw = new PrintWriter(s);
        printStackTrace(pw);
    }

    /**
     * Print the stack trace.
     *
     * @see Throwable#printStackTrace
     */
    public void printStackTrace(PrintWriter pw) {
        pw.println(toString());
        try {
            // Reading an in-memory string should not fail; an IOException is ignored so the nested
            // cause still prints.
            printOuterStackTrace(pw);
        }
        catch (IOException ioe) {
        }
        Throwable t = getRootCause();
        if (t == null) {
            pw.flush();
            return;
        }
        pw.print("--- Nested exception: ");
        t.printStackTrace(pw);
        pw.flush();
    }

    /**
     * Wraps the writing of the stack trace to a print writer.
     *
     * @param pw
     *            The print writer.
     * @throws IOException
     *             Type of Exception that could be thrown.
     */
    private void printOuterStackTrace(PrintWriter pw) throws IOException {
        StringWriter sw = new StringWriter();
        _stackTrace.printStackTrace(new PrintWriter(sw));
        BufferedReader br = new BufferedReader(new StringReader(sw.toString()));
        // Skips the header line, since toString() was already printed above it.
        String oneLine = br.readLine();
        for (oneLine = br.readLine(); oneLine != null; oneLine = br.readLine()) {
            int indexStart = oneLine.indexOf("at ");
            // Constructor frames of this class or its supertypes are dropped, e.g. "at
            // java.lang.RuntimeException.<init>", so the trace starts where the exception was
            // created.
            int indexEnd = oneLine.indexOf(".<init>");
            if (-1 == indexStart || -1 == indexEnd) {
                pw.println(oneLine);
                continue;
            }
            try {
                String className = oneLine.substring(indexStart + 3, indexEnd);
                if (!Class.forName(className).isAssignableFrom(getClass())) {
                    pw.println(oneLine);
                }
            }
            catch (ClassNotFoundException cnfe) {
                // Frames whose class cannot be loaded are kept.
                pw.println(oneLine);
            }
        }
    }
}
