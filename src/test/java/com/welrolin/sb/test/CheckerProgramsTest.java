package com.welrolin.sb.test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welrolin.sb.SBAdapter;
import com.welrolin.sb.sbchk;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The shipped Checker callback test programs, each run in a child JVM from models/callbacks. */
class CheckerProgramsTest {

    /** Runs the program and checks its exit code and one PASS line per test and thread. */
    static void run(String program, String[] tests, int threads, String... args) throws Exception {
        List<String> cmd = new ArrayList<>();
        cmd.add(System.getProperty("java.home") + "/bin/java");
        cmd.add("-Djava.library.path=" + new File("target/native").getAbsolutePath());
        cmd.add("-cp");
        cmd.add(System.getProperty("java.class.path"));
        cmd.add("com.welrolin.sb.test." + program);
        cmd.addAll(Arrays.asList(args));
        Process p = new ProcessBuilder(cmd).directory(new File("models/callbacks"))
            .redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(0, p.waitFor(), out);
        for (int i = 0; i < tests.length; i++) {
            String line = "Test " + i + ": test" + tests[i] + " PASS";
            assertEquals(threads, out.split(line, -1).length - 1, out);
        }
    }

    @Test
    void checkerCallbackAPITest() throws Exception {
        run("CheckerCallbackAPITest", new String[] { "Error", "Choose", "Monitor", "Event" }, 1, "all");
    }

    @Test
    void checkerCallbackTests() throws Exception {
        run("CheckerCallbackTests", new String[] { "Choose", "Error", "Event", "Monitor" }, 1, "all");
    }

    @Test
    void checkerMTCallbackAPITest() throws Exception {
        run("CheckerMTCallbackAPITest", new String[] { "MTError", "MTChoose", "MTMonitor", "MTEvent" },
            2, "-mt", "2", "all");
    }

    @Test
    void checkerMTCallbackTests() throws Exception {
        run("CheckerMTCallbackTests", new String[] { "Choose", "Error", "Event", "Monitor" }, 2,
            "-mt", "2", "all");
    }

    /** SBCallbackHandler ANDs the event answers: one added listener that halts stops the check. */
    @Test
    void anAddedEventListenerThatHaltsStopsTheCheck() {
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
            sbchk.CheckSystem(sys, 0, new int[1], new int[1]);
            int full = heard[0];
            sbchk.AddEventFunc(halter);
            heard[0] = 0;
            sbchk.CheckSystem(sys, 0, new int[1], new int[1]);
            assertTrue(full > 1);
            assertEquals(1, heard[0]);
        } finally {
            sbchk.RemoveAllEventFunc();
            sbchk.FreeCheckerSystem(sys);
        }
    }
}
