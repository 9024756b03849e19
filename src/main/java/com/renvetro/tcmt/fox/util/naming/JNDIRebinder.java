package com.renvetro.tcmt.fox.util.naming;

import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * <pre><b>Description:</b>
 * This is a generic way of rebinding to an object using JNDI.
 *
 * It provides a simple way of binding to, and rebinding to objects via JNDI.
 * When specifying the properties that are to be used to create the initial
 * context, all properties starting with "JNDIRebinder." until the next '.' will
 * be treated as being JNDI service names.
 * e.g.
 * JNDIRebinder.B1Service.name=B1Service/Object
 * JNDIRebinder.OrderRouterClient.name=OrderRouterClient/Object
 *
 * For each of these names, a {@link #rebind(String)} operation will check the
 * JNDI list for the object (e.g. B1Service) with the corresponding JNDI name
 * (e.g. B1Service/Object).
 *
 * This class will also have the JNDI property, 'java.naming.corba.orb' set as
 * the CORBA ORB in the Properties registered with the JNDI Context.
 * There is a special property 'JNDIRebinder.debug', which is set to true
 * should both; the registered services, and the binding information be printed
 * out during the operation.
 *
 * </pre>
 */
public final class JNDIRebinder implements ServiceRebinder {

    /** The property name used to store the CORBA ORB. */
    private static final String CORBA_JNDI_PROP = "java.naming.corba.orb";

    /** The prefix of the property for the services in the properties. */
    private static final String PREFIX = "JNDIRebinder.";
    /** The suffix of the property for the services in the properties. */
    private static final String SUFFIX = ".name";

    /** The debug string. */
    private static final String DEBUG = "[JNDIRebinder DEBUG] ";

    /** The properties used to create the initial context. */
    private Properties props = null;
    /** The map of the service name (key) and the JNDI name (value). */
    private Map services = new HashMap();

    /**
     * Set in initialise. It is true only when JNDIRebinder.debug equals "true", ignoring case.
     */
    private boolean debug = false;

    /**
     * Creates a new <code>JNDIRebinder</code> instance.
     */
    public JNDIRebinder() { }

    /**
     * @see ServiceRebinder#initialise(Properties)
     */
    public void initialise(Properties props) throws ServiceRebinderException {
        if (null == props)
            throw new NullPointerException("The properties are null");

        // The caller's Properties object is kept and changed here: the ORB entry may be added to
        // it.
        this.props = props;
/*
 * Set the CORBA JNDI property if it is already in the System properties and
 * it isn't already in the Properties...
 */
        Object orb = props.get(CORBA_JNDI_PROP);
        // The ORB comes from the supplied props first, then from the System properties, where it
        // is copied into props. If neither has it, IllegalArgumentException is thrown, not
        // ServiceRebinderException.
        if (null == orb) {
            orb = System.getProperties().get(CORBA_JNDI_PROP);
            if (null == orb) {
                throw new IllegalArgumentException("The CORBA ORB is not " +
                        "contained in the System or the supplied properties " +
                        "under the name '" + CORBA_JNDI_PROP + "'");
            } else {
                props.put(CORBA_JNDI_PROP, orb);
            }
        }
/*
 * Go through the Properties and store the service name and JNDI name that
 * starts with 'JNDIRebinder.'.
 */
        debug = "true".equalsIgnoreCase(props.getProperty(PREFIX + "debug"));

        // propertyNames also lists keys from the Properties defaults.
        for (Enumeration enumeration = props.propertyNames(); enumeration.hasMoreElements(); ) {
            String key = (String) enumeration.nextElement();

            // A key needs both the prefix and the suffix. "JNDIRebinder.B1Service.name" maps
            // "B1Service" to its value, while "JNDIRebinder.debug" is skipped.
            if (key.startsWith(PREFIX) && key.endsWith(SUFFIX)) {
                int start = key.indexOf(PREFIX) + PREFIX.length();
                // Takes the first ".name", so "JNDIRebinder.a.name.x.name" gives the service "a".
                int end = key.indexOf(SUFFIX);
                services.put(key.substring(start, end), props.getProperty(key));
            }
        }

        if (debug)
            printServices();

        // Checked after debug printing and after props are stored. With no services, the header
        // still prints before the exception.
        if (services.isEmpty())
            throw new ServiceRebinderException("There are no JNDIRebinder " +
                    "properties");
    }

    /**
     * @see ServiceRebinder#rebind(String)
     *
     * The name mapping and initial context is got prior to looking up the
     * JNDI context.
     */
    public Object rebind(String name) throws ServiceRebinderException {

        // Only names found in initialise resolve. Before initialise the map is empty, so every
        // name throws.
        String jndiName = (String) services.get(name);

        if (null == jndiName)
            throw new ServiceRebinderException(
                    "There is no service defined with the name '" + name + "'");

        if (debug)
            printBindDetails(name, jndiName);

        try {
/*
 * Get the Initial Context
 */
            Context ctx = new InitialContext(props);
            // A new context is made for each call and closed even when the lookup fails. The
            // object found is returned after the close.
            try {
                return ctx.lookup(jndiName);
            } finally {
                ctx.close();
            }
        } catch (NamingException e) {
            throw new ServiceRebinderException("A JNDI Exception occured " +
                    "whilst looking for the service '" + name + "'", e);
        }
    }

    /**
     * @see ServiceRebinder#getServiceDetails()
     */
    public Map getServiceDetails() {
        // A read-only view, not a copy, so it shows services added by later initialise calls.
        return Collections.unmodifiableMap(services);
    }

    /**
     * Helper method to print the services data.
     */
    private void printServices() {
        System.out.println(DEBUG + "Registered Services");

        for (Iterator it=services.keySet().iterator(); it.hasNext(); ) {
            StringBuffer buf = new StringBuffer(DEBUG);
            Object key = it.next();
            buf.append(key).append(" = ");
            buf.append(services.get(key));
            System.out.println(buf.toString());
        }
    }

    /**
     * Helper method to print the bind data.
     *
     * @param name String the service name.
     * @param jndiName String the corresponding JNDI name.
     */
    private static void printBindDetails(String name, String jndiName) {
        StringBuffer buf = new StringBuffer(DEBUG);
        buf.append("Rebinding to service '");
        buf.append(name);
        buf.append("' using the JNDI name '");
        buf.append(jndiName);
        buf.append("'");
        System.out.println(buf.toString());
    }
}
