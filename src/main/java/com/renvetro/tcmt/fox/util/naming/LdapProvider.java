package com.renvetro.tcmt.fox.util.naming;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;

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
public final class LdapProvider implements ServiceRebinder {

    /** The debug string. */
    private static final String DEBUG = "[LdapProvider] ";

    /** The properties used to create the initial context. */
    private Properties props = null;

    /** Uses the JNDIRebinder to access properties. */
    private JNDIRebinder rebinder = new JNDIRebinder();

    /** Whether to debug or not. */
    private boolean debug = false;

    /**
     * Creates a new <code>LdapProvider</code> instance.
     */
    public LdapProvider() { }

    /**
     * @see ServiceRebinder#initialise(Properties)
     */
    public void initialise(Properties props) throws ServiceRebinderException {
        // The rebinder is initialised first, so if it throws, the stored properties and debug flag
        // stay as they were.
        rebinder.initialise(props);
        this.props = props;
        // Debug output is on only when the property equals "true", ignoring case. A missing
        // property leaves it off.
        debug = "true".equalsIgnoreCase(props.getProperty("JNDIRebinder.debug"));
    }

    /**
     * @see ServiceRebinder#rebind(String)
     */
    public Object rebind(String name) throws ServiceRebinderException {
        return rebinder.rebind(name);
    }

    public void bind(String name, Object service) throws ServiceRebinderException {
        if (null == name)
            throw new NullPointerException("The service name is null");

        if (null == service)
            throw new NullPointerException("The service object is null");

        // Looks up the configured JNDI name. An unknown service is reported as a checked
        // exception, not as a null pointer.
        String jndiName = (String) rebinder.getServiceDetails().get(name);
        if (null == jndiName)
            throw new ServiceRebinderException("There is no service defined " +
                    "with the name '" + name + "'");

        // The JNDI name is split on commas, leaf name first. For example, "svc,sub,top" gives
        // [svc, sub, top], so svc is bound inside top/sub.
        List bits = getContexts(jndiName);

        try {
/*
 * Get the Initial Context.
 *
 * - get the context in which to bind the service
 * - get the service name
 */
            Context ctx = new InitialContext(props);

            // Walks the contexts from the last token down to index 1, outermost first. Any lookup
            // failure creates that subcontext instead.
            for (int i = bits.size() - 1; i > 0; --i) {
                String bit = (String) bits.get(i);
                try {
                    ctx = (Context) ctx.lookup(bit);
                } catch(NamingException e) {
                    ctx = ctx.createSubcontext(bit);
                }
            }
            try {
                // Needs at least one non-empty token, or get(0) throws IndexOutOfBoundsException.
                ctx.bind((String) bits.get(0), service);
                if (debug)
                    printBind(name, jndiName);
            } catch(NamingException e) {
                // Any bind failure, such as the name already being bound, falls back to rebind,
                // which replaces the existing object.
                ctx.rebind((String) bits.get(0), service);
                if (debug)
                    printRebind(name, jndiName);
            }
        } catch (NamingException e) {
            throw new ServiceRebinderException("A JNDI Exception occured " +
                    "whilst binding the service '" + name + "'", e);
        }
    }

    public void unbind(String name) throws ServiceRebinderException {
        if (null == name)
            throw new NullPointerException("The service name is null");

        String jndiName = (String) rebinder.getServiceDetails().get(name);
        if (null == jndiName)
            throw new ServiceRebinderException("There is no service defined " +
                    "with the name '" + name + "'");

        try {
/*
 * Get the Initial Context.
 */
            Context ctx = new InitialContext(props);

            // Only the first comma is used here. For "svc,sub,top", "svc" is unbound from the
            // context looked up as the single name "sub,top".
            int index = jndiName.indexOf(",");
            String del = null;
            if (index >= 0) {
                del = jndiName.substring(0, index);
                String dir = jndiName.substring(index + 1);
                ctx = (Context) ctx.lookup(dir);
            } else
                del = jndiName;

            ctx.unbind(del);
        } catch (NamingException e) {
            throw new ServiceRebinderException("A JNDI Exception occured " +
                    "whilst unbinding the service '" + name + "'", e);
        }
    }

    private static List getContexts(String jndiName) {
        StringTokenizer izer = new StringTokenizer(jndiName, ",");
        // StringTokenizer skips empty tokens, so "a,,b" yields [a, b].
        List ret = new ArrayList(izer.countTokens());
        while(izer.hasMoreTokens())
            ret.add(izer.nextToken());

        return ret;
    }

    /**
     * Helper method to print the bind data.
     *
     * @param name String the service name.
     * @param jndiName String the corresponding JNDI name.
     */
    private static void printBind(String name, String jndiName) {
        StringBuffer buf = new StringBuffer(DEBUG);
        buf.append(" Binding the service object for '");
        buf.append(name);
        buf.append("' to the JNDI name '");
        buf.append(jndiName);
        buf.append("'");
        System.out.println(buf.toString());
    }

    /**
     * Helper method to print the rebind data.
     *
     * @param name String the service name.
     * @param jndiName String the corresponding JNDI name.
     */
    private static void printRebind(String name, String jndiName) {
        StringBuffer buf = new StringBuffer(DEBUG);
        buf.append(" Rebinding the service object for '");
        buf.append(name);
        buf.append("' to the JNDI name '");
        buf.append(jndiName);
        buf.append("'");
        System.out.println(buf.toString());
    }
}
