/*
 * Configures two client-proxy services, "desk" with a URL and "nowhere" without one, makes desk
 * the default, and assigns this test class to nowhere. The first test runs a full session on desk.
 * It shows that service objects obtained separately for desk, before or after login, all see the
 * same session. The second test checks the codes carried by refusals and fails both an
 * unconfigured service and an unknown name.
 */
package com.renvetro.tcmt.arch.security.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.renvetro.tcmt.arch.security.AuthenticationException;
import com.renvetro.tcmt.arch.security.NotLoggedInException;
import com.renvetro.tcmt.arch.security.Password;
import com.renvetro.tcmt.arch.security.SecurityService;
import com.renvetro.tcmt.arch.security.SecurityServiceException;
import com.renvetro.tcmt.arch.security.SecurityServiceFactory;

import java.util.Properties;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SecurityServiceFactoryTest {

    @BeforeAll
    static void configure() throws Exception {
        Properties props = new Properties();
        props.put("security.serviceClass.desk", ClientProxySecurityServiceImpl.class.getName());
        // security.service.<name>.url gives a service its server address; "nowhere" has none.
        props.put("security.service.desk.url", "t3://localhost:7001");
        props.put("security.serviceClass.nowhere", ClientProxySecurityServiceImpl.class.getName());
        // The default service is what the no-argument getSecurityService returns.
        props.put("security.defaultService", "desk");
        // security.assign.<class name> maps a client class to a service name, used by
        // getSecurityService(Class).
        props.put("security.assign." + SecurityServiceFactoryTest.class.getName(), "nowhere");
        SecurityServiceFactory.initialise(props);
    }

    @Test
    void clientServiceLogsInAndFindsUsersAndGroups() throws Exception {
        SecurityService service = SecurityServiceFactory.getSecurityService("desk");
        assertTrue(service instanceof ClientProxySecurityServiceImpl);
        assertFalse(service.isSessionActive());
        assertThrows(NotLoggedInException.class, () -> service.getUser());

        // This instance is obtained before login, yet after login it can read groups, so the
        // session is not tied to the object that logged in.
        SecurityService madeBefore = SecurityServiceFactory.getSecurityService("desk");
        service.login(new Password("trader", "fx-options"));
        assertTrue(service.isSessionActive());
        assertEquals("Traders", madeBefore.getGroup("Traders").getName()); // made before the login
        assertEquals("trader", service.getUser().getId());
        assertEquals("Sales", service.getUser("sales").getLoginInfo().get("userType"));
        assertEquals("Traders", service.getGroup("Traders").getName());
        // A default service obtained after login reports the session active.
        assertTrue(SecurityServiceFactory.getSecurityService().isSessionActive()); // the default: desk, logged in

        // Logging out leaves the desk session inactive, which the other test relies on when it
        // asserts no session, whichever order the tests run in.
        service.logout();
        assertFalse(service.isSessionActive());
        assertThrows(NotLoggedInException.class, () -> service.logout());
    }

    @Test
    void refusalsCarryTheirCodes() throws Exception {
        SecurityService service = SecurityServiceFactory.getSecurityService("desk");
        // A wrong password fails with AuthenticationException and code AuthenticationFailed. An
        // expired password fails with SecurityServiceException and code PasswordHasExpired.
        // Neither leaves a session open.
        AuthenticationException wrong = assertThrows(AuthenticationException.class,
            () -> service.login(new Password("trader", "wrong")));
        assertEquals(SecurityService.AuthenticationFailed, wrong.code());
        SecurityServiceException expired = assertThrows(SecurityServiceException.class,
            () -> service.login(new Password("expired", "old-secret")));
        assertEquals(SecurityService.PasswordHasExpired, expired.code());
        assertFalse(service.isSessionActive());

        // assigned to a service with no URL set
        SecurityService nowhere = SecurityServiceFactory.getSecurityService(SecurityServiceFactoryTest.class);
        assertEquals(-1, assertThrows(SecurityServiceException.class,
            () -> nowhere.login(new Password("trader", "fx-options"))).code());
        // An unknown service name fails at lookup, before any login is attempted.
        assertThrows(SecurityServiceException.class, () -> SecurityServiceFactory.getSecurityService("unknown"));
    }
}
