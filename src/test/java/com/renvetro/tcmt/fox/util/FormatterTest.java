/*
 * Reads a Trade from the Event.xml test resource and wraps it in nested maps, Event, Capture,
 * CaptureTrade, Trade. It formats them with the "XML" writer and parses the text back with the
 * same Event SAX handler. It then checks the header and that the trade's fields survive the round
 * trip.
 */
package com.renvetro.tcmt.fox.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.renvetro.tcmt.fox.domain.trade.Trade;
import com.renvetro.tcmt.fox.domain.xml.SaxHandlerFactory;
import com.renvetro.tcmt.fox.util.xml.SaxObjectHandler;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParserFactory;

import org.junit.jupiter.api.Test;
import org.xml.sax.helpers.DefaultHandler;

/** An event map formatted as XML through FormatterFactory, EventXMLFormatter and the "XML" writer. */
class FormatterTest {

    /**
     * The factory's handler is both the SAX callback and the builder of the result, so retrieve is
     * only called after parse finishes.
     */
    private static Map parseEvent(byte[] xml) throws Exception {
        SaxObjectHandler handler = SaxHandlerFactory.getSaxHandler("Event");
        SAXParserFactory.newInstance().newSAXParser().parse(new ByteArrayInputStream(xml), (DefaultHandler) handler);
        return (Map) handler.retrieve();
    }

    /**
     * The parsed form holds each element name as a list of its occurrences. This helper takes the
     * first one.
     */
    private static Object first(Map map, String key) {
        return ((List) map.get(key)).get(0);
    }

    @Test
    void eventIsFormattedAsAnXmlDocumentThatParsesBackToTheEvent() throws Exception {
        Map parsed = parseEvent(getClass().getResourceAsStream("/xmlapi/Event.xml").readAllBytes());
        // In the resource the wanted trade sits in the second Capture element (index 1) of the
        // first Event.
        Trade trade = (Trade) first((Map) ((List) ((Map) first(parsed, "Event")).get("Capture")).get(1), "CaptureTrade");

        // The map built for formatting has one key per level and single values rather than lists,
        // unlike the parsed form.
        HashMap captureTrade = new HashMap();
        captureTrade.put("Trade", trade);
        HashMap capture = new HashMap();
        capture.put("CaptureTrade", captureTrade);
        HashMap event = new HashMap();
        event.put("Capture", capture);
        HashMap message = new HashMap();
        message.put("Event", event);

        // "XML" selects the writer by name.
        String xml = new Formatter().format(message, "XML");

        // The expected prefix fixes the declared encoding and puts each map level on its own line,
        // in nesting order.
        assertTrue(xml.startsWith("<?xml version='1.0' encoding='ISO-8859-1' ?>\n<Event>\n<Capture>\n<CaptureTrade>\n<Trade>"), xml);
        // The text is encoded in ISO-8859-1, the charset it declares. This time there is only one
        // Capture, so the first is taken.
        Map reparsed = parseEvent(xml.getBytes("ISO-8859-1"));
        Map captured = (Map) first((Map) first(reparsed, "Event"), "Capture");
        Trade back = (Trade) first(captured, "CaptureTrade");
        assertEquals(11, back.getId());
        assertEquals(trade.getCounterparty(), back.getCounterparty());
        assertEquals(trade.getTradeDate(), back.getTradeDate());
        assertEquals("VANILLA", back.getInstrument().getInstrumentName());
    }
}
