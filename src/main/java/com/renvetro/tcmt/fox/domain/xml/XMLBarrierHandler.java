/*
 * Writes a Barrier as an element named by the caller, holding an Amount child. Depending on the
 * barrier's date type, it adds a BarrierDate or a FromDate/ToDate pair, each rendered by the
 * output handler registered for java.util.Date. A null barrier gives an empty element.
 */
package com.renvetro.tcmt.fox.domain.xml;

import com.renvetro.tcmt.fox.domain.trade.Barrier;
import com.renvetro.tcmt.fox.domain.trade.BarrierType;
import com.renvetro.tcmt.fox.util.xml.XMLDefaultHandler;
import com.renvetro.tcmt.fox.util.xml.XMLException;
import com.renvetro.tcmt.fox.util.xml.XMLOutputHandler;

import java.text.DecimalFormat;

public class XMLBarrierHandler extends XMLDefaultHandler 
{
	public void toXML(java.io.OutputStream os, String name, Object object) throws XMLException, java.io.IOException
	{
		// Built per call rather than shared; it allows up to seven fraction digits with trailing
		// zeros dropped and no grouping, so 1.25 prints "1.25" and 1.0 prints "1".
		DecimalFormat format_ = new DecimalFormat("####.#######");
		Barrier barrier = (Barrier) object ;
		
		openXMLTag(os);
		write(os,name);
		closeXMLTag(os);    
		newline(os);
		
		if (object != null) {
			// The Date class is resolved once and cached in dateClass, and the handler is fetched
			// before any child is written.
			XMLOutputHandler dateHandler = 
					XMLHandlerFactory.getOutputHandler("*",
							dateClass == null ?
									(dateClass = loadClass("java.util.Date")) :
									dateClass);    
			
			// write value
			openXMLTag(os);
			write(os,"Amount");
			closeXMLTag(os);
			write(os,format_.format(barrier.getValue()));
			endXMLTag(os,"Amount");       
			newline(os);
			
			// Any date type other than SINGLEDATE or PERIOD writes only the Amount child.
			if (barrier.getDateType() == BarrierType.BarrierDateType.SINGLEDATE) {
				
				// optional single date
				dateHandler.toXML(os,"BarrierDate", barrier.getBarrierSingleDate() );
				newline(os);
				
			} else if (barrier.getDateType() == BarrierType.BarrierDateType.PERIOD ) {
				
				// optional date period
				
				dateHandler.toXML(os,"FromDate", barrier.getBarrierPeriodFromDate() );
				newline(os);
				
				dateHandler.toXML(os,"ToDate", barrier.getBarrierPeriodToDate() );
				newline(os);
				
			}
		}
		
		endXMLTag(os,name);
	}
	
	/**
	 * Static cache shared by all instances, filled lazily by loadClass.
	 */
	private static Class dateClass;
	
	private static Class loadClass(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException ex)
		{
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}
	
}
