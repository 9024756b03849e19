/*
 * Parses rates uploads in the FOXAdminService XML format with the handler the factory gives for
 * that name, driven by the JDK SAX parser. The handler's result is an Object[] holding one
 * TermStructure[] per VolatilitySurface element, in document order, with each key built from
 * CurrencyPair and Type. The tests read a bundled resource, check that an uploaded surface can
 * feed a MarketSet, and check the errors raised for malformed quotes.
 */
package com.renvetro.tcmt.fox.domain.xml;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.renvetro.tcmt.fox.domain.rates.Market;
import com.renvetro.tcmt.fox.domain.rates.MarketSet;
import com.renvetro.tcmt.fox.domain.rates.Quotes;
import com.renvetro.tcmt.fox.domain.rates.Tenors;
import com.renvetro.tcmt.fox.domain.rates.TermStructure;
import com.renvetro.tcmt.fox.util.xml.SaxObjectHandler;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import javax.xml.parsers.SAXParserFactory;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/** A FOXAdminService rates upload parses into one TermStructure[] per volatility surface. */
class RateSaxHandlerFactoryTest {

    /**
     * The handler is cast to DefaultHandler so the parser can drive it, and retrieve then returns
     * what it built once parsing ends.
     */
    private static Object[] upload(InputStream in) throws Exception {
        SaxObjectHandler handler = new RateSaxHandlerFactory().getSaxHandler("FOXAdminService");
        SAXParserFactory.newInstance().newSAXParser().parse(in, (DefaultHandler) handler);
        return (Object[]) handler.retrieve();
    }

    @Test
    void ratesUploadParsesIntoTermStructures() throws Exception {
        Object[] surfaces = upload(getClass().getResourceAsStream("/xmlapi/FOXAdminService.xml"));

        // The resource holds two surfaces: EURUSD with a 25-delta strangle followed by ATM, and
        // USDJPY with ATM only.
        assertEquals(2, surfaces.length);
        TermStructure[] eurusd = (TermStructure[]) surfaces[0];
        assertEquals("EURUSD:VOLSTR:25D EURUSD:VOLATM", eurusd[0].getKey() + " " + eurusd[1].getKey());
        assertEquals(2, eurusd[0].size());
        // A quote with both sides gives a two-sided Quote, and a one-value quote gives a one-way
        // Quote such as Quotes.create(10.1).
        assertEquals(Quotes.create(9.5, 9.8), eurusd[0].getQuote(Tenors.parseTenor("1M")));
        assertEquals(Quotes.create(10.1), eurusd[0].getQuote(Tenors.parseTenor("3M")));
        assertEquals(Quotes.create(8.75), eurusd[1].getQuote(Tenors.parseTenor("1W")));
        TermStructure[] usdjpy = (TermStructure[]) surfaces[1];
        assertEquals("USDJPY:VOLATM", usdjpy[0].getKey().toString());
        assertEquals(Quotes.create(11, 11.5), usdjpy[0].getQuote(Tenors.parseTenor("1Y")));
    }

    @Test
    void anUploadedSurfaceGivesTheInversePairsVolatility() throws Exception {
        String xml = "<FOXAdminService><VolatilitySurface><TermStructure><CurrencyPair>GBPUSD</CurrencyPair><Type>VOLATM</Type>"
                + "<RateQuote><Tenor>2M</Tenor><Bid>8.1</Bid><Ask>8.45</Ask></RateQuote></TermStructure></VolatilitySurface></FOXAdminService>";
        TermStructure[] gbpusd = (TermStructure[]) upload(new ByteArrayInputStream(xml.getBytes("UTF-8")))[0];
        Market usdgbp = MarketSet.create(gbpusd).getMarket("USDGBP"); // no time stamp is uploaded
        // MarketSet also serves the inverse pair: the USDGBP market's ATM volatility is the
        // uploaded GBPUSD quote, unchanged.
        assertEquals(Quotes.create(8.1, 8.45), usdgbp.getVolATM().getQuote(Tenors.parseTenor("2M")));
    }

    @ParameterizedTest
    @CsvSource(delimiter = '|', value = {
        "<RateQuote><Tenor>1M</Tenor><Bid>9.5</Bid></RateQuote> | Bid / Ask / Oneway Rates improper",
        "<Smile/> | Could not find Smile",
    })
    void badTermStructureInputIsRefused(String quote, String message) {
        // Each row drops one fragment into an otherwise valid EURUSD VOLATM structure: a bid
        // without an ask, or an unknown Smile element.
        String xml = "<FOXAdminService><VolatilitySurface><TermStructure><CurrencyPair>EURUSD</CurrencyPair><Type>VOLATM</Type>"
                + quote + "</TermStructure></VolatilitySurface></FOXAdminService>";
        SAXException e = assertThrows(SAXException.class, () -> upload(new ByteArrayInputStream(xml.getBytes("UTF-8"))));
        // The SAXException message must contain the expected text, and the actual message becomes
        // the failure text.
        assertTrue(e.getMessage().contains(message), e.getMessage());
    }
}
