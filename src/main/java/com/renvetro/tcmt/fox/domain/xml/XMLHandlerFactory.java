/*
 * Maps domain classes and element names to the writers that serialise them as XML. A static
 * initializer fills one shared map, keyed by either a Class or a String, before any lookup runs.
 * Class lookup tries the runtime class and its superclasses, then the interfaces the class
 * declares, and falls back to a default writer, so it never returns null. Name lookup is a plain
 * map get and returns null for unknown names. Handlers call back into this factory to find writers
 * for nested values, so this one map drives the whole output tree.
 */
package com.renvetro.tcmt.fox.domain.xml;

import com.renvetro.tcmt.fox.util.xml.XMLActionResponseHandler;
import com.renvetro.tcmt.fox.util.xml.XMLBodyHandler;
import com.renvetro.tcmt.fox.util.xml.XMLCaptureIntoResponseHandler;
import com.renvetro.tcmt.fox.util.xml.XMLCaptureRequestHandler;
import com.renvetro.tcmt.fox.util.xml.XMLCaptureResponseHandler;
import com.renvetro.tcmt.fox.util.xml.XMLDateHandler;
import com.renvetro.tcmt.fox.util.xml.XMLDefaultHandler;
import com.renvetro.tcmt.fox.util.xml.XMLEnvelopeHandler;
import com.renvetro.tcmt.fox.util.xml.XMLEventHandler;
import com.renvetro.tcmt.fox.util.xml.XMLEventTypeHandler;
import com.renvetro.tcmt.fox.util.xml.XMLFaultHandler;
import com.renvetro.tcmt.fox.util.xml.XMLFixResponseHandler;
import com.renvetro.tcmt.fox.util.xml.XMLHandler;
import com.renvetro.tcmt.fox.util.xml.XMLHeaderHandler;
import com.renvetro.tcmt.fox.util.xml.XMLLiquidateResponseHandler;
import com.renvetro.tcmt.fox.util.xml.XMLOutputHandler;
import com.renvetro.tcmt.fox.util.xml.XMLPartialExerciseResponseHandler;
import com.renvetro.tcmt.fox.util.xml.XMLPartitionResponseHandler;
import com.renvetro.tcmt.fox.util.xml.XMLPriceResponseHandler;
import com.renvetro.tcmt.fox.util.xml.XMLTimeStampHandler;
import com.renvetro.tcmt.fox.util.xml.XMLTimeStampZoneHandler;

import java.util.HashMap;
import java.util.Map;

public class XMLHandlerFactory {

	/**
	 * Cached Class of java.lang.Object, set on the first getOutputHandler(String, Object) call and
	 * then reused; it is the class looked up when the object passed in is null.
	 */
	static Class objectClass;
	
	/**
	 * Returned when neither the class chain nor the interfaces have a registered writer; the
	 * interface search also treats it as "not found yet" and keeps looking.
	 */
	static final XMLOutputHandler defaultHandler_ = new XMLDefaultHandler();
	/**
	 * Raw map holding Class keys for type-driven lookup and String keys for element-name lookup
	 * side by side; both kinds are put only in the static block below.
	 */
	static Map handlers_ = new HashMap();
	
