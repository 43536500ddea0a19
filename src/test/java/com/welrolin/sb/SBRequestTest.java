/*
 * Tests SBRequest running request scripts on models/servers.pb and on small scripts and models
 * written to a temp directory, and TestScript dispatching script lines to the methods of an
 * arbitrary class. It also tests the sb callback registry: one set listener beside added ones,
 * tick listeners that remove themselves mid-dispatch, and callback contexts attached per thread.
 * The run helper captures everything a request prints into one string, and file writes test inputs
 * under the per-test directory. Tests that swap System.err or register listeners undo that in
 * finally blocks, because both are shared state that later tests would otherwise see.
 */
package com.welrolin.sb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Request scripts (SBRequest through TestScript) and the callback routing they rest on. */
public class SBRequestTest
{
    @TempDir
    File dir;

    /**
     * Builds a fresh SBRequest per call and returns all it printed, so runs do not share output.
     */
    private static String run(String... args)
    {
        StringWriter text = new StringWriter();
        SBRequest request = new SBRequest();
        request.setOutputWriter(new PrintWriter(text, true));
        request.perform(args);
        return text.toString();
    }

    private File file(String name, String text) throws IOException
    {
        // writeString creates the file or overwrites it and returns its path, which becomes the
        // File callers hand to run.
        return Files.writeString(new File(dir, name).toPath(), text).toFile();
    }

    @Test
    void requestScriptRunsOnTheShippedModel()
    {
        String out = run("-T", "-i=models/servers.pb", "models/servers.req");
        assertTrue(out.contains("Draw Rack42 with dim [0,0]"), out);
        assertTrue(out.contains("Draw PSU with dim [0,0] at offset [0,0] of WebServer"), out);
        // Splitting on "Draw Disk " yields one piece more than the number of matches, so exactly
        // four disks must be drawn.
        assertEquals(4, out.split("Draw Disk ").length - 1, out);
        assertTrue(out.contains("Tape not a valid component"), out);
        assertTrue(out.contains("FailFunc Callback : Cannot configure 2 of Disk"), out);
        // Six disks were requested as optional and two could not be supplied, matching the failure
        // callback line above.
        assertTrue(out.contains("Component: Disk  Requested: 6 (Optional)  Unavailable: 2"), out);
        assertTrue(out.contains("Resource: Power  Requested: 1200  Unavailable: 200"), out);
    }

    @Test
    void verifyMeetsNoRequestAndExceptionsShowWithX() throws IOException
    {
        // The script requests disks, verifies, configures, frees the system and then requests a
        // disk again.
        File script = file("verify.req", "component Disk 2\nverify now\nconfigure\nfreeSystem\ncomponent Disk 1\n");
        PrintStream err = System.err;
        ByteArrayOutputStream trace = new ByteArrayOutputStream();
        // Captures System.err, where -X sends the exception's stack trace; the original stream is
        // restored in finally even if run throws.
        System.setErr(new PrintStream(trace, true));
        String out;
        try {
            out = run("-T", "-X", "-i=models/servers.pb", script.getPath());
        } finally {
            System.setErr(err);
        }
        int verified = out.indexOf("Draw Disk");
        // The first Draw Disk must come after the step 1 echo, and the stack trace must show that
        // some step raised an SBException.
        assertTrue(verified >= 0 && out.indexOf("Step 1: component Disk 2") < verified, out);
        assertTrue(trace.toString().contains("com.welrolin.sb.SBException"), trace.toString());
    }

    @Test
    void aResourceDirectiveWithoutAQuantityIsReportedAndTheScriptGoesOn() throws IOException
    {
        // A resource directive with no quantity, with and without a trailing word, is each
        // reported with its line number; the run still reaches the later component and configure
        // lines.
        File script = file("noquantity.req", "Server Power\nServer Power MIN\ncomponent Disk 1\nconfigure\n");
        String out = run("-T", "-i=models/servers.pb", script.getPath());
        assertTrue(out.contains("**** Unimplemented directive on line 1 :Server Power\n"), out);
        assertTrue(out.contains("**** Unimplemented directive on line 2 :Server Power MIN"), out);
        assertTrue(out.contains("Draw Disk"), out);
    }

    /**
     * Target class for TestScript: script command names match its method names, and each call is
     * appended to calls.
     */
    public static class Recorder
    {
        public List calls = new ArrayList();

        public void say(String word, int times) { calls.add(word + "*" + times); }
        public void note(String rest) { calls.add("note[" + rest + "]"); }
    }

