/*
 * Runs the engine three ways. engine() calls SBEngine.main in-process with System.out redirected
 * to a buffer. ChildJvm runs the -slsa round trip in a separate JVM inside the temp folder.
 * datacenter() runs an SBRequest directly and returns the configured system id that SBDumpSystem,
 * SBSavedSystem and SBDisplayConfiguration use. Output is not normalised, so the expected text is
 * joined with System.lineSeparator().
 */
package com.welrolin.sb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The engine driver SBEngine (product base and system options, -cs), SBDumpSystem and SBSavedSystem. */
public class SBEngineTest
{
    @TempDir
    File dir;

    /** The configuration of models/datacenter.req on models/datacenter.pb, as -cs shows it. */
    private static final String CONFIGURATION = String.join(System.lineSeparator(),
        "Configuration instances: ",
        "  Disk [4TB disk] DK-4",
        "  Disk [4TB disk] DK-4",
        "  Rack42 [42U rack] RK-42",
        "    Database [Database server] DB-200-CLUSTER-NODE-2X16-CORES-512GB-RAM-8X4TB-NVME-DUAL-PSU-RA",
        "      Disk [4TB disk] DK-4",
        "      PSU [Power supply] PS-1",
        "      PSU [Power supply] PS-1",
        "    WebServer [Web server] WS-100",
        "      Fan [Cooling fan] FN-1",
        "      PSU [Power supply] PS-1",
        "    WebServer [Web server] WS-100",
        "      Fan [Cooling fan] FN-1",
        "      PSU [Power supply] PS-1", "");

    /** Runs SBEngine.main as a user does and returns what it printed. */
    static String engine(String... args)
    {
        PrintStream out = System.out;
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        System.setOut(new PrintStream(text, true));
        try {
            SBEngine.main(args);
        } finally {
            // Restoring the old stream in finally keeps System.out from staying redirected if main
            // throws.
            System.setOut(out);
        }
        return text.toString();
    }

    /** The system that models/datacenter.req configures on models/datacenter.pb. */
    private static int datacenter()
    {
        SBRequest request = new SBRequest();
        // The request's own output is discarded. Only the id of the system configured from the
        // request file is kept.
        request.setOutputWriter(new PrintWriter(new StringWriter()));
        request.perform(new String[] { "-i=models/datacenter.pb", "models/datacenter.req" });
        return request.getSysID();
    }

    private static String dump(int system)
    {
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        SBDumpSystem.dump(new PrintStream(text, true), system);
        return text.toString();
    }

    private File file(String name, String text) throws IOException
    {
        return Files.writeString(new File(dir, name).toPath(), text).toFile();
    }

    @Test
    void engineParsesSavesAndDisplaysTheConfiguration() throws IOException
    {
        File saved = new File(dir, "dc.pb");
        // -sa saves the parsed product base to dc.pb. The file is then searched for the Rack42
        // component line.
        String out = engine("-i=models/datacenter.pb", "-sa=" + saved, "-cs", "models/datacenter.req");
        assertEquals(CONFIGURATION, out);
        assertTrue(new String(Files.readAllBytes(saved.toPath()))
                   .contains("component Rack42 class=Rack description=\"42U rack\""));
    }

    @Test
    void loadedProductBaseTakesTheRequests()
    {
        File saved = new File(dir, "dc.pb");
        engine("-i=models/datacenter.pb", "-sa=" + saved);
        // The second run loads the saved base with -la instead of parsing, and it must give the
        // same configuration as parsing the model.
        assertEquals(CONFIGURATION, engine("-la=" + saved, "-cs", "models/datacenter.req"));
    }

