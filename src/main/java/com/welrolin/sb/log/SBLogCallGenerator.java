/*
 * Writes Java source for nine dispatcher classes, one for each native API class, so that a logged
 * method name can be turned back into a real call. The run loads each API class by reflection and
 * takes its declared methods. For each class it then writes a class header, a static block that
 * fills a name-to-index Hashtable, and a dispatchSBCall method. That method's switch maps the
 * index to a call that unpacks an Object[] into typed arguments. The hash and the switch come from
 * the same method array and the same public filter, so each index stored for a name has a matching
 * case.
 */
package com.welrolin.sb.log;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
*  Generates the *LogCall dispatcher classes that map a logged SalesBuilder
*  API method name to a call on the matching native API class.
*/

public class SBLogCallGenerator
{

   /**
    * One writer per generated file. Each is opened in main, written in the order header, table,
    * switch, closing brace, and closed at the end of main.
    */
   private static PrintWriter sbLogCall = null;
   private static PrintWriter sbPCMLogCall = null;
   private static PrintWriter sbEWCLogCall = null;
   private static PrintWriter sbIDLogCall = null;
   private static PrintWriter mtLogCall = null;
   private static PrintWriter sbCHKLogCall = null;
   private static PrintWriter sbDFLTLogCall = null;
   private static PrintWriter sbENGSBLogCall = null;
   private static PrintWriter sbPCRLogCall = null;

   /**
    * Each Class and Method[] pair is filled once by initClassData. One Method[] is the only source
    * for both the hash indices and the switch cases of one output file. getDeclaredMethods returns
    * methods in no set order, so reloading it between those two calls could renumber them.
    */
   private static Class sbClass = null;
   private static Method[] sbMethods = null;
   private static Class sbPCMClass = null;
   private static Method[] sbPCMMethods = null;
   private static Class sbEWCClass = null;
   private static Method[] sbEWCMethods = null;
   private static Class sbIDClass = null;
   private static Method[] sbIDMethods = null;
   private static Class mtClass = null;
   private static Method[] mtMethods = null;
   private static Class sbCHKClass = null;
   private static Method[] sbCHKMethods = null;
   private static Class sbDFLTClass = null;
   private static Method[] sbDFLTMethods = null;
   private static Class sbENGSBClass = null;
   private static Method[] sbENGSBMethods = null;
   private static Class sbPCRClass = null;
   private static Method[] sbPCRMethods = null;

   /**
    * Private constructor, since everything here is static and driven from main.
    */
   private SBLogCallGenerator()
   {
   }
   /**
    * Main processing method for the generator.
    *
    * Creates the Java dispatcher classes that call the native SalesBuilder API
    * for each logged method name.
    *
    * @param  args           Output location; it is prefixed directly to each generated file name.
    */
   public static void main(String[] args)
      throws ClassNotFoundException, IOException

