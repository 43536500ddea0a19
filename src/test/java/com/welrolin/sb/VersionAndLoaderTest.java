package com.welrolin.sb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

/** VersionCheck and LibraryHelperWrapperShell, each run in a child JVM as a user starts them. */
class VersionAndLoaderTest {

    /** Output (stdout, then stderr after a line "--stderr--") of a child JVM running cls. */
    static String run(List<String> jvmOptions, String cls, String... args) throws Exception {
        List<String> cmd = new ArrayList<>();
        cmd.add(System.getProperty("java.home") + "/bin/java");
        cmd.add("-Djava.library.path=" + new File("target/native").getAbsolutePath());
        cmd.addAll(jvmOptions);
        cmd.add("-cp");
        cmd.add(System.getProperty("java.class.path"));
        cmd.add(cls);
        cmd.addAll(Arrays.asList(args));
        File err = File.createTempFile("child", ".err");
        try {
            Process p = new ProcessBuilder(cmd).redirectError(err).start();
            String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            assertEquals(0, p.waitFor(), out);
            return out + "--stderr--\n" + Files.readString(err.toPath());
        } finally {
            err.delete();
        }
    }

    @Test
    void versionCheckSupportsTheStampsVersions() throws Exception {
        String out = run(List.of(), "com.welrolin.sb.VersionCheck", "6", "4", "0", "4", "0", "0");
        assertTrue(out.contains("6.4.0 sbengjni loaded correctly."), out);
        assertTrue(out.contains("4.0.0 Pricer API"), out);
        assertFalse(out.contains("ERROR"), out);
        assertTrue(out.contains("\nInstallation supported"), out);
    }

    @Test
    void versionCheckRejectsOtherVersions() throws Exception {
        String out = run(List.of(), "com.welrolin.sb.VersionCheck", "6", "3", "0", "3", "9", "0");
        assertTrue(out.contains("ERROR: 6.3.0 of library sbengjni expected but found 6.4.0"), out);
        assertTrue(out.contains("ERROR: 3.9.0 of library sbpcrjni expected but found 4.0.0"), out);
        assertTrue(out.contains("ERROR: expected pricer version 3.9.0 but found 4.0.0"), out);
        assertTrue(out.contains("Installation NOT supported"), out);
    }

    /** On a 64-bit JVM the ELF reader refuses the image and the helper falls back to loadLibrary. */
    @Test
    void wrapperShellRunsAClassWithTheSearchPath() throws Exception {
        String out = run(List.of("-Dtrilogy.nativehelper.debug=true"),
                         "com.welrolin.sb.test.LibraryHelperWrapperShell",
                         new File("target/native").getAbsolutePath(),
                         "com.welrolin.sb.VersionStamp", "-check");
        assertTrue(out.contains("Product: SB JNI/RNI APIs, Version: 6.4.0"), out);
        assertTrue(out.contains("\nInstallation supported"), out);
        assertTrue(out.contains("LibraryHelper: adding search path: "), out);
        assertTrue(out.contains("libsbengjni.so found at "), out);
        assertTrue(out.contains("failed to determine dependencies. defaulting to System.loadLibrary()"),
                   out);
    }
}
