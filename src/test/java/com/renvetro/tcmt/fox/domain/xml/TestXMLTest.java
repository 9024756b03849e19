/*
 * Runs the TestXML and TestXMLHeader programs on capture.xml and header.xml, then parses the files
 * they write and checks the response envelope, the header fields and the capture product.
 */
package com.renvetro.tcmt.fox.domain.xml;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

class TestXMLTest {

    private static Document run(String out, Runnable program) throws Exception {
        // The old output is deleted first, so a program that writes nothing fails to parse instead
        // of passing on a stale file.
        new File(out).delete();
        program.run();
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(out));
    }

    private static String text(Document doc, String tag) {
        return doc.getElementsByTagName(tag).item(0).getTextContent();
    }

    @Test
    void captureRequestIsAnsweredWithSwappedHeaderAndCaptureResponse() throws Exception {
        Document doc = run("test.out", () -> TestXML.main(new String[] {"capture.xml"}));

        assertEquals("SOAP-ENV:Envelope", doc.getDocumentElement().getTagName());
        // The reply names FOX as sender and FRONTEND as receiver, the reverse of the header read
        // back from header.xml below.
        assertEquals("FOX", text(doc, "FromSystem"));
        assertEquals("FRONTEND", text(doc, "ToSystem"));
        Element response = (Element) doc.getElementsByTagName("CaptureResponse").item(0);
        Element product = (Element) response.getElementsByTagName("Product").item(0);
        assertEquals("1", product.getAttribute("ProductId"));
        Element strategy = (Element) product.getElementsByTagName("TradingStrategy").item(0);
        assertEquals("SINGLE", strategy.getAttribute("StrategyType"));
        assertEquals(1, strategy.getElementsByTagName("Trade").getLength());
    }

    @Test
    void headerIsWrittenBack() throws Exception {
        Document doc = run("testHeader.out", () -> TestXMLHeader.main(new String[] {"header.xml"}));

        assertEquals("SOAP-ENV:Header", doc.getDocumentElement().getTagName());
        assertEquals("FRONTEND", text(doc, "FromSystem"));
        assertEquals("FOX", text(doc, "ToSystem"));
        assertEquals("T-1", text(doc, "TransactionId"));
        assertEquals("true", text(doc, "ReplyRequired"));
    }
}
