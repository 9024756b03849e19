/*
 * Checks the security service registered as "container" against the entity homes behind it. The
 * first test works only through the SecurityService API on a fresh thread: no session at first,
 * then login, the user and group proxies, lookups of other users, and logout. The second test
 * looks up the user home in JNDI and drives authentication and password change on the bean
 * directly.
 */
package com.renvetro.tcmt.arch.security.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.renvetro.tcmt.arch.security.AuthenticationException;
import com.renvetro.tcmt.arch.security.CredentialExpiredException;
import com.renvetro.tcmt.arch.security.NotLoggedInException;
import com.renvetro.tcmt.arch.security.Password;
import com.renvetro.tcmt.arch.security.SecGroup;
import com.renvetro.tcmt.arch.security.SecPermission;
import com.renvetro.tcmt.arch.security.SecUser;
import com.renvetro.tcmt.arch.security.SecurityService;
import com.renvetro.tcmt.arch.security.SecurityServiceFactory;
import com.renvetro.tcmt.arch.security.Ticket;

import java.util.Properties;
import java.util.Vector;

import javax.naming.InitialContext;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Runs in the stand-in server: each test on a thread of its own, as a container request. */
class EJBProxySecurityServiceTest {

    @BeforeAll
    static void configure() throws Exception {
        Properties props = new Properties();
        // Keys of the form security.serviceClass.<name> bind a service name to its implementation
        // class, here "container".
        props.put("security.serviceClass.container", EJBProxySecurityServiceImpl.class.getName());
        SecurityServiceFactory.initialise(props);
    }

    /**
     * The one-element array lets the lambda store a failure, since it may only capture effectively
     * final locals. join() must come before the read so the worker's write is seen. Rethrowing
     * turns an assertion error on the worker thread into a test failure; otherwise the thread
     * would end and the test would pass.
     */
    private static void inRequest(Executable request) throws Throwable {
        Throwable[] failure = new Throwable[1];
        Thread t = new Thread(() -> {
            try {
                request.run();
            } catch (Throwable e) {
                failure[0] = e;
            }
        });
        t.start();
        t.join();
        if (failure[0] != null) {
            throw failure[0];
        }
    }

    /**
     * Runnable cannot throw checked exceptions, so this variant declares Throwable and lets test
     * bodies call throwing methods.
     */
    interface Executable {
        void run() throws Throwable;
    }

    @Test
    void loggedInUserAndGroupsGoThroughTheEntityHomes() throws Throwable {
        inRequest(() -> {
            SecurityService service = SecurityServiceFactory.getSecurityService("container");
            // Before login there is no session, and both user and group lookups are refused with
            // NotLoggedInException rather than returning null.
            assertFalse(service.isSessionActive());
            assertThrows(NotLoggedInException.class, () -> service.getUser());
            assertThrows(NotLoggedInException.class, () -> service.getGroup("Traders"));

            service.login(new Password("trader", "fx-options"));
            assertTrue(service.isSessionActive());
            // After login the user comes back as a proxy holding a ticket, with its login info and
            // profile maps filled.
            SecUser user = service.getUser();
            assertTrue(user instanceof ProxySecUserImpl);
            assertNotNull(user.getTicket());
            assertEquals("trader", user.getLoginInfo().get("userLoginId"));
            assertEquals("FX Options London", user.getProfile().get("Desk"));

            SecGroup traders = service.getGroup("Traders");
            assertTrue(traders instanceof ProxySecGroupImpl);
            // The trader belongs to exactly one group, Traders. Traders lists only the trader as a
            // member and carries two permissions, the first of which the trader passes.
            assertEquals(1, user.getGroups(null).size());
            assertTrue(user.hasGroup(traders, null));
            assertTrue(traders.isMember(user, null));
            assertEquals("[trader]", traders.members(null).toString());
            Vector permissions = traders.getPermissions(null);
            assertEquals(2, permissions.size());
            assertTrue(user.checkPermission((SecPermission) permissions.get(0), null));

            // Another user can be found by id while logged in, but reading that user's login info
            // still throws NotLoggedInException.
            SecUser sales = service.getUser("sales");
            assertTrue(sales instanceof ProxySecUserImpl);
            assertFalse(sales.hasGroup(traders, null));
            assertFalse(traders.isMember(sales, null));
            assertThrows(NotLoggedInException.class, () -> sales.getLoginInfo());
            // Unknown user and group names give null, not an exception.
            assertNull(service.getUser("nobody"));
            assertNull(service.getGroup("Nobodies"));

            service.logout();
            assertFalse(service.isSessionActive());
            // A second logout throws, and a wrong password fails with AuthenticationException.
            assertThrows(NotLoggedInException.class, () -> service.logout());
            assertThrows(AuthenticationException.class, () -> service.login(new Password("trader", "wrong")));
        });
    }

    @Test
    void secUserBeanAuthenticatesRefusesExpiredPasswordsAndChangesThem() throws Throwable {
        // This test runs on the test thread itself, outside inRequest, and finds the home under
        // its interface name in JNDI.
        SecUserHome home = (SecUserHome) new InitialContext().lookup("com.renvetro.tcmt.arch.security.SecUserHome");
        // The ticket from authenticate is accepted for the trader's own login info but refused
        // with AuthenticationException for another user.
        Ticket ticket = home.findByPrimaryKey("trader").authenticate("fx-options");
        assertEquals("trader", ticket.getUserName());
        assertEquals("trader", home.findByPrimaryKey("trader").getLoginInfo(ticket).get("userLoginId"));
        assertThrows(AuthenticationException.class,
            () -> home.findByPrimaryKey("sales").getLoginInfo(ticket));

        // For an expired user, authenticate throws CredentialExpiredException with code
        // PasswordHasExpired. changePassword with the old secret then returns non-null, and a
        // freshly found bean accepts the new secret. An unknown key throws ObjectNotFoundException
        // here, whereas the service returned null.
        SecUserRemote renew = home.findByPrimaryKey("renew");
        assertEquals(SecurityService.PasswordHasExpired,
            assertThrows(CredentialExpiredException.class, () -> renew.authenticate("old-secret")).code());
        assertNotNull(renew.changePassword("old-secret", "new-secret"));
        assertNotNull(home.findByPrimaryKey("renew").authenticate("new-secret"));
        assertThrows(javax.ejb.ObjectNotFoundException.class, () -> home.findByPrimaryKey("nobody"));
    }
}
