package com.renvetro.tcmt.fox.util.database;

import java.sql.Connection;
import java.sql.SQLException;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

/**
 * The purpose of this class is to provide access to JNDI data source 
 * abstractions
 */

public final class FoxDataSource
{
	/**
	 * The well known FOX data source names
	 */
	
	public static final String FOX_OLTP = "java:comp/env/jdbc/FoxOLTP";
	public static final String FOX_MIS  = "java:comp/env/jdbc/FoxMIS";
	
	public static final int CURSOR = -10;

	public static final int APPLICATION_ERROR = 20202;

	/**
	 * The reference to the data source
	 */
	
	private final DataSource datasource_;

	/**
	 * Constructs a data source instance
	 * 
	 * @param dataSourceName
	 *            the JNDI name for the datasource
	 */
	
	public FoxDataSource (String dataSourceName) throws DataSourceException
	{
		try
		{
			// A fresh default InitialContext is created for each instance.
			Context ctx = new InitialContext();
			// The lookup happens once. Every getConnection call reuses this data source.
			datasource_ = (DataSource) ctx.lookup(dataSourceName);
		}
		catch (NamingException ne)
		{
			throw new DataSourceException(ne);
		}
	}

	/*
	*Looks up the data source from a participating context supplied by the
	*caller. Note that this constructor does not do a "new InitialContext();" itself.
	*/
	public FoxDataSource(Context participatingCtx, String dataSourceName) throws
				DataSourceException
	{
		try
		{
			// The caller keeps ownership of the context; it is neither created nor closed here.
			datasource_ = (DataSource) participatingCtx.lookup(dataSourceName);
		}
		catch (NamingException ne)
		{
			throw new DataSourceException(ne);
		}
	}

	/**
	 * Get a JDBC connection from the data source.
	 * 
	 * <br/><b>Note: the caller is responsible for closing the connection via
	 * Connection.close().</b>
	 * 
	 * @return a JDBC connection to the database configured for a data source 
	 */
	
	public Connection getConnection() throws DataSourceException
	{
		try
		{
			return datasource_.getConnection();
		}
		catch (SQLException sqle)
		{
			// SQLException is wrapped so callers handle one exception type for lookup and
			// connection failures.
			throw new DataSourceException(sqle);
		}
	}
}
