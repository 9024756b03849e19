/*
 * Wraps a cached value with the time it was stored and its lifetime, so that Cache can work out
 * how many milliseconds remain and drop entries whose time has run out.
 */
package com.renvetro.tcmt.fox.cache.util.cache;

import java.io.Serializable;

class Cacheable implements Serializable {

  private Object mCacheObject;
  private long mTimestamp;
  private long mTTLMillis;

  Cacheable (Object pObj, long pCacheLifeTimeInSecs) {
    mCacheObject = pObj;
    mTimestamp = System.currentTimeMillis();
    mTTLMillis = 1000 * pCacheLifeTimeInSecs;
  }

  public Object getObject() {
    return mCacheObject;
  }

  public long getTimeLeft() {
    long timeNow = System.currentTimeMillis();
    return ( ( mTimestamp + mTTLMillis ) - timeNow );
  }

  public boolean expired() {
    // A lifetime of zero seconds makes an entry expired at once.
    return ( getTimeLeft() <= 0);
  }

  public String toString() {
    return ""+mCacheObject;
  }
}
