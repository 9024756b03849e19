package com.renvetro.tcmt.fox.util;

import com.renvetro.tcmt.fox.domain.xml.XMLHandlerFactory;
import com.renvetro.tcmt.fox.util.xml.XMLException;
import com.renvetro.tcmt.fox.util.xml.XMLOutputHandler;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;

import org.apache.log4j.Logger;

/**
 * This class will do the formatting to XML for the Event Details and returns a String.
 * This formatting is done using the static final Constant(s) and the Worker methods. 
 * 
 */
public class EventXMLFormatter implements IFormatter 
{

	// Variables
	private static final Logger logger_ = Logger.getLogger(EventXMLFormatter.class);

	// Constants
	private static final String XML_ = "XML";

	/**
	 * Default Constructor
	 */
	public EventXMLFormatter() 
	{

	}

	/**
	 * This method will do the formatting to XML for the Event Details for data present in the 
	 * HashMap parameter. Then it returns a String. 
	 * This formatting is done using the static final Constant(s) and the Worker methods. 
	 * @param MessageDetails
	 * @return formattedMessage
	 * @throws XMLException
	 * @throws IOException
	 * @throws Exception
	 */
	public String format(HashMap MessageDetails) throws XMLException, IOException, Exception 
	{
		try
		{
			// FORMAT XML
		
			final ByteArrayOutputStream bos = new ByteArrayOutputStream();
	        // Closing this flushes the buffered bytes into bos; reading bos before the close could
	        // miss them.
	        final OutputStream os = new BufferedOutputStream(bos);
	        XMLOutputHandler xmlhandler = XMLHandlerFactory.getOutputHandler(XML_);
	        xmlhandler.toXML(os,XML_,MessageDetails);
	        os.close();
	        // Decodes the bytes with the platform default charset.
	        return bos.toString();
		}

        catch(XMLException ex)
        {
			logger_.error("XMLException caught While formatting in EventXMLFormatter",ex); 
			// Each handler rethrows the same type with the printed stack trace as its message; the
			// original is not attached as the cause.
			throw new XMLException (exceptionToString(ex));
        }

        catch(IOException ex)
        {
			logger_.error("IOException caught While formatting in EventXMLFormatter",ex);
			throw new IOException (exceptionToString(ex));
        }

        catch(Exception ex)
        {
			logger_.error("Error caught While formatting in EventXMLFormatter",ex);
			throw new Exception (exceptionToString(ex));
        }

	}

	/**
	 * This Utility function will get the Exception String from a class.
	 * @param th
	 * @return stTrace
	 */
	public static String exceptionToString(Throwable th)
	{
		String stTrace = null;

		// Returns null if printing fails; a null th throws inside the try and also gives null.
		try 
		{
			StringWriter sout = new StringWriter();
			PrintWriter out = new PrintWriter(sout);
			th.printStackTrace(out);
			out.close();
			sout.close();

			stTrace = sout.toString();

			sout = null;
			out = null;
		}

		catch(Exception e)
		{
			stTrace = null;
		}

		return stTrace;
	}
	
}
