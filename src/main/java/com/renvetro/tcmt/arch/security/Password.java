/*
 * Keeps a user name and password exactly as given and returns the password as the authenticator.
 * Both fields are ordinary serializable fields, so the password is written with any serialized
 * instance.
 */
package com.renvetro.tcmt.arch.security;

import java.io.Serializable;

/**
 * A credential whose authenticator is the user's password.
 */
public class Password implements Credential, Serializable
{
    private String mUserName;
    private String mPassword;

    public Password(String userName, String password)
    {
        mUserName = userName;
        mPassword = password;
    }

    public String getUserName()
    {
        return mUserName;
    }

    public Object getAuthenticator()
    {
        return mPassword;
    }
}
