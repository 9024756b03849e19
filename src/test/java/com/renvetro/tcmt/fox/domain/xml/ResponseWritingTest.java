/*
 * Checks that the output handlers from XMLHandlerFactory write XML that a DOM parser accepts and
 * that carries the values parsed from the request fixtures. A test loads a fixture through
 * RequestParsingTest's request helper, adds a ResponseStatus and the canned Response that response
 * builds, writes the map with the handler registered for the service name, parses the bytes back
 * and reads one XPath string from the root. Further tests cover the SOAP fault envelope, the
 * per-class writers for domain objects, a schedule round trip under another default time zone, and
 * the writing of null values, AttributeMap values and markup characters.
 */
package com.renvetro.tcmt.fox.domain.xml;

import static com.renvetro.tcmt.fox.domain.xml.RequestParsingTest.parse;
import static com.renvetro.tcmt.fox.domain.xml.RequestParsingTest.parts;
import static com.renvetro.tcmt.fox.domain.xml.RequestParsingTest.request;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.renvetro.tcmt.fox.domain.price.Valuation;
import com.renvetro.tcmt.fox.domain.price.ValuationBuilder;
import com.renvetro.tcmt.fox.domain.price.ValuationDateType;
import com.renvetro.tcmt.fox.domain.price.ValuationRateType;
import com.renvetro.tcmt.fox.domain.price.ValuationRates;
import com.renvetro.tcmt.fox.domain.price.ValuationType;
import com.renvetro.tcmt.fox.domain.rates.Quotes;
import com.renvetro.tcmt.fox.domain.staticdata.CcyPairCode;
import com.renvetro.tcmt.fox.domain.trade.Instrument;
import com.renvetro.tcmt.fox.domain.trade.Product;
import com.renvetro.tcmt.fox.domain.trade.Schedule;
import com.renvetro.tcmt.fox.domain.trade.ScheduleBuilder;
import com.renvetro.tcmt.fox.domain.trade.TradeContext;
import com.renvetro.tcmt.fox.util.AttributeMap;
import com.renvetro.tcmt.fox.util.xml.XMLActionResponseHandler;
import com.renvetro.tcmt.fox.util.xml.XMLOutputHandler;
import com.renvetro.tcmt.fox.util.xml.XMLPartialExerciseResponseHandler;
import com.renvetro.tcmt.fox.util.xml.XMLPriceResponseHandler;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPathFactory;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.w3c.dom.Element;

/** The writers that XMLHandlerFactory registers write well-formed XML for what the parsers give. */
class ResponseWritingTest {

