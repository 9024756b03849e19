/*
 * Carries a data source failure's cause into the ChainedException hierarchy.
 */
package com.renvetro.tcmt.fox.util.database;

import com.renvetro.tcmt.fox.util.ChainedException;

public class DataSourceException extends ChainedException
{
	public DataSourceException(Throwable cause)
	{
		super(cause);
	}
}
