package com.renvetro.tcmt.fox.cache.util.properties;

/**
 * An exception that is thrown when a property lookup operation fails.
 * <p>
 *
 */
public class PropertyNotFoundException extends PropertiesManagerException {

    /**
     * This is a subclass of PropertiesManagerException, so catching the parent also catches a
     * missing key.
     */
    public PropertyNotFoundException(String message, Throwable nestedException) {
        super(message, nestedException);
    }

    public PropertyNotFoundException(String message) {
        super(message);
    }

}
