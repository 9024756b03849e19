/*
 * Read-only EJB entity bean that stands in front of a user object from the "internal" security
 * service, keyed by user name. The container calls ejbFindByPrimaryKey to resolve a name to a
 * primary key, then ejbLoad to fetch that user into mRealUser. Every business method delegates to
 * mRealUser, so ejbLoad must have run before any of them. Methods that take a Ticket first
 * re-authenticate with it. Both authenticate overloads turn an expired password or ticket state
 * into a CredentialExpiredException instead of returning a ticket. Create and remove always throw,
 * and store only logs.
 */
package com.renvetro.tcmt.arch.security.impl;

import com.renvetro.tcmt.arch.security.AuthenticationException;
import com.renvetro.tcmt.arch.security.Credential;
import com.renvetro.tcmt.arch.security.CredentialExpiredException;
import com.renvetro.tcmt.arch.security.PermissionContext;
import com.renvetro.tcmt.arch.security.PermissionDeniedException;
import com.renvetro.tcmt.arch.security.SecGroup;
import com.renvetro.tcmt.arch.security.SecPermission;
import com.renvetro.tcmt.arch.security.SecUser;
import com.renvetro.tcmt.arch.security.SecurityService;
import com.renvetro.tcmt.arch.security.SecurityServiceException;
import com.renvetro.tcmt.arch.security.SecurityServiceFactory;
import com.renvetro.tcmt.arch.security.SecurityServiceRuntimeException;
import com.renvetro.tcmt.arch.security.Ticket;
import com.renvetro.tcmt.arch.security.util.SecLogger;

import java.util.Hashtable;
import java.util.Vector;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.FinderException;
import javax.ejb.ObjectNotFoundException;
import javax.ejb.RemoveException;

public class SecUserBean implements EntityBean {
    //
    // private data
    //
    private EntityContext mCtx;
    /**
     * The user that every delegating method acts on. It stays null until ejbLoad assigns it, and
     * log prints a NULL marker while it does.
     */
    private SecUser mRealUser;

    public int getAuthenticationState() throws SecurityServiceException {
        return mRealUser.getAuthenticationState();
    }

    public void setEntityContext(EntityContext ctx) {
        log("setEntityContext called");
        mCtx = ctx;
    }

    public Credential getExternalCredential(Ticket tkt, Object externalSystem) throws SecurityServiceException {
        // This call resolves to authenticate(Credential), with the ticket passed as the
        // credential, so an expired ticket throws CredentialExpiredException before any credential
        // is fetched.
        this.authenticate(tkt);
        return mRealUser.getExternalCredential(externalSystem);
    }

    public Vector getGroups(PermissionContext context) throws PermissionDeniedException, SecurityServiceException {
        return mRealUser.getGroups(context);
    }

    public String getId() {
        return mRealUser.getId();
    }

    public Hashtable getLoginInfo(Ticket tkt) throws SecurityServiceException {
        // Same ticket check as in getExternalCredential; login info is returned only if the check
        // passes.
        this.authenticate(tkt);
        return mRealUser.getLoginInfo();
    }

    public Hashtable getMenuHierarchy(PermissionContext context) throws SecurityServiceException   // go w/ applcation menu type
    {
        return mRealUser.getMenuHierarchy(context);
    }

    public Hashtable getMenuHierarchy(int pRetMenuType, PermissionContext context)
            throws SecurityServiceException { // used when we know what menu type to return
        return mRealUser.getMenuHierarchy(pRetMenuType, context);
    }

    public Vector getPermissions(PermissionContext context) throws SecurityServiceException {
        return mRealUser.getPermissions(context);
    }

    public Hashtable getProfile() throws SecurityServiceException {
        return mRealUser.getProfile();
    }

    public Ticket authenticate(String passwd) throws SecurityServiceException {

        mRealUser.authenticate(passwd);
        // The delegate's state after this attempt decides between returning a ticket and throwing.
        int lRealUserAuthState = mRealUser.getAuthenticationState();

        // an expired password or ticket is rejected as an expired credential
        if (lRealUserAuthState != SecurityService.PasswordHasExpired && lRealUserAuthState != SecurityService.TicketHasExpired) {
            return mRealUser.getTicket();
        } else {
            // The exception carries the state, so callers can tell an expired password from an
            // expired ticket.
            throw new CredentialExpiredException(lRealUserAuthState);
        }
    }

    public Ticket authenticate(Credential credential) throws SecurityServiceException {

        // Same flow as the password overload, except that the delegate checks a credential instead
        // of a password.
        mRealUser.authenticate(credential);
        int lRealUserAuthState = mRealUser.getAuthenticationState();

        // an expired password or ticket is rejected as an expired credential
        if (lRealUserAuthState != SecurityService.PasswordHasExpired && lRealUserAuthState != SecurityService.TicketHasExpired) {
            return mRealUser.getTicket();
        } else {
            throw new CredentialExpiredException(lRealUserAuthState);
        }
    }

