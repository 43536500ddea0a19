/*
 * Checks through reflection whether monitor listeners set on one pricer are kept per session, and
 * can run that check on several threads at once. testMTMonitor finds the Set, RemoveAll and Get
 * monitor methods on sbpcr by building their names. It then moves the current thread between two
 * sessions and expects each session to see only the listener it set. main reads an optional -mt
 * count, then either runs the tests once or starts that many threads whose run() picks testAll or
 * testList from static fields. All failures go into one static counter that becomes the exit
 * status.
 */
package com.welrolin.sb.test;

import com.welrolin.sb.SBAdapter;
import com.welrolin.sb.SBListener;
import com.welrolin.sb.sb;
import com.welrolin.sb.sbpcr;

public class PricerMTCallbackAPITest implements Runnable {

    /**
     * Entry i names the method test+entry for test number i, so index 0 runs testMTMonitor.
     */
    private static String[] m_callNames = {
        "MTMonitor"
    };
    /**
     * A value of -1 makes run() call testAll. Any other value is the argv index where the test
     * numbers start. main sets it before starting any thread.
     */
    private static int m_testIndex = -1;
    /**
     * The full command line as passed to main. testList reads test numbers from m_testIndex
     * onward.
     */
    private static String[] m_argv;
    /**
     * Shared by every instance and thread. testList and testAll add to it and return its current
     * value, which main passes to System.exit.
     */
    private static int failures = 0;

    private int testList(String[] numbers, int start) {
        for (int argNo = start; argNo < numbers.length; argNo++) {
            // A non-numeric argument makes Integer.valueOf throw NumberFormatException, which is
            // not caught.
            int testNo = Integer.valueOf(numbers[argNo]).intValue();

            try {
                // This increments the static counter, so with -mt the failures from every thread
                // land in the same total.
                if (!test(testNo)) {
                    failures++;
                }
            } catch (IndexOutOfBoundsException ioobe) {
                // A negative or too-large number, or a name with no matching method, counts as a
                // failure.
                System.out.println(new StringBuffer().append("Test ").append(testNo).append(" UNKNOWN").toString());
                failures++;
            }
        }
        return failures;
    }

    private int testAll() {
        int testNo = 0;
        try {
            // Stops at the first IndexOutOfBoundsException. With one entry in m_callNames, test 0
            // runs and test 1 ends the loop.
            while (true) {
                if (!test(testNo)) {
                    failures++;
                }
                testNo++;
            }

        } catch (IndexOutOfBoundsException ioobe) {
        }
        return failures;
    }

    private boolean test(int testNo) throws IndexOutOfBoundsException {
        // dispatchTest has already checked the index, so the m_callNames lookups in the messages
        // cannot throw.
        if (dispatchTest(testNo) == true) {
            System.out.println(new StringBuffer().append("Test ").append(testNo).append(": test").append(m_callNames[testNo]).append(" PASS").toString());
            return true;
        } else {
            System.out.println(new StringBuffer().append("Test ").append(testNo).append(": test").append(m_callNames[testNo]).append(" FAIL").toString());
            return false;
        }
    }

    protected boolean dispatchTest(int testNo) throws IndexOutOfBoundsException {
        try {
            // Builds the name (testNo 0 gives testMTMonitor), finds a public no-argument method on
            // the lazily cached class, invokes it on this instance and unboxes the Boolean result.
            return ((Boolean) ((testClass == null ? (testClass = loadClass("com.welrolin.sb.test.PricerMTCallbackAPITest")) : testClass).getMethod(new StringBuffer().append("test").append(m_callNames[testNo]).toString(), null).invoke(this, null))).booleanValue();
        } catch (IndexOutOfBoundsException ioobe) {
            throw ioobe;
        } catch (NoSuchMethodException nsme) {
            // A missing method is reported like an out-of-range index, which ends testAll and
            // counts as UNKNOWN in testList.
            throw new IndexOutOfBoundsException();
        } catch (Exception e) {
            // Exceptions thrown inside the test arrive wrapped in InvocationTargetException and
            // count as a fail. A NoClassDefFoundError from loadClass is an Error and is not caught
            // here.
            e.printStackTrace();
            return false;
        }
    }

    public void run() {
        // run() takes no arguments, so the choice comes from the static fields main set before the
        // thread started.
        if (m_testIndex == -1) {
            testAll();
        } else {
            testList(m_argv, m_testIndex);
        }
    }

