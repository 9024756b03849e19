/*
 * Defines the allocation states UNALLOCATED, ALLOCATED and REALLOCATED as shared instances
 * registered in a static TypeCollection. The static methods look them up by int value or by name,
 * following the same pattern as TradeType.
 */
package com.renvetro.tcmt.fox.domain.trade;

import com.renvetro.tcmt.fox.util.TypeCollection;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.Collection;

public final class TypeStatus extends TypeCollection.AbstractType implements Serializable
{
    
	private static final long serialVersionUID = 7010302481170217320L;
	
	private static TypeCollection types_ = new TypeCollection(4);
	
	public static final TypeStatus UNALLOCATED = new TypeStatus(1,"UnAllocated");
	public static final TypeStatus ALLOCATED = new TypeStatus(2,"Allocated");
    public static final TypeStatus REALLOCATED = new TypeStatus(3,"ReAllocated");
	
	private TypeStatus(int value, String name) 
	{
        super(value, name);
        types_.add(this);
    }
	
	public static final Collection getTypes()
    {
        return types_.getTypes();
    }
 
	 public static TypeStatus type(int value)
	 {
		 return (TypeStatus) types_.type(value);
	 }
	 
	 public static TypeStatus type(String name)
	 {
		 return (TypeStatus) types_.type(name);
	 }
	 
	 public static boolean containsType(int intType)
	 {
		 return types_.containsType(intType);
	 }
	 public static boolean containsType(String stringType)
	 {
		 return types_.containsType(stringType);
	 }
	 
	 /**
	  * Deserialization would otherwise produce a new copy; this swaps it for the instance
	  * type(String) returns for toString(), so identity comparisons against the constants keep
	  * working.
	  */
	 private Object readResolve() throws ObjectStreamException
	 {
        return type(toString());
	 }
}
