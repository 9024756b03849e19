package com.renvetro.tcmt.fox.domain.rates;

import com.renvetro.tcmt.fox.util.HashCode;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * A distance of an option (or option price) from an at the money option/price.
 * <p>
 * 
 */
public final class Delta implements Comparable, Serializable
{

    /**
     * Gets the delta value as a percent.
     *
     * @return the delta value as a percent.
     */
    public int percentValue ()
    {
        // This is a whole percent within -100..100, as enforced by valueOfPercent.
        return value_ ;
    }


    /**
     * Gets the delta value as a fraction.
     *
     * @return the delta value as a fraction.
     */
    public double fractionValue ()
    {
        // For example, 25 gives 0.25 and -10 gives -0.1.
        return ((double) value_) / 100.0 ;
    }


    /**
     * Returns a printable, non-localized version of the delta value.
     *
     * @return the non-localized string representation of the delta.
     */
    public String toString()
    {
        // For example, 25 gives "25D" and -10 gives "-10D". parseDelta reads this form back.
        return new StringBuffer().append(Integer.toString(value_))
                                 .append("D")
                                 .toString() ;
    }


    /**
     * Indicates if a specified object equals this delta.
     *
     * @return <tt>true</tt> if the specified object equals this delta;
     * otherwise <tt>false</tt> is returned.
     */
    public boolean equals (Object o)
    {
        if (o == this)
        {
            return true ;
        }
        else if (!(o instanceof Delta))
        {
            return false ;
        }

        Delta d = (Delta) o ;
        return value_ == d.value_ ;
    }


    /**
     * Gets the hash code for the delta object.
     *
     * @return the delta hash code.
     */
    public int hashCode()
    {
        // This hashes only value_, matching equals.
        return HashCode.hash(HashCode.INIT_PRIME, value_) ;
    }


    /**
     * Compares this delta with another delta and returns a negative number,
     * zero, or a positive number as this delta is less than, equal to, or
     * greater than the specified object.
     *
     * @param o the object to compare with.
     * @throws ClassCastException if the specified object is not a delta object.
     */
    public int compareTo(Object o)
    {
        return compareTo((Delta) o) ;
    }


    /**
     * Compares this delta with another delta and returns a negative number,
     * zero, or a positive number as this delta is less than, equal to, or
     * greater than the specified delta.
     *
     * @param d the delta to compare with.
     */
    public int compareTo(Delta d)
    {
        // The subtraction cannot overflow, because both values lie in -100..100, so the result
        // stays within -200..200.
        return this.percentValue() - d.percentValue() ;
    }


    /**
     * Gets a delta instance for the specified delta value in percent.
     *
     * @param deltaInt the delta value as a percent.
     * @return the created delta instance; never <tt>null</tt>.
     * @throws IllegalArgumentException if the delta value is out of range.
     */
    public static synchronized Delta valueOfPercent(int deltaInt)
    {
        // This range check guards the cache as well, which therefore never holds more than 201
        // entries.
        if (deltaInt < -100 || deltaInt > 100)
        {
            throw new IllegalArgumentException ("Delta out-of-range: " + deltaInt) ;
        }
        Integer intDelta = new Integer(deltaInt) ;
        // The method is synchronized so only one instance is ever cached per value. Deltas
        // obtained here can then be compared with ==.
        Delta cachedDelta = (Delta) cache_.get(intDelta) ;
        if (cachedDelta == null)
        {
            cachedDelta = new Delta(deltaInt) ;
            cache_.put(intDelta, cachedDelta) ;
        }
        return cachedDelta ;
    }


    /**
     * Gets a delta instance for the specified delta value in fraction.
     *
     * @param deltaDouble the fraction value for the delta.
     * @return the created delta instance; never null.
     * @throws IllegalArgumentException if the delta value is out of range.
     */
    public static Delta valueOfFraction(double deltaDouble)
    {
        // The value is rounded to the nearest percent, so 0.104 gives 10 and -0.25 gives -25.
        // Magnitudes well above 1.0 fail the range check.
        return Delta.valueOfPercent((int) Math.round(deltaDouble * 100.0)) ;
    }