    public boolean testMTMonitor() {
        boolean ok = true;

        String functionName = "MonitorFunc";
        // A plain SBAdapter used only for its identity: the checks compare what Get returns
        // against it by reference.
        SBAdapter fg1 = new SBAdapter();
        java.lang.reflect.Method objMethod = null;
        java.lang.reflect.Method remMethod = null;
        java.lang.reflect.Method getMethod = null;

        try {
            // Parameter types for Set(int, SBListener) and Get(int). RemoveAll is looked up with
            // no parameters.
            Class[] argClass = new Class[2];
            Class[] getArgClass = new Class[1];
            argClass[0] = Integer.TYPE;
            argClass[1] = listenerClass == null ? (listenerClass = loadClass("com.welrolin.sb.SBListener")) : listenerClass;
            getArgClass[0] = Integer.TYPE;

            // Each name is built from functionName, so Set plus MonitorFunc gives SetMonitorFunc.
            // sbpcrClass is loaded on first use and reused by the next two lookups.
            objMethod = (sbpcrClass == null ? (sbpcrClass = loadClass("com.welrolin.sb.sbpcr")) : sbpcrClass).getMethod(new StringBuffer().append("Set").append(functionName).toString(), argClass);
            remMethod = (sbpcrClass == null ? (sbpcrClass = loadClass("com.welrolin.sb.sbpcr")) : sbpcrClass).getMethod(new StringBuffer().append("RemoveAll").append(functionName).toString(), null);
            getMethod = (sbpcrClass == null ? (sbpcrClass = loadClass("com.welrolin.sb.sbpcr")) : sbpcrClass).getMethod(new StringBuffer().append("Get").append(functionName).toString(), getArgClass);
        } catch (java.lang.NoSuchMethodException nsme) {
            // Returns before any pricer or session is created, so a failed lookup creates nothing.
            return false;
        } catch (java.lang.SecurityException se) {
            // Not allowed to get the method.
            return false;
        }

        int p = 0;
        int ses1 = 0;
        int ses2 = 0;

        try {
            // Both sessions use this one pricer, so the checks can see whether a listener set in
            // one session shows up in the other.
            p = sbpcr.NewPricer();
            ses1 = sb.CreateSession();
            ses2 = sb.CreateSession();
            Object[] objArglist = new Object[2];
            Object[] getArgList = new Object[1];
            Object[] remArglist = null;

            // invoke takes Object arguments, so the int handle is boxed.
            objArglist[0] = new Integer(p);
            objArglist[1] = fg1;

            getArgList[0] = new Integer(p);

            // remArglist is passed to the Set method (objMethod) with a null listener. It is not
            // used with RemoveAll, which takes no arguments.
            remArglist = new Object[2];
            remArglist[0] = new Integer(p);
            remArglist[1] = null;


            // Get on
            sb.AttachThreadToSession(ses1);
            objMethod.invoke(null, objArglist);
            // The sbpcr methods are static, so they are invoked with a null target.
            ok &= ((SBListener) getMethod.invoke(null, getArgList) == fg1);
            sb.DetachThreadFromSession();

            // Get off
            sb.AttachThreadToSession(ses2);
            // Session 2 is expected not to see the listener set under session 1.
            ok &= ((SBListener) getMethod.invoke(null, getArgList) == null);
            objMethod.invoke(null, objArglist);
            ok &= ((SBListener) getMethod.invoke(null, getArgList) == fg1);
            sb.DetachThreadFromSession();

            // Set off, then remove on
            sb.AttachThreadToSession(ses1);
            // After a null listener is set under session 1, Get is expected to return null there.
            objMethod.invoke(null, remArglist);
            ok &= ((SBListener) getMethod.invoke(null, getArgList) == null);
            objMethod.invoke(null, objArglist);
            ok &= ((SBListener) getMethod.invoke(null, getArgList) == fg1);
            // RemoveAll has no parameters, so null serves both as the target and as the argument
            // list.
            remMethod.invoke(null, null);
            ok &= ((SBListener) getMethod.invoke(null, getArgList) == null);
            sb.DetachThreadFromSession();

            // Remove off
            sb.AttachThreadToSession(ses2);
            // Session 2 is expected to keep the listener it set, even after RemoveAll ran under
            // session 1.
            ok &= ((SBListener) getMethod.invoke(null, getArgList) == fg1);
            remMethod.invoke(null, null);
            ok &= ((SBListener) getMethod.invoke(null, getArgList) == null);
            sb.DetachThreadFromSession();
        } catch (java.lang.IllegalAccessException iae) {
            iae.printStackTrace();
            ok = false;
        } catch (java.lang.reflect.InvocationTargetException ite) {
            // Each handler marks the test failed instead of letting the exception leave the
            // method.
            ite.printStackTrace();
            ok = false;
        } catch (java.lang.IllegalArgumentException iae) {
            iae.printStackTrace();
            ok = false;
        } catch (Exception e) {
            e.printStackTrace();
            ok = false;
        }
        return ok;
    }

