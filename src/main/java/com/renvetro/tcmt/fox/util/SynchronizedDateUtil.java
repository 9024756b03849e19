/*
 * Wraps another DateUtil so that each conversion and weekday check below runs under this object's
 * lock before delegating to the wrapped instance. This serializes concurrent callers that share
 * the wrapper.
 */
package com.renvetro.tcmt.fox.util;

import java.util.Date;

public final class SynchronizedDateUtil
  extends DateUtil
{
  private final DateUtil dateUtil_;

  public SynchronizedDateUtil(DateUtil dateUtil_)
  {
    // Builds the superclass with the wrapped instance's time zone. Only the overridden methods
    // below delegate and lock.
    super(dateUtil_.getTimeZone());
    this.dateUtil_ = dateUtil_;
  }

  public synchronized int toFoxDate(Date date)
  {
    return this.dateUtil_.toFoxDate(date);
  }

  public synchronized Date toJavaDate(int foxDate)
  {
    return this.dateUtil_.toJavaDate(foxDate);
  }

  public synchronized Date fromJulian(int j)
  {
    return this.dateUtil_.fromJulian(j);
  }

  public synchronized int toJulian(Date d)
  {
    return this.dateUtil_.toJulian(d);
  }

  public synchronized Date RWJuliantoJavaDate(int RWDate)
  {
    return this.dateUtil_.RWJuliantoJavaDate(RWDate);
  }

  public synchronized int getDayOfWeek(Date date)
  {
    return this.dateUtil_.getDayOfWeek(date);
  }

  public synchronized boolean isWeekEnd(Date date)
  {
    return this.dateUtil_.isWeekEnd(date);
  }
}
