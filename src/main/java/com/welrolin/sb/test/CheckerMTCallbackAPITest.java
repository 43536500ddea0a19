/*
 * Runs numbered checks that a listener stored through sbchk's Set/Get/RemoveAll methods stays
 * separate for each session the calling thread is attached to. Test n maps to m_callNames[n], and
 * dispatchTest calls the public method named "test" plus that name by reflection. An index past
 * the table, or a name with no method, raises IndexOutOfBoundsException: testAll treats that as
 * the end of the list, and testList reports it as UNKNOWN. main resets the multithread state with
 * sb.MTUninit and sb.MTInit, then runs the tests directly or in several threads. The threads share
 * the static test selection and failure counter, and the process exit code is the failure count.
 */
package com.welrolin.sb.test;

import com.welrolin.sb.SBAdapter;
import com.welrolin.sb.SBListener;
import com.welrolin.sb.sb;
import com.welrolin.sb.sbchk;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class CheckerMTCallbackAPITest implements Runnable
{

	
	private int noOfCalls;
    

        /**
         * Test numbers index this table, and each entry names a no-argument boolean method "test"
         * plus that entry, so an entry is only usable if such a method exists.
         */
        private static String m_callNames[] = {"MTError", "MTChoose", "MTMonitor", "MTEvent" };
        /**
         * -1 selects every test in run(); any other value is the position in m_argv of the first
         * test number.
         */
        private static int m_testIndex = -1;
        private static String[] m_argv;
        private static int failures = 0;  // needs to be here for access from static methods & multithread test

        /**
         * Parses each argument from firstIndex on as a test number, so "0 3" runs test 0 and then
         * reports test 3 as UNKNOWN. It returns the shared static counter, so in a multithreaded
         * run the value includes failures from other threads.
         */
        private int testList(String list[], int firstIndex) {
            int i, n;
            for (i = firstIndex; i < list.length; i++) {
                n = Integer.valueOf(list[i]).intValue();
                try {
                    if (! test(n)) {
                        failures++;
                    }
                } catch (IndexOutOfBoundsException e) {
                    System.out.println("Test " + n + " UNKNOWN");
                    failures++;
                }
            }
            return failures;
        }

        private int testAll() {
            int n;
            try {
                // No upper bound is needed because the first index past the table throws out of
                // test().
                for (n = 0; ; n++) {
                    if (! test(n)) {
                        failures++;
                    }
                }
            } catch (IndexOutOfBoundsException e) {
                // reached one past last element; done
            }
            return failures;
        }

        private boolean test(int n) throws IndexOutOfBoundsException {
            // dispatchTest has already thrown for any index outside the table, so m_callNames[n]
            // below is always in range.
            if (dispatchTest(n) == true) {
                System.out.println("Test " + n + ": test"+m_callNames[n]+" PASS");
                return true;
            } else {
                System.out.println("Test " + n + ": test"+ m_callNames[n]+" FAIL");
                return false;
            }
        }

        protected boolean dispatchTest(int n) throws IndexOutOfBoundsException {
            Method m;
            // looks up the public test method by name; an unknown name ends the test list
            try {
                // A null parameter-type array means a method taking no arguments. A negative n
                // fails here with ArrayIndexOutOfBoundsException, which is a subclass and is
                // rethrown as the end marker.
                m = CheckerMTCallbackAPITest.class.getMethod("test"+m_callNames[n], null);
                return ((Boolean)(m.invoke(this, (Object[])null))).booleanValue();
            } catch (IndexOutOfBoundsException e) {
                throw e;
            } catch (NoSuchMethodException e) {
                throw new IndexOutOfBoundsException();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        
        /**
         * Thread entry point; main sets the static selection before any thread starts, so every
         * thread runs the same tests.
         */
        public void run(){
        	{
                if (m_testIndex == -1) {
                    testAll();
                }
                else testList(m_argv, m_testIndex);
            }
        }


	/**
	 * Each check is folded into result with &=, so all steps run even after one fails. The
	 * sequence expects the listener set in session 1 to be invisible in session 2. It also expects
	 * RemoveAll to return 0 in session 2, which holds no listener, and 1 in session 1, after which
	 * Get returns null there.
	 */
	public boolean testXMTFunc(String functionName)
	{
        noOfCalls=0;
		
		boolean result = true;
		SBAdapter aListener = new SBAdapter();
		SBAdapter aListener2 = new SBAdapter();
		Method SetListener = null;
		Method RemoveAll = null;
		Method GetListener = null;
		int hPricer1, hPricer2;
		try
		{
			Class[] parameterTypes = {SBListener.class};
			// The method names are the prefix plus functionName; for "ErrorFunc" they are
			// SetErrorFunc, AddErrorFunc, RemoveErrorFunc, RemoveAllErrorFunc and GetErrorFunc. A
			// missing one makes the test fail.
			SetListener = sbchk.class.getMethod("Set"+functionName, parameterTypes);
			// Add/Remove are only looked up to check that they exist
			sbchk.class.getMethod("Add"+functionName, parameterTypes);
			sbchk.class.getMethod("Remove"+functionName, parameterTypes);
			RemoveAll = sbchk.class.getMethod("RemoveAll"+functionName, null);
			GetListener = sbchk.class.getMethod("Get"+functionName, null);
		}
		catch (NoSuchMethodException e)
		{
			return false; // inner-fail.
		}
		catch (SecurityException e)
		{
			return false; // inner-fail.
		}

		// Both handles start at 0, so if session creation throws, the finally block still runs and
		// passes these initial values to FreeSession.
		hPricer1 = 0;
		hPricer2 = 0;
		try
		{
			Object[] arg = {aListener};
			Object[] arg_null = {null};
			Object[] arg2 = {aListener2};
			hPricer1 = sb.CreateSession();
			hPricer2 = sb.CreateSession();

			// Get and RemoveAll are called without a session argument, so which session they act
			// on is decided only by the attach and detach calls around them.
			sb.AttachThreadToSession(hPricer1);
			SetListener.invoke(null, arg);
			result &= ((com.welrolin.sb.SBListener)GetListener.invoke(null, (Object[])null) == aListener);
			sb.DetachThreadFromSession();
			sb.AttachThreadToSession(hPricer2);
			result &= ((com.welrolin.sb.SBListener)GetListener.invoke(null, (Object[])null) == null);
			sb.DetachThreadFromSession();
			sb.AttachThreadToSession(hPricer1);
			result &= ((com.welrolin.sb.SBListener)GetListener.invoke(null, (Object[])null) == aListener);
			sb.DetachThreadFromSession();
			sb.AttachThreadToSession(hPricer2);
			result &= (((Integer)RemoveAll.invoke(null, (Object[])null)).intValue() == 0);
			result &= ((com.welrolin.sb.SBListener)GetListener.invoke(null, (Object[])null) == null);
			sb.DetachThreadFromSession();
			sb.AttachThreadToSession(hPricer1);
			result &= ((com.welrolin.sb.SBListener)GetListener.invoke(null, (Object[])null) == aListener);
			result &= (((Integer)RemoveAll.invoke(null, (Object[])null)).intValue() == 1);
			result &= ((com.welrolin.sb.SBListener)GetListener.invoke(null, (Object[])null) == null);
			sb.DetachThreadFromSession();
		}
		catch (IllegalAccessException e) { e.printStackTrace(); return false; }
		catch (InvocationTargetException e) { e.printStackTrace(); return false; }
		catch (IllegalArgumentException e) { e.printStackTrace(); return false; }
		catch (Exception e) { e.printStackTrace(); return false; }
		finally
		{
			// Runs on success and on every failure return, so both sessions are released each
			// time.
			sb.FreeSession(hPricer1);
			sb.FreeSession(hPricer2);
		}

		return result;

	}
	
	public boolean testMTError(){
		return testXMTFunc("ErrorFunc");
	}
	
	public boolean testMTChoose(){
		return testXMTFunc("ChooseFunc");
	}
	
	public boolean testMTMonitor(){
		return testXMTFunc("MonitorFunc");
	}
	
	public boolean testMTEvent(){
		return testXMTFunc("EventFunc");
	}

        private static void usage() {
            System.out.println("This is an internal Northwind tool, all rights reserved, no warranty.");
            System.out.println("Enter feedback in FANS/Engine-SBJni (preferred) or send email to feedback@northwind.example.");
            System.out.println("");
            System.out.println("CheckerMTCallbackAPITest [ -mt threads ] ( \"all\" | testnumber { testnumber } )");
            System.exit(0);
        }

        public static void main(String[] argv) {
            int i = 0;
            int j;
            int threads = 1;
            CheckerMTCallbackAPITest checker=null;
            int testIndex = 0;
            boolean mt = false;

			boolean noMoreOptions = true;
            // Options are only read before the first other argument. "-mt N" consumes two entries,
            // and a trailing "-mt" with no count calls usage, which exits.
            while (i < argv.length && noMoreOptions) {
                if (argv[i].equals("-mt")) {
                    if (argv.length > i+1) {
                        threads = Integer.valueOf(argv[i+1]).intValue();
                        i=i+2;
                        mt = true;
                    }
                    else {
                        usage();
                    }
				} else {
					noMoreOptions = false; // first non-option argument ends option parsing
				}
            }
            // At least one argument must follow the options. For "-mt 3 0 2", i ends at 2, and
            // each of the three threads runs tests 0 and 2.
            if (argv.length >= i+1) {
                sb.MTUninit();
                sb.MTInit();
                if (argv[i].equals("all")) {
                    if (mt) {
                        Thread[] thread = new Thread[threads];
                        for (j=0; j<threads; j++) {
                            checker = new CheckerMTCallbackAPITest();
                            thread[j] = new Thread(checker);
                            // m_testIndex is static, so this assignment sets the value that every
                            // thread reads in run().
                            checker.m_testIndex = -1; // all
                        }
                        for (j=0; j<threads; j++) {
                            thread[j].start();
                        }
                        // Polls until no thread is alive. The inner loop stops at the first live
                        // thread, and j == threads means none was found. sleep is static, so the
                        // main thread waits 400 ms each round.
                        for ( ; ; ) {
                            for (j=0; j<threads; j++) {
                                if (thread[j].isAlive()) {
                                    break;
                                }
                            }
                            if (j == threads) {
                                break;
                            }
                            try {
                                thread[j].sleep(400);
                            } catch (Exception e) {
                            }
                        }
						System.exit(failures);
                    }
                    else {
                        CheckerMTCallbackAPITest tester = new CheckerMTCallbackAPITest();
                        System.exit(tester.testAll());
                    }
                }
                else {
                    if (mt) {
                        Thread[] thread = new Thread[threads];
                        for (j=0; j<threads; j++) {
                            checker = new CheckerMTCallbackAPITest();
                            thread[j] = new Thread(checker);
                            checker.m_testIndex = i; // testIndex
                            checker.m_argv = argv;
                        }
                        for (j=0; j<threads; j++) {
                            thread[j].start();
                        }
                        for ( ; ; ) {
                            for (j=0; j<threads; j++) {
                                if (thread[j].isAlive()) {
                                    break;
                                }
                            }
                            if (j == threads) {
                                break;
                            }
                            try {
                                thread[j].sleep(400);
                            } catch (Exception e) {
                            }
                        }
						System.exit(failures);
                    }
                    else {
                        CheckerMTCallbackAPITest tester = new CheckerMTCallbackAPITest();
                        System.exit(tester.testList(argv, i));
                    }
                }
            }
            else {
                usage();
            }
        }

}
