package com.renvetro.tcmt.fox.cache.util;

import com.renvetro.tcmt.fox.cache.util.properties.PropertiesManager;
import com.renvetro.tcmt.fox.cache.util.properties.PropertiesManagerFactory;

import java.util.Arrays;

/** Provides Java assertion with various enable/disable combinations of <i>pre</i>conditons, <i>post</i>conditions,
 *  <i>inv</i>ariants and <i>impl</i>ementaion constraints.<br>
 *
 *  <pre>
 *    public void foo() {
 *       Assert ass = new Assert("Sequence.foo");
 *       ass.pre (x > 0); \/\/ Precondition
 *       ...
 *    }
 *  </pre>
 *
 *  The following globally applicable preconditons are available - isPreOnDefault, isPostOnDefault, isInvOnDefault and
 *  isImplOnDefault and if these are set <i>false</i> then all assertions are suppressed by default.<br>
 *  The property <i>isPreOnExceptions</i> etc. (ie. note the plural <i>s</i> in <i>Exceptions</i>)
 *  contain a comma-separated list of exceptions to the effect that if the "category" string passed into the constructor
 *  is within the list, then the behaviour of enabling/disabling assertion checks is <i>reversed</i>.<br>
 *
 */
public class Assert {

   /**
    * cachedClass is declared further down with no initialiser. Its default null is visible here,
    * so this always loads the class once and stores it.
    */
   private static final Class CLASS = Assert.cachedClass == null ? (Assert.cachedClass = loadClass("com.renvetro.tcmt.fox.cache.util.Assert")) : Assert.cachedClass;

   /**
    * Volatile so the unsynchronized check in the constructor sees the flag written last in
    * initialise.
    */
   private static volatile boolean isInitialised_  = false;

   private static boolean isPreOnDefault_;
   private static boolean isPostOnDefault_;
   private static boolean isInvOnDefault_;
   private static boolean isImplOnDefault_;

   private static String[] isPreOnExceptions_;
   private static String[] isPostOnExceptions_;
   private static String[] isInvOnExceptions_;
   private static String[] isImplOnExceptions_;

   private boolean isPreOn_;
   private boolean isPostOn_;
   private boolean isInvOn_;
   private boolean isImplOn_;
   private String  category_;

   /** Constructor.
    *  @param category  Category name - used for determining whether the default setting is <i>reversed</i>
    *                   from the default.
    */
   public Assert(String category) {
      // If the static fields have not been initialised, then this is the first instantiation of an Assert instance.
      if(!isInitialised_) {
         // Two threads may both get here. initialise is synchronized and checks the flag again, so
         // only one of them loads the settings.
         initialise(PropertiesManagerFactory.getClassDefault(CLASS));
      }

      category_ = category;

      // Determine whether assertions are enabled for this category/instance -
      // By default they are of course turned off or on by the *OnDefault_ settings.
      // However if this instance's category string occurs with the *OnExceptions_
      // list, then the behaviour is <i>reversed</i> from the default.
      isPreOn_ = ( Arrays.binarySearch( isPreOnExceptions_ ,category ) < 0 ? isPreOnDefault_ : !isPreOnDefault_ );

      isPostOn_ = ( Arrays.binarySearch( isPostOnExceptions_ ,category ) < 0 ? isPostOnDefault_ : !isPostOnDefault_ );

      isInvOn_ = ( Arrays.binarySearch( isInvOnExceptions_ ,category ) < 0 ? isInvOnDefault_ : !isInvOnDefault_ );

      isImplOn_ = ( Arrays.binarySearch( isImplOnExceptions_ ,category ) < 0 ? isImplOnDefault_ : !isImplOnDefault_ );
   }

   /** Performs constraint checks on the current implementation.
    *  @param isOK  Whether the implementation constraint has been met.
    */
   public void impl(boolean isOK) {
      if(isImplOn_ && !isOK) {
         throw new AssertionViolation("Implementation constraint violated (Category='" + category_ + "')");
      }
   }

   /** Initialise the class statics using a pre-loaded set of properties
    *  @param props Properties manager instance
    */
   public synchronized static void initialise(PropertiesManager props) {
      // The first properties passed in win; later calls are ignored.
      if(isInitialised_) {
         return;
      }

      // Any value other than "true", in any case, turns that default off.
      isPreOnDefault_  = props.getProperty(CLASS.getName() + ".isPreOnDefault").equalsIgnoreCase("true");
      isPostOnDefault_ = props.getProperty(CLASS.getName() + ".isPostOnDefault").equalsIgnoreCase("true");
      isInvOnDefault_  = props.getProperty(CLASS.getName() + ".isInvOnDefault").equalsIgnoreCase("true");
      isImplOnDefault_ = props.getProperty(CLASS.getName() + ".isImplOnDefault").equalsIgnoreCase("true");

      isPreOnExceptions_  = Strings.parseCommaSeparated(props.getProperty(CLASS.getName() + ".isPreOnExceptions"), true);
      Arrays.sort(isPreOnExceptions_);
      isPostOnExceptions_ = Strings.parseCommaSeparated(props.getProperty(CLASS.getName() + ".isPostOnExceptions"), true);
      Arrays.sort(isPostOnExceptions_);
      isInvOnExceptions_  = Strings.parseCommaSeparated(props.getProperty(CLASS.getName() + ".isInvOnExceptions"), true);
      Arrays.sort(isInvOnExceptions_);
      isImplOnExceptions_ = Strings.parseCommaSeparated(props.getProperty(CLASS.getName() + ".isImplOnExceptions"), true);
      Arrays.sort(isImplOnExceptions_);

      // Set last, so a failed read leaves it false and the next constructor tries again.
      isInitialised_ = true;
   }

   /** Performs invariant checks.
    *  @param isOK  Whether the invariant holds.
    */
   public void inv(boolean isOK) {
      if(isInvOn_ && !isOK) {
         throw new AssertionViolation("Invariant violated (Category='" + category_ + "')");
      }
   }

   /** Performs post-condition checks.
    *  @param isOK  Whether the post-condition has been met.
    */
   public void post(boolean isOK) {
      if(isPostOn_ && !isOK) {
         throw new AssertionViolation("Postconditon violated (Category='" + category_ + "')");
      }
   }

   /** Performs pre-condition checks.
    *  @param isOK  Whether the pre-condition has been met.
    */
   public void pre(boolean isOK) {
      if(isPreOn_ && !isOK) {
         throw new AssertionViolation("Preconditon violated (Category='" + category_ + "')");
      }
   }

   /**
    * Loads a class, checked exceptions are replaced by NoClassDefFoundError, which contains the underlying message.
    * @throws NoClassDefFoundError if the class cannot be found
    */
   static Class loadClass(String pClass) {
      // Used from a static initialiser, where a checked exception cannot be thrown.
      try {
         return Class.forName(pClass);
      } catch(ClassNotFoundException e) {
         throw new NoClassDefFoundError( e.getMessage() );
      }
   }
   static Class cachedClass;

}
