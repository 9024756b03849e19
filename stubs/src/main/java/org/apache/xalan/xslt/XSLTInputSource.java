// Stands in for the Xalan 1 API's XSLTInputSource: a document or stylesheet given as a stream or
// as an already built DOM tree.
package org.apache.xalan.xslt;

import java.io.InputStream;

import javax.xml.transform.Source;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamSource;

import org.w3c.dom.Node;

public class XSLTInputSource
{
	final InputStream stream_;
	private final Node node_;

	public XSLTInputSource(InputStream stream)
	{
		stream_ = stream;
		node_ = null;
	}

	public XSLTInputSource(Node node)
	{
		stream_ = null;
		node_ = node;
	}

	Source getSource()
	{
		return node_ != null ? (Source) new DOMSource(node_) : new StreamSource(stream_);
	}
}
