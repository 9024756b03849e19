package com.renvetro.tcmt.fox.cache.util.properties;

import java.util.Enumeration;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * A <code>PropertiesManager</code> based on a resource bundle.
 * <p>
 *
 * @see java.util.PropertyResourceBundle
 */
public class ResourceBundlePropertiesManager extends PropertiesManager {

    private ResourceBundle resourceBundle_;
    private String keyPrefix_;

    /**
     * Creates a <code>PropertiesManager</code> based on a
     * <code>ResourceBundle</code> object and a key prefix.
     *
     * @see java.util.ResourceBundle
     * @param resourceBundle The resource bundle about which to create this
     *        properties manager.
     * @param keyPrefix The key prefix to be stripped from any keys which are
     *        passed to methods of this properties manager.
     */
    public ResourceBundlePropertiesManager(ResourceBundle resourceBundle,
                                           String keyPrefix) {

        this.resourceBundle_ = resourceBundle;
        this.keyPrefix_ = keyPrefix;

    }

    /**
     * @inheritDoc
     */
    public Enumeration getKeys() throws PropertiesManagerException {
        // ResourceBundle.getKeys also yields keys inherited from parent bundles, so list shows
        // those entries too.
        return this.resourceBundle_.getKeys();
    }

    /**
     * @inheritDoc
     */
    public Object getObjectProperty(String key) throws PropertiesManagerException {
        key = stripPrefix(key);
        try {
            // getObject searches the parent chain before it gives up with
            // MissingResourceException.
            return this.resourceBundle_.getObject(key);
        } catch (MissingResourceException ex) {
            // Rethrowing as PropertyNotFoundException, with the original as cause, lets list and
            // PropertiesProxy apply their not-found handling.
            throw new PropertyNotFoundException(PropertiesManager.concatExceptionMsg(key), ex);
        }
    }

    /**
     * @inheritDoc
     */
    public String getProperty(String key) throws PropertiesManagerException {
        key = stripPrefix(key);
        try {
            return this.resourceBundle_.getString(key);
        } catch (MissingResourceException ex) {
            throw new PropertyNotFoundException(PropertiesManager.concatExceptionMsg(key), ex);
        }
    }

    /**
     * Strips the prefix from the key if it has one (defined in the constructor).
     *
     * @param key The key.
     * @return The key, stripped if it had the predefined prefix.
     */
    private String stripPrefix(String key) {
        // keyPrefix_ must not be null. An empty prefix strips nothing. With prefix "ui.",
        // "ui.title" is looked up as "title".
        if (key.startsWith(this.keyPrefix_)) {
            return key.substring(this.keyPrefix_.length());
        }
        return key;
    }

}
