/*
 * Signals a failed update, declaring no members beyond its ChainedException type.
 */
package com.renvetro.tcmt.fox.util;

public class UpdateException
  extends ChainedException
{
}
