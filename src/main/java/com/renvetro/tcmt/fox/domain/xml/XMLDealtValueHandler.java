/*
 * Writes a DealtValues object as an element named by the caller. It contains SpotFX, BaseDeposit,
 * ForwardPoints, Volatility and BaseDelta children in that fixed order, each formatted with one
 * rate pattern. Unlike the other handlers, this one has no null check: a null object throws
 * NullPointerException after the opening tag has already been written.
 */
package com.renvetro.tcmt.fox.domain.xml;

import com.renvetro.tcmt.fox.domain.trade.DealtValues;
import com.renvetro.tcmt.fox.util.xml.XMLDefaultHandler;
import com.renvetro.tcmt.fox.util.xml.XMLException;

import java.text.DecimalFormat;

public class XMLDealtValueHandler extends XMLDefaultHandler 
{
	public void toXML(java.io.OutputStream os, String name, Object object) throws XMLException, java.io.IOException
	{
		// Up to six fraction digits, trailing zeros dropped, half-even rounding: 1.2345678 prints
		// "1.234568".
		DecimalFormat rateFormat_ = new DecimalFormat("#######.######");
		DealtValues dv = (DealtValues)object;
		
		openXMLTag(os);
		write(os,name);
		closeXMLTag(os);
		newline(os);
		
		// Every child is written even when its value is zero, unlike the fixing handlers'
		// writeEntry.
		openXMLTag(os);
		write(os,"SpotFX");
		closeXMLTag(os);
		write(os,rateFormat_.format(dv.getSpotRate()));
		endXMLTag(os,"SpotFX");
		newline(os);
		
		openXMLTag(os);
		write(os,"BaseDeposit");
		closeXMLTag(os);
		write(os,rateFormat_.format(dv.getBaseDepo()));
		endXMLTag(os,"BaseDeposit");
		newline(os);
		
		openXMLTag(os);
		write(os,"ForwardPoints");
		closeXMLTag(os);
		write(os,rateFormat_.format(dv.getFwdPoints()));
		endXMLTag(os,"ForwardPoints");
		newline(os);
		
		openXMLTag(os);
		write(os,"Volatility");
		closeXMLTag(os);
		write(os,rateFormat_.format(dv.getVol()));
		endXMLTag(os,"Volatility");
		newline(os);
		
		openXMLTag(os);
		write(os,"BaseDelta");
		closeXMLTag(os);
		write(os,rateFormat_.format(dv.getBaseDelta()));
		endXMLTag(os,"BaseDelta");
		newline(os);
		
		endXMLTag(os,name);
	}

}