    @Test
    void testScriptDrivesAClassOfItsOwn()
    {
        Recorder r = new Recorder();
        // A quoted token keeps its space and decodes \t inside quotes, comment lines and trailing
        // // comments are skipped, and bogus is an unknown command.
        String script = "say \"two words\" 2\n"
            + "// a comment line\n"
            + "say \"tab\\tbed\" 1 // trailing comment\n"
            + "note free text, not tokens\n"
            + "bogus 1\n"
            + "say never 3\n";
        PrintStream err = System.err;
        ByteArrayOutputStream trace = new ByteArrayOutputStream();
        System.setErr(new PrintStream(trace, true));
        try {
            // -noToken=note makes the rest of a note line one untokenized string, leading space
            // included; the constructor runs the whole script on r at once.
            new TestScript(new String[] { "-quiet", "-noToken=note", Recorder.class.getName() },
                           new StringReader(script), r);
        } finally {
            System.setErr(err);
        }
        // Only three calls are recorded: say never 3 after the unknown command never runs, so the
        // script stops at the first unrecognized command.
        assertEquals(List.of("two words*2", "tab\tbed*1", "note[ free text, not tokens]"), r.calls);
        assertTrue(trace.toString().contains("Unrecognized script command 'bogus'"), trace.toString());
    }

    @Test
    void callbacksReachTheSetAndAddedListenersOnly()
    {
        final List heard = new ArrayList();
        SBListener set = new SBAdapter() {
            public void draw(int id, int parent, double x, double y, double w, double h, String s) { heard.add("set"); }
        };
        SBListener added = new SBAdapter() {
            public void draw(int id, int parent, double x, double y, double w, double h, String s) { heard.add("added"); }
        };
        SBListener removed = new SBAdapter() {
            public void draw(int id, int parent, double x, double y, double w, double h, String s) { heard.add("removed"); }
        };
        // SetDrawFunc holds one listener, while AddDrawFunc appends to a list from which
        // RemoveDrawFunc takes one out again.
        sb.SetDrawFunc(set);
        sb.AddDrawFunc(added);
        sb.AddDrawFunc(removed);
        // RemoveDrawFunc answers true when the listener was registered.
        assertTrue(sb.RemoveDrawFunc(removed));
        try {
            int pb = sb.LoadProductBase("models/servers.pb");
            int sys = sb.NewSystem(sb.GetProductLineID(pb, "The-Default-ProductLine"));
            sb.RequestComponent(sys, sb.GetComponentID(pb, "Disk"), 1, -1, 0, 0);
            sb.ConfigureSystem(sys);
            sb.FreeProductBase(pb);
        } finally {
            // The set slot is cleared with null and the added listener removed, so later tests see
            // no draw listeners.
            sb.SetDrawFunc(null);
            sb.RemoveDrawFunc(added);
        }
        // The set listener is called before the added one, and the removed one never runs.
        assertEquals(List.of("set", "added"), heard);
    }

    @Test
    void aTickListenerMayRemoveItselfWhileTheOthersGoOnTicking()
    {
        final List heard = new ArrayList();
        // Both listeners stay silent until armed, so a tick firing between the two registrations
        // is not recorded.
        final boolean[] armed = { false };
        SBListener once = new SBAdapter() {
            // Removing itself from inside tick must not disturb the dispatch still running over
            // the other listener.
            public void tick() { if (armed[0]) { heard.add("once"); sb.RemoveTickFunc(this); } }
        };
        SBListener every = new SBAdapter() {
            public void tick() { if (armed[0]) heard.add("every"); }
        };
        sb.AddTickFunc(once, 1);
        sb.AddTickFunc(every, 1);
        armed[0] = true;
        try {
            sb.FreeProductBase(sb.LoadProductBase("models/servers.pb"));
        } finally {
            sb.RemoveAllTickFunc();
        }
        // Removal takes effect right away: once is heard on the first tick only, and every keeps
        // ticking after it.
        assertEquals(List.of("once", "every", "every"), heard.subList(0, 3));
        // lastIndexOf of 0 proves once was never heard again on any later tick.
        assertEquals(0, heard.lastIndexOf("once"));
    }

    @Test
    void eachThreadHasTheCallbackContextItAttached() throws Exception
    {
        // Each thread attaches its own context, so a listener set on the other thread's context
        // must stay invisible on this one.
        final int mine = sb.CreateCallbackContext();
        final int theirs = sb.CreateCallbackContext();
        final SBListener listener = new SBAdapter();
        final List heard = new ArrayList();
        sb.AttachCallbackContext(mine);
        try {
            Thread other = new Thread() {
                public void run() {
                    sb.AttachCallbackContext(theirs);
                    sb.SetDrawFunc(listener);
                    heard.add(sb.GetDrawFunc());
                }
            };
            other.start();
            other.join();
            assertEquals(List.of(listener), heard);
            // This thread's context never had a draw listener set, so GetDrawFunc stays null here.
            assertNull(sb.GetDrawFunc());
        } finally {
            // Attaching 0 detaches this thread before both contexts are freed.
            sb.AttachCallbackContext(0);
            sb.FreeCallbackContext(mine);
            sb.FreeCallbackContext(theirs);
        }
    }

