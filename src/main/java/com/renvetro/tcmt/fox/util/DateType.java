package com.renvetro.tcmt.fox.util;

import java.io.Serializable;

/**
 * Typesafe enumeration of date encodings. equals and hashCode use the integer value, so
 * deserialized copies still equal the constants.
 */
public class DateType
    implements Serializable
{
    // Constructor
    protected DateType(int value) {
        _value = value;
    }

    // Return the integral value
    public int value() {
        return _value;
    }

    // Return an instance for the given integral value
    public static DateType from_int(int value) {
        // Returns the shared constant; any value other than 0, 1 or 2 throws
        // BadParameterException.
        switch (value) {
        case _MILLIS:
            return MILLIS;
        case _ISO8601:
            return ISO8601;
        case _JULIAN:
            return JULIAN;
        default:
            throw new BadParameterException();
        }
    }

    // Return the textual name for this enumeration instance
    public String toString() {
        switch (_value) {
        case _MILLIS:
            return "MILLIS";
        case _ISO8601:
            return "ISO8601";
        case _JULIAN:
            return "JULIAN";
        default:
            // Reached only by an instance built through the protected constructor with another
            // value.
            throw new BadParameterException();
        }
    }

    // Return true if this enumeration instance equals another
    public boolean equals(Object obj) 
    {
        // Do identity check
        if (this == obj) 
            return true;

        // Do null check
        if (obj == null) 
            return false;

        // Do class check
        if (obj instanceof DateType) 
        {
            // Compare values
            DateType rhs = (DateType)obj;
            return (_value == rhs._value);

        }
        else
        {
        	return false;
        }
    }

    public int hashCode()
    {
        return _value;
    }

    private int _value;
    public static final int _MILLIS = 0;
    public static final DateType MILLIS = new DateType(_MILLIS);
    public static final int _ISO8601 = 1;
    public static final DateType ISO8601 = new DateType(_ISO8601);
    public static final int _JULIAN = 2;
    public static final DateType JULIAN = new DateType(_JULIAN);
}