   {
      String outputDirectory = null;

      // Any argument count other than one, or a lone -h, prints usage and exits with status 0
      // before any class is loaded or file opened.
      if (args.length != 1)
      {
         usage();
         System.exit(0);
      }
      else
         if (args[0].equals("-h"))
         {
            usage();
            System.exit(0);
         }
         else
         {
            // The argument is used as a raw prefix with no separator added: "out/" yields
            // "out/SBLogCall.java", while "out" yields "outSBLogCall.java" in the current
            // directory.
            outputDirectory = args[0];
         }

      // init class data at beginning of run
      initClassData();

      // open ouput files
      sbLogCall = new PrintWriter(new BufferedWriter(new FileWriter(outputDirectory + "SBLogCall.java")));
      // These writers are created only after initClassData has run, so a missing API class ends
      // the run before any FileWriter creates or truncates an output file. Each FileWriter
      // replaces an existing file of the same name.
      sbPCMLogCall = new PrintWriter(new BufferedWriter(new FileWriter(outputDirectory + "SBPCMLogCall.java")));
      sbEWCLogCall = new PrintWriter(new BufferedWriter(new FileWriter(outputDirectory + "SBEWCLogCall.java")));
      sbIDLogCall = new PrintWriter(new BufferedWriter(new FileWriter(outputDirectory + "SBIDLogCall.java")));
      mtLogCall = new PrintWriter(new BufferedWriter(new FileWriter(outputDirectory + "MTLogCall.java")));
      sbCHKLogCall = new PrintWriter(new BufferedWriter(new FileWriter(outputDirectory + "SBCHKLogCall.java")));
      sbDFLTLogCall = new PrintWriter(new BufferedWriter(new FileWriter(outputDirectory + "SBDFLTLogCall.java")));
      sbENGSBLogCall = new PrintWriter(new BufferedWriter(new FileWriter(outputDirectory + "SBENGSBLogCall.java")));
      sbPCRLogCall = new PrintWriter(new BufferedWriter(new FileWriter(outputDirectory + "SBPCRLogCall.java")));

      // now do the guts of it
      //------------------------------------------------------------------------
      printClassHeader(sbLogCall, "SBLogCall");
      // The header leaves the class body open. The static block and dispatch method are written
      // inside it, and the println("}") after them closes it.
      printHashMapInit(sbLogCall, sbMethods);
      // The prefix is put in front of every generated call, so the switch for sb emits calls of
      // the form sb.name(...).
      printSwitch(sbLogCall, sbMethods, "sb.");
      sbLogCall.println("}");

      printClassHeader(sbPCMLogCall, "SBPCMLogCall");
      printHashMapInit(sbPCMLogCall, sbPCMMethods);
      printSwitch(sbPCMLogCall, sbPCMMethods, "sbpcm.");
      sbPCMLogCall.println("}");

      printClassHeader(sbEWCLogCall, "SBEWCLogCall");
      printHashMapInit(sbEWCLogCall, sbEWCMethods);
      printSwitch(sbEWCLogCall, sbEWCMethods, "sbewc.");
      sbEWCLogCall.println("}");

      printClassHeader(sbIDLogCall, "SBIDLogCall");
      printHashMapInit(sbIDLogCall, sbIDMethods);
      printSwitch(sbIDLogCall, sbIDMethods, "sbid.");
      sbIDLogCall.println("}");

      printClassHeader(mtLogCall, "MTLogCall");
      printHashMapInit(mtLogCall, mtMethods);
      printSwitch(mtLogCall, mtMethods, "mt.");
      mtLogCall.println("}");

      printClassHeader(sbCHKLogCall, "SBCHKLogCall");
      printHashMapInit(sbCHKLogCall, sbCHKMethods);
      printSwitch(sbCHKLogCall, sbCHKMethods, "sbchk.");
      sbCHKLogCall.println("}");

      printClassHeader(sbDFLTLogCall, "SBDFLTLogCall");
      printHashMapInit(sbDFLTLogCall, sbDFLTMethods);
      printSwitch(sbDFLTLogCall, sbDFLTMethods, "sbdflt.");
      sbDFLTLogCall.println("}");

      printClassHeader(sbENGSBLogCall, "SBENGSBLogCall");
      printHashMapInit(sbENGSBLogCall, sbENGSBMethods);
      printSwitch(sbENGSBLogCall, sbENGSBMethods, "sbengsb.");
      sbENGSBLogCall.println("}");

      printClassHeader(sbPCRLogCall, "SBPCRLogCall");
      printHashMapInit(sbPCRLogCall, sbPCRMethods);
      printSwitch(sbPCRLogCall, sbPCRMethods, "sbpcr.");
      sbPCRLogCall.println("}");
      //------------------------------------------------------------------------

      // close output files
      sbLogCall.close();
      // close flushes each BufferedWriter; until then the generated text may sit only in memory.
      sbPCMLogCall.close();
      sbEWCLogCall.close();
      sbIDLogCall.close();
      mtLogCall.close();
      sbCHKLogCall.close();
      sbDFLTLogCall.close();
      sbENGSBLogCall.close();
      sbPCRLogCall.close();

   } // End main

   /**
    * Writes the package, imports and a fixed Javadoc block, then opens the class and declares the
    * shared methodHash table with an initial capacity of 1000; the closing brace is left to the
    * caller.
    */
   private static void printClassHeader(PrintWriter p, String name)
   {
      p.println("package com.welrolin.sb.log;");
      p.println();
      // The wildcard import lets the generated calls name the API classes by their short names, as
      // in sb.name(...).
      p.println("import com.welrolin.sb.*;");
      p.println("import java.util.Hashtable;");
      p.println("/**");
      p.println("*  Title: SBJNI Description: Layer allowing Java programs to access the");
      p.println("*  SalesBuilder configuration engine's API. Copyright: Copyright (c) 2001");
      p.println("*  Company: Example Corp");
      p.println("*");
      p.println("* @author     Jordan Sample");
      p.println("* @created    July 22, 2001");
      p.println("* @version    1.0");
      p.println("*/");
      p.println();
      p.println("public class " + name);
      p.println("{");
      p.println("    private static Hashtable methodHash = new Hashtable(1000);");
   } // end printClassHeader()

