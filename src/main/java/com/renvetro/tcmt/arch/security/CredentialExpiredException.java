package com.renvetro.tcmt.arch.security;

/**
 * Thrown when a password or ticket has expired; the code tells which.
 */
public class CredentialExpiredException extends SecurityServiceException {

    /**
     * Pass PasswordHasExpired or TicketHasExpired so that callers can tell which one expired.
     */
    public CredentialExpiredException(int errCode) {
        super(errCode, "Credential has expired");
    }
}
