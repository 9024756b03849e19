package com.renvetro.tcmt.fox.cache.util.properties;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * A factory for <code>PropertiesManager</code> instances.
 * <P>
 *
 */
public class PropertiesManagerFactory {

    /**
     * Protected constructor; use the static factory methods.
     */
    protected PropertiesManagerFactory() {
    }

    /**
     * Gets the default properties manager for this class. This gets the properties
     * managed based on the package name and the class that invokes it.<br>
     * Suppose the application wants to have its own properties management, then a
     * properties file must be created for it. The file name should be the same as
     * the package in which the application will run. This file should be found in
     * the classpath and if it's not found an exception will occur.
     *
     * @param clazz The class for which the properties are being requested.
     * @return A properties manager for the specified class.
     * @throws PropertiesManagerException If there is a problem with properties
     *         access.
     */
    public static PropertiesManager getClassDefault(Class clazz) {
        // Defaults to the resource bundle path.
        return getClassDefault(clazz, false);
    }

    /**
     * Gets the default properties manager for this class. This gets the properties
     * managed based on the package name and the class that invokes it.<br>
     * Suppose the application wants to have its own properties management, then a
     * properties file must be created for it. The file name should be the same as
     * the package in which the application will run. This file should be found in
     * the classpath and if it's not found an exception will occur.
     *
     * @param clazz The class for which the properties are being requested.
     * @param bypassCache Whether to load the properties file directly instead of
     *        going through a resource bundle.
     * @return A properties manager for the specified class.
     * @throws PropertiesManagerException If there is a problem with properties
     *         access.
     */
    public static PropertiesManager getClassDefault(Class clazz,
                                                    boolean bypassCache) {

        try {
            // Load the content dynamically
            if (bypassCache) {
                // The file name is the package with dots turned into underscores, for example
                // "com_renvetro_tcmt_fox_cache_util_caching_flush.properties" for CacheManager.
                Properties properties = getProperties(clazz,
                        getPropertyFileName(clazz) + ".properties");
                return new PropertiesPropertiesManager(properties, getPackageName(clazz) + ".");
            } else {
                // ResourceBundle caches loaded bundles, so this path may not see later file
                // changes. bypassCache reads the file again on each call.
                return new ResourceBundlePropertiesManager(ResourceBundle.getBundle(getPropertyFileName(clazz),
                        Locale.getDefault(), clazz.getClassLoader()), getPackageName(clazz)
                        + ".");
            }
        } catch (Throwable t) {
            // Every failure, including a missing file or an Error, reaches the caller as a
            // PropertiesManagerException.
            throw new PropertiesManagerException(t);
        }
    }

    /**
     * Gets the package name.
     *
     * @param clazz The class name.
     * @return The package name.
     */
    private static String getPackageName(Class clazz) {

        String className = clazz.getName();
        String packageName = "";

        // A class in the default package has no dot and yields "", which getPropertyFileName maps
        // to "default".
        int pos = className.lastIndexOf(".");
        if (pos != -1) {
            packageName = className.substring(0, pos);
        }
        return packageName;
    }

    /**
     * Gets the property name for the specified class.
     *
     * @param clazz The class name.
     * @return The property name applicable for the class.
     */
    private static String getPropertyFileName(Class clazz) {
        String packageName = getPackageName(clazz);
        if (packageName.equals("")) {
            return "default";
        }

        return packageName.replace('.', '_');
    }

    /**
     * Gets the properties for the specified class.
     *
     * @param clazz The class name.
     * @param resourceName The resource name.
     * @return The properties for the class specified.
     */
    private static Properties getProperties(Class clazz, String resourceName) {

        Properties props = new Properties();
        try {
            // Loaders are tried in order: system, then context, then the class's own. The first
            // one that finds the file wins.
            InputStream is = ClassLoader.getSystemClassLoader()
                    .getResourceAsStream(resourceName);
            if (is == null) {
                is = Thread.currentThread().getContextClassLoader().getResourceAsStream(resourceName);
                if (is == null) {
                    is = clazz.getClassLoader()
                            .getResourceAsStream(resourceName);
                    if (is == null) {
                        throw new PropertiesManagerException(
                                "Missing properties file: " + resourceName);
                    }
                }
            }

            if (is != null) {
                try {
                    props.load(is);
                } finally {
                    // The stream is closed even when load fails.
                    is.close();
                }
            }
            return props;
        } catch (IOException e) {
            throw new PropertiesManagerException(
                    "Unable to load properties file", e);
        }

    }

}
