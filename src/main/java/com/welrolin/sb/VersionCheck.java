/*
 * Checks, from the command line or from a VersionStamp, that an installation's Java classes, JNI
 * bridge libraries and native libraries match the expected engine and pricer versions, and prints
 * a report to standard output. check runs checkEngine and then checkPricer, and ANDs their
 * results. Each of those runs three steps in order: it looks for .class resources without loading
 * them, then initializes the classes and queries their JNI version through reflection, then calls
 * each class's static CheckVersion. Every failure is printed and clears a local ok flag instead of
 * stopping, so one run reports all problems.
 */
package com.welrolin.sb;

import java.lang.reflect.Method;

public class VersionCheck {
    /**
     * Formats a version triple as major.minor.build, e.g. 5, 3, 17 gives "5.3.17"; the leading
     * empty string makes + concatenate text instead of adding the ints.
     */
    private static String versionString (int major, int minor, int build) {
        return ""+major+"."+minor+"."+build;
    }
    
    /**
     * Returns the text before the first newline of msg; msg must contain a newline, since indexOf
     * returns -1 otherwise and substring then throws.
     */
    private static String firstLine (String msg) {
        return msg.substring(0, msg.indexOf('\n'));
    }

    public boolean check (int engMajor, int engMinor, int engBuild,
                          int pcrMajor, int pcrMinor, int pcrBuild) {
        // Plain numbers carry no product name, so a fixed display name is passed; both results are
        // stored before they are combined, so the pricer check and its report still run when the
        // engine check fails.
        boolean engineOk = checkEngine(engMajor, engMinor, engBuild, "<unknown>");
        System.out.println();
        boolean pricerOk = checkPricer(pcrMajor, pcrMinor, pcrBuild);
        return (engineOk && pricerOk);
    }

    public boolean check (VersionStamp vs) {
        try {
            // Any LinkageError from the getters, such as a NoSuchMethodError when the loaded
            // VersionStamp lacks one of them, lands in the catch below and fails the whole check.
            boolean engineOk = checkEngine(vs.getEngineMajor(), vs.getEngineMinor(), vs.getEngineBuild(), vs.getProductName());
            System.out.println();
            boolean pricerOk = checkPricer(vs.getPricerMajor(), vs.getPricerMinor(), vs.getPricerBuild());
            return (engineOk && pricerOk);
        }
        catch (LinkageError e) {
            System.out.println("ERROR: VersionStamp is older than 5.3.17");
            return false;
        }
    }

