package com.welrolin.sb;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runs a main class in a child JVM, for programs that call System.exit: the test class path, the
 * engine stand-in's natives in target/native, stdout and stderr merged.
 */
public class ChildJvm {

    /** A finished child: its exit code and its output. */
    public record Result(int exit, String out) {
    }

    /** Runs mainClass with args in the folder dir. */
    public static Result run(File dir, String mainClass, String... args) throws Exception {
        return run(dir, List.of(), mainClass, args);
    }

    /** Runs mainClass with args in the folder dir, with extra JVM options. */
    public static Result run(File dir, List<String> jvmOptions, String mainClass, String... args)
        throws Exception {
        List<String> cmd = new ArrayList<>();
        // This is the same Java installation that runs the tests.
        cmd.add(System.getProperty("java.home") + "/bin/java");
        cmd.addAll(jvmOptions);
        // The path is made absolute, because the child runs in dir while the parent's working
        // directory differs.
        cmd.add("-Djava.library.path=" + new File("target/native").getAbsolutePath());
        // The child gets the test class path, so main classes and test resources resolve as they
        // do here.
        cmd.addAll(List.of("-cp", System.getProperty("java.class.path"), mainClass));
        cmd.addAll(Arrays.asList(args));
        Process p = new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true).start();
        // All output is read before waitFor. A child blocked on a full pipe would otherwise never
        // exit.
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        return new Result(p.waitFor(), out);
    }
}
