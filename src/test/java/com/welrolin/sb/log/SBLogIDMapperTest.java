/*
 * The tests set up one SBLogIDMapper per test and check four things. First, the mapping from log
 * ids to running ids, and its inverse. Second, failure on an id that was unregistered. Third,
 * rewriting of SQL query text going to the engine and of result text coming back. Fourth,
 * registration of new ids found by comparing a log result with a live result.
 */
package com.welrolin.sb.log;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

/** How SBLogIDMapper maps the ids of a log to the ids of the running engine. */
class SBLogIDMapperTest {

   /**
    * JUnit makes a new test instance for each method, so each test starts with an empty mapper.
    */
   final SBLogIDMapper m = new SBLogIDMapper();

   static Integer i(int n) {
      return Integer.valueOf(n);
   }

   @Test
   void aRegisteredIdKeepsItsFirstMappingAndIdZeroMapsToItself() {
      m.registerID(i(5), i(105));
      // This second registration of 5 is ignored, so 5 still resolves to 105.
      m.registerID(i(5), i(999));
      // Id 0 is never registered, even when a mapping for it is given, and always resolves to 0.
      m.registerID(i(0), i(7));
      assertEquals(i(105), m.getCurrentID(i(5)));
      assertEquals(i(0), m.getCurrentID(i(0)));
      assertFalse(m.isRegistered(i(0)));
      assertEquals(i(5), m.getInverse(i(105)));
      // An engine id with no log id maps back to -1.
      assertEquals(i(-1), m.getInverse(i(106)));
   }

   @Test
   void anUnregisteredIdCannotBeResolved() {
      m.registerID(i(5), i(105));
      m.unregisterID(i(5));
      IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> m.getCurrentID(i(5)));
      // The message names the id as ID_5 and still ends with "Trying to continue.", though the
      // lookup throws.
      assertEquals("ID_5 used without registration. Trying to continue.", e.getMessage());
   }

   @Test
   void aRemapReplacesTheMapping() {
      m.registerID(i(5), i(105));
      // The third argument may be null when an existing mapping is replaced.
      m.reMapIDIfNecessary(i(5), i(205), null);
      assertEquals(i(205), m.getCurrentID(i(5)));
   }

   @Test
   void queriesGetTheRunningIdsOfInstanceFromTextAndWhereId() {
      m.registerID(i(5), i(105));
      m.registerID(i(6), i(106));
      // instanceFromText("5") is rewritten to the registered 105. The unregistered "7" is left as
      // it is instead of throwing.
      assertEquals("SELECT Name FROM Instance WHERE instanceFromText(\"105\") AND instanceFromText(\"7\")",
                   m.transformSQLQueryInput("SELECT Name FROM Instance WHERE instanceFromText(\"5\") AND instanceFromText(\"7\")"));
      assertEquals("SELECT Name FROM Instance WHERE ID=106", m.transformSQLQueryInput("SELECT Name FROM Instance WHERE ID=6"));
      // Only the number after ID= is replaced, and the rest of the condition is kept.
      assertEquals("SELECT Name FROM Instance WHERE ID=106 AND Name='x'",
                   m.transformSQLQueryInput("SELECT Name FROM Instance WHERE ID=6 AND Name='x'"));
      // A number not in an instanceFromText call or after ID= is not mapped.
      assertEquals("SELECT 5", m.transformSQLQueryInput("SELECT 5"));
   }

   @Test
   void queryResultsMapEachFieldAndKeepTheTextAfterTheLastSeparator() {
      m.registerID(i(5), i(105));
      // Fields are split at tabs and newlines, and the last field, with no separator after it, is
      // mapped too.
      assertEquals("105\tname\n105", m.transformSQLQueryOutput("5\tname\n5"));
   }

   @Test
   void onlyLargeIdsOfAResultAreRegisteredAtFirstSight() {
      // The log result's id 20000001 is paired with the live result's 30000001 field by field.
      m.extractAndRegisterNewIDs("20000001\tRack\n", "30000001\tRack\n", null);
      assertEquals(i(30000001), m.getCurrentID(i(20000001)));
      // A small id that was never registered makes the call throw, rather than being registered.
      assertThrows(IllegalArgumentException.class,
                   () -> m.extractAndRegisterNewIDs("12\tRack\n", "13\tRack\n", null));
   }
}
