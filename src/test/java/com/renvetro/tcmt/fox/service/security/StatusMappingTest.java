/*
 * Checks the two lookups between integer security-service codes and status enums in both
 * directions. A code with no entry maps to the UNEXPECTED_ERROR status, and a status with no code
 * maps back to -1.
 */
package com.renvetro.tcmt.fox.service.security;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class StatusMappingTest {

    @Test
    void securityServiceCodesMapToStatusesAndBack() {
        // Both 400 and 200 map to INVALID, so the code-to-status lookup is many-to-one, and
        // INVALID has no single code to map back to.
        assertEquals(AuthenticationStatus.INVALID, AuthenticationStatusMapping.getAuthenticationStatus(400));
        assertEquals(AuthenticationStatus.INVALID, AuthenticationStatusMapping.getAuthenticationStatus(200));
        assertEquals(AuthenticationStatus.PASSWORD_EXPIRED, AuthenticationStatusMapping.getAuthenticationStatus(500));
        assertEquals(AuthenticationStatus.USER_LOCKED, AuthenticationStatusMapping.getAuthenticationStatus(401));
        // -1 has no entry and falls through to UNEXPECTED_ERROR.
        assertEquals(AuthenticationStatus.UNEXPECTED_ERROR, AuthenticationStatusMapping.getAuthenticationStatus(-1));
        assertEquals(500, AuthenticationStatusMapping.getSecurityServiceCode(AuthenticationStatus.PASSWORD_EXPIRED));
        assertEquals(401, AuthenticationStatusMapping.getSecurityServiceCode(AuthenticationStatus.USER_LOCKED));
        // -1 is the code for "none": UNEXPECTED_ERROR has no code of its own, and neither has
        // AUTHENTICATED (next line).
        assertEquals(-1, AuthenticationStatusMapping.getSecurityServiceCode(AuthenticationStatus.UNEXPECTED_ERROR));
        assertEquals(-1, AuthenticationStatusMapping.getSecurityServiceCode(AuthenticationStatus.AUTHENTICATED));

        // Despite its name, this method returns a PasswordChangeStatus for the password-change
        // codes in the 600s.
        assertEquals(PasswordChangeStatus.PASSWORD_TOO_SHORT, PasswordChangeStatusMapping.getAuthenticationStatus(600));
        assertEquals(PasswordChangeStatus.PASSWORD_TOO_LONG, PasswordChangeStatusMapping.getAuthenticationStatus(601));
        assertEquals(PasswordChangeStatus.PASSWORD_REPETITIVE, PasswordChangeStatusMapping.getAuthenticationStatus(602));
        assertEquals(PasswordChangeStatus.PASSWORD_REUSED, PasswordChangeStatusMapping.getAuthenticationStatus(608));
        // 0 is not a known code, so it falls through to UNEXPECTED_ERROR.
        assertEquals(PasswordChangeStatus.UNEXPECTED_ERROR, PasswordChangeStatusMapping.getAuthenticationStatus(0));
        assertEquals(608, PasswordChangeStatusMapping.getSecurityServiceCode(PasswordChangeStatus.PASSWORD_REUSED));
        assertEquals(601, PasswordChangeStatusMapping.getSecurityServiceCode(PasswordChangeStatus.PASSWORD_TOO_LONG));
        assertEquals(-1, PasswordChangeStatusMapping.getSecurityServiceCode(PasswordChangeStatus.UNEXPECTED_ERROR));
    }
}
