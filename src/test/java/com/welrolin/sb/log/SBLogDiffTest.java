/*
 * Writes small logs whose lines read "sequence thread MtBgn/MtEnd call" and compares them with
 * SBLogDiff, collecting every play-listener message. sessions() builds two sessions created by
 * thread 1, each attached by a different thread. The second thread makes its call first.
 */
package com.welrolin.sb.log;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** How SBLogDiff groups the calls of two logs by session before comparing them. */
class SBLogDiffTest {

   @TempDir
   Path dir;

   final List<String> reports = new ArrayList<>();

   SBLogFile log(String name, String... lines) throws Exception {
      Path p = dir.resolve(name);
      Files.write(p, String.join("\n", lines).getBytes(StandardCharsets.ISO_8859_1));
      SBLogFile f = new SBLogFile(p.toString());
      f.setTimeIncreaseCheck(false);
      return f;
   }

   boolean diff(SBLogFile a, SBLogFile b) {
      SBLogDiff d = new SBLogDiff(a, b);
      d.addPlayListener(e -> reports.add(e.getMessage()));
      // Returns true when the logs match. An empty reports list then shows that nothing was
      // reported.
      return d.doDiff(false);
   }

   /** Two sessions, created by thread 1; threads t1 and t2 attach to the first and second. */
   static String[] sessions(int t1, String call1, int t2, String call2) {
      return new String[] {
         "1 1 MtBgn sb_CreateSession()", "2 1 MtEnd sb_CreateSession --> ID_" + (40 + t1),
         "3 1 MtBgn sb_CreateSession()", "4 1 MtEnd sb_CreateSession --> ID_" + (40 + t2),
         "5 " + t1 + " MtBgn sb_AttachThreadToSession(ID_" + (40 + t1) + ")", "6 " + t1 + " MtEnd sb_AttachThreadToSession",
         "7 " + t2 + " MtBgn sb_AttachThreadToSession(ID_" + (40 + t2) + ")", "8 " + t2 + " MtEnd sb_AttachThreadToSession",
         "9 " + t2 + " MtBgn " + call2 + "()", "10 " + t2 + " MtEnd " + call2,
         "11 " + t1 + " MtBgn " + call1 + "()", "12 " + t1 + " MtEnd " + call1 };
   }

   @Test
   void callsArePairedBySessionInCreationOrderWhateverTheThreadsAndIds() throws Exception {
      // Threads and ids differ (2 and 3 against 7 and 5), yet the logs match, because the first
      // created session in one file is paired with the first in the other.
      assertTrue(diff(log("a", sessions(2, "sb_MTInit", 3, "sb_NewProductBase")),
                      log("b", sessions(7, "sb_MTInit", 5, "sb_NewProductBase"))));
      assertEquals(List.of(), reports);
   }

   @Test
   void aDifferentCallInOneSessionIsReportedFromBothFiles() throws Exception {
      assertFalse(diff(log("a", sessions(2, "sb_MTInit", 3, "sb_NewProductBase")),
                       log("b", sessions(2, "sb_MTInit", 3, "sb_MTUninit"))));
      // Each message starts with < for file 1 or > for file 2, then the sequence number. The call
      // is shown with its argument list rewritten as "(  )".
      assertEquals(List.of("<9: 9.0 3 MtBgn sb_NewProductBase(  )", ">9: 9.0 3 MtBgn sb_MTUninit(  )"), reports);
   }

   @Test
   void aShorterLogIsReportedAsAPrefix() throws Exception {
      assertFalse(diff(log("a", "1 1 MtBgn sb_MTInit()", "2 1 MtEnd sb_MTInit"),
                       log("b", "1 1 MtBgn sb_MTInit()", "2 1 MtEnd sb_MTInit", "3 1 MtBgn sb_MTUninit()", "4 1 MtEnd sb_MTUninit")));
      assertEquals(List.of("File 1 is a prefix of file 2"), reports);
   }

   @Test
   void aSessionThatIsNoIdStopsTheDiff() throws Exception {
      // The argument 4 has no ID_ prefix, so the diff throws instead of reporting a difference.
      String[] bad = { "1 1 MtBgn sb_AttachThreadToSession(4)", "2 1 MtEnd sb_AttachThreadToSession" };
      RuntimeException e = assertThrows(RuntimeException.class, () -> diff(log("a", bad), log("b", bad)));
      assertEquals("Expected sessionID as first argument in sb_AttachThreadToSession", e.getMessage());
   }
}
