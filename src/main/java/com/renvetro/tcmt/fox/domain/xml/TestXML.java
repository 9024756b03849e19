/*
 * Command-line driver that loads an XML resource named by the first argument from the classpath
 * and parses it with a validating SAX parser using the "Envelope" handler from SaxHandlerFactory.
 * It then builds a reply envelope from the parsed header and body and writes it to test.out
 * through the "Envelope" output handler. The parsed result must be a Map whose "Header" and "Body"
 * entries are themselves Maps. retrieve() is only called after parse() has filled the handler. Any
 * exception after the handler lookup is printed, and go() still returns normally.
 */
package com.renvetro.tcmt.fox.domain.xml;

import com.renvetro.tcmt.fox.domain.trade.TradeContext;
import com.renvetro.tcmt.fox.util.xml.SaxObjectHandler;
import com.renvetro.tcmt.fox.util.xml.XMLOutputHandler;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.helpers.DefaultHandler;

public class TestXML
{

    /**
     * Resource name resolved through the class loader, not a file-system path.
     */
    String file_;

    private TestXML(String file)
    {
        file_ = file;
    }

    public static void main(String[] args)
    {
        // With no argument this throws ArrayIndexOutOfBoundsException before anything is parsed.
        TestXML xml = new TestXML(args[0]);
        xml.go();
    }

    public void go()
    {

        SAXParserFactory factory = SAXParserFactory.newInstance();
        factory.setValidating(true);
        
        DefaultHandler handler = (DefaultHandler) SaxHandlerFactory.getSaxHandler("Envelope");
        // If the factory has no "Envelope" handler, go() returns with no output at all.
        if (handler==null) return;
        
        try
        {

            SAXParser saxParser = factory.newSAXParser();
            URL xmlFile = getClass().getClassLoader().getResource(file_);
            if (xmlFile == null) {
                System.out.println("Unable to locate XML file " + file_);
                return;
            }
            System.out.println("Located xml file : " + xmlFile.toString());
	
			// First read the file into a buffer, line by line
			StringBuffer sBuffer = new StringBuffer();
			String strLine = "";
			String strNewLine = "\n";
			try {
				
				// readLine strips line terminators, so each line gets "\n" appended again below;
				// both this reader and getBytes() use the platform default charset.
				BufferedReader in = new BufferedReader(new InputStreamReader(xmlFile.openStream()));
				// Read Strings from Stream, and Append to Buffer
				while ((strLine = in.readLine()) != null) {
					sBuffer.append (strLine + strNewLine);
				}
				in.close();

			} catch (IOException e) {
				System.out.println("IOException occurred: "+e.toString());
				return;
			}
			// Create InputStream over the buffer to pass to the Sax Parser
			InputStream in = new BufferedInputStream(
					new ByteArrayInputStream(sBuffer.toString().getBytes()));
							
			System.out.println("Passing Buffer in");
			// The handler accumulates the parsed document here; retrieve() below reads that
			// accumulated result.
			saxParser.parse(in, handler);
			System.out.println("After Parsing in TestXML");
            Object o = ((SaxObjectHandler)handler).retrieve();
            
            System.out.println("Obj Retrieved in TestXML");
            
            Map mapHeader = new HashMap();
            Map mapBody = new HashMap();
                    
            // Throws ClassCastException if the root result is not a Map.
            Object objHeader = ((Map)o).get("Header");
            Object objBody = ((Map)o).get("Body");
            mapHeader  = (Map)objHeader;
            mapBody = (Map)objBody;
            
            System.out.println("Header extracted");
            
            System.out.println("FromSystem is:" + (String)mapHeader.get("FromSystem"));
            System.out.println("Body Size is:" +mapBody.size());
            System.out.println("Service is:" +mapBody.get("Service"));
            // Request must be an Object[]; it is copied unchanged into the reply body.
            Object[] objRequest = (Object[]) mapBody.get("Request");
            
            Map outputMap = new HashMap();
            Map outputEnvelopeMap = new HashMap();
            Map outputHeaderMap = new HashMap();
            Map outputBodyMap = new HashMap();
            
            // Three identical trade contexts, keyed 1, 2 and 3, make up the Response map.
            TradeContext trade1 = new TradeContext(1,1,"GENERIC");
            TradeContext trade2 = new TradeContext(1,1,"GENERIC");
            TradeContext trade3 = new TradeContext(1,1,"GENERIC");
            
            outputMap.put(new Integer(1),trade1);
            outputMap.put(new Integer(2),trade2);
            outputMap.put(new Integer(3),trade3);
            
            // Unboxing throws NullPointerException when ReplyRequired is absent; when it is false
            // the reply header stays empty. From and To are swapped so the reply is addressed back
            // to the sender.
            if(((Boolean)mapHeader.get("ReplyRequired")).booleanValue()){
	            outputHeaderMap.put("FromSystem", (String)mapHeader.get("ToSystem"));
	            outputHeaderMap.put("ToSystem", (String)mapHeader.get("FromSystem"));
            }
            
            outputBodyMap.put("Service",mapBody.get("Service"));
            outputBodyMap.put("ResponseStatus","Success");
            outputBodyMap.put("Response",outputMap);
            outputBodyMap.put("Request",objRequest);
            
            // Output keys carry the SOAP-ENV: prefix, unlike the plain "Header" and "Body" keys of
            // the parsed input.
            outputEnvelopeMap.put("SOAP-ENV:Header", outputHeaderMap);
            outputEnvelopeMap.put("SOAP-ENV:Body", outputBodyMap);
            

            XMLOutputHandler out = XMLHandlerFactory.getOutputHandler("Envelope");
             
            System.out.println("Calling O/p Handler in TestXML");
            
            FileOutputStream os = new FileOutputStream("test.out");
            // The finally block closes the file even if toXML throws.
            try {
                out.toXML(os, "SOAP-ENV:Envelope", outputEnvelopeMap);
            } finally {
                os.close();
            }

        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