	static {
		// Handlers keyed by class are found via class hierarchy; handlers keyed by name via getOutputHandler(String)
		try {
			// All puts share one try block, so a ClassNotFoundException from any Class.forName
			// skips every registration after it, including the name entries further down.
			handlers_.put(Class.forName("com.renvetro.tcmt.fox.util.AttributeMap"), new XMLAttributeMapHandler());
			handlers_.put(Class.forName("com.renvetro.tcmt.fox.domain.trade.CurrencyAmount"), new XMLCurrencyAmountHandler());
			handlers_.put(Class.forName("com.renvetro.tcmt.fox.domain.trade.Product"), new XMLProductHandler());
			handlers_.put(Class.forName("com.renvetro.tcmt.fox.domain.staticdata.PartyKey"), new XMLPartyKeyHandler());
			handlers_.put(Class.forName("com.renvetro.tcmt.fox.domain.trade.Premium"), new XMLPremiumHandler());
			handlers_.put(Class.forName("com.renvetro.tcmt.fox.domain.trade.TradeStatus"), new XMLTradeStatusHandler());
			handlers_.put(Class.forName("com.renvetro.tcmt.fox.util.xml.XMLEventTypeHandler"), new XMLEventTypeHandler());
			handlers_.put(Class.forName("com.renvetro.tcmt.fox.util.xml.XMLOptionHandler"), new XMLEventTypeHandler());
			handlers_.put(Class.forName("com.renvetro.tcmt.fox.domain.trade.TradeContext"), new XMLTradeContextHandler());
			handlers_.put(Class.forName("com.renvetro.tcmt.fox.domain.trade.Schedule"), new XMLScheduleHandler());
			handlers_.put(Class.forName("com.renvetro.tcmt.fox.domain.trade.Barrier"), new XMLBarrierHandler());
			handlers_.put(Class.forName("com.renvetro.tcmt.fox.domain.trade.FixingEntry"), new XMLBasicFixingHandler());
			handlers_.put(Class.forName("com.renvetro.tcmt.fox.domain.trade.BarrierFixingEntry"), new XMLBarrierFixingHandler());
			handlers_.put(Class.forName("com.renvetro.tcmt.fox.domain.trade.DoubleBarrierFixingEntry"), new XMLDoubleBarrierFixingHandler());
			handlers_.put(Class.forName("com.renvetro.tcmt.fox.domain.trade.WeightedFixingEntry"), new XMLWeightedFixingHandler());
			handlers_.put(Class.forName("com.renvetro.tcmt.fox.domain.trade.DealtValues"), new XMLDealtValueHandler());
			handlers_.put(Class.forName("com.renvetro.tcmt.fox.domain.trade.MultiKnockDayCount"), new XMLMultiKnockDayCountHandler());
			handlers_.put(Class.forName("com.renvetro.tcmt.fox.domain.trade.Strike"), new XMLStrikeHandler());
			handlers_.put(Class.forName("java.util.Date"), new XMLDateHandler());
			// From here most keys are element names, reachable only through
			// getOutputHandler(String); class lookup never matches a String key.
			handlers_.put("Envelope", new XMLEnvelopeHandler());
			handlers_.put("Header", new XMLHeaderHandler());
			handlers_.put("Body", new XMLBodyHandler());
			handlers_.put("Fault", new XMLFaultHandler());
			handlers_.put("capture", new XMLCaptureResponseHandler());
			handlers_.put("price", new XMLPriceResponseHandler());
			handlers_.put("Valuation", new XMLValuationHandler());
			handlers_.put("PremiumValue", new XMLPremiumValueHandler());
			handlers_.put("ValuationRates", new XMLValuationRatesHandler());
			handlers_.put("Sensitivity", new XMLSensitivityHandler());
			handlers_.put("Event", new XMLEventHandler());
			handlers_.put("XML", new XMLHandler());
			
			handlers_.put("CaptureRequest", new XMLCaptureRequestHandler());
			handlers_.put("AmendRequest", new XMLEventHandler());
			handlers_.put("Product", new XMLProductHandler());
			handlers_.put("Trade", new XMLAttributeMapHandler());
			handlers_.put("TimeStamp", new XMLTimeStampHandler());
			handlers_.put("SalesStatistics", new XMLSalesStatisticsHandler());		
			handlers_.put("initiateResponse", new XMLInitiateResponseHandler());
			handlers_.put("abortResponse", new XMLAbortResponseHandler());	
			handlers_.put("RFQ", new XMLRFQHandler());
			handlers_.put("Instrument", new XMLInstrumentHandler());
			handlers_.put("ActionTime", new XMLTimeStampZoneHandler());
			handlers_.put("TermStructure", new XMLTermStructureHandler());
			handlers_.put("capturePremiumDeposit", new XMLCaptureResponseHandler());
			handlers_.put("amend", new XMLActionResponseHandler());
			handlers_.put("exercise", new XMLActionResponseHandler());
			handlers_.put("knockIn", new XMLActionResponseHandler());
			handlers_.put("knockOut", new XMLActionResponseHandler());
			handlers_.put("cancel", new XMLActionResponseHandler());
			handlers_.put("expire", new XMLActionResponseHandler());
			handlers_.put("partialExercise", new XMLPartialExerciseResponseHandler());
			handlers_.put("captureInto", new XMLCaptureIntoResponseHandler());
			handlers_.put("accept", new XMLActionResponseHandler());
			handlers_.put("reject", new XMLActionResponseHandler());
			handlers_.put("authorise", new XMLActionResponseHandler());
			// A Class key placed among the name entries; its position in the block does not
			// matter, and class lookup still finds it.
			handlers_.put(Class.forName("com.renvetro.tcmt.fox.domain.trade.TradeTypeStatus"), new XMLTradeTypeStatusHandler());
			handlers_.put("partition", new XMLPartitionResponseHandler());
			handlers_.put("acceptPremiumDeposits", new XMLActionResponseHandler());
			handlers_.put("rejectPremiumDeposit", new XMLActionResponseHandler());
			handlers_.put("authorisePremiumDeposits", new XMLActionResponseHandler());
			handlers_.put("cancelPremiumDeposit", new XMLActionResponseHandler());
			handlers_.put("acceptPremiumDeposit", new XMLActionResponseHandler());
			handlers_.put("authorisePremiumDeposit", new XMLActionResponseHandler());
			handlers_.put("captureBlock", new XMLCaptureResponseHandler());
			handlers_.put("fix", new XMLFixResponseHandler());
			handlers_.put("liquidate",new XMLLiquidateResponseHandler());
		} catch (ClassNotFoundException e) {
			// The failure is only printed, so class initialisation still completes, with the map
			// holding just the entries put before the failing line.
			e.printStackTrace();
		} 
	}
	
