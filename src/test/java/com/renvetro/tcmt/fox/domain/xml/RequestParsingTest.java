/*
 * Drives the SAX handlers that SaxHandlerFactory hands out for each root tag over the request
 * fixtures under xmlapi, and checks the domain objects they build. Control runs from request,
 * which opens NAME.xml, to parse, which looks up the handler by root tag, runs a new SAX parser
 * over the stream and then calls retrieve, and on to parts, which takes the Request array out of
 * the resulting map. ResponseWritingTest reuses these static helpers to get its inputs.
 * Parameterized rows check each request type's service and part classes, and check that bad input
 * raises a SAXException naming the rule it breaks. The remaining tests run one handler over
 * several documents, to show that no value from an earlier element survives, and check that text
 * is read whole and does not depend on the default locale.
 */
package com.renvetro.tcmt.fox.domain.xml;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.renvetro.tcmt.fox.domain.price.ValuationDateType;
import com.renvetro.tcmt.fox.domain.price.ValuationRateType;
import com.renvetro.tcmt.fox.domain.price.ValuationRates;
import com.renvetro.tcmt.fox.domain.price.ValuationType;
import com.renvetro.tcmt.fox.domain.rates.Quotes;
import com.renvetro.tcmt.fox.domain.rfq.RFQ;
import com.renvetro.tcmt.fox.domain.rfq.RFQInstrument;
import com.renvetro.tcmt.fox.domain.rfq.RFQState;
import com.renvetro.tcmt.fox.domain.rfq.RFQStateType;
import com.renvetro.tcmt.fox.domain.staticdata.PartyKey;
import com.renvetro.tcmt.fox.domain.staticdata.PartyType;
import com.renvetro.tcmt.fox.domain.trade.ActionContext;
import com.renvetro.tcmt.fox.domain.trade.Barrier;
import com.renvetro.tcmt.fox.domain.trade.BarrierType;
import com.renvetro.tcmt.fox.domain.trade.BehaviourContext;
import com.renvetro.tcmt.fox.domain.trade.BehaviourContextType;
import com.renvetro.tcmt.fox.domain.trade.CurrencyAmount;
import com.renvetro.tcmt.fox.domain.trade.Instrument;
import com.renvetro.tcmt.fox.domain.trade.Premium;
import com.renvetro.tcmt.fox.domain.trade.Product;
import com.renvetro.tcmt.fox.domain.trade.Schedule;
import com.renvetro.tcmt.fox.domain.trade.Strike;
import com.renvetro.tcmt.fox.domain.trade.Trade;
import com.renvetro.tcmt.fox.domain.trade.TradeStatus;
import com.renvetro.tcmt.fox.domain.trade.TradeTypeStatus;
import com.renvetro.tcmt.fox.domain.trade.TradingStrategy;
import com.renvetro.tcmt.fox.util.DateUtil;
import com.renvetro.tcmt.fox.util.xml.SaxDateHandler;
import com.renvetro.tcmt.fox.util.xml.SaxDateTimeHandler;
import com.renvetro.tcmt.fox.util.xml.SaxDoubleHandler;
import com.renvetro.tcmt.fox.util.xml.SaxObjectHandler;
import com.renvetro.tcmt.fox.util.xml.SaxStringHandler;
import com.renvetro.tcmt.fox.util.xml.SimpleStringHandler;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.xml.parsers.SAXParserFactory;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/** Every request type parses into domain objects, as a caller runs the factory's handlers. */
class RequestParsingTest {

    /** Parses the document with the handler the factory registers for its root tag. */
    static Object parse(String tag, InputStream in) throws Exception {
        // The factory keys handlers by root tag, so tag must match the document's root element;
        // the handler is held as a SaxObjectHandler for retrieve and cast to DefaultHandler
        // because SAXParser.parse takes one.
        SaxObjectHandler handler = SaxHandlerFactory.getSaxHandler(tag);
        SAXParserFactory.newInstance().newSAXParser().parse(in, (DefaultHandler) handler);
        // retrieve is called only after parse has returned, so the handler has seen the whole
        // document, end tags included.
        return handler.retrieve();
    }