    @Test
    void makeAttrValueSetsEachValueType() throws IOException
    {
        // The model declares one attribute for each value type, together with the named datatype,
        // resource, class and component they refer to.
        File model = file("types.pb", "attribute b type=boolean\nattribute c type=component\n"
            + "attribute d type=datatype\nattribute f type=float\nattribute r type=resource\n"
            + "attribute s type=string\nattribute t type=date\nattribute i type=instance\n"
            + "attribute k type=class\nattribute p type=productline\nattribute h type=hashmap\n"
            + "datatype Volts\nresource Power\nclass Part\ncomponent Box class=Part\n");
        SBRequest request = new SBRequest();
        int pb = sb.LoadProductBase(model.getPath());
        int sys = sb.NewSystem(pb);
        int box = sb.GetComponentID(pb, "Box");
        sb.RequestComponent(sys, box, 1, -1, 0, 0);
        sb.ConfigureSystem(sys);
        try {
            // makeAttrValue looks up the attribute's type by name and parses the text for it; "1"
            // becomes boolean true.
            assertTrue(sb.GetAttrValueBoolean(request.makeAttrValue(pb, sys, "b", "1")));
            assertEquals(box, sb.GetAttrValueComponent(request.makeAttrValue(pb, sys, "c", "Box")));
            assertEquals(sb.GetDataTypeID(pb, "Volts"), sb.GetAttrValueDataType(request.makeAttrValue(pb, sys, "d", "Volts")));
            assertEquals(2.5f, sb.GetAttrValueFloat(request.makeAttrValue(pb, sys, "f", "2.5")));
            assertEquals(sb.GetResourceID(pb, "Power"), sb.GetAttrValueResource(request.makeAttrValue(pb, sys, "r", "Power")));
            assertEquals("text", sb.GetAttrValueString(request.makeAttrValue(pb, sys, "s", "text")));
            int[] y = new int[1], mo = new int[1], d = new int[1], h = new int[1], mi = new int[1], s = new int[1];
            // Dates take the day.Mon.year.hh:mm:ss form, and the engine reports March as month 3.
            sb.GetAttrValueDate(request.makeAttrValue(pb, sys, "t", "05.Mar.2001.10:20:30"), y, mo, d, h, mi, s);
            assertEquals("2001-3-5 10:20:30", y[0] + "-" + mo[0] + "-" + d[0] + " " + h[0] + ":" + mi[0] + ":" + s[0]);
            // For an instance-typed attribute the text is a component name, and the value must
            // hold an instance of Box.
            int inst = sb.GetAttrValueInstance(request.makeAttrValue(pb, sys, "i", "Box"));
            assertEquals(box, sb.GetInstanceComponent(inst));
            assertEquals(sb.GetClassID(pb, "Part"), sb.GetAttrValueClass(request.makeAttrValue(pb, sys, "k", "Part")));
            assertEquals(sb.GetProductLineID(pb, "The-Default-ProductLine"),
                         sb.GetAttrValueProductLine(request.makeAttrValue(pb, sys, "p", "The-Default-ProductLine")));
            assertEquals("a=1", sb.GetAttrValuePrintString(request.makeAttrValue(pb, sys, "h", "a=1")));
            // An attribute the model does not declare yields 0 instead of a value.
            assertEquals(0, request.makeAttrValue(pb, sys, "nothing", "x"));
        } finally {
            sb.FreeProductBase(pb);
        }
    }

    @Test
    void parseDateLiteralTakesDateTimeDateOrTime()
    {
        SBRequest request = new SBRequest();
        Calendar c = Calendar.getInstance();
        // Date and time together parse down to the second.
        c.setTime(request.parseDateLiteral("31.Dec.1999.23:59:58"));
        assertEquals(1999, c.get(Calendar.YEAR));
        assertEquals(58, c.get(Calendar.SECOND));
        // A date alone is accepted, and day 32 of January rolls over into February.
        c.setTime(request.parseDateLiteral("32.Jan.2000"));
        assertEquals(Calendar.FEBRUARY, c.get(Calendar.MONTH));
        // A time alone also parses, while text in none of the three forms gives null.
        assertNotNull(request.parseDateLiteral("12:30:00"));
        assertNull(request.parseDateLiteral("yesterday"));
    }
}
