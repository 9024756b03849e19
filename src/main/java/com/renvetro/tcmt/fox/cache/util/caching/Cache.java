package com.renvetro.tcmt.fox.cache.util.caching;

import java.util.Map;

/**
 * Extends the raw Map, so keys and values are untyped Objects.
 */
public interface Cache extends Map {

  /**
   * @return Name of the cache.
   */
  String getName();
}
