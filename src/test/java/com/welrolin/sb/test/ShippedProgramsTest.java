package com.welrolin.sb.test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welrolin.sb.ChildJvm;
import com.welrolin.sb.SBAdapter;
import com.welrolin.sb.sbchk;

import java.io.File;

import org.junit.jupiter.api.Test;

/**
 * The shipped test programs (SB, Checker and Pricer callbacks, STContextCallback and
 * SBFunctionalTester), each run the way its users run it: in a child JVM (they call System.exit)
 * from models/callbacks, where their model and request files are.
 */
class ShippedProgramsTest {

    /** Runs the program from models/callbacks; its exit code and output. */
    private static ChildJvm.Result run(String program, String... args) throws Exception {
        // The program classes live in com.welrolin.sb.test, and the working folder is
        // models/callbacks so that their relative model and request file names resolve.
        return ChildJvm.run(new File("models/callbacks"), "com.welrolin.sb.test." + program, args);
    }

    /** Output of the program, which must exit 0. */
    private static String exitsZero(String program, String... args) throws Exception {
        ChildJvm.Result r = run(program, args);
        // The child's output is the failure message, so a wrong exit code shows what the program
        // printed.
        assertEquals(0, r.exit(), r.out());
        return r.out();
    }

    /** An SB callback program prints PASS for each of its tests (per thread). */
    private static void sbPasses(int passes, String program, String... args) throws Exception {
        String out = exitsZero(program, args);
        // String.matches needs the whole line to match, so a PASS line with trailing text is not
        // counted. The count must be exact, so an extra or a missing PASS line fails.
        long passed = out.lines().filter(l -> l.matches("Test \\d+: test\\w+ PASS")).count();
        assertEquals(passes, passed, out);
    }

    /** A Checker program prints one PASS line per test and thread. */
    private static void checkerPasses(String program, String[] tests, int threads, String... args)
        throws Exception {
        String out = exitsZero(program, args);
        for (int i = 0; i < tests.length; i++) {
            String line = "Test " + i + ": test" + tests[i] + " PASS";
            // split takes a regex, and these lines hold only letters, digits, blanks and a colon.
            // The -1 limit keeps trailing empty pieces, so pieces minus one is the number of
            // occurrences even at the end: "aXbX" split on "X" gives 3 pieces, 2 occurrences.
            assertEquals(threads, out.split(line, -1).length - 1, out);
        }
    }

    /** A Pricer program runs its tests and none fails. */
    private static void pricerPasses(String program, String... args) throws Exception {
        String out = exitsZero(program, args);
        // This only checks that some test ran and passed; the number of PASS lines is not checked.
        assertTrue(out.contains("Test 0: test"), out);
        assertTrue(out.contains(" PASS"), out);
        assertFalse(out.contains("FAIL"), out);
    }

    @Test
    void sbCallbackAPITest() throws Exception {
        sbPasses(11, "SBCallbackAPITest", "all");
    }

    @Test
    void sbCallbackTests() throws Exception {
        sbPasses(12, "SBCallbackTests", "all");
    }

    @Test
    void sbMTCallbackAPITest() throws Exception {
        sbPasses(22, "SBMTCallbackAPITest", "-mt", "2", "all");
    }

    @Test
    void sbMTCallbackTests() throws Exception {
        sbPasses(26, "SBMTCallbackTests", "-mt", "2", "all");
    }

    @Test
    void checkerCallbackAPITest() throws Exception {
        checkerPasses("CheckerCallbackAPITest", new String[] { "Error", "Choose", "Monitor", "Event" },
            1, "all");
    }

    @Test
    void checkerCallbackTests() throws Exception {
        checkerPasses("CheckerCallbackTests", new String[] { "Choose", "Error", "Event", "Monitor" },
            1, "all");
    }

    @Test
    void checkerMTCallbackAPITest() throws Exception {
        checkerPasses("CheckerMTCallbackAPITest",
            new String[] { "MTError", "MTChoose", "MTMonitor", "MTEvent" }, 2, "-mt", "2", "all");
    }

    @Test
    void checkerMTCallbackTests() throws Exception {
        checkerPasses("CheckerMTCallbackTests", new String[] { "Choose", "Error", "Event", "Monitor" },
            2, "-mt", "2", "all");
    }

    /** SBCallbackHandler ANDs the event answers: one added listener that halts stops the check. */
    @Test
    void anAddedEventListenerThatHaltsStopsTheCheck() {
        // This is an array so the anonymous listener can change the count from inside.
        int[] heard = new int[1];
        SBAdapter counter = new SBAdapter() {
            public int checkerEvent(int code, String msg, int id0, int id1, int id2, int[] id3) {
                heard[0]++;
                return sbchk.SBTYPE_CHKCONTINUE;
            }
        };
        SBAdapter halter = new SBAdapter() {
            public int checkerEvent(int code, String msg, int id0, int id1, int id2, int[] id3) {
                return sbchk.SBTYPE_CHKHALT;
            }
        };
        int sys = sbchk.NewCheckerSystem();
        try {
            sbchk.SetEventFunc(counter);
            // The first run, with the counter alone, measures how many events a full check gives.
            sbchk.CheckSystem(sys, 0, new int[1], new int[1]);
            int full = heard[0];
            sbchk.AddEventFunc(halter);
            heard[0] = 0;
            sbchk.CheckSystem(sys, 0, new int[1], new int[1]);
            // The full check must give more than one event; otherwise hearing one event below
            // would not show that the halt stopped the check.
            assertTrue(full > 1);
            assertEquals(1, heard[0]);
        } finally {
            // The listeners are set through static calls, so without this they would stay for
            // later tests in this JVM.
            sbchk.RemoveAllEventFunc();
            sbchk.FreeCheckerSystem(sys);
        }
    }

    @Test
    void pricerCallbackAPITest() throws Exception {
        pricerPasses("PricerCallbackAPITest", "all");
    }

    @Test
    void pricerCallbackTests() throws Exception {
        pricerPasses("PricerCallbackTests", "all");
    }

    @Test
    void pricerMTCallbackAPITest() throws Exception {
        pricerPasses("PricerMTCallbackAPITest", "-mt", "2", "all");
    }

    @Test
    void pricerMTCallbackTests() throws Exception {
        pricerPasses("PricerMTCallbackTests", "-mt", "2", "all");
    }

    @Test
    void sbFunctionalTesterAll() throws Exception {
        String out = exitsZero("SBFunctionalTester", "all");
        // Tests 0 to 3 each print their own PASS line.
        for (int n = 0; n < 4; n++)
            assertTrue(out.contains("Test " + n + " PASS"), out);
        assertFalse(out.contains("FAIL"), out);
    }

    @Test
    void sbFunctionalTesterCountsAnUnknownTestAsAFailure() throws Exception {
        ChildJvm.Result r = run("SBFunctionalTester", "9");
        // An unknown test number must give exit code 1.
        assertEquals(1, r.exit(), r.out());
        assertTrue(r.out().contains("Test 9 UNKNOWN"), r.out());
    }

    /** Each thread's invalidate events reach only the listener of its own callback context. */
    @Test
    void stContextCallback() throws Exception {
        String out = exitsZero("STContextCallback", "2");
        assertTrue(out.contains("All tests pass"), out);
    }
}
