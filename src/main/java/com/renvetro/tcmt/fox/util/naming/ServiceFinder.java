/*
 * Keeps two static registries of service bindings keyed by local name: services this process uses,
 * which are looked up or rebound, and services it implements, which are registered or
 * unregistered. initialise creates one shared directory context from the given properties. It then
 * reads the semicolon-separated local names under service.uses and service.implements, and builds
 * a JNDIBinding for each from its name, path and version sub-properties. Bindings capture the
 * context when they are created, so initialise must run before bindings are added. stop unbinds
 * the uses bindings, closes the context and empties both maps, so a later initialise starts from
 * scratch.
 */
package com.renvetro.tcmt.fox.util.naming;

import com.renvetro.tcmt.fox.util.InitialisationException;
import com.renvetro.tcmt.fox.util.NotFoundException;
import com.renvetro.tcmt.fox.util.PropertyMissingException;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.naming.Context;
import javax.naming.NamingException;

public class ServiceFinder {
    /**
     * Splits the local-name lists, so "a;b" names two services; empty pieces such as in "a;;b" are
     * skipped by the tokenizer.
     */
    static final String SERVICE_SEPARATOR = ";";

    static final String NAME_SEPARATOR = "/";
    static final String VERSION_SEPARATOR = "_";

    private static final String SERVICE_USES = "service.uses";
    private static final String SERVICE_IMPLEMENTS = "service.implements";
    private static final String SERVICE_NAME = "name";
    private static final String SERVICE_PATH = "path";
    private static final String SERVICE_VERSION = "version";
    private static final String SERVICE_PRELOAD = "preload";
    private static final String YES = "yes";

    /**
     * Shared naming context handed to every binding made afterwards; null before initialise and
     * again after stop.
     */
    private static Context ctx_ = null;

    /**
     * Maps each local name to its ServiceBinding; the uses map serves lookup, rebind and unbind,
     * the implements map serves register and unregister.
     */
    private static final Map usesBindings_ = Collections.synchronizedMap(new HashMap());
    private static final Map implementsBindings_ = Collections.synchronizedMap(new HashMap());

    public static synchronized void stop() throws NamingException {
	try {
	    // A BadBindException is ignored so that the context is still closed and both maps are
	    // still cleared.
	    unbindAll();
	} catch (BadBindException ex) {
	    // ignore
	}
	// stop the naming context
	if (ctx_ != null) {
	    ctx_.close();
	}
	ctx_ = null;
	if (usesBindings_ != null) {
	    usesBindings_.clear();
	}
	if (implementsBindings_ != null) {
	    implementsBindings_.clear();
	}
    }

    public static synchronized void initialise(Properties prop) throws InitialisationException {

	// start the naming context
	if (ctx_ == null) {
	    try {
		ctx_ = new javax.naming.directory.InitialDirContext(prop);
	    } catch (NamingException e) {
		throw new InitialisationException("Cannot initialise naming context: ");
	    }
	}

	// import services used by us
	String services = prop.getProperty(SERVICE_USES, "");
	StringTokenizer st = new StringTokenizer(services, SERVICE_SEPARATOR, false);
	while (st.hasMoreTokens()) {
	    // PropertyMissingException is not declared or caught here, so it leaves initialise; names
	    // processed earlier stay in the map.
	    bindUsesService(st.nextToken(), prop);
	}

	// bind the services implemented by us
	services = prop.getProperty(SERVICE_IMPLEMENTS, "");
	st = new StringTokenizer(services, SERVICE_SEPARATOR, false);
	while (st.hasMoreTokens()) {
	    bindImplementsService(st.nextToken(), prop);
	}
    }

    public static Object lookup(String localName) throws NotFoundException, BadBindException {
	// Unknown names fail with NotFoundException from binding before any lookup is attempted.
	return binding(localName).getBinding();
    }

    public static Object rebind(String localName) throws NotFoundException, BadBindException {
	return binding(localName).rebind();
    }

    public static ServiceBinding binding(String localName) throws NotFoundException {
	ServiceBinding service = (ServiceBinding) usesBindings_.get(localName);
	if (service == null) {
	    throw new NotFoundException("No local binding for " + localName);
	}
	return service;
    }

    /**
     * Only names listed under service.implements, or added through addImplementsBinding, can be
     * registered.
     */
    public static void register(Object o, String localName) throws NotFoundException, BadBindException {
	ServiceBinding service = (ServiceBinding) implementsBindings_.get(localName);
	if (service == null) {
	    throw new NotFoundException("Local name to register not found: " + localName);
	}
	service.register(o);
    }

    public static void unregister(String localName) throws NotFoundException, BadBindException {
	ServiceBinding service = (ServiceBinding) implementsBindings_.get(localName);
	if (service == null) {
	    throw new NotFoundException("Local name to unregister not found: " + localName);
	}
	service.unregister();
    }

    public static void unregisterAll() throws BadBindException {
	if (implementsBindings_ == null) {
	    return;
	}
	// The first BadBindException ends the loop, so bindings later in the iteration stay
	// registered.
	Iterator i = implementsBindings_.values().iterator();
	while (i.hasNext()) {
	    ServiceBinding b = (ServiceBinding) i.next();
	    b.unregister();
	}
    }

