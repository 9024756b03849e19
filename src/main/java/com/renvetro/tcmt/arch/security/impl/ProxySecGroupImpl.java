package com.renvetro.tcmt.arch.security.impl;

import com.renvetro.tcmt.arch.security.PermissionContext;
import com.renvetro.tcmt.arch.security.PermissionDeniedException;
import com.renvetro.tcmt.arch.security.SecGroup;
import com.renvetro.tcmt.arch.security.SecIdentity;
import com.renvetro.tcmt.arch.security.SecPermission;
import com.renvetro.tcmt.arch.security.SecurityService;
import com.renvetro.tcmt.arch.security.SecurityServiceException;
import com.renvetro.tcmt.arch.security.util.SecLogger;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.Vector;

import javax.ejb.FinderException;

public class ProxySecGroupImpl 
    implements SecGroup, Serializable
{
    /**
     * May be null; every remote operation then fails in getRemoteGroup with a Failure error, while
     * getName, equals, hashCode and toString keep working.
     */
    private SecGroupHome mGroupHome;
    /**
     * Primary key for the entity lookup and the sole basis of equals and hashCode. It must be
     * non-null, or those two methods throw NullPointerException.
     */
    private String mName;

    /**
     * Constructor
     * @param name - String
     * @param entityHome - SecGroupHome
     */

    public ProxySecGroupImpl(String name, SecGroupHome entityHome)
    	throws SecurityServiceException {
        mName = name;
        mGroupHome = entityHome;
		SecLogger.info("SecGroupImpl " + name + " created");
    }

    /**
     * @see com.renvetro.tcmt.arch.security.SecGroup#isMember(SecIdentity,PermissionContext)
     */
    public boolean isMember(SecIdentity pMember, PermissionContext pContext)
        throws PermissionDeniedException, SecurityServiceException {
        try {
            // Every delegating method performs a fresh findByPrimaryKey, so each call costs two
            // remote round trips and always reaches the current entity.
            return getRemoteGroup().isMember(pMember, pContext);
        } catch (RemoteException re) {
            throw new SecurityServiceException(re);
        }
    }

    /**
     * @see com.renvetro.tcmt.arch.security.SecGroup#getName()
     */
    public String getName() {
        return mName;
    }

    /**
     * @see com.renvetro.tcmt.arch.security.SecGroup#getPermissions(PermissionContext)
     */
    public Vector getPermissions(PermissionContext pContext)
        throws SecurityServiceException {
        try {
            return getRemoteGroup().getPermissions(pContext);
        } catch (RemoteException re) {
            throw new SecurityServiceException(re);
        }
    }

    /**
     * @see com.renvetro.tcmt.arch.security.SecGroup#addMember(SecIdentity,PermissionContext)
     */
    public boolean addMember(SecIdentity pMember, PermissionContext pContext)
        throws PermissionDeniedException, SecurityServiceException {
        try {
            return getRemoteGroup().addMember(pMember, pContext);
        } catch (RemoteException re) {
            throw new SecurityServiceException(re);
        }
    }
    /**
     * @see com.renvetro.tcmt.arch.security.SecGroup#checkPermission(SecPermission, PermissionContext)
     */
    public boolean checkPermission(SecPermission permission, PermissionContext pContext)
    	throws SecurityServiceException {
        try {
            return getRemoteGroup().checkPermission(permission, pContext);
        } catch (RemoteException re) {
            throw new SecurityServiceException(re);
        }
    }

    /**
     * Compare if two objects are equal or not. Two groups are
     * equal if they have the same name
     * @param another - Object
     * @return boolean
     */

    public boolean equals(Object another) {
        if (another == null) {
            return false;
        }

        // Any SecGroup implementation is accepted, not only this proxy. A proxy and a server-side
        // group with the same name compare as equal from this side.
        if (!(another instanceof SecGroup)) {
            return false;
        }

        SecGroup otherGroup = (SecGroup) another;
        return getName().equals(otherGroup.getName());
    }

    /**
     * overridden method to provide the hash code of the group name.
     * @param None
     * @return int
     */

    public int hashCode() {
        // Consistent with equals: groups that are equal by name always produce the same hash.
        return getName().hashCode();
    }

    /**
     * @see com.renvetro.tcmt.arch.security.SecGroup#members(PermissionContext)
     */
    public Vector members(PermissionContext pContext)
        throws PermissionDeniedException, SecurityServiceException {
        try {
            return getRemoteGroup().members(pContext);
        } catch (RemoteException re) {
            throw new SecurityServiceException(re);
        }
    }

    /**
     * @see com.renvetro.tcmt.arch.security.SecGroup#removeMember(SecIdentity,PermissionContext)
     */
    public boolean removeMember(SecIdentity pMember, PermissionContext pContext)
        throws PermissionDeniedException, SecurityServiceException {

        try {
            return getRemoteGroup().removeMember(pMember, pContext);
        } catch (RemoteException re) {
            throw new SecurityServiceException(re);
        }
    }

    /**
     * overridden method to provide just the name of the entity.
     * @param None
     * @return String
     */

    public String toString() {
        return getName();
    }

    /**
     * Look up the remote reference for the group entity from the home
     * @param None
     * @return SecGroupRemote
     * @throws SecurityServiceException
     */

    private SecGroupRemote getRemoteGroup() throws SecurityServiceException {

        // Checked before any lookup so that a proxy built without a home reports a clear failure
        // instead of a NullPointerException.
        if (mGroupHome == null) {
            throw new SecurityServiceException(SecurityService.Failure,
                "No contact with live group entity. Cannot process request");
        }

        
        try {
            // If the name no longer exists, the FinderException is wrapped and surfaces as a
            // SecurityServiceException from whichever group method was called.
            return mGroupHome.findByPrimaryKey(mName);
        } catch (FinderException fe) {
            throw new SecurityServiceException(fe);
        } catch (RemoteException re) {
            throw new SecurityServiceException(re);
        }
        
    }


}
