/*
 * Drives a StdFoxSession against security servers reached by URL. It logs in, reads the user
 * attributes, looks up a service home and logs out. A refused login is reported through
 * getAuthenticationStatus rather than thrown. A session built with no reachable server fails in
 * its constructor. The tests need a security server listening at LIVE with the named users set up.
 */
package com.renvetro.tcmt.fox.service.security.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.renvetro.tcmt.arch.security.LoginCredentialImpl;
import com.renvetro.tcmt.arch.security.Password;
import com.renvetro.tcmt.arch.security.impl.RemoteSecurityServiceHome;
import com.renvetro.tcmt.fox.service.security.AuthenticationStatus;
import com.renvetro.tcmt.fox.service.security.UserInfoAttribute;
import com.renvetro.tcmt.fox.util.AttributeMap;

import java.util.Arrays;
import java.util.Date;

import org.junit.jupiter.api.Test;

class StdFoxSessionTest {

    /**
     * DEAD is expected to have no server behind it and LIVE to have a running one. Putting DEAD
     * first in the list checks that the session moves on to the next URL.
     */
    private static final String DEAD = "t3://localhost:7099";
    private static final String LIVE = "t3://localhost:7001";

    @Test
    void logsInSkippingADeadServerReadsTheUserAndLogsOut() throws Exception {
        StdFoxSession session = new StdFoxSession(Arrays.asList(DEAD, LIVE));

        // login returns nothing, so its outcome is read back from getAuthenticationStatus.
        session.login(new Password("trader", "fx-options"));
        assertEquals(AuthenticationStatus.AUTHENTICATED, session.getAuthenticationStatus());
        AttributeMap info = session.getUserInfo();
        assertEquals("trader", info.getString(UserInfoAttribute.USER_NAME));
        assertEquals("Trader", info.getString(UserInfoAttribute.USER_GROUP));
        assertTrue(info.getObject(UserInfoAttribute.LAST_LOGIN) instanceof Date);
        assertTrue(info.getObject(UserInfoAttribute.UNSUCCESSFUL_LOGINS) instanceof Integer);
        assertEquals("FX Options London", info.getString("Desk"));
        // The user type is expected to equal the USER_GROUP attribute.
        assertEquals("Trader", session.getUserType());
        assertNotNull(session.getService(RemoteSecurityServiceHome.class, "com.renvetro.tcmt.arch.security.SecurityService"));

        // After logout the status returns to NOT_AUTHENTICATED, and the user attributes can no
        // longer be read.
        session.logout();
        assertEquals(AuthenticationStatus.NOT_AUTHENTICATED, session.getAuthenticationStatus());
        assertThrows(FoxSessionException.class, () -> session.getUserInfo());

        // The second argument is a version string, which comes back in the LOGIN_VERSION
        // attribute.
        session.login(new LoginCredentialImpl("trader", "fx-options", "1.44"), "1.44");
        assertEquals(AuthenticationStatus.AUTHENTICATED, session.getAuthenticationStatus());
        assertEquals("1.44", session.getUserInfo().getString(UserInfoAttribute.LOGIN_VERSION));
        session.logout();
    }

    @Test
    void aRefusedLoginGivesAStatusNotAThrow() throws Exception {
        StdFoxSession session = new StdFoxSession(Arrays.asList(LIVE));
        session.login(new Password("sales", "sales-desk"));
        // The baseline is taken after a successful login, so the later check compares counts
        // rather than expecting a fixed number.
        int failed = session.getUserInfo().getInt(UserInfoAttribute.UNSUCCESSFUL_LOGINS);

        // Wrong password, unknown user and expired password each set a status. None of them
        // throws.
        session.login(new Password("sales", "wrong"));
        assertEquals(AuthenticationStatus.INVALID, session.getAuthenticationStatus());
        session.login(new Password("nobody", "sales-desk"));
        assertEquals(AuthenticationStatus.INVALID, session.getAuthenticationStatus());
        session.login(new Password("expired", "old-secret"));
        assertEquals(AuthenticationStatus.PASSWORD_EXPIRED, session.getAuthenticationStatus());
        // login with just a user name and no password is refused with an exception, not a status.
        assertThrows(FoxSessionException.class, () -> session.login("sales"));

        session.login(new Password("sales", "sales-desk"));
        assertEquals(failed + 1, session.getUserInfo().getInt(UserInfoAttribute.UNSUCCESSFUL_LOGINS));
        session.logout();
    }

    @Test
    void noLiveServerIsRefused() {
        // The constructor already contacts the servers, so a list with only dead URLs fails before
        // any login.
        assertThrows(FoxSessionException.class, () -> new StdFoxSession(Arrays.asList(DEAD)));
    }
}
