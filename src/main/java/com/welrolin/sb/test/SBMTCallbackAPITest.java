/*
 * Runs numbered checks of per-session listener registration on the sb class, either once on the
 * calling thread or concurrently on several threads. A test number indexes m_callNames, and
 * dispatchTest reflectively invokes the method named "test" plus that entry. Most of those methods
 * delegate to testXMTFunc with one listener kind. main parses an optional "-mt n" prefix, resets
 * sb with MTUninit then MTInit, and runs testAll or testList. The static failures counter is
 * shared by every thread and becomes the process exit code.
 */
package com.welrolin.sb.test;

import com.welrolin.sb.SBAdapter;
import com.welrolin.sb.SBException;
import com.welrolin.sb.SBListener;
import com.welrolin.sb.sb;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SBMTCallbackAPITest implements Runnable {
	private int noOfCalls;
	/**
	 * Array order defines the test numbers: 0 is MTAPI, 2 is MTTick, 10 is MTInvalidate. Any
	 * number from 11 up makes the array lookup throw IndexOutOfBoundsException, which callers read
	 * as the end of the list or as an unknown test.
	 */
	private static String [] m_callNames = new String [] { "MTAPI",
														  "MTFail",
														  "MTTick",
														  "MTMonitor", 
														  "MTDraw",
														  "MTList",
														  "MTUndisplay",
														  "MTResolve",
														  "MTBreakPoint",
														  "MTTrace",
														  "MTInvalidate"
														  };

	/**
	 * These statics are written by main before any thread starts. A test index of -1 means run all
	 * tests; otherwise it is the position in m_argv where the test numbers begin.
	 */
	private static boolean m_multiThreaded =false;
	private static int m_testIndex=-1;
	private static String [] m_argv ;

	/**
	 * A single static count that every instance and thread adds to with ++.
	 */
	private static int failures=0;
	private int testList(String [] args, int index) {
		for (int i=index; i<args.length; i++) {
			// Integer.valueOf throws NumberFormatException on a non-numeric argument, and nothing
			// in this method catches it.
			int testId = Integer.valueOf(args[i]).intValue();
			try {
				if (!test(testId)) {
					failures++;
				}
			}
			catch (IndexOutOfBoundsException Ioobe) {
				// Reached for a number past the array, such as 11, and also for a name with no
				// matching test method, because dispatchTest converts that case to this exception.
				System.out.println("Test "+testId+" UNKNOWN");
				failures++;
			}
		}
		return failures;
	}

	private int testAll() {
		try {
			// The loop has no exit condition. It ends when test(11) indexes past the array and the
			// exception is caught below, so adding a name extends the run.
			for (int i=0; ;i++) {
				if (!test(i)) {
					failures++;
				}
			}
		}
		catch (IndexOutOfBoundsException Ioobe) {}
		return failures;
	}

	private boolean test(int testId) throws IndexOutOfBoundsException {
		if (dispatchTest(testId)) {
			// dispatchTest has already indexed m_callNames with this id, so these lookups do not
			// throw.
			System.out.println("Test "+testId+": test"+m_callNames[testId]+" PASS");
			return true;
		}
		System.out.println("Test "+testId+": test"+m_callNames[testId]+" FAIL");
		return false;
	}

	/* dispached to the corresponding test function */
	protected boolean dispatchTest(int testId) throws IndexOutOfBoundsException {
		try {
			// A null parameter-type array and a null argument array select and call the
			// no-argument overload; the returned Boolean is then unboxed.
			return ((Boolean)SBMTCallbackAPITest.class.getMethod("test"+m_callNames[testId], null).invoke(this, null)).booleanValue();
		}
		catch (IndexOutOfBoundsException Ioobe) {
			// The exception is rethrown here so the broad Exception handler below cannot turn an
			// unknown test into a FAIL.
			throw Ioobe;
		}
		catch (NoSuchMethodException NSMEe) {
			throw new IndexOutOfBoundsException();
		}
		catch (Exception e) {
			// Any other failure, including an InvocationTargetException wrapping an exception from
			// the test, counts as FAIL.
			e.printStackTrace();
			return false;
		}
	}

	public void run() {
		if (m_testIndex == -1) {
			testAll();
		}
		else {
			testList(m_argv, m_testIndex);
		}
	}

	public boolean testXMTFunc(String callName) {
		boolean status = true;
		noOfCalls=0;

		SBAdapter sbas = new SBAdapter();
		SBAdapter sbas2 = new SBAdapter();
		Method m;
		Method am;
		Method rm;
		Method RAMethod;
		Method Getm;
		// the listener methods of sb are static, so they are invoked with a null target
		try {
			Class [] argL = { SBListener.class };		
			// For example, "FailFunc" resolves SetFailFunc(SBListener), AddFailFunc,
			// RemoveFailFunc, RemoveAllFailFunc() and GetFailFunc().
			m = sb.class.getMethod("Set"+callName, argL);
			am= sb.class.getMethod("Add"+callName, argL);
			rm= sb.class.getMethod("Remove"+callName, argL);
			RAMethod = sb.class.getMethod("RemoveAll"+callName, null);
			Getm = sb.class.getMethod("Get"+callName, null);
		}
		catch (NoSuchMethodException nsme) {
			// A missing method makes the test FAIL rather than UNKNOWN, since the return is false
			// and no exception is thrown.
			return false;
		} catch (SecurityException se) { return false ;}
		
		// Both ids start at 0 so the finally block can compile and run even when creation throws
		// first.
		int sesId1=0, sesId2=0;
		try {
			Object [] argA = { sbas };
			Object [] argA2= { sbas2 };
			Object [] argAD= { null };

			// creating two session id's
			sesId1 = sb.CreateSession();
			sesId2 = sb.CreateSession();

			// Listener calls act on the session attached to the current thread, so each Attach is
			// followed by a Detach before another session is attached.
			sb.AttachThreadToSession(sesId1);

			// setting the listener to the session. 
			m.invoke(null, argA);
			// The non-short-circuit & lets every later check still run after one fails. The ==
			// compares object identity, not equality.
			status = status & ((SBListener)Getm.invoke(null, null)==sbas);
			sb.DetachThreadFromSession();
			sb.AttachThreadToSession(sesId2);

			// This session id doesnt have the function set.
			status = status & ((SBListener)Getm.invoke(null, null)==null);

			// adding a function for session2.
			am.invoke(null, argA2);

			sb.DetachThreadFromSession();
			sb.AttachThreadToSession(sesId1);
			// this session number have the function set and there is only one function.
			status = status & ((SBListener)Getm.invoke(null, null)==sbas);
			sb.DetachThreadFromSession();
			sb.AttachThreadToSession(sesId2);
			// this session has one added function and removing all of them removes exactly one.
			status = status & ((Integer)RAMethod.invoke(null, null)).intValue()==1;
			// removing the function again returns false because it is no longer registered.
			status = status & !(((Boolean)rm.invoke(null, argA2)).booleanValue());
			// this have NULL because the invocation returns a wrapper Object for NULL as again NULL. 
			status = status & (SBListener)Getm.invoke(null, null)==null;
			sb.DetachThreadFromSession();

			sb.AttachThreadToSession(sesId1);
			// earlier set function for this context  
			status = status & (SBListener)Getm.invoke(null, null)==sbas;
			// Session 1 holds only the listener installed by Set, so RemoveAll reports exactly 1.
			status = status & ((Integer)RAMethod.invoke(null, null)).intValue()==1;

			// after removeall the listener for this context is null
			status = status & (SBListener)Getm.invoke(null, null)==null;
			sb.DetachThreadFromSession();
		}
		catch (IllegalAccessException iae){
			iae.printStackTrace();
			return false;
		}
		catch (InvocationTargetException ite) {
			ite.printStackTrace();
			return false;
		}
		catch (IllegalArgumentException iae) {
			iae.printStackTrace();
			return false;
		}
		catch (Exception e) 
		{	
			e.printStackTrace();
			return false;
		}
		finally {
			// Both sessions are freed on every path, including the early returns in the catch
			// blocks.
			sb.FreeSession(sesId1);
			sb.FreeSession(sesId2);
		}
	    return status;
	}

	public boolean testMTFail() {
		return testXMTFunc("FailFunc");
	}
	
	public boolean testMTMonitor() {
		return testXMTFunc("MonitorFunc");
	}

	public boolean testMTDraw() {
		return testXMTFunc("DrawFunc");
	}

	public boolean testMTList() {
		return testXMTFunc("ListFunc");
	}

	public boolean testMTUndisplay() {
		return testXMTFunc("UndisplayFunc");
	}
	
	public boolean testMTResolve() {
		return testXMTFunc("ResolveFunc");
	}
	
	public boolean testMTBreakPoint() {
		return testXMTFunc("BreakPointFunc");
	}

	public boolean testMTTrace() {
		return testXMTFunc("TraceFunc");
	}

	public boolean testMTAPI() {

		boolean status = true;
		// The generic registration check runs first. The rest checks delivery, relying on
		// GetAttrValueAttr(200) raising an API error that reaches apiError; the thrown SBException
		// is ignored.
		status  = status & testXMTFunc("APIErrorFunc");
		try {
			SBAdapter sbas = new SBAdapter() {
					public void apiError(int apicall, String errString) {
						noOfCalls++;
					}
				};
			int sesId1 = sb.CreateSession();
			int sesId2 = sb.CreateSession();

			// The counter is reset before each phase so each count covers only that phase's call.
			noOfCalls = 0;
			sb.AttachThreadToSession(sesId2);
			sb.SetAPIErrorFunc(sbas);
			try {
				sb.GetAttrValueAttr(200);
			} catch (SBException sbe) {}
			status = status & (noOfCalls==1);
			
			sb.DetachThreadFromSession();
			noOfCalls = 0;
			sb.AttachThreadToSession(sesId1);
			sb.AddAPIErrorFunc(sbas);
			try {
				sb.GetAttrValueAttr(200);
			} catch (SBException sbe) {}
			// Session 1 was fresh, so the one Add gives exactly one callback.
			status = status & (noOfCalls==1);
	
			sb.DetachThreadFromSession();
			noOfCalls = 0;
			sb.AttachThreadToSession(sesId2);
			sb.AddAPIErrorFunc(sbas);
			try {
				sb.GetAttrValueAttr(200);
			} catch (SBException sbe) {}
			// Session 2 now has the listener once from Set and once from Add. Each error therefore
			// calls it twice, and RemoveAll reports 2.
			status = status & (noOfCalls==2);
			status = status & (sb.RemoveAllAPIErrorFunc()==2);
			
			sb.DetachThreadFromSession();
			sb.FreeSession(sesId1);
			sb.FreeSession(sesId2);

		}
		catch (Exception e) { 
			e.printStackTrace();
			return false; }
		return status;
	}

	public boolean testMTInvalidate() {
		return testXMTFunc("InvalidateFunc");
	}

	/**
	 * The tick variant is written by hand because SetTickFunc also takes an interval (6 here),
	 * which GetTickFunc writes back into gratime[0].
	 */
	public boolean testMTTick() {

		boolean status = true;
		noOfCalls=0;
		int [] gratime = new int [1];
		SBAdapter sbas = new SBAdapter();
		SBAdapter sba2 = new SBAdapter();
		try {
			int sesId1 = sb.CreateSession();
			int sesId2 = sb.CreateSession();
			sb.AttachThreadToSession(sesId1);
			sb.SetTickFunc(sbas, 6);
			status = status & (sb.GetTickFunc(gratime)==sbas);
			status = status & gratime[0]==6;
			sb.DetachThreadFromSession();
			sb.AttachThreadToSession(sesId2);
			status = status & sb.GetTickFunc(gratime)==null;
			// Expects a session with no tick listener to yield null and an interval of 0.
			status = status & gratime[0]==0;
			
			// This is to make sure that SB call the correct object back which is set for that session.
			// Later GetTickFunc () may give the wrong notification if we are not careful
			sb.DetachThreadFromSession();
			sb.AttachThreadToSession(sesId1);
			status = status & sb.GetTickFunc(gratime)==sbas;
			status = status & gratime[0]==6;

			sb.DetachThreadFromSession();
			sb.AttachThreadToSession(sesId2);
			// Get Tick function is null at present.
			status = status & sb.RemoveAllTickFunc()==0;
			status = status & sb.GetTickFunc(gratime)==null;
			status = status & gratime[0]==0;

			sb.DetachThreadFromSession();
			sb.AttachThreadToSession(sesId1);
			status = status & sb.GetTickFunc(gratime)==sbas;
			status = status & gratime[0]==6;
			// Removing all tick function for this session context
			status = status & sb.RemoveAllTickFunc()==1;
			status = status & sb.GetTickFunc(gratime)==null;
			status = status & gratime[0]==0;

			sb.DetachThreadFromSession();
			sb.FreeSession(sesId1);
			sb.FreeSession(sesId2);
		}
		catch (IllegalArgumentException iae) { 
			iae.printStackTrace();
			return false; }
		catch (Exception e) { 
			e.printStackTrace();
			return false; }
		return status;
	}
	
	private static void usage() {
		System.out.println("This is an internal Contoso tool, all rights reserved, no warranty.");
		System.out.println("Enter feedback in FANS/Engine-SBJni (preferred) or send email to sbjni-feedback@mail.example.");
		System.out.println();
		System.out.println("SBMTCallbackAPITest [ -mt threads ] ( \"all\" | testnumber { testnumber } )");

		// Usage always ends the process with status 0.
		System.exit(0);		
		}
		
	public static void main(String [] args) {
		int i=0, noOfThreads =1;
		boolean notEnd=true;
		Thread t[]= null;

		// The loop consumes "-mt n" pairs, and the first other argument stops it with i pointing
		// there. For "-mt 4 all", i ends at 2.
		while (i<args.length && notEnd) {
			// is this argument an option descriptor
			if (args[i].equals("-mt")) {
				// one more argument needed to specify number of threads
				if (args.length>i+1) {
					// remember the number of threads
					noOfThreads = Integer.valueOf(args[i+1]).intValue();
					i+=2;
					m_multiThreaded = true;
				}
				else usage();
			} else notEnd = false;
		}
		
		// At least one argument must follow the options, either "all" or a test number.
		if (args.length >= i+1) {
			sb.MTUninit();
			sb.MTInit();
			if (args[i].equals("all")) {

				if (m_multiThreaded) {
					t = new Thread [noOfThreads];
					for (int j=0; j<noOfThreads; j++) {
						SBMTCallbackAPITest api = new SBMTCallbackAPITest();
						t[j]= new Thread(api);
						// Every thread reads this static when run starts, so it must be set before
						// the start loop below.
						m_testIndex = -1;
					}

					for (int j=0; j<noOfThreads; j++) {
						t[j].start();
					}

					while (true) {
						int j;
						// This inner loop stops at the first thread still alive. Only when all
						// noOfThreads threads have ended does j equal the count and the wait end;
						// otherwise it polls every 400 ms.
						for (j =0 ;j<noOfThreads && !t[j].isAlive(); j++) ;
						if (j==noOfThreads)	break;
						try {
							Thread.sleep(400);
						}
						catch (Exception excep) { }						
					}
					// The exit code is the failure total across all threads; for example, 4
					// threads each failing one test gives 4.
					System.exit(failures);					
				} else {
					// In single-thread mode, testAll's return value, which is the failures
					// counter, becomes the exit code.
					System.exit(new SBMTCallbackAPITest().testAll());
				}
			}
			else {
				if (m_multiThreaded) {
					t = new Thread [noOfThreads];
					for (int j=0; j<noOfThreads; j++) {
						SBMTCallbackAPITest api= new SBMTCallbackAPITest();
						t[j]= new Thread(api);
						// Each thread starts parsing test numbers from args at index i, after the
						// options.
						m_testIndex = i;
						m_argv=args;
					}
					for (int j=0; j<noOfThreads; j++) {
						t[j].start();
					}
					while (true) {
						int j;
						for (j =0 ;j<noOfThreads && !t[j].isAlive(); j++) ;
						if (j==noOfThreads)	break;
						try {
							Thread.sleep(400);
						}
						catch (Exception excep) { }						
					}
					System.exit(failures);
				} else {
					System.exit(new SBMTCallbackAPITest().testList(args, i));
				}
			}
		} else { usage(); }
	}

}
