package com.renvetro.tcmt.fox.cache.util.cache;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Reads mutate too, because get removes expired entries.
 */
public class Cache implements Serializable {

      /**
   * The key is an object, no real limit what this could be.. Field names, symbols, etc
   */
  private Hashtable mCache;

  private long mCacheLifeInSecs;

  private int mMaxSize;

  /**
   * Creates a hashtable based cache holding up to pMaxSize entries. If someone attempts to put something
   * into an already full cache, the expired entries are removed; if none had expired, the entry which
   * expires earliest is removed.
   *
   * Every element that gets in to this cache stays only a maximum of pCacheLifeTimeInSecs seconds.
   *
   * @see Cacheable
   * @param pMaxSize maximum number of entries before a put shrinks the cache
   * @param pCacheLifeTimeInSecs lifetime of each entry in seconds
   */
  public Cache(int pMaxSize, long pCacheLifeTimeInSecs) {
    init(pMaxSize,pCacheLifeTimeInSecs);
  }

  /**
   * Wrapper on underlying implementation
   * @return true if empty
   */
  public boolean isEmpty() {
    return (mCache == null) ? true : mCache.isEmpty();
  }

  /**
   * Returns a clean element from cache.
   */
  public Object get(Object pKey) {

    Cacheable c = (Cacheable) mCache.get(pKey);

    if(c==null) { // Never mind the expired ones, but get rid of them anyway
      return null;
    }
    // Expired entries are dropped only when read or when a put triggers shrink.
    if(c.expired()) {
      mCache.remove(pKey);
      return null;
    }
    return c.getObject();
  }

  /**
   * @return number of cached elements, or -1, if the cache is not initialized
   */
  public int numOfCachedElements() {
    return (mCache == null) ? -1 : mCache.size();
  }

  /**
   * If there are too many instances in cache, it tries to shrink.
   */
  public void put(Object pKey, Object pObject) {

    // Check to see if we have capacity
    if (mCache.size() >= mMaxSize) {
      // Shrinking frees at most what it finds. With mMaxSize 0, every put shrinks first, so at
      // most one entry remains.
      shrink();
    }

    // Each put stamps a fresh time, so re-putting an existing key restarts its lifetime.
    Cacheable c = new Cacheable(pObject, mCacheLifeInSecs);
    mCache.put(pKey, c);
  }

  public void remove(Object pKey) {
    if(mCache!=null) {
      mCache.remove(pKey);
    }
  }

  /**
   * Return the details of the keys elements
   */
  public String toString() {
    return ""+mCache;
  }

  protected final Cacheable getRaw(Object key) {
    return (Cacheable) this.mCache.get(key);
  }

  protected final void shrink() {

    Enumeration keys = mCache.keys();

    Object oneKey;
    Object leastKey = null;
    long leastTimeLeft = 0;
    Cacheable item;

    boolean bShrunk = false;

    while (keys.hasMoreElements()) {
      oneKey = keys.nextElement();
      item = (Cacheable)mCache.get(oneKey);
      if(item.expired()) {
        mCache.remove(oneKey); // safe when iterating.
        bShrunk = true;
      } else {
        long timeLeft = item.getTimeLeft();
        // The first unexpired entry seeds the minimum. Later entries replace it only with strictly
        // less time left, so ties keep the earlier key.
        if((timeLeft < leastTimeLeft) || (leastKey==null) ) {
          leastTimeLeft = timeLeft;
          leastKey = oneKey;
        }
      }
    }

    // If we haven't found any expired entry, remove one
    // which expires earlier than others.
    if((!bShrunk) && (leastKey!=null)) {
      // Evicts exactly one entry, and only when no expired entry was removed.
      mCache.remove(leastKey);
    }
  }

  private void init(int pMaxSize, long pCacheLifeTimeInSecs) {
    mCache = new Hashtable();
    mMaxSize = pMaxSize;

    mCacheLifeInSecs = pCacheLifeTimeInSecs;
  }

  private void terminate() {
  }
}
