package com.renvetro.tcmt.fox.cache.util.concurrent.misc;

import EDU.oswego.cs.dl.util.concurrent.ReadWriteLock;

/**
 * A random number generator guarded by a read-write lock.
 */
class RWLockRNG
{
  /**
   * Subclasses choose the lock policy; this class only holds it.
   */
  protected final ReadWriteLock lock_;

  RWLockRNG(ReadWriteLock lock)
  {
    lock_ = lock;
  }
}
