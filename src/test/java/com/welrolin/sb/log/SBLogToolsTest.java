/*
 * Runs each log tool on the sample logs under models/logs. Tools whose printing is enough are
 * called in-process, with System.out captured by out. Tools whose exit code or own process matters
 * run in a child JVM through ChildJvm. Covered are SBLogFile syntax checks, SBLogDiff,
 * SBLogAnalyzer, SBLogExe, SBLogCallGenerator with its output compiled, SBLogPlayer replays and id
 * reports, SBLogListener defaults, and both tester suites. Any file a test writes goes into its
 * own temporary directory.
 */
package com.welrolin.sb.log;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welrolin.sb.ChildJvm;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.tools.ToolProvider;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each log tool run the way its README start command runs it, on the sample logs in models/logs. */
class SBLogToolsTest {

   static final String LOGS = "models/logs/";

   @TempDir
   Path dir;

   /**
    * Unlike Runnable, this lets the lambdas passed to out call main methods that throw checked
    * exceptions.
    */
   interface Main {
      void run() throws Exception;
   }

   /** What a main method prints on System.out. */
   static String out(Main main) throws Exception {
      PrintStream old = System.out;
      ByteArrayOutputStream buf = new ByteArrayOutputStream();
      // Output is encoded as UTF-8 here and decoded as UTF-8 below, so non-ASCII text survives the
      // capture.
      System.setOut(new PrintStream(buf, true, "UTF-8"));
      try {
         main.run();
      } finally {
         // System.out is restored in finally even when the tool throws, so later tests print
         // normally.
         System.setOut(old);
      }
      return buf.toString("UTF-8");
   }

   @Test
   void logFileReportsNothingForAGoodLogAndTheLineOfASyntaxError() throws Exception {
      // A well-formed log produces no output at all.
      assertEquals("", out(() -> SBLogFile.main(new String[] { "-synchronized", LOGS + "session.log" })));
      // Errors are printed as file:line:message.
      assertEquals(LOGS + "broken.log:3:Syntax error near \"The-Default-ProductLine\": Comma expected.",
                   out(() -> SBLogFile.main(new String[] { LOGS + "broken.log" })).trim());
      // a call waiting for its return when the error comes is not handed out, and reading stops there
      String cut = Files.writeString(dir.resolve("cut.log"), "0.010 1 MtBgn sb_NewProductBase()\n"
         + "0.011 1 MtEnd sb_NewProductBase -> ID_1\n0.020 1 MtBgn sb_GetProductLineID(ID_1, \"Servers\")\n").toString();
      assertEquals(cut + ":2:Syntax error near \"->\": --> expected.",
                   out(() -> SBLogFile.main(new String[] { cut })).trim());
   }

   @Test
   void logDiffReportsTheFirstDifferentCallAndWithArgumentsTheDifferentValues() throws Exception {
      String[] files = { LOGS + "session.log", LOGS + "session-changed.log" };
      // Without options the diff shows only the first differing call, once per file with < and >
      // and its line number, and no argument details.
      String plain = out(() -> SBLogDiff.main(files));
      assertTrue(plain.contains("<43: 0.27 1 MtBgn sb_FreeSystem( ID_140 )"), plain);
      assertTrue(plain.contains(">43: 0.27 1 MtBgn sb_GetSystemProductLine( ID_140 )"), plain);
      assertTrue(!plain.contains("Argument"), plain);

      // -checkArguments also reports differing return values and the position of a differing
      // argument before the first differing call.
      String checked = out(() -> SBLogDiff.main(new String[] { "-checkArguments", files[0], files[1] }));
      assertTrue(checked.contains("Wrong output/return value: 14: 0.111 1 MtEnd sb_GetProductLineName --> \"Servers\""), checked);
      assertTrue(checked.contains("Argument 2 different: 25: 0.16 1 MtBgn sb_RequestComponent( ID_120, ID_110, 1, 0, ID_0, 0 )"), checked);
      assertTrue(checked.contains(">43: 0.27 1 MtBgn sb_GetSystemProductLine( ID_140 )"), checked);
      // Equal byte[] and file-name arguments are no difference.
      assertTrue(!checked.contains("sb_LoadSystemFromByteArray") && !checked.contains("sb_LoadProductBase"), checked);
   }

