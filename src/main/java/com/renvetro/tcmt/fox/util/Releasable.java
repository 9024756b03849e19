package com.renvetro.tcmt.fox.util;

/**
 * Resource Management interface.
 */
public interface Releasable
{
  /**
   * Return or close resources.
   * @throws UnableToReleaseException if unable to return or close resource.
   */
  void release() throws UnableToReleaseException;
}
