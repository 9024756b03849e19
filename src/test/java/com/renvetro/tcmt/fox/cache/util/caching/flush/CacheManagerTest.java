package com.renvetro.tcmt.fox.cache.util.caching.flush;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.renvetro.tcmt.fox.cache.util.caching.Cache;
import com.renvetro.tcmt.fox.cache.util.caching.CacheFactory;
import com.renvetro.tcmt.fox.util.AbstractDataService;
import com.renvetro.tcmt.fox.util.MultiKey;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.HashMap;

import org.junit.jupiter.api.Test;

class CacheManagerTest {

    /** The deployer's data services named by initClass.Rates and initClass.Ticks. */
    public static class RatesService extends AbstractDataService {
        /**
         * Counts init calls and stores the new count, so the cached value shows which load filled
         * the cache: the first load puts 1.
         */
        static int loads;
        public void init() { CacheFactory.getCache("Rates").put("EURUSD", Integer.valueOf(++loads)); }
        public Object find(MultiKey key) { return null; }
    }

    public static class TicksService extends RatesService {
        /**
         * This static field hides the parent's counter. It is volatile because the flusher thread
         * increments it while the test thread polls it.
         */
        static volatile int loads;
        public void init() { CacheFactory.getCache("Ticks").put("tick", Integer.valueOf(++loads)); }
    }

    /**
     * The manager is a singleton, so all tests act on the same caches and timers.
     */
    private final CacheManager manager = CacheManager.getInstance();

    @Test
    void flushReloadsThroughTheDataServiceAndExpiryResetsTheTimer() throws Exception {
        Cache rates = CacheFactory.getCache("Rates");
        // The stale entry shows that a flush empties the cache before init reloads it.
        rates.put("stale", "1.10");
        HashMap result = manager.handleFlushOrExpiry(new String[] {"Rates"}, null);
        assertEquals("FLUSH", result.get("Rates"));
        assertNull(rates.get("stale"));
        // The reloaded value equals the latest count, so init ran again during the flush.
        assertEquals(Integer.valueOf(RatesService.loads), rates.get("EURUSD"));

        // Expiry should be set one hour (3600000 ms) after the call. For example, if before is T,
        // the parsed time lies within 5 s of T + 3600000. The slack covers the call's duration and
        // the seconds-only precision of the formatted date.
        long before = System.currentTimeMillis();
        assertEquals("EXPIRE", manager.handleFlushOrExpiry(null, new String[] {"Rates"}).get("Rates"));
        long expiry = DateFormat.getDateTimeInstance().parse(manager.getExpiryTime("Rates")).getTime();
        assertTrue(Math.abs(expiry - before - 3600000L) < 5000, manager.getExpiryTime("Rates"));

        // A cache with no lifetime has the expiry text "Never".
        assertEquals("Never", manager.getExpiryTime("Quotes"));
        // a cache that lives a day or more expires at its off-peak hour (minute and second default to 2)
        Calendar offPeak = Calendar.getInstance();
        offPeak.setTime(DateFormat.getDateTimeInstance().parse(manager.getExpiryTime("Static")));
        assertEquals("3:2:2", offPeak.get(Calendar.HOUR_OF_DAY) + ":" + offPeak.get(Calendar.MINUTE) + ":" + offPeak.get(Calendar.SECOND));
    }

    @Test
    void systemCachesAreRefusedAndFailuresAreReportedPerCache() {
        // Failures are reported per name in the result map instead of being thrown, so the
        // remaining names are still handled. System caches are refused in both the flush and
        // expiry lists.
        HashMap result = manager.handleFlushOrExpiry(new String[] {"CacheManager", "Nope", "Quotes"}, new String[] {"InitialisationCache"});
        assertTrue(((String) result.get("CacheManager")).contains("system cache"));
        assertTrue(((String) result.get("InitialisationCache")).contains("system cache"));
        assertTrue(((String) result.get("Nope")).contains("NullPointerException"), "an unknown cache cannot be flushed");
        assertTrue(((String) result.get("Quotes")).contains("ClassNotFoundException"), "its init class is missing");
    }

    @Test
    void theFlusherKeepsReloadingExpiredCaches() throws Exception {
        // every cache, the system caches too, lives one second here
        CacheManager.main(new String[0]);
        long end = System.currentTimeMillis() + 20000;
        while (TicksService.loads < 3 && System.currentTimeMillis() < end) {
            Thread.sleep(200);
        }
        assertTrue(TicksService.loads >= 3, "reloads: " + TicksService.loads);
        // The flusher thread named AutoCacheFlusher must still be running after those reloads; |=
        // keeps any match found among all live threads.
        boolean alive = false;
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            alive |= t.getName().equals("AutoCacheFlusher") && t.isAlive();
        }
        assertTrue(alive);
    }
}
