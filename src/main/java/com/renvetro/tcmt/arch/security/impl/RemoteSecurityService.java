/*
 * The remote EJB interface of the security service session. It hands out users and groups by name
 * and ends the session through logout; each call may fail with a SecurityServiceException or a
 * RemoteException.
 */
package com.renvetro.tcmt.arch.security.impl;

import com.renvetro.tcmt.arch.security.SecGroup;
import com.renvetro.tcmt.arch.security.SecUser;
import com.renvetro.tcmt.arch.security.SecurityServiceException;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface RemoteSecurityService extends EJBObject {
    SecUser getUser(String userName) throws SecurityServiceException, RemoteException;

    SecGroup getGroup(String groupName) throws SecurityServiceException, RemoteException;

    void logout() throws SecurityServiceException, RemoteException;
}
