package com.renvetro.tcmt.arch.security;

/**
 * Thrown when a call needs a logged in session and there is none.
 */
public class NotLoggedInException extends SecurityServiceException {

    public NotLoggedInException() {
        // Uses the generic Failure code, since the code list has no dedicated one for this.
        super(SecurityService.Failure, "Not logged in");
    }
}
