package com.renvetro.tcmt.arch.security;

/**
 * Thrown when the subject may not do what it asked.
 */
public class PermissionDeniedException extends SecurityServiceException {

    public PermissionDeniedException() {
        // The code PermissionDenied (700) lets callers tell this apart from other failures through
        // code().
        super(SecurityService.PermissionDenied, "Permission denied");
    }
}
