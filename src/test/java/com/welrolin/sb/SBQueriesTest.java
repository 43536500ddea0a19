/*
 * Tests the query and helper layer around the sb engine. SBRequest's SQL query commands run from a
 * request script, and their printed rows are checked. SBSQLQueryEnumerator is fed both engine
 * query results and raw text, and its static parsing helpers are checked. The helpers system and
 * first build a configured system from an SBRequestQueue and fetch one instance from it. The queue
 * and SBUtil tests call them and then free the product base themselves. SBMTRequest runs in a
 * child JVM, and the Task test brackets its session calls with MTInit and MTUninit.
 */
package com.welrolin.sb;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Calendar;
import java.util.Date;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * SQL queries (SBRequest's SQLQuery* commands, SBSQLQueryEnumerator), multi-threaded request runs
 * (SBMTRequest), queued requests (SBRequestQueue) and the typed attribute-value helpers (SBUtil).
 */
public class SBQueriesTest
{
    /**
     * JUnit gives each test a fresh temporary directory; here only the long-row test and the
     * missing-script path use it.
     */
    @TempDir
    File dir;

    /** A system on models/servers.pb with the components the queue asks for, configured. */
    private static int system(SBRequestQueue queue, StringWriter out)
    {
        // The caller owns this product base and must free it through GetSystemProductBase(sys), as
        // each test that calls system does at its end.
        int pb = sb.LoadProductBase("models/servers.pb");
        int sys = sb.NewSystem(sb.GetProductLineID(pb, "The-Default-ProductLine"));
        // An empty argument array names no model and no script, so the request only applies what
        // was queued on the queue to the new system; its output goes to the given writer.
        new SBRequest(sys, new PrintWriter(out, true), queue).perform(new String[0]);
        return sys;
    }

    /**
     * Returns the first instance the iterator yields and frees the iterator before returning, so
     * no iterator handle outlives the call.
     */
    private static int first(int sys, String component)
    {
        int iter = sb.GetComponentInstances(sys, sb.GetComponentID(sb.GetSystemProductBase(sys), component));
        int inst = sb.Next(iter);
        sb.FreeIterator(iter);
        return inst;
    }

    @Test
    void sqlCommandsPrintTheRowsOfModelAndSystem()
    {
        StringWriter text = new StringWriter();
        SBRequest request = new SBRequest();
        request.setOutputWriter(new PrintWriter(text, true));
        // -i= names the model loaded before the script runs; each query prints its rows as a
        // number, a colon and tab-separated fields, which is the shape the substrings below match.
        request.perform(new String[] { "-i=models/servers.pb", "models/queries.req" });
        String out = text.toString();
        assertTrue(out.contains("\tRack42\n2:\t"), out);
        assertTrue(out.contains("1:\tWebServer\tWS-100\t2.5\n"), out);
        assertTrue(out.contains("8:\tDisk\tDisk\tred\n"), out);
        assertTrue(out.contains("3:\tDisk\tStorage\n"), out);
        assertTrue(out.contains("SQLQueryIterator[Storage]:  SELECT Name, description FROM Component\n"
                                + "1:\tPSU\tPower supply\n"), out);
        assertTrue(out.contains("SQLQueryIteratorSystem[Rack]:"), out);
        assertTrue(out.contains("\tWebServer\n"), out);
        assertTrue(out.contains("1:\tWebServer\t2.5\tblack\n"), out);
        // The script's last command is a query that fails, so the whole output must end with the
        // failure line and nothing after it.
        assertTrue(out.endsWith("SQLQuery failed.\n"), out);
    }

    @Test
    void enumeratorJoinsRowsThatSpanBlocks() throws IOException
    {
        // Each description is 1500 letters cycling a to z (i % 26), so every row is long enough
        // that the enumerator has to join it across more than one read block.
        StringBuffer model = new StringBuffer("class Part\n");
        StringBuffer longText = new StringBuffer();
        for (int i = 0; i < 1500; i++)
            longText.append((char) ('a' + i % 26));
        for (int i = 1; i <= 4; i++)
            model.append("component P" + i + " class=Part description=" + longText + "\n");
        File pbFile = new File(dir, "long.pb");
        FileWriter w = new FileWriter(pbFile);
        w.write(model.toString());
        w.close();
        int pb = sb.LoadProductBase(pbFile.getPath());
        SBSQLQueryEnumerator e = new SBSQLQueryEnumerator(
            sb.GetProductLineID(pb, "The-Default-ProductLine"), "SELECT Name, description FROM Part");
        // Each row must give exactly two fields, Name then description, with the long text rebuilt
        // whole, before hasMoreFields turns false.
        for (int i = 1; i <= 4; i++) {
            assertTrue(e.hasMoreRows());
            assertEquals("P" + i, e.nextField());
            assertEquals(longText.toString(), e.nextField());
            assertFalse(e.hasMoreFields());
        }
        assertFalse(e.hasMoreRows());
        sb.FreeProductBase(pb);
    }

    @Test
    void lastRowWithoutNewlineIsStillARow()
    {
        // Text given directly is split with tab between fields and newline between rows.
        SBSQLQueryEnumerator e = new SBSQLQueryEnumerator("a\tb\nc", 0);
        assertEquals("a", e.nextField());
        assertEquals("b", e.nextField());
        assertFalse(e.hasMoreFields());
        assertTrue(e.hasMoreRows());
        // nextRow returns the rest of the current row as one string; the final "c" counts as a row
        // although no newline ends it.
        assertEquals("c", e.nextRow());
        assertFalse(e.hasMoreRows());
    }

    @Test
    void unescapeDecodesNamedOctalAndHexEscapes()
    {
        // Covers named escapes (\t, \n), octal \101, hex \x21, an unknown escape \Z that keeps
        // only the Z, and an escaped backslash.
        assertEquals("a\tb\nA!Z\\", SBSQLQueryEnumerator.unescape("a\\tb\\n\\101\\x21\\Z\\\\"));
    }

    @Test
    void toStringArraySplitsBracedLists()
    {
        assertArrayEquals(new String[] { "a", "b" }, SBSQLQueryEnumerator.toStringArray("{a,b}"));
        // An empty brace pair gives an array with one empty string, not an empty array.
        assertArrayEquals(new String[] { "" }, SBSQLQueryEnumerator.toStringArray("{}"));
        // The literal NULL gives a null array, while text without braces raises SBException.
        assertNull(SBSQLQueryEnumerator.toStringArray("NULL"));
        assertThrows(SBException.class, () -> SBSQLQueryEnumerator.toStringArray("a,b"));
    }

    @Test
    void toIdMapsNullToZero()
    {
        assertTrue(SBSQLQueryEnumerator.isNull("NULL"));
        // isNull matches only the exact upper-case word NULL.
        assertFalse(SBSQLQueryEnumerator.isNull("null"));
        assertEquals(0, SBSQLQueryEnumerator.toID("NULL"));
        assertEquals(17, SBSQLQueryEnumerator.toID("17"));
        // Non-numeric text is not mapped to zero; the parse failure surfaces as
        // NumberFormatException.
        assertThrows(NumberFormatException.class, () -> SBSQLQueryEnumerator.toID("x"));
    }

    @Test
    void mtRequestRunsEachScriptInItsOwnSession() throws Exception
    {
        // The tool runs in its own JVM through ChildJvm, taking its settings from the properties
        // file named after @, so its exit code and combined output can be checked.
        ChildJvm.Result r = ChildJvm.run(new File("."), "com.welrolin.sb.SBMTRequest",
                                         "@models/mtrequest.properties");
        assertEquals(0, r.exit());
        String out = r.out();
        assertTrue(out.contains("2:\tWebServer\tWebServer\n"), out);
        assertTrue(out.contains("4:\tDisk\tblue\n"), out);
        assertTrue(out.contains("FailFunc Callback : Cannot configure 1 of Disk"), out);
    }

    @Test
    void aTaskWhoseStepFailsDetachesItsThreadFromTheSession()
    {
        SBRequest request = new SBRequest();
        request.setOutputWriter(new PrintWriter(new StringWriter(), true));
        // The script path names a file never created in the temp directory, so a step of the task
        // fails.
        request.perform(new String[] { "-i=models/servers.pb", new File(dir, "missing.req").getPath() }, true);
        // MTInit comes before CreateSession, and MTUninit sits in finally so a failed assertion
        // does not leave multithreading set up for later tests.
        sb.MTInit();
        try {
            Task task = new Task(request, sb.CreateSession());
            // perform is polled until it reports completion; after the failing step the calling
            // thread must hold no session, shown by GetSession returning 0.
            while (!task.perform()) {
            }
            assertEquals(0, sb.GetSession());
        } finally {
            sb.MTUninit();
        }
    }

    @Test
    void queuedRequestsRunOnAnExistingSystem()
    {
        SBRequestQueue queue = new SBRequestQueue();
        // Queued before configure: every WebServer gets color set to green, and two are requested.
        queue.addInitialization("color", "green");
        queue.requestComponent("WebServer", 2);
        queue.configure();
        int sys = system(queue, new StringWriter());
        int iter = sb.GetComponentInstances(sys, sb.GetComponentID(sb.GetSystemProductBase(sys), "WebServer"));
        // Count of the instance iterator equals the number of configured WebServers; the iterator
        // is freed right after.
        assertEquals(2, sb.Count(iter));
        sb.FreeIterator(iter);
        assertEquals("green", SBUtil.getInstAttrValueString(sys, first(sys, "WebServer"), "color"));
        sb.FreeProductBase(sb.GetSystemProductBase(sys));
    }

    @Test
    void utilSetsAndReadsTypedValues()
    {
        SBRequestQueue queue = new SBRequestQueue();
        queue.requestComponent("Disk", 1);
        int sys = system(queue, new StringWriter());
        int disk = first(sys, "Disk");
        // Round-trips a multi-string value and a float through SBUtil on the first Disk instance.
        SBUtil.setInstAttrValueMultiString(sys, disk, "tags", new String[] { "hot", "spare" });
        assertArrayEquals(new String[] { "hot", "spare" }, SBUtil.getInstAttrValueMultiString(sys, disk, "tags"));
        SBUtil.setInstAttrValueFloat(sys, disk, "speed", 7.5f);
        assertEquals(7.5f, SBUtil.getInstAttrValueFloat(sys, disk, "speed"));
        sb.FreeProductBase(sb.GetSystemProductBase(sys));
    }

    @Test
    void utilWidensTwoDigitYearsAroundEighty()
    {
        SBRequestQueue queue = new SBRequestQueue();
        queue.requestComponent("Disk", 1);
        int sys = system(queue, new StringWriter());
        int disk = first(sys, "Disk");
        int built = sb.GetAttributeID(sys, "built");
        Calendar cal = Calendar.getInstance();
        // clear() zeroes every field, including milliseconds, before the explicit set below.
        cal.clear();
        // Calendar takes year 5 literally and its months are zero-based, while GetAttrValueDate
        // reports month 3 for March, so the engine counts months from 1.
        cal.set(5, Calendar.MARCH, 4, 10, 20, 30);
        int value = SBUtil.newAttrValueDate(built, cal.getTime());
        int[] year = new int[1], month = new int[1], day = new int[1], h = new int[1], m = new int[1], s = new int[1];
        sb.GetAttrValueDate(value, year, month, day, h, m, s);
        // A two-digit year below eighty widens into the 2000s, here 5 to 2005.
        assertEquals(2005, year[0]);
        assertEquals(3, month[0]);
        // Stores year 95 directly in the engine value so that reading it back through SBUtil shows
        // the other side of the pivot.
        sb.SetAttrValueDate(value, 95, 3, 4, 10, 20, 30);
        sb.SetInstanceAttrValue(disk, value);
        sb.FreeAttrValue(value);
        Date read = SBUtil.getInstAttrValueDate(disk, built);
        cal.setTime(read);
        // On the way back 95 widens to 1995, and the time of day survives down to the seconds.
        assertEquals(1995, cal.get(Calendar.YEAR));
        assertEquals(30, cal.get(Calendar.SECOND));
        sb.FreeProductBase(sb.GetSystemProductBase(sys));
    }
}
