/*
 * A client-side SecUser that holds only a user id, a home and, after login, a ticket and login
 * info; it forwards the remaining SecUser calls to the user entity bean. Each forwarded call looks
 * up the entity again through getRemoteUser, by findByPrimaryKey on the id. authenticate and
 * changePassword replace the stored ticket with the one the entity returns. getExternalCredential,
 * and getLoginInfo when no login info was given, pass the ticket from getLoggedInTicket, which
 * throws NotLoggedInException while none is held.
 */
package com.renvetro.tcmt.arch.security.impl;

import com.renvetro.tcmt.arch.security.Credential;
import com.renvetro.tcmt.arch.security.NotLoggedInException;
import com.renvetro.tcmt.arch.security.PermissionContext;
import com.renvetro.tcmt.arch.security.PermissionDeniedException;
import com.renvetro.tcmt.arch.security.SecGroup;
import com.renvetro.tcmt.arch.security.SecPermission;
import com.renvetro.tcmt.arch.security.SecUser;
import com.renvetro.tcmt.arch.security.SecurityService;
import com.renvetro.tcmt.arch.security.SecurityServiceException;
import com.renvetro.tcmt.arch.security.Ticket;
import com.renvetro.tcmt.arch.security.util.SecLogger;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.Hashtable;
import java.util.Vector;

import javax.ejb.FinderException;

