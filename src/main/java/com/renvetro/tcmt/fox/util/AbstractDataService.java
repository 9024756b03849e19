package com.renvetro.tcmt.fox.util;

import com.renvetro.tcmt.fox.cache.util.caching.Cache;
import com.renvetro.tcmt.fox.cache.util.caching.CacheFactory;
import com.renvetro.tcmt.fox.cache.util.exception.CreateException;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.naming.Context;
import javax.naming.InitialContext;

import org.apache.log4j.Logger;

/**
 * This class implements the methods that do not require implementation by the user. Every
 * cacheable entity must extend this class.
 * <p>
 * The following are the methods that does not require implementation by the user:
 * <li> setContext</li>
 * <li> setName</li>
 * <li> getName</li>
 * <li> initialise</li>
 * <li> notify</li>
 * <li> remove</li>
 * <p>  
 * 
 * @see com.renvetro.tcmt.fox.util.DataService
 *
 */
public abstract class AbstractDataService  implements DataService {
	
	/** Name used to get the initialisation cache reference **/
	private static final String INIT_CACHENAME = "InitialisationCache";
	/**msg used to get initialisation cache status**/
	private static final String CACHE_INITIALISED = "INITED";
	/** String name of the service **/
	private String name_;

	/** Reference to the default logger **/
	private static final Logger logger_ = Logger.getLogger(AbstractDataService.class);
	
    /** Reference to the context */
    private Context ctx_;
    
    /** The local cache */
    protected Cache cache_;
	
	
	/**
	 * Abstract method that needs to be implemented by the caching service. This method contains the code that initialises
	 * the cache with data( typically from a database).
	 * 	
	 * @throws InitialisationException
	 */
	public abstract void init() throws InitialisationException;
	/* *
	 * Synchronous call to the cache kept localy with the instance.
	 * @param MultiKey - Multi key object
	 * @return Object - returns the object based on the MultiKey
	 * */
	public abstract Object find(MultiKey key) throws NotFoundException;
	
	
	/*
	 * @see com.renvetro.tcmt.fox.util.DataService#find(List)
	 */
	public Map find(List multiKeys) throws NotFoundException {
		// Returns null rather than an empty map unless a subclass overrides this, so callers must
		// handle null.
		return null;
	}
	
	/*
	 * @see com.renvetro.tcmt.fox.util.DataService#remove(List)
	 */
	
	public void remove(List multiKeys) {
		// Every element must be a MultiKey; any other type fails the cast at that element.
		for(Iterator it = multiKeys.iterator();it.hasNext();) {
			MultiKey mKey = (MultiKey) it.next();
			logger_.debug(" Removing " +mKey.toString());
			cache_.remove(mKey);
		}
			
	}
	
	/*
	 * @see com.renvetro.tcmt.fox.util.DataService#remove(MultiKey)
	 */
	
	public void remove(MultiKey mKey) {
		cache_.remove(mKey);
	}
	
	/*
	 * @see com.renvetro.tcmt.fox.util.DataService#notify(MultiKey, Object)
	 */
	public void notify(MultiKey key, Object value) throws NotificationException {
		// A null key is rejected before any notification is created.
		if(null == key) {
			logger_.error("key passed is null");
			throw new NotificationException("key passed is null");
		}
		SDMMessage message = new SDMMessage(key, value);
		// Uses the context set through setContext. The notification is built for each call and
		// closed in finally, even when publish throws.
		SDMNotification notification = new SDMNotification(ctx_);
		try {
			notification.publish(message);
		} finally {
			notification.close();
		}
		
	}
	/*
	 * @see com.renvetro.tcmt.fox.util.DataService#notify(MultiKey)
	 */
	public void notify(MultiKey key) throws NotificationException {
		// Publishes the key with a null value.
		notify(key, null);
	}
	
	
	/*
	 * @see com.renvetro.tcmt.fox.util.DataService#create(MultiKey, Object) ;
	 */
	public void create(MultiKey key, Object value) throws CreateException {
		
		
	}
	
	/*
	 * @see com.renvetro.tcmt.fox.util.DataService#create( Map ) ;
	 */
	public void create(Map keyValuePairs) throws CreateException {
		
	}
	
	/*
	 * @see com.renvetro.tcmt.fox.util.DataService#update(MultiKey, Object) ;
	 */
	public void update(MultiKey key,Object value ) throws UpdateException {
		
	}
	
	/*
	 * @see com.renvetro.tcmt.fox.util.DataService#update( Map ) throws UpdateException ;
	 */
	public void update(Map keyValuePairs ) throws UpdateException {
		
	}
	/**
	 * Returns the name of the service.
	 * @return String -name of the service. 
	 */
	
	public String getName() {
		return name_;
	}
	
	/**
	 * @param name - String type.
	 * */
	protected void setName(final String name) {		
		this.name_  = name;
	}
	
	/*
	 * @see com.renvetro.tcmt.fox.util.DataService#initialise()
	 * 
	 */
	public void initialise() throws InitialisationException, RemoteException {
		Cache initCache = CacheFactory.getCache(INIT_CACHENAME);
		// The lock is on the class, so initialise runs one at a time across all subclasses and
		// instances, and a slow init blocks every other service.
		synchronized (AbstractDataService.class) {
			boolean initialised = false;
			// The flag is keyed by getName(), so two services with the same name share it. If the
			// initialisation cache is null, init never runs.
			if(initCache != null && initCache.get(getName()) != null && initCache.get(getName()).equals(CACHE_INITIALISED))
				initialised = true;

			// marked only once init has run, so that a failed init is tried again
			if(!initialised && initCache != null) {
				init();
				initCache.put(getName(),CACHE_INITIALISED);
			}
		}
	}
	
	/*
	 * @see com.renvetro.tcmt.fox.util.DataService#setContext(InitialContext)
	 * 
	 */
	public void setContext( InitialContext initCtx )	{
		this.ctx_ = initCtx;
		
	}
	
	/**
	 * Find all entities that satisfy the filtering criteria. If no criterion
	 * is specified, all entities of this type are returned.
	 * 
	 * @param criteria
	 *            An object which knows how to filter entities.
	 * @return A set of entities that meet the criteria or all entities if no
	 *         criteria is specified.
	 * @exception NotFoundException
	 *                When no entity exists or satisfies the specified
	 *                criteria.
	 */
	public Collection findAll(final ICriteria criteria) throws NotFoundException {
		// Here we iterate over all the entities in the cache, applying the filter.

		// To filter if criteria != null, then iterate over the cache entries
		List list = new ArrayList();
		// cache_ must be set by the subclass before this call. A null criteria keeps every entry.
		for (Iterator it = cache_.keySet().iterator(); it.hasNext(); ) {
			MultiKey key = (MultiKey) it.next();
			Object obj = cache_.get(key);
			if ((criteria != null) && (criteria.filter(obj) == false)) {
				continue;
			}
			list.add(obj);
		}
		// An empty result throws NotFoundException instead of returning an empty collection.
		if (list.size() == 0) {
			throw new NotFoundException("No entities existing or meeting the given criteria");
		}
		return list;
	}	
}
