package com.renvetro.tcmt.fox.util.xml;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Base handler that writes tags byte by byte; subclasses build their elements from these helpers.
 */
public class XMLDefaultHandler implements XMLOutputHandler {

    /**
     * Writes XML fragment to the specified output stream with default
     * formatting.
     * 
     * @param os the OutputStream which this output is to be written to
     * @param key the identifier of the XML fragment
     * @param value the value of the XML fragment to be output
     * 
     * @throws XMLException if an exception occurs while writing the XML fragment
     * @throws IOException if an I/O exception occurs while writing to the stream
     */
	public void toXML(OutputStream os, String key, Object value)
		throws XMLException, IOException {
		StringBuffer sb = new StringBuffer();

		this.openXMLTag(os);
		this.write(os,key);
		this.closeXMLTag(os);

		if (value != null) {
			// Only the value is escaped; the key is written as is, so it must already be a valid
			// tag name.
			this.write(os,escape(value.toString()));
		}
		
		this.endXMLTag(os,key);
	}

	protected final void openXMLTag(OutputStream os) throws IOException {
		os.write('<');
	}

	protected final void closeXMLTag(OutputStream os) throws IOException {
		os.write('>');
	}
	
	protected final void newline(OutputStream os) throws IOException {
		os.write('\n');
	}

	protected final void endXMLTag(OutputStream os, String key)
		throws IOException {
		os.write('<');
		os.write('/');
		// getBytes uses the platform default charset, so non-ASCII tag names depend on it.
		os.write(key.getBytes());
		os.write('>');
	}

	/** The text with the characters that XML reserves written as entities. */
	private static String escape(String text) {
		// "&" is replaced first so the entities added later are not escaped again: "a<b" gives
		// "a&lt;b", not "a&amp;lt;b".
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&apos;");
	}

	protected final void write(OutputStream os, String value)
		throws IOException {
		// Written with the platform default charset, as in endXMLTag.
		os.write(value.getBytes());
	}
}
