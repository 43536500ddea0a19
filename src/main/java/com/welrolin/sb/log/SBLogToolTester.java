/*
 * Runs self-checks of the log helpers. main creates a tester writing to System.out, and testAll
 * runs four test groups in a fixed order. Each group asserts through helpers that print "ERROR:"
 * and throw SBLogTestException, so the first failure stops the remaining groups. main catches any
 * Throwable and reports failure, and reports success otherwise.
 */
package com.welrolin.sb.log;

import java.io.PrintStream;
import java.util.Date;

/**
 * SBLogToolTester is a class that allows to test
 * if the logging tools work correctly. The tester also 
 * serves as an example for using the classes.
 */
public class SBLogToolTester {

	/**
	 * A checked exception that ends a test run, keeping the tester that raised it.
	 */
	private static class SBLogTestException extends Exception { 
		private final SBLogToolTester tester;
		SBLogTestException(SBLogToolTester tester, String description) {
			super(description);
			this.tester = tester;
		}
	}

	private PrintStream m_writer;
	
	public SBLogToolTester(PrintStream writer) {
		m_writer = writer;
	}
	
	/**
	 * A null writer silences all output.
	 */
	private void print(String message) {
		if (m_writer != null)
			m_writer.print(message);
	}
	
	private void println(String message) {
		if (m_writer != null)
			m_writer.println(message);		
	}

	private void error(String message) {
		println("ERROR: " + message);
	}

	/**
	 * value1 is the received value and value2 the expected one; the message is prefixed without a
	 * separator.
	 */
	private void assertEquals(int value1, int value2, String message) throws SBLogTestException {
		if (value1 != value2) {
			error(message + "expected: " + value2 + " but received " + value1);
			throw new SBLogTestException(this, message);
		}
	}

	/**
	 * Calls equals on value1, so a null value1 throws NullPointerException.
	 */
	private void assertNotEquals(Object value1, Object value2, String message) throws SBLogTestException {
		if (value1.equals(value2)) {
			error(message + "expected: " + value2 + " but received " + value1);
			throw new SBLogTestException(this, message);
		}
	}

	private void assertTrue(boolean value, String message) throws SBLogTestException {
		if (! value) {
			error(message);
			throw new SBLogTestException(this, message);
		}
	}

	/**
	 * Each group begins with a timestamped start line.
	 */
	private void startTest(String testName) {
		println("Starting test " + testName + " at " + new Date(System.currentTimeMillis()).toString());
	}

	public void testSBLogID() throws SBLogTestException {
		startTest("SBLogID");

		// test isIDParam
		assertTrue(SBLogID.isIDParam("ID_0"), "ID_0 is not detected as an id");
		assertTrue(SBLogID.isIDParam("ID_9465781"), "ID_9465781 is not detected as an id");
		assertTrue(! SBLogID.isIDParam("id_0"), "id_0 is wrongly detected as an id");
		assertTrue(! SBLogID.isIDParam("bla"), "bla is not detected as an id");
				
		// Three constructors given the same value 1 must yield equal IDs with int value 1 and the
		// text "ID_1".
		SBLogID id1 = new SBLogID("ID_1");
		SBLogID id2 = new SBLogID(1);
		SBLogID id3 = new SBLogID(new Integer(1));
		assertTrue(id1.equals(id2), "id1 not equal id2");
		assertTrue(id1.equals(id3), "id1 not equal id3");
		assertTrue(id2.equals(id3), "id2 not equal id3");
		assertTrue(id1.toInt() == 1, "id1.toInt() is not 1");
		assertTrue(id2.toInt() == 1, "id2.toInt() is not 1");
		assertTrue(id3.toInt() == 1, "id3.toInt() is not 1");
		assertTrue(id1.toInteger().intValue() == 1, "id1.toInteger() is not Integer(1)");
		assertTrue(id2.toInteger().intValue() == 1, "id2.toInteger() is not Integer(1)");
		assertTrue(id3.toInteger().intValue() == 1, "id3.toInteger() is not Integer(1)");
		assertTrue(id1.toString().equals("ID_1"), "id1.toString() is not \"ID_1\"");
		assertTrue(id2.toString().equals("ID_1"), "id2.toString() is not \"ID_1\"");
		assertTrue(id3.toString().equals("ID_1"), "id3.toString() is not \"ID_1\"");
	}

