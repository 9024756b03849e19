/*
 * Exercises AbstractDataService through two subclasses. TradeService fills a shared "Trades" cache
 * in init and reads it back. FlakyService fails its first init. initialise is expected to run init
 * once per service name, to share that record across instances, and to try again after a failed
 * init. findAll throws NotFoundException when nothing matches, never returning an empty result.
 */
package com.renvetro.tcmt.fox.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.renvetro.tcmt.fox.cache.util.caching.CacheFactory;

import java.util.Arrays;
import java.util.Collections;

import org.junit.jupiter.api.Test;

class AbstractDataServiceTest {

    /** A deployer's data service over the Trades cache. */
    static class TradeService extends AbstractDataService {
        /**
         * The counter is static, so it counts init calls across every TradeService instance in the
         * run.
         */
        static int inits;
        /**
         * Each instance takes the cache by name, so instances with different names still read and
         * write the same entries.
         */
        TradeService(String name) { setName(name); cache_ = CacheFactory.getCache("Trades"); }
        public void init() {
            inits++;
            cache_.put(key(1), "EURUSD call");
            cache_.put(key(2), "USDJPY put");
        }
        public Object find(MultiKey key) { return cache_.get(key); }
    }

    /** A data service whose first load fails, as when its database is down. */
    static class FlakyService extends AbstractDataService {
        int tries;
        FlakyService() { setName("flaky"); }
        public void init() throws InitialisationException {
            // The pre-increment makes only the first call throw. Each later call returns normally.
            if (++tries == 1) {
                throw new InitialisationException("database down");
            }
        }
        public Object find(MultiKey key) { return null; }
    }

    /**
     * Each call builds a fresh key. Finding entries with it relies on MultiKey comparing by
     * contents.
     */
    static MultiKey key(int id) { return new MultiKey(new Object[] {"trade", Integer.valueOf(id)}); }

    @Test
    void initialisesOncePerNameThenFindsFiltersAndRemoves() throws Exception {
        TradeService trades = new TradeService("trades");
        // Calling initialise again on the same instance, then on a new instance with the same
        // name, leaves init run only once.
        trades.initialise();
        trades.initialise();
        new TradeService("trades").initialise();
        assertEquals(1, TradeService.inits);
        // A new name runs init again. It re-puts the same two keys into the shared cache, so the
        // cache still holds two entries.
        new TradeService("otherTrades").initialise();
        assertEquals(2, TradeService.inits);

        assertEquals("EURUSD call", trades.find(key(1)));
        // A null filter returns every cached value.
        assertEquals(2, trades.findAll(null).size());
        assertEquals(Collections.singletonList("USDJPY put"), trades.findAll(e -> ((String) e).startsWith("USD")));
        // A filter that matches nothing throws instead of returning an empty list.
        assertThrows(NotFoundException.class, () -> trades.findAll(e -> false));
        trades.remove(key(1));
        assertNull(trades.find(key(1)));
        // The collection overload removes each listed key. With both entries gone, even the
        // unfiltered findAll throws.
        trades.remove(Arrays.asList(new MultiKey[] {key(2)}));
        assertThrows(NotFoundException.class, () -> trades.findAll(null));
    }

    @Test
    void aFailedInitialisationIsTriedAgain() throws Exception {
        FlakyService flaky = new FlakyService();
        // The failure reaches the caller. The name is not recorded as initialised, so the next
        // call runs init again (tries becomes 2), and the third call does not (tries stays 2).
        assertThrows(InitialisationException.class, flaky::initialise);
        flaky.initialise();
        flaky.initialise();
        assertEquals(2, flaky.tries);
    }
}
