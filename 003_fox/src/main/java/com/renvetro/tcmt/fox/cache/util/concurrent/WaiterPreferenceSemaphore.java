package com.renvetro.tcmt.fox.cache.util.concurrent;

import EDU.oswego.cs.dl.util.concurrent.Sync;

/**
 * A semaphore that hands released permits to waiting threads first.
 * The library's class is final, so this one hands on to it.
 */
public class WaiterPreferenceSemaphore implements Sync
{
  private final Sync sem_;

  public WaiterPreferenceSemaphore(long initialPermits)
  {
    sem_ = new EDU.oswego.cs.dl.util.concurrent.WaiterPreferenceSemaphore(initialPermits);
  }

  public void acquire() throws InterruptedException
  {
    sem_.acquire();
  }

  public boolean attempt(long msecs) throws InterruptedException
  {
    return sem_.attempt(msecs);
  }

  public void release()
  {
    sem_.release();
  }
}
