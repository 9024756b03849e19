/*
 * Defines a user of the security service: it authenticates by password or credential, holds a
 * ticket, and exposes login info and a profile. It also answers group, permission and menu queries
 * within a PermissionContext.
 */
package com.renvetro.tcmt.arch.security;

import java.util.Hashtable;
import java.util.Vector;

/**
 * A user of the security service.
 */
public interface SecUser extends SecIdentity
{
    public String getId();

    public Ticket getTicket() throws SecurityServiceException;

    public int getAuthenticationState() throws SecurityServiceException;

    /**
     * Both authenticate overloads return nothing, so a caller reads the outcome afterwards through
     * getTicket or getAuthenticationState.
     */
    public void authenticate(String passwd) throws SecurityServiceException;

    public void authenticate(Credential credential) throws SecurityServiceException;

    public void changePassword(String oldPassword, String newPassword) throws SecurityServiceException;

    public Credential getExternalCredential(Object externalSystem) throws SecurityServiceException;

    public Hashtable getLoginInfo() throws SecurityServiceException;

    public Hashtable getProfile() throws SecurityServiceException;

    /**
     * Group queries can be refused with PermissionDeniedException, while permission and menu
     * queries declare only SecurityServiceException.
     */
    public Vector getGroups(PermissionContext context) throws PermissionDeniedException, SecurityServiceException;

    public boolean hasGroup(SecGroup group, PermissionContext context) throws PermissionDeniedException, SecurityServiceException;

    public Vector getPermissions(PermissionContext context) throws SecurityServiceException;

    public boolean checkPermission(SecPermission permission, PermissionContext context) throws SecurityServiceException;

    public Hashtable getMenuHierarchy(PermissionContext context) throws SecurityServiceException;

    /**
     * Narrows the menu hierarchy by an int menu type, whose values this interface does not define.
     */
    public Hashtable getMenuHierarchy(int menuType, PermissionContext context) throws SecurityServiceException;
}
