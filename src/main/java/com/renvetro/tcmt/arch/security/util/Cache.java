package com.renvetro.tcmt.arch.security.util;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Size-bounded map where each entry has a time to live. Expiry is lazy: an entry is dropped only
 * when get finds it expired or when put finds the cache full.
 */
public class Cache implements Serializable {
    private Hashtable mCache;
    private long mCacheLifeInSecs;
    private int mMaxSize;

    public Cache(int size, long secs) {
        super();
        init(size, secs);
    }

    public boolean isEmpty() {
        return (mCache == null ? true : mCache.isEmpty());
    }


    /**
     * Returns null for a missing key, an expired entry or a stored null value. The value is
     * wrapped, so null values can be stored.
     */
    public Object get(Object key) {
        Cacheable c = (Cacheable) mCache.get(key);

        if (c == null) {
            return null;
        } else if (c.expired()) {
            mCache.remove(key);
            return null;
        }

        return c.getObject();
    }

    public int numOfCachedElements() {
        return (mCache == null ? -1 : mCache.size());
    }

    public void put(Object key, Object value) {
        // Full means at least mMaxSize entries. Room is made before the new entry is wrapped, so
        // the new entry never counts as a shrink candidate.
        if (mCache.size() >= mMaxSize) {
            shrink();
        }

        Cacheable c = new Cacheable(value, mCacheLifeInSecs);

        mCache.put(key, c);
    }

    public void remove(Object key) {
        if (mCache != null) {
            mCache.remove(key);
        }
    }

    public String toString() {
        return "" + mCache;
    }

    private void init(int size, long pCacheLifeTimeInSecs) {
        mCache = new Hashtable();
        mMaxSize = size;
        mCacheLifeInSecs = pCacheLifeTimeInSecs;
    }

    /**
     * Removes every expired entry. Only if none had expired does it evict the one live entry with
     * the least time left. Either way a non-empty cache loses at least one entry.
     */
    private void shrink() {
        Enumeration keys = mCache.keys();
        Object leastKey = null;
        long leastTimeLeft = 0;

        // remove expired stuff (if any) and look for
        // the one with the least time left (next time
        // to expire)

        boolean bShrunk = false;

        while (keys.hasMoreElements()) {
            Object oneKey = keys.nextElement();
            Cacheable item = (Cacheable) mCache.get(oneKey);

            if (item.expired() == true) {
                mCache.remove(oneKey);
                bShrunk = true;
                continue;
            }

            // otherwise check the time left
            // to see if the current key has the
            // lowest ttl.
            long timeLeft = item.getTimeLeft();

            // leastTimeLeft starts at 0 and live entries have positive time left, so the null
            // check is what picks up the first live entry.
            if (timeLeft < leastTimeLeft || leastKey == null) {
                leastTimeLeft = timeLeft;
                leastKey = oneKey;
            }
        }

        // if we couldn't get enough space by only removing expired items,
        // we remove one item w/ lowest ttl
        if (bShrunk == false && leastKey != null) {
            mCache.remove(leastKey);
        }
    }

    private void terminate() {
    }
}
