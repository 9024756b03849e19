/*
 * Serialises an Instrument by wrapping it in an FXOptionView and writing a fixed sequence of child
 * elements: market cut, strike rate, expiry date, currency pair, nominal amount, value date and
 * instrument code. The outer element is always named Instrument, whatever name the caller passes.
 */
package com.renvetro.tcmt.fox.domain.xml;

import com.renvetro.tcmt.fox.domain.trade.FXOptionView;
import com.renvetro.tcmt.fox.domain.trade.Instrument;
import com.renvetro.tcmt.fox.util.DateUtil;
import com.renvetro.tcmt.fox.util.xml.XMLDefaultHandler;
import com.renvetro.tcmt.fox.util.xml.XMLException;

import java.io.IOException;
import java.io.OutputStream;
import java.text.DecimalFormat;

public class XMLInstrumentHandler extends XMLDefaultHandler{
    public void toXML(OutputStream os, String name, Object object) throws XMLException, IOException {

        Instrument instrument = (Instrument)object;
        FXOptionView fov = new FXOptionView(instrument);
        // Computed before any output, so a failure here leaves the stream untouched.
        String ccyPair = fov.getCurrencyPair().toString();

        openXMLTag(os);
        write(os, "Instrument");
        closeXMLTag(os);
        newline(os);

        openXMLTag(os);
        write(os, "MarketCut");
        closeXMLTag(os);
        write(os, fov.getMarketCut());
        endXMLTag(os, "MarketCut");         
        newline(os); 

        openXMLTag(os);
        write(os, "Strike type=\"Rate\"");
        closeXMLTag(os);
        write(os, String.valueOf(fov.getStrike().rateValue()));
        endXMLTag(os, "Strike");    
        newline(os); 
        
        openXMLTag(os);
        write(os, "ExpiryDate format=\"ddMMMyyyy\"");
        closeXMLTag(os);
        // Dates use the ddMMMyyyy pattern named in the format attribute, so readers can parse the
        // text with the same pattern.
        write(os, DateUtil.format(fov.getExpiryDate(),"ddMMMyyyy"));
        endXMLTag(os, "ExpiryDate");  
        newline(os); 

        openXMLTag(os);
        write(os, "CcyPair");
        closeXMLTag(os);
        write(os, ccyPair);
        endXMLTag(os, "CcyPair");   
        newline(os); 
        
        openXMLTag(os);
        // The nominal currency code goes into an attribute; the amount becomes the element text.
        write(os, "NominalAmount ccy=\"" + fov.getNominalAmt().getCcyCode() + "\"");
        closeXMLTag(os);
        // No grouping and up to 15 fraction digits with trailing zeros dropped, using
        // default-locale symbols and half-even rounding; for example 1000000.50 becomes
        // "1000000.5", 1000000 becomes "1000000" and 0.25 becomes ".25", because the pattern asks
        // for no minimum integer digits.
        DecimalFormat df = new DecimalFormat("#############.###############");
        write(os, df.format(fov.getNominalAmt().getAmount()));
        endXMLTag(os, "NominalAmount"); 
        newline(os);         
        
        openXMLTag(os);
        write(os, "ValueDate format=\"ddMMMyyyy\"");
        closeXMLTag(os);
        write(os, DateUtil.format(fov.getValueDate(),"ddMMMyyyy"));
        endXMLTag(os, "ValueDate"); 
        newline(os);   
    
        openXMLTag(os);
        write(os, "InstrumentCode");
        closeXMLTag(os);
        write(os, instrument.getInstrumentName());
        endXMLTag(os, "InstrumentCode");
        newline(os); 
        
        endXMLTag(os, "Instrument");
    }
}
