package com.welrolin.sb.test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

/** STContextCallback and SBFunctionalTester, each run in a child JVM from models/callbacks. */
class SBFunctionProgramsTest {

    /** Runs the program; its exit code and output. */
    static Object[] run(String program, String... args) throws Exception {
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
        return new Object[] { p.waitFor(), out };
    }

    @Test
    void sbFunctionalTesterAll() throws Exception {
        Object[] r = run("SBFunctionalTester", "all");
        String out = (String) r[1];
        assertEquals(0, r[0], out);
        for (int n = 0; n < 4; n++)
            assertTrue(out.contains("Test " + n + " PASS"), out);
        assertFalse(out.contains("FAIL"), out);
    }

    @Test
    void sbFunctionalTesterCountsAnUnknownTestAsAFailure() throws Exception {
        Object[] r = run("SBFunctionalTester", "9");
        assertEquals(1, r[0], (String) r[1]);
        assertTrue(((String) r[1]).contains("Test 9 UNKNOWN"), (String) r[1]);
    }

    /** Each thread's invalidate events reach only the listener of its own callback context. */
    @Test
    void stContextCallback() throws Exception {
        Object[] r = run("STContextCallback", "2");
        assertEquals(0, r[0], (String) r[1]);
        assertTrue(((String) r[1]).contains("All tests pass"), (String) r[1]);
    }
}
