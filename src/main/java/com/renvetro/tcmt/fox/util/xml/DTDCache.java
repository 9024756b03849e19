package com.renvetro.tcmt.fox.util.xml;

import java.util.Hashtable;

/**
 * class used for the caching on DTDs.
 */
public class DTDCache
{
	/** cached of public dtds. */
	private final Hashtable publicCache = new Hashtable();

	/** cached of system dtds. */
	private final Hashtable systemCache = new Hashtable();

	/**
	 * store a public dtd.
	 *
	 * @param identifier public identifier for the dtd.
	 * @param dtd the dtd.
	 */
	public void storePublicDTD(String identifier,String dtd)
	{
		// Hashtable rejects a null identifier or dtd with NullPointerException; a repeated
		// identifier replaces the earlier dtd.
		publicCache.put(identifier, dtd);
	}

	/**
	 * store a system dtd. 
	 *
	 * @param identifier the system identifier.
	 * @param dtd the system dtd.
	 */
	public void storeSystemDTD(String identifier, String dtd)
	{
		systemCache.put(identifier, dtd);
	}

	/**
	 * retrieve a public dtd.
	 *
	 * @param identifier the public id of the dtd.
	 *
	 * @return the cached public dtd.
	 */
	public String getPublicDTD(String identifier)
	{
		// Public and system dtds live in separate tables, so the same identifier can hold a
		// different dtd in each. Returns null when nothing is stored.
		return (String)publicCache.get(identifier);
	}

	/**
	 * retrieve a system dtd.
	 *
	 * @param identifier the system id of the dtd.
	 *
	 * @return the cached system dtd.
	 */
	public String getSystemDTD(String identifier)
	{
		return (String)systemCache.get(identifier);
	}
}
