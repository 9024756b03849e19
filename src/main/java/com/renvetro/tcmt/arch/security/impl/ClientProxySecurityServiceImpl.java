/*
 * Client-side security service that logs a user in against a remote security EJB and caches the
 * logged-in user per service name. The constructor and login both record the service name. Login
 * builds an authenticated WebLogic JNDI context from the configured URL and the credential,
 * creates the remote service from its home, and confirms the user exists before storing it in a
 * static table. Because that table is shared, another instance created with the same service name
 * can see the session. Such an instance rebuilds its own remote reference lazily from the stored
 * user's ticket.
 */
package com.renvetro.tcmt.arch.security.impl;

import com.renvetro.tcmt.arch.security.AuthenticationException;
import com.renvetro.tcmt.arch.security.Config;
import com.renvetro.tcmt.arch.security.Credential;
import com.renvetro.tcmt.arch.security.ExtendedSecUserInfo;
import com.renvetro.tcmt.arch.security.LoginCredentialImpl;
import com.renvetro.tcmt.arch.security.NotLoggedInException;
import com.renvetro.tcmt.arch.security.SecGroup;
import com.renvetro.tcmt.arch.security.SecUser;
import com.renvetro.tcmt.arch.security.SecUserInfo;
import com.renvetro.tcmt.arch.security.SecurityService;
import com.renvetro.tcmt.arch.security.SecurityServiceException;
import com.renvetro.tcmt.arch.security.SecurityServiceRuntimeException;
import com.renvetro.tcmt.arch.security.util.SecLogger;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.rmi.RemoteException;
import java.util.Hashtable;
import java.util.Properties;

import javax.ejb.CreateException;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

import weblogic.security.acl.DefaultUserInfoImpl;

public class ClientProxySecurityServiceImpl implements SecurityService {
    private static final String _SECURITYSERVICE_HOME_JNDINAME =
        "com.renvetro.tcmt.arch.security.SecurityService";
    /**
     * Maps service name to the logged-in SecUser and is shared by every instance in the class.
     * Login adds an entry, logout removes it, and isSessionActive only checks whether an entry is
     * present.
     */
    private static Hashtable mLoggedInUsers = new Hashtable();
    /**
     * Per-instance remote stub. It stays null until this instance logs in, or until load finds a
     * user already stored for its service name. Logout sets it back to null.
     */
    private RemoteSecurityService mRemoteService;
    private String mServiceName = null;

    /**
     * Constructs the Security Service. If there's no
     * live User, this method returns Successfully with out event
     * Otherwise, if user has already logged in, tries to connect to
     * the EJB home get remote reference and cache it.
     * @param pServiceName Name of the configured site
     * @throws SecurityServiceException
     */
    
    public ClientProxySecurityServiceImpl(String pServiceName)
                                           throws SecurityServiceException {
        // Records the service name. If a user is already stored under that name, load reconnects
        // at once using that user's ticket. Otherwise it returns without contacting the server.
        load(pServiceName);
    }

    /**
     * Retrieve the corresponding group object with the specified name.
     * @param String group name
     * @return SecGroup or null (if not available/found)
     * @throws SecurityServiceException
     * @throws NotLoggedInException
     */
    
    public SecGroup getGroup(String pName)
        throws NotLoggedInException, SecurityServiceException {
        if (!isSessionActive()) {
            throw new NotLoggedInException();
        }
        // A session can be active while this instance has no stub, because the login happened
        // through another instance after this one was built. Calling load here reconnects with the
        // stored user's ticket before the remote call.
        if (mRemoteService == null) {
            load(mServiceName); // another instance logged in after this one was made
        }

        try {
            return mRemoteService.getGroup(pName);
        } catch (RemoteException re) {
            throw new SecurityServiceException(re);
        }
    }
    
    /**
     * Check whether a user is logged in for this service
     * @param None
     * @return boolean isUserLoggedIn or not
     */
    
    public boolean isSessionActive() {
        if (mServiceName == null) {
            return false;
        }

        // The check is by service name, so a login made through any instance with the same name
        // makes this return true.
        return mLoggedInUsers.get(mServiceName) != null;
    }
    
    /**
     * Get the current user
     * @param None
     * @return SecUser - current user
     * @throws SecurityServiceException
     */
    
