package com.renvetro.tcmt.fox.util.naming;

/**
 * <pre><b>Description:</b>
 *
 * This class represents any object that has been named
 * <p>
 * Binding and re-binding to CORBA services can be tricky, especially in
 * some error conditions. Here we provide a general purpose Service Binding
 * that automatically binds when first used. We also provide the
 * ability to do rebind when the object reference doesn't work.
 * <br>
 * Re-binding is treated as a special case as we assume that the object that
 * we were previously bound is non-functional and we may be binding a new
 * object.
 * </pre>
 */
public abstract class ServiceBinding {
    public static final String UNBOUND = "unbound";

    /**
     * Null means unbound. isBound and getBinding rely on this.
     */
    protected Object binding_ = null;

    public abstract String getName();

    public abstract String getPath();

    public abstract String getVersion();

    public boolean isBound() {
        return (null != binding_);
    }

    /**
     * Binds lazily on first use. doBind is expected to set binding_, and if it stays null a
     * BadBindException is thrown.
     */
    Object getBinding() throws BadBindException {
/*
 * Attempt to bind
 */
        if (!isBound()) {
            doBind();
            if (!isBound()) {
                throw (new BadBindException("Could not bind to service " + getName()));
            }
        }

        return (binding_);
    }

    /**
     * Clearing first forces doBind to run again even when a binding already exists.
     */
    Object rebind() throws BadBindException {
/*
 * Clear current binding and return rebound object
 */

        unbind();

        return (getBinding());
    }

    synchronized void unbind() {
/*
 * Clear the binding
 */

        binding_ = null;
    }

    abstract void register(Object binding) throws BadBindException;

    abstract void unregister() throws BadBindException;

    /**
     * Implementations report success only by setting binding_.
     */
    abstract void doBind() throws BadBindException;
}
