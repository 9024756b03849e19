/*
 * Command-line driver that parses a classpath XML resource with the validating "Header" SAX
 * handler and writes the retrieved object straight back out as a SOAP-ENV:Header element in
 * testHeader.out. This round trip checks that the header parser and the "Header" output handler
 * agree. Unlike TestXML, it hands the resource URL to the parser directly instead of buffering the
 * text first.
 */
package com.renvetro.tcmt.fox.domain.xml;

import com.renvetro.tcmt.fox.util.xml.SaxObjectHandler;
import com.renvetro.tcmt.fox.util.xml.XMLOutputHandler;

import java.io.FileOutputStream;
import java.net.URL;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.helpers.DefaultHandler;

public class TestXMLHeader
{

    String file_;

    private TestXMLHeader(String file)
    {
        file_ = file;
    }

    public static void main(String[] args)
    {
        TestXMLHeader xml = new TestXMLHeader(args[0]);
        xml.go();
    }

    public void go()
    {

        SAXParserFactory factory = SAXParserFactory.newInstance();
        factory.setValidating(true);
        
        DefaultHandler handler = (DefaultHandler) SaxHandlerFactory.getSaxHandler("Header");
        // Unlike TestXML, a missing handler is reported before returning.
        if (handler==null) {System.out.println("No handler"); return ;}
        
        try
        {

            SAXParser saxParser = factory.newSAXParser();
            URL xmlFile = getClass().getClassLoader().getResource(file_);
            if (xmlFile == null) {
                System.out.println("Unable to locate XML file " + file_);
                return;
            }
            System.out.println("Located xml file : " + xmlFile.toString());
            // Passing the URL string as a system id lets the parser open the resource itself and
            // resolve relative references, such as a DTD, against it.
            saxParser.parse(xmlFile.toString(), handler);
            
            //Now extract the result
            Object o = ((SaxObjectHandler)handler).retrieve();
            
            //Now write this back out as XML
            
            XMLOutputHandler out = 
                    XMLHandlerFactory.getOutputHandler("Header");
            FileOutputStream os = new FileOutputStream("testHeader.out");
            // The file is closed in finally whether or not serialization succeeds.
            try {
                out.toXML(os, "SOAP-ENV:Header", o);
            } finally {
                os.close();
            }

        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
