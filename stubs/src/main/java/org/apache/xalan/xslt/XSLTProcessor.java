// Stands in for the Xalan 1 API's XSLTProcessor, handing the work on to the JDK's
// javax.xml.transform: a stylesheet is compiled to Templates, source documents are parsed to DOM,
// parameters are XPath expressions evaluated when set. Failures come out as SAXException, as in Xalan.
package org.apache.xalan.xslt;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Templates;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class XSLTProcessor
{
	private Templates stylesheet_;
	private final Map params_ = new HashMap();

	public Templates processStylesheet(XSLTInputSource stylesheet) throws SAXException
	{
		try
		{
			return TransformerFactory.newInstance().newTemplates(stylesheet.getSource());
		}
		catch (TransformerException e)
		{
			throw new SAXException(e);
		}
	}

	public void setStylesheet(Templates stylesheet)
	{
		stylesheet_ = stylesheet;
	}

	public void setStylesheetParam(String key, String expression)
	{
		try
		{
			params_.put(key, XPathFactory.newInstance().newXPath().evaluate(expression, (Object) null));
		}
		catch (XPathExpressionException e)
		{
			throw new IllegalArgumentException("Invalid parameter expression " + expression + ": " + e.getMessage());
		}
	}

	public Node getSourceTreeFromInput(XSLTInputSource input) throws SAXException
	{
		try
		{
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			return factory.newDocumentBuilder().parse(input.stream_);
		}
		catch (SAXException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			throw new SAXException(e);
		}
	}

	public void process(XSLTInputSource input, XSLTInputSource stylesheet, XSLTResultTarget output)
		throws SAXException
	{
		try
		{
			Templates templates = stylesheet == null ? stylesheet_ : processStylesheet(stylesheet);
			Transformer transformer = templates.newTransformer();
			for (Iterator it = params_.entrySet().iterator(); it.hasNext();)
			{
				Map.Entry param = (Map.Entry) it.next();
				transformer.setParameter((String) param.getKey(), param.getValue());
			}
			transformer.transform(input.getSource(), output.getResult());
		}
		catch (TransformerException e)
		{
			throw new SAXException(e);
		}
	}
}
