package com.renvetro.tcmt.fox.cache.util.caching.flush;

/**
 * Interface containing constants for cache flushing.
 */

public interface CacheManagerConstants {

    public static final String FLUSH = "FLUSH";
    /**
     * The value is "EXPIRE", not the field name; match on the value.
     */
    public static final String RESETEXPIRY = "EXPIRE";

    // Number of seconds in a day.
    public static final long ONE_DAY_IN_SECS = 24 * 60 * 60;

    // General error code.
    public static final int GENERAL_ERROR = 0;

}
