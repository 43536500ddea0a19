package com.welrolin.util.nativehelper;

/**
 * Messages go to standard error, and each caller chooses which property turns them on.
 */
public class Debug {

   public static final String DEBUG_PROPERTY = "trilogy.nativehelper.debug";

   public static void debug(String message) {
      debug(DEBUG_PROPERTY, message);
   }

   /**
    * Output only happens when the named system property is the string "true" (ignoring case); any
    * other value, or no value, prints nothing.
    */
   public static void debug(String property, String message) {
      // get the property to see if we're in debug mode or not.
      if (Boolean.getBoolean(property)) {
         System.err.println(message);
      }
   }
}
