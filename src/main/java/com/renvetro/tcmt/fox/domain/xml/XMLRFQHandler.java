/*
 * Writes a request for quote as an XML element tree: the RFQ id, its details (current state and
 * quote duration), then its trader instruments. The argument is a map whose "Request" entry is an
 * array holding the RFQ at index 0. The alias argument is not used, and the root element is always
 * named RFQ. Plain values go through the inherited toXML. Timestamps, counterparties, dates,
 * valuations and instruments go to handlers that XMLHandlerFactory returns by name.
 */
package com.renvetro.tcmt.fox.domain.xml;

import com.renvetro.tcmt.fox.domain.rfq.RFQ;
import com.renvetro.tcmt.fox.domain.rfq.RFQDetails;
import com.renvetro.tcmt.fox.domain.rfq.RFQInstrument;
import com.renvetro.tcmt.fox.domain.rfq.RFQState;
import com.renvetro.tcmt.fox.domain.rfq.RFQStateType;
import com.renvetro.tcmt.fox.util.xml.XMLDefaultHandler;
import com.renvetro.tcmt.fox.util.xml.XMLException;
import com.renvetro.tcmt.fox.util.xml.XMLOutputHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class XMLRFQHandler extends XMLDefaultHandler {

	
	public XMLRFQHandler() {
		super();
	}

	public void toXML(OutputStream os, String alias, Object o)
		throws XMLException, IOException {

		// Only element 0 of the "Request" array is read, so the map must hold that key with the
		// RFQ first or the cast or index lookup throws.
		HashMap rfqMap = (HashMap) o;
		Object[] objs = (Object[]) rfqMap.get("Request");
		RFQ rfq = (RFQ) objs[0];

		Map map = new HashMap();

		map = (Map) o;
	
		// RFQ head
		openXMLTag(os);
		// Each start tag is built in three calls (opening marker, name, closing marker), and every
		// element opened here is later closed with endXMLTag in reverse order of opening.
		write(os, "RFQ");
		closeXMLTag(os);
		newline(os);
		// The int id is boxed so the inherited object writer can emit it as the RFQId element.
		super.toXML(os, "RFQId", new Integer(rfq.getId()));
		newline(os);

		// emit <RFQDetails>
		openXMLTag(os);
		write(os, "RFQDetails");
		closeXMLTag(os);
		newline(os);

		openXMLTag(os);
		write(os, "RFQState");
		closeXMLTag(os);
		newline(os);

		RFQDetails details = rfq.getDetails();
		RFQState state = details.getCurrentState();
		// Kept for the instrument branch below, which compares it against REJECTED and TIMEDOUT.
		RFQStateType rfqStateType = state.getRFQStateType();


		super.toXML(os, "RFQStateType", state.getRFQStateType().toString());
		newline(os);


		// ActionTime goes through its own handler, looked up by name, rather than the inherited
		// writer.
		XMLOutputHandler timeStampZoneHandler =
			XMLHandlerFactory.getOutputHandler("ActionTime");
			
		timeStampZoneHandler.toXML(os, "ActionTime", state.getActionTime());
			
		
		newline(os);

		super.toXML(os, "Notes", state.getNotes());
		newline(os);

		super.toXML(os, "User", state.getActionUser());
		newline(os);

		
		
		// </RFQState>
		endXMLTag(os, "RFQState");
		newline(os);

		// emit QuoteDuration
		super.toXML(os, "QuoteDuration", new Integer(details.getQuoteDuration()));
		newline(os);

		
		
		// </RFQDetails>
		endXMLTag(os, "RFQDetails");
		newline(os);


		// emit <TraderInstruments>
		openXMLTag(os);
		write(os, "TraderInstruments");
		closeXMLTag(os);
		newline(os);

			// rejected and timed out requests carry no instruments
			if ( !rfqStateType.equals(RFQStateType.REJECTED) && !rfqStateType.equals(RFQStateType.TIMEDOUT)) {
			Iterator itrInstruments = rfq.getTraderInstruments();
	
			while (itrInstruments.hasNext()) {
	
			//open tag
			openXMLTag(os);
			write(os, "RFQInstrument");
			closeXMLTag(os);
			newline(os);

			RFQInstrument traderInstrument = (RFQInstrument) itrInstruments.next();
			// The PartyKey class is loaded on first use and cached in the static field, then
			// passed with the name to the factory lookup; a missing class surfaces as
			// NoClassDefFoundError from loadClass.
			XMLOutputHandler partyKeyHandler = XMLHandlerFactory.getOutputHandler("Counterparty", partyKeyClass == null ? (partyKeyClass = loadClass("com.renvetro.tcmt.fox.domain.staticdata.PartyKey")) : partyKeyClass);
			partyKeyHandler.toXML(os, "Counterparty", traderInstrument.getCounterparty());
			newline(os);
	
			// One date handler serves both TodayDate and SpotDate of the current instrument.
			XMLOutputHandler dateHandler = XMLHandlerFactory.getOutputHandler("Date", dateClass == null ? (dateClass = loadClass("java.util.Date")) : dateClass);
			dateHandler.toXML(os, "TodayDate", traderInstrument.getTodayDate());
			newline(os);
	
	
			dateHandler.toXML(os, "SpotDate", traderInstrument.getSpotDate());
			newline(os);
		 
			XMLOutputHandler valuationHandler = XMLHandlerFactory.getOutputHandler("Valuation");
			valuationHandler.toXML(os, "Valuation", traderInstrument. getValuation());
			newline(os);
	
			XMLOutputHandler instrumentHandler = XMLHandlerFactory.getOutputHandler("Instrument");
			instrumentHandler.toXML(os, "Instrument", traderInstrument.getInstrument());
		 
			newline(os);
		
			// Each RFQInstrument is closed inside the loop, so three instruments give three
			// sibling elements; with none, or for a rejected or timed-out request,
			// TraderInstruments is written empty.
			endXMLTag(os, "RFQInstrument");
			newline(os);
	
			} // end of while 
		}	
			
		// </TraderInstruments>
		endXMLTag(os, "TraderInstruments");
		newline(os);

		// </RFQ>
		endXMLTag(os, "RFQ");
	}
	
		
		
	// special handling for java objects with the same base type
	static Class partyKeyClass;
	/**
	 * Null until the first instrument is written; both class caches are filled lazily by the
	 * conditional expressions in toXML.
	 */
	static Class dateClass;

	/**
	 * Resolves a class by name, and rethrows a ClassNotFoundException as NoClassDefFoundError with
	 * the same message, an unchecked Error, so callers need no catch.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
		
}
