/*
 * Contract for a named data store keyed by MultiKey: init prepares it, find reads one key or a
 * list into a Map, create and update write one entry or a map, and notify signals a key.
 */
package com.renvetro.tcmt.fox.util;

import java.util.List;
import java.util.Map;

public interface DataService {

	public void init() throws Exception;

	public Object find(MultiKey key) throws Exception;

	public Map find(List multiKeys) throws Exception;

	public void notify(MultiKey key, Object notifyMessage) throws Exception;

	public void notify(MultiKey key) throws Exception;

	public void create(MultiKey key,Object attached) throws Exception;

	public void create(Map map) throws Exception;

	public void update(MultiKey key,Object attached) throws Exception;

	public void update(Map map) throws Exception;	

	public String getName() throws Exception;
}
