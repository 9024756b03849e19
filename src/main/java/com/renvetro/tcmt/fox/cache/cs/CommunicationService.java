package com.renvetro.tcmt.fox.cache.cs;

/**
 * Every object returned by either lookup is meant to be released, one at a time with close(Object)
 * or all together with close(). lookup(String, Selector) matches by name prefix, so a lookup name
 * of "distributed.fx.resolver" covers both "distributed.fx.resolver.asi" and
 * "distributed.fx.resolver.tide", and the Selector picks one of them. NameNotFoundException is a
 * subclass of CommunicationServiceException, so a catch for it must come before the broader catch
 * or it never runs. unsubscribe identifies a subscription by the same name and clientId pair that
 * was given to subscribe. receive and subscribe both take a Filter, whose expression may not
 * mention JMS, and an ExceptionListener for reporting problems. A receiver registered through
 * receive is stopped by name through stopReceiver, not through unsubscribe.
 */
public interface CommunicationService {
	/**
	 * Closes the specified object that was returned from a previous call to
	 * <code>lookup(String)</code>.
	 *
	 * @param			obj
	 *						the object to close.
	 * @throws CommunicationServiceException
	 *						thrown if there is a problem executing the command.
	 * @see #lookup(String)
	 */
	public abstract void close(Object obj) throws CommunicationServiceException;

	/**
	 * Closes all objects that were returned from previous calls to
	 * <code>lookup(String)</code>.
	 *
	 * @throws CommunicationServiceException
	 *						thrown if there is a problem executing the command.
	 * @see #lookup(String)
	 */
	public abstract void close() throws CommunicationServiceException;

	/**
	 * Looks up the remote reference to the object with the specified name.
	 *
	 * @param			name
	 *						the computer model name of the remote object.
	 * @return				An implementation specified object.  It would typically 
	 *						be an instance of the same interface type as the target
	 *						object (e.g. a JMS Topic).
	 * @throws NameNotFoundException
	 *						thrown if the remote object cannot be found.
	 * @throws	CommunicationServiceException
	 *						thrown if there is an unexpected problem.
	 */
	public abstract Object lookup(String name) throws NameNotFoundException, CommunicationServiceException;

	/**
	 * Performs a lookup of service that match the given name and evaluates {@link Selector}
	 * until a matching service is found.
	 *
	 * @param			name
	 *						the name for lookup. Services are advertised
	 *						under the canonical name that starts with this name.
	 *						For instance:
	 *						<code>name = distributed.fx.resolver</code> will match any service 
	 *						whose canonical name is <code>distributed.fx.resolver.asi</code> 
	 *						or <code>distributed.fx.resolver.tide</code>.
	 * @param			selector
	 * 						the selector which provides the logic to find a best matching service.
	 *						The selector may use the service name along with service attributes to
	 *						determine is it is a best match or not.
	 * @return				An object representing a service with a given name.  It would typically 
	 *						be an instance of the same interface type as the target
	 *						object (e.g. a JMS Topic).
	 * @throws NameNotFoundException
	 *						thrown if the remote object cannot be found.
	 * @throws	CommunicationServiceException
	 *						thrown if there is an unexpected problem.
	 * @see #lookup(String)
	 */
	public Object lookup(String name, Selector selector) throws NameNotFoundException, CommunicationServiceException;

	/**
	 * Publishes an event.
	 *
	 * @param			event
	 *						the event to publish.
	 * @param			sync
	 *						<code>true</code> if this synchronously publishes the event.
	 * @throws	CommunicationServiceException
	 *						thrown if the event cannot be published.
	 */
	public void publish(Event event, boolean sync) throws CommunicationServiceException;

	/**
	 * Registers the receiver object to receive calls from the specified
	 * asynchronous destination.
	 * 
	 * @param			receiver
	 *						the object receiving the messages.
	 * @param			destinationName
	 *						the name of the destination from which asynchronous calls
	 *						may arrive.  Its use is implementation specific.
	 * @throws	CommunicationServiceException
	 *						if there is any problem.
	 */
	public void receive(Object receiver, String destinationName, Filter filter, String clientId, boolean noLocal,
						ExceptionListener el) throws CommunicationServiceException;

	/**
	 * Registers interest in the event associated with the specified event.  The
	 * listener will be notified of all events related to the specified name.
	 *
	 * @param			listener
	 *						the object that will be notified of events.
	 * @param			name
	 *						the name for which this listener is requesting events.
	 *						The listener will be notified all events associated with
	 *						this name.
	 * @throws	CommunicationServiceException
	 *						thrown if there is a problem subscribing the given listener.
	 */
	public void subscribe(Listener listener, String name, Filter filter, String clientId, boolean durable,
						  boolean noLocal, ExceptionListener el) throws CommunicationServiceException;

	/**
	 * Unregisters interest in the event associated with the specified name.  The
	 * listener will no longer be notified of events of the specified type.
	 *
	 * @param			name
	 *						the name for which this listener is no longer interested.
	 * @param			clientId
	 *						the unique id, as assigned by the subscribe invocation, which 
	 * 						identifies this subscription.
	 * @throws	CommunicationServiceException
	 *						thrown if there is a problem unsubscribing the given listener.
	 */
	public void unsubscribe(String name, String clientId) throws CommunicationServiceException;

	/**
	 * Un-registers interest in the event subscription.  The
	 * listener will no longer receive messages for this subscription.
	 *
	 * @param			receiverName
	 *						the name of the listener which should stop receiving messages
	 * @throws	CommunicationServiceException
	 *						thrown if there is a problem un-registering the subscription.
	 */
	public void stopReceiver(String receiverName) throws CommunicationServiceException;
}
