/*
 * Maps root tag names to SAX handlers so a caller can fetch the handler for an element. Only the
 * no-argument constructor registers one, for the FOXAdminService tag, and an unknown tag returns
 * null.
 */
package com.renvetro.tcmt.fox.domain.xml;

import com.renvetro.tcmt.fox.util.xml.SaxObjectHandler;

import java.util.HashMap;
import java.util.Map;

public class RateSaxHandlerFactory
{

	Map handlers_ = new HashMap();

	public RateSaxHandlerFactory(String root_tag)
	{

	}

	public RateSaxHandlerFactory() {
		
		addHandler(new SaxFOXAdminServiceHandler("FOXAdminService"));
	}

	public SaxObjectHandler getSaxHandler(String tag) 
	{
		return (SaxObjectHandler)handlers_.get(tag);
	}
	
	private void addHandler(SaxObjectHandler handler)
	{
		handlers_.put(handler.getRootTag(), handler);
	}
}
