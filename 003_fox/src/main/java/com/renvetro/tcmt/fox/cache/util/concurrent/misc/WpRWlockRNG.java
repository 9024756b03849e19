package com.renvetro.tcmt.fox.cache.util.concurrent.misc;

import com.renvetro.tcmt.fox.cache.util.concurrent.WriterPreferenceReadWriteLock;

class WpRWlockRNG extends RWLockRNG
{
  public WpRWlockRNG() { super(new WriterPreferenceReadWriteLock()); }
}
