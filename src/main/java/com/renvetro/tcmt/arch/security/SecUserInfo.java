package com.renvetro.tcmt.arch.security;

import java.net.InetAddress;
import java.net.UnknownHostException;

import weblogic.security.acl.DefaultUserInfoImpl;

/**
 * Pairs the user's credential with a location; name and credential object come from the credential
 * given at construction.
 */
public final class SecUserInfo extends DefaultUserInfoImpl {

    /**
     * Constructor for SecUserInfo.
     * 
     * @param in
     *            Credential object of the subject to be used for this userInfo.
     * @throws SecurityServiceRuntimeException -
     *             When the local host name cannot be resolved.
     */
    public SecUserInfo(Credential in) {
        // A null credential or authenticator throws NullPointerException here; the authenticator's
        // text is passed as the superclass's second argument.
        super(in.getUserName(), in.getAuthenticator().toString());
        credential_ = in;
        try {
            // Location is this machine's host name, looked up once per instance.
            location_ = InetAddress.getLocalHost().getHostName();
        } catch (UnknownHostException e) {
            throw new SecurityServiceRuntimeException(e);
        }
    }

    /**
     * Constructor for SecUserInfo.
     * 
     * @param in
     *            Credential object of the subject to be used for this userInfo.
     * @param location
     *            The location of the user.
     */
    SecUserInfo(Credential in, String location) {
        super(in.getUserName(), in.getAuthenticator().toString());
        credential_ = in;
        // No lookup here; location is stored as given, even null.
        location_ = location;
    }

    /**
     * @see weblogic.security.acl.DefaultUserInfoImpl#getName()
     */
    public String getName() {
        // Read from the credential on each call, not from the name given to the superclass.
        return credential_.getUserName();
    }

    /**
     * @see weblogic.security.acl.DefaultUserInfoImpl#getRealmName()
     */
    public String getRealmName() {
        // Realm is always the fixed "weblogic".
        return "weblogic";
    }

    /**
     * Gets the credential of the DefaultUserInfoImpl object.
     * 
     * @return Returns credential.
     */
    public Credential getCredential() {
        return credential_;
    }

    /**
     * Returns the location of the client machine.
     * 
     * @return location_.
     */
    public String getLocation() {
        return location_;
    }

    /** The subject credential. */
    private Credential credential_;

    /** The client location. */
    private String location_;
}
