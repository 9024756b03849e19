package com.renvetro.tcmt.fox.util;

/**
 * 
 * This class is used to throw the application related Exception while Enriching 
 * Domain Type related information for events.
 *
 */

public class EventEnricherException extends ChainedException {

	/**
	 * All four constructors only pass their arguments on to ChainedException; this type adds no
	 * state.
	 */
	public EventEnricherException() {
		super();
	}

	public EventEnricherException(String msg) {
		super(msg);
	}

	public EventEnricherException(String msg, Throwable th) {
		super(msg, th);
	}

	public EventEnricherException(Throwable t) {
		super(t);
	}

}
