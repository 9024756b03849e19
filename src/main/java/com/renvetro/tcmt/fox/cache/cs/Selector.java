package com.renvetro.tcmt.fox.cache.cs;

import java.util.Iterator;

/**
 * A selector interface which is used by clients to find a best matching service.
 */
public abstract class Selector {
	/**
	 * Finds the best matching service out of a list for a given name. Services in a list are
	 * defined by special kind of tuples:
	 * <code>[name, attribs]</code>
	 * where 
	 * <li><code>name<code> defines a service name,
	 * <li><code>attrs<code> defines a service attributes.
	 * The method chooses a setvice which is the best match as per client's attributes or logic.
	 * If no service is matches, the method returns null.
	 *
	 * @param				name 
	 *							name to be matched By the selector. May be used in order to filter out services 
	 * 							which are not to be chosen for a client (bind on service's name).
	 * @param				matchingPaths 
	 *							a list of service which match a lookup name
	 * @return				a name of the beat matching service
	 */
	abstract String findMatchingService(String name, Iterator matchingPaths);
}