   @Test
   void logAnalyzerPrintsCoverageThreadsAndFunctions() throws Exception {
      String summary = out(() -> SBLogAnalyzer.main(new String[] { LOGS + "session.log" }));
      // Coverage lines give used over total and the percentage: 1 of 18 is 5.56%.
      assertTrue(summary.contains("sbcb     :    1 /   18    5.56%"), summary);
      // (?s) lets . match line breaks, so the pattern can find the line anywhere in the summary.
      assertTrue(summary.matches("(?s).*sb       :   24 / .*"), summary);

      // -noSummary drops the class coverage block, while -threads and -names add the thread
      // lifetime and one timing row per function.
      String details = out(() -> SBLogAnalyzer.main(new String[] { "-noSummary", "-threads", "-names", LOGS + "session.log" }));
      assertTrue(!details.contains("Class coverage"), details);
      assertTrue(details.contains("   lifetime:               0.321s"), details);
      assertTrue(details.contains("sb_NewSystem 2 0.002 0.001 0.001 0.001"), details);
      assertTrue(details.contains("sb_LoadProductBase 1 0.040 0.040 0.040 0.040"), details);
   }

   @Test
   void logExeWritesTheCppProgramOfPreMainAndPost() throws Exception {
      File cpp = dir.resolve("replay.cpp").toFile();
      // The logs are given in pre, main, post order, and the C++ program goes to the path after
      // -o.
      out(() -> SBLogExe.main(new String[] { "-o", cpp.getPath(), LOGS + "pre.log", LOGS + "main.log", LOGS + "post.log" }));
      String text = new String(Files.readAllBytes(cpp.toPath()), StandardCharsets.UTF_8);
      assertTrue(text.contains("case 3: chkID(ID_101, (long)api_sb_LoadProductBase(\"models/servers.pb\"), index); break;"), text);
      // String arguments are escaped again for C++, so the quote and tab in the class name come
      // out as backslash sequences.
      assertTrue(text.contains("case 1: ee=true; api_sb_GetClassID(0, \"No\\\"Such\\tClass\"); break;"), text);
      assertTrue(text.contains("chki(1002, api_sb_GetLastError(s1), index); chks(s1, \"Invalid handle id 0\", index);"), text);
      assertTrue(text.contains("\tmain3();"), text);
   }

   @Test
   void logCallGeneratorWritesNineDispatchersThatCompile() throws Exception {
      // The prefix ends in a separator so that the generated files land inside the temp directory.
      String prefix = dir.toString() + File.separator;
      out(() -> SBLogCallGenerator.main(new String[] { prefix }));
      String[] names = { "SBLogCall", "SBPCMLogCall", "SBEWCLogCall", "SBIDLogCall", "MTLogCall",
                         "SBCHKLogCall", "SBDFLTLogCall", "SBENGSBLogCall", "SBPCRLogCall" };
      // Compiles all nine generated sources against the test class path, without warnings, into a
      // classes folder. Compiler messages go to err so a failure shows them.
      List<String> args = new ArrayList<>(List.of("-nowarn", "-d", dir.resolve("classes").toString(),
                                                  "-cp", System.getProperty("java.class.path")));
      for (String n : names)
         args.add(prefix + n + ".java");
      ByteArrayOutputStream err = new ByteArrayOutputStream();
      int rc = ToolProvider.getSystemJavaCompiler().run(null, err, err, args.toArray(new String[0]));
      assertEquals(0, rc, err.toString());
      // The class file under its package path confirms the compiler actually wrote output.
      assertTrue(new File(dir.toFile(), "classes/com/welrolin/sb/log/SBENGSBLogCall.class").exists());
   }

   @Test
   void logPlayerReplaysALogAndReportsWhereTheEngineAnswersOtherwise() throws Exception {
      ChildJvm.Result good = ChildJvm.run(new File("."), "com.welrolin.sb.log.SBLogPlayer", LOGS + "session.log");
      // A replay that matches the engine prints only the finish line for its one thread.
      assertEquals("Thread 1: Finished.", good.out().trim());

      String text = ChildJvm.run(new File("."), "com.welrolin.sb.log.SBLogPlayer", LOGS + "session-changed.log").out();
      assertTrue(text.contains("Thread 1: " + LOGS + "session-changed.log: 14: Return/Output type not equal: \"Servers\" instead of \"Storage\""), text);
      assertTrue(text.contains("Thread 1: " + LOGS + "session-changed.log: 18: SBException expected, but none was raised."), text);
   }