    /** Writes the value with the handler, parses the output (failing on malformed XML) and returns its root. */
    static Element write(XMLOutputHandler handler, String key, Object value) throws Exception {
        // The whole output is buffered and parsed again, so malformed markup or an unescaped
        // character throws here, before any assertion runs.
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        handler.toXML(os, key, value);
        return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(os.toByteArray())).getDocumentElement();
    }

    static String xpath(Element root, String expression) throws Exception {
        // evaluate returns the XPath string value, so numbers and missing nodes both come back as
        // text, an absent node as the empty string.
        return XPathFactory.newInstance().newXPath().evaluate(expression, root);
    }

    /** What the service layer answers: new trade ids, pairs of ids, valuations or trade contexts by trade id. */
    static Object response(XMLOutputHandler writer, Map body) {
        if (writer instanceof XMLActionResponseHandler) {
            // 23 becomes ToTradeId in every IDS row, next to the request's trade id 11.
            return 23;
        } else if (writer instanceof XMLPartialExerciseResponseHandler) {
            // The partial-exercise row expects 31 as RetainedTradeId and 32 as ExercisedTradeId,
            // so the list's order carries the meaning.
            return new ArrayList(Arrays.asList(31, 32));
        } else if (writer instanceof XMLPriceResponseHandler) {
            // The valuation is built from the request's own first priceable, so its FX spot quote
            // is the one just parsed.
            Map priceable = (Map) ((List) ((Map) ((Object[]) body.get("Request"))[0]).get("PricingRequest")).get(0);
            ValuationBuilder builder = new ValuationBuilder((Instrument) priceable.get("Instrument"),
                    (Date) priceable.get("TodayDate"), (Date) priceable.get("SpotDate"));
            ValuationRates rates = (ValuationRates) priceable.get("ValuationRates");
            builder.setRate(ValuationRateType.FX, ValuationDateType.SPOT, rates.getRate(ValuationRateType.FX, ValuationDateType.SPOT));
            // This is the value the PriceRequest row expects under PremiumValue, written as
            // 0.0125/0.013.
            builder.setValuation(ValuationType.VALUE_TERM_PER_BASE, Quotes.create(0.0125, 0.013));
            return new Valuation[][] {{builder.getValuation()}};
        }
        // Capture-type writers read this map of trade id to context: trade 21 in group 1 and trade
        // 22 in group 2, so the partition row expects two strategies, with 22 in the second.
        Map contexts = new HashMap();
        contexts.put(21, new TradeContext(7, 1, "SINGLE"));
        contexts.put(22, new TradeContext(7, 2, "SINGLE"));
        return contexts;
    }

    /**
     * Applied to a node set, concat takes the first node's text, so PRODUCT reads the product id,
     * the first strategy's type and its first trade.
     */
    private static final String PRODUCT = "concat(Product/@ProductId,' ',Product/TradingStrategy/@StrategyType,' ',Product/TradingStrategy/Trade)";
    /**
     * IDS joins the original and the resulting trade id of an action response.
     */
    private static final String IDS = "concat(ForTradeId,' ',ToTradeId)";

    /**
     * Each row names the fixture, the service key used both to look up the writer and as the
     * written key, the expected root tag, an XPath and its expected text; the premium-deposit
     * roots start in lower case and the RFQ roots carry the m: prefix, so each row pins the exact
     * tag.
     */
    @ParameterizedTest
    @CsvSource(delimiter = '|', value = {
        "CaptureRequest | capture | CaptureResponse | " + PRODUCT + " | 7 SINGLE 21",
        "CaptureBlockRequest | captureBlock | CaptureResponse | " + PRODUCT + " | 7 SINGLE 21",
        "CapturePremiumDepositRequest | capturePremiumDeposit | CaptureResponse | " + PRODUCT + " | 7 DEPOSIT 21",
        "CaptureIntoRequest | captureInto | CaptureIntoResponse | " + PRODUCT + " | 7 SINGLE 21",
        "PriceRequest | price | PricingResponse | concat(Valuation/ValuationRates/Quote[@ValuationRateType='FX'],' ',Valuation/PremiumValue/Quote,' ',PriceTimeStamp/@format) | 1.31/1.3102 0.0125/0.013 yyyyMMdd HH:mm:ss z",
        "AmendRequest | amend | AmendResponse | " + IDS + " | 11 23",
        "ExerciseRequest | exercise | ExerciseResponse | " + IDS + " | 11 23",
        "KnockInRequest | knockIn | KnockInResponse | " + IDS + " | 11 23",
        "KnockOutRequest | knockOut | KnockOutResponse | " + IDS + " | 11 23",
        "CancelRequest | cancel | CancelResponse | " + IDS + " | 11 23",
        "ExpireRequest | expire | ExpireResponse | " + IDS + " | 11 23",
        "AcceptRequest | accept | AcceptResponse | " + IDS + " | 11 23",
        "RejectRequest | reject | RejectResponse | " + IDS + " | 11 23",
        "AuthoriseRequest | authorise | AuthoriseResponse | " + IDS + " | 11 23",
        "AcceptPremiumDepositRequest | acceptPremiumDeposit | acceptPremiumDepositResponse | " + IDS + " | 11 23",
        "RejectPremiumDepositRequest | rejectPremiumDeposit | rejectPremiumDepositResponse | " + IDS + " | 11 23",
        "AuthorisePremiumDepositRequest | authorisePremiumDeposit | authorisePremiumDepositResponse | " + IDS + " | 11 23",
        "CancelPremiumDepositRequest | cancelPremiumDeposit | cancelPremiumDepositResponse | " + IDS + " | 11 23",
        "PartialExerciseRequest | partialExercise | partialExerciseResponse | concat(FromTradeId,' ',RetainedTradeId,' ',ExercisedTradeId) | 11 31 32",
        "PartitionRequest | partition | PartitionResponse | concat(count(Product/TradingStrategy),' ',Product/TradingStrategy[2]/Trade,' ',Product/TradingStrategy[2]/BlockTrade) | 2 22 90",
        "FixRequest | fix | FixResponse | Product/@ProductId | 7",
        "LiquidateRequest | liquidate | LiquidateResponse | Product/@ProductId | 7",
        "InitiateResponse | initiateResponse | m:InitiateResponse | concat(RFQ/RFQId,' ',RFQ/RFQDetails/RFQState/RFQStateType,' ',RFQ/TraderInstruments/RFQInstrument/Counterparty) | 42 QUOTED ACME BANK",
        "AbortRequest | abortResponse | m:AbortResponse | count(*) | 0",
    })
    void everyResponseWriterWritesWellFormedXml(String name, String service, String root, String expression, String expected) throws Exception {
        Map body = request(name);
        XMLOutputHandler writer = XMLHandlerFactory.getOutputHandler(service);
        body.put("ResponseStatus", "Success");
        // response reads the parsed Request for the price writer, so it is computed from the same
        // map it is stored in.
        body.put("Response", response(writer, body));

        Element written = write(writer, service, body);
        // The root tag is compared literally, prefix and case included.
        assertEquals(root, written.getTagName());
        assertEquals(expected, xpath(written, expression));
    }

    @Test
    void faultIsWrittenInTheEnvelopeBody() throws Exception {
        Map fault = new HashMap();
        fault.put("faultcode", "SOAP-ENV:Client");
        fault.put("faultstring", "Could not find Colour in the request");
        Map body = new HashMap();
        body.put("Fault", fault);
        Map envelope = new HashMap();
        envelope.put("SOAP-ENV:Header", new HashMap());
        envelope.put("SOAP-ENV:Body", body);

        Element written = write(XMLHandlerFactory.getOutputHandler("Envelope"), "SOAP-ENV:Envelope", envelope);
        assertEquals("Could not find Colour in the request", xpath(written, "*[2]/*[1]/faultstring"));
    }

    @Test
    void domainObjectsAreWrittenByTheHandlersForTheirClass() throws Exception {
        Product product = (Product) parts("CaptureRequest")[0];
        // Passing the value lets the factory choose the writer by the value's class.
        Element written = write(XMLHandlerFactory.getOutputHandler("Product", product), "Product", product);

        assertEquals("Fast", xpath(written, "SalesStatistics/StatisticsQuoteSpeed"));
        Element trade = (Element) written.getElementsByTagName("Trade").item(0);
        assertEquals("Counterparty ACME BANK", xpath(trade, "concat(Counterparty/@type,' ',Counterparty)"));
        assertEquals("10Dec2026 7 Open Capture 1.31", xpath(trade,
                "concat(TradeDate,' ',TradeContext/ProductId,' ',TradeStatus/LiveStatusType,' ',TradeStatus/TradeActionType,' ',OriginalValue/SpotFX)"));
        Element instrument = (Element) trade.getElementsByTagName("Instrument").item(0);
        // Amounts are written with grouping and two decimals, as 1,000,000.00, while the strike
        // keeps its plain rate text.
        assertEquals("Rate 1.3125 EUR 1,000,000.00 10Mar2027", xpath(instrument,
                "concat(Strike/@type,' ',Strike,' ',NominalAmount/@ccy,' ',NominalAmount,' ',ExpiryDate)"));
        assertEquals("1.45 1.2 11Dec2026 10Feb2027", xpath(instrument,
                "concat(Barrier.Knock.Up.Continuous/Amount,' ',Barrier.Knock.Down.Period/Amount,' ',Barrier.Knock.Down.Period/FromDate,' ',Barrier.Knock.Down.Period/ToDate)"));
        assertEquals("USD 12,000.00 500.00 14Dec2026", xpath(instrument,
                "concat(Premium/PremiumCcy,' ',Premium/TraderAmount,' ',Premium/CommissionAmount,' ',Premium/PremiumValueDate)"));
        // Schedule entries stay in fixture order, and each fixing kind writes its own child:
        // FixRate, Weighting, Barrier, or both UpBarrier and DownBarrier.
        assertEquals("BASIC 1.3 WEIGHTED 0.5 BARRIER 1.15 DOUBLEBARRIER 1.5 1.1", xpath(instrument,
                "concat(Schedule/ScheduleEntry[1]/FixingEntry/@type,' ',Schedule/ScheduleEntry[1]/FixingEntry/FixRate,' ',"
                + "Schedule/ScheduleEntry[2]/FixingEntry/@type,' ',Schedule/ScheduleEntry[2]/FixingEntry/Weighting,' ',"
                + "Schedule/ScheduleEntry[3]/FixingEntry/@type,' ',Schedule/ScheduleEntry[3]/FixingEntry/Barrier/Amount,' ',"
                + "Schedule/ScheduleEntry[4]/FixingEntry/@type,' ',Schedule/ScheduleEntry[4]/FixingEntry/UpBarrier/Amount,' ',"
                + "Schedule/ScheduleEntry[4]/FixingEntry/DownBarrier/Amount)"));
    }

    @Test
    void writtenScheduleParsesBackToAnEqualScheduleWhateverTheDefaultZone() throws Exception {
        // The two weighted entries are added with and without the third argument, so both
        // overloads are written and read back.
        ScheduleBuilder builder = new ScheduleBuilder("ECB", CcyPairCode.valueOf("EURUSD"));
        // 20828 days times 24 times 3,600,000 ms is midnight UTC on that day, which in New York is
        // the evening before, so the dates shift if they are written or read in the default zone.
        builder.addWeightedFixingEntry(new Date(20828L * 24 * 3600000), 0.25);          // 10 Jan 2027
        builder.addWeightedFixingEntry(new Date(20859L * 24 * 3600000), 0.75, 1.2875);  // 10 Feb 2027
        Schedule schedule = builder.getSchedule();

        TimeZone saved = TimeZone.getDefault();
        // New York lies behind UTC, so a writer or a parser that used the default zone would move
        // each date back by one day and break equality.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            XMLHandlerFactory.getOutputHandler("Schedule", schedule).toXML(os, "Schedule", schedule);
            // The parsed Schedule must equal the one that was built.
            assertEquals(schedule, parse("Schedule", new ByteArrayInputStream(os.toByteArray())));
        } finally {
            TimeZone.setDefault(saved);
        }
    }

    @Test
    void valuesAreWrittenAsTextByTheHandlerForTheirType() throws Exception {
        // A null amount gives an empty element rather than an exception.
        assertEquals("", write(new XMLCurrencyAmountHandler(), "NominalAmount", null).getTextContent());
        // The proxy implements both Runnable and AttributeMap and answers null to every call; the
        // assertion shows that its AttributeMap interface decides the writer.
        Object notes = Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {Runnable.class, AttributeMap.class}, (p, m, a) -> null);
        assertTrue(XMLHandlerFactory.getOutputHandler("Notes", notes) instanceof XMLAttributeMapHandler);
        // &, < and the double quote must be escaped, because the output is parsed again and the
        // decoded text must match the input.
        assertEquals("Q&A <draft> \"v2\"", write(XMLHandlerFactory.getOutputHandler("Notes", "x"), "Notes", "Q&A <draft> \"v2\"").getTextContent());
    }
}

