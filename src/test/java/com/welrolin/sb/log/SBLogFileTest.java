/*
 * Each test writes a short log into a fresh temporary directory, opens it with SBLogFile, and then
 * does one of two things. It either takes the first call node, or reads to end of file and
 * compares the syntax errors the play listener collected. The helpers file, call and check all
 * feed one shared errors list, so a later check in the same test still sees earlier messages
 * unless the list is cleared. A log line holds a time, a thread, a keyword and then a call or
 * return. Expected errors are built from the log's path, the line number and the token near the
 * fault.
 */
package com.welrolin.sb.log;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.EOFException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** How SBLogFile reads each parameter form of a log line, and the syntax errors it reports. */
class SBLogFileTest {

   /**
    * JUnit gives each test its own directory, so t.log never carries over from another test.
    */
   @TempDir
   Path dir;

   /**
    * Filled by the play listener of every SBLogFile that file() opens in this test, and never
    * emptied by the helpers.
    */
   final List<String> errors = new ArrayList<>();

   SBLogFile file(boolean synchronizedCheck, String... lines) throws Exception {
      Path p = dir.resolve("t.log");
      // Lines are joined with '\n' and get no final newline, so the last line ends at end of file.
      // ISO-8859-1 keeps each char as a single byte.
      Files.write(p, String.join("\n", lines).getBytes(StandardCharsets.ISO_8859_1));
      SBLogFile f = new SBLogFile(p.toString(), synchronizedCheck);
      // The listener is added before any node is read, so errors raised during the first read are
      // caught too.
      f.addPlayListener(e -> errors.add(e.toString()));
      return f;
   }

   /** The first call of the log, with its return attached. */
   SBLogMethodCall call(String... lines) throws Exception {
      // A test that reaches getReturn() on this cast depends on the buffered read pairing the
      // MtBgn line with its MtEnd line.
      return (SBLogMethodCall) file(false, lines).getNextLogNodeBuffered();
   }

   /** Reads the log to its end; returns the syntax errors reported. */
   List<String> check(boolean synchronizedCheck, String... lines) throws Exception {
      SBLogFile f = file(synchronizedCheck, lines);
      // Reading goes on until EOFException, and errors found only at end of file, such as an open
      // call, are reported then.
      assertThrows(EOFException.class, () -> { while (true) f.getNextLogNodeBuffered(); });
      return errors;
   }

   @Test
   void quotedStringsKeepTheirEscapedCharactersAndIdsBecomeLogIds() throws Exception {
      // After Java unescaping, the log holds "a\"b\tc\\d". The reader turns \" into a quote, \t
      // into a tab and \\ into one backslash. The call's duration is the difference of the two
      // times: 1.5 - 1.0 = 0.5.
      SBLogMethodCall c = call("1.0 1 MtBgn sb_GetClassID(ID_7, \"a\\\"b\\tc\\\\d\")",
                               "1.5 1 MtEnd sb_GetClassID --> ID_8");
      assertEquals(new SBLogID(7), c.getIthInputValue(0));
      assertEquals("a\"b\tc\\d", c.getIthInputValue(1));
      assertEquals(new SBLogID(8), c.getReturn().getReturnValue());
      assertEquals(0.5, c.getCallDuration());
   }

   @Test
   void starAndDashMarkOutputParametersWhoseValuesFollowTheReturn() throws Exception {
      // "*" marks an output parameter and "-" marks a null one. The values in the parenthesised
      // return, here "( 2.5 )", come back as Floats, not Doubles.
      SBLogMethodCall c = call("1 1 MtBgn sb_GetComponentDimensions(ID_3, *, -)",
                               "2 1 MtEnd sb_GetComponentDimensions( 2.5 )");
      assertFalse(c.isOutputParam(0));
      assertTrue(c.isOutputParam(1) && !c.isNullOutputParam(1));
      assertTrue(c.isNullOutputParam(2));
      // The return line lists one value even though the call has two output markers.
      assertArrayEquals(new Object[] { Float.valueOf(2.5f) }, c.getReturn().getOutputValues());
   }