    public static void unbind(String localName) throws NotFoundException, BadBindException {
	ServiceBinding service = (ServiceBinding) usesBindings_.get(localName);
	if (service == null) {
	    throw new NotFoundException("Local name to unregister not found: " + localName);
	}
	service.unbind();
    }

    public static void unbindAll() throws BadBindException {
	if (implementsBindings_ == null) {
	    return;
	}
	// Walks the uses map, the same one that lookup and unbind read.
	Iterator i = usesBindings_.values().iterator();
	while (i.hasNext()) {
	    ServiceBinding b = (ServiceBinding) i.next();
	    b.unbind();
	}
    }

    public static String[] listUses() {
	return keyArray(usesBindings_);
    }

    public static String[] listImplements() {
	return keyArray(implementsBindings_);
    }

    public static ServiceBinding addUsesBinding(String localName, String servicePath, String serviceName,
	    String serviceVersion) {
	ServiceBinding service = null;
	// A null version is turned into "", so JNDIBinding never receives null. put replaces any
	// earlier binding under the same local name.
	if (serviceVersion == null) {
	    service = new JNDIBinding(serviceName, servicePath, "", ctx_);
	} else {
	    service = new JNDIBinding(serviceName, servicePath, serviceVersion, ctx_);
	}
	usesBindings_.put(localName, service);
	return service;
    }

    public static ServiceBinding addImplementsBinding(String localName, String servicePath, String serviceName,
	    String serviceVersion) {
	ServiceBinding service = null;
	if (serviceVersion == null) {
	    service = new JNDIBinding(serviceName, servicePath, "", ctx_);
	} else {
	    service = new JNDIBinding(serviceName, servicePath, serviceVersion, ctx_);
	}
	implementsBindings_.put(localName, service);
	return service;
    }

    /**
     * For local name "db" the keys read are service.uses.db.name, service.uses.db.path and the
     * optional .version and .preload. An existing binding that reports itself bound is kept, while
     * an unbound one is replaced by a new one.
     */
    private static void bindUsesService(String localName, Properties prop) {
	if (alreadyBound(localName, usesBindings_)) {
	    return;	// already bound
	}

	// use the supplied properties to create the binding
	String propKey = SERVICE_USES + "." + localName + ".";
	String serviceName = prop.getProperty(propKey + SERVICE_NAME);
	if (serviceName == null) {
	    throw new PropertyMissingException(propKey + SERVICE_NAME);
	}
	String servicePath = prop.getProperty(propKey + SERVICE_PATH);
	if (servicePath == null) {
	    throw new PropertyMissingException(propKey + SERVICE_PATH);
	}
	String serviceVersion = prop.getProperty(propKey + SERVICE_VERSION);
	String preload = prop.getProperty(propKey + SERVICE_PRELOAD);

	ServiceBinding service = addUsesBinding(localName, servicePath, serviceName, serviceVersion);

	// Preloads only on the exact, case-sensitive value "yes". If it fails, the binding stays in
	// the map for a later lookup.
	if (preload != null && (preload.equals(YES))) {
	    try {
		service.getBinding();
	    } catch (Exception e) {
		// a failed preload is not fatal
	    }
	}
    }

    private static void bindImplementsService(String localName, Properties prop) {
	if (alreadyBound(localName, implementsBindings_)) {
	    return;	// already bound
	}

	// use the supplied properties to create the binding
	String propKey = SERVICE_IMPLEMENTS + "." + localName + ".";
	String serviceName = prop.getProperty(propKey + SERVICE_NAME);
	if (serviceName == null) {
	    throw new PropertyMissingException(propKey + SERVICE_NAME);
	}
	String servicePath = prop.getProperty(propKey + SERVICE_PATH);
	if (servicePath == null) {
	    throw new PropertyMissingException(propKey + SERVICE_PATH);
	}
	// Defaults to "", so an absent version and an empty one give the same binding.
	String serviceVersion = prop.getProperty(propKey + SERVICE_VERSION, "");

	addImplementsBinding(localName, servicePath, serviceName, serviceVersion);
    }

    private static String[] keyArray(Map dict) {
	int size;
	// A null map yields an empty array instead of failing.
	if (dict == null) {
	    size = 0;
	} else {
	    size = dict.keySet().size();
	}
	String[] ret = new String[size];
	if (dict != null) {
	    synchronized (dict) {
		dict.keySet().toArray(ret);
	    }
	}
	return ret;
    }

    /**
     * Returns true only when a binding exists and reports isBound; the outcome is also printed to
     * standard output.
     */
    private static boolean alreadyBound(String localName, Map dict) {
	ServiceBinding service = (ServiceBinding) dict.get(localName);
	boolean ret = false;
	if (service != null) {
	    if (service.isBound()) {
		System.out.println("Binding for local name " + localName + " in use and already bound");
		ret = true;
	    } else {
		System.out.println("Binding for local name " + localName + " in use: currently unbound");
	    }
	}
	return ret;
    }
}
