/*
 * Passes the superclass a writer-preference read-write lock from the oswego concurrency library.
 */
package com.renvetro.tcmt.fox.cache.util.concurrent.misc;

import EDU.oswego.cs.dl.util.concurrent.WriterPreferenceReadWriteLock;

class WpRWlockRNG extends RWLockRNG
{
  public WpRWlockRNG() { super(new WriterPreferenceReadWriteLock()); }
}