   /**
    * Emits a static initializer that maps each public method's bare name to its position i in the
    * full declared-method array. Non-public methods are skipped but still use up an index, so keys
    * may map to 0, 2, 5 and so on. The key is only the name, so when several public methods share
    * a name, the later put replaces the earlier and only the last one's index stays in the table.
    */
   private static void printHashMapInit(PrintWriter p, Method methods[])
   {
      p.println("\n   static");
      p.println("   {");
      for (int i = 0; i < methods.length; i++)
      {
         if (Modifier.isPublic(methods[i].getModifiers()))
         {
            // A public method open at position 3 produces: methodHash.put("open", new Integer(3));
            p.println("      methodHash.put(" + "\"" + methods[i].getName() +  "\"" + ", " + "new Integer(" + i + ")" + ");");
         }
      }
      p.println("   }");
   } // end of printHashMapInit()

   // this method does the actual conversion we're here for
   private static void printSwitch(PrintWriter p, Method[] methods, String pkg)
      throws ClassNotFoundException
   {

      Class theExceptions[] = null;

      // The generated dispatcher looks the name up in methodHash, unboxes the Integer and switches
      // on it. Each public method gets a case labelled with the same index i that printHashMapInit
      // stored, which is why both must be handed the same array.
      p.println("\n   public static Object dispatchSBCall(String sbMethodCall, Object[] parms)");
      p.println("   {");
      p.println("      switch (((Integer)methodHash.get(sbMethodCall)).intValue())");
      p.println("      {");

      for (int i = 0; i < methods.length; i++)
      {
         if (Modifier.isPublic(methods[i].getModifiers()))
         {
            Class returnClass;
            // Case labels reuse the raw array position, so they stay distinct even for methods
            // that share a name, but a name reaches only the case whose index methodHash holds for
            // it.
            p.println("         case " + i + ":");
            returnClass = methods[i].getReturnType();
            // A void call is emitted as a statement followed by return null, because the
            // dispatcher always returns an Object.
            if (returnClass.equals(void.class))
            {
               p.println("            " + printSBMethodForSwitch(methods[i], pkg) + ";");
               p.println("            return null;");
            }
            else
            {
               // int, boolean, float and double results are wrapped in their box classes. Any
               // other return type is emitted as a plain return of the call, so a String result,
               // for example, is returned as it is.
               if (returnClass.equals(int.class))
               {
                  p.println("            return new Integer(" + printSBMethodForSwitch(methods[i], pkg) + ");");
               }
               else if (returnClass.equals(boolean.class))
               {
                  p.println("            return new Boolean(" + printSBMethodForSwitch(methods[i], pkg) + ");");
               }
               else if (returnClass.equals(float.class))
               {
                  p.println("            return new Float(" + printSBMethodForSwitch(methods[i], pkg) + ");");
               }
               else if (returnClass.equals(double.class))
               {
                  p.println("            return new Double(" + printSBMethodForSwitch(methods[i], pkg) + ");");
               }
               else
               {
                  p.println("            return " + printSBMethodForSwitch(methods[i], pkg) + ";");
               }
            }
         }
      }

      // The default case returns null for any index that has no case.
      p.println("         default:");
      p.println("            return null;");

      p.println("      }");
      p.println("   }");

   } // end of printSwitch()

   /**
    * Builds the call text: the prefix, the method name, then one argument expression per parameter
    * that takes parms[i] from the Object array and casts or unboxes it to the parameter type. For
    * foo(String, int) with prefix "sb." the result is
    * sb.foo((String)parms[0],((Integer)parms[1]).intValue()).
    */
   private static String printSBMethodForSwitch(Method method, String pkg)
   {
      StringBuffer outputBuffer = new StringBuffer(pkg);
      Class[] parms = null;
      String parm = null;

      parms = method.getParameterTypes();
      parm = null;
      outputBuffer.append(method.getName() + "(");
      for (int i = 0; i < parms.length; i++)
      {
         // A comma with no space goes before every argument except the first.
         if (i!=0)
            outputBuffer.append(",");

         if (parms[i].toString().equals("class [Ljava.lang.String;"))
            parm = new String("(String[])parms[" + i + "]");
         else
            if (parms[i].toString().equals("class java.lang.String"))
               parm = new String("(String)parms[" + i + "]");
            else
               if (parms[i].toString().equals("int"))
                  parm = new String("((Integer)parms[" + i + "]).intValue()");
               else
                  if (parms[i].toString().equals("long"))
                     parm = new String("((Long)parms[" + i + "]).longValue()");
                  else
                     if (parms[i].toString().equals("float"))
                        parm = new String("((Float)parms[" + i + "]).floatValue()");
                     else
                        if (parms[i].toString().equals("double"))
                           parm = new String("((Double)parms[" + i + "]).doubleValue()");
                        else
                           if (parms[i].toString().equals("boolean"))
                              parm = new String("((Boolean)parms[" + i + "]).booleanValue()");
                           // catch an array of ints, floats, doubles, booleans
                           else
                              if (parms[i].toString().equals("class [I"))
                                 parm = new String("(int[])parms[" + i + "]");
                              else
                                 if (parms[i].toString().equals("class [F"))
                                    parm = new String("(float[])parms[" + i + "]");
                                 else
                                    if (parms[i].toString().equals("class [D"))
                                       parm = new String("(double[])parms[" + i + "]");
                                    else
                                       if (parms[i].toString().equals("class [Z"))
                                          parm = new String("(boolean[])parms[" + i + "]");
                                       else
                                          if (parms[i].toString().equals("class [B"))
                                             parm = new String("(byte[])parms[" + i + "]");
                                          else
                                             if (parms[i].toString().equals("interface com.welrolin.sb.SBListener"))
                                                parm = new String("(com.welrolin.sb.SBListener)parms[" + i + "]");
                                             else
                                                parm = new String("(" + parms[i].getCanonicalName() + ")" + "parms[" + i + "]");
         // The final else covers every type not matched above by casting to its canonical name,
         // for example (java.util.Vector)parms[2], so parm is always set here.
         outputBuffer.append(parm);
      }
      outputBuffer.append(")");
      return new String(outputBuffer);
   } // end printSBMethodForSwitch()

