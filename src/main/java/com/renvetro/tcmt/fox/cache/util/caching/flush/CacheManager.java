package com.renvetro.tcmt.fox.cache.util.caching.flush;

import com.renvetro.tcmt.fox.cache.util.Debug;
import com.renvetro.tcmt.fox.cache.util.caching.Cache;
import com.renvetro.tcmt.fox.cache.util.caching.CacheFactory;
import com.renvetro.tcmt.fox.cache.util.exception.NestedException;
import com.renvetro.tcmt.fox.cache.util.exception.NestedRuntimeException;
import com.renvetro.tcmt.fox.cache.util.properties.PropertiesManager;
import com.renvetro.tcmt.fox.cache.util.properties.PropertiesManagerFactory;
import com.renvetro.tcmt.fox.util.DataService;

import java.lang.reflect.Constructor;
import java.rmi.RemoteException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Manages the expiry, flushing and re-initialisation of caches.
 */

public class CacheManager {

    private static final Class CLASS = CacheManager.class;
    private static Debug debug = new Debug(CLASS.getName());
    private static Logger log = Logger.getLogger(CLASS.getName()); // log4j.
    private static String SCHEDULER_SLEEPTIME = "scheduler.sleeptime";
    private static PropertiesManager properties;
    private static long sleepTime;
    private static String CACHE_MANAGER_CACHE = "CacheManager";
    private static String INITIALISATION_SERVICE = "initClass";
    private static Class CLAZZ = CacheManager.class;
    private static CacheManager cm = null;
    private static final String INIT_CACHENAME = "InitialisationCache"; 
    private static final Logger logger_ = Logger.getLogger(CLAZZ);

    static {
        // Runs once when the class loads, so expiry entries exist for every configured cache
        // before any instance is used. A missing properties file makes class loading fail.
        initialise();
    }

    private CacheManager() {
    }

    /*
     * Initialises the sleep time from the class properties and sets the
     * expiry times for all caches.
     */
    private static void initialise() {

        properties = PropertiesManagerFactory.getClassDefault(CLASS);

        try {
            // The sleep time is in seconds. A missing or non-numeric "scheduler.sleeptime" falls
            // back to 60.
            sleepTime = Long.parseLong(properties.getProperty(SCHEDULER_SLEEPTIME));
        } catch (Exception e) {
            //default to 60 seconds
            sleepTime = 60;

        }
        // Must run after properties is assigned, because every expiry lookup reads it.
        initExpiryTimeForCaches();
    }//end of initialise

    /**
     * Gets an instance of the CacheManager
     * 
     * @exception NestedRuntimeException
     * @return An instance of the CacheManager
     */
    public synchronized static CacheManager getInstance()
        throws NestedRuntimeException {
        // Synchronized so that concurrent first calls still create only one instance.
        if (cm != null) {
            return cm;
        } else {
            cm = new CacheManager();
        }

        return cm;
    }//end of getInstance

    /**
     * Sets the Expiry time for the cache. Based on when the cache expires, the
     * expiry time will be calculated using the offPeakHour, offPeakMinute and
     * offPeakSeconds
     * 
     * @param cacheName
     *            name of the cache.
     * @param currTimeInMillis
     *            Current time in milliseconds.
     */
    private static void setExpiryTimeForCache(String cacheName, long currTimeInMillis) {

        // Time to live is in seconds. A value of 0 means immortal, and no expiry entry is written
        // here.
        long ttl = getTimeToLive(cacheName);

        if (ttl != 0) {
            // For example, a ttl of 3600 gives an expiry 3,600,000 ms after the current time.
            long expTime = currTimeInMillis + ttl * 1000;
            Date expDateTime = new Date(expTime);

            //Is offPeak update possible ?
            if (ttl >= CacheManagerConstants.ONE_DAY_IN_SECS) {
                // A ttl of a day or more keeps the expiry date but moves its time of day to the
                // off-peak time. With the defaults, a ttl of 86400 seconds that starts at 14:00
                // expires at 02:02:02 the next day, about twelve hours earlier than now plus ttl.
                // Milliseconds are left as computed.
                Calendar cal = Calendar.getInstance();
                cal.setTime(expDateTime);
                cal.set(cal.HOUR_OF_DAY, getOffPeakHour(cacheName));
                cal.set(cal.MINUTE, getOffPeakMinute(cacheName));
                cal.set(cal.SECOND, getOffPeakSeconds(cacheName));
                expDateTime = cal.getTime();
            }

            if (debug.isOn()) {
                trace("Setting expiry time=" + DateFormat.getDateTimeInstance().format(expDateTime) + " for cache=" + cacheName);
            }

            //put expiry time in CACHE_MANAGER_CACHE.
            CacheFactory.getCache(CACHE_MANAGER_CACHE).put(cacheName, expDateTime);
        } else {
            if (debug.isOn()) {
                trace("Cache=" + cacheName + " is immortal");
            }
        }
    }