public class ProxySecUserImpl
    implements SecUser, Serializable
{
    /**
     * May be null. getRemoteUser then refuses every forwarded call.
     */
    private SecUserHome mUserHome;
    /**
     * The primary key used to find the entity, and also the value that toString returns.
     */
    private String mId;
    /**
     * Set by the login constructor and replaced by the results of authenticate and changePassword.
     * A null value means the user is not logged in.
     */
    private Ticket mTicket;
    /**
     * Login info supplied at login. While it is null, getLoginInfo asks the entity instead.
     */
    private Hashtable mLoginInfo;

    /**
     * Constructor for a user that has not logged in
     * @param id - String
     * @param entityHome - SecUserHome
     */

    public ProxySecUserImpl(String id, SecUserHome entityHome) {
        mId = id;
        mUserHome = entityHome;
        SecLogger.info("SecUserImpl " + id + " created");
    }

    /**
     * Constructor for a logged in user
     * @param ticket - Ticket of the login
     * @param entityHome - SecUserHome
     * @param loginInfo - Hashtable of the login
     */

    public ProxySecUserImpl(Ticket ticket, SecUserHome entityHome, Hashtable loginInfo) {
        // The id comes from the ticket's user name, so the entity is later found by that name.
        this(ticket.getUserName(), entityHome);
        mTicket = ticket;
        mLoginInfo = loginInfo;
    }

    public String getId() {
        return mId;
    }

    /**
     * Returns the stored ticket directly, which is null before login. getLoggedInTicket throws in
     * that case instead.
     */
    public Ticket getTicket() {
        return mTicket;
    }

    public int getAuthenticationState() throws SecurityServiceException {
        try {
            return getRemoteUser().getAuthenticationState();
        } catch (RemoteException re) {
            // RemoteException is wrapped so that callers see only SecurityServiceException, which
            // is all the SecUser interface declares.
            throw new SecurityServiceException(re);
        }
    }

    public void authenticate(String passwd) throws SecurityServiceException {
        try {
            // The assignment runs only after the remote call returns. If the call throws, the
            // earlier ticket stays in place.
            mTicket = getRemoteUser().authenticate(passwd);
        } catch (RemoteException re) {
            throw new SecurityServiceException(re);
        }
    }

    public void authenticate(Credential credential) throws SecurityServiceException {
        try {
            mTicket = getRemoteUser().authenticate(credential);
        } catch (RemoteException re) {
            throw new SecurityServiceException(re);
        }
    }

    public void changePassword(String oldPassword, String newPassword) throws SecurityServiceException {
        try {
            // A password change also yields a ticket, and that ticket replaces the stored one.
            mTicket = getRemoteUser().changePassword(oldPassword, newPassword);
        } catch (RemoteException re) {
            throw new SecurityServiceException(re);
        }
    }

    public Credential getExternalCredential(Object externalSystem) throws SecurityServiceException {
        try {
            // The receiver is evaluated before the argument, so a missing home or entity is
            // reported before a missing login. NotLoggedInException is not a RemoteException, so
            // it passes through without being wrapped.
            return getRemoteUser().getExternalCredential(getLoggedInTicket(), externalSystem);
        } catch (RemoteException re) {
            throw new SecurityServiceException(re);
        }
    }

    /**
     * The login information given at login, else the entity's.
     */
    public Hashtable getLoginInfo() throws SecurityServiceException {
        // Login info given to the login constructor takes precedence. The entity is asked only
        // when that info is null, and then a ticket is required.
        if (mLoginInfo != null) {
            return mLoginInfo;
        }
        try {
            return getRemoteUser().getLoginInfo(getLoggedInTicket());
        } catch (RemoteException re) {
            throw new SecurityServiceException(re);
        }
    }

    public Hashtable getProfile() throws SecurityServiceException {
        try {
            return getRemoteUser().getProfile();
        } catch (RemoteException re) {
            throw new SecurityServiceException(re);
        }
    }

    /**
     * The context is passed straight through and no ticket is sent, so group and permission
     * queries work before login.
     */
    public Vector getGroups(PermissionContext pContext) throws PermissionDeniedException, SecurityServiceException {
        try {
            return getRemoteUser().getGroups(pContext);
        } catch (RemoteException re) {
            throw new SecurityServiceException(re);
        }
    }

    public boolean hasGroup(SecGroup group, PermissionContext pContext) throws PermissionDeniedException, SecurityServiceException {
        try {
            return getRemoteUser().hasGroup(group, pContext);
        } catch (RemoteException re) {
            throw new SecurityServiceException(re);
        }
    }

    public Vector getPermissions(PermissionContext pContext) throws SecurityServiceException {
        try {
            return getRemoteUser().getPermissions(pContext);
        } catch (RemoteException re) {
            throw new SecurityServiceException(re);
        }
    }

    public boolean checkPermission(SecPermission permission, PermissionContext pContext) throws SecurityServiceException {
        try {
            return getRemoteUser().checkPermission(permission, pContext);
        } catch (RemoteException re) {
            throw new SecurityServiceException(re);
        }
    }

    /**
     * Like the other queries, both menu overloads need no ticket.
     */
    public Hashtable getMenuHierarchy(PermissionContext pContext) throws SecurityServiceException {
        try {
            return getRemoteUser().getMenuHierarchy(pContext);
        } catch (RemoteException re) {
            throw new SecurityServiceException(re);
        }
    }

    public Hashtable getMenuHierarchy(int menuType, PermissionContext pContext) throws SecurityServiceException {
        try {
            return getRemoteUser().getMenuHierarchy(menuType, pContext);
        } catch (RemoteException re) {
            throw new SecurityServiceException(re);
        }
    }

    /**
     * overridden method to provide just the name of the entity.
     */
    public String toString() {
        return getId();
    }

    /**
     * Callers pass the returned ticket to the entity as proof of login.
     */
    private Ticket getLoggedInTicket() throws NotLoggedInException {
        if (mTicket == null) {
            throw new NotLoggedInException();
        }
        return mTicket;
    }

    /**
     * Look up the remote reference for the user entity from the home
     * @return SecUserRemote
     * @throws SecurityServiceException
     */

    private SecUserRemote getRemoteUser() throws SecurityServiceException {

        // Without a home the entity cannot be reached, so the call fails with
        // SecurityService.Failure.
        if (mUserHome == null) {
            throw new SecurityServiceException(SecurityService.Failure,
                "No contact with live user entity. Cannot process request");
        }

        try {
            // The lookup is not cached, so each forwarded call makes a fresh findByPrimaryKey
            // round trip. A FinderException is wrapped the same way as a RemoteException.
            return mUserHome.findByPrimaryKey(mId);
        } catch (FinderException fe) {
            throw new SecurityServiceException(fe);
        } catch (RemoteException re) {
            throw new SecurityServiceException(re);
        }
    }
}
