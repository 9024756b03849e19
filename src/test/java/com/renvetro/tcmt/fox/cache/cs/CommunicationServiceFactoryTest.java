/*
 * Checks how CommunicationServiceFactory chooses a configured service for a client class. Service
 * records the client class, naming value and security flag it is built with, and naming() reads
 * them back as one string. The tests cover a class named explicitly, classes matched through an
 * interface, through a superclass's interface or through a superclass, a repeated request, and
 * selection by service name. An unknown name or an unconfigured class must fail.
 */
package com.renvetro.tcmt.fox.cache.cs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class CommunicationServiceFactoryTest {

    /** A deployer's communication service: records what the factory hands it. */
    public static class Service implements CommunicationService {
        /**
         * Fields are set only in the constructor so the tests can check what the factory passed
         * in.
         */
        final Class client;
        final String naming;
        final boolean secure;
        public Service(Class client, String naming, boolean secure) {
            this.client = client;
            this.naming = naming;
            this.secure = secure;
        }
        /**
         * Every operation is empty; only the constructor arguments matter to these tests.
         */
        public void close(Object obj) {}
        public void close() {}
        public Object lookup(String name) { return null; }
        public Object lookup(String name, Selector selector) { return null; }
        public void publish(Event event, boolean sync) {}
        public void receive(Object r, String d, Filter f, String c, boolean n, ExceptionListener el) {}
        public void subscribe(Listener l, String n, Filter f, String c, boolean d, boolean nl, ExceptionListener el) {}
        public void unsubscribe(String name, String clientId) {}
        public void stopReceiver(String receiverName) {}
    }

    /**
     * Each client reaches its configuration a different way: Pricer by its own name, Worker
     * through Runnable, Feed through Thread's Runnable, and Prices through its superclass
     * ArrayList.
     */
    static class Pricer implements Runnable { public void run() {} }
    static class Worker implements Runnable { public void run() {} }
    static class Feed extends Thread {}
    static class Prices extends java.util.ArrayList {}

    /**
     * The cast assumes the factory built this Service class. For example, naming "ldap" with
     * secure true yields "ldap+security".
     */
    static String naming(Class client) throws CommunicationServiceException {
        Service s = (Service) CommunicationServiceFactory.getCommunicationService(client);
        assertSame(client, s.client);
        return s.naming + (s.secure ? "+security" : "");
    }

    @Test
    void picksTheConfiguredServiceForEachKindOfClient() throws Exception {
        assertEquals("jndi", naming(Pricer.class)); // explicit
        assertEquals("jndi", naming(Worker.class)); // implicit, by interface
        assertEquals("jndi", naming(Feed.class)); // implicit, by the interface its superclass implements
        assertEquals("ldap+security", naming(Prices.class)); // implicit, by superclass
        assertEquals("ldap+security", naming(Prices.class)); // again, from the factory's cache
        // Choosing by the name "rmi" overrides the class lookup and gives naming "ldap", while the
        // client class is still passed through.
        Service byName = (Service) CommunicationServiceFactory.getCommunicationService(Pricer.class, "rmi");
        assertEquals("ldap", byName.naming);
        assertSame(Pricer.class, byName.client);
    }

    @Test
    void anUnknownNameOrClientIsACommunicationServiceException() {
        assertThrows(CommunicationServiceException.class, () -> CommunicationServiceFactory.getCommunicationService(Pricer.class, "corba"));
        // String matches no configured class, interface or superclass, so it is refused like an
        // unknown name.
        assertThrows(CommunicationServiceException.class, () -> CommunicationServiceFactory.getCommunicationService(String.class));
    }
}
