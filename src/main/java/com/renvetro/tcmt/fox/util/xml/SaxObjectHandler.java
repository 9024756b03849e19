package com.renvetro.tcmt.fox.util.xml;

import org.xml.sax.helpers.DefaultHandler;

/**
 * This interface works to add standard methods to SaxAbstractHandler.
 * 
 */
public interface SaxObjectHandler {
	/**
	 * Sets the name of the tag be handled
	 * 
	 * @param rootTag
	 *            The root tag to be used to the handler. It's suppose to be the
	 *            end tag handled.
	 */
	public void setRootTag(String rootTag);

	/**
	 * Returns the name of the tag being handled
	 * 
	 * @return String
	 */
	public String getRootTag();

	/**
	 * Returns a Object being parsed.
	 * 
	 * @return Object
	 */
	public Object retrieve();

	/**
	 * Returns the DefaultHandler to be utilized during the SAX parsing.
	 * 
	 * @return DefaultHandler
	 */
	public DefaultHandler getSaxHandler();
}