   @Test
   void anArrowBetweenTwoNamesMapsAFile() throws Exception {
      // The log text "C:\\pb.asc" reads as C:\pb.asc. The return "--> exception" sets the
      // exception flag and leaves the return value null.
      SBLogMethodCall c = call("1 1 MtBgn sb_LoadProductBase(\"C:\\\\pb.asc\" --> \"pb.asc\")",
                               "2 1 MtEnd sb_LoadProductBase --> exception");
      SBLogFilename f = (SBLogFilename) c.getIthInputValue(0);
      assertEquals("C:\\pb.asc", f.getOrigFilename());
      assertEquals("pb.asc", f.getMappedFilename());
      assertTrue(c.getReturn().getException());
      assertNull(c.getReturn().getReturnValue());
   }

   @Test
   void byteArraysAreReadFromBase64TextOrFromAFileOfIt() throws Exception {
      Path b64 = dir.resolve("bytes.b64");
      // The Base64 text is split over two lines with a trailing newline, and the reader must join
      // them.
      Files.write(b64, "aGVs\nbG8=\n".getBytes(StandardCharsets.ISO_8859_1));
      SBLogMethodCall inline = call("1 1 MtBgn sb_LoadSystemFromByteArray(ID_1, \"Base64::aGVsbG8=\", 5)",
                                    "2 1 MtEnd sb_LoadSystemFromByteArray --> ID_1");
      // "File::" is followed by the absolute path of the file written above.
      SBLogMethodCall fromFile = call("1 1 MtBgn sb_LoadSystemFromByteArray(ID_1, \"File::" + b64 + "\", 5)",
                                      "2 1 MtEnd sb_LoadSystemFromByteArray --> ID_1");
      // A plain number in the byte-array place gives a zeroed array of that length, here three
      // bytes.
      SBLogMethodCall sized = call("1 1 MtBgn sb_LoadSystemFromByteArray(ID_1, 3, 3)",
                                   "2 1 MtEnd sb_LoadSystemFromByteArray --> ID_1");
      assertArrayEquals("hello".getBytes(StandardCharsets.ISO_8859_1), (byte[]) inline.getIthInputValue(1));
      assertArrayEquals("hello".getBytes(StandardCharsets.ISO_8859_1), (byte[]) fromFile.getIthInputValue(1));
      assertArrayEquals(new byte[3], (byte[]) sized.getIthInputValue(1));
      // All three logs go through the same errors list, so an empty list shows none of them raised
      // a syntax error.
      assertEquals(List.of(), errors);
   }

   @Test
   void aByteArrayInAnotherFormIsASyntaxError() throws Exception {
      // The message format is path, colon, line number, colon, then "Syntax error near" with the
      // token and the reason.
      assertEquals(List.of(dir.resolve("t.log") + ":1:Syntax error near \",\": Parameter should be File or Base64aGVsbG8=."),
                   check(false, "1 1 MtBgn sb_LoadSystemFromByteArray(ID_1, \"aGVsbG8=\", 5)"));
   }

   @Test
   void nextBlockMayOmitItsModeAndNextReturnsABareId() throws Exception {
      // Given only its id, sb_NextBlock still gets a second input value, and "NULL" is an accepted
      // return.
      SBLogMethodCall block = call("1 1 MtBgn sb_NextBlock(ID_4)", "2 1 MtEnd sb_NextBlock --> NULL");
      assertEquals(Integer.valueOf(4097), block.getIthInputValue(1));
      // A bare number returned by sb_Next becomes an SBLogID just as "ID_12" would.
      SBLogMethodCall next = call("1 1 MtBgn sb_Next(ID_4)", "2 1 MtEnd sb_Next --> 12");
      assertEquals(new SBLogID(12), next.getReturn().getReturnValue());
   }

