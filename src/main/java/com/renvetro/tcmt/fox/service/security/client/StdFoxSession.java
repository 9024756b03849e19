/*
 * Client session that picks a reachable server from a list of URLs, logs in through the security
 * service and then opens a JNDI context on that server for looking up remote services. The
 * constructor registers one client proxy per URL with SecurityServiceFactory, pings each URL and
 * keeps the service of a live one. Login maps failures to an AuthenticationStatus and, on success,
 * builds the context; getService, getUserInfo and getUserType then need status_ AUTHENTICATED.
 * Calls go constructor, login, then lookups, and logout drops the context and resets the status.
 * The client counter and initialise flag are static, so every session in the JVM shares them.
 */
package com.renvetro.tcmt.fox.service.security.client;

import com.renvetro.tcmt.arch.security.AuthenticationException;
import com.renvetro.tcmt.arch.security.ExtendedSecUserInfo;
import com.renvetro.tcmt.arch.security.LoginCredential;
import com.renvetro.tcmt.arch.security.LoginCredentialImpl;
import com.renvetro.tcmt.arch.security.NotLoggedInException;
import com.renvetro.tcmt.arch.security.Password;
import com.renvetro.tcmt.arch.security.SecUserInfo;
import com.renvetro.tcmt.arch.security.SecurityService;
import com.renvetro.tcmt.arch.security.SecurityServiceException;
import com.renvetro.tcmt.arch.security.SecurityServiceFactory;
import com.renvetro.tcmt.arch.security.SecurityServiceRuntimeException;
import com.renvetro.tcmt.arch.security.Ticket;
import com.renvetro.tcmt.fox.service.security.AuthenticationStatus;
import com.renvetro.tcmt.fox.service.security.AuthenticationStatusMapping;
import com.renvetro.tcmt.fox.service.security.UserInfoAttribute;
import com.renvetro.tcmt.fox.util.AttributeMap;
import com.renvetro.tcmt.fox.util.StdAttributeMap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.naming.CommunicationException;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.naming.ServiceUnavailableException;
import javax.rmi.PortableRemoteObject;

import org.apache.log4j.Logger;

public final class StdFoxSession implements FoxSession
{
    private static final Logger logger_ = Logger.getLogger (StdFoxSession.class);
    /**
     * Initial context factory class put into every JNDI environment built here: the probe, ticket
     * and credential contexts.
     */
    public static final String CONTEXT_FACTORY = 
        "weblogic.jndi.WLInitialContextFactory";
	/**
	 * Static and shared by all sessions; true only while SecurityServiceFactory.initialise is
	 * running, or after that call has thrown.
	 */
	private static boolean initialiseCalled_ = false;
        
	/**
	 * Outcome of the last login; each guarded method checks it for AUTHENTICATED, and logout sets
	 * it back to NOT_AUTHENTICATED.
	 */
	private AuthenticationStatus status_ = AuthenticationStatus.NOT_AUTHENTICATED;
	private SecurityService securityService_ = null;
	/**
	 * JNDI context on url_, set only after a successful login and cleared on logout; getService
	 * refuses to run without it.
	 */
	private Context context_ = null;
        private static final String loginVersion = "1.44";
        /**
         * Static running counter for client ids; each createSecurityService call advances it by
         * the number of URLs, so a first session with two URLs uses ids 1 and 2 and the next one
         * uses 3 and 4.
         */
        private static int index = 0;
        /**
         * URL whose security service was chosen; also the provider URL for the login context.
         */
        private String url_ = null;
        private List urls_ = new ArrayList();
	
	/**
	 * Create a new session.
	 */
	public StdFoxSession (List urls) throws FoxSessionException
	{
            
            // The given list replaces the default empty list; a null list fails with
            // NullPointerException when createSecurityService iterates it.
            urls_ = urls;

            logger_.debug("Creating StdFoxSession");
            // The field is still null here, so createSecurityService always runs; the second check
            // catches the case where no URL answered the ping.
            if (securityService_ == null)
            {
                createSecurityService ();
            }
            if (securityService_ == null)
            {        
                throw new FoxSessionException (
                        "Unable to initialise the Security Service with the " +
                        "supplied hosts.  Please contact your administrator.");
            }

	}
		
