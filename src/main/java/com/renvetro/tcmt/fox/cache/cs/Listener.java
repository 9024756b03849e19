package com.renvetro.tcmt.fox.cache.cs;

/**
 * Marker interface implemented by all listeners.
 *
 */
public interface Listener
{
}
