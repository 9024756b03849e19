/*
 * Wraps a cached value with its creation time and a lifetime converted from seconds to
 * milliseconds, so Cache can ask how long each entry has left and drop expired entries.
 */
package com.renvetro.tcmt.arch.security.util;

import java.io.Serializable;

class Cacheable implements Serializable {
    private Object mCacheObject;
    private long mTimestamp;
    private long mTTLMillis;

    Cacheable(Object obj, long pCacheLifeTimeInSecs) {
        super();
        mCacheObject = obj;
        mTimestamp = System.currentTimeMillis();
        mTTLMillis = pCacheLifeTimeInSecs * 1000;
    }

    public Object getObject() {
        return mCacheObject;
    }

    public long getTimeLeft() {
        long timeNow = System.currentTimeMillis();
        // Negative once the lifetime has passed: stored at 1000 ms with a 5 s life, at 7000 ms
        // this gives 1000 + 5000 - 7000 = -2000.
        return mTimestamp + mTTLMillis - timeNow;
    }

    public boolean expired() {
        // Zero counts as expired, so a lifetime of 0 seconds expires at once.
        return (getTimeLeft() <= 0);
    }

    public String toString() {
        return "" + mCacheObject;
    }

}
