/*
 * Signals a failed authentication and always carries the SecurityService.AuthenticationFailed
 * code. Only the message differs between the two constructors.
 */
package com.renvetro.tcmt.arch.security;

/**
 * Thrown when a subject cannot be authenticated.
 */
public class AuthenticationException extends SecurityServiceException {

    public AuthenticationException() {
        super(SecurityService.AuthenticationFailed, "Authentication failed");
    }

    public AuthenticationException(String msg) {
        super(SecurityService.AuthenticationFailed, msg);
    }
}
