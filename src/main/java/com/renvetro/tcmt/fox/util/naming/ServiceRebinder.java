package com.renvetro.tcmt.fox.util.naming;

import java.util.Properties;

/**
 * Setup and lookup both declare ServiceRebinderException, so callers can handle their failures in
 * one catch.
 */
public interface ServiceRebinder {
    
    /**
     * Initialise the Rebinder
     * @param props Properties from which a default context can be created
     */
    public void initialise(Properties props) throws ServiceRebinderException;
    
    /** Look up the object associated with localName.
     * @param localName A name in the namespace which will be bound to the
     * CORBA object.
     */
    public Object rebind(String localName) throws ServiceRebinderException;

}
