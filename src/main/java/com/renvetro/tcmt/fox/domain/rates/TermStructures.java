/*
 * Static helpers for term structures. They cover factories, synchronized and unmodifiable
 * wrappers, a copy, and default templates for each rate type. They also convert between outright
 * forward quotes and forward points measured from the SPOT quote, invert a currency pair's
 * structure, reset a structure to the default tenors and find the tenors two structures share. The
 * conversion, inversion and reset helpers change the structure passed in rather than returning a
 * new one. The default templates are built once in the static initializer and kept unmodifiable,
 * and resetDefaultTenors writes the same tenor set into a caller's structure.
 */
package com.renvetro.tcmt.fox.domain.rates;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public final class TermStructures {
    
    private TermStructures() {}
    
    /**
     * Create a default <code>TermStructure</code>.
     */
    public static TermStructure create() {
        return new StdTermStructure();
    }

    public static TermStructure create(RateType rateType) {
        return new StdTermStructure(rateType);
    }

    /**
     * Create and empty <code>TermStructure</code> for the given Key.
     */
    public static TermStructure create(TermStructure.Key key) {
        return new StdTermStructure(key);
    }

    /**
     * The copy reuses the key object, takes a new Date for the timestamp (left unset when the
     * source has none), makes a fresh Quote from bid and offer for each tenor date, and copies the
     * properties one pair at a time. Each property key and value must be a String, or the casts
     * fail.
     */
    public static TermStructure copy(TermStructure ts) {
        TermStructure newTs = create(ts.getKey());
        newTs.setJulianHorizonDate(ts.getJulianHorizonDate());
        if (ts.getTimeStamp() != null) newTs.setTimeStamp(new Date(ts.getTimeStamp().getTime()));
        Iterator tqIt = ts.iterator();
        while (tqIt.hasNext()) {
	        TermStructure.TenorDateQuote tdq = (TermStructure.TenorDateQuote) tqIt.next();
            newTs.setQuote(tdq.getTenorDate(), Quotes.create(tdq.getQuote().getBid(), tdq.getQuote().getOffer()));
        }
        Properties newProps = newTs.getProperties();
        for (Iterator propIt = ts.getProperties().entrySet().iterator(); propIt.hasNext();) {
            Map.Entry propEntry = (Map.Entry) propIt.next();
            newProps.setProperty((String) propEntry.getKey(), (String) propEntry.getValue());
        }
        return newTs;
    }
    
    /**
     * @return Returns a synchronized instance of given term structure.
     */
    public static TermStructure synchronizedTermStructure(TermStructure ts) {
        return new SynchronizedTermStructure(ts);
    }

    public static TermStructure unmodifiableTermStructure(TermStructure ts) {
        return new ImmutableTermStructure(ts);
    }

    /**
     * A null rate type accepts any tenor. A tenor other than SPOT is valid for every type except
     * FUND, and SPOT is valid only for FX, FUND, GENERIC and IR, so FUND accepts SPOT alone. For
     * example, 1M with FUND gives false and SPOT with VOLATM gives false.
     */
    public static boolean isValidForType(Tenor tenor, RateType rateType) {
        if (rateType == null) return true;
        if (!tenor.equals(Tenors.SPOT))
            return rateType != RateType.FUND;
        return rateType == RateType.FX || rateType == RateType.FUND
            || rateType == RateType.GENERIC || rateType == RateType.IR;
    }

    /**
     * True only for VOLRR and VOLSTR, the same types whose keys must carry a delta.
     */
    public static boolean oneWayRateType(RateType rateType) {

        if (rateType == RateType.VOLRR ||
                rateType == RateType.VOLSTR)
            return true;

        return false;

    }

    /**
     * Returns the shared unmodifiable template, or null for a type that RateType.getTypes did not
     * list when the class loaded.
     */
    public static TermStructure getDefault(RateType rateType) {
        return (TermStructure) DEFAULT_TS.get(rateType);
    }

    public static Tenor[] tenorArray(TermStructure termStructure) {
        Set set = termStructure.tenorSet();
        return (Tenor[]) set.toArray(new Tenor[set.size()]);
    }

    public static void convertToForwardPoints(TermStructure termStructure) {
        convertToForwardPoints(termStructure, 1.0);
    }

    /**
     * Leaves the structure unchanged when it has one entry or fewer, or has no SPOT quote.
     * Otherwise bid and offer are each reduced by spot's matching side and divided by pointSize.
     * For example, spot 1.2000/1.2002 with 1M at 1.2050/1.2054 and pointSize 0.0001 becomes 50/52.
     */
    public static void convertToForwardPoints(TermStructure termStructure, double pointSize) {
        RateType rateType = termStructure.getType();
        if (rateType == RateType.GENERIC) {
            throw new IllegalArgumentException("Can't convert TermStructure of type "
                    + termStructure.getKey() + " to forward points");
        }

        if (termStructure.size() > 1) {
            Quote spot = termStructure.getQuote(Tenors.SPOT);
            if (spot != null) {
                for (Iterator it = termStructure.iterator(); it.hasNext();) {
                    TermStructure.TenorDateQuote tdq = (TermStructure.TenorDateQuote) it.next();
                    // The SPOT entry itself stays outright, so it remains the reference that
                    // convertToForwardQuotes needs later.
                    if (Tenors.SPOT.compareTo(tdq.getTenor()) != 0) {
                        Quote q = tdq.getQuote();
                        termStructure.setQuote(tdq.getTenorDate(),
                                Quotes.create((q.getBid() - spot.getBid())/pointSize,
                                        (q.getOffer() - spot.getOffer())/pointSize));


                    }
                }
            }
        }
    }

    public static void convertToForwardQuotes(TermStructure termStructure) {
        convertToForwardQuotes(termStructure, 1.0);
    }

    /**
     * The reverse of convertToForwardPoints for the same pointSize: spot plus points times
     * pointSize. For example, 50/52 at 0.0001 on spot 1.2000/1.2002 gives 1.2050/1.2054. It has
     * the same guards, so nothing changes without a SPOT quote or with one entry or fewer.
     */
    public static void convertToForwardQuotes(TermStructure termStructure, double pointSize) {
        RateType rateType = termStructure.getType();
        if (rateType == RateType.GENERIC) {
            throw new IllegalArgumentException("Can't convert TermStructure of type "
                    + termStructure.getKey() + " to forward points");
        }

        if (termStructure.size() > 1) {
            Quote spot = termStructure.getQuote(Tenors.SPOT);
            if (spot != null) {
                for (Iterator it = termStructure.iterator(); it.hasNext();) {
                    TermStructure.TenorDateQuote tdq = (TermStructure.TenorDateQuote) it.next();
                    if (Tenors.SPOT.compareTo(tdq.getTenor()) != 0) {
                        Quote q = tdq.getQuote();
                        termStructure.setQuote(tdq.getTenorDate(),
                                Quotes.create(spot.getBid() + q.getBid()*pointSize,
                                        spot.getOffer() + q.getOffer()*pointSize));


                    }
                }
            }
        }
    }

    /**
     * Holds one default template for each RateType, filled once by the static block below.
     */
    private static final Map DEFAULT_TS = new HashMap(11);
    static {
        // FX gets SPOT and 1M to 2Y, FUND gets SPOT only, IR gets 1W and 1M to 2Y, and VOLATM gets
        // 1M to 2Y. Every other listed type stays empty. All quotes are zero.
        for (Iterator rateIt = RateType.getTypes().iterator(); rateIt.hasNext();) {
            RateType rateType = (RateType) rateIt.next();
            TermStructure termStructure = create(rateType);

            if (rateType == RateType.FX || rateType == RateType.FUND) {
                termStructure.setQuote(Tenors.SPOT, Quotes.ZERO);
            }

            if (rateType == RateType.IR) {
                termStructure.setQuote(Tenors.parseTenor("1W"), Quotes.ZERO);
            }

            if (rateType == RateType.FX || rateType == RateType.VOLATM || rateType == RateType.IR) {
                termStructure.setQuote(Tenors.parseTenor("1M"), Quotes.ZERO);
                termStructure.setQuote(Tenors.parseTenor("2M"), Quotes.ZERO);
                termStructure.setQuote(Tenors.parseTenor("3M"), Quotes.ZERO);
                termStructure.setQuote(Tenors.parseTenor("6M"), Quotes.ZERO);
                termStructure.setQuote(Tenors.parseTenor("1Y"), Quotes.ZERO);
                termStructure.setQuote(Tenors.parseTenor("2Y"), Quotes.ZERO);
            }

            DEFAULT_TS.put(rateType, unmodifiableTermStructure(termStructure));
        }
    }
    
    /**
     * Only the key changes, and the quotes are kept as they are.
     */
    private static void invertATMTermStructure(TermStructure termStructure) {
    	
    	termStructure.setKey(TermStructureKeys.createInverse(termStructure.getKey()));    	
    }
    
    /**
     * Quotes with a nonzero bid and offer are replaced by Quotes.invert for FX. Quotes with a zero
     * on either side are skipped and keep their old values. The new quotes are gathered first and
     * written after the loop, so setQuote is not called while the iterator is open.
     */
    private static void invertFXTermStructure(TermStructure termStructure) {
        
        //First invert the currency name        
        termStructure.setKey(TermStructureKeys.createInverse(termStructure.getKey()));
        
        SortedMap tenorQuotes = new TreeMap();
        
        for (Iterator it = termStructure.iterator(); it.hasNext();) {

            TermStructure.TenorDateQuote tenorDateQuote = 
                (TermStructure.TenorDateQuote) it.next();

            Quote quote = tenorDateQuote.getQuote();
            TenorDate tenorDate = tenorDateQuote.getTenorDate();
            
            if (quote.getBid() != 0.0 && quote.getOffer() != 0.0) { 
            	quote = Quotes.invert(quote, RateType.FX);
            	tenorQuotes.put(tenorDate, quote);
            }
        }        
        for (Iterator i = tenorQuotes.entrySet().iterator(); i.hasNext();) {
            Map.Entry entry = (Map.Entry) i.next();
            termStructure.setQuote((TenorDate) entry.getKey(),
                    (Quote) entry.getValue());
        }        
    }

    /**
     * Each quote with a nonzero mid becomes a one-way quote of the negated mid. For example,
     * 0.5/0.7 has a mid of 0.6 and becomes -0.6/-0.6, while zero mids are left as they are.
     */
    private static void invertRiskReversalTermStructure(TermStructure termStructure) {

        //First invert the currency name
        termStructure.setKey(TermStructureKeys.createInverse(termStructure.getKey()));

        SortedMap tenorQuotes = new TreeMap();

        for (Iterator it = termStructure.iterator(); it.hasNext();) {

            TermStructure.TenorDateQuote tenorDateQuote =
                (TermStructure.TenorDateQuote) it.next();

            Quote quote = tenorDateQuote.getQuote();
            TenorDate tenorDate = tenorDateQuote.getTenorDate();

            double rate = quote.getMid();
            if (rate != 0.0) {
                quote = Quotes.create(rate*-1.0, rate*-1.0);
                tenorQuotes.put(tenorDate, quote);
            }
        }

        for (Iterator i = tenorQuotes.entrySet().iterator(); i.hasNext();) {
            Map.Entry entry = (Map.Entry) i.next();
            termStructure.setQuote((TenorDate) entry.getKey(),
                    (Quote) entry.getValue());
        }
    }

    /**
     * Only the key is inverted, and the strangle values are kept.
     */
    private static void invertStrangleTermStructure(TermStructure termStructure) {

        //First invert the currency name
        termStructure.setKey(TermStructureKeys.createInverse(termStructure.getKey()));
    }

    
    /**
     * Dispatches on the key's rate type. IR, FUND, GENERIC and any other type not listed come back
     * untouched, with no change to the key either.
     */
    public static void invertTermStructure(TermStructure termStructure) {
    	
    	RateType rateType = termStructure.getKey().getRateType();
    	
    	if (rateType == RateType.IR) { 
    		return;
    	} else if (rateType == RateType.FX) {    		
    		invertFXTermStructure(termStructure);
    	} else if (rateType == RateType.VOLRR) {
            invertRiskReversalTermStructure(termStructure);
        } else if (rateType == RateType.VOLSTR) {
            invertStrangleTermStructure(termStructure);
        } else if (rateType == RateType.VOLATM) {
    		invertATMTermStructure(termStructure);
    	}     
    }
    
    /**
     * Clears every quote first, then writes zero quotes at the same tenor set the default
     * templates use. Types other than FX, FUND, IR and VOLATM end up empty.
     */
    public static void resetDefaultTenors(TermStructure termStructure) {
    	
    	RateType rateType = termStructure.getKey().getRateType();
        
        termStructure.clearQuotes();

        if (rateType == RateType.FX || rateType == RateType.FUND) {
            termStructure.setQuote(Tenors.parseTenor("SPOT"), new TwoWayQuote(0.0, 0.0));
        }

        if (rateType == RateType.IR) {
            termStructure.setQuote(Tenors.parseTenor("1W"), new TwoWayQuote(0.0, 0.0));
        }

        if (rateType == RateType.FX || rateType == RateType.VOLATM || rateType == RateType.IR) {
            termStructure.setQuote(Tenors.parseTenor("1M"), new TwoWayQuote(0.0, 0.0));
            termStructure.setQuote(Tenors.parseTenor("2M"), new TwoWayQuote(0.0, 0.0));
            termStructure.setQuote(Tenors.parseTenor("3M"), new TwoWayQuote(0.0, 0.0));
            termStructure.setQuote(Tenors.parseTenor("6M"), new TwoWayQuote(0.0, 0.0));
            termStructure.setQuote(Tenors.parseTenor("1Y"), new TwoWayQuote(0.0, 0.0));
            termStructure.setQuote(Tenors.parseTenor("2Y"), new TwoWayQuote(0.0, 0.0));
        }        
    }
    
    /**
     * Return common tenors of two <code>TermStructure</code>s.
     */
    public static Collection commonTenors(TermStructure left, TermStructure right) {
		
        TermStructure largest = null;
        TermStructure smallest = null;
        
		if (left.size() > right.size()) {
			largest = left;
			smallest = right;
		} else {
			largest = right;
			smallest = left;
		}
		
		ArrayList tenors = new ArrayList(largest.size());

		for (Iterator it = largest.iterator(); it.hasNext();) {
			Tenor tenor = 
                ((TermStructure.TenorDateQuote) it.next()).getTenor();
			if (smallest.getQuote(tenor) != null) {
				tenors.add(tenor);
			}
		}
    	
		return tenors;
	}
}
