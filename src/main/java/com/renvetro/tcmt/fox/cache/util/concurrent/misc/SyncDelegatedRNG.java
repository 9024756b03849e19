package com.renvetro.tcmt.fox.cache.util.concurrent.misc;

import EDU.oswego.cs.dl.util.concurrent.Sync;

/**
 * A random number generator guarded by a Sync.
 */
class SyncDelegatedRNG
{
  /**
   * Subclasses supply the Sync; this class only stores it.
   */
  protected final Sync cond_;

  SyncDelegatedRNG(Sync cond)
  {
    cond_ = cond;
  }
}