   // output the command line options
   private static void usage()
   {
      System.out.println("Usage: SBCallGenerator outputDirectory");
   }

   /**
    * Per-class caches used by initClassData. A class is looked up by name only while its cache
    * field is still null, so a later call reuses the loaded Class.
    */
   static Class sbClassCache;
   static Class sbPCMClassCache;
   static Class sbEWCClassCache;
   static Class sbIDClassCache;
   static Class mtClassCache;
   static Class sbCHKClassCache;
   static Class sbDFLTClassCache;
   static Class sbENGSBClassCache;
   static Class sbPCRClassCache;

   /**
    * Resolves the nine API classes through classForName and takes each one's getDeclaredMethods.
    * That list includes non-public methods, which the printers filter out, but not inherited ones.
    */
   private static void initClassData()
   {
      sbClass = sbClassCache == null
         ? (sbClassCache = classForName("com.welrolin.sb.sb")) : sbClassCache;
      sbMethods = sbClass.getDeclaredMethods();
      sbPCMClass = sbPCMClassCache == null
         ? (sbPCMClassCache = classForName("com.welrolin.sb.sbpcm")) : sbPCMClassCache;
      sbPCMMethods = sbPCMClass.getDeclaredMethods();
      sbEWCClass = sbEWCClassCache == null
         ? (sbEWCClassCache = classForName("com.welrolin.sb.sbewc")) : sbEWCClassCache;
      sbEWCMethods = sbEWCClass.getDeclaredMethods();
      sbIDClass = sbIDClassCache == null
         ? (sbIDClassCache = classForName("com.welrolin.sb.sbid")) : sbIDClassCache;
      sbIDMethods = sbIDClass.getDeclaredMethods();
      mtClass = mtClassCache == null
         ? (mtClassCache = classForName("com.welrolin.sb.mt")) : mtClassCache;
      mtMethods = mtClass.getDeclaredMethods();
      sbCHKClass = sbCHKClassCache == null
         ? (sbCHKClassCache = classForName("com.welrolin.sb.sbchk")) : sbCHKClassCache;
      sbCHKMethods = sbCHKClass.getDeclaredMethods();
      sbDFLTClass = sbDFLTClassCache == null
         ? (sbDFLTClassCache = classForName("com.welrolin.sb.sbdflt")) : sbDFLTClassCache;
      sbDFLTMethods = sbDFLTClass.getDeclaredMethods();
      sbENGSBClass = sbENGSBClassCache == null
         ? (sbENGSBClassCache = classForName("com.welrolin.sb.sbengsb")) : sbENGSBClassCache;
      sbENGSBMethods = sbENGSBClass.getDeclaredMethods();
      sbPCRClass = sbPCRClassCache == null
         ? (sbPCRClassCache = classForName("com.welrolin.sb.sbpcr")) : sbPCRClassCache;
      sbPCRMethods = sbPCRClass.getDeclaredMethods();
   } // end initClassData()

   /**
    *  A wrapper method to do a Class.forName(name) and wrap a caught
    *  ClassNotFoundException in a NoClassDefFoundError.
    */
   static Class classForName(String name)
   {
      try
      {
         // Because the failure becomes an unchecked error, initClassData needs no throws clause,
         // and a missing class stops main at once.
         return Class.forName(name);
      }
      catch(ClassNotFoundException e)
      {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }
} // end of SBLogCallGenerator class
