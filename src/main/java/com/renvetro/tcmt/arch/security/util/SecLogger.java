/*
 * Static facade over one log4j logger named SecurityService. info, trace and error map to the
 * INFO, DEBUG and ERROR priorities, and exception logs the exception object itself at ERROR, all
 * through one private log method.
 */
package com.renvetro.tcmt.arch.security.util;

import com.renvetro.tcmt.arch.security.SecurityServiceException;

import org.apache.log4j.Logger;
import org.apache.log4j.Priority;

public class SecLogger {
    //
    // Private data
    //
    private static Logger mLogger = Logger.getLogger("SecurityService");

    /**
     * Private so that the class is used only through its static methods.
     */
    private SecLogger() {
        super();
    }

    //
    // Public methods
    //
    public static boolean isActive() {
        return (mLogger != null);
    }

    public static void error(String logMsg) {
        log(Priority.ERROR, logMsg);
    }

    public static void exception(Exception exMsg) {
        if (exMsg instanceof SecurityServiceException) {
            log(Priority.ERROR, exMsg);
        } else {
            log(Priority.ERROR, exMsg);
        }
    }

    public static void info(String logMsg) {
        log(Priority.INFO, logMsg);
    }

    public static void trace(String logMsg) {
        log(Priority.DEBUG, logMsg);
    }

    //
    // Private Methods
    //
    private static Logger getLogger() {
        return mLogger;
    }


    private static void log(Priority priority, Object msgObj) {
        Logger logger = getLogger();
        logger.log(priority, msgObj);
    }
}
