/*
 * Wraps ResourceLocator failures; each constructor passes its message, its cause, or both
 * unchanged to ChainedException.
 */
package com.renvetro.tcmt.fox.util.naming;

import com.renvetro.tcmt.fox.util.ChainedException;

/**
 * Exception thrown by ResourceLocator
 */
public final class ResourceLocatorException extends ChainedException {
    public ResourceLocatorException() {
        super();
    }

    public ResourceLocatorException(String s) {
        super(s);
    }

    public ResourceLocatorException(String s, Throwable t) {
        super(s, t);
    }

    public ResourceLocatorException(Throwable t) {
        super(t);
    }
}
