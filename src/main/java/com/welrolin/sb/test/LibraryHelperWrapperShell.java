/*
 * Runs another class's main method after adding a native library search path through
 * LibraryHelper. The first argument is the path, the second is the class name, and all further
 * arguments are passed on to the target.
 */
package com.welrolin.sb.test;

import com.welrolin.util.nativehelper.LibraryHelper;

import java.lang.reflect.Method;

/**
 * LibraryHelperWrapperShell adds a library search path through LibraryHelper
 * and then runs the main method of the given class with the remaining arguments.
 */
public class LibraryHelperWrapperShell
{
    public static void main(String[] args) throws Throwable
    {
        if (args.length < 2) {
            System.err.println("Usage: LibraryHelperWrapperShell <searchpath> <classname>");
            System.exit(1);
        }

        // Copies every argument after the first two, so "path Cls a b" hands the target ["a",
        // "b"].
        String[] tmpargs = new String[args.length - 2];
        for (int n = 0; n < args.length - 2; n++) {
            tmpargs[n] = args[n + 2];
        }

        try {
            LibraryHelper.enable();
            LibraryHelper.addPath(args[0]);

            Class mainclazz = Class.forName(args[1]);
            Method main = mainclazz.getMethod("main", new Class[] {String[].class});
            // The array is wrapped in an Object[] so it reaches main as its single String[]
            // argument; the receiver is null because main is static.
            main.invoke(null, new Object[] {tmpargs});
        }
        catch (Throwable e) {
            System.err.println("FAILED WITH EXCEPTION");
            throw e;
        }

        try
        {
        	// Runs only if the target main returns normally; a System.exit in the target ends the
        	// process first. A load failure is printed but not rethrown.
        	LibraryHelper.loadLibrary("cimexternal");
        }
        catch (Throwable e)
        {
        	e.printStackTrace();
        }
    }
}
