/*
 * The remote EJB view of a group entity. It mirrors the SecGroup membership and permission
 * methods, adds RemoteException to each, and has no getName.
 */
package com.renvetro.tcmt.arch.security.impl;

import com.renvetro.tcmt.arch.security.PermissionContext;
import com.renvetro.tcmt.arch.security.PermissionDeniedException;
import com.renvetro.tcmt.arch.security.SecIdentity;
import com.renvetro.tcmt.arch.security.SecPermission;
import com.renvetro.tcmt.arch.security.SecurityServiceException;

import java.rmi.RemoteException;
import java.util.Vector;

import javax.ejb.EJBObject;

public interface SecGroupRemote extends EJBObject {
    /**
     * Membership calls can be refused with PermissionDeniedException; the permission queries below
     * declare only security or remote failures.
     */
    boolean isMember(SecIdentity member, PermissionContext context)
            throws PermissionDeniedException, SecurityServiceException, RemoteException;

    Vector members(PermissionContext context) throws PermissionDeniedException, SecurityServiceException, RemoteException;

    boolean addMember(SecIdentity member, PermissionContext context)
            throws PermissionDeniedException, SecurityServiceException, RemoteException;

    boolean removeMember(SecIdentity member, PermissionContext context)
            throws PermissionDeniedException, SecurityServiceException, RemoteException;

    /**
     * The result is a raw Vector whose element type this interface does not fix.
     */
    Vector getPermissions(PermissionContext context) throws SecurityServiceException, RemoteException;

    boolean checkPermission(SecPermission permission, PermissionContext context)
            throws SecurityServiceException, RemoteException;
}
