/*
 * Passes the superclass a waiter-preference semaphore with one permit, admitting one acquirer at a
 * time.
 */
package com.renvetro.tcmt.fox.cache.util.concurrent.misc;

import EDU.oswego.cs.dl.util.concurrent.WaiterPreferenceSemaphore;

class WpSemRNG extends SyncDelegatedRNG
{
  public WpSemRNG() { super(new WaiterPreferenceSemaphore(1L)); }
}
