package com.renvetro.tcmt.fox.util.log;

import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import org.apache.log4j.PropertyConfigurator;
import org.apache.log4j.spi.LoggerRepository;

/**
 * The purpose of this class is to watch the configuration file so that any 
 * changes in that file will automatically be loaded into the system.
 *
 */

public class WatchConfigurator extends PropertyConfigurator
{	
	/**
	 * Poll interval in seconds, used when the log4j.watch_time system property is not set.
	 */
	private static final int WATCH_SECS = 5;

	/**
	 * Debug flag, depends on log4j.debug system property
	 */
	private static boolean debug = Boolean.getBoolean( "log4j.debug" );

	/**
	 * The number of seconds to watch
	 */

	private int watchSeconds_ = Integer.getInteger( "log4j.watch_time",
			WATCH_SECS ).intValue();

	/**
	 * Constructor for the WatchConfigurator class
	 */
	
	public WatchConfigurator()
	{
		super();
		if( debug )
			System.out.println( "Using WatchConfigurator" );
	}

	/**
	 * The purpose of this method is to load the configuration from the given
	 * url and then keep watching the configuration file for changes
	 * 
	 * @param url			The URL for the configurator
	 * @param repository	The repository
	 */
	
	public void doConfigure( URL url, LoggerRepository repository )
	{
		if( debug )
			System.out.println( "In WatchConfigurator.doConfigure( url, repository )" );
		
		// configureAndWatch takes a file path, so the URL must have a file path. '+' is escaped
		// before decoding so it stays a plus and is not read as a space: "/my+log%20a.properties"
		// becomes "/my+log a.properties". The seconds are multiplied as a long: 5 gives 5000 ms.
		super.doConfigure( url, repository ); // force the configuration to be loaded once
		
		// watch the file for changes (delay in ms), under its path with the URL escapes (%20 ...) undone
		configureAndWatch( URLDecoder.decode( url.getFile().replace( "+", "%2B" ), StandardCharsets.UTF_8 ), watchSeconds_ * 1000L );
	}
	
	
}
