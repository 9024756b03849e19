package com.renvetro.tcmt.fox.domain.rates;

import com.renvetro.tcmt.fox.util.TypeCollection;

import java.util.Collection;

/**
 * The interpolation method used for a given term structure.
 * 
 */
public final class InterpolationType extends TypeCollection.AbstractType
{

   /**
    * @param value
    * @param name
    */
   private InterpolationType(int value, String name)
   {
      // Private, so LINEAR and CUBIC_SPLINE are the only instances.
      super(value, name);
      // types_ is declared above the constants, so it already exists when their constructors run
      // here. Declaring the constants first would leave it null.
      types_.add(this);
   }

   /**
    * Gets all InterpolationType defined in the system.
    * 
    * @return all defined interpolation types.
    */
   public static final Collection getTypes()
   {
      return types_.getTypes();
   }

   /**
    * Gets the InterpolationType instance corresponding to <tt>typeInt</tt>
    * or throws if not found.
    * 
    * @param typeInt the interpolation type value.
    * @return the matching InterpolationType instance or throws if
    * <tt>typeInt</tt> is invalid.
    * @throws IllegalArgumentException if <tt>typeInt</tt> is not recognized.
    */
   public static InterpolationType type(int typeInt) throws IllegalArgumentException
   {
      // LINEAR is 1 and CUBIC_SPLINE is 2.
      return (InterpolationType)types_.type(typeInt);
   }

   /**
    * Gets an InterpolationType instance corresponding to <tt>typeStr</tt>
    * or throws if <tt>typeStr</tt> not found.
    * 
    * @param typeStr a definition for the non-null interpolation type.
    * @return the matching InterpolationType instance; never <tt>null</tt>.
    * @throws IllegalArgumentException if <tt>typeStr</tt> is not recognized.
    */
   public static InterpolationType type(String typeStr) throws IllegalArgumentException
   {
      // The registered names are "LINEAR" and "CUBICSPLINE", the latter with no underscore, unlike
      // the field name.
      return (InterpolationType)types_.type(typeStr);
   }

   // the user InterpolationTypes collection
   private static TypeCollection types_ = new TypeCollection(7);

   /**
    * The LINEAR interpolation type.
    */
   public static final InterpolationType LINEAR = new InterpolationType(1, "LINEAR");

   /**
    * The CUBIC_SPLINE interpolation type.
    */
   public static final InterpolationType CUBIC_SPLINE = new InterpolationType(2, "CUBICSPLINE");
}
