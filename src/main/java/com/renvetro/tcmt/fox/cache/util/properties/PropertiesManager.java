package com.renvetro.tcmt.fox.cache.util.properties;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * An object to help in the management and utilisation of all of the
 * properties accessed within a system. Use the
 * <code>PropertiesManagerFactory</code> class to get the default manager for a
 * class or create an instance of a specialist instance.
 * <p>
 * Predefined prefix can be supplied to the <code>PropertiesManager</code> this
 * will automatically remove the prefix from the keys before looking up the
 * properties. This allows the creation of properties managers for namespaces,
 * packages and classes inside the base properties. See PropertiesManagerFactory
 * for details.
 * <p>
 */
public abstract class PropertiesManager {

    /**
     * concatExceptionMsg wraps the key in single quotes after this text, so an empty or
     * space-padded key is still visible in the message.
     */
    protected static final String EXCEPTION_MSG = "Unable to locate property: key=";

    /**
     * Gets an enumeration of the properties keys.
     *
     * @return An enumeration of the keys for this <code>PropertiesManager</code>
     *         object.
     * @throws PropertiesManagerException If a properties error occurs.
     */
    public abstract Enumeration getKeys() throws PropertiesManagerException;

    /**
     * Gets the specified property object and returns it. This is the same as the
     * <code>getProperty(String key)</code> method except that it always returns an
     * object. The object will be of the type stored in the underlying properties.
     *
     * @param key The name of the property.
     * @throws PropertiesManagerException If a properties error occurs.
     * @throws PropertyNotFoundException If a value cannot be found for the
     *         specified key.
     */
    public abstract Object getObjectProperty(String key)
            throws PropertiesManagerException;

    /**
     * Gets the specified property and returns it as a <code>String</code>.
     *
     * @param key The name of the property.
     * @return The value of the specified property.
     * @throws PropertiesManagerException If a properties error occurs.
     * @throws PropertyNotFoundException If a value cannot be found for the
     *         specified key.
     */
    public abstract String getProperty(String key)
            throws PropertiesManagerException;

    /**
     * Prints out this <code>PropertiesManager</code> object to the specified
     * output stream. This method writes all of the property key/value pairs to the
     * specified output stream.
     *
     * @param out A print stream.
     * @throws NullPointerException If out is <code>null</code>.
     */
    public void list(PrintStream out) throws PropertiesManagerException {
        PrintWriter pw = new PrintWriter(out);
        list(pw);
        // A PrintWriter over an OutputStream buffers its output, so without this flush the listing
        // may never reach out. The caller's stream is flushed but not closed.
        pw.flush();
    }

    /**
     * Prints out this <code>PropertiesManager</code> object to the specified
     * output writer.
     *
     * @param out A <code>PrintWriter</code>.
     * @throws NullPointerException If out is <code>null</code>.
     */
    public void list(PrintWriter out) throws PropertiesManagerException {
        // The TreeSet sorts the keys by natural order and drops duplicates. Every key must be a
        // String, or the cast below throws ClassCastException.
        SortedSet sortedKeys = new TreeSet();
        Enumeration keys = getKeys();
        while (keys.hasMoreElements()) {
            sortedKeys.add(keys.nextElement());
        }
        for (Iterator i = sortedKeys.iterator(); i.hasNext();) {
            String key = (String)i.next();
            try {
                // Keys are passed back exactly as getKeys returned them.
                out.println(key + "=" + getProperty(key));
            } catch (PropertyNotFoundException ex) {
                // Falls back to the raw object when no String value exists, for example a
                // non-String entry. If this lookup also fails, the exception propagates and the
                // listing stops part-way.
                out.println(key + "=" + getObjectProperty(key));
            }
        }
    }

    /**
     * Gets this <code>PropertiesManager</code> as a string suitable for
     * displaying.
     *
     * @return String in which the properties have been appended, separated by
     *         newlines.
     */
    public String list() throws PropertiesManagerException {
        // A PrintWriter over a Writer adds no buffer, so the text is complete without a flush.
        // Each entry, including the last, ends with a line separator.
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        list(pw);
        return sw.toString();
    }

    /**
     * Concatenates the exception string with the passed key.
     * <p>
     *
     * @return prepends the exception string with the passed key.
     */
    protected static String concatExceptionMsg(String key) {
        // For example, key "a.b" gives "Unable to locate property: key='a.b'".
        return EXCEPTION_MSG + "'" + key + "'";
    }
}
