/*
 * Keeps a static registry of prototype handlers, one per tag, and makes fresh handlers from it.
 * getSaxHandler uses the prototype stored for a tag only for its class. It then calls that class's
 * public constructor taking a String and passes the tag, so each caller gets its own instance with
 * its own parse state. Many tags share a class, such as SaxDateHandler for ExpiryDate, ValueDate
 * and TradeDate. Static initialisers run in textual order, so the map exists and the String
 * parameter type is set before the registration block fills the map at class load.
 */
package com.renvetro.tcmt.fox.domain.xml;

import com.renvetro.tcmt.fox.util.xml.SaxBodyHandler;
import com.renvetro.tcmt.fox.util.xml.SaxBooleanHandler;
import com.renvetro.tcmt.fox.util.xml.SaxCcyCodeHandler;
import com.renvetro.tcmt.fox.util.xml.SaxCcyPairCodeHandler;
import com.renvetro.tcmt.fox.util.xml.SaxCurrencyAmountHandler;
import com.renvetro.tcmt.fox.util.xml.SaxDateHandler;
import com.renvetro.tcmt.fox.util.xml.SaxDateTimeHandler;
import com.renvetro.tcmt.fox.util.xml.SaxDoubleHandler;
import com.renvetro.tcmt.fox.util.xml.SaxEnvelopeHandler;
import com.renvetro.tcmt.fox.util.xml.SaxEventHandler;
import com.renvetro.tcmt.fox.util.xml.SaxEventTradeHandler;
import com.renvetro.tcmt.fox.util.xml.SaxEventTypeHandler;
import com.renvetro.tcmt.fox.util.xml.SaxHeaderHandler;
import com.renvetro.tcmt.fox.util.xml.SaxIntegerHandler;
import com.renvetro.tcmt.fox.util.xml.SaxObjectHandler;
import com.renvetro.tcmt.fox.util.xml.SaxPricingContextHandler;
import com.renvetro.tcmt.fox.util.xml.SaxPricingRequestHandler;
import com.renvetro.tcmt.fox.util.xml.SaxRequestHandler;
import com.renvetro.tcmt.fox.util.xml.SaxStringHandler;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

/**
 * Factory for constructing Sax tag handlers.
 */
public class SaxHandlerFactory {

   /**
    * Maps each tag to its prototype. Registering the same tag again would replace the earlier
    * prototype.
    */
   private static Map handlers_ = new HashMap();

   private static void addHandler(SaxObjectHandler handler) {
     handlers_.put(handler.getRootTag(),handler);
   }

   /**
    * Cache of the String class, filled when the static block below runs.
    */
   static Class stringClass;
   /**
    * The constructor signature searched for is a single String parameter, the form every
    * registration below uses.
    */
   private static final Class partypes[] = new Class[1];
   static {
       // stringClass is still null during class initialisation, so loadClass runs and the slot
       // holds the same class as String.class.
       partypes[0] = stringClass == null ? (stringClass = loadClass ("java.lang.String")) : stringClass; 
   }
   
   static Class loadClass(String className) {
       // A missing class becomes NoClassDefFoundError, which is an Error, so static initialisation
       // needs no checked exception handling.
       try { return Class.forName(className); }
       catch (ClassNotFoundException e) {
           throw new NoClassDefFoundError(e.getMessage());
	 }		
   }

  public static SaxObjectHandler getSaxHandler(String tag) {
      try {
          // Only the prototype's class is used. The prototype itself is never handed out, so its
          // state is not shared between callers.
          Class handlerClass = (handlers_.get(tag)).getClass();
          // getConstructor finds only public constructors. A handler class without a public
          // constructor taking a String makes this throw, and the method then returns null.
          Constructor ct= handlerClass.getConstructor(partypes);
          Object arglist[] = new Object[1];
          // The tag becomes the new handler's root tag: for example, getSaxHandler("ValueDate")
          // yields a new SaxDateHandler built with "ValueDate".
          arglist[0] = tag;
          return (SaxObjectHandler) ct.newInstance(arglist); 
	} catch (Exception ex) { 
		// Any failure prints a stack trace and falls through to null, so callers must check the
		// result. This includes an unregistered tag, whose null lookup throws on getClass.
		ex.printStackTrace();
	}
      return null;
  }

