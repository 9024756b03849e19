/*
 * Checks DateUtil's conversions between dates and Julian day numbers, which are done in each
 * instance's time zone. The static format and truncateDate work in GMT whatever the JVM default
 * zone is. assertNoTime accepts only whole-day millisecond values.
 */
package com.renvetro.tcmt.fox.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Date;
import java.util.TimeZone;

import org.junit.jupiter.api.Test;

class DateUtilTest {

    /**
     * One day in milliseconds (86,400,000). Multiples of it are midnights GMT.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    @Test
    void julianDayNumbersRoundTripInTheInstancesZone() {
        DateUtil gmt = new DateUtil(DateUtil.GMT);
        // Date(0) is the epoch in GMT, which falls on Julian day 2440588. 2440588 plus the 10957
        // days used below gives 2451545.
        assertEquals(2440588, gmt.toJulian(new Date(0)));
        assertEquals(new Date(10957 * DAY), gmt.fromJulian(2451545)); // 1 Jan 2000

        // The same conversions should hold through the synchronized wrapper.
        DateUtil newYork = DateUtil.synchronizedDateUtil(new DateUtil(TimeZone.getTimeZone("America/New_York")));
        // 23:00 GMT on 1 Jan 2000 is still 1 Jan in New York, 2 Jan in Tokyo
        assertEquals(2451545, newYork.toJulian(new Date(10957 * DAY + 23 * 3600000L)));
        // Day 10957 plus 23 hours in GMT is 08:00 on the following day in Tokyo, nine hours ahead,
        // so the day number is one higher than in New York.
        assertEquals(2451546, new DateUtil(TimeZone.getTimeZone("Asia/Tokyo")).toJulian(new Date(10957 * DAY + 23 * 3600000L)));
        for (int j = 2461100; j < 2461500; j++) { // across both daylight saving changes of 2026
            // Each of the 400 day numbers must convert to a date and back to itself in a zone that
            // changes its offset within the range.
            assertEquals(j, newYork.toJulian(newYork.fromJulian(j)));
        }
        assertEquals(20260310, newYork.toFoxDate(newYork.toJavaDate(20260310)));
    }

    @Test
    void formatAndTruncateWorkInGmtWhateverTheDefaultZone() {
        TimeZone saved = TimeZone.getDefault();
        // The default zone is set far from GMT, so results computed in the default zone would
        // differ from those computed in GMT. The finally block restores it for other tests.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
        try {
            Date lateEvening = new Date(10957 * DAY + 23 * 3600000L);
            // In Tokyo this instant would print as 08:00 on the next day, so "23:00" shows the
            // format uses GMT.
            assertEquals("01Jan2000 23:00", DateUtil.format(lateEvening, "ddMMMyyyy HH:mm"));
            // Truncation goes back to midnight GMT of the same day, not to a Tokyo midnight.
            assertEquals(new Date(10957 * DAY), DateUtil.truncateDate(lateEvening));
        } finally {
            TimeZone.setDefault(saved);
        }
    }

    @Test
    void assertNoTimeRefusesATimeOfDay() {
        DateUtil.assertNoTime(new Date(10957 * DAY));
        // Whole negative days count as having no time.
        DateUtil.assertNoTime(-DAY);
        assertThrows(IllegalArgumentException.class, () -> DateUtil.assertNoTime(new Date(10957 * DAY + 1)));
        // -1 ms is one millisecond before a midnight, so it is refused.
        assertThrows(IllegalArgumentException.class, () -> DateUtil.assertNoTime(-1L));
    }
}