    /*
     * Initializes the Expiry time for all the Caches in the properties.
     */
    private static void initExpiryTimeForCaches() {
        // One timestamp is used for all caches, so caches with the same ttl expire together.
        String[] cacheNames = CacheFactory.getCacheNames();
        long currTime = System.currentTimeMillis();
        for (int i = 0; i < cacheNames.length; i++) {
            setExpiryTimeForCache(cacheNames[i], currTime);
        }
    }

    /*
     * Refreshes the caches on expiry by matching expiry time with the current
     * time.
     * 
     */
    private HashMap refreshCachesOnExpiry() {
        // This local shadows the static singleton field. It holds expiry dates keyed by cache
        // name.
        Cache cm = CacheFactory.getCache(CACHE_MANAGER_CACHE);

        if (debug.isOn()) {
            trace("refreshCachesOnExpiry START");
        }

        Date currTime = new Date();
        // Only caches with an expiry entry are examined, so immortal caches are never flushed
        // automatically.
        java.util.Iterator iter = cm.keySet().iterator();
        List initServices = new ArrayList();
        HashMap autoErrors = new HashMap();
        while (iter.hasNext()) {
            String currCache = (String) iter.next();
            if (currCache.equals(CACHE_MANAGER_CACHE) || currCache.equals(INIT_CACHENAME)) {
                continue; // system caches are not actioned, as in handleFlushOrExpiry
            }

            Date expTime = (Date) cm.get(currCache);

            if (debug.isOn()) {
                trace("cache=" + currCache + ":currTime=" + currTime + ":expTime=" + expTime + ": size=" + CacheFactory.getCache(currCache).size());
            }

            // A cache is due when its expiry is at or before now. flushCache also writes the next
            // expiry.
            if (expTime.compareTo(currTime) <= 0) {
                try {
                    // Automatically reset Expiry time
                    flushCache(currCache);
                    // To re-initialize the cache
                    initServices.add(currCache);
                } catch (NestedException e) {
                    // A cache whose flush failed is not reloaded; its error is returned instead.
                    autoErrors.put(currCache, e);
                }
            }
        }
        // Reloading runs only after all due caches are cleared. Load errors cannot collide with
        // flush errors, because only caches that flushed successfully are loaded.
        HashMap loadErrors = loadCaches(initServices);
        autoErrors.putAll(loadErrors);
        if (debug.isOn()) {
            trace("refreshCachesOnExpiry END");
        }

        return autoErrors;
    }

    /**
     * To read the offPeakHour using the getLongValue method. If any
     * variable is not found in the properties file, it defaults the value as
     * 2,2,2
     * 
     * @param cacheName
     *            name of the cache
     * @return offPeakHour
     */
    private static int getOffPeakHour(String cacheName) {
        int value;
        try {
            // Any lookup or parse failure gives 2. The hour is not range-checked here, unlike
            // minute and second.
            value = (int) getLongValue(cacheName, "offPeakHour");
        } catch (Exception e) {
            value = 2;
        }
        return value;
    }

    private static int getOffPeakMinute(String cacheName) {
        int value;
        try {
            value = (int) getLongValue(cacheName, "offPeakMinute");
            // Out-of-range minutes go to the catch below and fall back to 2.
            if (value < 0 || value > 59) {
                throw new NumberFormatException("Invalid value for Minutes");
            }
        } catch (Exception e) {
            value = 2;
        }
        return value;
    }

    private static int getOffPeakSeconds(String cacheName) {
        int value;

        try {
            value = (int) getLongValue(cacheName, "offPeakSeconds");
            if (value < 0 || value > 59) {
                throw new NumberFormatException("Invalid value for Seconds");
            }
        } catch (Exception e) {
            value = 2;
        }

        return value;
    }

    /**
     * To read timeToLive using the getLongValue method. If the
     * timeToLive is not found in properties file it defaults to immortal(0);
     * 
     * @param cacheName
     *            name of the cache
     * @return time to live in seconds
     */
    private static long getTimeToLive(String cacheName) {
        long value;

        try {
            // A missing or non-numeric value makes the cache immortal.
            value = getLongValue(cacheName, "timeToLive");
        } catch (NumberFormatException e) {
            value = 0L;
        }

        return value;
    }

    /**
     * To read the value from properties or from defaultcache.if the value is
     * not found it throws an exception
     * 
     * @param cacheName
     *            name of the cache
     * @param key
     *            the value to be read
     * @return Long value of the key
     * @exception
     *                NumberFormatException
     */
    private static long getLongValue(String cacheName, String key)
        throws NumberFormatException {

        String sValue = null;

        try {
            // The defaultCache key is tried only when the per-cache lookup throws, for example
            // "Prices.timeToLive" and then "defaultCache.timeToLive".
            sValue = properties.getProperty(cacheName + "." + key);
        } catch (Exception e) {
            try {
                sValue = properties.getProperty("defaultCache." + key);
            } catch (Exception e1) {
                throw new NumberFormatException(cacheName + " " + key + "Not Found");
            }
        }

        // convert string value to long value
        return Long.parseLong(sValue.trim());
    }

