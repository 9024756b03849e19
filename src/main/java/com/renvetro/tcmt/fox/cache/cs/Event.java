package com.renvetro.tcmt.fox.cache.cs;

import java.io.Serializable;
import java.util.Properties;

/**
 * The base class for all events.
 *
 */
public abstract class Event implements Serializable
{
	public static final int DEFAULT_PRIORITY = 4;

	public static final String CALLER_PRINCIPAL_NAME = "CallerPrincipalName";

	// The Method that this event accepts.
	private Method method;

	// The priority to assign to this event.  This is an integer between 0 and 9 (inclusive).
	// Use Event.DEFAULT_PRIORITY for the default priority.
	private int priority = DEFAULT_PRIORITY;

	//Users properties to propagate along with the event.
	private Properties properties;

	/**
	 * Gets the Method that this event accepts.
	 */
	public Method getMethod()
	{
		return method;
	}

	/**
	 * Sets the priority of this event.  The priority must be between 0 and 9 (inclusive).
	 */
	public void setPriority(int priority)
	{
		// DEFAULT_PRIORITY and the field initializer do not go through this check, so any new
		// default must stay within 0 to 9. A rejected value such as 10 leaves the current priority
		// in place.
		if (priority < 0 || priority > 9)
		{
			throw new IllegalStateException(
					"Priority must be in the range from 0 to 9: value="+priority);
		}
		this.priority = priority;
	}

	/**
	 * Gets the priority of this event.  The returned priority is between 0 and 9 (inclusive).
	 */
	public int getPriority()
	{
		return priority;
	}

	/**
	 * Sets the properties associated with this event to be passed to subscribers
	 */
	public void setProperties(Properties properties)
	{
		// The caller's Properties object is stored as is, so later changes to it show up in this
		// event.
		this.properties=properties;
	}

	/**
	 * Gets the properties associated with this event that are passed to subscribers
	 */
	public Properties getProperties()
	{
		return properties;
	}

	/**
	 * Sets the Method that this event accepts.
	 */
	void setMethod(Method method)
	{
		// Package-private, so only classes in this package can set the Method.
		this.method = method;
	}
}
