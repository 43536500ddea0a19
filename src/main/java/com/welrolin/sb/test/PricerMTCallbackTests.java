/*
 * Runs the pricer monitor-callback check from one or several threads, each with its own session
 * and pricer. main reads an optional -mt count and either starts that many threads or runs the
 * tests once. Each thread's run() picks testAll or testList from the static m_testIndex and m_argv
 * and adds its failure count to the static total. testMonitor counts adapter callbacks while it
 * sets, removes and clears the monitor around Logon calls. It holds s_lock around pricer creation,
 * each Logon and the release.
 */
package com.welrolin.sb.test;

import com.welrolin.sb.SBAdapter;
import com.welrolin.sb.SBException;
import com.welrolin.sb.sb;
import com.welrolin.sb.sbpcr;

public class PricerMTCallbackTests implements Runnable {
    /**
     * A value of -1 selects testAll. Any other value is the argv index where test numbers start.
     * main sets it before any thread starts.
     */
    private static int m_testIndex = -1;
    /**
     * The command line as passed to main. testList reads test numbers from m_testIndex onward.
     */
    private static String[] m_argv;
    /**
     * Total across all threads, updated only in run() under s_lock and read by main after every
     * thread has ended.
     */
    private static int failures = 0;

    private int testList(String[] numbers, int start) {
        // A local count that hides the static failures. run() adds the returned value to the
        // static total.
        int failures = 0;

        for (int argNo = start; argNo < numbers.length; argNo++) {
            // A non-numeric argument makes Integer.valueOf throw NumberFormatException, which is
            // not caught.
            int testNo = Integer.valueOf(numbers[argNo]).intValue();

            try {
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
        int failures = 0;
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
        if (dispatchTest(testNo) == true) {
            // dispatchTest has already checked the index, so these m_callNames lookups cannot
            // throw.
            System.out.println(new StringBuffer().append("Test ").append(testNo).append(": test").append(m_callNames[testNo]).append(" PASS").toString());
            return true;
        } else {
            System.out.println(new StringBuffer().append("Test ").append(testNo).append(": test").append(m_callNames[testNo]).append(" FAIL").toString());
            return false;
        }
    }

    /**
     * Thread entry. The failure count is added to the shared counter, and m_testIndex == -1
     * selects every test.
     */
    public void run() {
        int count;
        if (m_testIndex == -1) {
            count = testAll();
        } else {
            count = testList(m_argv, m_testIndex);
        }
        // This is the same monitor testMonitor holds around pricer calls, so the addition waits
        // for any such call in progress on another thread.
        synchronized (s_lock) {
            failures += count;
        }
    }
    /**
     * Entry i names the method test+entry for test number i, so index 0 runs testMonitor.
     */
    private static String[] m_callNames = {
        "Monitor"
    };

    protected boolean dispatchTest(int testNo) throws IndexOutOfBoundsException {
        try {
            // Builds the name (testNo 0 gives testMonitor), finds a public no-argument method on
            // the lazily cached class, invokes it on this instance and unboxes the Boolean result.
            return ((Boolean) ((testClass == null ? (testClass = loadClass("com.welrolin.sb.test.PricerMTCallbackTests")) : testClass).getMethod(new StringBuffer().append("test").append(m_callNames[testNo]).toString(), null).invoke(this, null))).booleanValue();
        } catch (IndexOutOfBoundsException ioobe) {
            throw ioobe;
        } catch (NoSuchMethodException nsme) {
            // A missing method is reported like an out-of-range index.
            throw new IndexOutOfBoundsException();
        } catch (Exception e) {
            // Exceptions thrown inside the test arrive wrapped in InvocationTargetException and
            // count as a fail.
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Serializes pricer creation, logon and release across the test threads.
     */
    private static Object s_lock = new Object();

    public boolean testMonitor() {
        boolean ok = true;
        // Each thread has its own instance, so each adapter increments only the counter of the
        // object that created it.
        SBAdapter sba = new SBAdapter() {

            public boolean pricerMonitor(double dSqlTermcode, double
                    dPercentDone, int lSection, String szAspectName) {
                noOfMonitorSetCalls++;
                return true;
            }
        };
        int p = 0;
        try {
            // Each call creates a new session and attaches it to the calling thread before any
            // pricer call.
            sb.AttachThreadToSession(sb.CreateSession());

            synchronized (s_lock) {
                p = sbpcr.NewPricer();

                // Done inside the same lock as NewPricer, so no other lock-holding pricer call
                // runs between creation and this setting.
                sbpcr.SetPricerPreference(p, 5, "0");
            }
            noOfMonitorSetCalls = 0;
            sbpcr.RemoveAllMonitorFunc();
            sbpcr.SetMonitorFunc(p, sba);
            // Checks are combined with &=, so every later check still runs after one fails. The
            // monitor read back must be the same object, compared by reference.
            ok &= (sba == sbpcr.GetMonitorFunc(p));
            // this demonstrates that since we have no connection the monitor is still called
            try {
                synchronized (s_lock) {
                    // Logon runs under s_lock, so only one thread at a time is inside it. The
                    // SBException is ignored because only the callback count is checked.
                    sbpcr.Logon(p, "sc", "sc", "mcc", 7);
                }
            } catch (SBException e) {
            }
            ok &= (noOfMonitorSetCalls > 0);

            noOfMonitorSetCalls = 0;
            sbpcr.RemoveAllMonitorFunc();
            // with all monitors removed the monitor is not called

            try {
                synchronized (s_lock) {
                    sbpcr.Logon(p, "sc", "sc", "mcc", 7);
                }
            } catch (SBException e) {
            }

            ok &= (noOfMonitorSetCalls == 0);
            sbpcr.SetMonitorFunc(p, sba);
            // this demonstrates that since we have no connection the monitor is still called
            try {
                synchronized (s_lock) {
                    sbpcr.Logon(p, "sc", "sc", "mcc", 7);
                }
            } catch (SBException e) {
            }
            ok &= (noOfMonitorSetCalls > 0);

            noOfMonitorSetCalls = 0;
            // This phase clears the monitor by passing null to SetMonitorFunc instead of calling
            // RemoveAllMonitorFunc.
            sbpcr.SetMonitorFunc(p, null);
            // with the monitor cleared it is not called

            try {
                synchronized (s_lock) {
                    sbpcr.Logon(p, "sc", "sc", "mcc", 7);
                }
            } catch (SBException e) {
            }

            ok &= (noOfMonitorSetCalls == 0);
            sb.DetachThreadFromSession();
        } catch (IllegalArgumentException iae) {
            iae.printStackTrace();
            ok = false;
        } catch (Exception e) {
            e.printStackTrace();
            ok = false;
        } finally {
            // Runs on every path under the same lock as NewPricer. p is still 0 if NewPricer never
            // returned.
            synchronized (s_lock) {
                sbpcr.FreePricer(p);
            }
        }

        return ok;
    }
    /**
     * Callback count for this instance's adapter. testMonitor sets it to 0 before its checks.
     */
    private int noOfMonitorSetCalls;

    private static void usage() {
        System.out.println("This is an internal Example Corp tool, all rights reserved, no warranty.");
        System.out.println("Enter feedback in FANS/Engine-SBJni (preferred) or send email to feedback@tools.example.");
        System.out.println("");
        System.out.println("PricerMTCallbackTests <-mt threadNo> ( \"all\" | testnumber { testnumber } )");
        // Exits with status 0, so a bad command line is not counted as a failure.
        System.exit(0);
    }

    public static void main(String[] argv) {
        int argNo = 0;
        int threads = 1;
        boolean multithreaded = false;

        // Consumes leading -mt N pairs and stops at the first other argument. For example, -mt 3 0
        // gives threads 3 and argNo 2. A repeated -mt keeps the last count, and -mt with no count
        // shows usage.
        for (boolean continueProcessing = true; argNo < argv.length && continueProcessing;) {
            if (argv[argNo].equals("-mt")) {
                if (argv.length > argNo + 1) {
                    threads = Integer.valueOf(argv[argNo + 1]).intValue();
                    argNo += 2;
                    multithreaded = true;
                } else {
                    usage();
                }
            } else {
                continueProcessing = false;
            }
        }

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
                        PricerMTCallbackTests test = new PricerMTCallbackTests();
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

                    // Exit status is the static counter, which each thread adds its count to.
                    System.exit(failures);
                } else {
                    System.exit(new PricerMTCallbackTests().testAll());
                }
            } else {
                if (multithreaded) {
                    Thread[] t = new Thread[threads];

                    for (int threadNo = 0; threadNo < threads; threadNo++) {
                        PricerMTCallbackTests test = new PricerMTCallbackTests();
                        t[threadNo] = new Thread(test); // Automatically insert
                        // reference to the
                        // object's run() method
                        m_testIndex = argNo; // Where to start taking the tests
                        // to run from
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

                    // Every thread has ended, so every run() has already added its count.
                    System.exit(failures);
                } else {
                    // On a single thread the local count from testList becomes the exit status
                    // directly, without passing through the static counter.
                    System.exit(new PricerMTCallbackTests().testList(argv, argNo));
                }
            }
        }
    }
    /**
     * Filled on first use in dispatchTest and reused afterward.
     */
    static Class testClass;

    static Class loadClass(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException classnotfoundexception) {
            // Rethrown as an Error, so the catch-Exception handler in dispatchTest does not
            // swallow it.
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }
}
