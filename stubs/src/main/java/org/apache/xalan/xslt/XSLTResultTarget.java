// Stands in for the Xalan 1 API's XSLTResultTarget: the stream a transformation writes to.
package org.apache.xalan.xslt;

import java.io.OutputStream;

import javax.xml.transform.Result;
import javax.xml.transform.stream.StreamResult;

public class XSLTResultTarget
{
	private final Result result_;

	public XSLTResultTarget(OutputStream stream)
	{
		result_ = new StreamResult(stream);
	}

	Result getResult()
	{
		return result_;
	}
}
