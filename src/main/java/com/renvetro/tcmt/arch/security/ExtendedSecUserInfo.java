package com.renvetro.tcmt.arch.security;

import weblogic.security.acl.DefaultUserInfoImpl;

/**
 * User info handed to WebLogic for a login that carries the client's version.
 */
public final class ExtendedSecUserInfo extends DefaultUserInfoImpl {

    public ExtendedSecUserInfo(LoginCredential in) {
        // The authenticator is passed on as its toString() text. The whole credential is kept so
        // that the login version stays reachable.
        super(in.getUserName(), in.getAuthenticator().toString());
        credential_ = in;
    }

    /**
     * Gets the login credential of the DefaultUserInfoImpl object.
     * 
     * @return Returns credential.
     */
    public LoginCredential getCredential() {
        return credential_;
    }

    /** The subject credential. */
    private LoginCredential credential_;
}