    public SecUser getUser()
        throws NotLoggedInException, SecurityServiceException {
        if (!isSessionActive()) {
            throw new NotLoggedInException();
        }
        // No remote call is made here; this returns the SecUser object that was stored when login
        // succeeded.
        return (SecUser) mLoggedInUsers.get(mServiceName);
    }

    /**
     * Get the user with the specified name.
     * @param String user name
     * @return SecUser or NULL if not available
     * @throws SecurityServiceException
     * @throws NotLoggedInException
     */
    
    public SecUser getUser(String pName)
        throws NotLoggedInException, SecurityServiceException {
        if (!isSessionActive()) {
            throw new NotLoggedInException();
        }
        if (mRemoteService == null) {
            load(mServiceName); // another instance logged in after this one was made
        }

        SecLogger.trace(
            "ClientProxySecurityServiceImpl> In getUser(" + pName + ")");

        try {
            SecUser user = mRemoteService.getUser(pName);
            SecLogger.trace(
                "ClientProxySecurityServiceImpl> Leaving getUser(" + pName
                    + ")");
            return user;
        } catch (RemoteException re) {
            throw new SecurityServiceException(re);
        }
    }

    /**
     * Login with a credential onto the security service.
     * @param Credential
     * @return void
     * @throws AuthenticationException
     * @throws SecurityServiceException
     */
    
    public void login(Credential pCredential)
        throws AuthenticationException, SecurityServiceException {
        SecLogger.trace("ClientProxySecurityServiceImpl> In login()");

        // A null name passed to the constructor leaves mServiceName null, and login refuses to run
        // in that case.
        if (mServiceName == null) {
            throw new SecurityServiceException(
                SecurityService.Failure, "Service not initialized properly");
        }

        // Only one login is allowed per service name across all instances; a second attempt fails
        // until logout removes the entry.
        if (isSessionActive()) {
            throw new SecurityServiceException(SecurityService.Failure, "Already logged in");
        }

        if (pCredential == null) {
            throw new AuthenticationException("Credential is null");
        }

        // The credential authenticates the JNDI context itself, so a bad password surfaces here as
        // AuthenticationException, before any user lookup happens.
        Context ctx = createJNDIContext(pCredential, mServiceName);
        mRemoteService = lookupRemoteService(ctx);

        SecUser currentUser = null;

        try {
            // The user is looked up by the credential's user name. A null result is reported as an
            // invalid user, and the shared table is left unchanged.
            currentUser = mRemoteService.getUser(pCredential.getUserName());
        } catch (RemoteException re) {
            throw new SecurityServiceException(re);
        }
        if (currentUser == null) {
            throw new SecurityServiceException(
                SecurityService.Failure, "Invalid User '" + pCredential.getUserName() + "'");
        }

        // The user is stored only after every earlier step has succeeded, so a failed login never
        // marks the service as active.
        mLoggedInUsers.put(mServiceName, currentUser);
        SecLogger.trace(
            "ClientProxySecurityServiceImpl> Leaving login()");
    }
    
    /**
     * Logoff the current user.
     * @param None
     * @return void
     * @throws NotLoggedInException
     * @throws SecurityServiceException
     */
    
    public void logout() throws NotLoggedInException, SecurityServiceException {
        if (!isSessionActive()) {
            throw new NotLoggedInException();
        }
        if (mRemoteService == null) {
            load(mServiceName); // another instance logged in after this one was made
        }

        try {
            // The remote logout runs first. If it throws, the table entry and the stub are kept
            // and the session still counts as active.
            mRemoteService.logout();
            mLoggedInUsers.remove(mServiceName);
            mRemoteService = null;
        } catch (RemoteException re) {
            throw new SecurityServiceException(re);
        }
    }

    private static String getIPAddress() throws SecurityServiceException {

        String ip = "";
        try {
            InetAddress address = InetAddress.getLocalHost();
            ip = address.getHostAddress();
        } catch (UnknownHostException e) {
            throw new SecurityServiceException(e);
        }
        return ip;
    }

