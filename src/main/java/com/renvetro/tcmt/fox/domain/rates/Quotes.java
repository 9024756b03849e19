package com.renvetro.tcmt.fox.domain.rates;

/**
 * A set of utilities and calculators for useful for the common operations on
 * quotes such as forward points, forward outright, cross multiple, cross divide etc.
 */
public final class Quotes
{
    
    /**
     * A static, singleton zero rate.
     */
    public static final Quote ZERO = OneWayQuote.ZERO;
    
    /**
     * Private constructor to prevent instantiation.
     */
    private Quotes()
    {
        super();
    }
    
    /**
     * Creates a new one way quote.
     *
     * @param rate the quote value.
     * @return the quote.
     */
    public static Quote create(double rate)
    {
        // Use the cached value if zero
        if (rate == 0.0d)
        {
            // Because -0.0 == 0.0, a negative zero also returns the shared positive ZERO.
            return ZERO;
        }
        
        return new OneWayQuote(rate);
    }
    
    /**
     * Creates a new two way quote if the values differ, otherwise a one way quote. 
     *
     * @param bid the bid.
     * @param offer the offer.
     * @return the quote.
     * @see #create(double)
     */
    public static Quote create(double bid, double offer)
    {
        // Are we making a one way quote
        if (Double.doubleToLongBits(bid) == Double.doubleToLongBits(offer))
        {
            return create(bid);
        }
        
        // Otherwise we are making a two-way quote.
        return new TwoWayQuote(bid, offer);
    }
    
    /**
     * Parses a {@link String} and produces a {@link Quote} from it.
     *
     * @param value a {@link String} containing a one way quote
     * (e.g. "1.3455" or "1.3455/") or a two way quote
     * using the slash (/) character as a bid/offer separator
     * (e.g. "1.3455/1.3456").
     * @return the quote.
     */
    public static Quote parseQuote(String value)
    {
        int i;
        i = value.indexOf('/');
        // Unlike QuoteFormat.parse, equal bid and offer come back one-way, and
        // NumberFormatException is thrown unchecked.
        if (i == -1)
        {
            return create(Double.parseDouble(value));
        }
        if (i == 0)
        {
            value = value.substring(i + 1);
        }
        else if (i == value.length() - 1)
        {
            // Only one end slash is removed: "/1.2/" leaves "1.2/", and the empty offer after the
            // slash fails to parse.
            value = value.substring(0, i);
        }
        
        // Double check there was only one slash
        i = value.indexOf('/');
        
        // Maybe
        if (i == -1)
        {
            return create(Double.parseDouble(value));
        }
        
        // Definitely
        return create(Double.parseDouble(value.substring(0, i)),
                      Double.parseDouble(value.substring(i + 1)));
    }
    
    /**
     * Multiplies the quote by some specified rate.
     *
     * @param quote the quote.
     * @param rate the rate to multiply by.
     * @return a new {@link Quote} being the product of quote * rate.
     */
    public static Quote multiply(Quote quote, double rate) 
    {
        // Bid and offer are not swapped, so a negative rate leaves the bid above the offer.
        return create(quote.getBid()   * rate, quote.getOffer() * rate);
    }
    
    /**
     * Cross multiplies one quote with another.
     *
     * @param left the left side of the cross.
     * @param right the right side of the cross.
     * @return the cross rate.
     */
    public static Quote crossMultiply(Quote left, Quote right)
    {
        return create(left.getBid()   * right.getBid(),
                      left.getOffer() * right.getOffer());
    }
    
    /**
     * Divides the quote by some specified rate.
     *
     * @param quote the quote
     * @param rate the rate to divide by.
     * @return a new {@link Quote} being the division of quote / rate.
     */
    public static Quote divide(Quote quote, double rate) 
    {
        // The test also catches -0.0. NaN passes and yields NaN values.
        if (rate == 0)
        {
            throw new ArithmeticException("Can't divide quote " + quote + " by zero");
        }
        return create(quote.getBid()   / rate,
                      quote.getOffer() / rate);
    }