   static {
        // Each line registers one prototype under the tag passed to its constructor. A tag absent
        // from this block cannot be produced by getSaxHandler, and tags must match in exact
        // spelling and case.
        addHandler(new SaxDateHandler("ExpiryDate"));
        addHandler(new SaxDateHandler("ValueDate"));
        addHandler(new SaxDateHandler("TradeDate"));
        addHandler(new SaxStringHandler("MarketCut"));
        addHandler(new SaxStringHandler("InstrumentCode"));
        addHandler(new SaxStringHandler("Portfolio"));
        addHandler(new SaxStringHandler("Broker"));
        addHandler(new SaxTypeHandler("DocumentOwner"));
        addHandler(new SaxInstrumentHandler("Instrument"));
        addHandler(new SaxStrikeHandler("Strike"));
        addHandler(new SaxProductHandler("Product"));
        addHandler(new SaxTradingStrategyHandler("TradingStrategy"));
        addHandler(new SaxTradeHandler("Trade"));
        addHandler(new SaxOriginalValueHandler("OriginalValue"));
        addHandler(new SaxPartyKeyHandler("Counterparty"));
        // Nominal amounts and broker commissions share the currency amount parser, and the tag
        // tells the two instances apart.
        addHandler(new SaxCurrencyAmountHandler("NominalAmount"));
        addHandler(new SaxCurrencyAmountHandler("BrokerCommission"));
        addHandler(new SaxCcyPairCodeHandler("CcyPair"));
        addHandler(new SaxCcyPairCodeHandler("FixingCcyPair"));
        addHandler(new SaxTypeHandler("DealtVia"));
        addHandler(new SaxIntegerHandler("TradeId"));
        addHandler(new SaxIntegerHandler("ProductId"));
        addHandler(new SaxTradeContextHandler("TradeContext"));
        addHandler(new SaxTradeStatusHandler("TradeStatus"));
        addHandler(new SaxStringHandler("Notes"));
        addHandler(new SaxPremiumHandler("Premium"));
        addHandler(new SaxDoubleHandler("FXRate"));
        addHandler(new SaxCcyCodeHandler("PayoutCcy"));
        addHandler(new SaxBooleanHandler("InvertAverage"));
        addHandler(new SaxDateHandler("DeferredPayDate"));
        addHandler(new SaxDoubleHandler("CompoundTakeUpPrice"));
        addHandler(new SaxDateHandler("CompoundExpiryDate"));
        addHandler(new SaxMultiKnockDayCountHandler("MultiKnockDayCount"));
        addHandler(new SaxDateHandler("WindowDate"));
        addHandler(new SaxDoubleHandler("RateShiftFactor"));
        addHandler(new SaxDoubleHandler("FixedCouponRate"));
        addHandler(new SaxDoubleHandler("Rebate"));
        addHandler(new SaxDateHandler("DepositDate"));
        addHandler(new SaxDoubleHandler("Participation"));
        addHandler(new SaxDoubleHandler("CapRate"));
        addHandler(new SaxDoubleHandler("Vol"));
        addHandler(new SaxBooleanHandler("Drift"));
        addHandler(new SaxDoubleHandler("InitialSpotRate"));
        addHandler(new SaxDoubleHandler("ExpiryForwardRate"));
        addHandler(new SaxDoubleHandler("PayoutFixingRate"));
        addHandler(new SaxDateHandler("PayoutFixingDate"));
        addHandler(new SaxBooleanHandler("IsVariance"));
        // Twelve barrier tags, Knock and Fade in the up and down directions with Continuous,
        // OnDate, FromDate, UntilDate and Period suffixes, all map to SaxBarrierHandler. Each
        // handler receives the full dotted tag as its root.
        addHandler(new SaxBarrierHandler("Barrier.Knock.Up.Continuous"));
        addHandler(new SaxBarrierHandler("Barrier.Knock.Down.Continuous"));
        addHandler(new SaxBarrierHandler("Barrier.Knock.Up.OnDate"));
        addHandler(new SaxBarrierHandler("Barrier.Knock.Down.OnDate"));
        addHandler(new SaxBarrierHandler("Barrier.Knock.Up.FromDate"));
        addHandler(new SaxBarrierHandler("Barrier.Knock.Down.FromDate"));
        addHandler(new SaxBarrierHandler("Barrier.Knock.Up.UntilDate"));
        addHandler(new SaxBarrierHandler("Barrier.Knock.Down.UntilDate"));
        addHandler(new SaxBarrierHandler("Barrier.Fade.Up.Continuous"));
        addHandler(new SaxBarrierHandler("Barrier.Fade.Down.Continuous"));
        addHandler(new SaxBarrierHandler("Barrier.Knock.Up.Period"));
        addHandler(new SaxBarrierHandler("Barrier.Knock.Down.Period"));
        addHandler(new SaxSalesStatisticsHandler("SalesStatistics"));
        addHandler(new SaxScheduleHandler("Schedule"));
        addHandler(new SaxScheduleHandler("SecondSchedule"));
        addHandler(new SaxScheduleEntryHandler("ScheduleEntry"));
        addHandler(new SaxStringHandler("FixingSource"));
        addHandler(new SaxActionContextHandler("ActionContext"));
        addHandler(new SaxBehaviourContextHandler("BehaviourContext"));
	// Header, Body and Envelope each have their own handler, while request elements of many kinds
	// below share SaxRequestHandler.
	addHandler(new SaxHeaderHandler("Header"));
        // CaptureRequest is the first of many request tags registered with SaxRequestHandler,
        // among them PriceRequest, AmendRequest and the premium deposit requests. Each has a
        // separate prototype under its own tag.
        addHandler(new SaxRequestHandler("CaptureRequest"));
        addHandler(new SaxBodyHandler("Body"));
        addHandler(new SaxEnvelopeHandler("Envelope"));
        addHandler(new SaxDateHandler("SpotDate"));
        addHandler(new SaxValuationHandler("Valuation"));
        addHandler(new SaxDateHandler("TodayDate"));
        addHandler(new SaxQuoteHandler("Quote"));
        addHandler(new SaxValuationRatesHandler("ValuationRates"));
        addHandler(new SaxPricingContextHandler("PricingContext"));
        addHandler(new SaxPriceableInstrumentHandler("PriceableInstrument"));
        addHandler(new SaxPricingRequestHandler("PricingRequest"));
        addHandler(new SaxRequestHandler("PriceRequest"));
        addHandler(new SaxIntegerHandler("SalesSpread"));
        addHandler(new SaxIntegerHandler("SalesCredit"));
        // One Event tag, six event type tags from Capture to Cancel, and eight trade tags sharing
        // SaxEventTradeHandler make up the event structure.
        addHandler(new SaxEventHandler("Event"));
        addHandler(new SaxEventTypeHandler("Capture"));
        addHandler(new SaxEventTypeHandler("Amend"));
        addHandler(new SaxEventTypeHandler("Trigger"));
        addHandler(new SaxEventTypeHandler("Exercise"));
        addHandler(new SaxEventTypeHandler("Expire"));
        addHandler(new SaxEventTypeHandler("Cancel"));
        addHandler(new SaxEventTradeHandler("CapturedProduct"));
        addHandler(new SaxEventTradeHandler("CaptureTrade"));
        addHandler(new SaxEventTradeHandler("PreviousTrade"));
        addHandler(new SaxEventTradeHandler("AmendTrade"));
        addHandler(new SaxEventTradeHandler("TriggerTrade"));
        addHandler(new SaxEventTradeHandler("ExerciseTrade"));
        addHandler(new SaxEventTradeHandler("ExpireTrade"));
        addHandler(new SaxEventTradeHandler("CancelTrade"));
        addHandler(new SaxRequestHandler("InitiateResponse"));
        addHandler(new SaxRequestHandler("InitiateRequest"));
        // The RFQ tags cover the RFQ itself, its integer id, its details, its state with a string
        // state type, and the instruments and action context it carries.
        addHandler(new SaxRFQHandler("RFQ"));
        addHandler(new SaxIntegerHandler("RFQId"));
        addHandler(new SaxRFQDetailsHandler("RFQDetails"));
        addHandler(new SaxRFQStateHandler("RFQState"));
        addHandler(new SaxStringHandler("RFQStateType"));
        addHandler(new SaxDateTimeHandler("ActionTime"));
        addHandler(new SaxStringHandler("User"));
        addHandler(new SaxIntegerHandler("ActionId"));
        addHandler(new SaxIntegerHandler("QuoteDuration"));
        addHandler(new SaxTraderInstrumentsHandler("TraderInstruments"));
        addHandler(new SaxRFQInstrumentHandler("RFQInstrument"));
        addHandler(new SaxCustomerInstrumentsHandler("CustomerInstruments"));
        addHandler(new SaxRFQActionContextHandler("RFQActionContext"));
        addHandler(new SaxStringHandler("ClientUser"));
        addHandler(new SaxPremiumValueHandler("PremiumValue"));
        addHandler(new SaxSensitivityHandler("Sensitivity"));
        addHandler(new SaxRequestHandler("AbortRequest"));
        addHandler(new SaxStringHandler("TransactionId"));
        // Payment and accounting currencies are parsed as integers, while their spot values are
        // parsed as doubles.
        addHandler(new SaxIntegerHandler("CustPaymentCCY"));
        addHandler(new SaxDoubleHandler("CustPaymentSPOT"));
        addHandler(new SaxIntegerHandler("AccountingCCY"));
        addHandler(new SaxDoubleHandler("AccountingSPOT"));
        addHandler(new SaxCurrencyAmountHandler("OriginalPrincipal"));
        addHandler(new SaxCcyCodeHandler("OriginalCurrency"));
        addHandler(new SaxDoubleHandler("Basis"));
        addHandler(new SaxDoubleHandler("InterestRate"));
        addHandler(new SaxStringHandler("Agency"));
        addHandler(new SaxRequestHandler("CapturePremiumDepositRequest"));
        addHandler(new SaxRequestHandler("AcceptPremiumDepositRequest"));
        addHandler(new SaxRequestHandler("RejectPremiumDepositRequest"));
        addHandler(new SaxRequestHandler("AuthorisePremiumDepositRequest"));
        addHandler(new SaxRequestHandler("CancelPremiumDepositRequest"));
	addHandler(new SaxRequestHandler("AmendRequest"));
	addHandler(new SaxRequestHandler("ExerciseRequest"));
	addHandler(new SaxRequestHandler("KnockInRequest"));
	addHandler(new SaxRequestHandler("KnockOutRequest"));
	addHandler(new SaxRequestHandler("CancelRequest"));
	addHandler(new SaxRequestHandler("ExpireRequest"));
	addHandler(new SaxRequestHandler("PartialExerciseRequest"));
        addHandler(new SaxDoubleHandler("PortionExercised"));
	addHandler(new SaxRequestHandler("CaptureIntoRequest"));
	addHandler(new SaxRequestHandler("AcceptRequest"));
	addHandler(new SaxRequestHandler("RejectRequest"));
	addHandler(new SaxRequestHandler("AuthoriseRequest"));
        addHandler(new SaxBooleanHandler("AuthoriseTrade"));
        addHandler(new SaxStringHandler("Comment"));
        addHandler(new SaxTradeTypeStatusHandler("TradeTypeStatus"));
	addHandler(new SaxRequestHandler("PartitionRequest"));
        addHandler(new SaxPartitionHandler("Partition"));
	addHandler(new SaxRequestHandler("CaptureBlockRequest"));
	addHandler(new SaxRequestHandler("FixRequest"));
        addHandler(new SaxDoubleHandler("FixingRate"));
	addHandler(new SaxRequestHandler("LiquidateRequest"));
        // VolStrike and VolStrikeType are both parsed as doubles, and VolExpiry as a date.
        addHandler(new SaxDoubleHandler("VolStrike"));
        addHandler(new SaxDoubleHandler("VolStrikeType"));
        addHandler(new SaxDateHandler("VolExpiry"));
        addHandler(new SaxIntegerHandler("RolledoverProductId"));
 
   } 
}
