/*
 * Checks bundling two ways. The command-line tests run SBEngine on models/servers.pb and
 * models/servers.req. The other tests call the API on a small model that bundled() writes to the
 * temp folder. All output is normalised to \n line ends and its matches are counted with count().
 */
package com.welrolin.sb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** PCM and bundling: SBEngine's bundling options and SBDisplayBundling. */
public class SBBundlingTest
{
    @TempDir
    File dir;

    /** SBEngine's main on the shipped model and requests, with the given options. */
    private static String engine(String... options)
    {
        // The array holds two more slots than the options: index 0 for -i and the last slot for
        // the request file. With {"-B=x"} the array is {"-i=models/servers.pb", "-B=x",
        // "models/servers.req"}.
        String[] args = new String[options.length + 2];
        args[0] = "-i=models/servers.pb";
        System.arraycopy(options, 0, args, 1, options.length);
        args[args.length - 1] = "models/servers.req";
        return SBEngineTest.engine(args).replace("\r\n", "\n");
    }

    private static int count(String text, String part)
    {
        int n = 0;
        // Each search resumes one character after the last hit, so overlapping matches count.
        // count("aaa", "aa") is 2, with hits at 0 and 1.
        for (int at = text.indexOf(part); at >= 0; at = text.indexOf(part, at + 1))
            n++;
        return n;
    }

    @Test
    void engineBundlesTheConfiguredSystem() throws IOException
    {
        File pcm = new File(dir, "servers.pcm");
        // -B names the PCM file the engine writes. The last assertion reads that file back to find
        // the DISK-3PACK product.
        String out = engine("-B=" + pcm.getPath());
        // Two web servers with a PSU each, one rack, four disks (max=4) of which three make a pack.
        assertTrue(out.contains("PCM Description : Products of test-PB"), out);
        assertTrue(out.contains("Bundled system (via the API): 4 top level instances"), out);
        // Counting stays inside the Bundled system section, which ends where UnBundled begins, so
        // matches in the unbundled list or the PCM description are left out.
        String all = out.substring(out.indexOf("Bundled system"), out.indexOf("UnBundled"));
        assertEquals(2, count(all, "  Web server bundle [SRV-WEB]  Unit Price: 1200.0\n"
                                   + "    Web server [WS-100]\n    Power supply [PS-1]\n"), out);
        assertEquals(1, count(all, "  Rack kit [RACK-KIT]"), out);
        assertEquals(3, count(all, "    1TB disk [DK-1]"), out);
        // Four disks with three to a pack leave one disk unbundled, listed after the two fans.
        assertTrue(out.contains("UnBundled Instances: 2\n  (2 of) Cooling fan [FN-1]\n  1TB disk [DK-1]\n"), out);
        assertTrue(new String(Files.readAllBytes(pcm.toPath())).contains(
            "product DISK-3PACK description=\"Disk three-pack\" price=250 components=Disk,Disk,Disk"));
    }

    @Test
    void topDownBundlingStartsFromThePreBundleAndTakesPartialSets()
    {
        // With -uniqueOnly only the unique listing is printed, so no Bundled system heading may
        // appear.
        String out = engine("-B=" + new File(dir, "b.pcm").getPath(), "-btd=RACK,", "-uniqueOnly");
        assertFalse(out.contains("Bundled system"), out);
        String unique = out.substring(out.indexOf("Unique bundled instances: 4 unique top level instances"));
        assertTrue(unique.indexOf("Rack kit") < unique.indexOf("Web server bundle"), unique);
        // Two Disk three-pack entries are expected: this one holds all three disks, and the next
        // holds a single disk, which is the partial set.
        assertTrue(unique.contains(" 1 occurrence of:\n  Disk three-pack [DISK-3PACK]  Unit Price: 250.0\n"
                                   + "    (3 of) 1TB disk [DK-1]\n"), unique);
        assertTrue(unique.contains(" 1 occurrence of:\n  Disk three-pack [DISK-3PACK]  Unit Price: 250.0\n"
                                   + "    1TB disk [DK-1]\n"), unique);
    }

    /** Bundles a system of a small model: four A (a product P takes two), two B and one C. */
    private int bundled() throws IOException
    {
        File model = new File(dir, "m.pb");
        FileWriter w = new FileWriter(model);
        // Four A fill two P. B and C set sb_NoErrIfUnbundled with two spellings, TRUE and true.
        // Only B has a price, which the unbundled listing shows.
        w.write("component A description=Alpha partNumber=A-1\n"
                + "component B description=Beta partNumber=B-1 price=5 sb_NoErrIfUnbundled=TRUE\n"
                + "component C description=Gamma partNumber=C-1 sb_NoErrIfUnbundled=true\n"
                + "product P description=Pair price=10 components=A,A sb_QuoteStructureContext=TRUE\n");
        w.close();
        int pb = sb.NewProductBase();
        sb.ParseFile(model.getPath(), pb);
        int sys = sb.NewSystem(sb.GetProductLineID(pb, "The-Default-ProductLine"));
        sb.RequestComponent(sys, sb.GetComponentID(pb, "A"), 4, 0, 0, 0);
        sb.RequestComponent(sys, sb.GetComponentID(pb, "B"), 2, 0, 0, 0);
        sb.RequestComponent(sys, sb.GetComponentID(pb, "C"), 1, 0, 0, 0);
        sb.ConfigureSystem(sys);
        return sbpcm.BundleSystem(sys, sbpcm.NewProdCompMap(pb, true), true);
    }

    @Test
    void allListingShowsEachInstanceAndCountsOnlyTheUnbundled() throws IOException
    {
        StringWriter text = new StringWriter();
        SBDisplayBundling.displayBundlingResults(bundled(), new PrintWriter(text));
        String out = text.toString().replace("\r\n", "\n");
        assertTrue(out.contains("2 top level instances\n"), out);
        assertEquals(2, count(out, "  Pair [P]  Unit Price: 10.0\n    Alpha [A-1]\n    Alpha [A-1]\n"), out);
        // Three instances stay unbundled (two B and one C), yet the count reads 2. The two B share
        // one "(2 of)" line, and only B's line shows the sb_NoErrIfUnbundled mark.
        assertTrue(out.contains("UnBundled Instances: 2\n  (2 of) Beta [B-1]  Unit Price: 5.0 (sb_NoErrIfUnbundled)\n"
                                + "  Gamma [C-1]\n"), out);
    }

    @Test
    void uniqueListingCountsOccurrencesAndShowsTheStructuredQuote() throws IOException
    {
        StringWriter text = new StringWriter();
        SBDisplayBundling.displayUniqueBundlingResults(bundled(), new PrintWriter(text));
        String out = text.toString().replace("\r\n", "\n");
        // The two identical Pair bundles fold into one entry with 2 occurrences, and the same
        // entry text is printed again under Structured quote.
        String entry = " 2 occurrences of:\n  Pair [P]  Unit Price: 10.0\n    (2 of) Alpha [A-1]\n";
        assertTrue(out.startsWith("\nUnique bundled instances: 1 unique top level instances\n" + entry
                                  + "\nStructured quote:\n" + entry), out);
    }
}
