/*
 * Writes a TradeTypeStatus as an element named by the alias with TradeType and TypeStatus
 * children, plus BlockTradeId when it is set, all through the generic Object handler from the
 * factory.
 */
package com.renvetro.tcmt.fox.domain.xml;

import com.renvetro.tcmt.fox.domain.trade.TradeTypeStatus;
import com.renvetro.tcmt.fox.util.xml.XMLDefaultHandler;
import com.renvetro.tcmt.fox.util.xml.XMLException;
import com.renvetro.tcmt.fox.util.xml.XMLOutputHandler;

import java.io.IOException;
import java.io.OutputStream;

public class XMLTradeTypeStatusHandler extends XMLDefaultHandler {

	public void toXML(OutputStream os, String alias, Object o) throws XMLException, IOException {
		TradeTypeStatus status = (TradeTypeStatus) o;
		openXMLTag(os);
		write(os, alias);
		closeXMLTag(os);
		newline(os);
		if (o != null) {
			XMLOutputHandler stringHandler = XMLHandlerFactory.getOutputHandler("*", objectClass == null ? (objectClass = loadClass("java.lang.Object")) : objectClass);
			stringHandler.toXML(os, "TradeType", status.getTradeType());
			newline(os);
			stringHandler.toXML(os, "TypeStatus", status.getTypeStatus());
			// A block trade id of 0 is omitted, so id 0 gives two children and id 42 gives three.
			// The newline is written before the id, so the closing newline is never doubled.
			if (status.getBlockTradeId() != 0) {
				newline(os);
				stringHandler.toXML(os, "BlockTradeId", new Integer(status.getBlockTradeId()));
			}
		}
		// This newline is also the element's only content when the status is null.
		newline(os);
		endXMLTag(os, alias);
	}

	// special handling for java objects with the same base type
	static Class objectClass;

	/**
	 * Loads the class by name and rethrows a missing class as NoClassDefFoundError.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