   @Test
   void aCallbackNestsInACallAndTickNodesAreSkipped() throws Exception {
      // The sbcb_tick pair is skipped, so unbuffered reads go: method call, sbcb_fail call, its
      // return, method return.
      SBLogFile f = file(false,
                         "1 1 MtBgn sb_ConfigureSystem(ID_2)",
                         "2 1 CbBgn sbcb_tick()",
                         "3 1 CbEnd sbcb_tick",
                         "4 1 CbBgn sbcb_fail(\"no room\")",
                         "5 1 CbEnd sbcb_fail --> false",
                         "6 1 MtEnd sb_ConfigureSystem");
      assertTrue(f.getNextLogNode() instanceof SBLogMethodCall);
      SBLogCallbackCall cb = (SBLogCallbackCall) f.getNextLogNode();
      assertEquals("sbcb_fail", cb.getName());
      SBLogCallbackReturn cr = (SBLogCallbackReturn) f.getNextLogNode();
      // The callback's return points at the very call object read before it, not a copy.
      assertTrue(cr.getCall() == cb);
      assertEquals(Boolean.FALSE, cr.getReturnValue());
      assertEquals("sb_ConfigureSystem", ((SBLogMethodReturn) f.getNextLogNode()).getCall().getName());
   }

   @Test
   void aMissingCommaStopsReadingWithTheLineAndToken() throws Exception {
      // Only one error is expected, so the reader stops at the missing comma and never reaches the
      // second line.
      assertEquals(List.of(dir.resolve("t.log") + ":1:Syntax error near \"x\": Comma expected."),
                   check(false, "1 1 MtBgn sb_GetClassID(ID_1 \"x\")", "2 1 MtEnd sb_GetClassID --> ID_2"));
   }

   @Test
   void anUnknownKeywordIsASyntaxError() throws Exception {
      assertEquals(List.of(dir.resolve("t.log") + ":1:Syntax error near \"MtBegin\": MtBgn, MtEnd, CbBgn or CbEnd expected."),
                   check(false, "1 1 MtBegin sb_NewProductBase()"));
   }

   @Test
   void aReturnWithoutItsCallAndACallLeftOpenAreReported() throws Exception {
      // The reader reports a return with no open call and prints the node with its time normalised
      // to 1.0.
      assertTrue(check(false, "1 1 MtEnd sb_NewProductBase --> ID_1").get(0)
                 .endsWith(":1:Syntax error near \"sb_NewProductBase\": Unexpected node: 1: 1.0 1 MtEnd sb_NewProductBase"));
      // check() hands back the shared list, so the first message must go before the second log is
      // checked.
      errors.clear();
      // The call without a return is reported only at end of file, with its empty arguments
      // printed as "(  )".
      assertTrue(check(false, "1 1 MtBgn sb_NewProductBase()").get(0)
                 .endsWith("Open call: 1: 1.0 1 MtBgn sb_NewProductBase(  )"));
   }

   @Test
   void aCallOfAnotherThreadInsideAnOpenCallIsUnsynchronizedOnlyWhenChecked() throws Exception {
      // Thread 2 makes a full call while thread 1's call is still open.
      String[] log = { "1 1 MtBgn sb_NewProductBase()", "2 2 MtBgn sb_MTInit()", "3 2 MtEnd sb_MTInit",
                       "4 1 MtEnd sb_NewProductBase --> ID_1" };
      // This unchecked run must leave the list empty, or its messages would also be counted in
      // found below.
      assertEquals(List.of(), check(false, log));
      List<String> found = check(true, log);
      assertEquals(1, found.size());
      assertTrue(found.get(0).contains("Unsynchronized call: 2: 2.0 2 MtBgn sb_MTInit(  )"), found.get(0));
   }

   @Test
   void aDecreasingTimeIsReportedButReadingGoesOn() throws Exception {
      // The time drops from 6 to 1. The single expected message shows the later lines are still
      // read without further errors.
      List<String> found = check(false, "5 1 MtBgn sb_MTInit()", "6 1 MtEnd sb_MTInit",
                                 "1 1 MtBgn sb_MTUninit()", "2 1 MtEnd sb_MTUninit");
      assertEquals(1, found.size());
      assertTrue(found.get(0).endsWith("Timestamp decreased, probably several runs."), found.get(0));
   }
}