   /** A callback that the log does not hold is reported, and the listener answers SBAdapter's default. */
   @Test
   void logListenerAnswersTheDefaultForACallbackTheLogDoesNotHold() throws Exception {
      // An empty log holds no callbacks, so each listener call below has no recorded answer to
      // replay.
      SBLogFile log = new SBLogFile(Files.writeString(dir.resolve("empty.log"), "").toString());
      SBLogPlayer player = new SBLogPlayer(-1, log, new SBLogIDMapper());
      final List<String> reported = new ArrayList<>();
      player.addPlayListener(e -> reported.add(e.getMessage()));
      SBLogListener listener = new SBLogListener(player);
      // Each missing callback is reported once to the play listener and answered with SBAdapter's
      // default: true for monitor, false for fail, 0 for checkerChoose.
      assertTrue(listener.monitor(0, 0, 1, "point"));
      assertFalse(listener.fail("point"));
      assertEquals(0, listener.checkerChoose("why", 1, 2, 3));
      assertEquals(3, reported.size(), reported.toString());
   }

   /** -idReport leaves out ids that the log freed and reports the rest by type, then the engine's ids. */
   @Test
   void logPlayerIdReportListsTheIdsStillRegistered() throws Exception {
      // session.log frees all it creates, so the report has the heading but no per-type sections.
      ChildJvm.Result freed = ChildJvm.run(new File("."), "com.welrolin.sb.log.SBLogPlayer", "-idReport", LOGS + "session.log");
      assertEquals(0, freed.exit(), freed.out());
      assertTrue(freed.out().contains("IDs still registered after program end"), freed.out());
      assertFalse(freed.out().contains("SBIDTYPE") || freed.out().contains("Exception"), freed.out());

      // pre.log leaves a product base and a product line alive, listed under their types with
      // their ids.
      ChildJvm.Result kept = ChildJvm.run(new File("."), "com.welrolin.sb.log.SBLogPlayer", "-idReport", LOGS + "pre.log");
      assertEquals(0, kept.exit(), kept.out());
      assertTrue(kept.out().contains("SBIDTYPE_PRODUCTBASE: 1 IDs" + System.lineSeparator() + "  101"), kept.out());
      assertTrue(kept.out().contains("SBIDTYPE_PRODUCTLINE: 1 IDs" + System.lineSeparator() + "  102"), kept.out());
      assertTrue(kept.out().contains("ID_2 pb"), kept.out());
   }

   @Test
   void logToolTesterSucceeds() throws Exception {
      // The tester ends with its success line and the platform line separator.
      assertTrue(out(() -> SBLogToolTester.main(new String[0])).endsWith("Test succeeded!" + System.lineSeparator()));
   }

   /** SBLogTester all, in a copy of models/logtester: every test passes and the exit code is 0. */
   @Test
   void logTesterPassesItsTests() throws Exception {
      // Copying the test files into the temp directory keeps whatever the tester writes out of the
      // repository.
      for (File f : new File("models/logtester").listFiles())
         Files.copy(f.toPath(), dir.resolve(f.getName()));
      ChildJvm.Result r = ChildJvm.run(dir.toFile(), "com.welrolin.sb.log.SBLogTester", "all");
      String text = r.out();
      assertEquals(0, r.exit(), text);
      // Tests 0 through 14 must each report PASS.
      for (int i = 0; i <= 14; i++)
         assertTrue(text.contains("Test " + i + " PASS"), text);
      assertFalse(text.contains("FAIL") || text.contains("UNKNOWN"), text);
   }

   /** A test number with no test method is reported UNKNOWN and counts in the exit code. */
   @Test
   void logTesterCountsAnUnknownTestAsAFailure() throws Exception {
      // The fresh temp directory is empty here; test 9 still passes, and the one unknown test
      // makes the exit code 1.
      ChildJvm.Result r = ChildJvm.run(dir.toFile(), "com.welrolin.sb.log.SBLogTester", "9", "99");
      assertEquals(1, r.exit(), r.out());
      // Carriage returns are stripped so the comparison also holds on platforms that end lines
      // with CR LF.
      assertEquals("Test 9 PASS\nTest 99 UNKNOWN", r.out().trim().replace("\r", ""));
   }
}
