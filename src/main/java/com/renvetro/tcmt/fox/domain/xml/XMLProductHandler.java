/*
 * Writes a Product as an element named by the caller: its numeric id, then its sales statistics,
 * then one TradingStrategy element per strategy with that strategy's trades nested inside. Sales
 * statistics use the writer registered under the name "SalesStatistics"; trades use the writer
 * found by class lookup on AttributeMap. The Class field caches that lookup key after first use.
 */
package com.renvetro.tcmt.fox.domain.xml;

import com.renvetro.tcmt.fox.domain.trade.Product;
import com.renvetro.tcmt.fox.domain.trade.SalesStatistics;
import com.renvetro.tcmt.fox.domain.trade.Trade;
import com.renvetro.tcmt.fox.domain.trade.TradingStrategy;
import com.renvetro.tcmt.fox.util.xml.XMLDefaultHandler;
import com.renvetro.tcmt.fox.util.xml.XMLException;
import com.renvetro.tcmt.fox.util.xml.XMLOutputHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;

public class XMLProductHandler extends XMLDefaultHandler
{
	static Class attributeMapClass;

	public XMLProductHandler()
	{}

	public void toXML(OutputStream os, String name, Object object) throws XMLException, IOException
	{
		Product product = (Product) object;

		openXMLTag(os);
		write(os, name);
		closeXMLTag(os);
		newline(os);

		//------------------------------------------------------------------------
		// Product Id
		//------------------------------------------------------------------------
		openXMLTag(os);
		write(os, "ProductId");
		closeXMLTag(os);
		// The id is written as plain decimal text.
		write(os, new Integer(product.getId()).toString());
		endXMLTag(os, "ProductId");
		newline(os);
		//------------------------------------------------------------------------
		// SalesStatistics
		//------------------------------------------------------------------------
		SalesStatistics statistics = product.getSalesStatistics();
		// Name lookup returns null for an unregistered name, which would make the next call fail;
		// the factory registers this name.
		XMLOutputHandler statisticsHandler = XMLHandlerFactory.getOutputHandler("SalesStatistics");
		statisticsHandler.toXML(os, "SalesStatistics", statistics);

		//------------------------------------------------------------------------
		// Strategies and trades
		//------------------------------------------------------------------------

		// Trades are written with the handler registered for AttributeMap.
		XMLOutputHandler handler = XMLHandlerFactory.getOutputHandler("Trade", attributeMapClass == null ? attributeMapClass = classForName("com.renvetro.tcmt.fox.util.AttributeMap") : attributeMapClass);

		Iterator itTradingStratDets = product.getTradingStrategies();
		while (itTradingStratDets.hasNext())
		{
			TradingStrategy tradingStrategy = (TradingStrategy) itTradingStratDets.next();
			String strategyType = tradingStrategy.getStrategyType();
			// Each strategy starts on a new line; a product with no strategies writes only the id
			// and statistics.
			newline(os);
			openXMLTag(os);
			write(os, "TradingStrategy");
			write(os, " StrategyType=\"");
			// The strategy type becomes the StrategyType attribute value as returned.
			write(os, strategyType);
			write(os, "\"");
			closeXMLTag(os);

			Iterator itTradeDets = tradingStrategy.getTrades();
			while (itTradeDets.hasNext())
			{
				// Each trade is preceded by a newline, and a further newline closes the strategy
				// so its closing tag sits on its own line.
				newline(os);
				Trade trade = (Trade) itTradeDets.next();
				handler.toXML(os, "Trade", trade);
			}
			newline(os);
			endXMLTag(os, "TradingStrategy");
		}
		newline(os);
		endXMLTag(os, name);
	}

	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
