/*
 * Enumerates barrier kinds as serializable singletons, each combining a style (Knock or Fade), a
 * direction (Up or Down) and a date rule (no date, single date or period). The nested
 * BarrierDirectionType, BarrierStyleType and BarrierDateType classes follow the same pattern as
 * the outer class: private constructors register each instance in a per-class TypeCollection,
 * static type and containsType methods look instances up by int value or name, and readResolve
 * swaps deserialized copies for the registered ones. Each BarrierType constant carries one
 * constant from each nested class, so callers can branch on one axis through the getters.
 */
package com.renvetro.tcmt.fox.domain.trade;

import com.renvetro.tcmt.fox.util.TypeCollection;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.Collection;

public final class BarrierType extends TypeCollection.AbstractType
	implements Serializable {
	private static final long serialVersionUID = 1439355449178490651L;

	/**
	 * Declared before the constants because each constructor registers itself here during static
	 * initialization; placed below them, it would still be null when the first constant is built.
	 */
	private static TypeCollection types_ = new TypeCollection(15);

    public final static BarrierType KNOCKUPCONTINUOUS = new BarrierType(0,
      "Barrier.Knock.Up.Continuous", BarrierStyleType.KNOCK, BarrierDirectionType.UP, BarrierDateType.NODATE);

    public final static BarrierType KNOCKDOWNCONTINUOUS = new BarrierType(1,
      "Barrier.Knock.Down.Continuous", BarrierStyleType.KNOCK, BarrierDirectionType.DOWN, BarrierDateType.NODATE);

    public final static BarrierType KNOCKUPONDATE = new BarrierType(2,
      "Barrier.Knock.Up.OnDate", BarrierStyleType.KNOCK, BarrierDirectionType.UP, BarrierDateType.SINGLEDATE);

    public final static BarrierType KNOCKDOWNONDATE = new BarrierType(3,
      "Barrier.Knock.Down.OnDate", BarrierStyleType.KNOCK, BarrierDirectionType.DOWN, BarrierDateType.SINGLEDATE);

    /**
     * The OnDate, FromDate and UntilDate variants all map to SINGLEDATE, so the date-type getter
     * alone cannot tell them apart; only the constant itself, with its own value and name, does.
     */
    public final static BarrierType KNOCKUPFROMDATE = new BarrierType(4,
	      "Barrier.Knock.Up.FromDate", BarrierStyleType.KNOCK, BarrierDirectionType.UP, BarrierDateType.SINGLEDATE);

    public final static BarrierType KNOCKDOWNFROMDATE = new BarrierType(5,
	      "Barrier.Knock.Down.FromDate", BarrierStyleType.KNOCK, BarrierDirectionType.DOWN, BarrierDateType.SINGLEDATE);

    public final static BarrierType KNOCKUPUNTILDATE = new BarrierType(6,
      "Barrier.Knock.Up.UntilDate", BarrierStyleType.KNOCK, BarrierDirectionType.UP, BarrierDateType.SINGLEDATE);

    public final static BarrierType KNOCKDOWNUNTILDATE = new BarrierType(7,
      "Barrier.Knock.Down.UntilDate", BarrierStyleType.KNOCK, BarrierDirectionType.DOWN, BarrierDateType.SINGLEDATE);

    public final static BarrierType FADEUPCONTINUOUS = new BarrierType(8,
      "Barrier.Fade.Up.Continuous", BarrierStyleType.FADE, BarrierDirectionType.UP, BarrierDateType.NODATE);

    public final static BarrierType FADEDOWNCONTINUOUS = new BarrierType(9,
      "Barrier.Fade.Down.Continuous", BarrierStyleType.FADE, BarrierDirectionType.DOWN, BarrierDateType.NODATE);
    
    /**
     * Period variants exist only for Knock; both Fade constants are continuous and use NODATE.
     */
    public final static BarrierType KNOCKUPPERIOD = new BarrierType(10,
	      "Barrier.Knock.Up.Period", BarrierStyleType.KNOCK, BarrierDirectionType.UP, BarrierDateType.PERIOD);
    
    public final static BarrierType KNOCKDOWNPERIOD = new BarrierType(11,
	      "Barrier.Knock.Down.Period", BarrierStyleType.KNOCK, BarrierDirectionType.DOWN, BarrierDateType.PERIOD);
    
    private final BarrierDirectionType directionType_;
    private final BarrierDateType dateType_;
    private final BarrierStyleType style_;
    
    /**
     * Registers the instance in types_ first, then stores the three component types that the
     * getters later return unchanged.
     */
    private BarrierType(int value, String name, BarrierStyleType style, BarrierDirectionType directionType,
    		BarrierDateType dateType) {
      super(value, name);
      types_.add(this);
      
      directionType_ = directionType;
      dateType_ = dateType;
      style_= style;
      
    }

    public final static Collection getTypes() {
      return types_.getTypes();
    }

    /**
     * The cast cannot fail, because types_ is private and only this class's constructor adds to
     * it.
     */
    public static BarrierType type(int value) {
      return (BarrierType) types_.type(value);
    }

    public static BarrierType type(String barrierType) {
      return (BarrierType) types_.type(barrierType);
    }

    /**
     * The getters return the components fixed at construction; for every constant defined here all
     * three are non-null.
     */
    public final BarrierDirectionType getBarrierDirectionType() {
    	return directionType_;
    }

    public final BarrierDateType getBarrierDateType() {
    	return dateType_;
    }

    public final BarrierStyleType getBarrierStyleType() {
    	return style_;
    }

    /**
     * Return true if an internal type exists for the given int (id).
     * 
     */
    public static boolean containsType(int intType) {
      return types_.containsType(intType);
    }

    public static boolean containsType(String stringType) {
      return types_.containsType(stringType);
    }

    /**
     * Serialization hook: the copy read from the stream is replaced by the registered instance
     * found through its toString() form, so identity checks such as ==
     * BarrierType.KNOCKUPCONTINUOUS keep working after deserialization.
     */
    private Object readResolve() throws ObjectStreamException {
      return type(toString());
    }

	public static final class BarrierDirectionType extends TypeCollection.AbstractType
		implements Serializable {
		/**
		 * A registry separate from the outer types_; the nested class has its own static state and
		 * initializes on first use, which happens when the first outer constant references UP or
		 * DOWN.
		 */
		private static TypeCollection types_ = new TypeCollection(4);

		
	    public final static BarrierDirectionType UP =
	      new BarrierDirectionType(0, "Up");

	    public final static BarrierDirectionType DOWN =
	      new BarrierDirectionType(1, "Down");

	    private BarrierDirectionType(int value, String name) {
	      super(value, name);
	      types_.add(this);
	    }

	    public final static Collection getTypes() {
	      return types_.getTypes();
	    }

	    public static BarrierDirectionType type(int value) {
	      return (BarrierDirectionType) types_.type(value);
	    }

	    public static BarrierDirectionType type(String name) {
	      return (BarrierDirectionType) types_.type(name);
	    }

	    /**
	     * Return true if an internal type exists for the given int (id).
	     *
	     */
	    public static boolean containsType(int intType) {
	      return types_.containsType(intType);
	    }

	    public static boolean containsType(String stringType) {
	      return types_.containsType(stringType);
	    }

	    private Object readResolve() throws ObjectStreamException {
	      return type(toString());
	    }
	}
	
	/**
	 * Knock and Fade styles, values 0 and 1; KNOCK is used by ten of the twelve outer constants
	 * and FADE only by the two continuous Fade ones.
	 */
	public static final class BarrierStyleType extends TypeCollection.AbstractType
		implements Serializable {
		private static TypeCollection types_ = new TypeCollection(4);

		
	    public final static BarrierStyleType KNOCK =
	      new BarrierStyleType(0, "Knock");

	    public final static BarrierStyleType FADE =
	      new BarrierStyleType(1, "Fade");

	    private BarrierStyleType(int value, String name) {
	      super(value, name);
	      types_.add(this);
	    }

	    public final static Collection getTypes() {
	      return types_.getTypes();
	    }

	    public static BarrierStyleType type(int value) {
	      return (BarrierStyleType) types_.type(value);
	    }

	    public static BarrierStyleType type(String name) {
	      return (BarrierStyleType) types_.type(name);
	    }

	    /**
	     * Return true if an internal type exists for the given int (id).
	     *
	     */
	    public static boolean containsType(int intType) {
	      return types_.containsType(intType);
	    }

	    public static boolean containsType(String stringType) {
	      return types_.containsType(stringType);
	    }

	    private Object readResolve() throws ObjectStreamException {
	      return type(toString());
	    }
		
	}

	/**
	 * Three date rules with values 0 to 2; the outer constants use NODATE for continuous barriers,
	 * SINGLEDATE for on, from and until a date, and PERIOD for period barriers.
	 */
	public static final class BarrierDateType extends TypeCollection.AbstractType
		implements Serializable {
		private static TypeCollection types_ = new TypeCollection(6);

		
	    public final static BarrierDateType NODATE =
	      new BarrierDateType(0, "NoDate");

	    public final static BarrierDateType SINGLEDATE =
	      new BarrierDateType(1, "SingleDate");

	    public final static BarrierDateType PERIOD =
	      new BarrierDateType(2, "Period");
	    

	    private BarrierDateType(int value, String name) {
	      super(value, name);
	      types_.add(this);
	    }

	    public final static Collection getTypes() {
	      return types_.getTypes();
	    }

	    public static BarrierDateType type(int value) {
	      return (BarrierDateType) types_.type(value);
	    }

	    public static BarrierDateType type(String barrierDateType) {
	      return (BarrierDateType) types_.type(barrierDateType);
	    }

	    /**
	     * Return true if an internal type exists for the given int (id).
	     *
	     */
	    public static boolean containsType(int intType) {
	      return types_.containsType(intType);
	    }

	    public static boolean containsType(String stringType) {
	      return types_.containsType(stringType);
	    }

	    private Object readResolve() throws ObjectStreamException {
	      return type(toString());
	    }		
	}
	
}