    private static String getStringValue(String cacheName, String key) throws NestedException {
        String sValue = null;

        // get the corresponding value from properties file
        try {
            sValue = properties.getProperty(cacheName + "." + key);
        } catch (Exception e) {
            try {
                sValue = properties.getProperty("defaultCache." + key);// default cache
            } catch (Exception e1) {
                throw new NestedException(cacheName + " " + key + "Not Found");
            }
        }

        return sValue;
    }

    private static void trace(String s) {
        log.debug(s); // log4j
    }//end of trace

    /**
     * Clears the given cache.
     * 
     * @param cacheName
     *            name of the cache to be cleared.
     * @exception NestedException
     */
    private void flushCache(String cacheName) throws NestedException {
        try {
            long currTime = System.currentTimeMillis();
            //flush the cache
            if (debug.isOn()) {
                trace("!!!!!!!EXPIRING cache=" + cacheName + ", size=" + CacheFactory.getCache(cacheName).size());
            }
            // The expiry is reset only after a successful clear. Any failure is wrapped.
            CacheFactory.getCache(cacheName).clear();
            setExpiryTimeForCache(cacheName, currTime);
        } catch (Exception e) {
            throw new NestedException(e);
        }
    }

    /*
     * Load data into cache, executing the init class configured in the
     * properties file for this cache.
     * 
     * @param cacheName
     *            name of the cache to be initialised.
     * 
     * @exception NestedException
     */
    private void loadCache(String cacheName) throws NestedException {
        try {
            // get the associated init class
            String className = properties.getProperty(INITIALISATION_SERVICE + "." + cacheName);

            if (null != className) {
                initService(className);
            }
        } catch (Exception e) {
            throw new NestedException(e);
        }
    }//end of loadCache

    /**
     * Flushes or resets the expiry time of the given caches. FLUSH clears the
     * cache and runs its associated init class; EXPIRE resets the auto-flush
     * timer. System caches are left alone.
     * 
     * @param flushNames
     *            names of the caches to flush.
     * @param expiryNames
     *            names of the caches whose expiry time is reset.
     * @return HashMap of cache name to action or error message.
     */
    public HashMap handleFlushOrExpiry(String[] flushNames, String[] expiryNames) {
        long currTime = System.currentTimeMillis();

        HashMap actions = new HashMap();

        // Expiry entries go in first, so a name that is also listed for flushing ends up with
        // FLUSH.
        if (expiryNames != null) {
            for (int i = 0; i < expiryNames.length; i++) {
                actions.put(expiryNames[i], CacheManagerConstants.RESETEXPIRY);
            }
        }

        if (flushNames != null) {
            for (int i = 0; i < flushNames.length; i++) {
                actions.put(flushNames[i], CacheManagerConstants.FLUSH);
            }
        }

        // Results start as the requested actions. An entry is replaced with a message when its
        // cache fails or is a system cache.
        HashMap results = (HashMap) actions.clone();
        java.util.Iterator iter = actions.keySet().iterator();

        List initServices = new ArrayList(10);

        while (iter.hasNext()) {
            String name = (String) iter.next();
            String action = (String) actions.get(name);

            if (name.compareTo(CACHE_MANAGER_CACHE) == 0) {
                results.put(name, "This Cache cannot be actioned as it is a system cache");
                continue;
            }
            
            if (name.compareTo(INIT_CACHENAME) == 0) {
                results.put(name, "This Cache cannot be actioned as it is a system cache");
                continue;
            }

            if (action.compareTo(CacheManagerConstants.FLUSH) == 0) {
                try {
                    flushCache(name);
                    // Init classes run only after every requested flush, so a slow load does not
                    // delay clearing the other caches.
                    initServices.add(name);
                } catch (NestedException fe) {
                    results.put(name, fe.printStackTraceToString());
                }
            } else {
                // Resets the expiry without clearing. For an immortal cache nothing is written.
                setExpiryTimeForCache(name, currTime);
            }
        }

        // A load failure replaces the FLUSH entry with the stack trace.
        HashMap loadExceptions = loadCaches(initServices);

        java.util.Iterator iterEx = loadExceptions.keySet().iterator();

        while (iterEx.hasNext()) {
            String cacheName = (String) iterEx.next();
            String stackTrace = ((NestedException) loadExceptions.get(cacheName)).printStackTraceToString();
            results.put(cacheName, stackTrace);
        }
        return results;

    }//end of handleFlushOrExpiry

