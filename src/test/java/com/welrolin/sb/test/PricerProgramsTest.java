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

/** The shipped Pricer callback test programs, each run in a child JVM from models/callbacks. */
class PricerProgramsTest {

    static void runAll(String program, String... args) throws Exception {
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
        assertTrue(out.contains("Test 0: test"), out);
        assertTrue(out.contains(" PASS"), out);
        assertFalse(out.contains("FAIL"), out);
    }

    @Test
    void pricerCallbackAPITest() throws Exception {
        runAll("PricerCallbackAPITest", "all");
    }

    @Test
    void pricerCallbackTests() throws Exception {
        runAll("PricerCallbackTests", "all");
    }

    @Test
    void pricerMTCallbackAPITest() throws Exception {
        runAll("PricerMTCallbackAPITest", "-mt", "2", "all");
    }

    @Test
    void pricerMTCallbackTests() throws Exception {
        runAll("PricerMTCallbackTests", "-mt", "2", "all");
    }
}
