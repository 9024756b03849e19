/*
 * A typed view of an instrument for plain FX deals that derives base and term amounts from the
 * nominal, the currency pair and the spot rate, all read through the inherited getters. Unlike the
 * option view, it never consults a strike and does not round its results.
 */
package com.renvetro.tcmt.fox.domain.trade;

import com.renvetro.tcmt.fox.domain.staticdata.CcyCode;
import com.renvetro.tcmt.fox.domain.staticdata.CcyPairCode;

public final class FXView extends AbstractFXInstrumentView {

    public FXView() {
        super();
    }

    public FXView(Instrument instrument) {
        super(instrument);
    }
    
    /**
     * A base nominal is returned as its absolute value, and a term nominal is divided by spot.
     * Example: 1,100,000 in the term currency at spot 1.1 gives 1,000,000 in base. It returns null
     * when the nominal, the pair or spot is missing, or when the nominal matches neither currency.
     */
    public CurrencyAmount getBaseAmt(){
        final CurrencyAmount nominal = getNominalAmt();
        
        if (nominal == null) {
            return null;
        }
        
        final CcyPairCode pair = getCurrencyPair();
        
        if (pair == null) {
            return null;
        }
        
        if (nominal.getCcyCode().compareTo(pair.getBase()) == 0) {
            return new CurrencyAmount(CcyCode.valueOf(pair.getBase()), Math.abs(nominal.getAmount()));
        } else if (nominal.getCcyCode().compareTo(pair.getTerm()) == 0) {
            final Double rate = getFXSpotRate();
            
            if(rate == null) {
                return null;
            } else {
                return new CurrencyAmount(
                    CcyCode.valueOf(pair.getBase()),
                    Math.abs(nominal.getAmount()/rate.doubleValue())
                );
            }
        } else {
            return null;
        }
    }

    /**
     * A term nominal passes through without its sign. A base nominal is multiplied by spot, so
     * -500,000 in base at 1.2 gives 600,000 in term.
     */
    public CurrencyAmount getTermAmt(){
        final CurrencyAmount nominal = getNominalAmt();
        
        if (nominal == null) {
            return null;
        }
        final CcyPairCode pair = getCurrencyPair();
        
        if (pair == null) {
            return null;
        }
        
        if (nominal.getCcyCode().compareTo(pair.getTerm()) == 0) {
            return new CurrencyAmount(CcyCode.valueOf(pair.getTerm()), Math.abs(nominal.getAmount()));
        } else if (nominal.getCcyCode().compareTo(pair.getBase()) == 0) {
            final Double rate = getFXSpotRate();
            if (rate == null) {
                return null;
            } else {
                return new CurrencyAmount(
                    CcyCode.valueOf(pair.getTerm()),
                    Math.abs(nominal.getAmount()*rate.doubleValue())
                );
            }
        } else {
            return null;
        }
    }        
}
