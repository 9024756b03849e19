package com.renvetro.tcmt.fox.util;

/**
 * Knows which entities to keep when entities are searched.
 */
public interface ICriteria
{
	/**
	 * @return true if the entity meets the criteria
	 */
	public boolean filter(Object entity);
}
