package com.renvetro.tcmt.fox.util.mail;

import java.util.Properties;

import javax.mail.Session;
import javax.mail.internet.MimeMessage;

/**
 * The purpose of this class is to provide a factory to create objects of 
 * type InternetMessage.
 *
 */

public class InternetMessageFactory
{

	/**
	 * Constructor for the InternetMessageFactory class
	 * 
	 * @param	props		The mail session settings
	 */
	
	public InternetMessageFactory(Properties props)
	{
		// The Properties object is kept by reference, so later changes to it affect every session
		// created afterwards.
		props_ = props;
	}

	/**
	 * The purpose of this method is to provide access to a new internet message
	 * 
	 * @return				A new internet message object
	 */
	public InternetMessage newInternetMessage()
	{
		// Each message gets its own session, built with no authenticator.
		return new InternetMessage(
				new MimeMessage(Session.getInstance(props_, null)));
	}

	/**
	 * The mail session properties
	 */
	
	private Properties props_;
}
