package com.renvetro.tcmt.fox.domain.rates;

import java.text.DecimalFormat;
import java.text.ParseException;

/**
 * Provides a formatting and parsing capability for quotes using
 * the {@link com.renvetro.tcmt.fox.domain.rates.Quote} primitive.
 */
public final
class QuoteFormat
{

    /**
     * Create a default format using limits of 1 and 4 precision
     * on the teh fractions digits.
     */
    public QuoteFormat()
    {
        setPrecision(1, 4);
    }
    
    /**
     * Create a format using limits specified on the fractions digits.
     * @param minPrecision the minimum number of fraction digits to show
     * @param maxPrecision the maximum number of fraction digits to show
     */
    public QuoteFormat(int minPrecision, int maxPrecision)
    {
        setPrecision(minPrecision, maxPrecision);
    }
    
    /**
     * Set the minimum and maximum fraction digit limits to be applied
     * to formatted output.
     * @param minPrecision the minimum number of fraction digits to show
     * @param maxPrecision the maximum number of fraction digits to show
     */
    public void setPrecision(int minPrecision, int maxPrecision)
    {
        // DecimalFormat keeps min <= max. If min exceeds max, this later call lowers the minimum
        // to match.
        format.setMinimumFractionDigits(minPrecision);
        format.setMaximumFractionDigits(maxPrecision);
    }
    
    /**
     * Parse a string value and produces a Quote from it.
     * @param value a string containing either a one-way quote value
     * (i.e. "1.3455" and "1.3455/" for example) or a two-way quote
     * using the slash (/) character as a bid/offer (
     * i.e. "1.3455/1.3456" for example)
     */
    public static Quote parse(String value) throws ParseException
    {
        try
        {
            int i;
            i = value.indexOf('/');
            if (i == -1)
            {
                // Every result is a TwoWayQuote, even a single value, which gets mid as both bid
                // and offer.
                double mid = Double.parseDouble(value);
                return new TwoWayQuote(mid, mid);
            }
            // Only one leading or trailing slash is removed, so "1.3455/" parses as 1.3455.
            if (i == 0)
            {
                value = value.substring(i + 1);
            }
            else if (i == value.length() - 1)
            {
                value = value.substring(0, i);
            }

            // A leading or trailing slash leaves a one-way value
            i = value.indexOf('/');
            if (i == -1)
            {
                double mid = Double.parseDouble(value);
                return new TwoWayQuote(mid, mid);
            }
            return new TwoWayQuote(Double.parseDouble(value.substring(0, i)),
                                   Double.parseDouble(value.substring(i + 1)));
        }
        catch (Exception ex)
        {
            // Any failure, including a null or non-numeric value, becomes a ParseException at
            // offset 0.
            throw new ParseException(ex.getMessage(), 0);
        }
    }
	
    /**
     * Generate a string containing formatted values of the quote
     * @param quote the quote to format
     * @return a string containing either a one-way quote
     * (i.e. "1.3455" for example) or a two-way quote
     * using the slash (/) character as a bid/offer separator
     * (i.e. "1.3455/1.3456" for example)
     */
    public String formatQuote(Quote quote)
    {
        String bid = format.format(quote.getBid());
        String offer = format.format(quote.getOffer());
        if (quote.isOneWay())
        {
            return bid;
        }
        else
        {
            return bid + "/" + offer;
        }
    }
    
    /**
     * Generate a string containing formatted values of the FX quote.
     * If the bid and offer differ by at least 0.5
     * full width quotes will be generated. Otherwise short form quotes
     * will be generated. Short form quotes omit common leading
     * digits in the formatted quote strings (i.e. "1.5099/04").
     * @param aValue the quote to format
     * @return a string containing either a one-way quote
     * (i.e. "1.3455" for example) or a two-way quote
     * using the slash (/) character as a bid/offer separator
     * (i.e. "1.3455/1.3456" for example)
     */
    public String formatFXQuote(Quote aValue)
    {
        String bid = format.format(aValue.getBid());
        String offer = format.format(aValue.getOffer());

        // one way market
        if (aValue.isOneWay())
        {
           return bid;
        }
        else if (Math.abs(aValue.getOffer() - aValue.getBid())>= 0.5d)
        {
           return bid + "/" + offer;
        }

        // Pads the shorter string to the longer one's fraction digit count so the two can be
        // compared character by character. For example, bid 1.5099 with offer 1.51 turns the offer
        // into "1.5100".
        if (bid.length() != offer.length())
        {
            int minPrecision = format.getMinimumFractionDigits();
            if (bid.length() > offer.length())
            {
                // This briefly changes the shared format, so two threads calling methods on one
                // instance can see the raised minimum.
                format.setMinimumFractionDigits(bid.length() - bid.indexOf(format.getDecimalFormatSymbols().getDecimalSeparator()) - 1);
                offer = format.format(aValue.getOffer());
            }
            else
            {
                format.setMinimumFractionDigits(offer.length() - offer.indexOf(format.getDecimalFormatSymbols().getDecimalSeparator()) - 1);
                bid = format.format(aValue.getBid());
            }
            // Restores the caller's minimum so later formatting is unaffected.
            format.setMinimumFractionDigits(minPrecision);
        }

        int i = 0;
        for (i = 0; i < bid.length(); i++)
        {
            if (bid.charAt(i) != offer.charAt(i))
            {
                break;
            }
        }

        // If the strings are identical, i reaches the end and the full offer is printed, e.g.
        // "1.2345/1.2345". Otherwise 1.3455/1.3458 prints as "1.3455/8".
        if (i < offer.length())
        {
            offer = offer.substring(i);
        }
        return bid + "/" + offer;
    }
    
    /**
     * The decimal format used to do the formatting.
     */
    private DecimalFormat format = new DecimalFormat();
}
