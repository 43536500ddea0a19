/*
 * Runs numbered reflection-dispatched checks of sbpcr's monitor listener methods against one
 * pricer handle, using the same scheme as the checker test. Test n calls the method "test" plus
 * m_callNames[n], and an index past the table ends the list or reports UNKNOWN. main takes "all"
 * or test numbers with no options, and exits with the number of failures.
 */
package com.welrolin.sb.test;

import com.welrolin.sb.SBAdapter;
import com.welrolin.sb.SBListener;
import com.welrolin.sb.sbpcr;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PricerCallbackAPITest {
	private static String m_callNames[] = { "Monitor" };

	private int testList(String list[], int firstIndex) {
		int i, n;
		// The count is local to each call, so the value returned covers only the tests this call
		// ran.
		int failures = 0;

		for (i = firstIndex; i < list.length; i++) {
			n = Integer.valueOf(list[i]).intValue();
			try {
				if (!test(n)) {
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
		int failures = 0;

		try {
			// The loop is ended only by the IndexOutOfBoundsException from the first index past
			// m_callNames.
			for (n = 0;; n++) {
				if (!test(n)) {
					failures++;
				}
			}
		} catch (IndexOutOfBoundsException e) {
			// reached one past last element; done
		}
		return failures;
	}

	private boolean test(int n) throws IndexOutOfBoundsException {
		if (dispatchTest(n) == true) {
			System.out.println("Test " + n + ": test" + m_callNames[n]
					+ " PASS");
			return true;
		} else {
			System.out.println("Test " + n + ": test" + m_callNames[n]
					+ " FAIL");
			return false;
		}
	}

	protected boolean dispatchTest(int n) throws IndexOutOfBoundsException {
		Method m;
		// looks up the public test method by name; an unknown name ends the
		// test list
		try {
			// A missing method becomes the end-of-list exception; an exception thrown inside the
			// test arrives wrapped in InvocationTargetException and counts as a FAIL.
			m = PricerCallbackAPITest.class.getMethod("test" + m_callNames[n],
					null);
			return ((Boolean) (m.invoke(this, (Object[]) null))).booleanValue();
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
	 * Set and Get take the pricer handle first, while RemoveAll takes no argument. The check
	 * expects Get to return the set listener, null after setting null, and the listener again
	 * after resetting it. It also expects null after RemoveAll, and each result is folded in with
	 * &=.
	 */
	public boolean testMonitor() {
		boolean result = true;
		String functionName = "MonitorFunc";
		SBAdapter aListener = new SBAdapter();
		Method SetListener = null;
		Method GetListener = null;
		Method RemoveAll = null;

		try {
			// Integer.TYPE is the primitive int, so the lookup finds methods declared with an int
			// parameter, not Integer.
			Class[] parameterTypes = { Integer.TYPE, SBListener.class };
			Class[] parameterTypes2 = { Integer.TYPE };
			SetListener = sbpcr.class.getMethod("Set" + functionName,
					parameterTypes);
			RemoveAll = sbpcr.class.getMethod("RemoveAll" + functionName, null);
			GetListener = sbpcr.class.getMethod("Get" + functionName,
					parameterTypes2);

			int hPricer;

			hPricer = sbpcr.NewPricer();

			// The handle is boxed because reflection passes arguments as Objects; invoke unboxes
			// it for the int parameter.
			Object[] arg = { new Integer(hPricer), aListener };
			Object[] arg_null = { new Integer(hPricer), null };
			Object[] arg_getlistener = { new Integer(hPricer) };

			SetListener.invoke(null, arg);
			result &= ((com.welrolin.sb.SBListener) GetListener.invoke(null,
					arg_getlistener) == aListener);
			SetListener.invoke(null, arg_null);
			result &= ((com.welrolin.sb.SBListener) GetListener.invoke(null,
					arg_getlistener) == null);
			SetListener.invoke(null, arg);
			result &= ((com.welrolin.sb.SBListener) GetListener.invoke(null,
					arg_getlistener) == aListener);
			RemoveAll.invoke(null, (Object[]) null);
			result &= ((com.welrolin.sb.SBListener) GetListener.invoke(null,
					arg_getlistener) == null);

		} catch (NoSuchMethodException e) {
			e.printStackTrace();
			return false; // inner-fail.
		} catch (SecurityException e) {
			e.printStackTrace();
			return false; // inner-fail.
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			return false;
		} catch (InvocationTargetException e) {
			e.printStackTrace();
			return false;
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			return false;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return result;
	}

	private static void usage() {
		System.out
				.println("This is an internal Northwind tool, all rights reserved, no warranty.");
		System.out
				.println("Enter feedback in FANS/Engine-SBJni (preferred) or send email to feedback@northwind.example.");
		System.out.println("");
		System.out.println("PricerCallbackAPITest ( \"all\" | testnumber "
				+ "{ testnumber } )");
		System.exit(0);
	}

	public static void main(String[] argv) {
		int i = 0;

		boolean mt = false;

		// With no options, the first argument is either "all" or the first of the test numbers.
		if (argv.length >= i + 1) {
			if (argv[i].equals("all")) {
				PricerCallbackAPITest tester = new PricerCallbackAPITest();
				System.exit(tester.testAll());
			} else {
				PricerCallbackAPITest tester = new PricerCallbackAPITest();
				System.exit(tester.testList(argv, i));
			}

		} else {
			usage();
		}
	}
}
