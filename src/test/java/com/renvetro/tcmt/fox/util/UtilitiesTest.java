/*
 * Checks small utilities with worked values: identifiers, byte order, booleans, string helpers,
 * dates and rounding. It also covers straight-line and cubic-spline interpolation, an iterator
 * that chains iterators, and exceptions that keep their causes in messages, root causes and stack
 * trace text.
 */
package com.renvetro.tcmt.fox.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.renvetro.tcmt.fox.cache.util.Strings;
import com.renvetro.tcmt.fox.cache.util.exception.ExceptionUtil;
import com.renvetro.tcmt.fox.cache.util.exception.FindException;
import com.renvetro.tcmt.fox.cache.util.exception.TransactionException;
import com.renvetro.tcmt.fox.util.analytics.numericalrecipes.Interpolation;
import com.renvetro.tcmt.fox.util.analytics.numericalrecipes.NRException;
import com.renvetro.tcmt.fox.util.jms.JMSExceptionAdaptor;
import com.renvetro.tcmt.fox.util.naming.ServiceRebinderException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.TreeSet;

import javax.jms.JMSException;

import org.junit.jupiter.api.Test;

class UtilitiesTest {

    @Test
    void smallValueUtilities() {
        // The two equal identifiers collapse to one entry in the TreeSet, and 3 sorts before 7.
        TreeSet ids = new TreeSet(Arrays.asList(new UniqueIdentifier(7), new UniqueIdentifier(3), new UniqueIdentifier(7)));
        assertEquals(2, ids.size());
        assertEquals(new UniqueIdentifier(3), ids.first());
        assertFalse(new UniqueIdentifier(3).equals(null));
        // The least significant byte comes first: 0x01020304 gives 04 03 02 01.
        assertArrayEquals(new byte[] {0x04, 0x03, 0x02, 0x01}, LittleEndianConverter.ConvertInt(0x01020304));
        // -2 as a short is 0xfffe, written low byte first as fe ff.
        assertArrayEquals(new byte[] {(byte) 0xfe, (byte) 0xff}, LittleEndianConverter.ConvertShort((short) -2));
        assertEquals(8, LittleEndianConverter.ConvertLong(1L).length);
        // The matching of "TRUE" ignores case and returns the shared Boolean instance. "yes" is
        // not accepted as true.
        assertSame(Boolean.TRUE, BooleanUtil.valueOf("TRUE"));
        assertSame(Boolean.FALSE, BooleanUtil.valueOf("yes"));
        assertTrue(BooleanUtil.booleanValue("True"));
        assertArrayEquals(new String[] {"EUR", "USD", "JPY"}, Strings.parseCommaSeparated(" EUR, USD ,JPY", true));
        assertEquals("EUR,USD", Strings.concatCommaSeparated(new String[] {"EUR", "USD"}));
        assertEquals("Rate", Strings.getLastToken("com.fox.Rate", "."));
        assertEquals("Rate", Strings.getLastToken("com::fox::Rate", "::"));
        // A string ending in the delimiter has no last token, and the whole string comes back.
        assertEquals("com::fox::", Strings.getLastToken("com::fox::", "::"));
        assertEquals(new TypedDates(), new TypedDates());
        // A null array and a non-null array make the TypedDates unequal.
        assertFalse(new TypedDates(DateType.JULIAN, new long[] {1}).equals(new TypedDates(DateType.JULIAN, null)));
        // With these flags "ab" is left-padded to width 4 ("  ab"), and "abcd" is cut to width 3
        // ("abc").
        assertEquals("  ab|abc", Strings.fixWidth("ab", 4, false, true) + "|" + Strings.fixWidth("abcd", 3, true, true));
        assertEquals("EU", Strings.truncate("EUR", 2));
        // 900 × 1.08765 is 978.885, and rounding to two places gives 978.89.
        assertEquals(978.89, new Precision(2).round(900 * 1.08765)); // half up from 978.885
    }

