/*
 * Runs numbered checks of callback listener registration: each check is a public no-argument
 * boolean method named "test" plus an entry of m_callNames, found by reflection and reported as
 * PASS or FAIL. A check builds one "set" adapter and two "add" adapters whose only job is to bump
 * per-instance counters, drives work that can fire them, and compares those counters and the
 * results of the matching Set, Add, Remove, RemoveAll and Get calls with fixed expectations. Most
 * checks delegate to testXMTFunc, which finds those five calls and three counter fields by
 * composing names from a prefix. main runs all checks or a list, on one thread or on several
 * threads with one instance each, and exits with the number of failures.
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
import java.util.Random;

/**
 * Implements Runnable so main can hand one instance to each worker thread; run reads the static
 * m_testIndex and m_argv, which main sets before any thread starts.
 */
public class SBMTCallbackTests implements Runnable
{
    /**
     * -1 selects every test; any other value is the index in m_argv where the test numbers begin.
     * It is static, so all instances and threads share it.
     */
    private static int m_testIndex = -1;
    /**
     * Holds the full command line when m_testIndex is not -1; testList reads test numbers from it
     * starting at m_testIndex.
     */
    private static String[] m_argv;
    /**
     * Runs the selected tests on this instance and adds the local failure count into the static
     * total that main uses as its exit status.
     */
    public void run()
    {
        int failed;
        if(m_testIndex == -1)
            failed = testAll();
        else
            failed = testList(m_argv, m_testIndex);
        // The class lock guards the static total because several worker threads may finish
        // together, and += is a read followed by a write that could lose an update without the
        // lock.
        synchronized(SBMTCallbackTests.class)
        {
            failures += failed;
        }
    }
    /**
     * Sum of failures over all worker threads; it is only written inside the synchronized block in
     * run.
     */
    private static int failures=0;
    /**
     * Runs each test number in testNumbers from idx to the end and counts the ones that fail or
     * are unknown. A number outside 0..12, or one whose method is missing, arrives here as
     * IndexOutOfBoundsException and is counted as a failure after printing UNKNOWN.
     */
    private int testList(String[] testNumbers, int idx)
    {
        // This local shadows the static total of the same name; run adds the returned value into
        // the static one.
        int failures = 0;
        for( int i=idx; i<testNumbers.length; i++ )
        {
            // For example, "12" becomes 12 and selects m_callNames[12], "Invalidate", so
            // testInvalidate runs. A non-numeric argument makes Integer.valueOf throw
            // NumberFormatException, which is not caught here and ends the loop.
            int testnum = Integer.valueOf(testNumbers[i]).intValue();
            try
            {
                if( !test(testnum) )
                    failures++;
            }
            catch( IndexOutOfBoundsException ex )
            {
                System.out.println("Test "+testnum+" UNKNOWN");
                failures++;
            }
        }
        return failures;
    }
    /**
     * Runs test 0, 1, 2 and so on until test(i) throws IndexOutOfBoundsException. With 13 names in
     * m_callNames, that happens at i = 13, so tests 0 to 12 run in array order.
     */
    private int testAll()
    {
        int failures = 0;
        try
        {
            int i=0;
            // The loop has no condition; the only way out is the exception thrown once i passes
            // the last name.
            for( ;
                ;
                i++ )
            {
                if( !test(i) )
                    failures++;
            }
        }
        catch( IndexOutOfBoundsException ex )
        {
            // done
        }
        // Reached only through the catch above, so the count covers every test that ran.
        return failures;
    }
    /**
     * Prints one line per test, such as "Test 2: testAPI PASS". An IndexOutOfBoundsException from
     * dispatchTest leaves before anything is printed, so an out-of-range number prints nothing
     * here.
     */
    private boolean test( int i ) throws IndexOutOfBoundsException
    {
        if( dispatchTest(i) )
            System.out.println("Test "+i+": test"+m_callNames[i]+" PASS");
        else
        {
            System.out.println( "Test "+i+": "+"test"+m_callNames[i]+" FAIL" );
            return false;
        }
        return true;
    }
    /**
     * Finds the public no-argument method "test"+m_callNames[i] on this class and calls it on this
     * instance, unboxing its Boolean result. A bad index is passed on unchanged, and a missing
     * method is turned into the same exception, so callers see both as "no such test". Any other
     * exception, including one thrown inside the test and wrapped in InvocationTargetException, is
     * printed and reported as a failure.
     */
    protected boolean dispatchTest(int i) throws IndexOutOfBoundsException
    {
        try
        {
            // The Class object is loaded on first use and cached in the static testClass.
            // getMethod only finds public methods, so a test method that is not public would be
            // reported as unknown.
            Method m =
                    ((testClass==null)?testClass = loadClass("com.welrolin.sb.test.SBMTCallbackTests"):testClass).
                            getMethod("test"+m_callNames[i], (Class[])null);
            // The call goes to this instance, so the anonymous adapters created inside the test
            // bump this instance's counter fields, and each thread's counters stay separate.
            Object ret = m.invoke(this,(Object[]) null);
                // A test method that returns null would throw NullPointerException here; the
                // generic catch below turns that into a failure.
                return ((Boolean)ret).booleanValue();
        }
        catch( IndexOutOfBoundsException ex )
        {
            // Rethrown before the generic Exception handler can catch it, so an out-of-range index
            // stops testAll instead of counting as a failure.
            throw ex;
        }
        catch (NoSuchMethodException e)
        {
            // A name with no matching method is reported the same way as an index past the end of
            // m_callNames.
            throw new IndexOutOfBoundsException();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return false;
    }
    /**
     * Shared protocol for one callback kind. funcName builds the static call names
     * Set/Add/Remove/RemoveAll/Get+funcName, cntName builds the counter field names
     * noOf<cntName>SetCalls, AddCalls and AddCalls1, and productBase and requestFile are passed to
     * SBRequest.perform as "-i=<productBase>" and the request file to fire callbacks. The caller
     * must already have attached the thread to a session. Every check is ANDed into rval, and any
     * reflection or invocation error makes the method return false right away.
     */
    public boolean testXMTFunc( String funcName, SBListener setListener, SBListener addListener, SBListener addListener1, String cntName, String productBase, String requestFile )
    {
        boolean rval = true;
        Method setmeth, addmeth, remmeth, rmamethod, getmethod;
        Field setfld, addfld, addfld1;
        try
        {
            // getMethod needs the exact declared parameter type, so Set, Add and Remove are looked
            // up with SBListener as their single parameter.
            Class[] paramtypes = new Class[]
            {
                (listenerClass==null)?(listenerClass=loadClass("com.welrolin.sb.SBListener")):listenerClass
            };
            // The looked-up methods are invoked with a null target below, so they must be static.
            setmeth =
                    ((sbClass==null)?sbClass=loadClass("com.welrolin.sb.sb"):sbClass).
                            getMethod("Set"+funcName, paramtypes);
            addmeth =
                    ((sbClass==null)?sbClass=loadClass("com.welrolin.sb.sb"):sbClass).
                            getMethod("Add"+funcName, paramtypes);
            remmeth =
                    ((sbClass==null)?sbClass=loadClass("com.welrolin.sb.sb"):sbClass).
                            getMethod("Remove"+funcName, paramtypes);
            // RemoveAll and Get are looked up with no parameters; a lookup failure for any of the
            // five names ends the method through the NoSuchMethodException handler.
            rmamethod =
                    ((sbClass==null)?sbClass=loadClass("com.welrolin.sb.sb"):sbClass).
                            getMethod("RemoveAll"+funcName, (Class[])null);
            getmethod =
                    ((sbClass==null)?sbClass=loadClass("com.welrolin.sb.sb"):sbClass).
                            getMethod("Get"+funcName, (Class[])null);
            // Looked up on getClass(), so for cntName "Draw" the private fields noOfDrawSetCalls,
            // noOfDrawAddCalls and noOfDrawAddCalls1 must exist. Renaming one of them makes this
            // test return false.
            setfld = getClass().getDeclaredField("noOf"+cntName+"SetCalls");
            addfld = getClass().getDeclaredField("noOf"+cntName+"AddCalls");
            addfld1 = getClass().getDeclaredField("noOf"+cntName+"AddCalls1");
            Object[] setparam = new Object[] { setListener };
            Object[] addparam = new Object[] { addListener };
            Object[] uparam = new Object[] { addListener1 };
            // A one-element array holding null, so the invoked method receives a null listener
            // instead of no arguments.
            Object[] nullparam = new Object[] { null };
            setfld.setInt(this,0);
            // Phase 1: the registry must start empty (RemoveAll reports 0), and after Set, Get
            // must return the same listener and one request must call it at least once.
            rval &= ((Integer)rmamethod.invoke(null,(Object[])null)).intValue()==0;
            setmeth.invoke( null, setparam );
            rval &= (SBListener)getmethod.invoke(null,(Object[])null) == setListener;
            SBRequest req = new SBRequest();
            String[] opts1 = new String[] { "-i="+productBase, requestFile };
            req.perform( opts1 );
            rval &= setfld.getInt(this) > 0;
            // Phase 2: setting the same listener a second time must leave Get returning it and
            // must still fire it.
            setfld.setInt(this,0);
            setmeth.invoke( null, setparam );
            rval &= (SBListener)getmethod.invoke(null,(Object[])null) == setListener;
            req.perform( opts1 );
            rval &= setfld.getInt(this) > 0;
            // Phase 3: with one add listener and the set listener cleared by passing null, Get
            // must return null and only the add counter may grow.
            addfld.setInt(this,0);
            addmeth.invoke(null,addparam);
            setmeth.invoke(null,nullparam);
            rval &= (SBListener)getmethod.invoke(null,(Object[])null) == null;
            req.perform( opts1 );
            rval &= addfld.getInt(this) > 0;
            // Removing a listener that was never added must return false, while removing the
            // registered one must return true.
            rval &= (Boolean)remmeth.invoke(null,uparam) == false;
            rval &= (Boolean)remmeth.invoke(null,addparam) == true;
            // With nothing registered, a request must leave the add counter at 0.
            addfld.setInt(this,0);
            req.perform( opts1 );
            rval &= addfld.getInt(this) == 0;
            // Phase 4: set plus both add listeners registered. After the request, all three
            // counters must match, so every registered listener is called once for each firing.
            setmeth.invoke(null,setparam);
            addmeth.invoke(null,addparam);
            addmeth.invoke(null,uparam);
            addfld.setInt(this,0);
            setfld.setInt(this,0);
            addfld.setInt(this,0);
            rval &= (SBListener)getmethod.invoke(null,(Object[])null) == setListener;
            req.perform( opts1 );
            rval &= addfld.getInt(this) >= 0;
            rval &= setfld.getInt(this) >= 0;
            rval &= addfld1.getInt(this) >= 0;
            rval &= addfld.getInt(this) == setfld.getInt(this);
            rval &= addfld1.getInt(this) == setfld.getInt(this);
            // Phase 5: set listener cleared; the two add listeners must still fire equally often.
            setmeth.invoke(null,nullparam);
            rval &= (SBListener)getmethod.invoke(null,(Object[])null) == null;
            addfld.setInt(this,0);
            addfld1.setInt(this,0);
            setfld.setInt(this,0);
            req.perform( opts1 );
            rval &= addfld.getInt(this) >= 0;
            rval &= addfld1.getInt(this) >= 0;
            rval &= addfld.getInt(this) == addfld1.getInt(this);
            // Phase 6: after removing addListener, only addListener1 may fire (its counter > 0,
            // the other stays 0).
            rval &= (Boolean)remmeth.invoke(null,addparam) == true;
            addfld.setInt(this,0);
            addfld1.setInt(this,0);
            req.perform( opts1 );
            rval &= addfld.getInt(this) == 0;
            rval &= addfld1.getInt(this) > 0;
            // A null remove must return false; removing addListener1 must return true, leaving
            // nothing registered.
            rval &= (Boolean)remmeth.invoke(null,nullparam) == false;
            rval &= (Boolean)remmeth.invoke(null,uparam) == true;
            // Phase 7: set and add registered again must fire the same number of times.
            setmeth.invoke(null,setparam);
            addmeth.invoke(null,addparam);
            setfld.setInt(this,0);
            addfld.setInt(this,0);
            rval &= (SBListener)getmethod.invoke(null,(Object[])null) == setListener;
            req.perform( opts1 );
            rval &= setfld.getInt(this) >= 0;
            rval &= addfld.getInt(this) >= 0;
            rval &= setfld.getInt(this) == addfld.getInt(this);
            // After adding addListener1, RemoveAll must report 3: the set listener plus both add
            // listeners.
            addmeth.invoke(null,uparam);
            rval &= ((Integer)rmamethod.invoke(null,(Object[])null)).intValue()==3;
            // Phase 8: after RemoveAll, Get must return null and a request must fire none of the
            // listeners.
            setfld.setInt(this,0);
            addfld.setInt(this,0);
            rval &= (SBListener)getmethod.invoke(null,(Object[])null) == null;
            req.perform( opts1 );
            rval &= setfld.getInt(this) == 0;
            rval &= addfld.getInt(this) == 0;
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
        catch( IllegalArgumentException ex )
        {
            ex.printStackTrace();
            return false;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return false;
        }
        // Reached only when no exception occurred; the value is the AND of every check above.
        return rval;
    }
    /**
     * Tests API error listeners directly, not through testXMTFunc. It uses a call that is expected
     * to throw SBException as the trigger, and it requires each registered listener to be called
     * exactly once per failing call.
     */
    public boolean testAPI()
    {
        boolean rval = true;
        // Each adapter overrides only apiError and bumps its own counter field of this instance.
        SBAdapter set = new SBAdapter()
        {
            public void apiError(int errorNum, String errorMsg)
            {
                noOfAPISetCalls++;
            }
        };
        SBAdapter add = new SBAdapter()
        {
            public void apiError(int errorNum, String errorMsg)
            {
                noOfAPIAddCalls++;
            }
        };
        SBAdapter addi = new SBAdapter()
        {
            public void apiError(int errorNum, String errorMsg)
            {
                noOfAPIAddCalls1++;
            }
        };
        try
        {
            int ses = sb.CreateSession();
            sb.AttachThreadToSession(ses);
            // The registry must start empty before the counters are zeroed and the set and add
            // listeners are registered.
            rval &= sb.RemoveAllAPIErrorFunc() == 0;
            noOfAPISetCalls = noOfAPIAddCalls = noOfAPIAddCalls1 = 0;
            sb.SetAPIErrorFunc(set);
            sb.AddAPIErrorFunc(add);
            try
            {
                // The call is made only to raise an error; the SBException it throws is expected
                // and swallowed.
                sb.GetAttrValueAttr(200);
            }
            catch( SBException ex )
            {
                // good
            }
            // Set and add each get exactly one call, and addi, which is not registered yet, gets
            // none.
            rval &= noOfAPISetCalls == 1;
            rval &= noOfAPIAddCalls1 == 0;
            rval &= noOfAPIAddCalls == 1;
            noOfAPIAddCalls = noOfAPISetCalls = 0;
            // Removing addi, which was never registered, must return false; removing add must
            // return true.
            rval &= sb.RemoveAPIErrorFunc(addi)==false;
            rval &= sb.RemoveAPIErrorFunc(add)==true;
            try
            {
                sb.GetAttrValueAttr(200);
            }
            catch( SBException ex )
            {
                // good
            }
            // Only the set listener remains, so one failing call gives it one call and add none.
            rval &= noOfAPISetCalls == 1;
            rval &= noOfAPIAddCalls == 0;
            noOfAPISetCalls = 0;
            // RemoveAll must report 1, the set listener alone, after which a failing call must
            // reach no listener.
            rval &= sb.RemoveAllAPIErrorFunc() == 1;
            try
            {
                sb.GetAttrValueAttr(200);
            }
            catch( SBException ex )
            {
                // good
            }
            rval &= noOfAPISetCalls == 0;
            // Phase with two add listeners and no set listener: each add gets one call and set
            // none.
            sb.AddAPIErrorFunc(addi);
            sb.AddAPIErrorFunc(add);
            noOfAPISetCalls = 0;
            try
            {
                sb.GetAttrValueAttr(200);
            }
            catch( SBException ex )
            {
                // good
            }
            rval &= noOfAPISetCalls == 0;
            rval &= noOfAPIAddCalls == 1;
            rval &= noOfAPIAddCalls1 == 1;
            // A null add followed by a null remove (false) and RemoveAll returning 2 means only
            // add and addi are counted; the null add must not become a registration.
            sb.AddAPIErrorFunc(null);
            rval &= sb.RemoveAPIErrorFunc(null)==false;
            rval &= sb.RemoveAllAPIErrorFunc() == 2;
            // Detach and free happen only on the success path; an exception skips them and returns
            // false.
            sb.DetachThreadFromSession();
            sb.FreeSession(ses);
        }
        catch (SBException e)
        {
            e.printStackTrace();
            return false;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return false;
        }
        return rval;
    }
    /**
     * Tests tick listeners, which are registered with an interval. GetTickFunc returns the set
     * listener and writes its interval into ptr1[0], and loading a product base is used to
     * generate ticks.
     */
    public boolean testTick()
    {
        boolean rval = true;
        noOfTickSetCalls = noOfTickAddCalls = 0;
        // One-element out-parameter that GetTickFunc fills with the set listener's interval.
        int[] ptr1 = new int[1];
        SBAdapter set = new SBAdapter()
        {
            public void tick()
            {
                noOfTickSetCalls++;
            }
        };
        SBAdapter add = new SBAdapter()
        {
            public void tick()
            {
                noOfTickAddCalls++;
            }
        };
        SBAdapter addi = new SBAdapter()
        {
            public void tick()
            {
                noOfTickAddCalls1++;
            }
        };
        try
        {
            int ses = sb.CreateSession();
            sb.AttachThreadToSession(ses);
            rval &= sb.RemoveAllTickFunc() == 0;
            sb.SetTickFunc(set,1);
            rval &= sb.GetTickFunc(ptr1) == set;
            rval &= ptr1[0] == 1;
            try
            {
                // The load is used only to produce ticks; whether it succeeds does not matter, so
                // every exception is ignored.
                sb.LoadProductBase("infile.asc");
            }
            catch( Exception ex )
            {
                //ignore
            }
            // The set listener and its interval of 1 must survive the load unchanged.
            rval &= sb.GetTickFunc(ptr1) == set;
            rval &= ptr1[0] == 1;
            noOfTickSetCalls = 0;
            sb.SetTickFunc(set,50000);
            rval &= sb.GetTickFunc(ptr1) == set;
            rval &= ptr1[0] == 50000;
            rval &= noOfTickSetCalls >= 1;
            // Clearing with a null listener must make Get return null and write interval 0, while
            // the two add listeners (300 and 200) stay registered.
            sb.SetTickFunc(null,0);
            sb.AddTickFunc(add,300);
            sb.AddTickFunc(addi,200);
            rval &= sb.GetTickFunc(ptr1) == null;
            rval &= ptr1[0] == 0;
            sb.SetTickFunc(set,500);
            rval &= sb.GetTickFunc(ptr1) == set;
            rval &= ptr1[0] == 500;
            noOfTickAddCalls = noOfTickSetCalls = 0;
            try
            {
                sb.LoadProductBase("ncrInfile.asc");
            }
            catch( Exception ex )
            {
                //ignore
            }
            // All three listeners must have fired at least once during the second load.
            rval &= noOfTickAddCalls >= 1;
            rval &= noOfTickSetCalls >= 1;
            rval &= noOfTickAddCalls1 >= 1;
            int lb = 300;
            int ub = 500;

            // Checks that the add listener fired in proportion to the two intervals: hireal is the
            // lower bound and lowreal the upper bound of the accepted count. For example, with 3
            // set ticks, hireal = 500*3/300 = 5 and lowreal = 500*4/300 = 6 (integer division), so
            // the add count must be 5 or 6.
            int hireal = ub*noOfTickSetCalls/lb;
            int lowreal = ub*(noOfTickSetCalls+1)/lb;
            rval &= hireal <= noOfTickAddCalls && lowreal >= noOfTickAddCalls;

            lb = 200;
            ub = 500;

            // The same range check for addi with interval 200: with 3 set ticks, hireal =
            // 500*3/200 = 7 and lowreal = 500*4/200 = 10, so 7 to 10 calls are accepted.
            hireal = ub*noOfTickSetCalls/lb;
            lowreal = ub*(noOfTickSetCalls+1)/lb;
            rval &= hireal <= noOfTickAddCalls1 && lowreal >= noOfTickAddCalls1;

            // RemoveAll must report 3 (set, add, addi) and leave Get returning null with interval
            // 0.
            rval &= sb.RemoveAllTickFunc() == 3;
            rval &= sb.GetTickFunc(ptr1) == null;
            rval &= ptr1[0] == 0;
            // Adding null with an interval must not register anything: Get stays null with 0, a
            // null remove returns false, and RemoveAll reports 0.
            sb.AddTickFunc(null,3);
            rval &= sb.GetTickFunc(ptr1) == null;
            rval &= ptr1[0] == 0;
            rval &= sb.RemoveTickFunc(null) == false;
            rval &= sb.GetTickFunc(ptr1) == null;
            rval &= ptr1[0] == 0;
            rval &= sb.RemoveAllTickFunc() == 0;
            sb.DetachThreadFromSession();
            sb.FreeSession(ses);
        }
        catch( IllegalArgumentException ex )
        {
            ex.printStackTrace();
            return false;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return false;
        }
        return rval;
    }
    /**
     * Tests invalidate listeners. The code parses a product base, builds and configures a system
     * of two components, marks every instance but the last with AddInvalidateObject, then frees
     * the system. The expected call count per registered listener is the number of marked objects,
     * numInst-1, when the system is freed.
     */
    public boolean testInvalidate()
    {
        boolean rval = true;
        SBAdapter set = new SBAdapter()
        {
            public void invalidate(int objectID)
            {
                noOfInvalidateSetCalls++;
            }
        };
        SBAdapter add = new SBAdapter()
        {
            public void invalidate(int objectID)
            {
                noOfInvalidateAddCalls++;
            }
        };
        SBAdapter addi = new SBAdapter()
        {
            public void invalidate(int objectID)
            {
                noOfInvalidateAddCalls1++;
            }
        };
        // Declared outside the try so the finally block has a value; if CreateSession throws, the
        // finally block runs with 0.
        int ses = 0;
        try
        {
            int rf = 0;
            ses = sb.CreateSession();
            sb.AttachThreadToSession(ses);

            int pb = sb.NewProductBase();
            sb.ParseFile("testInvalidate.prb", pb);
            int pl = sb.GetProductLineID(pb, "The-Default-ProductLine");
            int c1 = sb.GetComponentID( pb, "comp1" );
            int c2 = sb.GetComponentID( pb, "comp2" );
            int sb1, sI;

            noOfInvalidateSetCalls = 0;
            // The listener registry must start empty, and leftover marked objects are cleared, so
            // the first round starts from nothing.
            rval &= sb.RemoveAllInvalidateFunc()==0;
            sb.RemoveAllInvalidateObjects();
            sb1 = sb.NewSystem(pl);
            sb.RequestComponent(sb1, c1, 1,-1,0,0);
            sb.RequestComponent(sb1, c2, 1,-1,0,0);
            sb.ConfigureSystem(sb1);
            sI = sb.GetAllInstances(sb1);
            int numInst = sb.Count(sI);
            // The loop runs numInst-1 times, so the last instance is never marked; for example, 4
            // instances leave 3 marked.
            for( int i=0; i<numInst-1; i++ )
            {
                int n = sb.Next(sI);
                sb.AddInvalidateObject(n);
            }
            sb.FreeIterator(sI);
            sb.FreeSystem(sb1);

            // No listener was registered when the system was freed, so the set counter must still
            // be 0.
            rval &= noOfInvalidateSetCalls == 0;

            sb1 = sb.NewSystem(pl);
            sb.RequestComponent(sb1, c1, 1,-1,0,0);
            sb.RequestComponent(sb1, c2, 1,-1,0,0);
            sb.ConfigureSystem(sb1);
            sI = sb.GetAllInstances(sb1);
            numInst = sb.Count(sI);
            for( int i=0; i<numInst-1; i++ )
            {
                int n = sb.Next(sI);
                sb.AddInvalidateObject(n);
            }
            sb.FreeIterator(sI);
            // The set listener is registered after marking but before FreeSystem, and it must
            // still get one call per marked object, numInst-1.
            sb.SetInvalidateFunc(set);
            sb.FreeSystem(sb1);

            rval &= noOfInvalidateSetCalls == numInst-1;
            sb.SetInvalidateFunc(null);
            noOfInvalidateAddCalls = noOfInvalidateSetCalls = 0;
            sb1 = sb.NewSystem(pl);
            sb.RequestComponent(sb1, c1, 1,-1,0,0);
            sb.RequestComponent(sb1, c2, 1,-1,0,0);
            sb.ConfigureSystem(sb1);
            sI = sb.GetAllInstances(sb1);
            // The loop reuses numInst from the earlier count, so each rebuilt system must have at
            // least numInst-1 instances.
            for( int i=0; i<numInst-1; i++ )
            {
                int n = sb.Next(sI);
                sb.AddInvalidateObject(n);
            }
            sb.FreeIterator(sI);
            // Same round with only an add listener: it must get numInst-1 calls and the set
            // listener none.
            sb.AddInvalidateFunc(add);
            sb.FreeSystem(sb1);

            rval &= noOfInvalidateSetCalls == 0;
            rval &= noOfInvalidateAddCalls == numInst-1;
            // After removing add, a full round must reach no listener.
            rval &= sb.RemoveInvalidateFunc(add) == true;
            noOfInvalidateAddCalls = noOfInvalidateSetCalls = 0;
            sb1 = sb.NewSystem(pl);
            sb.RequestComponent(sb1, c1, 1,-1,0,0);
            sb.RequestComponent(sb1, c2, 1,-1,0,0);
            sb.ConfigureSystem(sb1);
            sI = sb.GetAllInstances(sb1);
            for( int i=0; i<numInst-1; i++ )
            {
                int n = sb.Next(sI);
                sb.AddInvalidateObject(n);
            }
            sb.FreeIterator(sI);
            sb.FreeSystem(sb1);

            rval &= noOfInvalidateSetCalls == 0;
            rval &= noOfInvalidateAddCalls == 0;
            noOfInvalidateSetCalls = noOfInvalidateAddCalls = noOfInvalidateAddCalls1 = 0;
            sb1 = sb.NewSystem(pl);
            sb.RequestComponent(sb1, c1, 1,-1,0,0);
            sb.RequestComponent(sb1, c2, 1,-1,0,0);
            sb.ConfigureSystem(sb1);
            sI = sb.GetAllInstances(sb1);
            for( int i=0; i<numInst-1; i++ )
            {
                int n = sb.Next(sI);
                sb.AddInvalidateObject(n);
            }
            sb.FreeIterator(sI);
            // All three listeners are registered, and each must get numInst-1 calls, the same as
            // the others.
            sb.SetInvalidateFunc(set);
            sb.AddInvalidateFunc(add);
            sb.AddInvalidateFunc(addi);
            sb.FreeSystem(sb1);

            rval &= noOfInvalidateSetCalls == numInst-1;
            rval &= noOfInvalidateSetCalls == noOfInvalidateAddCalls;
            rval &= noOfInvalidateSetCalls == noOfInvalidateAddCalls1;
            // After removing add, the set listener and addi still get numInst-1 calls each and add
            // gets none.
            rval &= sb.RemoveInvalidateFunc(add) == true;
            noOfInvalidateSetCalls = noOfInvalidateAddCalls = noOfInvalidateAddCalls1 = 0;
            sb1 = sb.NewSystem(pl);
            sb.RequestComponent(sb1, c1, 1,-1,0,0);
            sb.RequestComponent(sb1, c2, 1,-1,0,0);
            sb.ConfigureSystem(sb1);
            sI = sb.GetAllInstances(sb1);
            for( int i=0; i<numInst-1; i++ )
            {
                int n = sb.Next(sI);
                sb.AddInvalidateObject(n);
            }
            sb.FreeIterator(sI);
            sb.FreeSystem(sb1);

            rval &= noOfInvalidateAddCalls == 0;
            rval &= noOfInvalidateSetCalls == numInst-1;
            rval &= noOfInvalidateSetCalls == noOfInvalidateAddCalls1;
            // With the set listener cleared, only addi remains and it alone must reach numInst-1.
            sb.SetInvalidateFunc(null);
            noOfInvalidateSetCalls = noOfInvalidateAddCalls = noOfInvalidateAddCalls1 = 0;
            sb1 = sb.NewSystem(pl);
            sb.RequestComponent(sb1, c1, 1,-1,0,0);
            sb.RequestComponent(sb1, c2, 1,-1,0,0);
            sb.ConfigureSystem(sb1);
            sI = sb.GetAllInstances(sb1);
            for( int i=0; i<numInst-1; i++ )
            {
                int n = sb.Next(sI);
                sb.AddInvalidateObject(n);
            }
            sb.FreeIterator(sI);
            sb.FreeSystem(sb1);
            rval &= noOfInvalidateSetCalls == 0;
            rval &= noOfInvalidateAddCalls == 0;
            rval &= noOfInvalidateAddCalls1 == numInst-1;

            sb.SetInvalidateFunc(set);
            sb.AddInvalidateFunc(add);
            sb.AddInvalidateFunc(addi);
            noOfInvalidateSetCalls = noOfInvalidateAddCalls = noOfInvalidateAddCalls1 = 0;
            sb1 = sb.NewSystem(pl);
            sb.RequestComponent(sb1, c1, 1,-1,0,0);
            sb.RequestComponent(sb1, c2, 1,-1,0,0);
            sb.ConfigureSystem(sb1);
            sI = sb.GetAllInstances(sb1);
            // xx ends as the last marked instance, and unmarking it before FreeSystem must cut
            // each listener to numInst-2; for example, 4 instances give 3 marked minus 1, so 2.
            int xx = 0;
            for( int i=0; i<numInst-1; i++ )
            {
                xx = sb.Next(sI);
                sb.AddInvalidateObject(xx);
            }
            sb.RemoveInvalidateObject(xx);
            sb.FreeIterator(sI);
            sb.FreeSystem(sb1);
            rval &= noOfInvalidateSetCalls == numInst-2;
            rval &= noOfInvalidateSetCalls == noOfInvalidateAddCalls;
            rval &= noOfInvalidateSetCalls == noOfInvalidateAddCalls1;
            noOfInvalidateSetCalls = noOfInvalidateAddCalls = noOfInvalidateAddCalls1 = 0;
            sb1 = sb.NewSystem(pl);
            sb.RequestComponent(sb1, c1, 1,-1,0,0);
            sb.RequestComponent(sb1, c2, 1,-1,0,0);
            sb.ConfigureSystem(sb1);
            sI = sb.GetAllInstances(sb1);
            for( int i=0; i<numInst-1; i++ )
            {
                int n = sb.Next(sI);
                sb.AddInvalidateObject(n);
            }
            // Clearing all marks before FreeSystem must leave every counter at 0 even though all
            // three listeners are registered.
            sb.RemoveAllInvalidateObjects();
            sb.FreeIterator(sI);
            sb.FreeSystem(sb1);
            rval &= noOfInvalidateSetCalls == 0;
            rval &= noOfInvalidateSetCalls == noOfInvalidateAddCalls;
            rval &= noOfInvalidateSetCalls == noOfInvalidateAddCalls1;
            noOfInvalidateSetCalls = noOfInvalidateAddCalls = noOfInvalidateAddCalls1 = 0;
            sb1 = sb.NewSystem(pl);
            sb.RequestComponent(sb1, c1, 1,-1,0,0);
            sb.RequestComponent(sb1, c2, 1,-1,0,0);
            sb.ConfigureSystem(sb1);
            sI = sb.GetAllInstances(sb1);
            for( int i=0; i<numInst-1; i++ )
            {
                int n = sb.Next(sI);
                sb.AddInvalidateObject(n);
            }
            sb.FreeIterator(sI);
            sb.FreeSystem(sb1);
            // A new round of marking after the clear must bring every listener back to numInst-1.
            rval &= noOfInvalidateSetCalls == numInst-1;
            rval &= noOfInvalidateSetCalls == noOfInvalidateAddCalls;
            rval &= noOfInvalidateSetCalls == noOfInvalidateAddCalls1;

            // RemoveAll must report 3, after which a full round must reach none of the listeners.
            rval &= sb.RemoveAllInvalidateFunc() == 3;
            noOfInvalidateSetCalls = noOfInvalidateAddCalls = noOfInvalidateAddCalls1 = 0;
            sb1 = sb.NewSystem(pl);
            sb.RequestComponent(sb1, c1, 1,-1,0,0);
            sb.RequestComponent(sb1, c2, 1,-1,0,0);
            sb.ConfigureSystem(sb1);
            sI = sb.GetAllInstances(sb1);
            for( int i=0; i<numInst-1; i++ )
            {
                int n = sb.Next(sI);
                sb.AddInvalidateObject(n);
            }
            sb.FreeIterator(sI);
            sb.FreeSystem(sb1);
            rval &= noOfInvalidateSetCalls == 0;
            rval &= noOfInvalidateAddCalls == 0;
            rval &= noOfInvalidateAddCalls1 == 0;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return false;
        }
        finally
        {
            // Runs on every path, including after an exception, so the thread is detached and the
            // session freed.
            sb.DetachThreadFromSession();
            sb.FreeSession(ses);
        }
        return rval;
    }

    /**
     * Runs the generic sequence for draw listeners in a fresh session that the finally block
     * always detaches and frees, even when testXMTFunc throws.
     */
    public boolean testDraw()
    {
        int layerType = 1;
        // Each adapter overrides only draw; the counter names match cntName "Draw" for the
        // reflective lookup in testXMTFunc.
        SBAdapter set = new SBAdapter()
        {
            public void draw(int layerType, int drawMode, double x0, double y0, double x1, double y1, String text)
            {
                noOfDrawSetCalls++;
            }
        };
        SBAdapter add = new SBAdapter()
        {
            public void draw(int layerType, int drawMode, double x0, double y0, double x1, double y1, String text)
            {
                noOfDrawAddCalls++;
            }
        };
        SBAdapter addi = new SBAdapter()
        {
            public void draw(int layerType, int drawMode, double x0, double y0, double x1, double y1, String text)
            {
                noOfDrawAddCalls1++;
            }
        };
        int ses = 0;
        try
        {
            ses = sb.CreateSession();
            sb.AttachThreadToSession(ses);
            return testXMTFunc("DrawFunc", set, add, addi, "Draw", "mod0010.prb", "mod0010c.req");
        }
        finally
        {
            sb.DetachThreadFromSession();
            sb.FreeSession(ses);
        }
    }
    public boolean testUndisplay()
    {
        int layerType = 1;
        SBAdapter set = new SBAdapter()
        {
            public void undisplay(int objectID)
            {
                noOfUndisplaySetCalls++;
            }
        };
        SBAdapter add = new SBAdapter()
        {
            public void undisplay(int objectID)
            {
                noOfUndisplayAddCalls++;
            }
        };
        SBAdapter addi = new SBAdapter()
        {
            public void undisplay(int objectID)
            {
                noOfUndisplayAddCalls1++;
            }
        };
        int ses = 0;
        try
        {
            ses = sb.CreateSession();
            sb.AttachThreadToSession(ses);
            // The set adapter, which overrides only undisplay, is also registered as the draw
            // listener before the generic undisplay sequence runs.
            sb.SetDrawFunc(set);
            return testXMTFunc("UndisplayFunc", set, add, addi, "Undisplay", "mod0010.prb", "mod0010d.req");
        }
        finally
        {
            sb.DetachThreadFromSession();
            sb.FreeSession(ses);
        }
    }
    /**
     * Runs the generic sequence for list listeners against the mod0032 files, inside a session
     * that is always released.
     */
    public boolean testList()
    {
        int layerType = 1;
        SBAdapter set = new SBAdapter()
        {
            public void list(int type, String filename)
            {
                noOfListSetCalls++;
            }
        };
        SBAdapter add = new SBAdapter()
        {
            public void list(int type, String filename)
            {
                noOfListAddCalls++;
            }
        };
        SBAdapter addi = new SBAdapter()
        {
            public void list(int type, String filename)
            {
                noOfListAddCalls1++;
            }
        };
        int ses = 0;
        try
        {
            ses = sb.CreateSession();
            sb.AttachThreadToSession(ses);
            return testXMTFunc("ListFunc", set, add, addi, "List", "mod0032.prb", "mod0032b.req");
        }
        finally
        {
            sb.DetachThreadFromSession();
            sb.FreeSession(ses);
        }
    }

    /**
     * Runs the generic sequence for resolve listeners. Each adapter counts the call and returns 1
     * to the caller.
     */
    public boolean testResolve()
    {
        int layerType = 1;
        SBAdapter set = new SBAdapter()
        {
            public int resolve(String name, int a, int b, int c)
            {
                noOfResolveSetCalls++;
                return 1;
            }
        };
        SBAdapter add = new SBAdapter()
        {
            public int resolve(String name, int a, int b, int c)
            {
                noOfResolveAddCalls++;
                return 1;
            }
        };
        SBAdapter addi = new SBAdapter()
        {
            public int resolve(String name, int a, int b, int c)
            {
                noOfResolveAddCalls1++;
                return 1;
            }
        };
        int ses = 0;
        try
        {
            ses = sb.CreateSession();
            sb.AttachThreadToSession(ses);
            return testXMTFunc("ResolveFunc", set, add, addi, "Resolve", "mod0091.prb", "mod0091a.req");
        }
        finally
        {
            // The session is freed and then the thread detached, the reverse of the order used by
            // the other wrappers.
            sb.FreeSession(ses);
            sb.DetachThreadFromSession();
        }
    }

    /**
     * Runs the generic sequence for trace listeners inside a session that is always released.
     */
    public boolean testTrace()
    {
        int layerType = 1;
        SBAdapter set = new SBAdapter()
        {
            public void trace(String text)
            {
                noOfTraceSetCalls++;
            }
        };
        SBAdapter add = new SBAdapter()
        {
            public void trace(String text)
            {
                noOfTraceAddCalls++;
            }
        };
        SBAdapter addi = new SBAdapter()
        {
            public void trace(String text)
            {
                noOfTraceAddCalls1++;
            }
        };
        int ses = 0;
        try
        {
            ses = sb.CreateSession();
            sb.AttachThreadToSession(ses);
            // Trace status is switched on before the sequence, while the session is attached.
            sb.SetTraceStatus(10,true);
            return testXMTFunc("TraceFunc", set, add, addi, "Trace", "mod0010.prb", "mod0010c.req");
        }
        finally
        {
            sb.DetachThreadFromSession();
            sb.FreeSession(ses);
        }
    }
    /**
     * Runs the generic sequence for fail listeners. Each adapter counts the call and returns
     * false.
     */
    public boolean testFail()
    {
        int layerType = 1;
        SBAdapter set = new SBAdapter()
        {
            public boolean fail(String condition)
            {
                noOfFailSetCalls++;
                return false;
            }
        };
        SBAdapter add = new SBAdapter()
        {
            public boolean fail(String condition)
            {
                noOfFailAddCalls++;
                return false;
            }
        };
        SBAdapter addi = new SBAdapter()
        {
            public boolean fail(String condition)
            {
                noOfFailAddCalls1++;
                return false;
            }
        };
        int ses = 0;
        try
        {
            ses = sb.CreateSession();
            sb.AttachThreadToSession(ses);
            return testXMTFunc("FailFunc", set, add, addi, "Fail", "mod0000.prb", "mod0000t.req");
        }
        finally
        {
            sb.DetachThreadFromSession();
            sb.FreeSession(ses);
        }
    }
    /**
     * Runs the generic sequence for break point listeners. Each adapter counts the call and
     * returns 1.
     */
    public boolean testBreakPoint()
    {
        int layerType = 1;
        SBAdapter set = new SBAdapter()
        {
            public int breakPoint(int id)
            {
                noOfBreakPointSetCalls++;
                return 1;
            }
        };
        SBAdapter add = new SBAdapter()
        {
            public int breakPoint(int id)
            {
                noOfBreakPointAddCalls++;
                return 1;
            }
        };
        SBAdapter addi = new SBAdapter()
        {
            public int breakPoint(int id)
            {
                noOfBreakPointAddCalls1++;
                return 1;
            }
        };
        int ses = 0;
        try
        {
            ses = sb.CreateSession();
            sb.AttachThreadToSession(ses);
            // Debugging and the step break point are switched on in the session before the
            // sequence runs.
            sb.SetDebugging(true);
            sb.SetBreakPointActive(sb.GetStepBreakPoint(),true);
            return testXMTFunc("BreakPointFunc", set, add, addi, "BreakPoint", "mod0000.prb", "mod0000a.req");
        }
        finally
        {
            sb.DetachThreadFromSession();
            sb.FreeSession(ses);
        }
    }
    /**
     * Tests monitor listeners by reloading the same product base four times, ignoring SBException
     * from the load. Each round checks which counters grew, and every adapter returns true.
     */
    public boolean testMonitor()
    {
        boolean rval = true;
        noOfMonitorSetCalls = noOfMonitorAddCalls = 0;
        SBAdapter set = new SBAdapter()
        {
            public boolean monitor(double time,double val,int ptnID,String ptnName)
            {
                noOfMonitorSetCalls++;
                return true;
            }
        };
        SBAdapter add = new SBAdapter()
        {
            public boolean monitor(double time,double val,int ptnID,String ptnName)
            {
                noOfMonitorAddCalls++;
                return true;
            }
        };
        SBAdapter addi = new SBAdapter()
        {
            public boolean monitor(double time,double val,int ptnID,String ptnName)
            {
                noOfMonitorAddCalls1++;
                return true;
            }
        };
        int ses = 0;
        try
        {
            ses = sb.CreateSession();
            sb.AttachThreadToSession(ses);
            sb.SetMonitorFunc(set);
            sb.AddMonitorFunc(add);
            try
              {
                  sb.LoadProductBase("infile.asc");
              }
              catch( SBException ex )
              {
                  // ignore
              }
              // Set and add must both fire, and equally often, during the load.
              rval &= noOfMonitorSetCalls != 0;
              rval &= noOfMonitorSetCalls == noOfMonitorAddCalls;
              noOfMonitorSetCalls = noOfMonitorAddCalls = 0;
              // After removing add, only the set listener may fire.
              rval &= sb.RemoveMonitorFunc(add) == true;
              try
              {
                  sb.LoadProductBase("infile.asc");
              }
              catch( SBException ex )
              {
                  // ignore
              }
              rval &= noOfMonitorSetCalls != 0;
              rval &= noOfMonitorAddCalls == 0;
              noOfMonitorSetCalls = noOfMonitorAddCalls = 0;
              // RemoveAll must report 1 (the set listener), after which a load must fire nothing.
              rval &= sb.RemoveAllMonitorFunc() == 1;
              try
              {
                  sb.LoadProductBase("infile.asc");
              }
              catch( SBException ex )
              {
                  // ignore
              }
              rval &= noOfMonitorSetCalls == 0;
              rval &= noOfMonitorAddCalls == 0;
              // With two add listeners and no set listener, both must fire equally often and the
              // set counter must stay 0.
              sb.AddMonitorFunc(add);
              sb.AddMonitorFunc(addi);
              noOfMonitorSetCalls = noOfMonitorAddCalls = noOfMonitorAddCalls1 = 0;
              try
              {
                  sb.LoadProductBase("infile.asc");
              }
              catch( SBException ex )
              {
                  // ignore
              }
              rval &= noOfMonitorSetCalls == 0;
              rval &= noOfMonitorAddCalls != 0;
              rval &= noOfMonitorAddCalls1 != 0;
              rval &= noOfMonitorAddCalls == noOfMonitorAddCalls1;
              // RemoveAll must report 2. A null add and a null remove (false) follow, and the
              // final RemoveAll result is not checked.
              rval &= sb.RemoveAllMonitorFunc() == 2;
              sb.AddMonitorFunc(null);
              rval &= sb.RemoveMonitorFunc(null) == false;
              sb.RemoveAllMonitorFunc();
              // The thread is detached only on the success path, while the finally block below
              // frees the session on every path.
              sb.DetachThreadFromSession();
        }
        catch( SBException ex )
        {
            ex.printStackTrace();
            return false;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return false;
        }
        finally
        {
            sb.FreeSession(ses);
        }
        return rval;
    }
    /**
     * Tests script action listeners, which are registered per script session. An unknown script
     * command is the trigger, and checks placed inside a catch block run only if
     * ParseScriptCommand throws SBException.
     */
    public boolean testScriptAction()
    {
        boolean rval = true;
        SBAdapter set = new SBAdapter()
        {
            public int scriptAction(int argc)
            {
                noOfScriptActionSetCalls++;
                return 1;
            }
        };
        SBAdapter add = new SBAdapter()
        {
            public int scriptAction(int argc)
            {
                noOfScriptActionAddCalls++;
                return 1;
            }
        };
        SBAdapter addi = new SBAdapter()
        {
            public int scriptAction(int argc)
            {
                noOfScriptActionAddCalls1++;
                return 1;
            }
        };
        // Setup runs outside the try, so an exception here leaves the method directly;
        // dispatchTest then reports it as a failure.
        int ses = sb.CreateSession();
        sb.AttachThreadToSession(ses);
        int pb = sb.LoadProductBase("infile.asc");
        int scr = sb.NewScriptSession(sb.NewSystem(sb.GetProductLineID(pb, "The-Default-ProductLine")));
        try
        {
            // RemoveAll takes no script session argument, unlike Set, Add and Remove, which all
            // take scr.
            rval &= sb.RemoveAllScriptActionFunc() == 0;
            noOfScriptActionSetCalls = noOfScriptActionAddCalls = 0;
            sb.SetScriptActionFunc(scr,set);
            sb.AddScriptActionFunc(scr,add);
            try
              {
                  sb.ParseScriptCommand(scr,new String("unknown_Command"));
              }
              catch( SBException ex )
              {
                  // Set and add must both have been called, equally often, before the command
                  // failed.
                  rval &= noOfScriptActionSetCalls > 0;
                  rval &= noOfScriptActionSetCalls == noOfScriptActionAddCalls;
              }
              noOfScriptActionSetCalls = noOfScriptActionAddCalls = 0;
              // After removing add, only the set listener may be called.
              rval &= sb.RemoveScriptActionFunc(scr,add) == true;
              try
              {
                  sb.ParseScriptCommand(scr,new String("unknown_Command"));
              }
              catch( SBException ex )
              {
                  rval &= noOfScriptActionSetCalls > 0;
                  rval &= noOfScriptActionAddCalls == 0;
              }
              noOfScriptActionSetCalls = noOfScriptActionAddCalls = 0;
              // RemoveAll must report 1, after which the failing command must reach no listener.
              rval &= sb.RemoveAllScriptActionFunc() == 1;
              try
              {
                  sb.ParseScriptCommand(scr,new String("unknown_Command"));
              }
              catch( SBException ex )
              {
                  rval &= noOfScriptActionSetCalls == 0;
                  rval &= noOfScriptActionAddCalls == 0;
              }
              noOfScriptActionSetCalls = noOfScriptActionAddCalls = 0;
              // With two add listeners and no set listener, both must be called equally often;
              // these checks sit outside the catch, so they run whether or not the command throws.
              sb.AddScriptActionFunc(scr,add);
              sb.AddScriptActionFunc(scr,addi);
              try
              {
                  sb.ParseScriptCommand(scr,new String("unknown_Command"));
              }
              catch( SBException ex )
              {
                  // ignore
              }
              rval &= noOfScriptActionSetCalls == 0;
              rval &= noOfScriptActionAddCalls > 0;
              rval &= noOfScriptActionAddCalls1 > 0;
              rval &= noOfScriptActionAddCalls == noOfScriptActionAddCalls1;
              // A null add and a null remove (false) must not change the count, so RemoveAll must
              // report 2.
              sb.AddScriptActionFunc(scr,null);
              rval &= sb.RemoveScriptActionFunc(scr,null) == false;
              rval &= sb.RemoveAllScriptActionFunc() == 2;
        }
        catch( SBException ex )
        {
            ex.printStackTrace();
            return false;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return false;
        }
        finally
        {
            // Frees the script session first, then the session, then detaches the thread; this
            // runs on every path.
            sb.FreeScriptSession(scr);
            sb.FreeSession(ses);
            sb.DetachThreadFromSession();
        }
        return rval;
    }
    /**
     * Checks that listeners registered while one thread is attached to a session fire for a
     * failing call made by another thread attached to the same session. Each of the two registered
     * listeners must be called exactly once.
     */
    public boolean testThreadScoping()
    {
        boolean rval = true;
        SBAdapter set = new SBAdapter()
        {
            public void apiError(int errorNum, String errorMsg)
            {
                noOfAPISetCalls++;
            }
        };
        SBAdapter add = new SBAdapter()
        {
            public void apiError(int errorNum, String errorMsg)
            {
                noOfAPIAddCalls++;
            }
        };
        SBAdapter addi = new SBAdapter()
        {
            public void apiError(int errorNum, String errorMsg)
            {
                noOfAPIAddCalls1++;
            }
        };
        try
        {
            int ses = sb.CreateSession();
            sb.AttachThreadToSession(ses);
            sb.SetAPIErrorFunc(set);
            sb.AddAPIErrorFunc(add);
            // The main thread detaches before the worker attaches to the same session id.
            sb.DetachThreadFromSession();
            noOfAPIAddCalls = noOfAPISetCalls = 0;
            Thread t = new TestThread(this,ses);
            t.start();
            // join waits for the worker to finish and, under the Java memory model, makes its
            // counter updates visible here before they are read.
            t.join();

            rval &= noOfAPIAddCalls == 1;
            rval &= noOfAPISetCalls == 1;
            // The session is freed from the main thread, which is no longer attached to it.
            sb.FreeSession(ses);
        }
        catch (SBException e)
        {
            e.printStackTrace();
            return false;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return false;
        }
        return rval;
    }
    /**
     * Worker for testThreadScoping: it attaches to the given session id, makes one call that is
     * expected to throw SBException, and detaches.
     */
    static class TestThread extends Thread
    {
        int ses;
        private final SBMTCallbackTests owner;
        TestThread( SBMTCallbackTests owner, int ses )
        {
            this.owner = owner;
            this.ses = ses;
        }
         public void run()
        {
            // The attach must happen on this thread, because the call below runs here and not on
            // the thread that registered the listeners.
            sb.AttachThreadToSession(ses);
            try
            {
                sb.GetAttrValueAttr(200);
            }
            catch( SBException ex )
            {
                // this is good
            }
            sb.DetachThreadFromSession();
        }
    }
    /**
     * Prints a banner and the command syntax, then exits the JVM with status 0, so a call here
     * never returns to main.
     */
    private static void usage()
    {
        System.out.println("This is an internal Examplecorp tool, all rights reserved, no warranty.");
        System.out.println("Enter feedback in FANS/Engine-SBJni (preferred) or send email to feedback@corp.example.");
        System.out.println("");
        System.out.println("SBMTCallbackTests <-mt threadNo> ( \"all\" | testnumber { testnumber } )");
        System.exit(0);
    }

    /**
     * Reads leading "-mt N" options, then treats the first remaining argument as either "all" or
     * the first of a list of test numbers. In -mt mode it starts N threads with one instance each,
     * polls every 400 ms until none is alive, and exits with the static failure total; otherwise
     * it runs once on the main thread and exits with that run's count.
     */
    public static void main(String[] argv)
    {
        int c = 0;
        int contestno = 1;
        Random rand = null;
        int firstarg=0;
        boolean ok=true;
        boolean mtopts=false;
        // The loop stops at the first argument that is not "-mt". For example, {"-mt","4","1","3"}
        // gives contestno 4 and firstarg 2, so tests 1 and 3 run on 4 threads. A repeated "-mt"
        // overrides the count.
        while(firstarg < argv.length && ok )
        {
          if( argv[firstarg].equals("-mt") )
          {
            if( argv.length > firstarg+1 )
            {
              // A non-numeric thread count makes Integer.valueOf throw NumberFormatException,
              // which ends main.
              contestno = Integer.valueOf(argv[firstarg+1]).intValue();
              firstarg += 2;
              mtopts=true;
            }
            else
              usage();
          }
          else
          {
            ok = false;
          }
        }
        // At least one argument must remain after the options; otherwise usage prints the syntax
        // and exits.
        if( argv.length >= firstarg+1 )
        {
            // MTUninit and then MTInit are called once, before any test or thread starts.
            sb.MTUninit();
            sb.MTInit();
            if( argv[firstarg].equals("all") )
            {
                if( mtopts )
                {
                    boolean done = false;
                    // A count of 0 creates no threads, the polling loop ends at once, and the exit
                    // status is 0.
                    Thread[] con = new Thread[contestno];
                    for(int i=0;i<contestno;i++)
                    {
                        SBMTCallbackTests cx = new SBMTCallbackTests();
                        con[i] = new Thread(cx);
                        // Assigning through an instance reference writes the static field, so
                        // every thread sees -1; this happens before any thread starts.
                        cx.m_testIndex = -1;
                    }
                    for(int i=0;i<contestno;i++)
                    {
                        // The threads are started only after all of them are built, so they run
                        // the same tests at the same time.
                        con[i].start();
                    }
                    while(!done)
                    {
                        int i;
                        // The scan stops at the first thread still alive, so i reaches contestno
                        // only when every thread has ended.
                        for(i=0;i<contestno;i++)
                        {
                            if(con[i].isAlive())
                                break;
                        }
                        if( i== contestno )
                            done = true;
                        else
                        {
                            try
                            {
                                Thread.sleep(400);
                            }
                            catch (Exception e)
                            {
                            }
                        }
                    }
                    // Every thread has been seen as dead through isAlive, which under the Java
                    // memory model makes each thread's update to failures visible here.
                    System.exit(failures);
                }
                else
                    System.exit(new SBMTCallbackTests().testAll());
            }
            else
            {
                if( mtopts )
                {
                    boolean done = false;
                    Thread[] con = new Thread[contestno];
                    for(int i=0;i<contestno;i++)
                    {
                        SBMTCallbackTests cx = new SBMTCallbackTests();
                        con[i] = new Thread(cx);
                        // List mode: every thread reads test numbers from the same argv starting
                        // at firstarg.
                        cx.m_testIndex = firstarg;
                        cx.m_argv = argv;
                    }
                    for(int i=0;i<contestno;i++)
                    {
                        con[i].start();
                    }
                    while(!done)
                    {
                        int i;
                        for(i=0;i<contestno;i++)
                        {
                            if(con[i].isAlive())
                                break;
                        }
                        if( i== contestno )
                            done = true;
                        else
                        {
                            try
                            {
                                Thread.sleep(400);
                            }
                            catch (Exception e)
                            {
                            }
                        }
                    }
                    System.exit(failures);
                }
                else
                    System.exit(new SBMTCallbackTests().testList(argv,firstarg));
            }
        }
        else
            usage();
    }
    /**
     * Per-instance counters that the anonymous adapters bump. Their names must follow
     * noOf<Name>SetCalls, AddCalls and AddCalls1, because testXMTFunc finds them by name through
     * reflection.
     */
    private int noOfTickAddCalls = 0;
    private int noOfTickAddCalls1 = 0;
    private int noOfTickSetCalls = 0;
    private int noOfFailAddCalls1 = 0;
    private int noOfFailAddCalls = 0;
    private int noOfFailSetCalls = 0;
    private int noOfAPIAddCalls1 = 0;
    private int noOfAPIAddCalls = 0;
    private int noOfAPISetCalls = 0;
    private int noOfDrawAddCalls1 = 0;
    private int noOfDrawAddCalls = 0;
    private int noOfDrawSetCalls = 0;
    private int noOfMonitorAddCalls1 = 0;
    private int noOfMonitorAddCalls = 0;
    private int noOfMonitorSetCalls = 0;
    private int noOfUndisplayAddCalls1 = 0;
    private int noOfUndisplayAddCalls = 0;
    private int noOfUndisplaySetCalls = 0;
    private int noOfListAddCalls1 = 0;
    private int noOfListAddCalls = 0;
    private int noOfListSetCalls = 0;
    private int noOfResolveAddCalls1 = 0;
    private int noOfResolveAddCalls = 0;
    private int noOfResolveSetCalls = 0;
    private int noOfTraceAddCalls = 0;
    private int noOfTraceAddCalls1 = 0;
    private int noOfTraceSetCalls = 0;
    private int noOfBreakPointAddCalls1 = 0;
    private int noOfBreakPointAddCalls = 0;
    private int noOfBreakPointSetCalls = 0;
    private int noOfScriptActionSetCalls = 0;
    private int noOfScriptActionAddCalls = 0;
    private int noOfScriptActionAddCalls1 = 0;
    private int noOfInvalidateSetCalls = 0;
    private int noOfInvalidateAddCalls = 0;
    private int noOfInvalidateAddCalls1 = 0;
    /**
     * A test's number is its position here; for example, "API" is 2 and "Invalidate" is 12.
     * Inserting a name renumbers every later test, each entry needs a public no-argument boolean
     * method named "test" plus the entry, and the length, 13, is where testAll stops.
     */
    private static String [] m_callNames = new String[]
    {
        "Tick",
        "Fail",
        "API",
        "Draw",
        "Monitor",
        "Undisplay",
        "List",
        "Resolve",
        "Trace",
        "BreakPoint",
        "ScriptAction",
        "ThreadScoping",
        "Invalidate",
    };
    /**
    * Class access helper.
    */
    static Class loadClass( String name )
    {
        // ClassNotFoundException is rethrown as NoClassDefFoundError, an Error, so the catch
        // (Exception) handlers in dispatchTest and testXMTFunc do not catch it and it escapes to
        // run or main.
        try
        {
            return Class.forName(name);
        }
        catch (ClassNotFoundException e)
        {
              throw new NoClassDefFoundError(e.getMessage());
        }
    }
    /**
     * Filled on first use by dispatchTest and testXMTFunc, and reused by every later lookup and
     * every instance.
     */
    static Class testClass;
    static Class listenerClass;
    static Class sbClass;
}