    /**
     * Cross divides one quote with another.
     *
     * @param left the left side of the cross.
     * @param right the right side of the cross.
     * @return the cross rate.
     */
    public static Quote crossDivide(Quote left, Quote right)
    {
        if (right.getOffer() == 0 || right.getBid() == 0)
        {
            throw new ArithmeticException("Can't cross divide " + left + " by " + right + ". Divide by zero");
        }
        // Divides across sides so the spread widens. For example, 1.0/1.2 divided by 2/4 gives
        // 0.25/0.6.
        return create(left.getBid()   / right.getOffer(),
                      left.getOffer() / right.getBid());
    }

    /**
     * Inverts the quote.
     * 
     * @param rateType the type of the quote to invert.
     * @return the inverted quote.
     */
    public static Quote invert(Quote quote, RateType rateType)
    {
        if (rateType == RateType.FX)
        {
            if (quote.getOffer() == 0d || quote.getBid() == 0d)
            {
                throw new ArithmeticException("Can't invert quote " + quote + ". Divide by zero");
            }
            // Sides swap because 1/offer is the smaller value. For example, 1.25/2.0 becomes
            // 0.5/0.8.
            return create(1 / quote.getOffer(), 1 / quote.getBid());
        }
        else if (rateType == RateType.VOLRR)
        {
            // Negates only the mid, so any spread is dropped and the result is one-way.
            double rate = quote.getMid();
            if (rate != 0.0d)
            {
                return create(rate * -1.0d);
            }
            // A zero is returned as is instead of being negated to -0.0, which would not equal
            // ZERO.
            return quote;
        }
        else
        {
            return quote;
        }
    }
    
    /**
     * Inverts the quote.
     * 
     * @return the inverted quote.
     */
    public static Quote invert(Quote quote)
    {
        // Use the general method to invert
        return invert(quote, RateType.FX);
    }
    
    /**
     * Converts some FX points to an outright for a given spot.
     * 
     * @param spot the FX spot
     * @param points the FX forward points
     * @return an outright quote for the given spot and forward points.
     */
    public static Quote forwardQuote(Quote spot, Quote points)
    {
        // forwardPoints undoes this: outright minus spot gives back the points, side by side.
        return create(spot.getBid()   + points.getBid(),
                      spot.getOffer() + points.getOffer());
    }
    
    /**
     * Converts a forward outright to forward points for some spot.
     * 
     * @param spot the FX spot
     * @param forward the FX forward quote.
     * @return an FX points quote.
     */
    public static Quote forwardPoints(Quote spot, Quote forward)
    {
        return create(forward.getBid()   - spot.getBid(),
                      forward.getOffer() - spot.getOffer());
    }
    
    /**
     * Returns the quote rounded to the given precision.
     * 
     * @param quote the quote.
     * @param to the precision to round to.
     * @return the rounded value, for instance rounding 0.7998 to 0.001 gives 0.800.
     * @throws IllegalArgumentException if <i>to</i> is zero.
     */
    public static Quote roundTo(Quote quote, double to)
    {
        return create(roundTo(quote.getBid(),   to),
                      roundTo(quote.getOffer(), to));
    }
    
    /**
     * Returns the value rounded to the given precision.
     * 
     * @param val the value.
     * @param to the precision to round to.
     * @return the rounded value, for instance rounding 0.7998 to 0.001 gives 0.800.
     * @throws IllegalArgumentException if <i>to</i> is zero.
     */
    public static double roundTo(double val, double to)
    {
    	if (to == 0.0d)
    	{
    		throw new IllegalArgumentException("Can't round to precision " + to);
    	} 		
    	// Rounds half toward positive infinity: 0.5 becomes 1, but -2.5 becomes -2. The product
    	// can carry binary rounding error.
    	return Math.floor(val / to  + 0.5d) * to;    	
    }
}
