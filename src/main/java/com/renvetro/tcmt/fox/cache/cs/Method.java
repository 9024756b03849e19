package com.renvetro.tcmt.fox.cache.cs;

import java.io.Serializable;

/**
 * The method that an event accepts; travels with the event.
 */
public class Method implements Serializable
{
}
