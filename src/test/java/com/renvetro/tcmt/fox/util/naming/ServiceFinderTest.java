/*
 * Checks service naming against a directory: ServiceFinder, which is driven through static calls,
 * plus ServiceFinderRebinder, LdapProvider and JNDIRebinder. They run against one UnboundID
 * in-memory LDAP server, started once for the class, whose address all tests share through url. A
 * process registers a service under an implements key and finds it under a uses key. Both kinds of
 * key resolve through name, path and version to one directory entry. Each test leaves teardown of
 * ServiceFinder to stopFinder, which runs after every test.
 */
package com.renvetro.tcmt.fox.util.naming;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.renvetro.tcmt.fox.util.InitialisationException;
import com.renvetro.tcmt.fox.util.NotFoundException;
import com.renvetro.tcmt.fox.util.corba.TheORB;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Properties;

import javax.naming.Context;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Service naming over an in-memory LDAP server on loopback, through the JDK's LDAP provider. */
class ServiceFinderTest {

    /**
     * Shared by all tests and shut down once after the last of them.
     */
    private static InMemoryDirectoryServer ldap;
    private static String url;

    @BeforeAll
    static void startLdap() throws Exception {
        // the services are bound as serialized Java objects, which the JDK's LDAP provider
        // reads back only when told to trust them (it reads this switch once)
        System.setProperty("com.sun.jndi.ldap.object.trustSerialData", "true");
        InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig("o=fox");
        config.setSchema(null); // holds the JDK's java objects without their schema
        // Port 0 lets the operating system choose a free port, so parallel builds do not collide;
        // the chosen port is read back with getListenPort.
        config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", InetAddress.getByName("127.0.0.1"), 0, null));
        ldap = new InMemoryDirectoryServer(config);
        // The server starts with no entries, so the root that the provider URL names must be added
        // before any context can be opened on it.
        ldap.add("dn: o=fox", "objectClass: top", "objectClass: organization", "o: fox");
        ldap.startListening();
        url = "ldap://127.0.0.1:" + ldap.getListenPort() + "/o=fox";
    }

    @AfterAll
    static void stopLdap() {
        // Passing true also closes connections that clients left open.
        ldap.shutDown(true);
    }

    @AfterEach
    void stopFinder() throws Exception {
        // Runs even when an assertion fails, so a failed test cannot leave the finder initialised
        // for the next one.
        ServiceFinder.stop();
    }

    /**
     * Builds the JNDI environment for the JDK's LDAP provider; the tests use it for both the live
     * server and a dead port.
     */
    private static Properties ldapProps(String providerUrl) {
        Properties p = new Properties();
        p.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
        p.put(Context.PROVIDER_URL, providerUrl);
        return p;
    }

    /**
     * Both implements keys (Pricer, Rates) have uses keys (pricer, rates) with the same name, path
     * and version, so what this process registers is what it then looks up. The two kinds of key
     * are kept apart by case. The last test shows that using one kind where the other is expected
     * gives NotFoundException.
     */
    private static Properties finderProps() {
        Properties p = ldapProps(url);
        p.setProperty("service.implements", "Pricer;Rates");
        p.setProperty("service.implements.Pricer.name", "PricingService");
        p.setProperty("service.implements.Pricer.path", "CORBA/ACTIVE");
        p.setProperty("service.implements.Pricer.version", "1.4");
        p.setProperty("service.implements.Rates.name", "RateService");
        p.setProperty("service.implements.Rates.path", "CORBA/ACTIVE");
        p.setProperty("service.uses", "pricer;rates");
        p.setProperty("service.uses.pricer.name", "PricingService");
        p.setProperty("service.uses.pricer.path", "CORBA/ACTIVE");
        p.setProperty("service.uses.pricer.version", "1.4");
        p.setProperty("service.uses.rates.name", "RateService");
        p.setProperty("service.uses.rates.path", "CORBA/ACTIVE");
        return p;
    }

    @Test
    void serviceFinderRegistersLooksUpAndRebindsServices() throws Exception {
        ServiceFinder.initialise(finderProps());
        assertThrows(BadBindException.class, () -> ServiceFinder.register(new Object(), "Pricer")); // not storable in the directory
        ServiceFinder.register("pricer-ior-1", "Pricer");
        ServiceFinder.register("rates-ior", "Rates"); // no version: bound as CORBA/ACTIVE/RateService
        assertEquals("pricer-ior-1", ServiceFinder.lookup("pricer"));
        assertEquals("rates-ior", ServiceFinder.lookup("rates"));

        ServiceFinder.unregister("Pricer");
        ServiceFinder.register("pricer-ior-2", "Pricer");
        assertEquals("pricer-ior-1", ServiceFinder.lookup("pricer")); // the client keeps its binding
        // Reads the directory again and so picks up the object registered after the unregister.
        assertEquals("pricer-ior-2", ServiceFinder.rebind("pricer"));

        // Drops only the client's cached binding; the entry is still registered, so the next
        // lookup binds afresh and finds it.
        ServiceFinder.unbind("rates");
        assertFalse(ServiceFinder.binding("rates").isBound());
        assertEquals("rates-ior", ServiceFinder.lookup("rates"));
        // Clears the directory so that the last test, which may run after this one, still sees
        // pricer as unregistered.
        ServiceFinder.unregisterAll();
    }

