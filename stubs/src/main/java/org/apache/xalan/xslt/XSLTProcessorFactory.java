// Stands in for the Xalan 1 API's XSLTProcessorFactory: gives a processor that hands the work on
// to the JDK's javax.xml.transform.
package org.apache.xalan.xslt;

import org.apache.xalan.xpath.xdom.XercesLiaison;

public class XSLTProcessorFactory
{
	public static XSLTProcessor getProcessor(XercesLiaison liaison)
	{
		return new XSLTProcessor();
	}
}