    @Test
    void systemRoundTripKeepsTheConfiguration() throws Exception
    {
        // The child's working folder is dir, so the files that -slsa writes (testSave.sys and
        // testSaveEWC2.sys) land in the temp folder. That is also why the model and request paths
        // are made absolute.
        ChildJvm.Result r = ChildJvm.run(dir, "com.welrolin.sb.SBEngine",
            "-i=" + new File("models/datacenter.pb").getAbsolutePath(), "-slsa", "-cs",
            new File("models/datacenter.req").getAbsolutePath());
        assertEquals(0, r.exit(), r.out());
        assertEquals(CONFIGURATION, r.out());
        assertTrue(new File(dir, "testSave.sys").isFile() && new File(dir, "testSaveEWC2.sys").isFile());
    }

    @Test
    void printfuncListsInheritedFunctionsOnlyWhenAsked() throws IOException
    {
        File all = new File(dir, "all.txt"), own = new File(dir, "own.txt");
        engine("-i=models/datacenter.pb", "-printfunc=" + all + ",true");
        engine("-i=models/datacenter.pb", "-printfunc=" + own + ",yes");
        String a = new String(Files.readAllBytes(all.toPath()));
        String o = new String(Files.readAllBytes(own.toPath()));
        String db = "CLASS : DbServer    ************" + System.lineSeparator();
        // all.txt, written with flag true, must list power under DbServer with a Server parameter.
        // own.txt, written with flag yes, is checked for replicas, which takes a DbServer.
        assertTrue(a.contains(db + "function power" + System.lineSeparator()
                              + "\tReturnType : [DataType] Watts" + System.lineSeparator()
                              + "\tFunction Params : [Instance] Server, [Float] "), a);
        assertTrue(o.contains(db + "function replicas" + System.lineSeparator()
                              + "\tReturnType : [MultiValued Instance] DbServer" + System.lineSeparator()
                              + "\tFunction Params : [Instance] DbServer, [MultiValued String] "), o);
    }

    @Test
    void dumpSystemPrintsTheInstanceTreeSorted()
    {
        // The dump prints no heading, starts at column 0, indents two spaces per level and prints
        // the full part number.
        assertEquals(String.join(System.lineSeparator(),
            "Disk [4TB disk] DK-4",
            "Disk [4TB disk] DK-4",
            "Rack42 [42U rack] RK-42",
            "  Database [Database server] DB-200-CLUSTER-NODE-2X16-CORES-512GB-RAM-8X4TB-NVME-DUAL-PSU-RAILS",
            "    Disk [4TB disk] DK-4",
            "    PSU [Power supply] PS-1",
            "    PSU [Power supply] PS-1",
            "  WebServer [Web server] WS-100",
            "    Fan [Cooling fan] FN-1",
            "    PSU [Power supply] PS-1",
            "  WebServer [Web server] WS-100",
            "    Fan [Cooling fan] FN-1",
            "    PSU [Power supply] PS-1", ""), dump(datacenter()));
    }

    @Test
    void dumpSystemShowsNoChildrenOfPlainComponents()
    {
        SBRequest request = new SBRequest();
        request.setOutputWriter(new PrintWriter(new StringWriter()));
        request.perform(new String[] { "-i=models/servers.pb", "models/servers.req" });
        String out = dump(request.getSysID());
        assertTrue(out.startsWith("Disk [1TB disk] DK-1"), out);
        assertTrue(out.contains("WebServer [Web server] WS-100"), out);
        // On the servers model the dump lists the servers but no PSU line, while the datacenter
        // dump shows PSUs under each server.
        assertFalse(out.contains("PSU"), out);
    }

    @Test
    void savedSystemRestoresFromMemory() throws IOException
    {
        String directory = SBSavedSystem.getDirectory();
        // The save directory is static, so it is set back in finally to keep the temp folder from
        // leaking into other tests.
        SBSavedSystem.setDirectory(dir.getPath());
        try {
            int system = datacenter();
            String before = dump(system);
            SBSavedSystem saved = new SBSavedSystem(system);
            // Building SBSavedSystem writes exactly one file. moveFileIntoMemory removes it, so
            // restore must work from memory after the original system is freed.
            assertEquals(1, dir.list().length);
            saved.moveFileIntoMemory();
            assertEquals(0, dir.list().length);
            sb.FreeSystem(system);
            int restored = saved.restore(sb.GetSession());
            assertEquals(before, dump(restored));
            saved.discard();
            assertEquals(0, dir.list().length);
        } finally {
            SBSavedSystem.setDirectory(directory);
        }
    }

