/*
 * Wraps one JNDI Context and looks up JDBC, JMS and EJB home factories by name, converting each
 * NamingException into a ResourceLocatorException. Two static methods convert an EJB handle to a
 * string and back. toHandleString serialises the handle and keeps one char per byte, and
 * getService reverses these steps to recover the EJBObject.
 */
package com.renvetro.tcmt.fox.util.naming;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.charset.StandardCharsets;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.jms.QueueConnectionFactory;
import javax.jms.TopicConnectionFactory;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;
import javax.sql.DataSource;

/**
 * Simple resource locator. Looks up factories for Jdbc, Jms and EJBs
 */

public final class ResourceLocator {
    /**
     * Set once by either constructor; all lookups go through this context.
     */
    protected final Context ctx_;

    public ResourceLocator() throws ResourceLocatorException {
        try {
            // Uses the default JNDI environment taken from system properties and resource files.
            ctx_ = new InitialContext();
        } catch (NamingException x) {
            throw new ResourceLocatorException(x);
        }
    }

    public ResourceLocator(Context ctx) throws ResourceLocatorException {
        if (null == ctx)
            throw new NullPointerException("The ctx is null");

        ctx_ = ctx;
    }

    public DataSource getDataSource(String jndiName) throws ResourceLocatorException {
        try {
            // Only NamingException is wrapped; if the bound object is of another type, the cast
            // throws an unwrapped ClassCastException.
            return (DataSource) ctx_.lookup(jndiName);
        } catch (NamingException x) {
            throw new ResourceLocatorException(x);
        }
    }

    public QueueConnectionFactory getQueueConnectionFactory(String jndiName) throws ResourceLocatorException {
        try {
            return (QueueConnectionFactory) ctx_.lookup(jndiName);
        } catch (NamingException x) {
            throw new ResourceLocatorException(x);
        }
    }

    public TopicConnectionFactory getTopicConnectionFactory(String jndiName) throws ResourceLocatorException {
        try {
            return (TopicConnectionFactory) ctx_.lookup(jndiName);
        } catch (NamingException x) {
            throw new ResourceLocatorException(x);
        }
    }

    public EJBHome getEJBHome(String jndiName, Class homeClass) throws ResourceLocatorException {
        try {
/*
 * Locate Jndi to get the home interface
 */
            if (null == jndiName)
                throw new NullPointerException("The jndiName is null");
            if (null == homeClass)
                throw new NullPointerException("The homeClass is null");

            // narrow performs the RMI-IIOP conversion of the looked-up reference to homeClass
            // before the cast.
            return (EJBHome) PortableRemoteObject.narrow(ctx_.lookup(jndiName), homeClass);
        } catch (NamingException x) {
            StringBuffer buf = new StringBuffer("Failed to create the EJBHome interface '")
                    .append(homeClass).append("' using the JNDI name '").append(jndiName)
                    .append("'.");
            throw new ResourceLocatorException(buf.toString(), x);
        }
    }

    /**
     * Accepts only strings produced by toHandleString. Every failure is wrapped, whether decoding,
     * a refused or unknown class, a cast, or the handle's own lookup.
     */
    public static EJBObject getService(String strHandle) throws ResourceLocatorException {
        if (null == strHandle)
            throw new NullPointerException("The string is null");

        try {
            // ISO-8859-1 maps every byte to one char, so the serialized handle survives the round trip
            byte[] bytes = strHandle.getBytes(StandardCharsets.ISO_8859_1);
            InputStream is = new ByteArrayInputStream(bytes);
            ObjectInputStream ois = new ObjectInputStream(is);
            // only a Handle is read back: any other class at the top of the stream is refused before it is built
            ois.setObjectInputFilter(info -> info.depth() == 1 && info.serialClass() != null
                    && !Handle.class.isAssignableFrom(info.serialClass()) ? ObjectInputFilter.Status.REJECTED : ObjectInputFilter.Status.UNDECIDED);
            Handle handle = (Handle) ois.readObject();
            // Asks the deserialised handle for a live EJBObject reference.
            return handle.getEJBObject();
        } catch (Exception x) {
            throw new ResourceLocatorException(x);
        }
    }

    public static String toHandleString(EJBObject ejbObj) throws ResourceLocatorException {
        if (null == ejbObj)
            throw new NullPointerException("The supplied EJBObject is null");

        try {
            Handle handle = ejbObj.getHandle();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(handle);
            // Closing flushes the object stream, so bos holds the complete serialised handle
            // before it is read.
            oos.close();
            return new String(bos.toByteArray(), StandardCharsets.ISO_8859_1);
        } catch (Exception x) {
            throw new ResourceLocatorException(x);
        }
    }
}
