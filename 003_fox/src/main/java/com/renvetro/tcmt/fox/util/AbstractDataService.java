package com.renvetro.tcmt.fox.util;

import com.renvetro.tcmt.fox.cache.util.caching.Cache;
import com.renvetro.tcmt.fox.cache.util.caching.CacheFactory;

import java.rmi.RemoteException;
import java.util.List;
import java.util.Map;

import javax.naming.Context;
import javax.naming.InitialContext;

import org.apache.log4j.Logger;

public abstract class AbstractDataService implements DataService {


	private final static String INIT_CACHENAME = "InitialisationCache";
	private final static String CACHE_INITIALISED = "INITED";
	private String name_;

	//log4j logger
	/**
	 * The LOGGER logs the AbstractDataService info 
	 */
	private final static Logger logger_ = Logger.getLogger(AbstractDataService.class);

	private Context ctx_;
	public abstract void init() throws InitialisationException;

	public abstract Object find(MultiKey key) throws NotFoundException;

	public Map find(List multiKeys) throws NotFoundException {
		// Not supported by default
		return null;
	}


	/* @see com.renvetro.tcmt.fox.util.DataService#notify(com.renvetro.tcmt.fox.util.MultiKey, java.lang.Object)
	 * Publishes the key and message through a new SDMNotification on this service's context.
	 */
	public void notify(MultiKey key, Object notifyMessage) throws NotificationException {

		if (null ==key) {
			logger_.error("key passed is null");
			throw new NotificationException("key passed is null");
		}
		SDMMessage sdmMessage = new SDMMessage(key, notifyMessage);
		SDMNotification sdmNotification = new SDMNotification(this.ctx_);

		sdmNotification.publish(sdmMessage);
	}

	public void notify(MultiKey key) throws NotificationException {
		notify(key,null);
	}

	public void create(MultiKey key,Object attached)  throws CreateException {

	}

	public void create(Map map) throws CreateException {

	}

	public void update(MultiKey key,Object attached) throws UpdateException{

	}

	public void update(Map map) throws UpdateException {

	}

	public String getName() {
		return name_;
	}

	protected void setName(String name) {
		name_ = name;
	}

	public void initialise() throws InitialisationException, RemoteException {


		boolean isInitialised = false;

		Cache initCache = CacheFactory.getCache(INIT_CACHENAME);

		if (initCache != null) {

			if (initCache.get(this.getName()) != null) {

				if (initCache.get(this.getName()).equals(CACHE_INITIALISED)) {

					isInitialised = true;

				}

			}

		}

		if (!isInitialised) {

			if (initCache != null) {

				initCache.put(this.getName(), CACHE_INITIALISED);

				init();

			}

		}

	}

	public void setContext(InitialContext ctx) {
		ctx_ = ctx;
	}
}
