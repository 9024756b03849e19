/*
 * Exercises the configured cache registry and the two time-limited cache classes. CacheFactory
 * lists its caches in configured order and finds each one by its short name or by its
 * "fox."-prefixed provider name, both resolving to the same instance. Each cache class is built
 * with a capacity and a lifetime. When full, it drops the entry that expires first, and with a
 * lifetime of 0 every entry is already gone when read.
 */
package com.renvetro.tcmt.fox.cache.util.caching;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.renvetro.tcmt.fox.cache.util.cache.ConcurrentCache;

import org.junit.jupiter.api.Test;

class CachesTest {

    @Test
    void theFactoryServesEachConfiguredCacheByItsNameAndItsProviderName() {
        // assertArrayEquals is order-sensitive, so this also fixes the order of the names.
        assertArrayEquals(new String[] {"CacheManager", "InitialisationCache", "Rates", "Quotes", "Static", "Ticks", "Trades"},
                CacheFactory.getCacheNames());
        Cache trades = CacheFactory.getCache("Trades");
        assertEquals("fox.Trades", trades.getName());
        // Both names give the same instance, so an entry put through one is read through the
        // other.
        assertSame(trades, CacheFactory.getCache("fox.Trades"));
        trades.put("T1", "EURUSD call");
        assertEquals("EURUSD call", CacheFactory.getCache("Trades").get("T1"));
        // An unknown name gives null, not an exception.
        assertNull(CacheFactory.getCache("Unknown"));
    }

    @Test
    void timeLimitedCachesDropExpiredEntriesAndShrinkWhenFull() throws Exception {
        // Capacity 2. After "a" is removed only "b" is held; the 5 ms sleep gives "b" a strictly
        // earlier expiry than "c". When "d" arrives the cache is full, so "b", expiring first, is
        // dropped and "c" survives.
        com.renvetro.tcmt.fox.cache.util.cache.Cache fox = new ConcurrentCache(2, 60);
        fox.put("a", "1");
        assertEquals("1", fox.get("a"));
        fox.remove("a");
        assertNull(fox.get("a"));
        fox.put("b", "2");
        Thread.sleep(5);
        fox.put("c", "3");
        fox.put("d", "4"); // full: the entry that expires first goes
        assertNull(fox.get("b"));
        assertEquals("3", fox.get("c"));
        // Lifetime 0: the entry is expired as soon as it is put, so get returns null and the count
        // is 0 afterwards.
        com.renvetro.tcmt.fox.cache.util.cache.Cache expired = new com.renvetro.tcmt.fox.cache.util.cache.Cache(2, 0);
        expired.put("x", "1");
        assertNull(expired.get("x"));
        assertEquals(0, expired.numOfCachedElements());

        // The security package's cache follows the same rule: "b" goes when "d" arrives, and
        // removing "d" leaves just "c".
        com.renvetro.tcmt.arch.security.util.Cache security = new com.renvetro.tcmt.arch.security.util.Cache(2, 60);
        security.put("b", "2");
        Thread.sleep(5);
        security.put("c", "3");
        security.put("d", "4");
        assertNull(security.get("b"));
        assertEquals("4", security.get("d"));
        security.remove("d");
        assertEquals(1, security.numOfCachedElements());
        com.renvetro.tcmt.arch.security.util.Cache gone = new com.renvetro.tcmt.arch.security.util.Cache(2, 0);
        gone.put("x", "1");
        assertNull(gone.get("x"));
    }
}