    /** Parses each document in turn with the one handler, as a parent handler reuses its children. */
    static Object parseEach(DefaultHandler handler, String... documents) throws Exception {
        // Each document gets a new parser but the same handler, so anything the handler keeps
        // between elements can carry over; only what retrieve gives after the last document is
        // returned.
        for (String xml : documents) {
            SAXParserFactory.newInstance().newSAXParser().parse(new ByteArrayInputStream(xml.getBytes("UTF-8")), handler);
        }
        // Handlers that are not SaxObjectHandler yield null here, and the caller reads their value
        // through the handler's own getter.
        return handler instanceof SaxObjectHandler ? ((SaxObjectHandler) handler).retrieve() : null;
    }

    /** Parses src/test/resources/xmlapi/NAME.xml, whose root tag is NAME. */
    static Map request(String name) throws Exception {
        // The resource path is absolute from the classpath root, and try-with-resources closes the
        // stream after parsing.
        try (InputStream in = RequestParsingTest.class.getResourceAsStream("/xmlapi/" + name + ".xml")) {
            // Request documents parse to a raw Map whose Service and Request entries the tests
            // read.
            return (Map) parse(name, in);
        }
    }

    /**
     * The Request entry is an Object[] of the request's parts, e.g. for ExerciseRequest an Integer
     * trade id, a BehaviourContext and an ActionContext, in that order.
     */
    static Object[] parts(String name) throws Exception {
        return (Object[]) request(name).get("Request");
    }

    /**
     * Dates are compared as day-month-year text in the fixtures' own pattern, so the time of day
     * inside a Date cannot affect an assertion.
     */
    static String day(Date date) {
        return DateUtil.format(date, "ddMMMyyyy");
    }

    /**
     * Each row gives the root tag (also the resource name), the service the document declares, and
     * the simple class names of the Request parts joined by single spaces; e.g. AuthoriseRequest
     * must yield Integer, Boolean, String and ActionContext in that order.
     */
    @ParameterizedTest
    @CsvSource(delimiter = '|', value = {
        "CaptureRequest | capture | StdProduct",
        "PriceRequest | price | HashMap",
        "InitiateRequest | initiate | StdRFQ HashMap",
        "InitiateResponse | initiateResponse | StdRFQ",
        "AbortRequest | abort | StdRFQ HashMap",
        "AmendRequest | amend | Integer StdProduct ActionContext",
        "ExerciseRequest | exercise | Integer BehaviourContext ActionContext",
        "KnockInRequest | knockIn | Integer BehaviourContext ActionContext",
        "KnockOutRequest | knockOut | Integer BehaviourContext ActionContext",
        "CancelRequest | cancel | Integer ActionContext",
        "ExpireRequest | expire | Integer ActionContext",
        "PartialExerciseRequest | partialExercise | Integer Double ActionContext",
        "CaptureIntoRequest | captureInto | Integer StdTradingStrategy ActionContext",
        "AcceptRequest | accept | Integer ActionContext",
        "RejectRequest | reject | Integer ActionContext",
        "AuthoriseRequest | authorise | Integer Boolean String ActionContext",
        "PartitionRequest | partition | ArrayList ActionContext",
        "CapturePremiumDepositRequest | capturePremiumDeposit | StdProduct ActionContext",
        "AcceptPremiumDepositRequest | acceptPremiumDeposit | Integer ActionContext",
        "RejectPremiumDepositRequest | rejectPremiumDeposit | Integer ActionContext",
        "AuthorisePremiumDepositRequest | authorisePremiumDeposit | Integer Boolean String ActionContext",
        "CancelPremiumDepositRequest | cancelPremiumDeposit | Integer ActionContext",
        "CaptureBlockRequest | captureBlock | StdProduct ActionContext",
        "FixRequest | fix | Integer Double ActionContext",
        "LiquidateRequest | liquidate | Integer ActionContext",
    })
    void everyRequestTypeParsesIntoItsServiceAndDomainObjects(String name, String service, String kinds) throws Exception {
        Map body = request(name);
        assertEquals(service, body.get("Service"));
        StringBuilder found = new StringBuilder();
        for (Object part : (Object[]) body.get("Request")) {
            // A space goes before every name but the first, so a single part gives its bare class
            // name, as in the StdRFQ row.
            found.append(found.length() == 0 ? "" : " ").append(part.getClass().getSimpleName());
        }
        // Comparing the joined string checks the number of parts, their classes and their order in
        // one assertion.
        assertEquals(kinds, found.toString());
    }

