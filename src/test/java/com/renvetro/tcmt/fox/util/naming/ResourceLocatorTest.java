/*
 * Puts a JMS factory, an H2 data source, an EJB home and an EJB object into the naming tree. It
 * then checks that ResourceLocator and FoxDataSource find them through the default context and
 * through an explicit WebLogic context. It also checks that an EJB object turns into a handle
 * string and back into the same object, and that unbound names and strings that are not handles
 * raise the locator's exceptions.
 */
package com.renvetro.tcmt.fox.util.naming;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.renvetro.tcmt.fox.util.database.DataSourceException;
import com.renvetro.tcmt.fox.util.database.FoxDataSource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Properties;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.h2.jdbcx.JdbcDataSource;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Factories, data sources, EJB homes and handles served by the WebLogic naming tree. */
class ResourceLocatorTest {

    /**
     * An empty home interface, so that getEJBHome can be checked against a specific class.
     */
    interface AccountHome extends EJBHome { }

    /** A handle as the server serializes it: the name its object is served under. */
    static class NamedHandle implements Handle {
        /**
         * The name under which getEJBObject looks up the object again. This is what lets a handle
         * string turn back into the service.
         */
        private final String name_;
        NamedHandle(String name) { name_ = name; }
        public EJBObject getEJBObject() {
            try {
                return (EJBObject) new InitialContext().lookup(name_);
            } catch (NamingException x) {
                throw new IllegalStateException(x);
            }
        }
    }

    /** Any serializable class: it records whether a stream built it. */
    static class Quote implements Serializable {
        /**
         * readObject is only called while the object is being deserialized, so the flag shows
         * whether a stream ever built one.
         */
        static boolean built;
        private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
            in.defaultReadObject();
            built = true;
        }
    }

    /**
     * The factory is bound but never connected, so the broker named in its URL is never needed.
     */
    private static final ActiveMQConnectionFactory JMS = new ActiveMQConnectionFactory("vm://unused?create=false");
    /**
     * Every call on this proxy returns null. Only its identity is checked.
     */
    private static final AccountHome HOME = (AccountHome) Proxy.newProxyInstance(
            AccountHome.class.getClassLoader(), new Class[] {AccountHome.class}, (p, m, a) -> null);
    private static final EJBObject ACCOUNT = (EJBObject) Proxy.newProxyInstance(
            EJBObject.class.getClassLoader(), new Class[] {EJBObject.class},
            (p, m, a) -> "getHandle".equals(m.getName()) ? new NamedHandle("ejb/Account/7") : null);

    @BeforeAll
    static void bindServedObjects() throws Exception {
        JdbcDataSource db = new JdbcDataSource();
        // DB_CLOSE_DELAY=-1 keeps the in-memory database alive after its last connection closes.
        // selectOne closes each connection, and lookups open new ones.
        db.setURL("jdbc:h2:mem:fox;DB_CLOSE_DELAY=-1");
        Context ctx = new InitialContext();
        // The same factory is bound once and is expected back as both a queue and a topic
        // connection factory.
        ctx.rebind("jms/FoxConnectionFactory", JMS);
        ctx.rebind(FoxDataSource.FOX_OLTP, db);
        ctx.rebind("ejb/AccountHome", HOME);
        ctx.rebind("ejb/Account/7", ACCOUNT);
    }

    /**
     * The assertSame checks through this context need it to reach the same tree, and the same
     * instances, that bindServedObjects filled.
     */
    private static Context serverContext() throws NamingException {
        Properties p = new Properties();
        p.put(Context.INITIAL_CONTEXT_FACTORY, "weblogic.jndi.WLInitialContextFactory");
        p.put(Context.PROVIDER_URL, "t3://localhost:7001");
        return new InitialContext(p);
    }

    private static int selectOne(Connection c) throws Exception {
        // Naming c in the try list closes the connection as well as the result set.
        try (c; ResultSet rs = c.createStatement().executeQuery("select 1")) {
            assertTrue(rs.next());
            return rs.getInt(1);
        }
    }

    @Test
    void locatesResourcesInTheDefaultAndAGivenContext() throws Exception {
        ResourceLocator local = new ResourceLocator();
        assertSame(JMS, local.getQueueConnectionFactory("jms/FoxConnectionFactory"));
        assertSame(JMS, local.getTopicConnectionFactory("jms/FoxConnectionFactory"));
        assertSame(HOME, local.getEJBHome("ejb/AccountHome", AccountHome.class));
        assertEquals(1, selectOne(local.getDataSource(FoxDataSource.FOX_OLTP).getConnection()));
        // FoxDataSource given only a name looks it up in the default context.
        assertEquals(1, selectOne(new FoxDataSource(FoxDataSource.FOX_OLTP).getConnection()));

        Context remote = serverContext();
        // The same home comes back through an explicit context passed to the constructor.
        assertSame(HOME, new ResourceLocator(remote).getEJBHome("ejb/AccountHome", AccountHome.class));
        assertEquals(1, selectOne(new FoxDataSource(remote, FoxDataSource.FOX_OLTP).getConnection()));
    }

    @Test
    void handleStringsGiveTheServiceBack() throws Exception {
        // The round trip must return the very object, which NamedHandle gets back by looking up
        // its name.
        assertSame(ACCOUNT, ResourceLocator.getService(ResourceLocator.toHandleString(ACCOUNT)));
    }

    @Test
    void unboundNamesAndBrokenHandlesFail() throws Exception {
        ResourceLocator locator = new ResourceLocator(serverContext());
        // An unbound name fails with the locator's exception, not a NamingException.
        assertThrows(ResourceLocatorException.class, () -> locator.getDataSource("jdbc/Nowhere"));
        ResourceLocatorException x = assertThrows(ResourceLocatorException.class,
                () -> locator.getEJBHome("ejb/NoHome", AccountHome.class));
        // The message quotes the missing name.
        assertTrue(x.getMessage().contains("'ejb/NoHome'"));
        // FOX_MIS is never bound, so the constructor fails on its lookup.
        assertThrows(DataSourceException.class, () -> new FoxDataSource(FoxDataSource.FOX_MIS));
        assertThrows(ResourceLocatorException.class, () -> ResourceLocator.getService("not a handle"));

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try (ObjectOutputStream oos = new ObjectOutputStream(bos)) {
            oos.writeObject(new Quote());
        }
        // ISO-8859-1 maps each byte to one char, so the string holds the serialized Quote byte for
        // byte.
        String notAHandle = new String(bos.toByteArray(), StandardCharsets.ISO_8859_1);
        assertThrows(ResourceLocatorException.class, () -> ResourceLocator.getService(notAHandle));
        // getService must refuse the stream without reading a Quote object out of it.
        assertFalse(Quote.built); // refused before it was built
    }
}