    private static RemoteSecurityServiceHome getServiceHome(Context pCtx)
                                             throws NamingException {
        // The home is found under a fixed JNDI name and narrowed to its type, which RMI-IIOP stubs
        // require before a cast.
        Object objHome =
            pCtx.lookup(_SECURITYSERVICE_HOME_JNDINAME);
        return (RemoteSecurityServiceHome) PortableRemoteObject.narrow(
            objHome,
            RemoteSecurityServiceHome.class);
    }

    private static Context createJNDIContext(Credential pCredential,
                                             String pServiceName)
                                             throws SecurityServiceException {

        // The property name is built from the service name; for example, service "main" reads
        // property "security.service.main.url".
        String propName =
            "security.service." + pServiceName + ".url";

        Config cfg = new Config();
        String url = cfg.getString(propName);

        if (url == null) {
            throw new SecurityServiceException(
                SecurityService.Failure, "Property " + propName + " not set");
        }

        // The credential is handed to WebLogic wrapped in a user info object
        DefaultUserInfoImpl impl;
        // A LoginCredentialImpl gets the extended wrapper, and any other credential gets the plain
        // one. Both wrappers are assigned to DefaultUserInfoImpl, so both must extend it.
        if (pCredential instanceof LoginCredentialImpl) {
            impl =
                new ExtendedSecUserInfo(
                    (LoginCredentialImpl) pCredential);
        } else {
            impl = new SecUserInfo(pCredential);
        }

        Properties p = new Properties();
        p.put(Context.INITIAL_CONTEXT_FACTORY,
              "weblogic.jndi.WLInitialContextFactory");
        p.put(Context.PROVIDER_URL, url);

        // The wrapper object, not a password string, is handed to the context factory as the
        // security credentials.
        p.put(Context.SECURITY_CREDENTIALS, impl);

        try {
            return new InitialContext(p);
        } catch (SecurityServiceRuntimeException ssre) {
            Throwable rootCause = ssre.getRootCause();
            log(
                "SecurityServiceRunTimeException caught in CreateJNDI Method. RootCause = "
                    + rootCause);
            if (rootCause instanceof SecurityServiceException) {
                throw (SecurityServiceException) rootCause;
            } else {
                throw ssre;
            }
        } catch (javax.naming.AuthenticationException ae) {
            throw new AuthenticationException();
        } catch (NamingException ne) {
            throw new SecurityServiceException(ne);
        }
    }

    private void load(String pServiceName) throws SecurityServiceException {
        mServiceName = pServiceName;
        Config cfg = new Config();
        cfg.getString(
            "security.service." + pServiceName + ".loglevel", "error");

        // A stored user means a session already exists under this name, so the stored user's
        // ticket is reused as the credential to build a fresh context and stub.
        SecUser currentUser = (SecUser) mLoggedInUsers.get(pServiceName);
        if (currentUser != null) {
            Credential credential = currentUser.getTicket();
            Context ctx = createJNDIContext(credential, pServiceName);
            mRemoteService = lookupRemoteService(ctx);
        }
    }
    
    /**
     * Log message to Log file at info level
     * @param Object to be logged
     * @return void
     */
    
    private static void log(Object pObj) {
            SecLogger.info("Client Proxy >>" + pObj);
    }

    private static RemoteSecurityService lookupRemoteService(Context ctx)
        throws SecurityServiceException {

        RemoteSecurityService remoteService;

        try {
            RemoteSecurityServiceHome home = getServiceHome(ctx);
            // create() on the EJB home returns the remote service bean. Each checked failure is
            // mapped to a SecurityServiceException, except a naming authentication failure, which
            // becomes AuthenticationException.
            remoteService = home.create();
        } catch (SecurityServiceRuntimeException ssre) {
            Throwable rootCause = ssre.getRootCause();
            log(
                "SecurityServiceRunTimeException caught in CreateJNDI Method. RootCause = "
                    + rootCause);
            if (rootCause instanceof SecurityServiceException) {
                throw (SecurityServiceException) rootCause;
            } else {
                throw ssre;
            }
        } catch (javax.naming.AuthenticationException ae) {
            throw new AuthenticationException();
        } catch (NamingException ne) {
            throw new SecurityServiceException(ne);
        } catch (CreateException ce) {
            throw new SecurityServiceException(ce);
        } catch (RemoteException re) {
            throw new SecurityServiceException(re);
        }
        return remoteService;
    }

}
