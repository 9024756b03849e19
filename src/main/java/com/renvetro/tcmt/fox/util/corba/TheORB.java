package com.renvetro.tcmt.fox.util.corba;

import java.util.Properties;

import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;

/**
 * The purpose of this class is to implement the singleton pattern for
 * the ORB. Should not be used directly.
 */

public class TheORB
{	
	/**
	* Instance variable references are declared static so that they are
	* shared by all users of this class.
	*/
	
	protected static ORB theOrb_ = null;
	/**
	 * Set together by the first initialise call. Until then both getters return null.
	 */
	private static POA  rootPOA_ = null;

	/**
	* Initialise the ORB. Note that any call, apart from the initialise,
	* made to this class before initialise is called will be reponsible for
	* undefined behaviour.
	* @param args The program line arguments supplied as an argument to main.
	* @param props The ORB properties.
	*/

	public static synchronized void initialise( String[] args, Properties props )
	{
		try 
		{
			// Only the first call creates the ORB. Later calls are ignored even if their args or
			// props differ.
			if( theOrb_ == null ) 
			{
				theOrb_ = ORB.init( args, props );
				rootPOA_ = POAHelper.narrow (
					theOrb_.resolve_initial_references ("RootPOA"));
			}
		} 
		catch( InvalidName e ) 
		{
			// If the RootPOA lookup fails, the ORB stays set and rootPOA_ stays null. A later
			// initialise does not retry, because theOrb_ is no longer null.
			e.printStackTrace();
		}
	}

	/**
	* Get a reference to the ORB.
	* @return A reference to the ORB.
	*/

	public static ORB getORB()
	{
		return theOrb_;
	}

	/**
	* Get root POA. Applications should create child POAs beneath this POA.
	* @return A reference to POA.
	*/

	public static POA getRootPOA()
	{
		return rootPOA_;
	}

	/**
	* Private constructor. Pure static class (i.e. no non-static members).
	*/
	private TheORB() {}
}
