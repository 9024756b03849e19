/*
 * Checked exception that carries an integer result code and an optional wrapped cause, with its
 * own trace printing. The code stays SecurityService.Failure unless the code-and-message
 * constructor sets it. Every printStackTrace overload ends in the PrintWriter version, which
 * prints the message with the code in brackets, then a trace captured at construction, then the
 * nested exception's trace.
 */
package com.renvetro.tcmt.arch.security;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;

/**
 * Subclasses of SecurityService exceptions can pass exception types using this class.
 *
 */
public class SecurityServiceException extends Exception {

    private int mErrCode = SecurityService.Failure;

    /**
     * Nested exception
     */
    protected Throwable rootException;

    /**
     * Created along with the exception, so its trace records where this object was built;
     * printOuterStackTrace reads it instead of the inherited trace.
     */
    private Throwable _stackTrace = new Throwable();

    /**
     * Constructor which takes an Exception as the nesting exception
     *
     * @see Throwable#Throwable(String)
     */
    public SecurityServiceException(Exception e) {
        super("Nested exception is " + e.toString());
        rootException = e;
    }

    /**
     * Sets no rootException, so printStackTrace stops after the outer trace.
     */
    public SecurityServiceException(int errCode, String msg) {
        super(msg);
        mErrCode = errCode;
    }

    /**
     * Return nested exception.
     *
     * @return the nested throwable exception.
     */
    public Throwable getRootCause() {
        return rootException;
    }

    public int code() {
        return mErrCode;
    }

    /**
     * Print the stack trace
     *
     * @see Throwable#printStackTrace
     */
    public void printStackTrace() {
        printStackTrace(System.err);
    }

    /**
     * Print the stack trace
     *
     * @see Throwable#printStackTrace
     */
    public void printStackTrace(PrintStream ps) {
        PrintWriter pw = new PrintWriter(ps);
        printStackTrace(pw);
    }

    /**
     * Print the stack trace
     *
     * @see Throwable#printStackTrace
     */
    public void printStackTrace(PrintWriter pw) {
        pw.println(toString() + "[" + String.valueOf(code()) + "]");

        try {
            // An IOException here is ignored so that the nested trace still prints.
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

    private void printOuterStackTrace(PrintWriter pw) throws IOException {
        StringWriter sw = new StringWriter();
        _stackTrace.printStackTrace(new PrintWriter(sw));
        BufferedReader br = new BufferedReader(new StringReader(sw.toString()));
        // Discards the first trace line, which is the bare Throwable's header.
        String oneLine = br.readLine();
        for (oneLine = br.readLine(); oneLine != null; oneLine = br.readLine()) {
            int indexStart = oneLine.indexOf("at ");
            int indexEnd = oneLine.indexOf(".<init>");
            if (-1 == indexStart || -1 == indexEnd) {
                pw.println(oneLine);
                continue;
            }
            try {
                String className = oneLine.substring(indexStart + 3, indexEnd);
                // Hides constructor frames of this class and its superclasses, meaning lines with
                // "at ", a class name and ".<init>", so the trace starts at the code that built
                // the exception; lines naming a class that cannot be loaded are kept.
                if (!Class.forName(className).isAssignableFrom(getClass())) {
                    pw.println(oneLine);
                }
            }
            catch (ClassNotFoundException cnfe) {
                pw.println(oneLine);
            }
        }
    }

}
