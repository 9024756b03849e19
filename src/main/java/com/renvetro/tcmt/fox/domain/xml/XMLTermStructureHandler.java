/*
 * Writes a rates feed: a FOXRatesFeed root holding one element per TermStructure, each named by
 * the tag. The argument is a map in which the tag itself keys a TermStructure array and "SCENARIO"
 * keys a String that is repeated in every structure. Each structure writes its key fields, a
 * horizon date, a timestamp, its tenor/date/quote points and its properties; the points and the
 * properties appear only when present. Dates and timestamps go to handlers from XMLHandlerFactory,
 * and quotes are formatted with QuoteFormat and split into bid and offer here.
 */
package com.renvetro.tcmt.fox.domain.xml;

import com.renvetro.tcmt.fox.domain.rates.Quote;
import com.renvetro.tcmt.fox.domain.rates.QuoteFormat;
import com.renvetro.tcmt.fox.domain.rates.Tenor;
import com.renvetro.tcmt.fox.domain.rates.TenorDate;
import com.renvetro.tcmt.fox.domain.rates.Tenors;
import com.renvetro.tcmt.fox.domain.rates.TermStructure;
import com.renvetro.tcmt.fox.util.DateUtil;
import com.renvetro.tcmt.fox.util.xml.XMLDefaultHandler;
import com.renvetro.tcmt.fox.util.xml.XMLException;
import com.renvetro.tcmt.fox.util.xml.XMLOutputHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class XMLTermStructureHandler extends XMLDefaultHandler {


	/**
	 * @see XMLOutputHandler#toXML
	 */
	public void toXML(OutputStream os, String tag, Object obj) throws XMLException, IOException {
		// Julian horizon dates are converted to Date in GMT, and one QuoteFormat is reused for
		// every quote written in this call.
		DateUtil dateUtil = new DateUtil(DateUtil.GMT);
		QuoteFormat quoteFmt = new QuoteFormat();

		HashMap map = (HashMap)obj;
		// The tag is both the map key and the element name for each structure; an empty array
		// yields only the opened and closed root.
		TermStructure[] tsArray = (TermStructure[])map.get(tag);
		
		// write the feed root element
		openXMLTag(os);
		write(os, "FOXRatesFeed");
		closeXMLTag(os);
		newline(os);

		int cnt = tsArray.length;
	
		for(int i=0;i<cnt;++i) {
			TermStructure ts = tsArray[i];
			
			openXMLTag(os);
			write(os, tag);
			closeXMLTag(os);
			newline(os);
	
			openXMLTag(os);
			write(os, "CurrencyPair");
			closeXMLTag(os);
			write(os, ts.getKey().getName());
			endXMLTag(os, "CurrencyPair");
			newline(os);
			
			
			openXMLTag(os);
			write(os, "RateType");
			closeXMLTag(os);
			write(os, ts.getKey().getRateType().toString());
			endXMLTag(os, "RateType");
			newline(os);
			
			// VolDelta is optional and appears only when the key has one.
			if(ts.getKey().getVolDelta() != null) {
				openXMLTag(os);
				write(os, "VolDelta");
				closeXMLTag(os);
				write(os, ts.getKey().getVolDelta().toString());
				endXMLTag(os, "VolDelta");
				newline(os);
			}

			openXMLTag(os);
			write(os, "Scenario");
			closeXMLTag(os);
			// The same scenario string from the map goes into every structure.
			write(os, (String) map.get("SCENARIO"));
			endXMLTag(os, "Scenario");
			newline(os);

			// The Date class is cached after its first load, and this handler is reused below for
			// each TenorDate.
			XMLOutputHandler dateHandler = XMLHandlerFactory.getOutputHandler("*", dateClass == null ? (dateClass = loadClass("java.util.Date")) : dateClass);
			dateHandler.toXML(os, "HorizonDate", dateUtil.fromJulian(ts.getJulianHorizonDate()));
			newline(os);

			XMLOutputHandler timeStampHandler = XMLHandlerFactory.getOutputHandler("TimeStamp");
			timeStampHandler.toXML(os, "TimeStamp", ts.getTimeStamp());
			newline(os);
			
			// iterate over termstructure elements and dump to the stream
			if(ts.size() > 0) {
				// enclose tenor/datequotes inside a tenordatequotes element
				openXMLTag(os);
				write(os, "TenorDateQuotes");
				closeXMLTag(os);
				newline(os);
				
				Iterator tnrDtQtIter = ts.iterator();
				
				while(tnrDtQtIter.hasNext()) {
					openXMLTag(os);
					write(os, "TenorDateQuote");
					closeXMLTag(os);
					newline(os);
					
					
					TermStructure.TenorDateQuote tq = (TermStructure.TenorDateQuote) tnrDtQtIter.next();
					
					Tenor tnr = tq.getTenor();
					TenorDate td = tq.getTenorDate();
					Quote q = tq.getQuote();
					String qs = quoteFmt.formatQuote(q);

					// emit tenor type/code
					openXMLTag(os);
					write(os, "Tenor");
					closeXMLTag(os);
					newline(os);
					// unit
					if (!Tenors.SPOT.equals(tnr)) {
						openXMLTag(os);
						write(os, "TenorUnit");
						closeXMLTag(os);
						write(os, "" + tnr.getUnits());
						endXMLTag(os, "TenorUnit");
						newline(os);
					}

					// code
					openXMLTag(os);
					write(os, "TenorCode");
					closeXMLTag(os);
					write(os, "" + tnr.getCode().toString());
					endXMLTag(os, "TenorCode");
					newline(os);
					
					
					endXMLTag(os, "Tenor");
					newline(os);
							
					
					// tenor dates
					dateHandler.toXML(os, "TenorDate", td.getDate());
					newline(os);
					
					// quote
					openXMLTag(os);
					write(os, "Quote");
					closeXMLTag(os);
					newline(os);
					
					// A one-way quote keeps its whole formatted string as the OneWay text.
					if(q.isOneWay()) {
						openXMLTag(os);
						write(os, "OneWay");
						closeXMLTag(os);
						write(os, qs);
						endXMLTag(os, "OneWay");						
						
					} else {
						// A two-way quote's formatted text is split at its first slash, so
						// "1.10/1.12" gives Bid 1.10 and Offer 1.12.
						int slashIdx = qs.indexOf("/");

						openXMLTag(os);
						write(os, "Bid");
						closeXMLTag(os);
						write(os, qs.substring(0, slashIdx));
						endXMLTag(os, "Bid");
						newline(os);

						openXMLTag(os);
						write(os, "Offer");
						closeXMLTag(os);
						write(os, qs.substring(slashIdx + 1));
						endXMLTag(os, "Offer");
					}
					
					// This newline ends both branches, which is why neither branch writes one
					// after its last element.
					newline(os);
					endXMLTag(os, "Quote");
					newline(os);
					
					
					endXMLTag(os, "TenorDateQuote");
					newline(os);

				}
				
				endXMLTag(os, "TenorDateQuotes");
				newline(os);
			}

			// properties(dump only if there any)
			if(ts.getProperties().size() > 0) {
				openXMLTag(os);
				write(os, "Properties");
				closeXMLTag(os);
				newline(os);
				
				Iterator propIter = ts.getProperties().entrySet().iterator();
				while(propIter.hasNext()) {
					openXMLTag(os);
					write(os, "Property");
					closeXMLTag(os);
					newline(os);

					Map.Entry ent = (Map.Entry)propIter.next();
					
					openXMLTag(os);
					write(os, "Name");
					closeXMLTag(os);
					write(os, (String)ent.getKey());
					endXMLTag(os, "Name");
					newline(os);
					
					openXMLTag(os);
					write(os, "Value");
					closeXMLTag(os);
					write(os, (String)ent.getValue());
					endXMLTag(os, "Value");
					newline(os);
					
					endXMLTag(os, "Property");
					newline(os);
					
				}
				
				endXMLTag(os, "Properties");	
				newline(os);
			}
			
			endXMLTag(os, tag);
			newline(os);

		}
			
		endXMLTag(os, "FOXRatesFeed");
	}

	// special handling for java objects with the same base type
	static Class dateClass;

	/**
	 * Loads the named class, or rethrows the failure as NoClassDefFoundError.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	
}
