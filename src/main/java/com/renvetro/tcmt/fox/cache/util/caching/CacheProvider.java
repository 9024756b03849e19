package com.renvetro.tcmt.fox.cache.util.caching;

import java.util.Properties;

/**
 * Creates caches of a particular implementation.
 */
public interface CacheProvider {

  /**
   * Failure to build the named cache surfaces as CacheFactoryException.
   */
  public Cache getCache(String name, Properties properties) throws CacheFactoryException;
}
