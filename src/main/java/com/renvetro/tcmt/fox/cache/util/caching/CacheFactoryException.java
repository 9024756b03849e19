/*
 * Unchecked exception for cache setup failures, such as an unresolvable local host name; each
 * constructor passes its message, its cause or both straight to NestedRuntimeException.
 */
package com.renvetro.tcmt.fox.cache.util.caching;

import com.renvetro.tcmt.fox.cache.util.exception.NestedRuntimeException;

public class CacheFactoryException extends NestedRuntimeException {

	public CacheFactoryException(String message) {
		super(message);
	}

	public CacheFactoryException(String message, Throwable nestedException) {
		super(message, nestedException);
	}

	public CacheFactoryException(Throwable nestedException) {
		super(nestedException);
	}

}
