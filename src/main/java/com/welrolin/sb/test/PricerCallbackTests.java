/*
 * Runs the pricer monitor-callback check as a command-line test program. main chooses either every
 * test or the test numbers given on the command line. testList and testAll pass each number to
 * test, which prints PASS or FAIL. dispatchTest turns the number into a method name through
 * m_callNames and calls that method by reflection. An unknown number comes back as
 * IndexOutOfBoundsException: testAll uses it as its stop signal, and testList reports it as
 * UNKNOWN. The exit status is the number of failed or unknown tests.
 */
package com.welrolin.sb.test;

import com.welrolin.sb.SBAdapter;
import com.welrolin.sb.SBException;
import com.welrolin.sb.sbpcr;

public class PricerCallbackTests {

    /**
     * The adapter in testMonitor increments this on each callback. testMonitor sets it to 0 before
     * its checks, so a check sees only the calls made after that reset.
     */
    private int noOfMonitorSetCalls;
    /**
     * Entry i names the method test+entry that runs as test number i, so index 0 runs testMonitor.
     * The array length is the number of known tests.
     */
    private static String[] m_callNames = {
        "Monitor"
    };

    private int testList(String[] numbers, int start) {
        int failures = 0;

        for (int argNo = start; argNo < numbers.length; argNo++) {
            // A non-numeric argument makes Integer.valueOf throw NumberFormatException, which is
            // caught neither here nor in main.
            int testNo = Integer.valueOf(numbers[argNo]).intValue();

            try {
                if (!test(testNo)) {
                    failures++;
                }
            } catch (IndexOutOfBoundsException ioobe) {
                // A negative or too-large number, or a name with no matching method, lands here.
                // It is counted as a failure so that the exit status includes it.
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
            // Runs tests 0, 1, 2 and so on until dispatchTest throws IndexOutOfBoundsException.
            // With one entry in m_callNames, test 0 runs and test 1 ends the loop, so the result
            // is 0 or 1.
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
        // below cannot throw.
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
            // Builds the method name, so testNo 0 gives testMonitor. It looks up a public
            // no-argument method on the lazily cached class (null means no parameter types and no
            // arguments), then unboxes the Boolean result.
            return ((Boolean) ((testClass == null ? (testClass = loadClass("com.welrolin.sb.test.PricerCallbackTests")) : testClass).getMethod(new StringBuffer().append("test").append(m_callNames[testNo]).toString(), null).invoke(this, null))).booleanValue();
        } catch (IndexOutOfBoundsException ioobe) {
            // Rethrown so that an out-of-range index reaches the caller instead of the generic
            // handler below.
            throw ioobe;
        } catch (NoSuchMethodException nsme) {
            // A missing method is reported the same way as an out-of-range index.
            throw new IndexOutOfBoundsException();
        } catch (Exception e) {
            // Any other exception, including one thrown inside the test and wrapped in
            // InvocationTargetException, is printed and counted as a fail. The
            // NoClassDefFoundError from loadClass is an Error, so it passes through this handler.
            e.printStackTrace();
            return false;
        }
    }

    public boolean testMonitor() {
        boolean ok = true;
        // Counts every pricerMonitor callback into the enclosing object's field and returns true.
        // The callback's arguments are ignored.
        SBAdapter sba = new SBAdapter() {

            public boolean pricerMonitor(double dSqlTermcode, double dPercentDone, int lSection, String szAspectName) {
                noOfMonitorSetCalls++;
                return true;
            }
        };
        // Starts at 0 so the finally block still has a value to pass if NewPricer throws.
        int p = 0;
        try {
            p = sbpcr.NewPricer();

            noOfMonitorSetCalls = 0;
            sbpcr.RemoveAllMonitorFunc();
            sbpcr.SetMonitorFunc(p, sba);
            // Checks are combined with &=, so every later check still runs after one fails. The
            // monitor read back must be the same object, compared by reference.
            ok &= (sba == sbpcr.GetMonitorFunc(p));
            // this demonstrates that since we have no connection the monitor is still called
            try {
                // The resulting SBException is ignored because only the callback count is checked.
                sbpcr.Logon(p, "sc", "sc", "mcc", 7);
            } catch (SBException e) {
            }
            ok &= (noOfMonitorSetCalls > 0);

            noOfMonitorSetCalls = 0;
            sbpcr.RemoveAllMonitorFunc();
            // with all monitors removed the monitor is not called

            try {
                sbpcr.Logon(p, "sc", "sc", "mcc", 7);
            } catch (SBException e) {
            }

            ok &= (noOfMonitorSetCalls == 0);
            sbpcr.SetMonitorFunc(p, sba);
            // this demonstrates that since we have no connection the monitor is still called
            try {
                sbpcr.Logon(p, "sc", "sc", "mcc", 7);
            } catch (SBException e) {
            }
            ok &= (noOfMonitorSetCalls > 0);

            noOfMonitorSetCalls = 0;
            // This phase clears the monitor by passing null to SetMonitorFunc instead of calling
            // RemoveAllMonitorFunc.
            sbpcr.SetMonitorFunc(p, null);
            // with the monitor cleared it is not called

            try {
                sbpcr.Logon(p, "sc", "sc", "mcc", 7);
            } catch (SBException e) {
            }

            ok &= (noOfMonitorSetCalls == 0);
        } catch (IllegalArgumentException iae) {
            iae.printStackTrace();
            ok = false;
        } catch (Exception e) {
            e.printStackTrace();
            ok = false;
        } finally {
            // Runs on every path, including after a caught exception.
            sbpcr.FreePricer(p);
        }

        return ok;
    }

    private static void usage() {
        System.out.println("This is an internal Example Corp tool, all rights reserved, no warranty.");
        System.out.println("Enter feedback in FANS/Engine-SBJni (preferred) or send email to feedback@tools.example.");
        System.out.println("");
        System.out.println("PricerCallbackTests ( \"all\" | testnumber { testnumber } )");
        // Exits with status 0, so a run without arguments is not counted as a failure.
        System.exit(0);
    }

    public static void main(String[] argv) {
        int argNo = 0;
        int threads = 1;

        // With no arguments no test was named, so only the usage text is shown.
        if (argv.length < argNo + 1) {
            usage();
        } else {
            if (argv[argNo].equals("all")) {
                System.exit(new PricerCallbackTests().testAll());
            } else {
                System.exit(new PricerCallbackTests().testList(argv, argNo));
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
            // Rethrown as an Error, so callers that catch Exception do not swallow a missing
            // class.
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }
}
