/*
 * A Password credential that also keeps the client's login version, which is passed unchanged from
 * the constructor to getLoginVersion.
 */
package com.renvetro.tcmt.arch.security;

public class LoginCredentialImpl extends Password implements LoginCredential
{
    private String mLoginVersion;

    public LoginCredentialImpl(String userName, String password, String loginVersion)
    {
        super(userName, password);
        mLoginVersion = loginVersion;
    }

    public String getLoginVersion()
    {
        return mLoginVersion;
    }
}
