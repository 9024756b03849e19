package com.renvetro.tcmt.fox.util.transformation;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.Properties;

import org.apache.xalan.xpath.xdom.XercesLiaison;
import org.apache.xalan.xslt.XSLTInputSource;
import org.apache.xalan.xslt.XSLTProcessor;
import org.apache.xalan.xslt.XSLTProcessorFactory;
import org.apache.xalan.xslt.XSLTResultTarget;
import org.xml.sax.SAXException;

/**
 * Class that transforms one xml document into another using a passed of transformation instructions
 * stored in an XSL stylylesheet.
 */
public class XSLTransformation implements Transformation
{
	/**
	 * Holds the compiled stylesheet and any parameters set. Parameters persist across every later
	 * transform call on this instance.
	 */
	private XSLTProcessor processor_;
	
	/**
	 * Creates transformation xsl instructions from a file.
	 *
	 * @param stylesheet transformation xsl instructions.
	 * @throws TransformationException an error occured initialising the transformation.
	 */
	public XSLTransformation(String stylesheet) throws TransformationException
	{
		try
		{
			processor_ =
				XSLTProcessorFactory.getProcessor(new XercesLiaison());
			
			InputStream is = new BufferedInputStream(new FileInputStream(stylesheet));
			try
			{
				XSLTInputSource sheet = new XSLTInputSource(is);

				processor_.setStylesheet(processor_.processStylesheet(sheet));
			}
			finally
			{
				// Closed even when stylesheet processing throws.
				is.close();
			}
		}
		catch (IOException io)
		{
			throw new TransformationException(
				"Unable to initialise stylesheet with name " + stylesheet, io);
		}
		catch (SAXException e)
		{
			throw new TransformationException(
				"Unable to initialise stylesheet with name " + stylesheet, e);
		}
	}

	/**
	 * Creates transformation xsl instructions from an input
	 * stream.
	 *
	 * @param stylesheet the transformation instructions.
	 * @throws TransformationException an error occured initialising the transformation.
	 */
	public XSLTransformation(InputStream stylesheet) throws TransformationException
	{
		// The stream is not closed here; the caller keeps ownership of it.
		try
		{
			processor_ =
				XSLTProcessorFactory.getProcessor(new XercesLiaison());

			XSLTInputSource sheet = new XSLTInputSource(stylesheet);
			
			processor_.setStylesheet(processor_.processStylesheet(sheet));
		}
		catch (SAXException e)
		{
			throw new TransformationException(
				"Unable to initialise stylesheet with name " + stylesheet, e);
		}
	}
	
	/**
	 * adds parameters passed into the transformation.
	 *
	 * @param properties the parameters to add.
	 */
	public void addParameters(Properties properties)
	{
		Iterator iter = properties.keySet().iterator();
	
		while (iter.hasNext())
		{
			String key = (String)iter.next();
			String value = properties.getProperty(key);
			
			// Quoting makes the value an XPath string literal, so a value of abc becomes 'abc' and
			// is not evaluated as an expression.
			processor_.setStylesheetParam(key, "'" + value + "'");
		}
	}
	
	/**
	 * Transforms one xml document into another. 
	 *
	 * @param in the input to be transformed
	 * @param out the transformed output.
	 * @throws IOException an io error has occured.
	 * @throws TransformationException the transformation engine encountered an error.
	 */
	public void transform(InputStream in, OutputStream out) 
		throws IOException, TransformationException 
	{
		try
		{
			// The input is first parsed to a source tree, then processed with the stylesheet
			// installed by the constructor. Neither stream is closed here.
			XSLTInputSource inputSource = new XSLTInputSource(in);
			XSLTInputSource input = new XSLTInputSource(
				processor_.getSourceTreeFromInput(inputSource));
		
			XSLTResultTarget output = new XSLTResultTarget(out);
    
			processor_.process(input, null, output);
		}
		catch (SAXException e)
		{
			throw new TransformationException(
				"Unable to execute stylesheet with name", e);
		}
	}
}
