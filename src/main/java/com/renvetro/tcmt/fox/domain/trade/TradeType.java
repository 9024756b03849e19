/*
 * Defines a closed set of trade kinds, BLOCK and PARTITION, each a single shared instance
 * registered in a static TypeCollection that the static methods query by int value or by name.
 */
package com.renvetro.tcmt.fox.domain.trade;

import com.renvetro.tcmt.fox.util.TypeCollection;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.Collection;

public final class TradeType extends TypeCollection.AbstractType implements Serializable
{
	
	
	private static final long serialVersionUID = 7010302481170217320L;
	
	/**
	 * Must be declared before the constants: static fields initialise in text order and each
	 * constructor adds itself here, so a later declaration would still be null when the constants
	 * are built.
	 */
	private static TypeCollection types_ = new TypeCollection(3);
	
	public static final TradeType BLOCK = new TradeType(1,"Block");
	public static final TradeType PARTITION = new TradeType(2,"Partition");
	
	
	private TradeType(int value, String name) 
	{
        super(value, name);
        types_.add(this);
    }
	
	public static final Collection getTypes()
    {
        return types_.getTypes();
    }
 
	 public static TradeType type(int value)
	 {
		 return (TradeType) types_.type(value);
	 }
	 
	 public static TradeType type(String name)
	 {
		 return (TradeType) types_.type(name);
	 }
	 
	 public static boolean containsType(int intType)
	 {
		 return types_.containsType(intType);
	 }
	 public static boolean containsType(String stringType)
	 {
		 return types_.containsType(stringType);
	 }
	 
	 private Object readResolve() throws ObjectStreamException
	 {
        return type(toString());
	 }
}
