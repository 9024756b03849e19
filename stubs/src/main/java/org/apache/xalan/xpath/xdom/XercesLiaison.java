// Stands in for the Xalan 1 API's XercesLiaison, the tie between the XSLT processor and the
// Xerces parser. Here XSLTProcessor builds its source trees with the JDK's DOM parser, so the
// liaison holds nothing: XSLTransformation only hands one to XSLTProcessorFactory.
package org.apache.xalan.xpath.xdom;

public class XercesLiaison
{
}
