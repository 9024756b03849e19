package com.renvetro.tcmt.arch.security;

/**
 * What a subject presents to the security service: a user name and
 * whatever proves it (a password, a ticket).
 */
public interface Credential
{
    public String getUserName();

    /**
     * Typed as Object so that either a password string or a ticket can serve.
     */
    public Object getAuthenticator();
}
