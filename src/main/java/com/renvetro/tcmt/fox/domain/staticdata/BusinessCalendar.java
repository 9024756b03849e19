package com.renvetro.tcmt.fox.domain.staticdata;

import java.io.Serializable;
import java.util.Date;
import java.util.SortedSet;

/**
 * A BusinessCalendar holds the holidays and weekends of a currency
 * and allows a range of business day queries on them.
 */
public interface BusinessCalendar extends Serializable {
	/**
	 * Getter for property 'ccyCode'.
	 * @return Value for property 'ccyCode'.
	 */
	CcyCode getCcyCode();


  
  /** Returns true if the specified date is marked as a
   * holiday by this calendar.
   * @param date Date being checked.
   * @return <B>true</B> if <I>day</I> is a holiday.
   */
	public boolean isHoliday(Date date);

	/** Returns true if the specified week day is marked as
	 * a Weekend (weekday) by this calendar.
	 * @param date Date being checked.
	 * @return <B>true</B> if <I>day</I> is in the day range.
	 */
	public boolean isWeekend(Date date);
	
	/** Returns true if the specified day is a business day.
	 * This occurs if the specified day is not occurring
	 * on a weekend, it is not a holiday and it is not a special
	 * non-business day.
	 * @param date Date being checked.
	 * @return <B>true</B> if <I>day</I> is a business day.
	 */
	public boolean isBusinessDay(Date date);
	
	/** Returns true if the specified day is a non-business day.
	 * @param date Date being checked.
	 * @return Returns <B>true</B> if the specified day is
	 * a non-business day.
	 */
  public boolean isNonBusinessDay(Date date);
	  
  
  /** Get the number of holidays between 2 dates (both inclusive)
	 * @param startDate The start date (inclusive).
	 * @param endDate The end date (inclusive).
	 * @return The number of holidays within (and including) the
	 * two dates, <B>0</B> if there are no holidays, or the <I>startDate</I>
	 * or <I>endDate</I> is <B>null</B>, or if the 
	 * <I>startDate</I> is in the future relative to <I>endDate</I>.
	 */
  public int countHolidays(Date startDate, Date endDate);

	/** Get the number of weekends between 2 dates (both inclusive)
	 * @param startDate The start date (inclusive).
	 * @param endDate The end date (inclusive).
	 * @return The number of weekends days within (and including) the
	 * two dates, <B>0</B> if there are no weekend days, or the <I>startDate</I>
	 * or <I>endDate</I> is <B>null</B>, or if the 
	 * <I>startDate</I> is in the future relative to <I>endate</I>.
	 */
  public int countWeekends(Date startDate, Date endDate);
  

  /** Get the number of business days between 2 dates (both inclusive)
	 * @param startDate The start date (inclusive).
	 * @param endDate The end date (inclusive).
	 * @return The number of business day days within (and including) the
	 * two dates, <B>0</B> if there are no business days, or the <I>startDate</I>
	 * or <I>endDate</I> is <B>null</B>, or if the 
	 * <I>startDate</I> is in the future relative to <I>endate</I>.
	 */
  public int countBusinessDays(Date startDate, Date endDate);

  /** Get the number of non-business days between 2 dates (both inclusive)
	 * @param startDate The start date (inclusive).
	 * @param endDate The end date (inclusive).
	 * @return The number of business day days within (and including) the
	 * two dates, <B>0</B> if there are no business days, or the <I>startDate</I>
	 * or <I>endDate</I> is <B>null</B>, or if the <I>startDate</I> 
	 * is in the future relative to <I>endDate</I>.
	 */
  public int countNonBusinessDays(Date startDate, Date endDate);
  
  /** Get holidays between 2 dates (both inclusive)
	 * @param startDate The start date (inclusive).
	 * @param endDate The end date (inclusive).
	 * @return A collection of Date objects representing 
	 * the holiday days within (and including) the
	 * two dates, an empty collection if there are no holidays, 
	 * or the <I>startDate</I>
	 * or <I>endDate</I> is <B>null</B>, or if the 
	 * <I>startDate</I> is in the future relative to <I>endDate</I>.
	 */
  public SortedSet getHolidays(Date startDate, Date endDate);

  /** Get weekends between 2 dates (both inclusive)
	 * @param startDate The start date (inclusive).
	 * @param endDate The end date (inclusive).
	 * @return A collection of Date objects representing 
	 * the weekend ("weekday")
	 * the holiday days within (and including) the
	 * two dates, an empty collection if there are 
	 * no weekend days, or the <I>startDate</I>
	 * or <I>endDate</I> is <B>null</B>, or if the 
	 * <I>startDate</I> is in the future relative to <I>endDate</I>.
	 */
  public SortedSet getWeekends(Date startDate, Date endDate);

	/** Get business days between 2 dates (both inclusive)
	 * @param startDate The start date (inclusive).
	 * @param endDate The end date (inclusive).
	 * @return A collection of Date objects representing business day
	 * the business day days within (and including) the
	 * two dates, an empty collection if there are no
	 * business days, or the <I>startDate</I>
	 * or <I>endDate</I> is <B>null</B>, or if the 
	 * <I>startDate</I> is in the future relative to <I>endDate</I>.
	 */
  public SortedSet getBusinessDays(Date startDate, Date endDate);

