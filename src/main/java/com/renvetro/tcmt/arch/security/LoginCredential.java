package com.renvetro.tcmt.arch.security;

/**
 * A password credential that also carries the version of the client logging in.
 */
public interface LoginCredential extends Credential
{
    /**
     * The version of the client that presents this credential at login.
     */
    public String getLoginVersion();
}
