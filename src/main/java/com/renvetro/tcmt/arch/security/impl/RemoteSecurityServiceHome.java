/*
 * An EJB home whose single create method makes RemoteSecurityService session instances.
 */
package com.renvetro.tcmt.arch.security.impl;

import java.rmi.RemoteException;

import javax.ejb.CreateException;

public interface RemoteSecurityServiceHome extends javax.ejb.EJBHome {
    RemoteSecurityService create() throws CreateException, RemoteException;
}
