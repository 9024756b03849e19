/*
 * Sends SDMMessage objects to a JMS destination. The constructor looks up a connection factory and
 * the destination through the given JNDI context, then creates the connection, a non-transacted
 * auto-acknowledge session and a sender, in that order. If a naming or JMS failure occurs, it
 * closes any connection already opened and rethrows the failure as an EJBException. Each publish
 * call reuses the one shared session and sender, and close releases the connection.
 */
package com.renvetro.tcmt.fox.util;

import javax.ejb.EJBException;
import javax.jms.DeliveryMode;
import javax.jms.JMSException;
import javax.jms.ObjectMessage;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.naming.Context;
import javax.naming.NamingException;

import org.apache.log4j.Logger;

public class SDMNotification
{

  private QueueConnection qConnect_;
  private Queue sdmNotifyQueue_;
  private QueueSession queueSession_;
  private QueueSender queueSender_;
  private static final Logger logger_ =
    Logger.getLogger(SDMNotification.class);

  public SDMNotification(Context ctx)
  {
    try
    {
      QueueConnectionFactory qCF = (QueueConnectionFactory)
        ctx.lookup("env/jms/QueueConnectionFactory");

      logger_.debug("Creating Notification Queue Connection");
      qConnect_ = qCF.createQueueConnection();

      logger_.debug("finding SDM Notification Topic");
      sdmNotifyQueue_ = (Queue)ctx.lookup("jms/topic/SDMNotificationTopic");

      logger_.debug("Creating Queue Session");
      queueSession_  = qConnect_.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);

      logger_.debug("Creating Queue Sender");
      queueSender_ = queueSession_.createSender(sdmNotifyQueue_);

    }

    catch (NamingException ex)
    {
      logger_.error("Error in setting up SDM Notification Topic");
      // If the factory lookup or createQueueConnection failed, qConnect_ is still null here, and
      // close checks for that.
      close();
      throw new EJBException("Error in setting up SDM Notification Topic", ex);
    }
    catch (JMSException ex)
    {
      logger_.error("Error in setting up SDM Notification Topic");
      close();
      throw new EJBException("Error in setting up SDM Notification Topic",ex);
    }
  }

  public void publish(SDMMessage message)
    throws NotificationException
  {
    logger_.debug("Publishing Message onto the SDM Notification Topic");

    try
    {
      ObjectMessage msg;
      msg = queueSession_.createObjectMessage();
      msg.setObject(message);
      // Sends with persistent delivery, default priority and a time-to-live of 0, which JMS treats
      // as never expiring.
      queueSender_.send(msg,DeliveryMode.PERSISTENT,msg.DEFAULT_PRIORITY,0);
      return;
    }
    catch (JMSException ex)
    {
      logger_.error("publish sdm message failed");
      // Wraps the JMS failure, so callers deal only with NotificationException.
      throw new NotificationException(ex);
    }

  }

  public void close()
  {
    try
    {
      // Closing a JMS connection also closes the sessions and senders created from it, so they are
      // not closed one by one.
      if (qConnect_ != null)
        qConnect_.close();
    }
    catch (JMSException ex)
    {
      // The failure is only logged so that close, when called from the constructor's catch blocks,
      // does not replace the exception being rethrown there.
      logger_.error("Error in closing the SDM Notification connection");
    }
  }
}