	/**
	 * Private constructor: every lookup goes through the static methods.
	 */
	private XMLHandlerFactory() {
	}
	
	public static final XMLOutputHandler getOutputHandler(String name, Object o) {
		// Caches Object's Class lazily. A null object therefore resolves through Object, which has
		// no entry, no superclass and no interfaces, so the default handler comes back; a
		// java.util.Date argument instead matches its own entry directly.
		Class clazz = objectClass == null ? (objectClass = classForName("java.lang.Object")) : objectClass;
		if (o != null) {
			clazz = o.getClass();
		}
		return getOutputHandler(name, clazz);
	}
	
	/**
	 * The name argument plays no part in choosing a handler and is only passed down the interface
	 * search. Superclasses are searched first, then the interfaces declared directly on clazz;
	 * interfaces declared on its superclasses are not searched.
	 */
	public static final XMLOutputHandler getOutputHandler(String name, Class clazz) {
		XMLOutputHandler h = getOutputHandler(clazz);
		if (h == null) {
			Class[] interfaces = clazz.getInterfaces();
			// The loop body is empty and the update clause does the work: h starts null, then each
			// interface is asked in turn. The recursive call returns defaultHandler_ rather than
			// null when nothing matches, so the loop goes on until a real handler is found or the
			// interfaces run out; superinterfaces are reached through that recursion.
			for (int i = 0; (h == null || h == defaultHandler_) && interfaces != null && i < interfaces.length; h = getOutputHandler(name, interfaces[i]), i++);
		}
		// Only reached when clazz declares no interfaces; if it declares any, the loop leaves
		// defaultHandler_ at worst.
		if (h == null) {
			h = defaultHandler_;			
		}
		return h;
	}
	
	/**
	 * Exact-key lookup, then recursion up getSuperclass() until a match is found or the walk
	 * passes Object, where getSuperclass() gives null and null is returned. For an interface
	 * getSuperclass() is null, so only the interface's own key is checked.
	 */
	private static final XMLOutputHandler getOutputHandler(Class clazz) {
		XMLOutputHandler h = (XMLOutputHandler) handlers_.get(clazz);
		if (h == null) {
			clazz = clazz.getSuperclass();
			if (clazz != null) {
				h = getOutputHandler(clazz);
			}
		}
		return h;
	}

	/*
	 * Returns the handler registered under the given name, or null if there is none.
	 */
	public static final XMLOutputHandler getOutputHandler(String name) {
		return (XMLOutputHandler) handlers_.get(name);
	}

	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// Turns the checked exception into an Error, so the lazy Class caches can be filled
			// inside expressions without try blocks.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
