/*
 * Remote view of the user bean. Each method matches a public bean method by name and parameters,
 * and each also declares PermissionDeniedException and RemoteException for remote calls. Clients
 * get an instance from the home's findByPrimaryKey and call authenticate with a password or
 * credential to get a Ticket. They then pass that ticket to getExternalCredential and
 * getLoginInfo, which re-authenticate with it.
 */
package com.renvetro.tcmt.arch.security.impl;

import com.renvetro.tcmt.arch.security.Credential;
import com.renvetro.tcmt.arch.security.PermissionContext;
import com.renvetro.tcmt.arch.security.PermissionDeniedException;
import com.renvetro.tcmt.arch.security.SecGroup;
import com.renvetro.tcmt.arch.security.SecPermission;
import com.renvetro.tcmt.arch.security.SecurityServiceException;
import com.renvetro.tcmt.arch.security.Ticket;

import java.rmi.RemoteException;
import java.util.Hashtable;
import java.util.Vector;

import javax.ejb.EJBObject;

public interface SecUserRemote extends EJBObject {
    int getAuthenticationState()
            throws PermissionDeniedException, SecurityServiceException, RemoteException;

    /**
     * The ticket is checked again before the credential for externalSystem is returned; an expired
     * ticket raises CredentialExpiredException.
     */
    Credential getExternalCredential(Ticket tkt, Object externalSystem)
            throws PermissionDeniedException, SecurityServiceException, RemoteException;

    Vector getGroups(PermissionContext context) throws PermissionDeniedException, SecurityServiceException, RemoteException;

    Hashtable getLoginInfo(Ticket tkt) throws PermissionDeniedException, SecurityServiceException, RemoteException;

    Hashtable getMenuHierarchy(PermissionContext context)
            throws PermissionDeniedException, SecurityServiceException, RemoteException;   // go w/ applcation menu type

    Hashtable getMenuHierarchy(int menuType, PermissionContext context)
            throws PermissionDeniedException, SecurityServiceException, RemoteException;   // used when we know what menu type to return

    Vector getPermissions(PermissionContext context) throws PermissionDeniedException, SecurityServiceException, RemoteException;

    Hashtable getProfile() throws PermissionDeniedException, SecurityServiceException, RemoteException;

    /**
     * Returns a ticket unless the resulting state is an expired password or ticket, which raises
     * CredentialExpiredException instead.
     */
    Ticket authenticate(String passwd)
            throws PermissionDeniedException, SecurityServiceException, RemoteException;

    Ticket authenticate(Credential credential)
            throws PermissionDeniedException, SecurityServiceException, RemoteException;

    /**
     * Returns the user's ticket once the change succeeds.
     */
    Ticket changePassword(String oldPassword, String newPassword)
            throws PermissionDeniedException, SecurityServiceException, RemoteException;

    boolean checkPermission(SecPermission permission, PermissionContext context)
            throws PermissionDeniedException, SecurityServiceException, RemoteException;

    boolean hasGroup(SecGroup group, PermissionContext context)
            throws PermissionDeniedException, SecurityServiceException, RemoteException;
}
