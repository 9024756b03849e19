/*
 * Stream-to-stream conversion contract; XSLTransformation implements it by applying an XSL
 * stylesheet.
 */
package com.renvetro.tcmt.fox.util.transformation;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface Transformation
{
	public abstract void transform(InputStream in, OutputStream out) throws IOException, TransformationException;
}
