package com.welrolin.sb.test;

import java.lang.reflect.Method;

import com.welrolin.sb.SBException;
import com.welrolin.sb.SBTrace;
import com.welrolin.sb.sb;

public class SBFunctionalTester implements Runnable {

//////////////////////////////////////////////////////////////////////////////////////
// Testers for each of the high-level SB class interface functions.  Each is a public
// instance method and takes no arguments.  The java.lang.reflect.Method object for each
// of these is retrieved and used to dispatch tests. The name of these methods
// appears in the m_callNames String array.  The ordinal of each call name in this 
// array is the call number for that call and must match the index into the m_callNames
// array.
//

private static String m_callNames[] = {
	"CreateInstance",
	"RequestComponent",
	"EvaluateExpression",
	"DeleteInstance"
};

// If this is true, this tester runs the tests in the number of threads given by -mt.
private static boolean m_multiThreaded = false;
	
// Test the explictly listed tests given in the argv parameter, starting the offset
// into the argv.  Return the number of failures.
private int testList(String[] argv, int offset)
{
	int failures = 0;
	for (int i = offset;i < argv.length;i++)
	{
		// A non-numeric argument throws NumberFormatException, which is not caught here and stops
		// the run.
		int test = Integer.valueOf(argv[i]).intValue();
		try {
		if (!test(test))
			failures++;
		} catch (IndexOutOfBoundsException e) {
			System.out.println("Test "+test+" UNKNOWN");
			failures++;
		}
	}
	return failures;
}

// Dispatch tests starting at test 0.  Stop at the first index out of range (the
// end of the test set), 
private int testAll()
{
	int failures = 0;

	try {
	    // The loop has no exit condition; it ends only when test() throws
	    // IndexOutOfBoundsException for the first number that has no entry in m_callNames.
	    for (int testNumber = 0;true;testNumber++)
		{
			if (!test(testNumber))
				failures++;
		}
	} catch (IndexOutOfBoundsException e) {
		return failures;
	}
}

// Dispatch a single test.  For the given test number dispatch dispatchTest, and
// report whether the test passed or failed.  Also, this can be passed an out of range
// test number, in which case IndexOutOfBound is raised, causing testAll to terminate 
// normally.
private boolean test(int testNumber) throws IndexOutOfBoundsException
{

	if (dispatchTest(testNumber))
	{
		System.out.println ("Test "+testNumber+" PASS");
		return true;
	}
	else
	{
		System.out.println ("Test "+testNumber+" FAIL");
		return false;
	}
}

// Given a test number, arrange to dispatch a test method out of the current class
// given that test's number.  IndexOutOfBounds is thrown if the test number is out
// of range (each of these tests has a name assigned in the m_callNames array).
protected boolean dispatchTest(int testNumber) throws IndexOutOfBoundsException
{
	try {

		Class myClass;
		// The class is looked up once and cached in a static field. Threads may race to set it,
		// but each would store the same Class object.
		if (testerClass == null)
			testerClass = loadClass("com.welrolin.sb.test.SBFunctionalTester");
		myClass = testerClass;

		Method m;	
		// Reflection looks up "test" plus the call name, so a call named "DeleteInstance" resolves
		// to testDeleteInstance. An index past the end of m_callNames throws
		// IndexOutOfBoundsException here, before any lookup, and that is how testAll finds the end
		// of the test set.
		m = myClass.getMethod("test"+m_callNames[testNumber],null);
		return ((Boolean)m.invoke(this,null)).booleanValue();

	} catch (IndexOutOfBoundsException e) {
		// Rethrown before the generic catch below, which would otherwise turn the end-of-tests
		// signal into a plain failure.
		throw e;
	} catch (NoSuchMethodException e) {
		// A listed name with no matching public no-argument method is reported the same way as a
		// number past the end, so testAll stops there and any later names never run.
		throw new IndexOutOfBoundsException();
	} catch (Exception e) {
		// Reflection errors, or an exception thrown by the test method itself, count as a failure,
		// not as the end of the test set.
		return false;
	}
}

// Runnable method for MT testing of this tester.  There is an instance of this
// class for each thread; each instance is handed the argv and the offset of the
// test to perform by the main().  If the offset is -1, then testAll should be called,
// otherwise testList.
private String m_argv[];
private int m_testIndex = -1;
private int m_threadIndex = -1;
public void run()
{
	int failed;
	if (m_testIndex == -1)
		failed = testAll();
	else
		failed = testList(m_argv, m_testIndex);
	// Collect the failures of all threads for the exit code.
	synchronized (SBFunctionalTester.class)
	{
		failures += failed;
	}
}

// Test a trivial SB program.
//
// Method: DeleteInstance
//		A test component is created through EvaluateExpression and then
// deleted again; the deletion is checked with GetInstanceDeleted.
// The same is done for a component installed via RequestComponent.
public boolean testDeleteInstance()
{
	boolean result = true;
	int sessionId = 0;
	
	
	try {
    
        // In multithreaded mode each test gets its own session bound to the current thread. The
        // finally block detaches and frees that session even when the test throws.
        if (m_multiThreaded)
        {
            sessionId = sb.CreateSession();
            sb.AttachThreadToSession(sessionId);
        }
	
	    SBTrace mytrace = new SBTrace("deleteInstanceTest"+m_threadIndex+".myt");
	    mytrace.setTrace(true);
		
		int ModelID = sb.NewProductBase();
		sb.ParseFile("deleteinstance.prb", ModelID);
		int ProductLineID = sb.GetProductLineID(ModelID,"The-Default-ProductLine");
		int SystemID = sb.NewSystem(ProductLineID);
		
		int sysID = sb.GetComponentID(ModelID,"sys");
		sb.RequestComponent(SystemID, sysID, 1, 1, 0, 0);
		sb.ConfigureSystem(SystemID);
	    
	    int IteratorID = sb.GetComponentInstances(SystemID,sysID);
	    // Only the first instance of "sys" is used. This iterator is not freed, unlike the one in
	    // testRequestComponent.
	    int cmp = sb.Next(IteratorID);
	    
	    sb.EvaluateExpressionInContext(cmp,"?this.createTestComp()",SystemID);
	    int valueId = sb.EvaluateExpressionInContext(cmp, "?this.getCreatedInstance()",SystemID);
	    if (valueId != 0)
	    {
	    	int rhsIID = sb.GetAttrValueInstance(valueId);
	    	result &= sb.GetAttrValueString(sb.GetInstanceAttrValue(rhsIID,sb.GetAttributeID(ModelID,"description_S"))).equals("testcomp created.");
	    	// The return value is discarded; this only checks that the call on a live instance
	    	// does not throw.
	    	sb.GetInstanceDeleted(rhsIID);
	    } else
	    	result = false;
	    
	    
	    sb.EvaluateExpressionInContext(cmp,"?this.deleteTestComp()",SystemID);
	    // valueId may be 0 here if the earlier lookup found nothing. result is already false in
	    // that case, but the call is still made.
	    if (!sb.GetInstanceDeleted(sb.GetAttrValueInstance(valueId)))
	    	result = false;
	    
	    
	    sb.EvaluateExpressionInContext(cmp,"?this.createTestComp()",SystemID);
	    // A second test component is created so it can be checked again once "installcomponent" is
	    // configured into the system.
	    valueId = sb.EvaluateExpressionInContext(cmp, "?this.getCreatedInstance()",SystemID);
	    if (valueId != 0)
	    {
	    	int rhsIID = sb.GetAttrValueInstance(valueId);
	    	result &= sb.GetAttrValueString(sb.GetInstanceAttrValue(rhsIID,sb.GetAttributeID(ModelID,"description_S"))).equals("testcomp created.");
	    } else
	    	result = false;


	    int componentId = sb.GetComponentID(ModelID,"installcomponent");
	    sb.RequestComponent(SystemID, componentId, 1,1,0,0);
	    sb.ConfigureSystem(SystemID);
	    
	    // After installcomponent is configured, the created instance is expected to carry the
	    // "installed in System" description instead of "created".
	    valueId = sb.EvaluateExpressionInContext(cmp, "?this.getCreatedInstance()",SystemID);
	    if (valueId != 0)
	    {
	    	int rhsIID = sb.GetAttrValueInstance(valueId);
	    	result &= sb.GetAttrValueString(sb.GetInstanceAttrValue(rhsIID,sb.GetAttributeID(ModelID,"description_S"))).equals("testcomp installed in System.");
	    	sb.GetInstanceDeleted(rhsIID);
	    } else
	    	result = false;
	    
	    
	    sb.EvaluateExpressionInContext(cmp,"?this.deleteTestComp()",SystemID);
	    if (!sb.GetInstanceDeleted(sb.GetAttrValueInstance(valueId)))
	    	result = false;
	    
	} catch (Exception e)
	{
		result = false;
		e.printStackTrace();
	} finally {
        if (m_multiThreaded)
        {
            sb.DetachThreadFromSession();
            sb.FreeSession(sessionId);
        }
	}
	
    return result;
}

// Test a trivial SB program.
//
// Method: CreateInstance when it is creating a Component.
//		While creating a Component, one of the New functions needs to be
// called on a fetch in EvaluateExpression.	
// Method: RequestComponent when it is creating a Component
//		The RequestComponent needs to create one of the Components of
// the model.  
public boolean testCreateInstance()
{
	boolean result = true;
	int sessionId = 0;
	
	
	try {
    
        if (m_multiThreaded)
        {
            sessionId = sb.CreateSession();
            sb.AttachThreadToSession(sessionId);
        }
	
	    SBTrace mytrace = new SBTrace("createInstanceTest"+m_threadIndex+".myt");
	    mytrace.setTrace(true);
		
		int ModelID = sb.LoadProductBase("createinstanceinfile.asc");
		int ProductLineID = sb.GetProductLineID(ModelID,"The-Default-ProductLine");
		int SystemID = sb.NewSystem(ProductLineID);
		
		int sysID = sb.GetComponentID(ModelID,"sys");
		sb.RequestComponent(SystemID, sysID, 1, 1, 0, 0);
		sb.ConfigureSystem(SystemID);
	    
	    int IteratorID = sb.GetComponentInstances(SystemID,sysID);
	    int cmp = sb.Next(IteratorID);
	    
	    sb.EvaluateExpressionInContext(cmp,"?this.createTestComp()",SystemID);
	    int valueId = sb.EvaluateExpressionInContext(cmp, "?this.getCreatedInstance()",SystemID);
	    if (valueId != 0)
	    {
	    	int rhsIID = sb.GetAttrValueInstance(valueId);
	    	result &= sb.GetAttrValueString(sb.GetInstanceAttrValue(rhsIID,sb.GetAttributeID(ModelID,"description_S"))).equals("testcomp created.");
	    } else
	    	result = false;
	    
	    int componentId = sb.GetComponentID(ModelID,"installcomponent");
	    sb.RequestComponent(SystemID, componentId, 1,1,0,0);
	    sb.ConfigureSystem(SystemID);
	    
	    valueId = sb.EvaluateExpressionInContext(cmp, "?this.getCreatedInstance()",SystemID);
	    if (valueId != 0)
	    {
	    	int rhsIID = sb.GetAttrValueInstance(valueId);
	    	result &= sb.GetAttrValueString(sb.GetInstanceAttrValue(rhsIID,sb.GetAttributeID(ModelID,"description_S"))).equals("testcomp installed in System.");
	    } else
	    	result = false;
	    
	} catch (Exception e)
	{
		result = false;
		e.printStackTrace();
	} finally {
        if (m_multiThreaded)
        {
            sb.DetachThreadFromSession();
            sb.FreeSession(sessionId);
        }
	}
	
    return result;
}

// Test a trivial SB program.
// 
// Method: RequestComponent
//		The system component is requested and configured, then its
// methods are called through EvaluateExpressionInContext.
//
// Calls:
// 1.) Use getDescription to figure out if the method works
// 2.) use crash and check the description of the returned instance.
// 3.) use getMyself on the returned instance.
public boolean testRequestComponent()
{
	boolean result = true;
	int sessionId = 0;

try {
    	if (m_multiThreaded)
        {
            sessionId = sb.CreateSession();
            sb.AttachThreadToSession(sessionId);
    	}

	    SBTrace mytrace = new SBTrace("requestComponent"+m_threadIndex+".myt");
	    mytrace.setTrace(true);
	
		int ModelID = sb.LoadProductBase("requestComponentTest.asc");
		int ProductLineID = sb.GetProductLineID(ModelID,"The-Default-ProductLine");
		int SystemID = sb.NewSystem(ProductLineID);
		
		int sysID = sb.GetComponentID(ModelID,"system");
		sb.RequestComponent(SystemID, sysID, 1, 1, 0, 0);
		sb.ConfigureSystem(SystemID);
		
	    int instanceIterator = sb.GetComponentInstances(SystemID,sysID);
	    int cmp = sb.Next(instanceIterator);
	    sb.FreeIterator(instanceIterator);
	    
	    int res = sb.EvaluateExpressionInContext(cmp,"?this.getDescription()",SystemID); //test#1
	    // res from test #1 is overwritten. Only the instance returned by crash() is checked below.
	    res = sb.EvaluateExpressionInContext(cmp,"?this.crash()",SystemID); //test#2
	    
	    // The system is configured again before the returned instance is read. This step must
	    // follow the crash() call.
	    sb.ConfigureSystem(SystemID);
	    
	    int rhsIID = sb.GetAttrValueInstance(res);
	    result &= sb.GetAttrValueString(sb.GetInstanceAttrValue(rhsIID,sb.GetAttributeID(ModelID,"description_S"))).equals("instance level description");
	    
	    // The result of test #3 is not checked; the test passes as long as the call does not
	    // throw.
	    res = sb.EvaluateExpressionInContext(rhsIID,"?this.getMyself()",SystemID); //test #3
	} catch (SBException e)
	{
		e.printStackTrace(); //need to add error handler function
		return  false;
	} catch (Exception e)
	{
		e.printStackTrace(); //need to add error handler function
		return false;
	} finally {
		if (m_multiThreaded)
		{
            sb.DetachThreadFromSession();
            sb.FreeSession(sessionId);
		}
	}
  return result;
}  

// Test a trivial SB program.
//
// Method: EvaluateExpresion
//        Two shelves and a junk component are requested, then each shelf
// is deleted through evaluateExpressionInContext and the system is
// configured again.
public boolean testEvaluateExpression()
{
	boolean result = true;
	int sessionId = 0;
	
	try {
        if (m_multiThreaded)
        {
            sessionId = sb.CreateSession();
            sb.AttachThreadToSession(sessionId);
        }

	    SBTrace mytrace = new SBTrace("evaluateExpression"+m_threadIndex+".myt");
	    mytrace.setTrace(true);
	
	
		int ModelID = sb.LoadProductBase("evaluateexpression.asc");
		int ProductLineID = sb.GetProductLineID(ModelID,"The-Default-ProductLine");
		int SystemID = sb.NewSystem(ProductLineID);
		
		int sysID = sb.GetComponentID(ModelID,"system");
		sb.RequestComponent(SystemID, sysID, 1, 1, 0, 0);
		sb.ConfigureSystem(SystemID);
		
	    int instanceIterator = sb.GetComponentInstances(SystemID,sysID);
	    int cmp = sb.Next(instanceIterator);
	    sb.FreeIterator(instanceIterator);
	    
	    int shelfID = sb.GetComponentID(ModelID,"shelf");
	    int junkID = sb.GetComponentID(ModelID,"junkcomp");
	    
	    // Shelf is requested twice so the delete loop below walks more than one instance.
	    sb.RequestComponent(SystemID,shelfID,1,1,0,0);
	    sb.RequestComponent(SystemID,shelfID,1,1,0,0);
	    sb.RequestComponent(SystemID,junkID,1,1,0,0);
	    
	    sb.ConfigureSystem(SystemID);
	    
	    instanceIterator = sb.GetComponentInstances(SystemID,junkID);
	    int junk = sb.Next(instanceIterator);
	    
	    instanceIterator = sb.GetComponentInstances(SystemID,shelfID);
	    
	    int shelf = sb.Next(instanceIterator);
	    // Next returns 0 once the iterator is exhausted.
	    while( shelf != 0)
	    {
	    	sb.EvaluateExpressionInContext(shelf,"?this.deleteShelf()",SystemID);
	    	shelf = sb.Next(instanceIterator);
	    }
	    // Configuring after the deletions checks that the system can still be configured once the
	    // shelves are gone.
	    sb.ConfigureSystem(SystemID);
	} catch (SBException e)
	{
		e.printStackTrace();
		return false;
	} catch (Exception e)
	{
		e.printStackTrace();
		return false;
	} finally {
        if (m_multiThreaded)
        {
            sb.DetachThreadFromSession();
            sb.FreeSession(sessionId);
        }
	}
    return result;
}

// Print out usage message and exit.
private static void usage()
{
	System.out.println( "This is an internal Acme tool, all rights reserved, no warranty." );
	System.out.println( "Enter feedback in FANS/Engine-SBJni (preferred) or send email to qa-feedback@tools.example." );
	System.out.println();
	// -mt must come before the test list. "all" is recognised only as the first non-option
	// argument.
	System.out.println( "SBFunctionalTester [ -mt threads ] ( \"all\" | testnumber { testnumber } )" );
	System.exit(0);
}

/** 
 * Main entry point.  Runs the listed test numbers, or with "all" runs every test
 * until the first unknown test number.  The exit code is the number of failures.
 * If requested, will do the testing in multiple threads.
 */
public static void main(String argv[])
{
	int i = 0;
	
	int threads = 1;
	
	// Parse arguments.
	boolean more = true;
	while ((i < argv.length) && more)
	{
		// Repeated -mt options are consumed in turn, and the last thread count wins.
		if (argv[i].equals("-mt"))
		{
			if (argv.length > i+1)
				threads = Integer.valueOf(argv[i+1]).intValue();
			else
				usage();
			// Skips the -mt flag and its count so the next token is the test list.
			i+=2;
			m_multiThreaded = true;			
		} else
			more = false;
	}
	
	// True only when at least one token follows the options. Otherwise usage() is printed.
	if (argv.length >= i+1)
	{	
		if (argv[i].equals("all"))
		{
			if (m_multiThreaded)
			{
				// Uninit followed by Init resets the library's multithreaded state before any
				// worker thread starts.
				sb.MTUninit();
				sb.MTInit();

				Thread threadArray[] = new Thread[threads];
				for (int j = 0;j < threads;j++)
				{
					SBFunctionalTester tester = new SBFunctionalTester();
					threadArray[j] = new Thread(tester);
					// -1 makes run() call testAll instead of testList.
					tester.m_testIndex = -1;
					tester.m_threadIndex = j;
				}
				
				for (int j = 0;j < threads;j++)
					threadArray[j].start();
				
				int j;
				// Polls every 400 ms until no thread is alive. The exit happens only after every
				// thread has added to failures.
				while (true) {
					for (j = 0;j < threads;j++)
						if (threadArray[j].isAlive()) break;
					if (j == threads) break;
					try {Thread.sleep(400);} catch (Exception e) { };
				}
				
				// The exit code is the failure total summed across all threads. For example, 3
				// threads with 1 failure each exit with 3.
				System.exit(failures);
				
			} else {
	
				SBFunctionalTester tester = new SBFunctionalTester();
				
				int failures = tester.testAll();
				
				System.exit(failures);
			}
		} else {
			if (m_multiThreaded)
			{
				sb.MTUninit();
				sb.MTInit();

				Thread threadArray[] = new Thread[threads];
				for (int j = 0;j < threads;j++)
				{
					SBFunctionalTester tester = new SBFunctionalTester();
					threadArray[j] = new Thread(tester);
					// Each thread runs the same list, starting at the first argument after the
					// options.
					tester.m_testIndex = i;
					tester.m_threadIndex = j;
					tester.m_argv = argv;
				}
				
				for (int j = 0;j < threads;j++)
					threadArray[j].start();
				
				int j;
				while (true) {
					for (j = 0;j < threads;j++)
						if (threadArray[j].isAlive()) break;
					if (j == threads) break;
					try {Thread.sleep(400);} catch (Exception e) { };
				}
				
				System.exit(failures);
				
			} else {
	
				SBFunctionalTester tester = new SBFunctionalTester();	
				
				int failures = tester.testList(argv, i);
				
				System.exit(failures);
			}
		}
	} else
		usage();
}


// Hang on to this, as we will need it again for each test to call it.
static Class testerClass = null;

/**
 * Only the multithreaded paths add to this counter; the single-threaded paths exit with a local
 * count instead.
 */
private static int failures = 0;

  // supporting methods

  static Class loadClass(String className) {
    try {
        return Class.forName(className);
    }
    catch (ClassNotFoundException e) {
        // Turns the checked exception into an Error so callers need no throws clause.
        throw new NoClassDefFoundError(e.getMessage());
    }
}  
  
}
