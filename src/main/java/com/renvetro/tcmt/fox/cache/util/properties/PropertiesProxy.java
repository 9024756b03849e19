package com.renvetro.tcmt.fox.cache.util.properties;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Properties;

/**
 * A <code>Properties</code> proxy for a <code>PropertiesManager</code>. This
 * allows a <code>PropertiesManager</code> object to be used as a
 * <code>Properties</code> object.
 * <p>
 * In general using the properties managers directly is preferable - especially
 * if <code>Properties</code> or <code>ResourceBundle</code> objects are to be
 * used.
 * <p>
 * This class is an extension of <code>Properties</code> and overrides the
 * appropriate methods to delegate to the underlying <code>PropertiesManager</code>.
 * <p>
 *
 */
public class PropertiesProxy extends Properties {

    PropertiesManager props_;

    /**
     * Creates a properties proxy object based on a properties manager.
     *
     * @param props The properties manager.
     */
    public PropertiesProxy(PropertiesManager props) {
        // Nothing is ever put into the inherited Hashtable. Methods not overridden here, such as
        // get, size or keySet, therefore see an empty table rather than the manager's entries.
        this.props_ = props;
    }

    /**
     * Calling this method will result in an
     * <code>UnsupportedOperationException</code> being thrown. This
     * <code>Properties</code> object is a read-only proxy for a
     * <code>PropertiesManager</code>, which does not support setting
     * properties.
     *
     * @param key The key to be placed into this property list.
     * @param value The value corresponding to key.
     * @return Never returns normally.
     * @throws UnsupportedOperationException If this method is called.
     */
    public Object setProperty(String key, String value) {
        // This throws rather than writing to the inherited table, which the lookups here never
        // read.
        throw new UnsupportedOperationException();
    }

    /**
     * Gets the specified property.
     *
     * @param key The name of the property.
     * @return The value of the property.
     */
    public String getProperty(String key) {
        // Gives null for a missing key, as Properties.getProperty does.
        return getProperty(key, null);
    }

    /**
     * Gets the specified property.
     *
     * @param key The name of the property.
     * @param defaultValue The value to return if the requested property doesn't
     *        exist.
     * @return The value of the property.
     */
    public String getProperty(String key, String defaultValue) {
        try {
            // Only PropertyNotFoundException maps to the default. Any other
            // PropertiesManagerException is unchecked and reaches the caller. The manager applies
            // its own prefix stripping to key.
            return props_.getProperty(key);
        } catch (PropertyNotFoundException ex) {
            return defaultValue;
        }
    }

    /**
     * Prints out this property list to the specified output stream. This method is
     * useful for debugging.
     *
     * @param out A print stream.
     * @exception NullPointerException If out is <code>null</code>.
     */
    public void list(PrintStream out) {
        // Delegating lists the manager's entries in sorted order instead of the empty inherited
        // table.
        props_.list(out);
    }

    /**
     * Prints out this property list to the specified output writer. This method is
     * useful for debugging.
     *
     * @param out A print writer.
     * @exception NullPointerException If out is <code>null</code>.
     */
    public void list(PrintWriter out) {
        props_.list(out);
    }

    /**
     * Calling this method will result in an
     * <code>UnsupportedOperationException</code> being thrown. This
     * <code>Properties</code> object is a read-only proxy for a
     * <code>PropertiesManager</code>.
     *
     * @param inStream an input stream.
     * @throws UnsupportedOperationException If this method is called.
     */
    public void load(InputStream inStream) throws IOException {
        // Loading would only fill the inherited table, which is invisible to these lookups, so it
        // is refused.
        throw new UnsupportedOperationException();
    }

    /**
     * Returns an enumeration of all the property keys of the underlying
     * properties manager.
     *
     * @return An enumeration of all the properties.
     */
    public Enumeration propertyNames() {
        // These are the manager's keys. The inherited table and any Properties defaults play no
        // part.
        return props_.getKeys();
    }

    /**
     * Calling this method will result in an
     * <code>UnsupportedOperationException</code> being thrown. This
     * <code>Properties</code> object is a read-only proxy for a
     * <code>PropertiesManager</code>, which does not support storing to an
     * output stream.
     *
     * @param out An output stream.
     * @param header A description of the property list.
     * @throws UnsupportedOperationException If this method is called.
     */
    public void store(OutputStream out, String header) throws IOException {
        throw new UnsupportedOperationException();
    }
}
