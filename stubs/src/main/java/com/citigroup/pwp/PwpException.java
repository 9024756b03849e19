// Stand-in for the PWP password vault client's exception: carries the vault's error number.
package com.citigroup.pwp;

public class PwpException extends Exception
{
  private final int errorNum_;

  public PwpException(int errorNum, String message)
  {
    super(message);
    errorNum_ = errorNum;
  }

  public int getErrorNum()
  {
    return errorNum_;
  }
}
