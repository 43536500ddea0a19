package com.welrolin.sb.test;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The shipped SB callback test programs, each run the way its users run it: in a child JVM (they
 * call System.exit) from models/callbacks, where their model and request files are.
 */
class SBCallbackProgramsTest {

    /** Runs the program; it must exit 0 and print PASS for each of its tests (per thread). */
    static void run(int passes, String program, String... args) throws Exception {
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
        long passed = out.lines().filter(l -> l.matches("Test \\d+: test\\w+ PASS")).count();
        assertEquals(passes, passed, out);
    }

    @Test
    void sbCallbackAPITest() throws Exception {
        run(11, "SBCallbackAPITest", "all");
    }

    @Test
    void sbCallbackTests() throws Exception {
        run(12, "SBCallbackTests", "all");
    }

    @Test
    void sbMTCallbackAPITest() throws Exception {
        run(22, "SBMTCallbackAPITest", "-mt", "2", "all");
    }

    @Test
    void sbMTCallbackTests() throws Exception {
        run(26, "SBMTCallbackTests", "-mt", "2", "all");
    }
}
