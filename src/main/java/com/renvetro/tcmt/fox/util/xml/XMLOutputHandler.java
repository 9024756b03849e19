/*
 * Contract for writing one value as XML under a key to a stream.
 */
package com.renvetro.tcmt.fox.util.xml;

import java.io.IOException;
import java.io.OutputStream;

public interface XMLOutputHandler {

	public void toXML(OutputStream os, String key, Object value) throws XMLException,IOException;

}
