package com.renvetro.tcmt.fox.util.naming;

import com.renvetro.tcmt.fox.util.ChainedException;

/*
 BadBindException thrown when binding to or registering a service fails.
 */
public class BadBindException extends ChainedException {
    /**
     * Each constructor only forwards its arguments to ChainedException.
     */
    public BadBindException() {
        super();
    }

    public BadBindException(String s) {
        super(s);
    }

    /**
     * Keeps the underlying failure together with the message describing the bind.
     */
    public BadBindException(String s, Throwable t) {
        super(s, t);
    }

    public BadBindException(Throwable t) {
        super(t);
    }
}
