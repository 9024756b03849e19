package com.renvetro.tcmt.fox.domain.rates;

import com.renvetro.tcmt.fox.util.HashCode;

import java.io.ObjectStreamException;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * Standard representation of Tenor. 
 */
final class NormalisedTenor implements Tenor, Comparable
{
    /**
     * The long serial version ID.
     */
    private static final long serialVersionUID = -3072599990411368840L;
    
    /**
     * A public, stateless {@link Comparator} class that compares tenors, and sorts them by the length of time
     * specified.
     */
    public static final Comparator TENOR_ORDER = new SimpleTenorComparator();
    
    /**
     * Interned map of commonly used values.
     */
    private static final Map internMap_ = Collections.synchronizedMap(new HashMap(51));
    
    /**
     * Static string->tenor conversion map.
     */
    private static final Map strMap_ = new HashMap(11);
    
    /**
     * The overnight aliases all map to the one day tenor.
     */
    static
    {
        // internMap_ is declared above this block, so it already exists when valueOf runs here. A
        // count of 1 is not a multiple of 7, so these aliases stay a Day tenor.
        Tenor oneDay = NormalisedTenor.valueOf(1, TenorCode.Day);
        strMap_.put("O/N", oneDay);
        strMap_.put("ON", oneDay);
        strMap_.put("O\\N", oneDay);    
    }

    /**
     * The actual number of periods, like the "24" part in "24M". For codes that don't
     * use a multiplier this equals zero.
     */
    private final int units_;
    
    /**
     * The tenor type (day, week, month, year, broken).
     */
    private final TenorCode code_;
    
    /**
     * A cached copy of the {@link String} representation of this tenor, so as not to have to generate it multiple times.
     * Made marked transient as its not necessary to serialise it.
     */
    private final transient String strTenor_;
    
    /**
     * A {@link Comparator} method for comparing {@link Tenor}s. The {@link Tenor}s are compared by their duration in time, and
     * not by alphanumeric order.
     */
    private static class SimpleTenorComparator implements Comparator
    {
        /**
         * Compares its tenor arguments for order. Returns a negative integer, zero,
         * or a positive integer as the first argument is less than, equal to, or
         * greater than the second.
         *
         * @param left the first object to be compared.
         * @param right the second object to be compared.
         * @return a negative integer, zero, or a positive integer as the first argument
         * is less than, equal to, or greater than the second.
         */
        public int compare(Object left, Object right) 
        {
            // Both arguments must be NormalisedTenor; any other Tenor type raises
            // ClassCastException.
            NormalisedTenor leftTenor  = (NormalisedTenor)left;
            NormalisedTenor rightTenor = (NormalisedTenor)right;
            
            // The units matter, as do the code items
            return (leftTenor.getUnits() * leftTenor.getCode().getValue()) - (rightTenor.getUnits() * rightTenor.getCode().getValue());
        }
    }
        
    /**
     * Creates a new starndard tenor instance.
     *
     * @param units the length of the tenor period.
     * @param code the {@link TenorCode}
     * @throws IllegalArgumentException if <i>units</i> isn't valid for the {@link TenorCode}.
     * @throws NullPointerException for a <tt>null</tt> {@link TenorCode}.
     */
    private NormalisedTenor(int units, TenorCode code)
    {   
        // Ensure a valid code
        if (code == null)
        {
            throw new NullPointerException("Tenor type cannot be null");
        }
        
        // A code without units rejects any positive count.
        if (code.acceptUnits() == false && units > 0)
        {
            throw new IllegalArgumentException("Tenor type " + code.toString() + " does not accept units.");
        }
        
        // A code with units needs at least 1, so a missing multiplier such as a bare "M" fails
        // here.
        if (code.acceptUnits() == true && units <= 0)
        {
            throw new IllegalArgumentException("Tenor type " + code.toString() + " requires units greater than zero.");
        }
        
        units_ = units;
        code_  = code;

        // Get the string representation and intern
        strTenor_ = toString(units_, code_).intern();
    }
    
    /**
     * Returns a standard representation of the tenor.
     * 
     * @param units the length of the tenor period.
     * @param code the tenor type.
     * @return the normalised tenor.
     * @throws IllegalArgumentException if <i>units</i> isn't valid for the {@link TenorCode}.
     * @throws NullPointerException for a <tt>null</tt> {@link TenorCode}.
     */
    static synchronized Tenor valueOf(int units, TenorCode code)
    {
        // Days divisible by seven are represented as weeks
        if (code == TenorCode.Day && units % 7 == 0)
        {
            // Done before the intern lookup so that "14D" and "2W" resolve to the same instance.
            code  = TenorCode.Week;
            units = units / 7;
        }
        
        // 12 months is equal to one year
        if (code == TenorCode.Month && units % 12 == 0)
        {
            // 24 months becomes 2Y, while 18 months stays 18M.
            code  = TenorCode.Year;
            units = units / 12;
        }
        
        String tenorString = toString(units, code);
        
        // The method lock makes this lookup and the put below one step. The synchronized map alone
        // would let two threads create separate instances for one key.
        Tenor theTenor = (Tenor)internMap_.get(tenorString);
        if (theTenor == null)
        {
            theTenor = new NormalisedTenor(units, code);
            internMap_.put(tenorString, theTenor);
        }
        
        return theTenor;
    }
    
