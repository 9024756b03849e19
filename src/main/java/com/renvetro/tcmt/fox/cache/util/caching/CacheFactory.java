/*
 * Builds every configured cache once, in the static initialiser, from the class-default
 * properties, and serves them by name afterwards. initialise reads the comma-separated cache list
 * and creates one provider instance per distinct provider class name by reflection. It asks that
 * provider for a cache under the prefixed name, with the host name added in development mode,
 * passing the numbered key=value properties. Each cache is registered under both its public name
 * and the name the cache reports, while getCacheNames lists only the public names.
 */
package com.renvetro.tcmt.fox.cache.util.caching;

import com.renvetro.tcmt.fox.cache.util.Strings;
import com.renvetro.tcmt.fox.cache.util.exception.NestedRuntimeException;
import com.renvetro.tcmt.fox.cache.util.properties.PropertiesManager;
import com.renvetro.tcmt.fox.cache.util.properties.PropertiesManagerFactory;
import com.renvetro.tcmt.fox.cache.util.properties.PropertyNotFoundException;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class CacheFactory {

  private static final Class CLASS = CacheFactory.class;
  private static final String CLASS_NAME = CLASS.getName();

  // Public cache name to cache instance map
  private static Map caches = new HashMap();

  // Public cache names
  private static String[] PUBLIC_CACHE_NAMES;

  static {
    initialise();
  }

  /**
   * Gets the Cache instance with the specified name.
   * 
   * @param name Name of the cache.
   * @return The Cache instance for the specified name.
   */
  public static synchronized Cache getCache(String name) {
    return (Cache) caches.get(name);
  }

  /**
   * Gets an array containing the names of all available caches.
   * 
   * @return The names of all the available caches.
   */
  public static String[] getCacheNames() {
    return PUBLIC_CACHE_NAMES;
  }

  private static void initialise() {

    PropertiesManager properties = PropertiesManagerFactory.getClassDefault(CLASS);

    String[] cacheNames = Strings.parseCommaSeparated(properties.getProperty(CLASS_NAME + ".caches"), true);
    String namingPrefix = properties.getProperty(CLASS_NAME + ".namingPrefix");

    boolean isDevelopmentMode = Boolean.valueOf(properties.getProperty(CLASS_NAME + ".developmentMode")).booleanValue();

    Map providers = new HashMap();

    // With an empty cache list the array is never created, so getCacheNames returns null rather
    // than an empty array.
    if (cacheNames.length > 0) {
      PUBLIC_CACHE_NAMES = new String[cacheNames.length];
    }

    for (int i = 0; i < cacheNames.length; i++) {

      String cacheName = cacheNames[i];

      String providerName = properties.getProperty(CLASS_NAME + "." + cacheName + ".provider");

      // Providers are shared between caches with the same provider class
      CacheProvider provider = (CacheProvider) providers.get(providerName);
      if (provider == null) {
        provider = contructProvider(providerName);
        providers.put(providerName, provider);
      }

      // For example, prefix "app." and cache "users" give "app.users"; in development mode the
      // local host name is appended with no separator, so each host gets its own provider cache.
      String providerCacheName = namingPrefix + cacheName;
      if (isDevelopmentMode) {
        providerCacheName += getHostName();
      }

      Cache cache = provider.getCache(providerCacheName, getProperties(cacheName, properties));

      caches.put(cacheName, cache);

      // A second entry under the name the cache reports lets getCache find the same instance by
      // either name; when both names match, it simply overwrites the first entry.
      caches.put(cache.getName(), cache);

      PUBLIC_CACHE_NAMES[i] = cacheName;
    }
  }

  private static String getHostName() {
    try {
      return InetAddress.getLocalHost().getHostName();
    } catch (UnknownHostException e) {
      throw new CacheFactoryException(e);
    }
  }

  private static Properties getProperties(String cacheName, PropertiesManager properties) {

    Properties props = new Properties();

    // Reads props.1 upward, stopping at the first missing number or after 100, so props.1 and
    // props.3 without props.2 yields only props.1.
    for (int i = 1; i <= 100; i++) {
      try {
        String property = properties.getProperty(CLASS_NAME + "." + cacheName + ".props." + i);
        // Splits at the first equals sign, so "a=b=c" gives key "a" and value "b=c".
        int pos = property.indexOf("=");
        String key = property.substring(0, pos);
        String value = property.substring(pos + 1);
        props.put(key, value);
      } catch (PropertyNotFoundException e) {
        break;
      }
    }

    return props;
  }

  private static CacheProvider contructProvider(String providerName) throws NestedRuntimeException {
    try {
      // The provider class needs an accessible no-argument constructor, and any reflection failure
      // is rethrown wrapped in NestedRuntimeException.
      Class providerClass = Class.forName(providerName);
      return (CacheProvider) providerClass.newInstance();
    } catch (Exception e) {
      throw new NestedRuntimeException(e);
    }
  }
}
