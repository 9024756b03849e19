/*
 * Turns short, int and long values into byte arrays of 2, 4 and 8 bytes, with the least
 * significant byte first.
 */
package com.renvetro.tcmt.fox.util;

/** 
 * This class acts as an Endian Converter.
 * 
 * */

public class LittleEndianConverter {

    private final static int SHORTSIZE = 2;
    private final static int INTSIZE = 4;
    private final static int LONGSIZE = 8;
    
    public static byte[] ConvertShort(short num)
    {
        return convertIntegal((long)num,SHORTSIZE);
    }
    
    public static byte[] ConvertInt(int num)
    {
    	return convertIntegal((long)num,INTSIZE);
    }
    
    public static byte[] ConvertLong(long num)
    {
        return convertIntegal(num,LONGSIZE);
    }
    
    /**
     * Each pass keeps the low 8 bits and then shifts right unsigned, so int 0x01020304 becomes
     * {04, 03, 02, 01}. Negative shorts and ints widen with sign extension, but only the low size
     * bytes are kept.
     */
    private static byte[] convertIntegal(long num,int size)
    {
        byte[] littleEndianArray = new byte[size];

        for (int i = 0 ;i < size ;i++)
        {
            littleEndianArray[i] = new Long (num).byteValue();
            num >>>= 8;
        }   // End for
        return littleEndianArray;   
    }
}
