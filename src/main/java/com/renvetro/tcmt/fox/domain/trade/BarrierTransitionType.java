/*
 * Defines the two barrier transition constants, In (0) and Out (1), as singletons registered in a
 * private TypeCollection so they can be looked up by int value or by name. Each constructor call
 * adds the new instance to types_, and readResolve maps a deserialized copy back onto the
 * registered instance.
 */
package com.renvetro.tcmt.fox.domain.trade;

import com.renvetro.tcmt.fox.util.TypeCollection;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.Collection;

public final class BarrierTransitionType extends TypeCollection.AbstractType
	implements Serializable {
	private static final long serialVersionUID = -2176908039437397251L;

	/**
	 * Must be declared above the constants: static initializers run in textual order, and the
	 * constructor calls types_.add, so a later declaration would still be null when IN is built.
	 */
	private static TypeCollection types_ = new TypeCollection(7);

	
    public final static BarrierTransitionType IN =
      new BarrierTransitionType(0, "In");

    public final static BarrierTransitionType OUT =
      new BarrierTransitionType(1, "Out");

    private BarrierTransitionType(int value, String name) {
      super(value, name);
      types_.add(this);
    }

    public final static Collection getTypes() {
      return types_.getTypes();
    }

    public static BarrierTransitionType type(int value) {
      return (BarrierTransitionType) types_.type(value);
    }

    public static BarrierTransitionType type(String stringType) {
      return (BarrierTransitionType) types_.type(stringType);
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
