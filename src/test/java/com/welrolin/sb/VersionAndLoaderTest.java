/*
 * Both VersionCheck and the wrapper shell run in the current folder and must exit 0, even when
 * they reject the versions. The version arguments are the expected engine version as three
 * numbers, then the expected pricer version as three.
 */
package com.welrolin.sb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;

import org.junit.jupiter.api.Test;

/** VersionCheck and LibraryHelperWrapperShell, each run in a child JVM as a user starts them. */
class VersionAndLoaderTest {

    /** Output (stdout and stderr) of a child JVM running cls, which must exit 0. */
    static String run(List<String> jvmOptions, String cls, String... args) throws Exception {
        ChildJvm.Result r = ChildJvm.run(new File("."), jvmOptions, cls, args);
        assertEquals(0, r.exit(), r.out());
        return r.out();
    }

    @Test
    void versionCheckSupportsTheStampsVersions() throws Exception {
        // Expects engine 6.4.0 and pricer 4.0.0, the versions found, so no ERROR line appears.
        String out = run(List.of(), "com.welrolin.sb.VersionCheck", "6", "4", "0", "4", "0", "0");
        assertTrue(out.contains("6.4.0 sbengjni loaded correctly."), out);
        assertTrue(out.contains("4.0.0 Pricer API"), out);
        assertFalse(out.contains("ERROR"), out);
        assertTrue(out.contains("\nInstallation supported"), out);
    }

    @Test
    void versionCheckRejectsOtherVersions() throws Exception {
        // With 6.3.0 and 3.9.0, the engine library, the pricer library and the pricer version are
        // each reported as separate ERROR lines.
        String out = run(List.of(), "com.welrolin.sb.VersionCheck", "6", "3", "0", "3", "9", "0");
        assertTrue(out.contains("ERROR: 6.3.0 of library sbengjni expected but found 6.4.0"), out);
        assertTrue(out.contains("ERROR: 3.9.0 of library sbpcrjni expected but found 4.0.0"), out);
        assertTrue(out.contains("ERROR: expected pricer version 3.9.0 but found 4.0.0"), out);
        assertTrue(out.contains("Installation NOT supported"), out);
    }

    /** On a 64-bit JVM the ELF reader refuses the image and the helper falls back to loadLibrary. */
    @Test
    void wrapperShellRunsAClassWithTheSearchPath() throws Exception {
        // The debug property makes the helper print the search-path and lookup lines checked
        // below. The arguments are the native folder, then the class to run and its own argument.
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
