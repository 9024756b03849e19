/*
 * Exception type for ServiceRebinder operations; its four constructors pass message and cause
 * straight to ChainedException, and ServiceFinderRebinder uses the cause form to wrap
 * configuration errors.
 */
package com.renvetro.tcmt.fox.util.naming;

import com.renvetro.tcmt.fox.util.ChainedException;

public class ServiceRebinderException extends ChainedException {
    
    public ServiceRebinderException() {
        super();
    }
    
    public ServiceRebinderException(String message) {
        super(message);
    }
    
    public ServiceRebinderException(String message, Throwable cause) {
        super(message, cause);
    }
    
    public ServiceRebinderException(Throwable cause) {
        super(cause);
    }    
}
