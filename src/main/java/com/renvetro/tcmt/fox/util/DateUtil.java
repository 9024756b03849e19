package com.renvetro.tcmt.fox.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Date conversions between java dates, Julian Day Numbers and FOX dates (yyyymmdd),
 * in the time zone the instance is created with. Instances are not thread safe:
 * share one through synchronizedDateUtil().
 */
public class DateUtil
{
    public static final TimeZone GMT = TimeZone.getTimeZone("GMT");

    /** Julian Day Number of 1 January 1970, the java epoch */
    private static final int EPOCH_JULIAN = 2440588;
    /**
     * A long, so day counts multiplied by it in truncateDate stay in long arithmetic.
     */
    private static final long MILLIS_PER_DAY = 24L * 60L * 60L * 1000L;

    private final TimeZone timeZone_;
    private final Calendar calendar_;

    public DateUtil(TimeZone timeZone)
    {
        timeZone_ = timeZone;
        calendar_ = Calendar.getInstance(timeZone);
    }

    public TimeZone getTimeZone()
    {
        return timeZone_;
    }

    /**
     * @return the Julian Day Number of the day the date falls on in this time zone
     */
    public int toJulian(Date date)
    {
        // Shifts to local time before dividing; floorDiv keeps instants before 1970 on the right
        // day. In GMT, 86,400,000 ms floors to day 1, giving 2440589.
        long local = date.getTime() + timeZone_.getOffset(date.getTime());
        return (int) Math.floorDiv(local, MILLIS_PER_DAY) + EPOCH_JULIAN;
    }

    /**
     * @return midnight, in this time zone, of the day with the given Julian Day Number
     */
    public Date fromJulian(int julian)
    {
        // clear drops any time and any fields left by earlier calls, so the result is local
        // midnight.
        calendar_.clear();
        calendar_.set(1970, Calendar.JANUARY, 1);
        calendar_.add(Calendar.DATE, julian - EPOCH_JULIAN);
        return calendar_.getTime();
    }

    /**
     * Rogue Wave's RWDate julian is the Julian Day Number too.
     */
    public Date RWJuliantoJavaDate(int RWDate)
    {
        return fromJulian(RWDate);
    }

    /**
     * @return the date as an int yyyymmdd
     */
    public int toFoxDate(Date date)
    {
        calendar_.setTime(date);
        return calendar_.get(Calendar.YEAR) * 10000
            + (calendar_.get(Calendar.MONTH) + 1) * 100
            + calendar_.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * @param foxDate an int yyyymmdd
     */
    public Date toJavaDate(int foxDate)
    {
        calendar_.clear();
        // Year is n / 10000, month is (n / 100) % 100 made zero-based, and day is n % 100.
        // Calendar is lenient by default, so out-of-range parts roll over.
        calendar_.set(foxDate / 10000, (foxDate / 100) % 100 - 1, foxDate % 100);
        return calendar_.getTime();
    }

    /**
     * @return the Calendar day of the week
     */
    public int getDayOfWeek(Date date)
    {
        calendar_.setTime(date);
        return calendar_.get(Calendar.DAY_OF_WEEK);
    }

    public boolean isWeekEnd(Date date)
    {
        int day = getDayOfWeek(date);
        return day == Calendar.SATURDAY || day == Calendar.SUNDAY;
    }

    /**
     * @throws IllegalArgumentException if the date is not midnight GMT
     */
    public static void assertNoTime(Date date)
    {
        assertNoTime(date.getTime());
    }

    public static void assertNoTime(long time)
    {
        // Always checks midnight GMT, whatever this instance's zone; negative times pass only on
        // exact day multiples.
        if (time % MILLIS_PER_DAY != 0)
        {
            throw new IllegalArgumentException("Date has a time component: " + format(new Date(time), "dd MMM yyyy HH:mm:ss.SSS z"));
        }
    }

    /**
     * @return midnight GMT of the date's day
     */
    public static Date truncateDate(Date date)
    {
        return new Date(Math.floorDiv(date.getTime(), MILLIS_PER_DAY) * MILLIS_PER_DAY);
    }

    /**
     * @return the date formatted with the pattern in GMT
     */
    public static String format(Date date, String pattern)
    {
        // A new formatter per call, because SimpleDateFormat is not thread safe.
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        format.setTimeZone(GMT);
        return format.format(date);
    }

    public static DateUtil synchronizedDateUtil(DateUtil dateUtil)
    {
        return new SynchronizedDateUtil(dateUtil);
    }
}
