package com.renvetro.tcmt.fox.util.xml;

import org.xml.sax.helpers.DefaultHandler;

/**
 * Base Sax Parser Handler that knows its root tag and can retrieve the parsed object.
 */
abstract public class SaxAbstractHandler extends DefaultHandler implements SaxObjectHandler 
{
	/** The root tag of this sub tag. */
	private String root_ = null;

	/**
	 * Constructor for SaxAbstractHandler.
	 */
	public SaxAbstractHandler() 
	{
		super();
	}
 
 
	/**
	 * Constructor for SaxAbstractHandler.
	 */
	public SaxAbstractHandler(String root_tag) 
	{
		// Subclasses compare tags against this root case-insensitively on every event.
		root_ = root_tag;
	}

	/**
	 * Sets the root tag.
	 */
	final public void setRootTag(String rootTag) 
	{
		// Handlers read the root tag during parsing, so change it only between parses.
		root_ = rootTag;
	}
 
	/**
	 * Get the root tag.
	 */
	final public String getRootTag() 
	{
		return root_;
	}
 
	/**
	 * Method getSaxHandler.
	 */
	public DefaultHandler getSaxHandler() 
	{
		// Returns this handler itself, so it can be given straight to a SAX parser.
		return this;
	}
 
	/**
	 * Method retrieve.
	 */
	abstract public Object retrieve();
}
