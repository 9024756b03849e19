/*
 * Writes a TradeStatus as an element named by the alias, covering its live, accept and authorised
 * stages. Each stage has a status and a user, written by the generic Object handler, and a time,
 * written by the TimeStamp handler; the authorised stage also has comments. Both handlers are
 * looked up once per call, and the Object class is loaded on first use and cached.
 */
package com.renvetro.tcmt.fox.domain.xml;

import com.renvetro.tcmt.fox.domain.trade.TradeStatus;
import com.renvetro.tcmt.fox.util.xml.XMLDefaultHandler;
import com.renvetro.tcmt.fox.util.xml.XMLException;
import com.renvetro.tcmt.fox.util.xml.XMLOutputHandler;

import java.io.IOException;
import java.io.OutputStream;

public class XMLTradeStatusHandler extends XMLDefaultHandler {

	public void toXML(OutputStream os, String alias, Object o) throws XMLException, IOException {
		TradeStatus status = (TradeStatus) o;
		openXMLTag(os);
		write(os, alias);
		closeXMLTag(os);
		newline(os);
		if (o != null) {

			XMLOutputHandler stringHandler = XMLHandlerFactory.getOutputHandler("*", objectClass == null ? (objectClass = loadClass("java.lang.Object")) : objectClass);
			XMLOutputHandler timeStampHandler = XMLHandlerFactory.getOutputHandler("TimeStamp");
			
			stringHandler.toXML(os, "LiveStatusType", status.getLiveStatus());
			newline(os);
			stringHandler.toXML(os, "TradeActionType", status.getActionType());
			newline(os);
			stringHandler.toXML(os, "ActionUser", status.getActionUser());
			newline(os);
			// ActionTime, AcceptTime and AuthorisedTime all go through the TimeStamp handler
			// rather than the generic one.
			timeStampHandler.toXML(os, "ActionTime", status.getActionTime());
			newline(os);
			stringHandler.toXML(os, "AcceptStatusType", status.getAcceptStatus());
			newline(os);
			stringHandler.toXML(os, "AcceptUser", status.getAcceptUser());
			newline(os);
			timeStampHandler.toXML(os, "AcceptTime", status.getAcceptTime());
			newline(os);
			stringHandler.toXML(os, "AuthorisedStatusType", status.getAuthorisedStatus());
			newline(os);
			stringHandler.toXML(os, "AuthorisedUser", status.getAuthorisedUser());
			newline(os);
			timeStampHandler.toXML(os, "AuthorisedTime", status.getAuthorisedTime());
			newline(os);
			stringHandler.toXML(os, "AuthorisedComments", status.getAuthorisedComments());
		}
		// Written in both cases: after AuthorisedComments, or as the only content when the status
		// is null.
		newline(os);
		endXMLTag(os, alias);
	}

	// special handling for java objects with the same base type
	static Class objectClass;

	/**
	 * A failed class lookup surfaces as NoClassDefFoundError.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