	/** Get all non-business days between 2 dates (both inclusive)
	 * @param startDate The start date (inclusive).
	 * @param endDate The end date (inclusive).
	 * @return A collection of Date objects representing all 
	 * non-business days within (and including) the
	 * two dates, an empty collection if there are no
	 * business days, or the <I>startDate</I>
	 * or <I>endDate</I> is <B>null</B>, or if the 
	 * <I>startDate</I> is in the future relative to <I>endDate</I>.
	 */
  public SortedSet getNonBusinessDays(Date startDate, Date endDate);
	  
  

	/** Return the next day that is a holiday relative to the
	 * specified date. This method will return the
	 * immediate next holiday. 
	 * @param date The base date to offset from
	 * @return The next holiday after a <I>date</I> or null
	 * if there are no later holidays.
	 * @throws NullPointerException is thrown if the <I>date</I>
	 * is <B>null</B>.
	 */
  public Date getNextHoliday(Date date);

	/** Return the next day that is a weekend relative to the 
	 * specified date. This method will return the
	 * immediate next weekend day. 
	 * @param date The base date to offset from
	 * @return The next weekend day after a <I>date</I> or null
	 * if there are no later weekend days.
	 * @throws NullPointerException is thrown if the <I>date</I>
	 * is <B>null</B>.
	 */
  public Date getNextWeekend(Date date);

  
  /** Return the next day that is a business day relative to the
	 * specified date. This could be used (for instance) to 
	 * get the next settlement date.
	 * This method will return the 
	 * next business day after the specified <I>date</I>. 
	 * @param date The base date to offset from
	 * @return The next business day after <I>date</I> 
	 * if there is a business day or null
	 * if there are no later business days.
	 * @throws NullPointerException is thrown if the <I>date</I>
	 * is <B>null</B>.
	 */
  public Date getNextBusinessDay(Date date);

  /** Return the next day that is a non-business day relative to the
	 * specified date. This method will return the 
	 * next non-business day after the specified <I>date</I>. 
	 * @param date The base date to offset from
	 * @return The next date after <I>date</I> on which
	 * occurs a non-business day or null
	 * if there are no later non-business days.
	 * @throws NullPointerException is thrown if the <I>date</I>
	 * is <B>null</B>.
	 */
  public Date getNextNonBusinessDay(Date date);
  
  
  /** Return the previous day that is a holiday relative to the
	 * specified date. This method will return the immediate 
	 * previous holiday. Note that the resultant date will always
	 * be before <I>date</I> unless there is only one holiday
	 * prior to or including the specified base day, in which
	 * case the method will return this date.
	 * @param date The base date to offset from
	 * @return The previous holiday before <I>date</I> or <I>date</I> itself.
	 * Returns null
	 * if there are no previous holidays.
	 * @throws NullPointerException is thrown if the <I>date</I>
	 * is <B>null</B>.
	 */
  public Date getPrevHoliday(Date date);

  /** Return the previous day that is a weekend day relative to the
	 * specified date. This method will return the immediate 
	 * previous weekend day. Note that the resultant date will always
	 * be before <I>date</I> unless there is only one weekend date
	 * prior to or including the specified base day, in which
	 * case the method will return this date.
	 * @param date The base date to offset from
	 * @return The previous weekend date before <I>day</I> 
	 * or <I>date</I> itself. Returns null
	 * if there are no previous weekend dates.
	 * @throws NullPointerException is thrown if the <I>date</I>
	 * is <B>null</B>.
	 */
  public Date getPrevWeekend(Date date);

  
  /** Return the previous day that is a business day relative to the
	 * specified date. This method will return the immediate 
	 * previous business day. Note that the resultant date will always
	 * be before <I>date</I> unless there is only one business date
	 * prior to or including the specified base day, in which
	 * case the method will return this date.
	 * @param date The base date to offset from
	 * @return The previous business date before <I>date</I> if one exists 
	 * or <I>date</I> itself. Returns null
	 * if there are no previous business dates.
	 * @throws NullPointerException is thrown if the <I>date</I>
	 * is <B>null</B>.
	 */
  public Date getPrevBusinessDay(Date date);

  /** Return the previous day that is a non-business day relative to the
	 * specified date. This method will return the immediate 
	 * previous non-business date. Note that resultant date will always
	 * be before <I>date</I> unless there is only one non-business date
	 * prior to or including the specified base day, in which
	 * case the method will return this date.
	 * @param date The base date to offset from
	 * @return The previous non-business date before <I>date</I> if one exists 
	 * or <I>date</I> itself. Returns null
	 * if there are no previous non-business dates.
	 * @throws NullPointerException is thrown if the <I>date</I>
	 * is <B>null</B>.
	 */
  public Date getPrevNonBusinessDay(Date date);
  
  
  /** Returns the earliest date that is known as a business
   * or non-business date. This determines the range of days
	 * for which queries on business information can be performed.
	 * @return The minimum date covered by this business calendar.
	 */
  public Date getMinDate();
  

  	
  
  /** Returns the latest date that is known as a business
   * or non-business date. This determines the range of days
	 * for which queries on business information can be performed.
	 * @return The maximum day covered by this business calendar.
	 */
	public Date getMaxDate();

} // BusinessCalendar
