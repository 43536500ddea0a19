/*
 * Checks the listener registration API of the sb class and reports PASS or FAIL for each numbered
 * test. main runs either every test or the numbers given on the command line, and the failure
 * count becomes the exit code. Each number indexes m_callNames, and dispatchTest calls the public
 * method named "test" plus that entry by reflection. An out-of-range number raises
 * IndexOutOfBoundsException, which testAll uses as its stop signal and testList reports as
 * UNKNOWN. Most tests go through testXFunc, which drives one Set/Add/Remove/RemoveAll/Get family.
 * testAPI and testTick call sb directly.
 */
package com.welrolin.sb.test;

import com.welrolin.sb.SBAdapter;
import com.welrolin.sb.SBException;
import com.welrolin.sb.SBListener;
import com.welrolin.sb.sb;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SBCallbackAPITest 
{

	/**
	 * Static and shared by all tests, so it is set to zero before each count it checks. The
	 * anonymous listener in testAPI increments it.
	 */
	private static int noOfCalls = 0;

	/**
	 * The array position is the test number: 0 runs testAPI and 9 runs testTick. The eleven
	 * entries make 0 to 10 the valid numbers, so reordering them renumbers the tests.
	 */
	private static String m_callNames[] =
		{	"API",
			"Fail",
			"Monitor",
			"Draw",
			"List",
			"Undisplay",
			"Resolve",
			"BreakPoint",
			"Trace",
			"Tick",
			"Invalidate",
		};


	/**
	 * Run the tests whose numbers are given in the array, starting at index i.
	 */
	private int testList(String testAttrs[], int i)
	{
		int failCount = 0;
		while (i < testAttrs.length)
		{
			// A non-numeric argument throws NumberFormatException here, which nothing catches, so
			// it escapes main.
			int attr = Integer.valueOf(testAttrs[i]).intValue();
			try
			{
				// Numbers outside 0 to 10, including negatives, reach the catch below through the
				// array index in dispatchTest.
				if (!test(attr))
				{
					failCount++;
				}
			}
			catch (IndexOutOfBoundsException ioobe)
			{
				System.out.println("Test " + attr + " UNKNOWN");
				failCount++;
			}
			i++;
		}
		
		return failCount;
	}
	
	private int testAll()
	{
		int failCount = 0;

		try
		{
			// The loop has no upper bound and ends only by the exception. That happens at test 11,
			// or earlier if a named test method is missing, because dispatchTest turns a missing
			// method into the same exception.
			for (int test = 0; ; test++)
			{
				if (!test(test))
				{
					failCount++;
				}
			}
		}
		catch (IndexOutOfBoundsException ioobe)
		{
			// We're finished
		}

		return failCount;
	}

	private boolean test(int test)
		throws IndexOutOfBoundsException
	{	
		if (dispatchTest(test))
		{
			// dispatchTest has already indexed m_callNames with this number, so the lookup here
			// cannot fail.
			System.out.println("Test " + test + ": test" + m_callNames[test] + " PASS");
			return true;
		}
		else
		{
			System.out.println("Test " + test + ": test" + m_callNames[test] + " FAIL");
			return false;
		}		
	}

	/**
	 * Filled on the first dispatch and reused afterwards.
	 */
	private static Class testClass;

	/**
	 * Perform a test using Method.invoke()
	 */
	protected boolean dispatchTest(int test)
		throws IndexOutOfBoundsException
	{	
		try
		{
			// For example, test 9 builds "testTick". getMethod finds only public methods, and
			// passing null asks for one with no parameters, so every test method must be public
			// and take no arguments.
			Method m = (testClass == null ? (testClass = loadClass("com.welrolin.sb.test.SBCallbackAPITest")) : testClass).getMethod("test" + m_callNames[test], null);
			return ((Boolean) m.invoke(this, null)).booleanValue();
		}
		catch (IndexOutOfBoundsException ioobe)
		{
			throw ioobe;
		}
		catch (NoSuchMethodException nsme)
		{
			// A missing method is reported the same way as an out-of-range number, so callers
			// treat it as an unknown test or the end of the list.
			throw new IndexOutOfBoundsException();
		}
		catch (Exception e)
		{
			// Any other failure counts as a FAIL without stopping the run, including an exception
			// thrown inside the test, which arrives wrapped in InvocationTargetException.
			e.printStackTrace();
			return false;
		}
	}	

	private static Class listenerClass;
	private static Class sbClass;

	/**
	 * Checks the Set/Add/Remove/RemoveAll/Get family of sb methods for the
	 * given callback name, looked up by reflection.
	 */
	public boolean testXFunc(String funcName)
	{
		boolean result = true;

		noOfCalls = 0;

		SBAdapter l1 = new SBAdapter();
		SBAdapter l2 = new SBAdapter();
		Method AddXFunc;
		Method SetXFunc;
		Method RemoveXFunc;
		Method RemoveAllXFunc;
		Method GetXFunc;
		try
		{
			Class[] params_classes = { listenerClass == null ? (listenerClass = loadClass("com.welrolin.sb.SBListener")) : listenerClass };
			// Set, Add and Remove take one SBListener, while RemoveAll and Get take none. A failed
			// lookup returns false without printing anything.
			SetXFunc = (sbClass == null ? (sbClass = loadClass("com.welrolin.sb.sb")) : sbClass).getMethod("Set" + funcName, params_classes);
			AddXFunc = (sbClass == null ? (sbClass = loadClass("com.welrolin.sb.sb")) : sbClass).getMethod("Add" + funcName, params_classes);
			RemoveXFunc = (sbClass == null ? (sbClass = loadClass("com.welrolin.sb.sb")) : sbClass).getMethod("Remove" + funcName, params_classes);
			RemoveAllXFunc = (sbClass == null ? (sbClass = loadClass("com.welrolin.sb.sb")) : sbClass).getMethod("RemoveAll" + funcName, null);
			GetXFunc = (sbClass == null ? (sbClass = loadClass("com.welrolin.sb.sb")) : sbClass).getMethod("Get" + funcName, null);
		}
		catch (NoSuchMethodException nsme)
		{
			return false;
		}
		catch (SecurityException nsme)
		{
			return false;
		}

		try
		{
		
			Object[] SetParams1 = new Object[1];
			Object[] AddParams1 = new Object[1];
			Object[] SetParams2 = new Object[1];
			Object[] RemoveParams1 = new Object[1];
			Object[] RemoveParams2 = new Object[1];
			Object[] RemoveAllParams = new Object[0];
			Object[] GetParams = new Object[0];
			 
			SetParams1[0] = l1;
			AddParams1[0] = l2;
			SetParams2[0] = null;
			RemoveParams1[0] = l2;
			RemoveParams2[0] = null;
			
			// Set replaces the single listener that Get reports, and Set with null clears it. A
			// listener registered with Add is never reported by Get.
			SetXFunc.invoke(null, SetParams1);
			result &= (SBListener) GetXFunc.invoke(null, GetParams) == l1;
			
			SetXFunc.invoke(null, SetParams2);
			result &= (SBListener) GetXFunc.invoke(null, GetParams) == null;
			
			AddXFunc.invoke(null, AddParams1);
			result &= (SBListener) GetXFunc.invoke(null, GetParams) == null;

			// After l1 is set again, removing l2 (added earlier) must succeed once and fail the
			// second time, and Get must still return l1.
			SetXFunc.invoke(null, SetParams1);
			boolean removed = ((Boolean) RemoveXFunc.invoke(null, RemoveParams1)).booleanValue();
			// The non-short-circuit & guarantees the second Remove call always runs, even when an
			// earlier check already failed.
			result &= (SBListener) GetXFunc.invoke(null, GetParams) == l1
				& removed
				& !((Boolean) RemoveXFunc.invoke(null, RemoveParams1)).booleanValue();

			// Only the Set listener l1 is left at this point, so RemoveAll must return 1 and leave
			// Get empty.
			int removedCount = ((Integer) RemoveAllXFunc.invoke(null, RemoveAllParams)).intValue();
			result &= (SBListener) GetXFunc.invoke(null, GetParams) == null
				& removedCount == 1;

			// Adding null must store nothing, so Remove of null returns false and RemoveAll
			// returns 0.
			AddXFunc.invoke(null, RemoveParams2);
			result &= !((Boolean) RemoveXFunc.invoke(null, RemoveParams2)).booleanValue()
				& ((Integer) RemoveAllXFunc.invoke(null, RemoveAllParams)).intValue() == 0;
		}
		catch (IllegalAccessException iae)
		{
			iae.printStackTrace();
			return false;
		}
		catch (InvocationTargetException ite)
		{
			ite.printStackTrace();
			return false;
		}
		catch (IllegalArgumentException iae)
		{
			iae.printStackTrace();
			return false;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return false;
		}

		return result;

	}

	public boolean testAPI()
	{
		boolean result = true;

		SBListener listener = new SBAdapter()
		{
			public void apiError(int card, String e)
			{
				noOfCalls++;
			}
		};
		try
		{
			result &= testXFunc("APIErrorFunc");
		
			// Registering the same listener with both Set and Add must give two callbacks per
			// error, hence the check for 2.
			sb.SetAPIErrorFunc(listener);
			sb.AddAPIErrorFunc(listener);
			
			try
			{
				// The call is expected to fail and fire the error callbacks. The SBException is
				// ignored because only the callback count is checked.
				sb.GetAttrValueAttr((short) 200);
			}
			catch (SBException sbe)
			{
			}
			
			result &= noOfCalls == 2;
			
			noOfCalls = 0;
			// Remove drops one of the two registrations, so each error now gives one call.
			result &= sb.RemoveAPIErrorFunc(listener);
			
			try
			{
				sb.GetAttrValueAttr((short) 200);
			}
			catch (SBException sbe)
			{
			}
			
			result &= noOfCalls == 1;
			
			noOfCalls = 0;
			// Only one registration is left, so RemoveAll must report 1, and later errors must
			// reach no listener.
			result &= (sb.RemoveAllAPIErrorFunc() == 1);
			
			try
			{
				sb.GetAttrValueAttr((short) 200);
			}
			catch (SBException sbe)
			{
			}
			
			result &= noOfCalls == 0;

			// A listener registered only with Add must still receive errors.
			sb.AddAPIErrorFunc(listener);
			noOfCalls = 0;
			try
			{
				sb.GetAttrValueAttr((short) 200);
			}
			catch (SBException sbe)
			{
			}
			
			result &= noOfCalls == 1;

			sb.AddAPIErrorFunc(null);
			// The null rules of testXFunc apply here too, so RemoveAll counts only the real
			// listener added above.
			result &= !sb.RemoveAPIErrorFunc(null) & sb.RemoveAllAPIErrorFunc() == 1;
		}
		catch (SBException sbe)
		{
			sbe.printStackTrace();
			return false;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return false;
		}

		return result;
	}

	public boolean testTick()
	{
		boolean result = true;

		noOfCalls = 0;

		// One-element array that GetTickFunc fills with the frequency of the Set listener.
		int[] frequency = new int[1];
		
		SBAdapter l1 = new SBAdapter();
		SBAdapter l2 = new SBAdapter();
		try
		{
			
			sb.SetTickFunc(l1, 20000);
			
			result &= sb.GetTickFunc(frequency) == l1
				& frequency[0] == 20000;
			
			// Clearing with null reports a frequency of 0, not the 30000 passed in.
			sb.SetTickFunc(null, 30000);
			result &= sb.GetTickFunc(frequency) == null
				& frequency[0] == 0;

			sb.SetTickFunc(l1, 20000);
			result &= sb.GetTickFunc(frequency) == l1
				& frequency[0] == 20000
				& sb.RemoveAllTickFunc() == 1
				& sb.GetTickFunc(frequency) == null
				& frequency[0] == 0;
	
			// A tick listener registered with Add is not reported by Get, so the frequency stays
			// 0.
			sb.AddTickFunc(l2, 60000);
			result &= sb.GetTickFunc(frequency) == null
				& frequency[0] == 0;
	
			sb.SetTickFunc(l1, 90000);
			// The & operands run left to right and all share one frequency array. frequency[0] is
			// read as 90000 before RemoveAll runs and as 0 after the second GetTickFunc.
			result &= sb.RemoveTickFunc(l2)
				& sb.GetTickFunc(frequency) == l1
				& frequency[0] == 90000
				& sb.RemoveAllTickFunc() == 1
				& sb.GetTickFunc(frequency) == null
				& frequency[0] == 0;
	
			// A null listener with a nonzero frequency stores nothing, so the frequency stays 0
			// and Remove of null is false.
			sb.AddTickFunc(null, 30000);
			sb.GetTickFunc(frequency);
			result &= frequency[0] == 0
				& !sb.RemoveTickFunc(null);
			
			sb.GetTickFunc(frequency);
			result &= frequency[0] == 0;

			// The count returned here is ignored; the call only empties the tick registrations
			// before the last check.
			sb.RemoveAllTickFunc();
			sb.GetTickFunc(frequency);
			result &= frequency[0] == 0;
		}
		catch (IllegalArgumentException iare)
		{
			iare.printStackTrace();
			return false;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return false;
		}

		return result;
	}

	/**
	 * This wrapper and those below are reached only through dispatchTest by their m_callNames
	 * entry, so renaming one breaks its test number.
	 */
	public boolean testInvalidate()
	{
		return testXFunc("InvalidateFunc");
	}

	public boolean testFail()
	{
		return testXFunc("FailFunc");
	}

	public boolean testMonitor()
	{
		return testXFunc("MonitorFunc");
	}

	public boolean testDraw()
	{
		return testXFunc("DrawFunc");
	}

	public boolean testList()
	{
		return testXFunc("ListFunc");
	}

	public boolean testUndisplay()
	{
		return testXFunc("UndisplayFunc");
	}

	public boolean testResolve()
	{
		return testXFunc("ResolveFunc");
	}

	public boolean testBreakPoint()
	{
		return testXFunc("BreakPointFunc");
	}

	public boolean testTrace()
	{
		return testXFunc("TraceFunc");
	}

	/**
	 * Output usage information to the screen.
	 */
	private static void usage()
	{
		System.out.println("This is an internal Example Corp tool, all rights reserved, no warranty.");
		System.out.println("Enter feedback in FANS/Engine-SBJni (preferred) or send email to feedback@mail.example.");
		System.out.println();
		System.out.println("SBCallbackAPITest ( \"all\" | testnumber { testnumber } )");
		System.exit(0);
	}

	/**
	 * Either run all available tests or a specified set of tests, as specified
	 * on the command line.
	 */
	public static void main(String argv[])
	{
		int i = 0;
		boolean verbose = true;
		if (argv.length >= i+1)
		{
			if (argv[i].equals("all"))
			{
				// The exit status is the number of failed tests, so 0 means all passed.
				System.exit((new SBCallbackAPITest()).testAll());
			}
			else
			{
				// Every argument from index i on is treated as a test number.
				System.exit((new SBCallbackAPITest()).testList(argv, i));
			}
		}
		else
		{
			// With no arguments, usage prints help and exits with status 0.
			usage();
		}
	}

	/**
	 * Turns the checked ClassNotFoundException into an Error so lookups can be cached inside
	 * expressions. dispatchTest and testXFunc catch only Exceptions, so a missing class escapes
	 * main.
	 */
	static Class loadClass(String className) {
		try {
	        return Class.forName(className);
		} catch (ClassNotFoundException x) {
			throw new NoClassDefFoundError(x.getMessage());
		}
	}
}