    private static void usage() {
        System.out.println("This is an internal Example Corp tool, all rights reserved, no warranty.");
        System.out.println("Enter feedback in FANS/Engine-SBJni (preferred) or send email to feedback@tools.example.");
        System.out.println("");
        System.out.println("PricerMTCallbackAPITest [ -mt threads ] ( \"all\" | testnumber { testnumber } )");
        // Exits with status 0, so a bad command line is not counted as a failure.
        System.exit(0);
    }

    public static void main(String[] argv) {
        int argNo = 0;
        int threads = 1;
        boolean multithreaded = false;

        // Consumes leading -mt N pairs and stops at the first other argument. For example, -mt 4 0
        // gives threads 4 and argNo 2, so test numbers start at argv[2]. A repeated -mt keeps the
        // last count.
        for (boolean continueProcessing = true; argNo < argv.length && continueProcessing;) {
            if (argv[argNo].equals("-mt")) {
                if (argv.length > argNo + 1) {
                    threads = Integer.valueOf(argv[argNo + 1]).intValue();
                    argNo += 2;
                    multithreaded = true;
                } else {
                    // -mt without a following count shows usage and exits.
                    usage();
                }
            } else {
                continueProcessing = false;
            }
        }

        // No test argument remains after the options.
        if (argv.length < argNo + 1) {
            usage();
        } else {
            sb.MTUninit();
            sb.MTInit();

            if (argv[argNo].equals("all")) {
                if (multithreaded) {
                    // A negative thread count makes this allocation throw
                    // NegativeArraySizeException.
                    Thread[] t = new Thread[threads];

                    // All threads are created in this loop and started only in the next one, so
                    // m_testIndex is set before any run() reads it.
                    for (int threadNo = 0; threadNo < threads; threadNo++) {
                        PricerMTCallbackAPITest test = new PricerMTCallbackAPITest();
                        t[threadNo] = new Thread(test); // Automatically insert
                        // reference to the
                        // object's run() method
                        m_testIndex = -1;     // By default, tells test to
                        // call testAll() when it runs
                    }

                    for (int threadNo = 0; threadNo < threads; threadNo++) {
                        t[threadNo].start();
                    }

                    boolean finished = false;

                    // Polls instead of joining: it finds the first live thread, sleeps 400 ms and
                    // rescans from the start. The loop ends only when a full scan finds no live
                    // thread, so with 0 threads it ends at once.
                    do {
                        int threadNo;

                        for (threadNo = 0; threadNo < threads; threadNo++) {
                            if (t[threadNo].isAlive()) {
                                break;
                            }
                        }

                        if (threadNo == threads) {
                            finished = true;
                        } else {
                            try {
                                // Thread.sleep is static, so this pauses the main thread and does
                                // not affect t[threadNo].
                                t[threadNo].sleep(400);
                            } catch (Exception e) {
                            }
                        }
                    } while (!finished);

                    // Every thread has ended, so the static counter holds the failures from all of
                    // them.
                    System.exit(failures);
                } else {
                    System.exit(new PricerMTCallbackAPITest().testAll());
                }
            } else {
                if (multithreaded) {
                    Thread[] t = new Thread[threads];

                    for (int threadNo = 0; threadNo < threads; threadNo++) {
                        PricerMTCallbackAPITest test = new PricerMTCallbackAPITest();
                        t[threadNo] = new Thread(test); // Automatically insert
                        // reference to the
                        // object's run() method
                        m_testIndex = argNo;                        // Where to start taking the
                        // tests to run from
                        m_argv = argv;
                    }

                    for (int threadNo = 0; threadNo < threads; threadNo++) {
                        t[threadNo].start();
                    }

                    boolean finished = false;

                    do {
                        int threadNo;
                        for (threadNo = 0; threadNo < threads; threadNo++) {
                            if (t[threadNo].isAlive()) {
                                break;
                            }
                        }

                        if (threadNo == threads) {
                            finished = true;
                        } else {
                            try {
                                t[threadNo].sleep(400);
                            } catch (Exception e) {
                            }
                        }
                    } while (!finished);

                    System.exit(failures);
                } else {
                    // Without -mt the tests run on the main thread, and the static counter becomes
                    // the exit status.
                    System.exit(new PricerMTCallbackAPITest().testList(argv, argNo));
                }
            }
        }
    }
    /**
     * Class objects are loaded on first use and then reused.
     */
    static Class testClass;
    static Class listenerClass;
    static Class sbpcrClass;

    static Class loadClass(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException classnotfoundexception) {
            // Rethrown as an Error, so the catch-Exception handlers in dispatchTest do not swallow
            // it.
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }
}
