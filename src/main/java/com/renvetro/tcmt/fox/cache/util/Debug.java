package com.renvetro.tcmt.fox.cache.util;

import com.renvetro.tcmt.fox.cache.util.properties.PropertiesManager;
import com.renvetro.tcmt.fox.cache.util.properties.PropertiesManagerException;
import com.renvetro.tcmt.fox.cache.util.properties.PropertiesManagerFactory;

import java.util.HashSet;
import java.util.Set;

/**
 *  Provides control on log output for a particular "category".
 *  If the system property <i>com.renvetro.tcmt.fox.arch.util.Debug.log</i> is set to <i>true</i>, then
 *  Debug prints its own settings to standard output when it is initialised.
 *  <br><br>
 *  Construction of logging output typically follows the following pattern :
 *
 *  <pre>
 *    private static Debug debug = new Debug("SomeClass");
 *
 *    public static void doSth() {
 *       if(debug.isOn()) {
 *          System.out.println("Doing sth");
 *       }
 *       ...
 *       if(debug.isOn()) {
 *          System.out.println("Done so much sth");
 *       }
 *
 *    }
 *  </pre>
 * The properties <i>Debug.isOnDefault</i> and <i>Debug.isOnExceptions</i> set the default behaviour for the <i>isOn()</i> method.
 */
public class Debug {

   /**
    * Runs before the static block, so initialise() sees CLASS set; cachedClass is still null here,
    * so loadClass always runs.
    */
   private static final Class CLASS = Debug.cachedClass == null ? (Debug.cachedClass = loadClass("com.renvetro.tcmt.fox.cache.util.Debug")) : Debug.cachedClass;

   private static volatile Settings    settings;
   private static volatile boolean isLoggingOn;

   private String category;

   static {
      // Settings must exist before any isOn() call, since isOn() dereferences it without a null
      // check.
      initialise();
   }

   public Debug(String category) {
      this.category = category;
   }

   /** Whether the debug logging is enabled for this instance.
    */
   public boolean isOn() {
      // Listing a category flips the default for it. For example, with isOnDefault=false and "Foo"
      // listed, only Foo is on.
      return settings.getOnExceptions().contains(category) ? !settings.isOnDefault() : settings.isOnDefault();
   }

   public static void initialise() {
      try {
         // Any failure reading the system property, such as a SecurityException, leaves
         // self-logging off.
         isLoggingOn = System.getProperty("com.renvetro.tcmt.fox.arch.util.Debug.log", "false").equalsIgnoreCase("true");
      } catch(Exception ex) {
         isLoggingOn = false;
      }

      PropertiesManager props = PropertiesManagerFactory.getClassDefault(CLASS, true);

      boolean isOnVar = false;
      Set exceptionsVar = null;

      try {
         isOnVar = props.getProperty("Debug.isOnDefault").equalsIgnoreCase("true");
         exceptionsVar = new HashSet();
         final String[] exceptions = Strings.parseCommaSeparated(props.getProperty("Debug.isOnExceptions"), true);
         for(int i = 0; i < exceptions.length; i++) {
            exceptionsVar.add(exceptions[i]);
         }
      } catch (PropertiesManagerException pme) {
         isOnVar = false;
         exceptionsVar = new HashSet();
      }

      // Both values are published in one volatile write, so isOn() never pairs a new default with
      // an old exception set.
      settings = new Settings(isOnVar, exceptionsVar);

      log("isOnDefault=" + isOnVar + ", exceptionsSize=" + exceptionsVar.size() + ", exceptions=" + exceptionsVar);
   }

   private static void log(String msg) {
      if(isLoggingOn) {
         System.out.println("Debug: " + msg);
      }
   }

   /**
    * Loads a class, checked exceptions are replaced by NoClassDefFoundError, which contains the underlying message.
    * @throws NoClassDefFoundError if the class cannot be found
    */
   static Class loadClass(String pClass) {
      try {
         return Class.forName(pClass);
      } catch(ClassNotFoundException e) {
         throw new NoClassDefFoundError( e.getMessage() );
      }
   }
   static Class cachedClass;


   /**
    * Fields are set only in the constructor, so a published instance never changes.
    */
   private static class Settings {

      private boolean isOnDefault_;
      private Set     isOnExceptions_;

      public Settings(boolean onDefault, Set onExceptions) {
         isOnDefault_ = onDefault;
         isOnExceptions_ = onExceptions;
      }

      public boolean isOnDefault() {
         return isOnDefault_;
      }

      public Set getOnExceptions() {
         return isOnExceptions_;
      }
   }
}