    @Test
    void ldapProviderBindsWhatTheRebindersFindWithTheOrb() throws Exception {
        Properties orbProps = ldapProps(url);
        // Selects JacORB; ServiceFinderRebinder.initialise is expected to bring up TheORB's ORB
        // and root POA, which the next assertions check.
        orbProps.setProperty("org.omg.CORBA.ORBClass", "org.jacorb.orb.ORB");
        orbProps.setProperty("org.omg.CORBA.ORBSingletonClass", "org.jacorb.orb.ORBSingleton");
        orbProps.setProperty("service.uses", "quotes");
        orbProps.setProperty("service.uses.quotes.name", "QuoteService");
        orbProps.setProperty("service.uses.quotes.path", "CORBA/ACTIVE");
        orbProps.setProperty("service.uses.quotes.version", "2");
        ServiceFinderRebinder finderRebinder = new ServiceFinderRebinder();
        finderRebinder.initialise(orbProps);
        assertNotNull(TheORB.getORB());
        assertNotNull(TheORB.getRootPOA());

        Properties p = ldapProps(url);
        // The JNDI environment property through which the provider is handed the ORB to use for
        // CORBA objects.
        p.put("java.naming.corba.orb", TheORB.getORB());
        // Maps the key Quotes to a DN relative to o=fox. It is the entry that the uses name quotes
        // resolves to: name QuoteService, version 2, path CORBA/ACTIVE. That is why finderRebinder
        // can read back what provider binds.
        p.setProperty("JNDIRebinder.Quotes.name", "cn=QuoteService_2,cn=ACTIVE,cn=CORBA");
        LdapProvider provider = new LdapProvider();
        provider.initialise(p);
        provider.bind("Quotes", "quotes-ior-1");
        assertEquals("quotes-ior-1", finderRebinder.rebind("quotes"));
        provider.bind("Quotes", "quotes-ior-2"); // bound already: rebound
        assertEquals("quotes-ior-2", provider.rebind("Quotes"));

        // A separate rebinder on the same environment reads the same entry, and fails once the
        // provider has unbound it.
        JNDIRebinder rebinder = new JNDIRebinder();
        rebinder.initialise(p);
        assertEquals("quotes-ior-2", rebinder.rebind("Quotes"));
        provider.unbind("Quotes");
        assertThrows(ServiceRebinderException.class, () -> rebinder.rebind("Quotes"));
    }

    @Test
    void unboundNamesAndDeadServersFail() throws Exception {
        ServiceFinder.initialise(finderProps());
        assertThrows(BadBindException.class, () -> ServiceFinder.lookup("pricer")); // nothing registered
        assertThrows(NotFoundException.class, () -> ServiceFinder.lookup("Pricer")); // not a uses name
        // pricer is a uses key, not an implements key, so it cannot be registered.
        assertThrows(NotFoundException.class, () -> ServiceFinder.register("x", "pricer"));
        // Stops the finder before it is initialised again against a dead server.
        ServiceFinder.stop();

        int dead;
        // Binding a server socket to port 0 and closing it at once yields a loopback port that is
        // free, so connections to it are refused.
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            dead = s.getLocalPort();
        }
        String deadUrl = "ldap://127.0.0.1:" + dead + "/o=fox";
        // ServiceFinder reaches the directory during initialise, so a dead server fails there.
        assertThrows(InitialisationException.class, () -> ServiceFinder.initialise(ldapProps(deadUrl)));
        Properties p = ldapProps(deadUrl);
        // JNDIRebinder.initialise accepts this environment and does not connect, even to a dead
        // server and with a plain string as the ORB. The failure comes only when rebind contacts
        // the directory.
        p.put("java.naming.corba.orb", "orb");
        p.setProperty("JNDIRebinder.Quotes.name", "cn=QuoteService_2,cn=ACTIVE,cn=CORBA");
        JNDIRebinder rebinder = new JNDIRebinder();
        rebinder.initialise(p);
        assertThrows(ServiceRebinderException.class, () -> rebinder.rebind("Quotes"));
        // There is no JNDIRebinder.Unknown.name entry, so the key has no DN to look up.
        assertThrows(ServiceRebinderException.class, () -> rebinder.rebind("Unknown"));
        // Lacking both the ORB and the name entries, the environment is rejected at initialise.
        assertThrows(IllegalArgumentException.class, () -> new JNDIRebinder().initialise(ldapProps(url)));
    }
}
