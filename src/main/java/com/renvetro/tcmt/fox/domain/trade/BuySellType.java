/*
 * Defines the Buy (0) and Sell (1) sides as registered serializable singletons, looked up by int
 * or name through a private TypeCollection.
 */
package com.renvetro.tcmt.fox.domain.trade;

import com.renvetro.tcmt.fox.util.TypeCollection;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.Collection;

public final class BuySellType extends TypeCollection.AbstractType implements Serializable {

	private static final long serialVersionUID = 3085072752662399472L;

	/**
	 * Must precede BUY and SELL, since their constructors add to it during static initialization.
	 */
	private static TypeCollection types_ = new TypeCollection(5);

	public final static BuySellType BUY = new BuySellType(0,"Buy");
	public final static BuySellType SELL = new BuySellType(1,"Sell");
	
	private BuySellType(final int value, final String name) {
		super(value, name);
		types_.add(this);
	}

	public final static Collection getTypes(){
	    return types_.getTypes();
	}
	    
	public static BuySellType type(final int value) {
		return(BuySellType) types_.type(value);
	}

	public static BuySellType type(final String bsType) {
		return(BuySellType) types_.type(bsType);
	}
	
	/**
	 * Return true if an internal type exists for the given int (id).
	 * 
	 * @return boolean
	 */
	public static boolean containsType(final int intType) {
		return types_.containsType(intType);
	}
	
	public static boolean containsType(final String stringType) {
		return types_.containsType(stringType);
	}
	
	/**
	 * Replaces a deserialized copy with the registered instance found from its toString() form,
	 * which keeps identity tests such as buySell == BuySellType.BUY in DealtValues valid for
	 * deserialized values.
	 */
	private Object readResolve() throws ObjectStreamException {
		return type(toString());
	}
}
