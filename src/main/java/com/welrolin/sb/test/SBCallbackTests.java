/*
 * Runs a command-line regression suite for the listener registration API of the sb class, where
 * each callback kind has one "Set" listener slot plus any number of "Add" listeners. main runs
 * either every test or a list of test numbers; each number indexes m_callNames, and dispatchTest
 * calls the public method named "test" plus that name through reflection. Each test registers
 * anonymous SBAdapter subclasses that only bump one of the instance counters, makes the engine do
 * some work, then checks the counters and the Get/Remove/RemoveAll results. Most callback kinds go
 * through the reflective harness testXFunc, which finds the sb methods and the counter fields by
 * building their names from strings. The process exit status is the number of failed tests.
 */
package com.welrolin.sb.test;

import com.welrolin.sb.SBAdapter;
import com.welrolin.sb.SBException;
import com.welrolin.sb.SBListener;
import com.welrolin.sb.SBRequest;
import com.welrolin.sb.sb;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SBCallbackTests
{
	/**
	 * Counters come in triples per callback kind: the Set listener bumps the ...SetCalls field,
	 * the first Add listener the ...AddCalls field and the second Add listener the ...AddCalls1
	 * field. testXFunc finds them by the names "noOf" + prefix + "SetCalls", "AddCalls" and
	 * "AddCalls1", so renaming a field breaks that lookup and fails its test.
	 */
	private int noOfTickAddCalls;
	private int noOfTickAddCalls1;
	private int noOfTickSetCalls;

	private int noOfScriptActionAddCalls;
	private int noOfScriptActionAddCalls1;
	private int noOfScriptActionSetCalls;
	
	private int noOfAPIAddCalls;
	private int noOfAPIAddCalls1;
	private int noOfAPISetCalls;

	private int noOfFailAddCalls;
	private int noOfFailAddCalls1;
	private int noOfFailSetCalls;

	private int noOfDrawAddCalls;
	private int noOfDrawAddCalls1;
	private int noOfDrawSetCalls;

	private int noOfMonitorAddCalls;
	private int noOfMonitorAddCalls1;
	private int noOfMonitorSetCalls;

	private int noOfUndisplayAddCalls;
	private int noOfUndisplayAddCalls1;
	private int noOfUndisplaySetCalls;

	private int noOfListAddCalls;
	private int noOfListAddCalls1;
	private int noOfListSetCalls;

	private int noOfResolveAddCalls;
	private int noOfResolveAddCalls1;
	private int noOfResolveSetCalls;

	private int noOfTraceAddCalls;
	private int noOfTraceAddCalls1;
	private int noOfTraceSetCalls;

	private int noOfBreakPointAddCalls;
	private int noOfBreakPointAddCalls1;
	private int noOfBreakPointSetCalls;

	private int noOfInvalidateAddCalls;
	private int noOfInvalidateAddCalls1;
	private int noOfInvalidateSetCalls;

	/**
	 * The position is the test number: 0 runs testTick, 3 runs testDraw, 11 runs testInvalidate.
	 * Every entry needs a public no-argument method "test" + name that returns boolean. An entry
	 * with no such method makes dispatchTest throw IndexOutOfBoundsException, which ends testAll
	 * at that entry and skips all later ones.
	 */
	private static String[] m_callNames = { "Tick", "Fail", "API", "Draw", "Monitor", "Undisplay", "List", "Resolve", "Trace", "BreakPoint", "ScriptAction", "Invalidate" };

/**
 * Runs the tests named by the arguments from index i onward and returns how many failed or were
 * unknown. An argument that is not a decimal integer makes Integer.valueOf throw
 * NumberFormatException, which is not caught here.
 */
private int testList(String testNumbers[], int i)
	{
		int failures = 0;
		for (; i < testNumbers.length; i++)
		{
			int test_number = Integer.valueOf(testNumbers[i]).intValue();
			try
			{
				if (!test(test_number)) failures++;
			}
			catch(IndexOutOfBoundsException e)  // Test doesn't exist
			{
				System.out.println("Test "+test_number+" UNKNOWN");
				failures++;
			}
		}
		return failures;
	}

	/**
	 * Runs tests 0, 1, 2 and so on until dispatchTest signals a missing test. With the twelve
	 * names in m_callNames that covers tests 0 through 11 and stops at index 12. The returned
	 * count becomes the exit status in main.
	 */
	private int testAll()
	{
		int failures = 0;
		// The loop has no bound of its own; only the IndexOutOfBoundsException caught below ends
		// it.
		for (int test_number = 0;;test_number++)
		{
			try
			{
				if (!test(test_number)) failures++;
			}
			catch(IndexOutOfBoundsException e)  // Test doesn't exist, past the last one
			{
				break;
			}
		}
		return failures;
	}

	/**
	 * Prints PASS or FAIL for one test and returns whether it passed. An IndexOutOfBoundsException
	 * from dispatchTest passes through before anything is printed, so each caller decides how to
	 * report an unknown test.
	 */
	private boolean test(int test_number) throws IndexOutOfBoundsException
	{
		if (dispatchTest(test_number))
		{
			// This index lookup cannot fail here, because dispatchTest has already read the same
			// index.
			System.out.println("Test "+test_number+": test" + m_callNames[test_number] + " PASS");
			return true;
		}
		else
		{
			System.out.println("Test "+test_number+": test" + m_callNames[test_number] + " FAIL");
			return false;
		}
	}

	/**
	 * Looks up the method "test" + m_callNames[i] with no parameters and invokes it on this
	 * instance. An index past the table and a missing method both come out as
	 * IndexOutOfBoundsException, which testList and testAll read as "no such test". Any other
	 * exception counts as a failure, and so does one thrown inside the test, which reflection
	 * wraps in InvocationTargetException. So an index error inside a test does not end testAll.
	 */
	protected boolean dispatchTest(int i) throws IndexOutOfBoundsException
	{
		Boolean b;
		try
		{
			// The Class object is looked up once and kept in the static testClass. Reflection
			// treats a null parameter array as an empty one. The Boolean cast works because each
			// test method returns boolean, which reflection boxes.
			b = (Boolean) (testClass == null ? (testClass = classForName("com.welrolin.sb.test.SBCallbackTests")) : testClass).getMethod("test" + SBCallbackTests.m_callNames[i], null).invoke(
				this,
				null);
		}
		catch (IndexOutOfBoundsException e)
		{
			throw e;
		}
		catch(NoSuchMethodException e)
		{
			throw new IndexOutOfBoundsException();
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return false;
		}
		
		return b.booleanValue();
	}

	/**
	 * Drives one callback kind through the static sb methods "Set", "Add", "Remove", "RemoveAll"
	 * and "Get" + sbXFuncName, all found by reflection. listenerA must bump the Set counter,
	 * listenerB the Add counter and listenerC the Add1 counter of the triple named by
	 * attribPrefix. Each check performs the request file against inFile so that the engine fires
	 * the registered listeners. Results are ANDed into ok, so every check runs even after one
	 * fails, and any lookup or invocation exception returns false.
	 */
	public boolean testXFunc(String sbXFuncName, SBListener listenerA, SBListener listenerB, SBListener listenerC, String attribPrefix, String inFile, String requestFile)
	{
		boolean ok = true;
		
		Method addFunc, setFunc, removeFunc, removeAllFunc, getFunc;
		Field noOfSetCalls, noOfAddCalls, noOfAddCalls1;
		
		try
		{
			// Set, Add and Remove take one SBListener parameter; RemoveAll and Get take none, so
			// they are looked up with a null parameter list.
			Class[] parameters = new Class[] { listenerClass == null ? (listenerClass = classForName("com.welrolin.sb.SBListener")) : listenerClass };

			setFunc = (sbClass == null ? (sbClass = classForName("com.welrolin.sb.sb")) : sbClass).getMethod("Set" + sbXFuncName, parameters);
			addFunc = (sbClass == null ? (sbClass = classForName("com.welrolin.sb.sb")) : sbClass).getMethod("Add" + sbXFuncName, parameters);
			removeFunc = (sbClass == null ? (sbClass = classForName("com.welrolin.sb.sb")) : sbClass).getMethod("Remove" + sbXFuncName, parameters);
			removeAllFunc = (sbClass == null ? (sbClass = classForName("com.welrolin.sb.sb")) : sbClass).getMethod("RemoveAll" + sbXFuncName, null);
			getFunc = (sbClass == null ? (sbClass = classForName("com.welrolin.sb.sb")) : sbClass).getMethod("Get" + sbXFuncName, null);

			// getDeclaredField on getClass() sees only the fields declared by the runtime class
			// itself, so these lookups need the instance to be exactly an SBCallbackTests.
			noOfSetCalls = getClass().getDeclaredField("noOf" + attribPrefix + "SetCalls");
			noOfAddCalls = getClass().getDeclaredField("noOf" + attribPrefix + "AddCalls");
			noOfAddCalls1 = getClass().getDeclaredField("noOf" + attribPrefix + "AddCalls1");

		}
		catch (NoSuchFieldException e)
		{
			e.printStackTrace();
			return false;
		}
		catch (NoSuchMethodException e)
		{
			e.printStackTrace();
			return false;
		}
		catch (SecurityException e)
		{
			e.printStackTrace();
			return false;
		}	
		
		try
		{
			// invoke takes the listener wrapped in an argument array; xFuncNull passes one null
			// argument rather than no arguments.
			Object[] xFuncA = new Object[] { listenerA };
			Object[] xFuncB = new Object[] { listenerB };
			Object[] xFuncC = new Object[] { listenerC };
			Object[] xFuncNull = new Object[] { null };
	
			// Only the Set counter is zeroed before the first request; the Add counters are reset
			// just before the steps that check them.
			noOfSetCalls.setInt(this, 0);
			
			// Verify empty
			ok &= ((Integer)removeAllFunc.invoke(null, null)).intValue() == 0;
			
			// Set Func lets a function in via Set
			setFunc.invoke(null, xFuncA);
			// The static methods are invoked with a null target. The identity check requires Get
			// to return the very object that was registered.
			ok &= (SBListener) getFunc.invoke(null, null) == listenerA;
			// One SBRequest is reused for every step. perform receives "-i=" plus the input file,
			// followed by the request file, and that run is what makes the engine call the
			// listeners.
			SBRequest request = new SBRequest();
			String[] requestArgs = new String[] { "-i=" + inFile, requestFile };
			request.perform(requestArgs);
			ok &= noOfSetCalls.getInt(this) > 0;	// Request activates the function
			// Set again replaces the prior function
			noOfSetCalls.setInt(this, 0);
			// Setting the same listener again must leave Get returning it and must still let the
			// request reach it.
			setFunc.invoke(null, xFuncA);
			ok &= (SBListener) getFunc.invoke(null, null) == listenerA;
			request.perform(requestArgs);
			ok &= noOfSetCalls.getInt(this) > 0;	// Request activates the function
			// Set Func(null) removes the set function, added ones stay
			noOfAddCalls.setInt(this, 0);
			// B is added before the Set slot is cleared, so the following request shows that an
			// Add listener keeps firing while the Set slot holds null.
			addFunc.invoke(null, xFuncB);
			setFunc.invoke(null, xFuncNull);
			ok &= (SBListener) getFunc.invoke(null, null) == null;
			request.perform(requestArgs);
			ok &= noOfAddCalls.getInt(this) > 0;
			// Remove returns true for a registered listener. After it, the Add counter must stay
			// at zero through a full request.
			ok &= ((Boolean)removeFunc.invoke(null, xFuncB)).booleanValue();
			noOfAddCalls.setInt(this, 0);
			request.perform(requestArgs);
			ok &= noOfAddCalls.getInt(this) == 0;
	
			// Add Func
			setFunc.invoke(null, xFuncA);
			// From here A holds the Set slot and B and C are added; the equality checks below
			// require one request to call all three the same number of times.
			addFunc.invoke(null, xFuncB);
			addFunc.invoke(null, xFuncC);
			noOfAddCalls.setInt(this, 0);
			noOfAddCalls1.setInt(this, 0);
			noOfSetCalls.setInt(this, 0);
			ok &= (SBListener) getFunc.invoke(null, null) == listenerA;
			request.perform(requestArgs);
			ok &= noOfAddCalls.getInt(this) >= 0;
			ok &= noOfSetCalls.getInt(this) >= 0;
			ok &= noOfAddCalls1.getInt(this) >= 0;
			ok &= noOfAddCalls.getInt(this) == noOfSetCalls.getInt(this) ;
			ok &= noOfAddCalls1.getInt(this) == noOfSetCalls.getInt(this) ;
	
			// Remove Func Listener
			setFunc.invoke(null, xFuncNull);
			ok &= (SBListener) getFunc.invoke(null, null) == null;;
			noOfAddCalls.setInt(this, 0);
			noOfSetCalls.setInt(this, 0);
			noOfAddCalls1.setInt(this, 0);
			request.perform(requestArgs);
			ok &= noOfAddCalls.getInt(this) >= 0;
			ok &= noOfAddCalls1.getInt(this) == noOfAddCalls.getInt(this);
			ok &= ((Boolean)removeFunc.invoke(null, xFuncB)).booleanValue();
			noOfAddCalls.setInt(this, 0);
			noOfAddCalls1.setInt(this, 0);
			request.perform(requestArgs);
			ok &= noOfAddCalls.getInt(this) == 0;
			ok &= noOfAddCalls1.getInt(this) >  0;
			// Removing null must return false and must leave the registered listeners in place.
			ok &= ! ((Boolean)removeFunc.invoke(null, xFuncNull)).booleanValue();
	
			// Remove All Listeners
			setFunc.invoke(null, xFuncA);
			addFunc.invoke(null, xFuncB);
			noOfAddCalls.setInt(this, 0);
			noOfSetCalls.setInt(this, 0);
			ok &= (SBListener)getFunc.invoke(null, null) == listenerA;
			request.perform(requestArgs);
			ok &= noOfAddCalls.getInt(this) >= 0;
			ok &= noOfSetCalls.getInt(this) >= 0;
			ok &= noOfAddCalls.getInt(this) == (noOfSetCalls.getInt(this));
			// B and C are already registered here, so the RemoveAll result of 3 counts A once and
			// B and C once each. Adding an already registered listener must not create a second
			// entry.
			addFunc.invoke(null, xFuncB);
			addFunc.invoke(null, xFuncC);
			ok &= ((Integer)removeAllFunc.invoke(null, null)).intValue() == 3;
			noOfAddCalls.setInt(this, 0);
			noOfAddCalls1.setInt(this, 0);
			noOfSetCalls.setInt(this, 0);
			ok &= (SBListener) getFunc.invoke(null, null) == null;;
			// After RemoveAll, no listener may be called and Get must report null.
			request.perform(requestArgs);
			ok &= noOfAddCalls1.getInt(this) == 0;
			ok &= noOfAddCalls.getInt(this) == 0;
			ok &= noOfSetCalls.getInt(this) == 0;

			return ok;
		}
		catch (IllegalAccessException e)
		{
			e.printStackTrace();
			return false;
		}
		catch (InvocationTargetException e)
		{
			e.printStackTrace();
			return false;
		}
		catch (IllegalArgumentException e)
		{
			e.printStackTrace();
			return false;
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return false;
		}
	}
	/**
	 * Exercises the API error callbacks directly on sb, using a failing attribute query as the
	 * trigger. Unlike the harness, the counts here must be exact: one failing query calls each
	 * registered listener exactly once.
	 */
	public boolean testAPI()
	{
		boolean ok = true;
		
		SBAdapter APISet = new SBAdapter() { public void apiError(int sessionID, String MessageText) { noOfAPISetCalls++; } };
		SBAdapter APIAdd = new SBAdapter() { public void apiError(int sessionID, String MessageText) { noOfAPIAddCalls++; } };;
		SBAdapter APIAdd1 = new SBAdapter() { public void apiError(int sessionID, String MessageText) { noOfAPIAddCalls1++; } };;

		try
		{
			// Verify empty
			ok &= sb.RemoveAllAPIErrorFunc() == 0;
			noOfAPISetCalls = noOfAPIAddCalls = noOfAPIAddCalls1 = 0;

			sb.SetAPIErrorFunc(APISet);		// 1 function
			sb.AddAPIErrorFunc(APIAdd);		// 2 Functions
			// Ask for some attr(should cause APIError)
			try { sb.GetAttrValueAttr(200); } catch(SBException e) { }
			// The SBException thrown by the query is swallowed on purpose, since only the listener
			// calls are checked. The non-short-circuit & evaluates every comparison.
			ok &= (noOfAPISetCalls == 1) & (noOfAPIAddCalls1 == 0) & (noOfAPIAddCalls == 1);	// Add Set & Add called
			noOfAPISetCalls = noOfAPIAddCalls = 0;
			// APIAdd1 was never added, so Remove must return false and change nothing.
			ok &= !sb.RemoveAPIErrorFunc(APIAdd1);
			ok &= sb.RemoveAPIErrorFunc(APIAdd);	// 1 function
			// Ask for some attr(should cause APIError)
			try { sb.GetAttrValueAttr(200); } catch(SBException e) { }
			ok &= (noOfAPISetCalls == 1) & (noOfAPIAddCalls == 0);		// Set (1) called
			// Remove All (1 function)
			noOfAPISetCalls = 0;
			// Only the Set listener is left, and RemoveAll counts it, so the result is 1. After
			// that the query reaches no listener.
			ok &= sb.RemoveAllAPIErrorFunc() == 1;
			try { sb.GetAttrValueAttr(200); } catch(SBException e) { }
			ok &= (noOfAPISetCalls == 0);
			// Two Add listeners with no Set listener must each get exactly one call per failing
			// query.
			sb.AddAPIErrorFunc(APIAdd1);		// Common Calls
			sb.AddAPIErrorFunc(APIAdd);			// Common Calls
			noOfAPISetCalls = 0;
			try { sb.GetAttrValueAttr(200); } catch(SBException e) { }
			ok &= noOfAPISetCalls == 0;
			ok &= (noOfAPIAddCalls == 1) & (noOfAPIAddCalls1 == 1);
			// Removal of null
			sb.AddAPIErrorFunc(null);
			// Remove(null) still returns false after null was added. The final RemoveAll result of
			// 2 counts only APIAdd1 and APIAdd, so the null add is not stored.
			ok &= !sb.RemoveAPIErrorFunc(null);
			// Common working removal
			ok &= sb.RemoveAllAPIErrorFunc() == 2;
		}
		catch(SBException e)
		{
			e.printStackTrace();
			return false;
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return false;
		}
		return ok;
	}

	/**
	 * Tests periodic tick listeners, each registered with an interval. GetTickFunc returns only
	 * the Set listener and writes its interval into element 0 of the array passed to it.
	 */
	public boolean testTick()
	{
		boolean ok = true;
		noOfTickSetCalls = noOfTickAddCalls = 0;
		// A one-element array used as an out parameter for the interval.
		int[] tickTime = new int[1];
		SBAdapter TickSet = new SBAdapter() { public void tick() {noOfTickSetCalls++; } };;
		SBAdapter TickAdd = new SBAdapter() { public void tick() {noOfTickAddCalls++; } };;
		SBAdapter TickAdd1 = new SBAdapter() { public void tick() {noOfTickAddCalls1++; } };;

		try
		{
			// Verify empty
			ok &= sb.RemoveAllTickFunc() == 0;
			sb.SetTickFunc(TickSet, 1);
			ok &= (sb.GetTickFunc(tickTime) == TickSet) & (tickTime[0] == 1);
	
			// Loading a product base, with any failure ignored, must leave the Set listener and
			// its interval unchanged.
			try { sb.LoadProductBase("infile.asc"); } catch(Exception e2) { }
			ok &= (sb.GetTickFunc(tickTime) == TickSet) & (tickTime[0] == 1);
	
			// Func activated by set
			noOfTickSetCalls = 0;
			sb.SetTickFunc(TickSet, 50000);
			ok &= (sb.GetTickFunc(tickTime) == TickSet) & (tickTime[0] == 50000);
			ok &= (noOfTickSetCalls >= 1);
	
			// Get reports only the Set slot, so with null set and two Adds registered it returns
			// null and interval 0.
			sb.SetTickFunc(null, 0);
			sb.AddTickFunc(TickAdd,300);
			sb.AddTickFunc(TickAdd1,200);
			ok &= (sb.GetTickFunc(tickTime) == null) & (tickTime[0] == 0);
			sb.SetTickFunc(TickSet, 500);
			ok &= (sb.GetTickFunc(tickTime) == TickSet) & (tickTime[0] == 500);
			noOfTickSetCalls = noOfTickAddCalls = 0;
			// This load runs the engine long enough for all three listeners, at intervals 500, 300
			// and 200, to fire at least once.
			try { sb.LoadProductBase("ncrInfile.asc"); } catch(Exception e2) { }
			ok &= noOfTickAddCalls >= 1;
			ok &= noOfTickSetCalls >= 1;
			ok &= noOfTickAddCalls1 >= 1;
			// The Add counts must scale with the interval ratios. Example: if TickSet fired 3
			// times, TickAdd (interval 300) must have fired between 1500/300 = 5 and 2000/300 = 6
			// times, and TickAdd1 (interval 200) between 1500/200 = 7 and 2000/200 = 10 times.
			int from = (500 * noOfTickSetCalls) / 300;
			int to =   (500 * (noOfTickSetCalls+1)) / 300;
			ok &= (from <= noOfTickAddCalls) && (to >= noOfTickAddCalls);
			from = (500 * noOfTickSetCalls) / 200;
			to =   (500 * (noOfTickSetCalls+1)) / 200;
			ok &= (from <= noOfTickAddCalls1) && (to >= noOfTickAddCalls1);
			// RemoveAll counts the Set listener and both Adds, giving 3, and also clears the Set
			// slot.
			ok &= (sb.RemoveAllTickFunc() == 3) & (sb.GetTickFunc(tickTime) == null) & (tickTime[0] == 0);
			sb.AddTickFunc(null,3);
			ok &= (sb.GetTickFunc(tickTime) == null) & (tickTime[0] == 0);	// Add null nochange
			ok &= !sb.RemoveTickFunc(null);	// Remove null nochange
			ok &= (sb.GetTickFunc(tickTime) == null) & (tickTime[0] == 0);
			ok &= sb.RemoveAllTickFunc() == 0;
		}
		catch(IllegalArgumentException e)
		{
			e.printStackTrace();
			return false;
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return false;
		}
		
		return ok;
	}

	/**
	 * Tests invalidate callbacks, which fire for watched objects when the system that holds them
	 * is freed. Each block builds a fresh system with one of each component, watches every
	 * instance but the last, and frees the system. Listener registrations change between blocks
	 * and carry over into the next block.
	 */
	public boolean testInvalidate()
	{
		boolean ok = true;

		SBAdapter InvalidateSet = new SBAdapter() { public void invalidate(int o) { noOfInvalidateSetCalls++; } };;
		SBAdapter InvalidateAdd = new SBAdapter() { public void invalidate(int o) { noOfInvalidateAddCalls++; } };;
		SBAdapter InvalidateAdd1 = new SBAdapter() { public void invalidate(int o) { noOfInvalidateAddCalls1++; } };;


		try
		{
			// The product base is parsed once, and its product line and component IDs are reused
			// by every block.
			int test1 = sb.NewProductBase();
			sb.ParseFile("testInvalidate.prb", test1);
			int pl = sb.GetProductLineID(test1, "The-Default-ProductLine");
			int cmp1 = sb.GetComponentID(test1, "comp1");
			int cmp2 = sb.GetComponentID(test1, "comp2");
			// Holds the last watched object for the block that unwatches one.
			int object = 0;
			
			noOfInvalidateSetCalls = 0;
			ok &= sb.RemoveAllInvalidateFunc() == 0;
			// Starts with no listeners and no watched objects.
			sb.RemoveAllInvalidateObjects();
			// Test watched objects don't generate invalidate with no func
			int system = sb.NewSystem(pl);
			sb.RequestComponent(system, cmp1, 1, -1, 0, 0);
			sb.RequestComponent(system, cmp2, 1, -1, 0, 0);
			sb.ConfigureSystem(system);
			int obj_iterator = sb.GetAllInstances(system);
			int numberObjects = sb.Count(obj_iterator);
			// Watches numberObjects - 1 instances. For example, with 5 instances 4 are watched,
			// and each active listener is expected to be called 4 times.
			for (int i2 = 0; i2 < numberObjects - 1; i2++)
			{
				sb.AddInvalidateObject(sb.Next(obj_iterator));
			}
			// The iterator is freed before the system, and only FreeSystem is expected to fire the
			// callbacks.
			sb.FreeIterator(obj_iterator);
			sb.FreeSystem(system);
			ok &= noOfInvalidateSetCalls == 0; 


			// Set function only
			system = sb.NewSystem(pl);
			sb.RequestComponent(system, cmp1, 1, -1, 0, 0);
			sb.RequestComponent(system, cmp2, 1, -1, 0, 0);
			sb.ConfigureSystem(system);
			obj_iterator = sb.GetAllInstances(system);
			// numberObjects is counted here and reused unchanged by every later block, which skips
			// Count and expects each rebuilt system to hold the same number of instances.
			numberObjects = sb.Count(obj_iterator);
			for (int i2 = 0; i2 < numberObjects - 1; i2++)
			{
				sb.AddInvalidateObject(sb.Next(obj_iterator));
			}
			sb.FreeIterator(obj_iterator);
			// The Set listener is registered after the objects are watched but before the system
			// is freed, and the expected count shows the callbacks fire when the system is freed.
			sb.SetInvalidateFunc(InvalidateSet);
			// Test that destruct generates invalidate
			sb.FreeSystem(system);
			ok &= noOfInvalidateSetCalls == numberObjects - 1;
			// Clearing the Set slot leaves the next block with only the Add listener it registers.
			sb.SetInvalidateFunc(null);

			noOfInvalidateSetCalls = noOfInvalidateAddCalls = 0;
			
			// ADD ONLY function Test that no set calls occur
			system = sb.NewSystem(pl);
			sb.RequestComponent(system, cmp1, 1, -1, 0, 0);
			sb.RequestComponent(system, cmp2, 1, -1, 0, 0);
			sb.ConfigureSystem(system);
			obj_iterator = sb.GetAllInstances(system);
			for (int i2 = 0; i2 < numberObjects - 1; i2++)
			{
				sb.AddInvalidateObject(sb.Next(obj_iterator));
			}
			sb.FreeIterator(obj_iterator);
			sb.AddInvalidateFunc(InvalidateAdd);
			// Test that destruct generates invalidate
			sb.FreeSystem(system);
			ok &= ((noOfInvalidateAddCalls == numberObjects - 1) & (noOfInvalidateSetCalls == 0));
			// Remove must report true for the registered Add listener, which leaves the following
			// block with no listeners.
			ok &= sb.RemoveInvalidateFunc(InvalidateAdd);

			noOfInvalidateSetCalls = noOfInvalidateAddCalls = 0;

			// No functions registered
			system = sb.NewSystem(pl);
			sb.RequestComponent(system, cmp1, 1, -1, 0, 0);
			sb.RequestComponent(system, cmp2, 1, -1, 0, 0);
			sb.ConfigureSystem(system);
			obj_iterator = sb.GetAllInstances(system);
			for (int i2 = 0; i2 < numberObjects - 1; i2++)
			{
				sb.AddInvalidateObject(sb.Next(obj_iterator));
			}
			sb.FreeIterator(obj_iterator);
			sb.FreeSystem(system);
			ok &= noOfInvalidateAddCalls == 0;
			ok &= noOfInvalidateSetCalls == 0;
			noOfInvalidateSetCalls = noOfInvalidateAddCalls = noOfInvalidateAddCalls1 = 0;

			// Set and Add
			system = sb.NewSystem(pl);
			sb.RequestComponent(system, cmp1, 1, -1, 0, 0);
			sb.RequestComponent(system, cmp2, 1, -1, 0, 0);
			sb.ConfigureSystem(system);
			obj_iterator = sb.GetAllInstances(system);
			for (int i2 = 0; i2 < numberObjects - 1; i2++)
			{
				sb.AddInvalidateObject(sb.Next(obj_iterator));
			}
			sb.FreeIterator(obj_iterator);
			sb.SetInvalidateFunc(InvalidateSet);
			sb.AddInvalidateFunc(InvalidateAdd);
			sb.AddInvalidateFunc(InvalidateAdd1);
			sb.FreeSystem(system);
			ok &= (noOfInvalidateSetCalls == numberObjects - 1);
			ok &= noOfInvalidateSetCalls == noOfInvalidateAddCalls;
			ok &= noOfInvalidateSetCalls == noOfInvalidateAddCalls1;
			// Removing InvalidateAdd leaves InvalidateSet and InvalidateAdd1 registered for the
			// next block.
			ok &= sb.RemoveInvalidateFunc(InvalidateAdd);

			noOfInvalidateSetCalls = noOfInvalidateAddCalls = noOfInvalidateAddCalls1 = 0;

			// Remove Func(3 functions) Add
			system = sb.NewSystem(pl);
			sb.RequestComponent(system, cmp1, 1, -1, 0, 0);
			sb.RequestComponent(system, cmp2, 1, -1, 0, 0);
			sb.ConfigureSystem(system);
			obj_iterator = sb.GetAllInstances(system);
			for (int i2 = 0; i2 < numberObjects - 1; i2++)
			{
				sb.AddInvalidateObject(sb.Next(obj_iterator));
			}
			sb.FreeIterator(obj_iterator);
			sb.FreeSystem(system);
			// With InvalidateAdd removed, the other two listeners still fire once per watched
			// object.
			ok &= noOfInvalidateAddCalls == 0;
			ok &= noOfInvalidateSetCalls == noOfInvalidateAddCalls1;
			ok &= noOfInvalidateSetCalls == numberObjects - 1;


			// Remove Func(2 functions) Set
			sb.SetInvalidateFunc(null);

			// From here until the next re-registration, only InvalidateAdd1 is registered.
			noOfInvalidateSetCalls = noOfInvalidateAddCalls = noOfInvalidateAddCalls1 = 0;

			system = sb.NewSystem(pl);
			sb.RequestComponent(system, cmp1, 1, -1, 0, 0);
			sb.RequestComponent(system, cmp2, 1, -1, 0, 0);
			sb.ConfigureSystem(system);
			obj_iterator = sb.GetAllInstances(system);
			for (int i2 = 0; i2 < numberObjects - 1; i2++)
			{
				sb.AddInvalidateObject(sb.Next(obj_iterator));
			}
			sb.FreeIterator(obj_iterator);
			sb.FreeSystem(system);
			ok &= noOfInvalidateAddCalls == 0;
			ok &= noOfInvalidateSetCalls == 0;
			ok &= noOfInvalidateAddCalls1 == numberObjects - 1;

			// Register all three functions again
			sb.SetInvalidateFunc(InvalidateSet);
			// All three listeners stay registered until the RemoveAll near the end of this method.
			sb.AddInvalidateFunc(InvalidateAdd);
			sb.AddInvalidateFunc(InvalidateAdd1);

			noOfInvalidateSetCalls = noOfInvalidateAddCalls = noOfInvalidateAddCalls1 = 0;

			// Remove one watched object
			system = sb.NewSystem(pl);
			sb.RequestComponent(system, cmp1, 1, -1, 0, 0);
			sb.RequestComponent(system, cmp2, 1, -1, 0, 0);
			sb.ConfigureSystem(system);
			obj_iterator = sb.GetAllInstances(system);
			for (int i2 = 0; i2 < numberObjects - 1; i2++)
			{
				// After the loop, object holds the last watched instance, which is then unwatched.
				object = sb.Next(obj_iterator);
				sb.AddInvalidateObject(object);
			}
			// Unwatching one object lowers each listener's count by one, to numberObjects - 2.
			sb.RemoveInvalidateObject(object);
			sb.FreeIterator(obj_iterator);
			sb.FreeSystem(system);
			ok &= noOfInvalidateAddCalls == noOfInvalidateSetCalls;
			ok &= noOfInvalidateAddCalls1 == noOfInvalidateSetCalls;
			ok &= noOfInvalidateSetCalls == numberObjects - 2;


			// Remove Objects(  system will delete object)
			noOfInvalidateSetCalls = noOfInvalidateAddCalls = noOfInvalidateAddCalls1 = 0;

			system = sb.NewSystem(pl);
			sb.RequestComponent(system, cmp1, 1, -1, 0, 0);
			sb.RequestComponent(system, cmp2, 1, -1, 0, 0);
			sb.ConfigureSystem(system);
			obj_iterator = sb.GetAllInstances(system);
			for (int i2 = 0; i2 < numberObjects - 1; i2++)
			{
				sb.AddInvalidateObject(sb.Next(obj_iterator));
			}
			// Clearing all watched objects before the free means no listener fires, even though
			// all three are registered.
			sb.RemoveAllInvalidateObjects();
			sb.FreeIterator(obj_iterator);
			sb.FreeSystem(system);
			ok &= noOfInvalidateAddCalls == noOfInvalidateSetCalls;
			ok &= noOfInvalidateAddCalls1 == noOfInvalidateSetCalls;
			ok &= noOfInvalidateSetCalls == 0;

			// All functions, then remove all functions
			noOfInvalidateSetCalls = noOfInvalidateAddCalls = noOfInvalidateAddCalls1 = 0;

			// Objects watched in a fresh system fire all three listeners again, so clearing
			// watched objects earlier does not stop later registrations from working.
			system = sb.NewSystem(pl);
			sb.RequestComponent(system, cmp1, 1, -1, 0, 0);
			sb.RequestComponent(system, cmp2, 1, -1, 0, 0);
			sb.ConfigureSystem(system);
			obj_iterator = sb.GetAllInstances(system);
			for (int i2 = 0; i2 < numberObjects - 1; i2++)
			{
				sb.AddInvalidateObject(sb.Next(obj_iterator));
			}
			sb.FreeIterator(obj_iterator);
			sb.FreeSystem(system);
			ok &= noOfInvalidateAddCalls == noOfInvalidateSetCalls;
			ok &= noOfInvalidateAddCalls1 == noOfInvalidateSetCalls;
			ok &= noOfInvalidateSetCalls == numberObjects - 1;
			// RemoveAll counts all three registered listeners, the Set listener included.
			ok &= sb.RemoveAllInvalidateFunc() == 3;

			// Remove Objects(  test that No Func doesn't generate calls)
			noOfInvalidateSetCalls = noOfInvalidateAddCalls = noOfInvalidateAddCalls1 = 0;

			system = sb.NewSystem(pl);
			sb.RequestComponent(system, cmp1, 1, -1, 0, 0);
			sb.RequestComponent(system, cmp2, 1, -1, 0, 0);
			sb.ConfigureSystem(system);
			obj_iterator = sb.GetAllInstances(system);
			for (int i2 = 0; i2 < numberObjects - 1; i2++)
			{
				sb.AddInvalidateObject(sb.Next(obj_iterator));
			}
			sb.FreeIterator(obj_iterator);
			sb.FreeSystem(system);
			// With no listeners registered, freeing a system with watched objects produces no
			// calls.
			ok &= (noOfInvalidateAddCalls == 0) & (noOfInvalidateSetCalls == 0) & (noOfInvalidateAddCalls1 == 0);


			return ok;
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * Runs the harness for draw callbacks; the three adapters override draw and bump the Set, Add
	 * and Add1 draw counters in that order.
	 */
	public boolean testDraw()
	{
		return testXFunc("DrawFunc", new SBAdapter() { public void draw(int obj, int col, double x, double y, double width, double height, String text) { noOfDrawSetCalls++; } },
				new SBAdapter() { public void draw(int obj, int col, double x, double y, double width, double height, String text) { noOfDrawAddCalls++; } },
				new SBAdapter() { public void draw(int obj, int col, double x, double y, double width, double height, String text) { noOfDrawAddCalls1++; } },
		"Draw", "mod0010.prb", "mod0010c.req");
	}

	/**
	 * Runs the harness for undisplay callbacks with the three listeners below, using the undisplay
	 * request file.
	 */
	public boolean testUndisplay()
	{
		SBAdapter A1 = new SBAdapter() { public void undisplay(int o) { noOfUndisplaySetCalls++; } };;
		SBAdapter A2 = new SBAdapter() { public void undisplay(int o) { noOfUndisplayAddCalls++; } };;
		SBAdapter A3 = new SBAdapter() { public void undisplay(int o) { noOfUndisplayAddCalls1++; } };;

		// Undisplay is generated from draw, so
		// Draw must be set to get undisplay
		sb.SetDrawFunc(A1);

		boolean ok = testXFunc("UndisplayFunc", A1, A2, A3,
				"Undisplay", "mod0010.prb", "mod0010d.req");

		// Clears the draw registration made above, so it does not remain in place for later tests.
		sb.RemoveAllDrawFunc();
		
		return ok;
	}
	
	/**
	 * Runs the same harness for list callbacks, driven by its own product base and request file.
	 */
	public boolean testList()
	{
		return testXFunc("ListFunc", new SBAdapter() { public void list(int scriptSession, String text) { noOfListSetCalls++; } },
									 new SBAdapter() { public void list(int scriptSession, String text) { noOfListAddCalls++; } },
									 new SBAdapter() { public void list(int scriptSession, String text) { noOfListAddCalls1++; } },
		"List", "mod0032.prb", "mod0032b.req");
	}
	
	/**
	 * The resolve adapters count the call and then return 1 to the engine.
	 */
	public boolean testResolve()
	{
		return testXFunc("ResolveFunc", new SBAdapter() { public int resolve(String superpackage, int number, int length, int token) { noOfResolveSetCalls++; return 1; } },
		 new SBAdapter() { public int resolve(String superpackage, int number, int length, int token) { noOfResolveAddCalls++; return 1; } },
		 new SBAdapter() { public int resolve(String superpackage, int number, int length, int token) { noOfResolveAddCalls1++; return 1; } },
										
		"Resolve", "mod0091.prb", "mod0091a.req");
	}
	
	public boolean testTrace()
	{
		SBAdapter A1 = new SBAdapter() { public void trace(String text) { noOfTraceSetCalls++; } };;
		SBAdapter A2 = new SBAdapter() { public void trace(String text) { noOfTraceAddCalls++; } };;
		SBAdapter A3 = new SBAdapter() { public void trace(String text) { noOfTraceAddCalls1++; } };;

		// Trace callbacks need the trace status switched on
		sb.SetTraceStatus(10, true);

		boolean ok = testXFunc("TraceFunc", A1, A2, A3,
				"Trace", "mod0010.prb", "mod0010c.req");

		// Trace status is switched back off after the checks, whatever their result.
		sb.SetTraceStatus(10, false);

		return ok;
	}
	
	/**
	 * The fail adapters return false after counting; the harness checks only how often they are
	 * called.
	 */
	public boolean testFail()
	{
		return testXFunc("FailFunc", new SBAdapter() { public boolean fail(String text) { noOfFailSetCalls++; return false; } },
				new SBAdapter() { public boolean fail(String text) {noOfFailAddCalls++; return false; } },
				new SBAdapter() { public boolean fail(String text) {noOfFailAddCalls1++; return false; } },

		"Fail", "mod0000.prb", "mod0000t.req");
	}
	
	public boolean testBreakPoint()
	{
		SBAdapter A1 = new SBAdapter() { public int breakPoint(int object) { noOfBreakPointSetCalls++; return 1; } };;
		SBAdapter A2 = new SBAdapter() { public int  breakPoint(int object) { noOfBreakPointAddCalls++; return 1; } };;
		SBAdapter A3 = new SBAdapter() { public int breakPoint(int object) { noOfBreakPointAddCalls1++; return 1; } };;

		// Breakpoint dependent on two things
		boolean ok;
		// Debugging is enabled and the step break point is made active before the harness runs.
		sb.SetDebugging(true);
		sb.SetBreakPointActive(sb.GetStepBreakPoint(), true);


		ok = testXFunc("BreakPointFunc", A1, A2, A3,
				"BreakPoint", "mod0000.prb", "mod0000a.req");

		// Debugging is switched off again once the checks finish.
		sb.SetDebugging(false);
		return ok;
	}

	/**
	 * Tests monitor callbacks triggered by loading a product base. Unlike testAPI, the counts need
	 * not be exact, only nonzero and equal between listeners.
	 */
	public boolean testMonitor()
	{
		boolean ok = true;
		noOfMonitorSetCalls = noOfMonitorAddCalls = 0;
		SBAdapter MonitorSet = new SBAdapter() { public boolean monitor(double start, double transaction, int seconds, String text) { noOfMonitorSetCalls++; return true; } };;
		SBAdapter MonitorAdd = new SBAdapter() { public boolean monitor(double start, double transaction, int seconds, String text) { noOfMonitorAddCalls++; return true; } };;
		SBAdapter MonitorAdd1 = new SBAdapter() { public boolean monitor(double start, double transaction, int seconds, String text) { noOfMonitorAddCalls1++; return true; } };;

		try
		{
			sb.SetMonitorFunc(MonitorSet);
			sb.AddMonitorFunc(MonitorAdd);
			// Any SBException from the load is ignored, because the checks need only the callbacks
			// the load produced.
			try { sb.LoadProductBase("infile.asc"); } catch(SBException e3) { }
			ok &= (noOfMonitorSetCalls != 0) && (noOfMonitorSetCalls == noOfMonitorAddCalls);	// Add Set & Add called
			noOfMonitorSetCalls = noOfMonitorAddCalls = 0;
			ok &= sb.RemoveMonitorFunc(MonitorAdd);
			try { sb.LoadProductBase("infile.asc"); } catch(SBException e3) { }
			ok &= (noOfMonitorSetCalls != 0) && (noOfMonitorAddCalls == 0);		// Set (1) called
			noOfMonitorSetCalls = noOfMonitorAddCalls = 0;
			// RemoveAll returns 1 because only the Set listener is left after MonitorAdd was
			// removed.
			ok &= sb.RemoveAllMonitorFunc() == 1;
			try { sb.LoadProductBase("infile.asc"); } catch(SBException e3) { }
			ok &= (noOfMonitorSetCalls == 0) && (noOfMonitorAddCalls == 0);
			sb.AddMonitorFunc(MonitorAdd);		// Common Calls
			sb.AddMonitorFunc(MonitorAdd1);			// Common Calls
			noOfMonitorSetCalls = noOfMonitorAddCalls = noOfMonitorAddCalls1 = 0;
			try { sb.LoadProductBase("infile.asc"); } catch(SBException e3) { }
			ok &= (noOfMonitorSetCalls == 0) && (noOfMonitorAddCalls != 0);		
			ok &= noOfMonitorAddCalls1 == noOfMonitorAddCalls;		
			// The null add is not stored: the final RemoveAll result of 2 counts only MonitorAdd
			// and MonitorAdd1.
			sb.AddMonitorFunc(null);
			// Removal of null
			ok &= !sb.RemoveMonitorFunc(null);
			// Common working removal
			ok &= sb.RemoveAllMonitorFunc() == 2;
		}
		catch(SBException e)
		{
			e.printStackTrace();
			return false;
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return false;
		}
		return ok;
	}

	/**
	 * Tests script action callbacks, which are registered per script session and fire when that
	 * session parses a command it does not recognise. The system and session are created before
	 * the try, so an exception there leaves the method and reaches dispatchTest as a failure. On
	 * every other path the finally block frees the session.
	 */
	public boolean testScriptAction()
	{
		boolean ok = true;
		SBAdapter A1 = new SBAdapter() { public int scriptAction(int session) { noOfScriptActionSetCalls++; return 1; } };;
		SBAdapter A2 = new SBAdapter() { public int scriptAction(int session) { noOfScriptActionAddCalls++; return 1; } };;
		SBAdapter A3 = new SBAdapter() { public int scriptAction(int session) { noOfScriptActionAddCalls1++; return 1; } };;

		int mySession;
		
		// Loads infile.asc, takes its default product line and creates a system for the session.
		int myObject = sb.NewSystem(sb.GetProductLineID(sb.LoadProductBase("infile.asc"), "The-Default-ProductLine"));
		mySession = sb.NewScriptSession(myObject);
		
		try
		{
			// Verify empty
			ok &= sb.RemoveAllScriptActionFunc() == 0;
			noOfScriptActionSetCalls = noOfScriptActionAddCalls = noOfScriptActionAddCalls1 = 0;

			sb.SetScriptActionFunc(mySession,A1);		// 1 function
			sb.AddScriptActionFunc(mySession,A2);		// 2 Functions
			// An unknown command should trigger the script action functions
			try { sb.ParseScriptCommand(mySession, new String("unknown_Command")); } catch(SBException e) { } catch(Throwable e){ e.printStackTrace(); }
			// Any Throwable from the first parse, not only SBException, is caught and printed so
			// that the counter checks still run.
			ok &= (noOfScriptActionSetCalls > 0) && (noOfScriptActionSetCalls == noOfScriptActionAddCalls);	// Add Set & Add called
			noOfScriptActionSetCalls = noOfScriptActionAddCalls = 0;
			ok &= sb.RemoveScriptActionFunc(mySession,A2);
			try { sb.ParseScriptCommand(mySession, new String("unknown_Command")); } catch(SBException e) { }
			ok &= (noOfScriptActionSetCalls > 0) && (noOfScriptActionAddCalls == 0);		// Set (1) called
			// Remove All (1 function)
			noOfScriptActionSetCalls = noOfScriptActionAddCalls = 0;
			// RemoveAllScriptActionFunc takes no session argument. It returns 1 here because only
			// A1 remains.
			ok &= sb.RemoveAllScriptActionFunc() == 1;
			try { sb.ParseScriptCommand(mySession, new String("unknown_Command")); } catch(SBException e) { }
			ok &= (noOfScriptActionSetCalls == 0) && (noOfScriptActionAddCalls == 0);
			noOfScriptActionSetCalls = noOfScriptActionAddCalls = 0;
			sb.AddScriptActionFunc(mySession,A2);		// Common Calls
			sb.AddScriptActionFunc(mySession,A3);			// Common Calls
			// Setting A1 after the two Adds must not replace them; all three must be called
			// equally on the next parse.
			sb.SetScriptActionFunc(mySession, A1);		// SET OVERRIDE
			try { sb.ParseScriptCommand(mySession, new String("unknown_Command")); } catch(SBException e) { }
			// Set and both Adds called
			ok &= (noOfScriptActionSetCalls > 0) && (noOfScriptActionAddCalls > 0) && (noOfScriptActionAddCalls == noOfScriptActionAddCalls1) && (noOfScriptActionSetCalls == noOfScriptActionAddCalls1);		
			// Removal of null
			sb.AddScriptActionFunc(mySession, null);
			// Remove(null) returns false. The final RemoveAll result of 3 counts A1, A2 and A3
			// only, so the null add is not stored.
			ok &= !sb.RemoveScriptActionFunc(mySession, null);
			// Common working removal
			ok &= sb.RemoveAllScriptActionFunc() == 3;
		}
		catch(SBException e)
		{
			e.printStackTrace();
			return false;
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return false;
		}
		finally
		{
			// Frees the session whether the checks passed, failed or threw.
			sb.FreeScriptSession(mySession);
		}
		return ok;
	}

	/**
	 * Prints the command syntax and exits with status 0, the same status as a run with no
	 * failures.
	 */
	private static void usage()
	{
		System.out.println("This is an internal Example Corp tool, all rights reserved, no warranty.");
		System.out.println("Enter feedback in FANS/Engine-SBJni (preferred) or send email to feedback@vendor.example.");
		System.out.println();
		System.out.println("SBCallbackTests ( \"all\" | testnumber { testnumber } )");
		System.exit(0);
	}

	/**
	 * Expects "all" or one or more test numbers. The exit status is the failure count from testAll
	 * or testList; with no arguments, main prints the usage text.
	 */
	public static void main(String[] args)
	{
		int i = 0;

		// i stays 0, so this only checks that at least one argument was given.
		if (args.length >= i + 1)
		{
			if (args[i].equals("all"))
				System.exit(new SBCallbackTests().testAll());
			else
				System.exit(new SBCallbackTests().testList(args, i));
		}
		else
			usage();
	}

	/**
	 * Class objects cached for the reflective lookups; each one is filled on first use by the
	 * conditional expressions in dispatchTest and testXFunc.
	 */
	static Class testClass;
	static Class listenerClass;
	static Class sbClass;

	/**
	 * Wraps Class.forName and turns a ClassNotFoundException into NoClassDefFoundError. Being an
	 * Error, it passes through catch (Exception) blocks. Thrown from dispatchTest's own lookup, it
	 * ends the run; thrown inside a test method, it reaches dispatchTest wrapped in
	 * InvocationTargetException and counts as a failure.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
