/*
 * Serializable pair of a MultiKey and an arbitrary value, which SDMNotification.publish sends as
 * the body of a JMS object message.
 */
package com.renvetro.tcmt.fox.util;

import java.io.Serializable;

public class SDMMessage implements Serializable
{
  private MultiKey key_;
  private Object value_;

  public SDMMessage(MultiKey key, Object value)
  {
    key_ = key;
    value_ = value;
  }

  public MultiKey getKey()
  {
    return key_;
  }

  public Object getValue()
  {
    return value_;
  }
}
