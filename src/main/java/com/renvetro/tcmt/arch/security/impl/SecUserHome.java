/*
 * Home interface for finding the remote user bean by user name; it declares no create method.
 */
package com.renvetro.tcmt.arch.security.impl;

import com.renvetro.tcmt.arch.security.SecurityServiceException;

import java.rmi.RemoteException;

import javax.ejb.EJBHome;
import javax.ejb.FinderException;

public interface SecUserHome extends EJBHome {
    SecUserRemote findByPrimaryKey(String userName) throws FinderException, RemoteException, SecurityServiceException;
}
