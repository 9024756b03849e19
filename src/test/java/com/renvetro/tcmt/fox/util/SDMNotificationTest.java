/*
 * Starts an in-VM ActiveMQ broker and binds a connection factory and a queue under the names the
 * notification code looks up. A single consumer checks what SDMNotification and
 * AbstractDataService.notify send. The wrapped factory records each producer connection, so the
 * tests can check that every one was closed. The tests share the one queue and receiver, so each
 * one must take back every message it causes.
 */
package com.renvetro.tcmt.fox.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.ejb.EJBException;
import javax.jms.DeliveryMode;
import javax.jms.JMSException;
import javax.jms.ObjectMessage;
import javax.jms.QueueConnection;
import javax.jms.QueueReceiver;
import javax.jms.Session;
import javax.naming.Context;
import javax.naming.InitialContext;

import org.apache.activemq.ActiveMQConnection;
import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.broker.BrokerService;
import org.apache.activemq.command.ActiveMQQueue;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** AbstractDataService.notify: SDM messages over JMS to an embedded broker, found through the WebLogic naming tree. */
class SDMNotificationTest {

    /**
     * Both names are looked up through a default InitialContext, so the naming provider for the
     * tests must be set up outside the code shown.
     */
    private static final String FACTORY = "env/jms/QueueConnectionFactory";
    private static final String DESTINATION = "jms/topic/SDMNotificationTopic";

    /** The connections that the notifications open, so that the test can see them closed. */
    private static final List<ActiveMQConnection> opened = new ArrayList<>();

    /**
     * These are shared by all tests and set up once in startBroker.
     */
    private static BrokerService broker;
    private static QueueConnection consumerConnection;
    private static QueueReceiver receiver;

    /** A deployer's data service: only the notify half is used here. */
    static class RateDataService extends AbstractDataService {
        public void init() { }
        public Object find(MultiKey key) { return null; }
    }

    @BeforeAll
    static void startBroker() throws Exception {
        broker = new BrokerService();
        broker.setBrokerName("fox");
        // The broker keeps no messages on disk and registers no JMX beans, so each run starts with
        // an empty queue.
        broker.setPersistent(false);
        broker.setUseJmx(false);
        broker.start();
        Context ctx = new InitialContext();
        // "create=false" stops the vm transport from starting a broker of its own, so connections
        // only reach the "fox" broker started above.
        ctx.rebind(FACTORY, new ActiveMQConnectionFactory("vm://fox?create=false") {
            public QueueConnection createQueueConnection() throws JMSException {
                QueueConnection connection = super.createQueueConnection();
                opened.add((ActiveMQConnection) connection);
                return connection;
            }
        });
        // The queue is bound under a topic-style name. The code under test uses whatever object is
        // found at that name.
        ctx.rebind(DESTINATION, new ActiveMQQueue("SDMNotification"));

        ActiveMQConnectionFactory consumerFactory = new ActiveMQConnectionFactory("vm://fox?create=false");
        // ActiveMQ only deserializes ObjectMessage payloads from trusted packages. SDMMessage, its
        // key and String values come from these three.
        consumerFactory.setTrustedPackages(Arrays.asList("com.renvetro.tcmt.fox.util", "java.lang", "java.util"));
        consumerConnection = consumerFactory.createQueueConnection();
        receiver = consumerConnection.createQueueSession(false, Session.AUTO_ACKNOWLEDGE)
                .createReceiver(new ActiveMQQueue("SDMNotification"));
        // Without start the receiver gets no messages.
        consumerConnection.start();
    }

    @AfterAll
    static void stopBroker() throws Exception {
        consumerConnection.close();
        broker.stop();
    }

    private static SDMMessage receive(int deliveryMode) throws Exception {
        // After 10 s with no message, receive returns null, and the next line then fails the test
        // with an exception.
        ObjectMessage msg = (ObjectMessage) receiver.receive(10000);
        assertEquals(deliveryMode, msg.getJMSDeliveryMode());
        return (SDMMessage) msg.getObject();
    }

    @Test
    void publishSendsThePersistentMessage() throws Exception {
        // SDMNotification is given a context and is expected to send persistent messages.
        MultiKey key = new MultiKey(new Object[] {"EURUSD", Integer.valueOf(7)});
        new SDMNotification(new InitialContext()).publish(new SDMMessage(key, "1.0825"));
        SDMMessage got = receive(DeliveryMode.PERSISTENT);
        assertEquals(key, got.getKey());
        assertEquals("1.0825", got.getValue());
    }

    @Test
    void dataServiceNotifiesThroughItsContext() throws Exception {
        RateDataService service = new RateDataService();
        // The service needs a context before notify, because it looks up the factory and queue
        // through it.
        service.setContext(new InitialContext());
        MultiKey key = new MultiKey(new Object[] {"USDJPY"});
        service.notify(key, "150.2");
        assertEquals("150.2", receive(DeliveryMode.PERSISTENT).getValue());
        // The one-argument notify sends the key with a null value.
        service.notify(key);
        SDMMessage got = receive(DeliveryMode.PERSISTENT);
        assertEquals(key, got.getKey());
        assertNull(got.getValue());
        // Every connection opened through the recording factory in this run must now be closed.
        assertTrue(opened.stream().allMatch(ActiveMQConnection::isClosed));
    }

    @Test
    void aMissingKeyDestinationOrBrokerFails() throws Exception {
        RateDataService service = new RateDataService();
        service.setContext(new InitialContext());
        // A null key is refused with NotificationException.
        assertThrows(NotificationException.class, () -> service.notify(null, "x"));

        Context ctx = new InitialContext();
        // The bound objects are saved so that finally can put them back for the other tests.
        Object destination = ctx.lookup(DESTINATION);
        Object factory = ctx.lookup(FACTORY);
        try {
            ctx.unbind(DESTINATION);
            // With the queue unbound the constructor fails with EJBException.
            assertThrows(EJBException.class, () -> new SDMNotification(ctx));
            // The last connection opened, before the failed lookup, has been closed again.
            assertTrue(opened.get(opened.size() - 1).isClosed());
            ctx.rebind(DESTINATION, destination);
            // No broker named "down" exists, and with create=false none is started, so connecting
            // fails.
            ctx.rebind(FACTORY, new ActiveMQConnectionFactory("vm://down?create=false"));
            assertThrows(EJBException.class, () -> service.notify(new MultiKey(new Object[] {"EURGBP"})));
        } finally {
            // Rebinding both names restores the state the other tests expect, whatever order they
            // run in.
            ctx.rebind(DESTINATION, destination);
            ctx.rebind(FACTORY, factory);
        }
    }
}