    /**
     * Loads the service specified by the names in the list. If any errors are
     * encountered when loading these caches they are added to a result Hashmap
     * which contains the cache name and a NestedException object.
     * 
     * @param serviceNames
     *            List containing names of services to be initialised.
     * @return HashMap containing cacheName and NestedException object.
     */
    private HashMap loadCaches(List serviceNames) {
        HashMap results = new HashMap();

        java.util.Iterator initIter = serviceNames.iterator();

        while (initIter.hasNext()) {
            String cacheName = (String) initIter.next();

            try {
                // One failing load does not stop the remaining caches from loading.
                loadCache(cacheName);
            } catch (NestedException ne) {
                results.put(cacheName, ne);
            }
        }

        return results;
    }

    /**
     * Runs initialisation code by calling init() on the associated class. This
     * class must implement DataService.
     * 
     * @param className
     *            name of class the init() method will be called on.
     */

    private void initService(String className)
        throws NestedException, RemoteException {

        Class[] argClassList = {};
        Object[] argObjectList = {};
        try {
            Class clazz = Class.forName(className);
            // The class needs a public no-argument constructor, and a new instance is made on
            // every load.
            Constructor constructor = clazz.getConstructor(argClassList);
            Object obj = constructor.newInstance(argObjectList);

            // This is checked after construction, so any constructor side effects have already
            // happened.
            if (!(obj instanceof DataService)) {
                throw new NestedException("The initialization class should implement the DataService interface ");
            }

            DataService dataService = (DataService) obj;
            logger_.debug("\n" + className + " Initialisation begin :" + new Date());
            // init() runs on the calling thread, so the flush call waits for it to finish.
            dataService.init();
            logger_.debug("\n" + className + " Initialisation end :" + new Date());

        } catch (java.lang.ClassNotFoundException ex) {
            throw new NestedException("unexpected exception occurred during initialisation", ex);
        } catch (java.lang.NoSuchMethodException ex) {
            throw new NestedException("unexpected exception occurred during initialisation", ex);
        } catch (java.lang.InstantiationException ex) {
            throw new NestedException("unexpected exception occurred during initialisation", ex);
        } catch (java.lang.IllegalAccessException ex) {
            throw new NestedException("unexpected exception occurred during initialisation", ex);
        } catch (java.lang.reflect.InvocationTargetException ex) {
            throw new NestedException("unexpected exception occurred during initialisation", ex);
        } catch (Exception ex) {
            throw new NestedException("unexpected exception occurred during initialisation", ex);
        }
    }//end of initService

    /**
     * To get the expiry time of the cache.
     * 
     * @param cacheName
     *            Name of the cache.
     * @return Expiry time of the cache.
     */
    public String getExpiryTime(String cacheName) {
        String expiryTime = null;
        Cache cm = CacheFactory.getCache(CACHE_MANAGER_CACHE);
        Date expDate = (Date) cm.get(cacheName);

        if (expDate == null) {
            // No entry covers both immortal caches and unknown names.
            expiryTime = "Never";
        } else {
            expiryTime = DateFormat.getDateTimeInstance().format(expDate);
            if (debug.isOn()) {
                trace("expiryTime=" + expiryTime);
            }
        }

        return expiryTime;
    }//end of getExpiryTime

    // ---------------------------------------------------------------------------
    // Main
    // ---------------------------------------------------------------------------

    /**
     * Starts a daemon thread that periodically flushes expired caches.
     * 
     * @param args
     */

    public static void main(String[] args) {
        CacheFactory.getCache("");
        Runnable r = new Runnable() {
            public void run() {//while true

                while (true) {
                    if (debug.isOn()) {
                        trace("run() - Now sleeping for " + sleepTime + " seconds");
                    }
                    try {
                        // Converts seconds to milliseconds. An interrupt only ends this sleep
                        // early; the refresh still runs and the loop continues.
                        Thread.sleep(sleepTime * 1000);
                    } catch (InterruptedException e) {
                        if (debug.isOn()) {
                            trace("########run()- Interrupted *******");
                        }//end if
                    }//end try.
                    // The first refresh happens only after one full sleep period.
                    HashMap errors = getInstance().refreshCachesOnExpiry();

                    java.util.Iterator iter = errors.keySet().iterator();

                    while (iter.hasNext()) {
                        String name = (String) iter.next();
                        NestedException ne = (NestedException) errors.get(name);
                        // Only the exception itself is logged at error level; the stack trace is
                        // written only when debug is on.
                        log.error(ne);

                        if (debug.isOn()) {// log4j
                            trace(ne.printStackTraceToString());
                        }
                    }//end while
                }//end while true

            }
        };

        Thread t = new Thread(r, "AutoCacheFlusher");
        // As a daemon thread, it does not keep the JVM alive once main returns.
        t.setDaemon(true);
        t.start();

    }//end of main 
}
