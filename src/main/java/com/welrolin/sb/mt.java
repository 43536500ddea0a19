/*
 * Declares the native entry points bound to the sbengjni library. The static initializer loads
 * that library and then calls _init, so the first use of any static member loads and initializes
 * the native code before any other native method can run.
 */
package com.welrolin.sb;

import com.welrolin.util.nativehelper.LibraryHelper;

public class mt
{
   public static native void WriteProductBase() throws SBException;
   public static native int OpenProductBase(String p) throws SBException;

   public static native void _init ();
   public static native void _free ();
   public static native void setLogging(boolean log);
   public static native boolean isLogging();

   public static int MAXSTRLEN = 1024;

   protected static native boolean checkSBJNIVersion (int major, int minor, int build);
   protected static native String getSBJNIVersion ();

   static {
       // RNI support (Microsoft VM)
       if (System.getProperty("java.vendor").startsWith("Microsoft")) {
           // A failed load of sbengrni is ignored, so the JNI library below is still loaded.
           try {
               System.loadLibrary("sbengrni");
           } catch (Throwable t) {
           }
       }

       LibraryHelper.loadLibrary("sbengjni");

       // Call the library initialization function
       _init();
   } 

}
