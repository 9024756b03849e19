/*
 * Writes a SalesStatistics value as an element named by the alias, holding quote speed, initiator,
 * competitors, price and comment children. Each child goes through the generic handler that the
 * factory returns for "*" with the Object class, which is cached in a static field on first use. A
 * null value yields the element with only a newline inside: the cast of null succeeds, and the
 * children are skipped.
 */
package com.renvetro.tcmt.fox.domain.xml;

import com.renvetro.tcmt.fox.domain.trade.SalesStatistics;
import com.renvetro.tcmt.fox.util.xml.XMLDefaultHandler;
import com.renvetro.tcmt.fox.util.xml.XMLException;
import com.renvetro.tcmt.fox.util.xml.XMLOutputHandler;

import java.io.IOException;
import java.io.OutputStream;

public class XMLSalesStatisticsHandler extends XMLDefaultHandler {

	public void toXML(OutputStream os, String alias, Object o) throws XMLException, IOException {
		SalesStatistics statistics = (SalesStatistics) o;
		openXMLTag(os);
		write(os, alias);
		closeXMLTag(os);
		newline(os);
		if (o != null) {
			XMLOutputHandler stringHandler = XMLHandlerFactory.getOutputHandler("*", objectClass == null ? (objectClass = loadClass("java.lang.Object")) : objectClass);
			stringHandler.toXML(os, "StatisticsQuoteSpeed", statistics.getStatisticQuoteSpeed());
			newline(os);
			stringHandler.toXML(os, "StatisticsInitiator", statistics.getStatisticInitiator());
			newline(os);
			stringHandler.toXML(os, "StatisticCompetitors", statistics.getStatisticCompetitors());
			newline(os);
			stringHandler.toXML(os, "StatisticPrice", statistics.getStatisticPrice());
			newline(os);
			// The comment text is written under the tag Comments, without the Statistic prefix the
			// other children use.
			stringHandler.toXML(os, "Comments", statistics.getStatisticComment());
			newline(os);
		}
		endXMLTag(os, alias);
	}

	// special handling for java objects with the same base type
	static Class objectClass;

	/**
	 * Loads the class by name and turns a missing class into NoClassDefFoundError.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