    /**
     * Gets a delta instance for a string value.  A trailing letter 'd'
     * (either upper or lower case) is stripped before the numeric part is
     * decoded.  An integer is taken as a percent; otherwise a value below 1
     * in magnitude is taken as a fraction and any other value as a percent.
     *
     * @param deltaString the non-null and non-empty string containing the
     * delta to decode.
     * @return the created delta instance.
     * @throws IllegalArgumentException if the delta string is unrecognized.
     */
    public static Delta parseDelta(String deltaString)
    {
        try
        {
            // These checks must come before charAt, which would fail on an empty string.
            if (deltaString == null)
            {
                throw new IllegalArgumentException("Unrecognized Delta value: null") ;
            }
            else if (deltaString.length() == 0)
            {
                throw new IllegalArgumentException("Unrecognized Delta value: empty string") ;
            }

            // One trailing 'D' or 'd' is dropped, so "25D" becomes "25" and "0.25d" becomes
            // "0.25". A bare "D" leaves an empty string, which both parsers reject.
            char last = deltaString.charAt(deltaString.length() - 1) ;
            if (last == 'D' || last == 'd')
            {
                deltaString = deltaString.substring(0, deltaString.length() - 1) ;
            }

            try
            {
                // Integers are tried first, so "1" means 1 percent and "25" means 25 percent,
                // never fractions.
                return Delta.valueOfPercent(Integer.parseInt(deltaString)) ;
            }
            catch (NumberFormatException nfex)
            {
                // This is reached only when the string is not a plain integer. A failure here goes
                // to the outer catch.
                double deltaDouble = Double.parseDouble(deltaString) ;
                if (Math.abs(deltaDouble) == 1.0) // Ambiguous
                {
                    if (deltaString.indexOf('.') == -1)
                    {
			//No '.', so it must be a fraction
                        return Delta.valueOfFraction(deltaDouble) ;
                    }
                    else
                    {
                        // With a '.', "1.0" is read as 1 percent and "-1.0" as -1 percent.
                        return Delta.valueOfPercent((int) deltaDouble) ;
                    }
                }
                else if (Math.abs(deltaDouble) < 1.0)
                {
                     // For example, "0.25" gives 25 and "-0.1" gives -10.
                     return Delta.valueOfFraction(deltaDouble) ;
                }
                else
                {
                    // The cast truncates toward zero, so "25.7" gives 25. Values beyond 100 are
                    // rejected by valueOfPercent.
                    return Delta.valueOfPercent((int) deltaDouble) ;
                }
            }
        }
        catch (NumberFormatException nfex)
        {
            // Only parse failures are converted here. Range errors from valueOfPercent pass
            // through unchanged. The message shows the string after any trailing 'D' was removed.
            throw new IllegalArgumentException("Unrecognized Delta value: " + deltaString) ;
        }
    }


    /**
     * Constructs a delta instance using a percent value.
     *
     * @param valueInt the delta value (as a percent).
     */
    private Delta(int valueInt)
    {
        this.value_ = valueInt ;
    }


    private Object readResolve() throws ObjectStreamException
    {
        // This returns the cached instance so == holds after deserialisation. An out-of-range
        // value in the stream throws IllegalArgumentException.
        return valueOfPercent (value_) ;
    }


    private final int value_ ;

    private static final long serialVersionUID = 3773834602970174896L ;
    /**
     * This must stay above DELTA_10 and DELTA_25. Their initialisers call valueOfPercent, which
     * would find cache_ still null if it were declared after them.
     */
    private static final Map cache_ = new HashMap(23) ;

    /**
     * The 10 delta value.
     */
    public static final Delta DELTA_10 = valueOfPercent(10) ;

    /**
     * The 25 delta value.
     */
    public static final Delta DELTA_25 = valueOfPercent(25) ;

}