    public Ticket changePassword(String oldPassword, String newPassword) throws SecurityServiceException {

        mRealUser.changePassword(oldPassword, newPassword);
        // The ticket is read only after changePassword returns; if the change throws, no ticket is
        // returned.
        return mRealUser.getTicket();
    }

    public boolean checkPermission(SecPermission permission, PermissionContext context)
            throws SecurityServiceException {
        return mRealUser.checkPermission(permission, context);
    }

    public void ejbActivate() {
        log("ejbActivate called");
    }

    public String ejbCreate() throws CreateException {
        // not supposed to be called explicitly by anyone (except container)
        // err out
        log("ejbCreate should never get called!");
        // Throwing here makes every create through the container fail, so users come only from
        // lookups against the security service.
        throw new CreateException("Read-only entity: create not supported");
    }

    /**
     * Resolves a user name to the primary key, which is the user's id from the security service; a
     * null user becomes ObjectNotFoundException. ejbLoad later looks the user up using this key as
     * a name, so the id must also work as a user name.
     */
    public String ejbFindByPrimaryKey(String userName) throws FinderException, SecurityServiceException {
        log("ejbFindByPK " + userName + " called");

        SecUser user = privateGetUser(userName);

        if (user == null) {
            throw new ObjectNotFoundException();
        } else {
            return user.getId();
        }
    }

    public void ejbLoad() {
        log("ejbLoad called");

        try {
            // The key is the string that ejbFindByPrimaryKey returned for this instance.
            String userName = (String) mCtx.getPrimaryKey();
            SecUser user = privateGetUser(userName);

            if (user == null) {
                throw new AuthenticationException("User " + userName + " not found");
            } else {
                mRealUser = user;
            }
        } catch (SecurityServiceException sse) {
            sse.printStackTrace();
            // ejbLoad cannot declare checked exceptions, so a lookup failure reaches the container
            // wrapped in an EJBException.
            throw new EJBException(sse);
        }
    }

    public void ejbPassivate() {
        log("ejbPassivate called");
    }

    public void ejbPostCreate() {
        // never reached, since ejbCreate always fails
        log("ejbPostCreate should never get called!");
    }

    public void ejbRemove() throws RemoveException {
        // not supposed to be called explicitly by anyone (except container)
        // err out
        log("ejbRemove should never get called!");
        // Removal is always refused, so callers cannot delete users through this bean.
        throw new RemoveException("Read-only entity: remove not supported");
    }

    public void ejbStore() {
        // read-only entity: nothing to store
        log("ejbStore should never get called!");
    }

    public boolean hasGroup(SecGroup group, PermissionContext context)
            throws PermissionDeniedException, SecurityServiceException {
        return mRealUser.hasGroup(group, context);
    }

    public void unsetEntityContext() {
        log("unsetEntityContext called");
        mCtx = null;
    }

    // PRIVATE FUNCTIONS

    private void log(String s) {
        // Before ejbLoad there is no user id to print, so a placeholder is logged instead.
        if (mRealUser == null) {
            SecLogger.info("\nSecUserBean (*** NULL ***) >> " + s);
        } else {
            SecLogger.info("\nSecUserBean (" + mRealUser.getId() + ") >> " + s);
        }
    }

    /**
     * Gets the service's current user, with the same exception unwrapping as privateGetUser.
     */
    private SecUser privateGetCurrentUser() throws SecurityServiceException {
        try {
            SecurityService ss = SecurityServiceFactory.getSecurityService("internal");
            return ss.getUser();
        } catch (SecurityServiceRuntimeException ssre) {
            // A SecurityServiceException wrapped in the runtime exception is rethrown as itself,
            // matching the declared throws; any other root cause lets the wrapper propagate
            // unchanged.
            Throwable th = ssre.getRootCause();
            if (th instanceof SecurityServiceException) {
                throw (SecurityServiceException) th;
            } else {
                throw ssre;
            }
        }
    }

    /**
     * Fetches a user by name from the internal security service; a null result means not found and
     * is handled by each caller.
     */
    private SecUser privateGetUser(String userName) throws SecurityServiceException {
        try {
            SecurityService ss = SecurityServiceFactory.getSecurityService("internal");
            return ss.getUser(userName);
        } catch (SecurityServiceRuntimeException ssre) {
            Throwable th = ssre.getRootCause();
            if (th instanceof SecurityServiceException) {
                throw (SecurityServiceException) th;
            } else {
                throw ssre;
            }
        }
    }

}
