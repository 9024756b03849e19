package com.renvetro.tcmt.fox.util;

import com.citigroup.pwp.PwpClient;
import com.citigroup.pwp.PwpException;

/**
 * 
 * This class for getting the password using PWP API
 *
 */
public class FoxPwpWrapper 
{
	/**
	 * This indicates the single instance of this class generated
	 */
	private static FoxPwpWrapper foxPwpInstance;
	
	/**
	 * This is required for the singleton pattern
	 */
	private FoxPwpWrapper()
	{
		
	}
	
	/**
	 * This class returns the instance.
	 */
	public static FoxPwpWrapper getInstance()
	{
		if(foxPwpInstance == null)
			foxPwpInstance = new FoxPwpWrapper();
		
		return foxPwpInstance;
	}
	
	/**
	 * This is the method that is used for retrieving the password
	 * @return The password required for that particular user and host, or null on failure
	 */
	public String getPassword(String fcapusername,String fcapservername)
	{
		String password = null;
		String owner = null;
		// The password is looked up for the OS account running this JVM, taken from the user.name
		// system property.
		owner = System.getProperty("user.name");

		// A blank user, owner or server returns null before any server call. A null argument
		// throws NullPointerException at trim.
		if(fcapusername.trim().equals(""))
			return null;

		if(owner.trim().equals(""))
			return null;

		if(fcapservername.trim().equals(""))
			return null;
		
		try
		{
			// A new client is created on every call; no connection is kept between lookups.
			PwpClient pwpclient = new PwpClient();
			password = pwpclient.getPasswordByUser(owner, fcapusername, fcapservername);
		}
		catch(PwpException pe){
			System.out.print("PWP Exception Caught -- ");

			// The error number only selects the printed message; every PwpException path still
			// returns null.
			switch (pe.getErrorNum()){
			case 2:
				System.out.println("PWP_ENOENTRY: The requested password entry was not found");
				break;

			case 3:
				System.out.println("PWP_EACCESS: The server could not access the password file");
				break;

			case 4:
				System.out.println("PWP_ENOGROUP: The application is not running with the correct group permissions to access the requested password entry");
				break;

			case 6:
				System.out.println("PWP_INVALID: The request sent to the server was incorrectly formatted");
				break;

			case 5:
				System.out.println("PWP_CONNECT: PWP server throws an error code which can be used by other interfaces");
				break;

			case 101:
				System.out.println("PWP_BAD_PORT: The port number for connection to the PWP server is either not set or is not a number");
				break;

			case 104:
				System.out.println("PWP_BAD_FD: The file descriptor for connection to the PWP server is either not set or is not a number or refers to a file descriptor which is not open");
				break;

			case 102:
				System.out.println("PWP_BAD_ACK: The acknowledgement from the server was not as expected");
				break;

			case 103:
				System.out.println("PWP_BAD_RESPONSE: The response from the PWP server was not in the expected format");
				break;

			default:
				System.out.println("Unknown Error");
				break;
			}

			return null;
		}
		catch (Exception ex)
		{
			// Any other failure is printed and also yields null, so callers must treat null as
			// failure.
			ex.printStackTrace();
			System.out.println(ex.getMessage());
			return null;
		}

		return password;
	}
}