	/**
	 * Accepts only a Password; any other credential, including null, throws. An active session is
	 * logged out first, so a failing logout aborts the new login. A rejected login does not throw:
	 * status_ holds the reason and no context is built.
	 */
	public void login (Object credential) throws FoxSessionException
	{
	    logger_.debug ("Inside StdFoxSession Login METHOD: ");

		if (securityService_.isSessionActive ())
		{
			logout ();
		}
		if (credential instanceof Password)
		{
			login ((Password)credential);
			if (status_ == AuthenticationStatus.AUTHENTICATED)
			{
                // The context carries the ticket the security service issued for this login.
                context_ = getContext ();
			}
		}
		else
		{
		    throw new FoxSessionException ("Invalid credentials passed to login.");
		}
	}
	
	/**
	 * Same flow as the Password login, but takes a LoginCredentialImpl and builds the context from
	 * the credential itself through ExtendedSecUserInfo instead of from a ticket.
	 */
	public void login (Object credential, String loginVersion) throws FoxSessionException
	{
	    logger_.debug ("Inside StdFoxSession Login METHOD: ");

		if (securityService_.isSessionActive ())
		{
			logout ();
		}
		if (credential instanceof LoginCredentialImpl)
		{
		    LoginCredentialImpl pc = (LoginCredentialImpl)credential;
			login (pc);
			if (status_ == AuthenticationStatus.AUTHENTICATED)
			{
                context_ = getLoginContext (pc);
			}
		}
		else
		{
		    throw new FoxSessionException ("Invalid credentials passed to login.");
		}
	}
	
	/**
	 * Registers each URL as a numbered client proxy in one Properties set and initialises the
	 * factory with it, then walks the list again with the same numbering and takes the service of
	 * every URL that ping reports alive, so the last live URL wins and url_ matches it. Example:
	 * with index 0 and URLs a and b, the keys use clients 1 and 2; index drops back to 0, and if
	 * both answer, securityService_ ends as client "2" with url_ b.
	 */
	private void createSecurityService () throws FoxSessionException
	{
            Properties properties = new Properties ();
            String url;
            String client;
            
            Iterator iter = urls_.iterator();
            while(iter.hasNext()) {
                index++;
                url = (String)iter.next();
                client = Integer.toString(index);
                
                properties.put("security.serviceClass." + client, "com.renvetro.tcmt.arch.security.impl.ClientProxySecurityServiceImpl");
                properties.put("security.service." + client + ".url", url);
            }
	
            if (!initialiseCalled_)
            {
                initialiseCalled_ = true;
                try
                {
                    SecurityServiceFactory.initialise (properties);
                }
                catch (SecurityServiceException e)
                {
                    throw new FoxSessionException ("Unable to initialise the security service", e );
                }
                initialiseCalled_ = false;
            }
            // Rewinds the counter to this batch's first id so the second loop reproduces the ids
            // used as property keys.
            index -= urls_.size();
            iter = urls_.iterator();
            while(iter.hasNext()) {
                index++;
                url = (String)iter.next();
                // A dead URL is skipped; if none answers, securityService_ stays null and the
                // constructor throws.
                if(ping(url)) {
                    try
                    {
                        url_ = url;
                        client = Integer.toString(index);
                        securityService_ = 
                                SecurityServiceFactory.getSecurityService (client);
                    }
                    catch (SecurityServiceException e)
                    {
                        throw new FoxSessionException ("Unable to initialise the security service", e);
                    }
                }
            }

	}

	
	/**
	 * The finally block and the last assignment leave status_ NOT_AUTHENTICATED on every exit,
	 * including when the remote logout throws, and also clear failure statuses such as INVALID.
	 */
	public void logout () throws FoxSessionException
	{
		if (securityService_ == null)
		{
			throw new FoxSessionException 
				("The security service has not been initialised.");
		}
		if (status_ == AuthenticationStatus.AUTHENTICATED)
		{
			try
			{
				// Dropped before the remote logout, so the context is gone even if that call
				// fails.
				context_ = null;
				securityService_.logout ();
			}
			catch (NotLoggedInException e)
			{
				//We're already logged out.
			}
			catch (SecurityServiceException e)
			{
				throw new FoxSessionException ("Unable to log out user", e);
			}
			finally
			{
				status_ = AuthenticationStatus.NOT_AUTHENTICATED;
			}
		}
		status_ = AuthenticationStatus.NOT_AUTHENTICATED;
	}
	
	public AuthenticationStatus getAuthenticationStatus ()
	{
		return status_;
	}
	