    @Test
    void captureRequestBuildsTheWholeProduct() throws Exception {
        // Walks one CaptureRequest fixture from product down to schedule entries, so that each
        // nested handler is shown to have filled its part.
        Product product = (Product) parts("CaptureRequest")[0];
        assertEquals(7, product.getId());
        assertEquals("quick deal", product.getSalesStatistics().getStatisticComment());
        assertEquals("OneOrTwo", product.getSalesStatistics().getStatisticCompetitors().toString());
        // getTradingStrategies and getTrades return iterators, so next reads only the first
        // strategy and the first trade.
        TradingStrategy strategy = (TradingStrategy) product.getTradingStrategies().next();
        assertEquals("SINGLE", strategy.getStrategyType());
        Trade trade = (Trade) strategy.getTrades().next();
        assertEquals(11, trade.getId());
        assertEquals(new PartyKey("ACME BANK", PartyType.type("Counterparty")), trade.getCounterparty());
        assertEquals("10Dec2026", day(trade.getTradeDate()));
        // The context's text includes the product id 7 and the strategy type SINGLE seen above, so
        // the trade is tied back to its product.
        assertEquals("7-2:SINGLE", trade.getTradeContext().toString());
        // Trade and instrument values not exposed by a getter are stored under their element name
        // and read through getObject.
        TradeStatus status = (TradeStatus) trade.getObject("TradeStatus");
        assertEquals("Capture", status.getActionType().toString());
        assertEquals(1.31, trade.getOriginalValue().getSpotRate());

        Instrument instrument = trade.getInstrument();
        assertEquals("VANILLA", instrument.getInstrumentName());
        assertEquals(Strike.rate(1.3125), instrument.getObject("Strike"));
        assertEquals("10Mar2027", day(instrument.getDate("ExpiryDate")));
        assertEquals(new CurrencyAmount("EUR", 1000000), instrument.getObject("NominalAmount"));
        // A barrier is keyed by its full element name, which carries its direction and kind, so an
        // up continuous barrier and a down period barrier can sit side by side on one instrument.
        assertEquals(new Barrier(BarrierType.KNOCKUPCONTINUOUS, 1.45), instrument.getObject("Barrier.Knock.Up.Continuous"));
        Barrier period = (Barrier) instrument.getObject("Barrier.Knock.Down.Period");
        assertEquals("11Dec2026-10Feb2027", day(period.getBarrierPeriodFromDate()) + "-" + day(period.getBarrierPeriodToDate()));
        Premium premium = (Premium) instrument.getObject("Premium");
        // Currency, the three amounts, the value date and the spread user are joined so one
        // assertion checks them all; doubles print with a trailing .0, as in 12000.0.
        assertEquals("USD 12000.0 12500.0 500.0 14Dec2026 jdoe", premium.getPremiumCcy() + " " + premium.getTraderPremiumAmt() + " "
                + premium.getSalesPremiumAmt() + " " + premium.getCommissionPremiumAmt() + " " + day(premium.getPremiumValueDate()) + " " + premium.getSpreadUser());

        Schedule schedule = (Schedule) instrument.getObject("Schedule");
        assertEquals("ECB EURUSD", schedule.getFixingSource() + " " + schedule.getCcyPairCode());
        StringBuilder entries = new StringBuilder();
        // Fixing entries come as Map.Entry pairs keyed by fixing date with the entry object as
        // value; the expected text shows each FixingEntry type in the XML producing its own class,
        // in ascending date order.
        for (Iterator it = schedule.getFixingEntries(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            entries.append(day((Date) entry.getKey())).append(' ').append(entry.getValue().getClass().getSimpleName()).append(';');
        }
        assertEquals("10Jan2027 FixingEntry;25Jan2027 WeightedFixingEntry;10Feb2027 BarrierFixingEntry;10Mar2027 DoubleBarrierFixingEntry;",
                entries.toString());
    }

    @Test
    void priceRfqActionAndEventRequestsCarryTheirDetails() throws Exception {
        // The first part of a price request is a map whose PricingRequest entry lists priceable
        // maps; the first priceable holds SpotDate, Instrument, ValuationRates and PricingContext.
        Map priceable = (Map) ((List) ((Map) parts("PriceRequest")[0]).get("PricingRequest")).get(0);
        assertEquals("14Dec2026", day((Date) priceable.get("SpotDate")));
        assertEquals("VANILLA", ((Instrument) priceable.get("Instrument")).getInstrumentName());
        ValuationRates rates = (ValuationRates) priceable.get("ValuationRates");
        // Rates are looked up by rate type and date type: FX at spot holds two values and
        // volatility at expiry holds one.
        assertEquals(Quotes.create(1.31, 1.3102), rates.getRate(ValuationRateType.FX, ValuationDateType.SPOT));
        assertEquals(Quotes.create(9.5), rates.getRate(ValuationRateType.VOL, ValuationDateType.EXPIRY));
        assertEquals("ECODE", ((Map) priceable.get("PricingContext")).get("method"));

        Object[] initiate = parts("InitiateRequest");
        RFQ rfq = (RFQ) initiate[0];
        assertEquals(42, rfq.getId());
        assertEquals(RFQStateType.INITIATED, rfq.getDetails().getCurrentState().getRFQStateType());
        assertEquals(30, rfq.getDetails().getQuoteDuration());
        // Customer instruments are returned as an iterator; the first one carries the counterparty
        // and its valuation.
        RFQInstrument asked = (RFQInstrument) rfq.getCustomerInstruments().next();
        assertEquals("ACME BANK", asked.getCounterparty().getName());
        assertEquals(Quotes.create(0.0125, 0.013), asked.getValuation().getValue(ValuationType.VALUE_TERM_PER_BASE));
        // The second part of an InitiateRequest is a plain map of extra fields such as ClientUser.
        assertEquals("client1", ((Map) initiate[1]).get("ClientUser"));

        Object[] exercise = parts("ExerciseRequest");
        assertEquals(11, exercise[0]);
        // BehaviourContext values are keyed by BehaviourContextType, here the spot rate given with
        // the exercise.
        assertEquals(1.33, ((BehaviourContext) exercise[1]).getObject(BehaviourContextType.SPOT_RATE));
        ActionContext context = (ActionContext) exercise[2];
        // User, comments and both flags are joined so that one assertion shows autoAccept and
        // autoAuthorise are read separately, true and false.
        assertEquals("jdoe ok true false", context.getUser() + " " + context.getComments() + " " + context.autoAccept() + " " + context.autoAuthorise());

        Map event = request("Event");
        assertEquals("Event", event.get("Service"));
        // An Event document nests lists of maps: each event map names its kind under Event and
        // lists its items under that kind; the second Capture item is the CaptureTrade entry,
        // whose list holds the trades.
        Map capture = (Map) ((List) event.get("Event")).get(0);
        assertEquals("Capture", capture.get("Event"));
        Map captured = (Map) ((List) capture.get("Capture")).get(1);
        assertEquals("CaptureTrade", captured.get("EventType"));
        assertEquals(11, ((Trade) ((List) captured.get("CaptureTrade")).get(0)).getId());
    }

    /**
     * Each row is a minimal document whose root tag alone chooses the handler, followed by the
     * text the SAXException must contain; e.g. a Counterparty without a type attribute is an
     * incomplete party key.
     */
    @ParameterizedTest
    @CsvSource(delimiter = '|', value = {
        "<Trade><Colour>red</Colour></Trade> | Could not find Colour",
        "<Counterparty>ACME BANK</Counterparty> | Incomplete Party Key",
        "<Counterparty type=\"Broker\">ACME BANK</Counterparty> | Invalid type Broker",
        "<TradeId>eleven</TradeId> | Unable to parse integer eleven",
        "<FXRate>abc</FXRate> | Unable to parse double",
        "<NominalAmount ccy=\"EUR\">lots</NominalAmount> | Invalid Amount",
        "<NominalAmount>100</NominalAmount> | Incomplete Currency",
        "<TradeDate format=\"ddMMMyyyy\">31Foo2026</TradeDate> | Invalid date",
        "<TradeDate>10Dec2026</TradeDate> | Incomplete Date",
        "<Strike type=\"Rate\">high</Strike> | Invalid rate",
        "<DealtVia>Fax</DealtVia> | Invalid Type Value Fax",
        "<TradingStrategy><Trade/></TradingStrategy> | Strategy Type MUST be supplied",
        "<ScheduleEntry><FixingEntry type=\"BASIC\"/></ScheduleEntry> | No Fixing Date Supplied",
        "<ScheduleEntry><FixingDate format=\"ddMMMyyyy\">10Jan2027</FixingDate><FixingEntry type=\"WEIGHTED\"/></ScheduleEntry> | No Weighting Supplied",
        "<ScheduleEntry><FixingDate format=\"ddMMMyyyy\">10Jan2027</FixingDate><FixingEntry type=\"BARRIER\"/></ScheduleEntry> | Barrier must be either Up Barrier or Down Barrier",
        "<Quote ValuationType=\"PLUSD\"></Quote> | Incomplete Quote",
        "<PricingContext><method>BCODE</method></PricingContext> | Invalid Price Method",
    })
    void badInputIsRefusedWithTheRuleThatItBreaks(String xml, String message) throws Exception {
        // The root tag ends at the first space when the element has attributes and at the first
        // '>' otherwise; <TradeDate format="ddMMMyyyy"> matches the pattern and gives TradeDate,
        // while <TradeId>eleven</TradeId> gives TradeId.
        String tag = xml.substring(1, xml.indexOf(xml.matches("<\\w+ .*") ? ' ' : '>'));
        // Checking first that a handler exists keeps an unregistered tag from passing as a
        // refusal.
        assertNotNull(SaxHandlerFactory.getSaxHandler(tag));
        SAXException e = assertThrows(SAXException.class, () -> parse(tag, new ByteArrayInputStream(xml.getBytes("UTF-8"))));
        // Only containment is checked, so extra text around the rule is allowed; the actual
        // message is passed so a failure shows what was thrown.
        assertTrue(e.getMessage().contains(message), e.getMessage());
    }

    /**
     * A complete ActionTime in the date-time pattern lets each reused-handler document stay valid
     * apart from the field under test.
     */
    private static final String ACTION_TIME = "<ActionTime format=\"ddMMMyyyy HH:mm:ss\">10Dec2026 09:30:00</ActionTime>";

    @Test
    void aReusedHandlerReadsEachElementAfresh() throws Exception {
        // In each pair, the first document has a field that the second lacks, and the result must
        // show that field as absent, proving nothing from the first document reaches the second.
        TradeStatus status = (TradeStatus) parseEach(new SaxTradeStatusHandler("TradeStatus"),
                "<TradeStatus><LiveStatusType>Open</LiveStatusType><ActionUser>jdoe</ActionUser>" + ACTION_TIME + "</TradeStatus>",
                "<TradeStatus><LiveStatusType>Open</LiveStatusType>" + ACTION_TIME + "</TradeStatus>");
        // The second status has no ActionUser, so the jdoe from the first must not remain.
        assertNull(status.getActionUser());
        TradeTypeStatus typeStatus = (TradeTypeStatus) parseEach(new SaxTradeTypeStatusHandler("TradeTypeStatus"),
                "<TradeTypeStatus><TradeType>Block</TradeType><TypeStatus>Allocated</TypeStatus><BlockTradeId>90</BlockTradeId></TradeTypeStatus>",
                "<TradeTypeStatus><TradeType>Block</TradeType><TypeStatus>Allocated</TypeStatus></TradeTypeStatus>");
        // An absent BlockTradeId reads as 0, not as the 90 from the first document.
        assertEquals(0, typeStatus.getBlockTradeId());
        SaxTradeContextHandler contexts = new SaxTradeContextHandler("TradeContext");
        // A complete context is parsed first, so the next document is refused only if the strategy
        // type is cleared between documents.
        parseEach(contexts, "<TradeContext><ProductId>7</ProductId><StrategyGroupId>2</StrategyGroupId><StrategyType>SINGLE</StrategyType></TradeContext>");
        assertThrows(NullPointerException.class, () -> parseEach(contexts, // refused, not given the first context's strategy
                "<TradeContext><ProductId>8</ProductId><StrategyGroupId>2</StrategyGroupId></TradeContext>"));

        // Both documents are complete, so the later date must replace the earlier one.
        assertEquals("11Dec2026", day((Date) parseEach(new SaxDateHandler("TradeDate"),
                "<TradeDate format=\"ddMMMyyyy\">10Dec2026</TradeDate>", "<TradeDate format=\"ddMMMyyyy\">11Dec2026</TradeDate>")));
        // An empty ActionTime after a full one yields null rather than the earlier time.
        assertNull(parseEach(new SaxDateTimeHandler("ActionTime"), ACTION_TIME, "<ActionTime/>"));
    }

    @Test
    void textIsReadWholeAndAsWritten() throws Exception {
        // SAX may deliver the text around &amp; in separate characters calls, so the handler must
        // join the chunks to give a & b.
        assertEquals("a & b", parseEach(new SaxStringHandler("Notes"), "<Notes>a &amp; b</Notes>"));
        SimpleStringHandler key = new SimpleStringHandler("Key");
        // Key sits inside another root and is followed by a sibling Map, so the handler must pick
        // out only its own element's text.
        parseEach(key, "<Entry><Key>EURUSD</Key><Map/></Entry>");
        assertEquals("EURUSD", key.getString());
        // The name arrives in a Name child wrapped in a newline and indentation; the expected key
        // has no surrounding whitespace.
        assertEquals(new PartyKey("ACME BANK", PartyType.type("Counterparty")), parseEach(new SaxPartyKeyHandler("Counterparty"),
                "<Counterparty type=\"Counterparty\">\n  <Name>ACME BANK</Name>\n</Counterparty>"));
        // ActionId follows ActionTime, so a field that comes after the date-time must still be
        // read into the state.
        RFQState state = (RFQState) parseEach((DefaultHandler) SaxHandlerFactory.getSaxHandler("RFQState"), "<RFQState><RFQStateType>INITIATED</RFQStateType>"
                + ACTION_TIME + "<ActionId>5</ActionId></RFQState>");
        assertEquals(5, state.getActionId());

        // Trailing characters after a valid number are refused rather than ignored.
        assertThrows(SAXException.class, () -> parseEach(new SaxDoubleHandler("FXRate"), "<FXRate>1.31x</FXRate>"));
        Locale saved = Locale.getDefault();
        // The German locale uses a comma as the decimal separator, so reading 1.31 as 1.31 shows
        // that parsing does not follow the default locale.
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals(1.31, parseEach(new SaxDoubleHandler("FXRate"), "<FXRate>1.31</FXRate>"));
        } finally {
            // The default is restored in finally so other tests in the same JVM see the original
            // locale even when the assertion throws.
            Locale.setDefault(saved);
        }
    }
}