    @Test
    void interpolationInsideAndOutsideTheTable() {
        double[] x = {0, 1, 2};
        double[] y = {0, 1, 0};
        // The points are (0,0), (1,1), (2,0). 0.5 lies halfway on the rising segment.
        assertEquals(0.5, Interpolation.straightLine(x, y, 0.5), 1e-12);
        // Outside the table the nearest segment is extended: the slope from (1,1) to (2,0) is -1,
        // so x = 3 gives -1. The first segment's slope of 1 gives -1 at x = -1.
        assertEquals(-1.0, Interpolation.straightLine(x, y, 3), 1e-12); // from the last two points
        assertEquals(-1.0, Interpolation.straightLine(x, y, -1), 1e-12);
        double[] y2 = Interpolation.spline(x, y);
        // A natural spline has zero second derivative at both ends. At the middle point (1/6)·0 +
        // (2/3)·y2 + (1/6)·0 = (0−1) − (1−0) = −2, so y2 = −3.
        assertArrayEquals(new double[] {0, -3, 0}, y2, 1e-12); // natural spline
        // With A = B = 0.5 on [0,1]: 0.5·0 + 0.5·1 + ((0.125−0.5)·(−3))/6 = 0.5 + 0.1875 = 0.6875.
        assertEquals(0.6875, Interpolation.splint(x, y, y2, 0.5), 1e-12);
        assertEquals(1.0, Interpolation.splint(x, y, y2, 1), 1e-12);
        // The spline's slope at x = 0 is 1 + (−1/6)·(−3) = 1.5, so one step to the left gives
        // −1.5.
        assertEquals(-1.5, Interpolation.splint(x, y, y2, -1), 1e-12); // along the end tangent
        // Equal x values make the segment's slope undefined.
        assertThrows(NRException.class, () -> Interpolation.straightLine(new double[] {1, 1}, new double[] {0, 1}, 2));
        // Arrays of different lengths are refused before any calculation.
        assertThrows(IllegalArgumentException.class, () -> Interpolation.straightLine(x, new double[] {1}, 0));
    }

    @Test
    void theCombinedIteratorWalksEachIteratorInTurn() {
        List empty = Collections.emptyList();
        // The empty middle iterator is skipped without ending the walk.
        Iterator it = new CombinedIterator(new Iterator[] {Arrays.asList("a").iterator(), empty.iterator(), Arrays.asList("b", "c").iterator()});
        List seen = new ArrayList();
        while (it.hasNext()) {
            seen.add(it.next());
        }
        assertEquals(Arrays.asList("a", "b", "c"), seen);
        // Once every iterator is used up, next throws rather than returning null.
        assertThrows(NoSuchElementException.class, it::next);
        Iterator skipping = new CombinedIterator(new Iterator[] {empty.iterator(), Arrays.asList("x").iterator()});
        assertEquals("x", skipping.next());
        // At least one iterator is required.
        assertThrows(IllegalArgumentException.class, () -> new CombinedIterator(new Iterator[0]));
    }

    @Test
    void chainedAndNestedExceptionsKeepTheirCauses() {
        IOException io = new IOException("disk gone");
        InitialisationException init = new InitialisationException("no rates");
        ServiceRebinderException chained = new ServiceRebinderException("publish failed", new UnableToReleaseException("release", io));
        // Each cause's message is joined with ": ", all the way down the chain.
        assertEquals("publish failed: release: disk gone", chained.getMessage());
        assertSame(io, chained.getRootCause());
        // With no cause, the root cause is the exception itself.
        assertSame(init, init.getRootCause());

        JMSException jms = new JMSException("broker down");
        jms.setLinkedException(io);
        JMSExceptionAdaptor adaptor = new JMSExceptionAdaptor(jms);
        // The adaptor follows the JMS linked exception, for the message and for the root cause
        // alike.
        assertEquals("broker down: disk gone", adaptor.getMessage());
        assertSame(io, adaptor.getRootCause());
        FindException nested = new FindException("lookup", jms);
        // FindException's root cause is the JMSException it was given. Unlike the adaptor, it does
        // not go on to the linked exception.
        assertSame(jms, nested.getRootCause());
        String trace = nested.printStackTraceToString();
        // The trace text carries the "Nested exception is" form, and it still includes the linked
        // exception's message.
        assertTrue(trace.contains("FindException: lookup. Nested exception is javax.jms.JMSException: broker down"), trace);
        assertTrue(trace.contains("disk gone"), trace);
        assertTrue(ExceptionUtil.stackTraceToString(new TransactionException("rollback", io)).contains("TransactionException: rollback. Nested exception is java.io.IOException: disk gone"));
        // A null exception gives an empty string rather than an error.
        assertEquals("", ExceptionUtil.stackTraceToString(null));
    }
}
