/*
 * WebLogic-side security service that adds login state and proxy wrapping on top of
 * WLSecurityServiceImpl. Login opens an InitialContext carrying the credential's user name and
 * authenticator, and logout closes that context. Group and user lookups are delegated to the
 * superclass. Non-null results are then replaced with lightweight proxies from ProxyCreator's
 * shared instance.
 */
package com.renvetro.tcmt.arch.security.impl;

import com.renvetro.tcmt.arch.security.AuthenticationException;
import com.renvetro.tcmt.arch.security.Credential;
import com.renvetro.tcmt.arch.security.NotLoggedInException;
import com.renvetro.tcmt.arch.security.SecGroup;
import com.renvetro.tcmt.arch.security.SecUser;
import com.renvetro.tcmt.arch.security.SecurityService;
import com.renvetro.tcmt.arch.security.SecurityServiceException;
import com.renvetro.tcmt.arch.security.SecurityServiceRuntimeException;
import com.renvetro.tcmt.arch.security.util.SecLogger;
import com.renvetro.tcmt.arch.security.weblogic.WLSecurityServiceImpl;

import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public class EJBProxySecurityServiceImpl extends WLSecurityServiceImpl
    implements SecurityService {
    private static final String _SECURITYSERVICE_HOME_JNDINAME =
        "com.renvetro.tcmt.arch.security.SecurityService";
    /**
     * Non-null from a successful login until logout. For login and logout, this field is the only
     * state consulted.
     */
    private Context mCurrentContext;

    /**
     * Constructor
     */
    public EJBProxySecurityServiceImpl(String pServiceName)
        throws SecurityServiceException {
        super(pServiceName);
        load(pServiceName);
    }

    /**
     * @see com.renvetro.tcmt.arch.security.SecurityService#getGroup(String)
     */
    public SecGroup getGroup(String pName) throws SecurityServiceException {
        if (!isSessionActive()) {
            throw new NotLoggedInException();
        }

        SecGroup group = super.getGroup(pName);
        if (group == null) {
            return null;
        }

        // Replaces the group with a proxy that holds only the name and a home, and re-finds the
        // entity on each call.
        return ProxyCreator.getInstance().getProxyGroup(group);
    }

    /**
     * @see com.renvetro.tcmt.arch.security.SecurityService#getUser()
     */
    public SecUser getUser() throws SecurityServiceException {
        // Unlike the other lookups, this one does not check isSessionActive itself; it relies on
        // the superclass.
        SecUser user = super.getUser();
        if (user == null) {
            return null;
        }
        return ProxyCreator.getInstance().getProxyUser(user);
    }

    /**
     * @see com.renvetro.tcmt.arch.security.SecurityService#getUser(String)
     */
    public SecUser getUser(String pName) throws SecurityServiceException {
        if (!isSessionActive()) {
            throw new NotLoggedInException();
        }

        SecUser user = super.getUser(pName);
        if (user == null) {
            return null;
        }
        // The user returned by the superclass is used only as an existence check. The proxy is
        // built from the requested login name.
        return ProxyCreator.getInstance().getProxyUser(pName);
    }

    /**
     * @see com.renvetro.tcmt.arch.security.SecurityService#login(Credential)
     */
    public void login(Credential pCredential)
        throws AuthenticationException, SecurityServiceException {
        // A second login without an intervening logout is rejected, because the field is still
        // set.
        if (mCurrentContext == null) {
            mCurrentContext = createJNDIContext(pCredential);
        } else {
            throw new SecurityServiceException(SecurityService.Failure, "Already Logged In");
        }
    }

    /**
     * @see com.renvetro.tcmt.arch.security.SecurityService#logout()
     */
    public void logout() throws NotLoggedInException, SecurityServiceException {
        if (mCurrentContext == null) {
            log("mCurrentContext is null");
            throw new NotLoggedInException();
        }
        try {
            mCurrentContext.close();
        } catch (Exception e) {
            throw new SecurityServiceException(e);
        } finally {
            // The context is cleared even when close() throws, so a failed close still allows a
            // later login.
            mCurrentContext = null;
        }
    }

    private Context createJNDIContext(Credential cred)
        throws SecurityServiceException {

        try {
            Properties p = new Properties();
            // Only a principal and credentials are set. The context factory and provider URL
            // therefore come from the environment's JNDI defaults.
            p.put(Context.SECURITY_PRINCIPAL, cred.getUserName());
            p.put(
                Context.SECURITY_CREDENTIALS,
                cred.getAuthenticator().toString());
            return new InitialContext(p);
        } catch (SecurityServiceRuntimeException ssre) {
            Throwable rootCause = ssre.getRootCause();
            // An AuthenticationException wrapped in the runtime exception is rethrown unchanged,
            // so callers can tell bad credentials apart from other failures.
            if (rootCause instanceof AuthenticationException) {
                throw (AuthenticationException) rootCause;
            } else if (rootCause instanceof SecurityServiceException) {
                throw (SecurityServiceException) rootCause;
            } else {
                throw ssre;
            }
        } catch (javax.naming.AuthenticationException ae) {
            throw new AuthenticationException();
        } catch (NamingException ne) {
            throw new SecurityServiceException(ne);
        } catch (RuntimeException e) {
            throw new SecurityServiceException(e);
        }
    }

    private void load(String pServiceName) throws SecurityServiceException {
        // nothing to load for this implementation
    }

    /**
     * Log message to Log file at info level
     * @param Object to be logged
     * @return void
     */
    private void log(Object pObj) {
        SecLogger.info("EJBProxySecurityService >>" + pObj);
    }

}