    public boolean checkEngine (int engMajor, int engMinor, int engBuild, String displayName) {
        boolean engineOk = true;
        // One-element out-parameter arrays shared by all four native CheckVersion calls in step 3;
        // element 0 is read right after each call.
        String msgs[] = new String[1];
        String errs[] = new String[1];

        System.out.println();
        System.out.println("Check Engine and Checker installation");
        System.out.println("============================================================");
        System.out.println();

        ///////////////////////////////////////////////////////////////////////
        // Check classes
        String pre = "com.welrolin.sb";
        String baseNames[] = { "sb", "sbchk", "sbdflt", "sbengsb", "sbewc", "sbid", "sbpcm", "SBAdapter", "SBException", "SBListener", "SBUtil" };
        
        System.out.println("1.Step: Check Java classes");
        System.out.println("------------------------------------------------------------");
        boolean ret = false;
        for (int i = 0; i < baseNames.length; i++) {
            String clsName = pre + "." + baseNames[i];
            // getResource with an absolute path only looks up the .class file and does not load or
            // initialize the class, so no native library is touched in this step; e.g. "sbchk"
            // maps to /com/welrolin/sb/sbchk.class.
            String resName = "/" + pre.replace('.', '/') + "/" + baseNames[i] + ".class";
            if (getClass().getResource(resName) == null) {
                System.out.println("ERROR: Class "+clsName+" not found.");
                engineOk = false;
            }
            else {
                System.out.println("Class "+clsName+" found.");
            }
        }

        ///////////////////////////////////////////////////////////////////////
        // Check JNI/RNI library versions
        System.out.println();
        System.out.println("2.Step: Check SBJNI libraries");
        System.out.println("------------------------------------------------------------");

        String libNames[] = {"sbengjni", "sbchkjni"};
        // Parallel to libNames: the class at index i is initialized to test the library at the
        // same index, so both arrays must keep the same order and length.
        String cls2Check[] = {"sb", "sbchk"};

        for (int i=0; i<libNames.length; i++) {
            try {
                Class cls;
                String clsName = pre + "." + cls2Check[i];
                // Class.forName initializes the class and runs its static initializer; a failure
                // there surfaces as a LinkageError, such as ExceptionInInitializerError or
                // UnsatisfiedLinkError, and is reported below as an unloadable library.
                cls = Class.forName (clsName);
                try {
                    // getDeclaredMethod also finds non-public declarations, and a non-private
                    // static method of a same-package class can be invoked without extra access
                    // setup; any lookup or invoke failure falls to the Throwable handler as
                    // missing version-stamp support.
                    Method m = cls.getDeclaredMethod("getSBJNIVersion", new Class[] {} );
                    // The null target works because the method is static, and the null argument
                    // array means no arguments.
                    String libVersion = (String) m.invoke(null, null);

                    m = cls.getDeclaredMethod("checkSBJNIVersion", 
                                              new Class[] {Integer.TYPE, Integer.TYPE, Integer.TYPE} );
                    Boolean b = (Boolean) m.invoke(null, new Object[] {
                        new Integer(engMajor), new Integer(engMinor), new Integer(engBuild)
                    } );
                    
                    if (b.booleanValue()) {
                        System.out.println (libVersion+" "+libNames[i]+" loaded correctly.");
                    }
                    else {
                        System.out.println ("ERROR: "+versionString(engMajor, engMinor, engBuild)+
                                            " of library "+libNames[i]+
                                            " expected but found "+libVersion);
                        engineOk = false;
                    }
                }
                catch (Throwable e2) {
                    // Missing version-stamp support is an error only when 5.3.x with a build above
                    // 16 is expected: 5.3.17 fails, while 5.3.16 or 6.4.0 only prints a note and
                    // keeps engineOk.
                    if (engMajor == 5 && engMinor == 3 && engBuild > 16) {
                        System.out.println ("ERROR: Class "+clsName+" does not support version stamps and is too old.");
                        engineOk = false;
                    }
                    else {
                        System.out.println ("Class "+clsName+" does not support version stamps.");
                    }
                }
            } 
            catch (ClassNotFoundException ecnf) {
                // Step 1 has already reported the missing class; the library is skipped here but
                // still counts as a failure.
                System.out.println ("WARNING: Library "+libNames[i]+" not checked since class "+cls2Check[i]+" is missing");
                engineOk = false;
            }
            catch (LinkageError le) {
                System.out.println ("ERROR: Could not load library "+libNames[i]+".");
                engineOk = false;
            }
        }

        ///////////////////////////////////////////////////////////////////////
        // Check native versions

        System.out.println();
        System.out.println("3.Step: Check native libraries");
        System.out.println("------------------------------------------------------------");

        // Each native check has its own try so that one unloadable library does not skip the rest.
        // A Throwable here prints an error and marks the engine check as failed.
        try {
            // On success only the first line of msgs[0] is printed; on failure errs[0] is printed
            // with print, so no newline is added after it.
            if (sb.CheckVersion (engMajor, engMinor, engBuild, displayName, msgs, errs)) {
                System.out.println(firstLine(msgs[0]));
            }
            else {
                System.out.print(errs[0]);
                engineOk = false;
            }
        }
        catch (Throwable t) {
            System.out.println ("ERROR: Could not load the engine library");
            engineOk = false;
        }

        try {
            if (sbpcm.CheckVersion (engMajor, engMinor, engBuild, displayName, msgs, errs)) {
                System.out.println(firstLine(msgs[0]));
            }
            else {
                System.out.print(errs[0]);
                engineOk = false;
            }
        }
        catch (Throwable t) {
            System.out.println ("ERROR: Could not load the bundler library sbpcm");
            engineOk = false;
        }

        try {
            if (sbengsb.CheckVersion (engMajor, engMinor, engBuild, displayName, msgs, errs)) {
                System.out.println(firstLine(msgs[0]));
            }
            else {
                System.out.print(errs[0]);
                engineOk = false;
            }
        }
        catch (Throwable t) {
            System.out.println ("ERROR: Could not load the engine macro library sbengm32");
            engineOk = false;
        }

        try {
            if (sbchk.CheckVersion (engMajor, engMinor, engBuild, displayName, msgs, errs)) {
                System.out.println(firstLine(msgs[0]));
            }            
            else {
                System.out.print(errs[0]);
                engineOk = false;
            }
        }
        catch (Throwable t) {
            System.out.println ("ERROR: Could not load the checker library");
            engineOk = false;
        }

        return engineOk;
    }
            
