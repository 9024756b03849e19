/*
 * Defines a named group of identities whose membership and permissions are read or changed within
 * a PermissionContext. Because SecGroup is itself a SecIdentity, a group can be passed wherever a
 * member is expected.
 */
package com.renvetro.tcmt.arch.security;

import java.util.Vector;

/**
 * A group of users, holding permissions for its members.
 */
public interface SecGroup extends SecIdentity
{
    public String getName();

    /**
     * Membership calls may be refused with PermissionDeniedException, while permission queries
     * declare only SecurityServiceException.
     */
    public boolean isMember(SecIdentity member, PermissionContext context) throws PermissionDeniedException, SecurityServiceException;

    public Vector members(PermissionContext context) throws PermissionDeniedException, SecurityServiceException;

    public boolean addMember(SecIdentity member, PermissionContext context) throws PermissionDeniedException, SecurityServiceException;

    public boolean removeMember(SecIdentity member, PermissionContext context) throws PermissionDeniedException, SecurityServiceException;

    public Vector getPermissions(PermissionContext context) throws SecurityServiceException;

    public boolean checkPermission(SecPermission permission, PermissionContext context) throws SecurityServiceException;
}