    /**
     * Creates a tenor from a string. The tenor can be in such formats as 3M, 1Y, O/N and so on. Additionally,
     * the string SPOT is also valid, and results in a zero tenor.
     * 
     * @param tenor the tenor.
     * @return the normalised tenor.
     * @throws IllegalArgumentException if the string isn't a valid tenor.
     * 
     * @see #valueOf(int, com.renvetro.tcmt.fox.domain.rates.TenorCode)
     */
    static Tenor parseTenor(String tenor)
    {
        // Is it in the intern map
        Tenor tnr = (Tenor)internMap_.get(tenor);
        // A hit only happens for text already in normalised form, e.g. "2W". "14D" is not a key
        // and is parsed below.
        if (tnr != null)
        {
            return tnr;
        }
        
        // Spot?
        if (tenor.compareToIgnoreCase("SPOT") == 0)
        {
            // Checked before strMap_, and case-insensitively, unlike the overnight aliases, which
            // must match exactly.
            return NormalisedTenor.valueOf(0, TenorCode.Spot);
        }
        
        // Special cases?
        tnr = (Tenor)strMap_.get(tenor);
        if (tnr != null)
        {
            return tnr;
        }
       
        // Not in intern map. Parse as "multiplier" + "code string"
        StringBuffer strUnits = new StringBuffer();
        StringBuffer strCode  = new StringBuffer();
        
        boolean invalid = false;
        
        // Examine each character in the string
        int size = tenor.length();
        // All digits must come before the code letters. "3M" splits into "3" and "M", while "M3"
        // is rejected.
        for (int i = 0; i < size && invalid == false; i++)
        {
            char c = tenor.charAt(i);
            
            // Is it a digit?
            if (c >= '0' && c <= '9')
            {
                if (strCode.length() != 0)
                {
                    throw new IllegalArgumentException("[" + tenor + "] is not a valid tenor");
                }
                
                strUnits.append(c);
            }
            
            // Otherwise assume its a character in the code string
            else
            {
                strCode.append(c);
            }
        }
               
        // With no digits the count stays 0, which only codes without units accept.
        int units = 0;
        
        // Was there a numerical part?
        if (strUnits.length() > 0)
        {
            // A digit run too large for an int raises NumberFormatException, which is itself an
            // IllegalArgumentException.
            units = Integer.parseInt(strUnits.toString());
        }
       
        TenorCode code = TenorCode.type(strCode.toString());
        
        // Create or find it!
        return NormalisedTenor.valueOf(units, code);
    }

    /**
     * Gets the length of the tenors period. This is used, like "24" in "24M."
     *
     * @return the tenors length
     * @see #getCode()
     */
    public final int getUnits()
    {
        return units_;
    }
    
    /**
     * The tenor type (day, week, month, year, broken).
     *
     * @return the tenor type
     * @see #getUnits()
     */
    public final TenorCode getCode()
    {
        return code_;
    }
    
    /**
     * Returns the tenor as a {@link String}.
     *
     * @return the tenor to a {@link String}.
     * @see TenorCode
     */
    public String toString()
    {
        return strTenor_;
    }
    
    /**
     * Format method for tenor strings.
     *
     * @param units the length of the tenor period.
     * @param code the tenor type.
     * @return a string representation of the units and code.
     */
    private static String toString(int units, TenorCode code)
    {
        // A zero count is left out, so a spot tenor prints as its code alone. A count of 3 is
        // written in front of the code text.
        return (units != 0 ? "" + units : "") + code.toString();
    }
    
    /**
     * Returns true if <i>o</i> is equal to this tenor. Equality is defined as both objects
     * being of the same length, and having the same code type.
     *
     * @param o
     * @return a <tt>boolean</tt>.
     */
    public boolean equals(Object o)
    {
        // Ref equality
        if (o == this)
        {
            return true;
        }
        
        // Type equality
        if (o instanceof NormalisedTenor == false)
        {
            return false;
        }
        
        // Value equality
        NormalisedTenor t = (NormalisedTenor)o;
        // Codes are compared by identity, which matches the interning done in valueOf.
        return (units_ == t.units_ && code_ == t.code_);
    }
    
    /**
     * Obtains the hash code for this tenor.
     *
     * @return the tenor hash code.
     */
    public int hashCode()
    {
        // Hashes the same two fields equals compares, keeping the equals/hashCode contract.
        return HashCode.hash(HashCode.hash(HashCode.INIT_PRIME, units_), code_);
    }
    
    /* (non-Javadoc)
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     */
    public int compareTo(Object o)
    {
        return TENOR_ORDER.compare(this, o);
    }

    /**
     * Allows reinterning the de-serialized object into the Intern map.
     * 
     * @return the interned tenor.
     */
    private Object readResolve() throws ObjectStreamException
    {
        // strTenor_ is transient and so is null on the deserialised copy. Returning the interned
        // instance restores it and keeps one instance per tenor.
        return valueOf(units_, code_);
    }
}
