/*
 * Writes a Strike as one element named by the tag, with a type attribute chosen from the strike's
 * type and, for rate and forward-delta strikes, a formatted number as its text.
 */
package com.renvetro.tcmt.fox.domain.xml;

import com.renvetro.tcmt.fox.domain.rates.Delta;
import com.renvetro.tcmt.fox.domain.trade.Strike;
import com.renvetro.tcmt.fox.util.xml.XMLDefaultHandler;
import com.renvetro.tcmt.fox.util.xml.XMLException;

import java.io.IOException;
import java.io.OutputStream;
import java.text.DecimalFormat;

public class XMLStrikeHandler extends XMLDefaultHandler {


	/**
	 * @see XMLOutputHandler#toXML
	 */
	public void toXML(OutputStream os, String tag, Object obj) throws XMLException, IOException {

		// The rate pattern allows up to ten fraction digits and drops trailing zeros, so 1.2500
		// prints as 1.25 and 2.0 as 2. The delta pattern has no fraction part, so 25.4 prints as
		// 25. Both formats are built on each call, so no instance is shared between calls.
		DecimalFormat rateFormat_ = new DecimalFormat("#######.##########");
		DecimalFormat deltaFormat_ = new DecimalFormat("#######");

		Strike strike  = (Strike)obj;
	
		openXMLTag(os);
		write(os, tag);
		if(strike.getType() == Strike.Type.RATE) {
			write(os, " type='Rate'");
			closeXMLTag(os);
			write(os, rateFormat_.format(strike.rateValue()));
		}
		else if(strike.getType() == Strike.Type.FWD_DELTA) {
			Delta delta = strike.asDelta();
			write(os, " type='Forward Delta'");
			closeXMLTag(os);
			write(os, deltaFormat_.format(delta.percentValue()));
		}
		else if(strike.getType() == Strike.Type.ATMF) {
			write(os, " type='ATMF'");
			closeXMLTag(os);
		}
		else if(strike.getType() == Strike.Type.ATMS) {
			write(os, " type='ATMS'");
			closeXMLTag(os);
		}
				
		endXMLTag(os, tag);
		
	}


}
