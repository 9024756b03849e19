package com.renvetro.tcmt.fox.cache.util.cache;

/**
 * Writes and expired-entry cleanup hold the instance lock; reads of unexpired entries do not.
 */
public class ConcurrentCache extends Cache {

  public ConcurrentCache(int pMaxSize, long pCacheLifeTimeInSecs) {
     super(pMaxSize,pCacheLifeTimeInSecs);
  }

  /**
   * Returns a clean element from cache.
   */
  public Object get(Object pKey) {
    // Unsynchronized read: unexpired entries are returned without taking the lock.
    Cacheable c = getRaw(pKey);
    if(c==null) {
      return null;
    }
    if(!c.expired()) {
      return c.getObject();
    }
    // Another thread may have replaced the entry meanwhile, so look it up again under the lock.
    synchronized(this) {
      return super.get(pKey);
    }
  }

  /**
   * If there are too many instances in cache, it tries to shrink.
   */
  public void put(Object pKey, Object pObject) {
    synchronized(this) {
      super.put(pKey,pObject);
    }
  }

  public void remove(Object pKey) {
    synchronized(this) {
      super.remove(pKey);
    }
  }

}
