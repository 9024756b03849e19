package com.renvetro.tcmt.arch.security.impl;

import com.renvetro.tcmt.arch.security.SecGroup;
import com.renvetro.tcmt.arch.security.SecUser;
import com.renvetro.tcmt.arch.security.SecurityServiceException;
import com.renvetro.tcmt.arch.security.SecurityServiceRuntimeException;
import com.renvetro.tcmt.arch.security.Ticket;
import com.renvetro.tcmt.arch.security.util.SecLogger;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

/**
 * Process-wide factory that caches the user and group homes and wraps SecUser and SecGroup objects
 * in serializable proxies bound to them.
 */
class ProxyCreator {
    private static final String _SECUSER_HOME_JNDINAME =
        "com.renvetro.tcmt.arch.security.SecUserHome";
    private static final String _SECGROUP_HOME_JNDINAME =
        "com.renvetro.tcmt.arch.security.SecGroupHome";
    /**
     * Shared by every caller and only written inside the synchronized getInstance methods.
     */
    private static ProxyCreator mInstance = null;
    private SecUserHome mUserHome;
    private SecGroupHome mGroupHome;

    /**
     * Constructs the ProxyCreator. Gets the JNDI context using an empty
     * InitialContext call, invoke the init method to get a remote reference
     * for home objects and cached them
     * @param None
     * @throws SecurityServiceException
     */

    private ProxyCreator() throws SecurityServiceException {
        Context ctx = null;
        try {
            // Uses the default environment, not the caller's credentials.
            ctx = new InitialContext();
            init(ctx);
        } catch (NamingException ne) {
            throw new SecurityServiceException(ne);
        } finally {
            // The context is closed once the homes are held. A close failure is ignored because
            // the homes were already obtained.
            try {
                if (ctx != null)
                    ctx.close();
            } catch (NamingException ne) {
                // the homes are looked up already
            }
        }
    }

    /**
     * Constructs the ProxyCreator. Gets the JNDI context,
     * invoke the init method to get a remote reference
     * for home objects and cached them
     * @param JNDI context
     * @throws SecurityServiceException
     */

    private ProxyCreator(Context ctx) throws SecurityServiceException {
        try {
            init(ctx);
        } catch (NamingException ne) {
            throw new SecurityServiceException(ne);
        }
    }

    /**
     * static method to retrieve the Factory object
     * @param None
     * @return ProxyCreator
     * @throws SecurityServiceException
     */

    public static synchronized ProxyCreator getInstance() throws SecurityServiceException {
        // A failed construction leaves mInstance null, so the next call retries the lookups.
        if (mInstance == null)
            mInstance = new ProxyCreator();
        return mInstance;
    }

    /**
     * static method to retrieve the Proxy Creator object
     * @param Context ctx
     * @return ProxyCreator
     * @throws SecurityServiceException
     */

    public static synchronized ProxyCreator getInstance(Context ctx)
        throws SecurityServiceException {
        // Once an instance exists, ctx is ignored and the cached homes are used regardless of
        // which context found them.
        if (mInstance == null)
            mInstance = new ProxyCreator(ctx);
        return mInstance;
    }

    /**
     * public method the create a proxy group
     * @param group - SecGroup
     * @return ProxySecGroupImpl
     * @throws SecurityServiceException
     */

    public SecGroup getProxyGroup(SecGroup pGroup)
        throws SecurityServiceException {
        try {
            // Null maps to null, and an existing proxy is returned as is, so wrapping twice is
            // harmless.
            if (pGroup == null) {
                return null;
            } else if (pGroup instanceof ProxySecGroupImpl)
                return pGroup;
            else {
                // The proxy keeps only the name, and each later call looks the group entity up
                // again by that name.
                return new ProxySecGroupImpl(pGroup.getName(), mGroupHome);
            }
        } catch (SecurityServiceRuntimeException ssre) {
            Throwable th = ssre.getRootCause();
            if (th instanceof SecurityServiceException)
                throw (SecurityServiceException) th;
            else
                throw ssre;
        }

    }

    /**
     * public method the create a proxy user
     * @param user - SecUser
     * @return ProxySecUserImpl
     * @throws SecurityServiceException
     */

    public SecUser getProxyUser(SecUser pUser) throws SecurityServiceException {
        try {
            if (pUser == null) {
                return null;
            } else if (pUser instanceof ProxySecUserImpl)
                return pUser;
            else {
                // A user with no ticket is wrapped by id only. One with a ticket keeps the ticket
                // and its login info, and the proxy id becomes the ticket's user name.
                Ticket ticket = pUser.getTicket();
                SecUser proxyUser;

                if (ticket == null) {
                    String userId = pUser.getId();
                    proxyUser =
                        new ProxySecUserImpl(userId, mUserHome);
                } else {
                    Hashtable loginInfo = pUser.getLoginInfo();
                    proxyUser =
                        new ProxySecUserImpl(ticket, mUserHome, loginInfo);
                }
                return proxyUser;
            }
        } catch (SecurityServiceRuntimeException ssre) {
            Throwable th = ssre.getRootCause();
            if (th instanceof SecurityServiceException)
                throw (SecurityServiceException) th;
            else
                throw ssre;
        }

    }
    
      /**
     * public method the create a proxy user
     * @param user - String
     * @return ProxySecUserImpl
     * @throws SecurityServiceException
     */

    public SecUser getProxyUser(String pLoginId) throws SecurityServiceException {
        if (pLoginId == null)
        {
            return null;
        }
        
        else 
            {
                // No lookup happens here, so an unknown login id only fails when the proxy is
                // first used.
                return new ProxySecUserImpl(pLoginId, mUserHome);
           }
 
    }
    
	
	private static SecGroupHome getGroupHome(Context ctx)
	        throws NamingException
	    {
	        Object objHome = ctx.lookup(_SECGROUP_HOME_JNDINAME);
	        // narrow is used instead of a plain cast because the looked-up object may be an
	        // RMI-IIOP stub.
	        return (SecGroupHome)PortableRemoteObject.narrow(objHome, SecGroupHome.class);
	    }

	
	private static SecUserHome getUserHome(Context ctx)
	        throws NamingException
	    {
	        Object objHome = ctx.lookup(_SECUSER_HOME_JNDINAME);
	        return (SecUserHome)PortableRemoteObject.narrow(objHome, SecUserHome.class);
	    }

	
	private void init(Context ctx)
	        throws NamingException, SecurityServiceException
	    {
	        try
	        {
	            // If the group lookup fails, mUserHome is already set, but the constructor throws
	            // and the instance is never stored.
	            mUserHome = getUserHome(ctx);
	            mGroupHome = getGroupHome(ctx);
	        }
	        catch(SecurityServiceRuntimeException ssre)
	        {
	            Throwable rootCause = ssre.getRootCause();
	            if(rootCause instanceof SecurityServiceException)
	                throw (SecurityServiceException)rootCause;
	            else
	                throw ssre;
	        }
	    }

	
	private static void log(String msg)
	{
	    SecLogger.info("ProxyCreator> " + msg);
	}

}