    @Test
    void savedSystemFindsItsTrackedInstancesAgain() throws IOException
    {
        String directory = SBSavedSystem.getDirectory();
        SBSavedSystem.setDirectory(dir.getPath());
        try {
            int system = datacenter();
            int pb = sb.GetSystemProductBase(system);
            int it = sb.GetComponentInstances(system, sb.GetComponentID(pb, "Disk"));
            // The first Next is skipped, so the second Disk instance is tracked. The array ends
            // with a 0.
            sb.Next(it);
            int[] tracked = { sb.Next(it), 0 };
            sb.FreeIterator(it);
            SBSavedSystem saved = new SBSavedSystem(system, tracked);
            int restored = saved.restore(system, tracked);
            // After restore, tracked[0] must name a Disk instance of the restored system, and the
            // closing 0 must be unchanged.
            assertEquals(restored, sb.GetInstanceSystem(tracked[0]));
            assertEquals("Disk", sb.GetInstanceName(tracked[0]));
            assertEquals(0, tracked[1]);
            saved.discard();
        } finally {
            SBSavedSystem.setDirectory(directory);
        }
    }

    @Test
    void displayKeepsInstancesWithTheSameName() throws IOException
    {
        int pb = sb.LoadProductBase("models/datacenter.pb");
        // The system file names the loaded product base by its runtime id. Its two instances share
        // the name Disk but have ids 1 and 2, and both must be displayed.
        File system = file("twins.sys", "system Twins pb=" + pb + " line=DataCenter\n"
                           + "instance Disk component=Disk parent=0 id=1\n"
                           + "instance Disk component=Disk parent=0 id=2\n");
        StringWriter out = new StringWriter();
        SBDisplayConfiguration.displayConfigurationResults(sb.LoadSystem(pb, system.getPath()),
                                                           new PrintWriter(out), true);
        String disk = "  Disk [4TB disk] DK-4" + System.lineSeparator();
        assertEquals("Configuration instances: " + System.lineSeparator() + disk + disk, out.toString());
    }

    @Test
    void displayCutsPartNumbersOver64CharactersOnlyWhenAsked() throws IOException
    {
        // A part number of exactly 64 characters is kept whole. One of 65 is cut to 63 when the
        // flag is true and printed whole when it is false. The brackets stay empty because the
        // model gives no description.
        String p64 = "P".repeat(64), p65 = "Q".repeat(65);
        File model = file("parts.pb", "component Long partNumber=" + p65 + "\ncomponent Exact partNumber=" + p64 + "\n");
        int pb = sb.NewProductBase();
        sb.ParseFile(model.getPath(), pb);
        int system = sb.NewSystem(pb);
        sb.RequestComponent(system, sb.GetComponentID(pb, "Long"), 1, 0, 0, 0);
        sb.RequestComponent(system, sb.GetComponentID(pb, "Exact"), 1, 0, 0, 0);
        sb.ConfigureSystem(system);
        StringWriter cut = new StringWriter(), whole = new StringWriter();
        SBDisplayConfiguration.displayConfigurationResults(system, new PrintWriter(cut), true);
        SBDisplayConfiguration.displayConfigurationResults(system, new PrintWriter(whole), false);
        assertTrue(cut.toString().contains("Exact [] " + p64 + System.lineSeparator()), cut.toString());
        assertTrue(cut.toString().contains("Long [] " + "Q".repeat(63) + System.lineSeparator()), cut.toString());
        assertTrue(whole.toString().contains("Long [] " + p65), whole.toString());
    }
}
