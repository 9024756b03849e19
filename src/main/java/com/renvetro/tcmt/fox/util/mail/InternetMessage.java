package com.renvetro.tcmt.fox.util.mail;

import java.util.Date;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * The purpose of this class is to implement a wrapper class around
 * javax.mail.internet.MimeMessage
 *
 */

public class InternetMessage
{
	/**
	 * Constructor for the InternetMessage class
	 * 
	 * @param msg		The MIME message
	 */
	
	public InternetMessage(MimeMessage msg)
	{
		// Every setter writes straight through to this message. The caller keeps the MimeMessage,
		// and changes made to it elsewhere are sent too.
		msg_ = msg;
	}

	/**
	 * The purpose of this method is to set to address list
	 * 
	 * @param	addresses	The TO list addresses
	 * @exception			The underlying MessagingException
	 */
	
	public void setToList(String addresses)
			throws MessagingException
	{
		// parse takes a comma-separated list and gives one address per entry. Bad syntax throws
		// AddressException, a MessagingException, before the message changes.
		InternetAddress[] toAddrs = InternetAddress.parse(addresses);
		// Replaces any earlier TO list instead of adding to it.
		msg_.setRecipients(Message.RecipientType.TO, toAddrs);
	}

	/**
	 * The purpose of this method is to set the cc list
	 * 
	 * @param addresses
	 *            The CC list addresses
	 * @exception		The underlying MessagingException
	 */
	public void setCCList(String addresses)
			throws MessagingException
	{
		InternetAddress[] ccAddrs = InternetAddress.parse(addresses);
		// Replaces any earlier CC list. The address syntax rules are the same as for setToList.
		msg_.setRecipients(Message.RecipientType.CC, ccAddrs);
	}

	/**
	 * The purpose of this method is to set the BCC list
	 * 
	 * @param addresses
	 *            The BCC addresses
	 * @exception		The underlying MessagingException
	 */
	
	public void setBCCList(String addresses)
			throws MessagingException
	{
		InternetAddress[] bccAddrs = InternetAddress.parse(addresses);
		// Replaces any earlier BCC list. The address syntax rules are the same as for setToList.
		msg_.setRecipients(Message.RecipientType.BCC, bccAddrs);
	}

	/**
	 * The purpose of this method is to set the subject of the message
	 * 
	 * @param subject
	 *            The subject of the message
	 * @exception 		The underlying MessagingException
	 */
	
	public void setSubject(String subject)
			throws MessagingException
	{
		msg_.setSubject(subject);
	}


	/**
	 * The purpose of this method is to set the date for the message
	 * 
	 * @param sendDate
	 *            The date the message was sent
	 * @exception		The underlying MessagingException
	 */
	
	public void setDate(Date sendDate)
			throws MessagingException
	{
		msg_.setSentDate(sendDate);
	}

	/**
	 * The purpose of this method is to set the from address
	 * 
	 * @param address
	 *            The from address
	 * @exception		The underlying MessagingException
	 */
	
	public void setFromAddress(String address)
			throws MessagingException
	{
		// Takes exactly one address. A malformed one throws before the from header is set.
		msg_.setFrom(new InternetAddress(address));
	}

	/**
	 * The purpose of this method is to set the text
	 * 
	 * @param text
	 *            The message text.
	 * @exception		The underlying MessagingException
	 */
	
	public void setText(String text)
			throws MessagingException
	{
		msg_.setText(text);
	}

	/**
	 * The purpose of this method is to send the message
	 * 
	 * @exception		The underlying MessagingException
	 */

	
	public void send()
			throws MessagingException
	{
		// Transport.send saves the message changes first. It needs at least one recipient from the
		// lists above, or it throws.
		Transport.send(msg_);
	}

	/**
	 * The internal representation of the message
	 */
	private MimeMessage msg_;
}
