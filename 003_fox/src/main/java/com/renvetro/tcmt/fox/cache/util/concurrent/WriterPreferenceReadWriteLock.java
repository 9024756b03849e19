package com.renvetro.tcmt.fox.cache.util.concurrent;

/**
 * A read-write lock that prefers waiting writers over new readers.
 */
public class WriterPreferenceReadWriteLock extends EDU.oswego.cs.dl.util.concurrent.WriterPreferenceReadWriteLock
{
}