	/**
	 * Returns the five fixed attributes read from the login info, followed by every profile entry;
	 * a profile key equal to one of the fixed attribute names overwrites that value. Throws when
	 * there is no service or the user is not authenticated.
	 */
	public AttributeMap getUserInfo () throws FoxSessionException
	{
		if (securityService_ == null)
		{
			throw new FoxSessionException 
				("The security service has not been initialised.");
		}
		AttributeMap map = new StdAttributeMap ();
		if (status_ == AuthenticationStatus.AUTHENTICATED)
		{
			try
			{
				// getUser is called once for the login info and again for the profile.
				Map userInfo = securityService_.getUser ().getLoginInfo ();
				Map profile = securityService_.getUser ().getProfile ();

                            putValue (map, UserInfoAttribute.LAST_LOGIN, userInfo, 
                                        "userLastLoginDateTime");
                            putValue (map, UserInfoAttribute.USER_NAME, userInfo, 
                                        "userLoginId");
                            putValue (map, UserInfoAttribute.UNSUCCESSFUL_LOGINS, userInfo, 
                                       "userInvalidLoginAttempts");
                            putValue (map, UserInfoAttribute.USER_GROUP, userInfo, 
                                       "userType");
                            putValue (map, UserInfoAttribute.LOGIN_VERSION, userInfo, 
                                       "userLoginVersion");

                            
                                // Profile keys are cast to String, so a non-String key raises
                                // ClassCastException.
                                Iterator iter = profile.keySet ().iterator ();
                                while (iter.hasNext ())
                                {
                                    String key = (String)iter.next ();
                                    map.setObject (key, profile.get (key));
                                }
            }
			catch (SecurityServiceException e)
			{
				throw new FoxSessionException ("Unable to read the user information", e);
			}
		return map;
		}
		else
		{
			throw new FoxSessionException ("Unauthenticated user");
		}
	}
	
    /**
     * Copies one login-info value under its client attribute name; the result of get is stored
     * unchecked, so a missing entry is passed on exactly as the map returns it.
     */
    private void putValue (AttributeMap map, 
                           String attribute, 
                           Map securityData, 
                           String securityAttribute)
    {
		map.setObject (attribute, securityData.get (securityAttribute));
    }
    
	/**
	 * Reads only the userType entry of the login info, the same value getUserInfo exposes under
	 * USER_GROUP; the cast throws ClassCastException if that entry is not a String.
	 */
	public String getUserType() throws FoxSessionException
	{
		String userType = null;
		if (securityService_ == null)
		{
			throw new FoxSessionException 
				("The security service has not been initialised.");
		}
		if (status_ == AuthenticationStatus.AUTHENTICATED)
		{
			try
			{
				Map userInfo = securityService_.getUser ().getLoginInfo ();
				userType = (String)userInfo.get ("userType");
			}
			catch (SecurityServiceException e)
			{
				throw new FoxSessionException ("Unable to read the user type", e);
			}
			return userType;
		}
		else
		{
			throw new FoxSessionException ("Unauthenticated user");
		}
	}

	/**
	 * The context_ check comes first, so after logout or a failed login the caller gets the
	 * initialisation message rather than Unauthenticated. The looked-up object is narrowed to
	 * clazz, and a class it cannot be narrowed to makes narrow throw ClassCastException.
	 */
	public Object getService (Class clazz, String location) throws FoxSessionException
	{
		if (context_ == null)
		{
			throw new FoxSessionException 
				("The security service has not been initialised.");
		}
		Object home = null;
		if (status_ == AuthenticationStatus.AUTHENTICATED)
		{
			try
			{
				Object remote = context_.lookup (location);
				home = PortableRemoteObject.narrow (remote, clazz);
			}		
			catch (NamingException e)
			{
				throw new FoxSessionException 
				("Unable to locate service : " + location, e);
			}
		}
		else
		{
			throw new FoxSessionException ("Unauthenticated user");
		}
        return home;
	}
	
