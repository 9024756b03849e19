// Stand-in for the distributed cache product behind CacheProvider: each cache is a plain
// in-memory map, named by the caching settings (CacheFactory.<cache>.provider).
package stubs.cache;

import com.renvetro.tcmt.fox.cache.util.caching.Cache;
import com.renvetro.tcmt.fox.cache.util.caching.CacheProvider;

import java.util.HashMap;
import java.util.Properties;

public class InMemoryCacheProvider implements CacheProvider
{
  public Cache getCache(String name, Properties properties)
  {
    return new InMemoryCache(name);
  }

  private static class InMemoryCache extends HashMap implements Cache
  {
    private final String name_;

    InMemoryCache(String name)
    {
      name_ = name;
    }

    public String getName()
    {
      return name_;
    }
  }
}
