package com.renvetro.tcmt.fox.cache.util.properties;

import com.renvetro.tcmt.fox.cache.util.exception.NestedRuntimeException;

/**
 * A class for all <code>PropertiesManager</code> exceptions. Note that it may
 * not always be appropriate for a properties error to cause an application to
 * fail and as such this is a runtime exception and does not have to be caught.
 * <p>
 */
public class PropertiesManagerException extends NestedRuntimeException {

    /**
     * This exception is unchecked, so the throws clauses on manager methods only document it.
     * Callers are never forced to catch it.
     */
    public PropertiesManagerException(Throwable nestedException) {
        super(nestedException);
    }

    public PropertiesManagerException(String message, Throwable nestedException) {
        super(message, nestedException);
    }

    public PropertiesManagerException(String message) {
        super(message);
    }

}
