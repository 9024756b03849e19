package com.renvetro.tcmt.fox.cache.util.properties;

import java.util.Enumeration;
import java.util.Properties;

/**
 * A <code>PropertiesManager</code> based on a properties object.
 * <p>
 */
public class PropertiesPropertiesManager extends PropertiesManager {

    private Properties properties;
    private String keyPrefix;

    /**
     * Creates a <code>PropertiesManager</code> based on a <code>Properties</code>
     * object and a key prefix.
     *
     * @see java.util.Properties
     * @param properties The properties object.
     * @param keyPrefix The key prefix.
     */
    public PropertiesPropertiesManager(Properties properties, String keyPrefix) {
        this.properties = properties;
        this.keyPrefix = keyPrefix;
    }

    /**
     * @inheritDoc
     */
    public Enumeration getKeys() throws PropertiesManagerException {
        // Keys are returned as stored, with no prefix added or removed.
        return this.properties.keys();
    }

    /**
     * @inheritDoc
     */
    public Object getObjectProperty(String key)
            throws PropertiesManagerException {
        key = stripPrefix(key);
        // Hashtable.get returns any stored object. Properties.getProperty returns null for a
        // non-String value, so such an entry is found here but is reported as missing by
        // getProperty.
        Object property = this.properties.get(key);
        if (property == null) {
            throw new PropertyNotFoundException(
                    PropertiesManager.concatExceptionMsg(key));
        }
        return property;
    }

    /**
     * @inheritDoc
     */
    public String getProperty(String key) throws PropertiesManagerException {
        key = stripPrefix(key);
        String property = this.properties.getProperty(key);
        if (property == null) {
            throw new PropertyNotFoundException(
                    PropertiesManager.concatExceptionMsg(key));
        }
        return property;
    }

    /**
     * Strips the prefix from the key if it has one (defined in the constructor).
     *
     * @param key The key.
     * @return The key, stripped if it had the predefined prefix.
     */
    private String stripPrefix(String key) {

        // keyPrefix must not be null, or startsWith throws NullPointerException. An empty prefix
        // matches every key and removes nothing. With prefix "app.", "app.timeout" becomes
        // "timeout" and "timeout" passes unchanged.
        if (key.startsWith(keyPrefix)) {
            return key.substring(keyPrefix.length());
        }
        return key;

    }
}