	public void testSBLogIDMapper() throws SBLogTestException {
		startTest("SBLogIDMapper");

		// A fresh mapper maps log IDs 1 to 5 onto 1001 to 1005, and the test checks the count plus
		// forward and inverse lookups.
		SBLogIDMapper idMapper = new SBLogIDMapper();
		idMapper.registerID(new Integer(1), new Integer(1001));
		idMapper.registerID(new Integer(2), new Integer(1002));
		idMapper.registerID(new Integer(3), new Integer(1003));
		idMapper.registerID(new Integer(4), new Integer(1004));
		idMapper.registerID(new Integer(5), new Integer(1005));
		assertTrue(idMapper.getNumberOfRegisteredIDs() == 5, "wrong number of mapped ids");
		assertTrue(idMapper.isRegistered(new Integer(1)), "ID_1 not registered");
		assertTrue(idMapper.isRegistered(new Integer(2)), "ID_1 not registered");
		assertTrue(idMapper.isRegistered(new Integer(3)), "ID_1 not registered");
		assertTrue(idMapper.isRegistered(new Integer(4)), "ID_1 not registered");
		assertTrue(idMapper.isRegistered(new Integer(5)), "ID_1 not registered");
		assertTrue(idMapper.getCurrentID(new Integer(1)).intValue() == 1001, "ID_1 not mapped correctly");
		assertTrue(idMapper.getCurrentID(new Integer(2)).intValue() == 1002, "ID_2 not mapped correctly");
		assertTrue(idMapper.getCurrentID(new Integer(3)).intValue() == 1003, "ID_3 not mapped correctly");
		assertTrue(idMapper.getCurrentID(new Integer(4)).intValue() == 1004, "ID_4 not mapped correctly");
		assertTrue(idMapper.getCurrentID(new Integer(5)).intValue() == 1005, "ID_5 not mapped correctly");
		assertTrue(idMapper.getInverse(new Integer(1001)).intValue() == 1, "inverse of ID_1001 not correct");
		assertTrue(idMapper.getInverse(new Integer(1002)).intValue() == 2, "inverse of ID_1002 not correct");
		assertTrue(idMapper.getInverse(new Integer(1003)).intValue() == 3, "inverse of ID_1003 not correct");
		assertTrue(idMapper.getInverse(new Integer(1004)).intValue() == 4, "inverse of ID_1004 not correct");
		assertTrue(idMapper.getInverse(new Integer(1005)).intValue() == 5, "inverse of ID_1005 not correct");
		// After one removal, only ID 1 is checked; unregisterAllIDs must then leave zero entries.
		idMapper.unregisterID(new Integer(1));
		assertTrue(! idMapper.isRegistered(new Integer(1)), "ID_1 is still registered");
		idMapper.unregisterAllIDs();
		assertTrue(idMapper.getNumberOfRegisteredIDs() == 0, "unregisterAll left IDs");
	}

	public void testSBLogFilename() throws SBLogTestException {
		startTest("SBLogIDFilename");

		// toString joins both names with " --> ", and equality needs both names to match.
		SBLogFilename filename = new SBLogFilename("originalFile", "mappedFile");
		assertTrue(filename.getOrigFilename().equals("originalFile"), "original filename wrong");
		assertTrue(filename.getMappedFilename().equals("mappedFile"), "mapped filename wrong");
		assertTrue(filename.toString().equals("originalFile --> mappedFile"), "filename.toString wrong");
		assertTrue(filename.equals(new SBLogFilename("originalFile", "mappedFile")), "filename 1 and 2 not equal");
		assertTrue(! filename.equals(new SBLogFilename("_originalFile", "mappedFile")), "filename 1 and 3 are equal");
		assertTrue(! filename.equals(new SBLogFilename("originalFile", "_mappedFile")), "filename 1 and 4 are equal");
	}

	public void testSBLogNode() throws SBLogTestException {
		startTest("SBLogNode");
		
		SBLogNode node = null;
		// If the method lookup fails, an error is printed but node stays null, so the next
		// assertion throws NullPointerException and main reports failure.
		try {
			node = new SBLogMethodCall("sb_GetClassID", 1.0, 2, 3, "logFile");
		} catch (java.lang.NoSuchMethodException ex) { error("Cannot instantiate method call"); }
		
		assertTrue(node.getName().equals("sb_GetClassID"), "error in SBLogNode.getName()");
		assertTrue(node.getTime() == 1.0, "error in SBLogNode.getTime()");
		assertTrue(node.getThread() == 2, "error in SBLogNode.getThread()");
		assertTrue(node.getLineNumber() == 3, "error in SBLogNode.getLineNumber()");
		assertTrue(node.getLogFile().equals("logFile"), "error in SBLogNode.getLogFile()");
		assertTrue(node.getMethod() != null, "error in SBLogNode.getMethod()");
		SBLogPlayException ex = node.createPlayException("msg");
		assertTrue(ex.getLineNumber() == 3, "error in SBLogPlayException.getLineNumber()");
		assertTrue(ex.getLogFile().equals("logFile"), "error in SBLogPlayException.getLogFile()");
		ex.setLineNumber(10);
		assertTrue(ex.getLineNumber() == 10, "error in SBLogPlayException.setLineNumber()");
	}

	/**
	 * The order is fixed; an exception in any group skips the rest.
	 */
	public void testAll() throws SBLogTestException {
		testSBLogID();
		testSBLogIDMapper();
		testSBLogFilename();
		testSBLogNode();
	}

	public static void main(String[] args) {
		SBLogToolTester tester = new SBLogToolTester(System.out);
		try {
			tester.testAll();
			tester.println("\nTest succeeded!");
		} catch (Throwable ex) {
			tester.println("\nTest failed!");
		}
	}

}