    /**
     * Runs the same three steps as checkEngine for the single class sbpcr, whose native
     * CheckVersion takes only the version triple and whose version text comes from
     * GetVersionString.
     */
    public boolean checkPricer (int pcrMajor, int pcrMinor, int pcrBuild) {
        boolean pricerOk = true;

        System.out.println();
        System.out.println("Check Pricer installation");
        System.out.println("============================================================");
        System.out.println();

        System.out.println("1.Step: Check Java class");
        System.out.println("------------------------------------------------------------");

        String clsName = "com.welrolin.sb.sbpcr";
        String resName = "/com/welrolin/sb/sbpcr.class";
        if (getClass().getResource(resName) == null) {
            System.out.println("ERROR: Class "+clsName+" not found.");
            pricerOk = false;
        }
        else {
            System.out.println("Class "+clsName+" found.");
        }

        ///////////////////////////////////////////////////////////////////////
        // Check JNI library version
        System.out.println();
        System.out.println("2.Step: Check SBJNI library");
        System.out.println("------------------------------------------------------------");

        try {
            clsName = "com.welrolin.sb.sbpcr";
            // Initializing sbpcr can throw a LinkageError here, which is reported below as a
            // failure to load sbpcrjni.
            Class cls = Class.forName (clsName);
            try {
                Method m = cls.getDeclaredMethod("getSBJNIVersion", new Class[] {} );
                String libVersion = (String) m.invoke(null, null);
                
                m = cls.getDeclaredMethod("checkSBJNIVersion", 
                                          new Class[] {Integer.TYPE, Integer.TYPE, Integer.TYPE} );
                Boolean b = (Boolean) m.invoke(null, new Object[] {
                    new Integer(pcrMajor), new Integer(pcrMinor), new Integer(pcrBuild)
                } );
                
                if (b.booleanValue()) {
                    System.out.println (libVersion+" "+clsName+" loaded correctly.");
                }
                else {
                    System.out.println ("ERROR: "+versionString(pcrMajor, pcrMinor, pcrBuild)+
                                        " of library sbpcrjni expected but found "+libVersion);
                    pricerOk = false;
                }
            }
            catch (Throwable e) {
                // Here the cutoff includes build 22: 3.2.22 fails, while 3.2.21 or 4.0.0 only
                // prints a note and keeps pricerOk.
                if (pcrMajor == 3 && pcrMinor == 2 && pcrBuild >= 22) {
                    System.out.println ("ERROR: Class "+clsName+" does not support version stamps and is too old.");
                    pricerOk = false;
                }
                else {
                    System.out.println ("Class "+clsName+" does not support version stamps.");
                }
            }
        } 
        catch (ClassNotFoundException e) {
            System.out.println ("WARNING: Library sbpcrjni not checked since class sbpcr is missing.");
            pricerOk = false;
        }
        catch (LinkageError le) {
            System.out.println ("ERROR: Could not load library sbpcrjni.");
            pricerOk = false;
        }

        ///////////////////////////////////////////////////////////////////////
        // Check native library version
        System.out.println();
        System.out.println("3.Step: Check native library");
        System.out.println("------------------------------------------------------------");

        try {
            // GetVersionString is also called on the mismatch path; if it throws, the catch
            // reports the pricer library as unloadable.
            if (sbpcr.CheckVersion (pcrMajor, pcrMinor, pcrBuild)) {
                System.out.println(sbpcr.GetVersionString()+" Pricer API");
            }
            else {     
                System.out.print("ERROR: expected pricer version "+versionString(pcrMajor, pcrMinor, pcrBuild)+
                                 " but found "+sbpcr.GetVersionString());
                pricerOk = false;
            }
        }
        catch (Throwable t) {
            System.out.println ("ERROR: Could not load the pricer library");
            pricerOk = false;
        }

        return pricerOk;
    }

    public static void main (String args[]) {
        boolean ok = false;
        // Needs exactly six integer arguments, the engine triple and then the pricer triple; a
        // non-numeric argument makes parseInt throw NumberFormatException, which ends the program
        // uncaught.
        if (args.length == 6) {
            ok = new VersionCheck().check (Integer.parseInt(args[0]), Integer.parseInt(args[1]), Integer.parseInt(args[2]),
                                           Integer.parseInt(args[3]), Integer.parseInt(args[4]), Integer.parseInt(args[5]));
        }
        else {
            System.out.println("Usage: VersionCheck engMajor engMinor engBuild pcrMajor pcrMinor pcrBuild");
            // The usage path exits with status 0 and prints no supported or not-supported verdict.
            System.exit(0);
        }
        if (ok) 
            System.out.println("\n\nInstallation supported");
        else
            System.out.println("\n\nInstallation NOT supported");
    }

}
