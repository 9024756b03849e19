/*
 * An EJB home that finds a group entity, using the group name as its primary key.
 */
package com.renvetro.tcmt.arch.security.impl;

import java.rmi.RemoteException;

import javax.ejb.FinderException;

public interface SecGroupHome extends javax.ejb.EJBHome {
    SecGroupRemote findByPrimaryKey(String groupName) throws FinderException, RemoteException;
}