	/**
	 * Sets AUTHENTICATED on success. Error codes go through AuthenticationStatusMapping: an
	 * AuthenticationException only records the status, even UNEXPECTED_ERROR, while a
	 * SecurityServiceException whose code is unmapped also throws. Example: code
	 * SecurityService.PasswordHasExpired sets PASSWORD_EXPIRED and returns normally, so the public
	 * login skips building a context.
	 */
	private void login (com.renvetro.tcmt.arch.security.Credential credential) throws FoxSessionException
	{
		try
		{
			securityService_.login (credential);
			status_ = AuthenticationStatus.AUTHENTICATED;
		}
		catch (AuthenticationException e)
		{
			status_ = AuthenticationStatusMapping.getAuthenticationStatus (e.code ());
		}
		catch (SecurityServiceException e)
		{
			status_ = AuthenticationStatusMapping.getAuthenticationStatus (e.code ());
			if (status_ == AuthenticationStatus.UNEXPECTED_ERROR)
			{
				throw new FoxSessionException ("Unexpected error encountered", e);
			}
		}
	}

	
	/**
	 * Builds a JNDI environment on url_ with the session ticket wrapped in SecUserInfo as
	 * credentials.
	 */
	private Context getContext () throws FoxSessionException
    {
        try
		{
            Properties p = new Properties ();
        
            p.put (Context.INITIAL_CONTEXT_FACTORY, CONTEXT_FACTORY);
            
            p.put (Context.PROVIDER_URL, url_);
            
            Ticket ticket = securityService_.getUser ().getTicket ();
            
            p.put (Context.SECURITY_CREDENTIALS, new SecUserInfo (ticket));
        
            return new InitialContext (p);
        }
        catch (SecurityServiceRuntimeException ssre)
        {
			// A runtime failure is unwrapped only when its root cause is a
			// SecurityServiceException; any other cause is rethrown unchanged.
			Throwable rootCause = ssre.getRootCause ();
			if (rootCause instanceof SecurityServiceException)
			{
				throw new FoxSessionException ("Unable to get context", rootCause);
			}
        	throw ssre;
        }
        catch (javax.naming.AuthenticationException ae)
        {
            // Fully qualified because the imported AuthenticationException is the security package
            // one; this JNDI one is a NamingException subclass, so it must be caught before the
            // general NamingException.
            throw new FoxSessionException ("Unable to get context", ae);
        }
        catch (NamingException ne)
        {
            throw new FoxSessionException ("Unable to get context", ne);
        }
		catch (NotLoggedInException e)
		{
            throw new FoxSessionException ("Unable to get context", e);
		}
		catch (SecurityServiceException e)
		{
            throw new FoxSessionException ("Unable to get context", e);
		}
    }

	
	private Context getLoginContext (LoginCredential credential) throws FoxSessionException
    {
        try
		{
            Properties p = new Properties ();
        
            p.put (Context.INITIAL_CONTEXT_FACTORY, CONTEXT_FACTORY);
            
            p.put (Context.PROVIDER_URL, url_);
            
            p.put (Context.SECURITY_CREDENTIALS, new ExtendedSecUserInfo(credential));
        
            return new InitialContext (p);
        }
        catch (SecurityServiceRuntimeException ssre)
        {
			// Same unwrapping rule as in getContext: only a SecurityServiceException root cause
			// becomes a FoxSessionException.
			Throwable rootCause = ssre.getRootCause ();
			if (rootCause instanceof SecurityServiceException)
			{
				throw new FoxSessionException ("Unable to get context", rootCause);
			}
        	throw ssre;
        }
        catch (javax.naming.AuthenticationException ae)
        {
            throw new FoxSessionException ("Unable to get context", ae);
        }
        catch (NamingException ne)
        {
            throw new FoxSessionException ("Unable to get context", ne);
        }
    }

    /**
     * Treats a URL as alive unless creating an unauthenticated context fails with
     * CommunicationException or ServiceUnavailableException; a SecurityServiceRuntimeException or
     * any other NamingException counts as reachable. Both dead cases are NamingException
     * subclasses, so they must be caught before it, and the probe context is not kept.
     */
    private boolean ping(String url) {
        boolean serverAlive = true;
        try
	{
            Properties p = new Properties ();

            p.put (Context.INITIAL_CONTEXT_FACTORY, CONTEXT_FACTORY);

            p.put (Context.PROVIDER_URL, url);

            new InitialContext (p);
	}
	catch (SecurityServiceRuntimeException ssre)
	{
            // authentication exception. This is what we want so server is alive.
	}
	catch (CommunicationException ne)
	{
            // communication exception meaning the server is dead.
            serverAlive = false;
	}
	catch (ServiceUnavailableException ne)
	{
            // communication exception meaning the server is dead.
            serverAlive = false;
	}				
	catch (NamingException ne)
	{
            // Some other type of exception meaning things probably connected.
            serverAlive = true;
	}
        
        return serverAlive;
    }	
}
