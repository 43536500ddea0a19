/*
 * Runs a command-line test of the checker callback registries for four kinds of callback: error,
 * event, choose and monitor. Each test creates and attaches a session, registers counting
 * listeners through set, add, remove and remove-all calls, makes the checker fire callbacks, and
 * compares how often each listener ran. The error test calls the registry methods directly. The
 * other three share testXMTFunc, which finds the registry methods and the counter fields by name
 * through reflection. main picks tests by number or runs them all, optionally on several threads
 * with one tester instance and one set of counters per thread, and exits with the number of
 * failures.
 */
package com.welrolin.sb.test;

import com.welrolin.sb.SBAdapter;
import com.welrolin.sb.SBException;
import com.welrolin.sb.SBListener;
import com.welrolin.sb.sb;
import com.welrolin.sb.sbchk;
import com.welrolin.sb.sbid;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Each instance keeps its own call counters, so giving every thread its own instance keeps the
 * counts apart. run() takes its test selection from static fields that main fills in.
 */
public class CheckerMTCallbackTests implements Runnable {
    /**
     * Checks the error-callback registry with three counting listeners. Returns false if any
     * expectation fails or any exception escapes, and the session is freed in every case.
     */
    public boolean testError() {
        boolean ret = true;
        // Each listener only increments its own counter, so a counter shows how many error
        // callbacks that listener received since its last reset.
        SBAdapter setListener = new SBAdapter(){
                public void checkerError(int errorCode, String errorMessage) {
                    noOfErrorSetCalls++;
                }
            }; 
        SBAdapter addListener = new SBAdapter(){
                public void checkerError(int errorCode, String errorMessage) {
                    noOfErrorAddCalls++;
                }
            };    
        SBAdapter addListener1 = new SBAdapter(){
                public void checkerError(int errorCode, String errorMessage) {
                    noOfErrorAddCalls1++;
                }
            };    
        // Starts at 0 so the finally block still has a value to pass to FreeSession when
        // CreateSession throws.
        int session = 0;
        try { 
            session = sb.CreateSession();
            sb.AttachThreadToSession(session);
            // The counters are reset after the session is attached, so only callbacks raised by
            // the calls below are counted.
            noOfErrorSetCalls = 0;
            noOfErrorAddCalls = 0;
            noOfErrorAddCalls1 = 0;
            // Expects an empty registry at the start; RemoveAllErrorFunc returns how many handlers
            // it removed.
            ret &= sbchk.RemoveAllErrorFunc() == 0;
            // One set handler plus two added handlers; all three should receive each error, so
            // their counts should be equal.
            sbchk.SetErrorFunc(setListener);
            sbchk.AddErrorFunc(addListener);
            sbchk.AddErrorFunc(addListener1);
            try {
                /* force a call to error call-back (to be 100% sure one
                 * happens after the set/add call and the test can
                 * go ahead and check that call). */
                sbchk.AddCheckerSystemToQuote(0, 0);
            } catch (SBException e){
                /* This exception is expected */
            }
            // The test requires at least one call, so three equal counts of zero do not pass.
            ret &= noOfErrorSetCalls > 0 && noOfErrorSetCalls == noOfErrorAddCalls;
            ret &= noOfErrorSetCalls == noOfErrorAddCalls1;
            // The counters are reset before addListener is removed, so the next check sees only
            // errors raised afterwards.
            noOfErrorSetCalls = 0;
            noOfErrorAddCalls = 0;
            noOfErrorAddCalls1 = 0;
            // removing only first registered callback
            ret &= sbchk.RemoveErrorFunc(addListener);
            
            try {
                /* force a call to error call-back (to be 100% sure one
                 * happens after the call and the test can
                 * go ahead and check that call). */
                sbchk.AddCheckerSystemToQuote(0, 0);
            } catch (SBException e){
                /* This exception is expected */
            }
            // After the removal, the set handler and addListener1 still fire and addListener stays
            // at zero.
            ret &= noOfErrorSetCalls > 0 && noOfErrorAddCalls == 0;
            ret &= noOfErrorSetCalls == noOfErrorAddCalls1;
            // noOfErrorAddCalls1 is not reset here because no later check reads it.
            noOfErrorSetCalls = 0;
            noOfErrorAddCalls = 0;
            // Two handlers remain, the set handler and addListener1, so the expected count is 2.
            // This shows that the set handler counts as a registered handler.
            ret &= sbchk.RemoveAllErrorFunc() == 2;
            
            // With the registry empty, an error from FreeCheckerSystem on handle 0 must reach no
            // listener.
            try {
                sbchk.FreeCheckerSystem(0);
            } catch(SBException e) {
                /* This exception is expected */
            }
            ret &= noOfErrorSetCalls == 0 && noOfErrorAddCalls == 0;
            // Registers addListener alone to show that an added handler works without a set
            // handler.
            sbchk.AddErrorFunc(addListener);
            noOfErrorSetCalls = 0;
            noOfErrorAddCalls = 0;
            // test a different method for errors (AddCheckerSystem...)
            try {
                sbchk.AddCheckerSystemToQuote(0, 0);
            } catch (SBException e){
                /* This exception is expected */
            }
            // Only the added handler fires; the set counter stays zero because no set handler is
            // registered now.
            ret &= noOfErrorSetCalls == 0 && noOfErrorAddCalls > 0;
            // Test add/remove of null listener
            sbchk.AddErrorFunc(null);
            // Registering null is expected to store nothing. Removing null must return false, and
            // remove-all must then report only addListener, hence 1.
            ret &= !sbchk.RemoveErrorFunc(null);
            ret &= sbchk.RemoveAllErrorFunc() == 1;
            // The thread is detached only on the normal path; the finally block frees the session
            // either way.
            sb.DetachThreadFromSession();
        } catch (IllegalArgumentException e) {
            // Any exception, including SBException from the setup calls, is printed and fails the
            // test.
            e.printStackTrace();
            ret = false;
        }  catch (Exception e) {
            e.printStackTrace();
            ret = false;
        }  finally {
            // A session of 0 is still passed here when CreateSession failed.
            sb.FreeSession(session);
        }
        return ret;
    }
    /////////////////////// Event tests //////////////
    public boolean testEvent() {
        // Runs the shared registry test for event callbacks without product lines; each listener
        // counts its call and returns 1 from checkerEvent.
        boolean ret = true;
        SBAdapter setListener = new SBAdapter(){
                public int checkerEvent(int flags, String instance, int date, int duration, int day, int[] users) {
                    noOfEventSetCalls++;
                    return 1;
                }               
            };         
        SBAdapter addListener = new SBAdapter(){
                public int checkerEvent(int flags, String instance, int date, int duration, int day, int[] users) {
                    noOfEventAddCalls++;
                    return 1;
                }               
            };
        SBAdapter addListener1 = new SBAdapter(){
                public int checkerEvent(int flags, String instance, int date, int duration, int day, int[] users) {
                    noOfEventAddCalls1++;
                    return 1;
                }               
            };
        int session = 0;                   
        try {
            session = sb.CreateSession();
            sb.AttachThreadToSession(session);
            // These strings select SetEventFunc, AddEventFunc, RemoveEventFunc, RemoveAllEventFunc
            // and GetEventFunc, and the fields noOfEventSetCalls, noOfEventAddCalls and
            // noOfEventAddCalls1.
            ret &= testXMTFunc("EventFunc", setListener, addListener, addListener1, "Event", 
                               "infile.asc" , false /* No product lines */);
        } finally {
            sb.FreeSession(session);
            sb.DetachThreadFromSession();
        }
        return ret;
    }
    ///////////////////////// Choose tests ////////////////////
    public boolean testChoose() {
        // Runs the shared registry test for choose callbacks, with product lines. Each listener
        // counts its call and returns 0 from checkerChoose.
        boolean ret = true;
        SBAdapter setListener = new SBAdapter(){
                public int checkerChoose(String reason, int date, int duration, int day){
                    noOfChooseSetCalls++;
                    return 0;
                }
            }; 
        SBAdapter addListener = new SBAdapter(){
                public int checkerChoose(String reason, int date, int duration, int day){
                    noOfChooseAddCalls++;
                    return 0;
                }
            };
        SBAdapter addListener1 = new SBAdapter(){
                public int checkerChoose(String reason, int date, int duration, int day){
                    noOfChooseAddCalls1++;
                    return 0;
                }
            };
        int session = 0;
        try {
            session = sb.CreateSession();
            sb.AttachThreadToSession(session);
            ret &= testXMTFunc("ChooseFunc", setListener, addListener, addListener1, "Choose", 
                               "infile.asc", true /* Use product lines */);
        } finally {
            sb.DetachThreadFromSession();
            sb.FreeSession(session);
        }
        return ret;
    }
    /////////////////////////// Monitor tests /////////////////////
    public boolean testMonitor() {
        // Runs the shared registry test for monitor callbacks without product lines; each listener
        // only counts its calls.
        boolean ret = true;
        SBAdapter setListener = new SBAdapter(){
                public void checkerMonitor(double fraction, double best, int first, String count) {
                    noOfMonitorSetCalls++;
                }           
            };
        SBAdapter addListener = new SBAdapter(){
                public void checkerMonitor(double fraction, double best, int first, String count) {
                    noOfMonitorAddCalls++;
                }           
            };
        SBAdapter addListener1 = new SBAdapter(){
                public void checkerMonitor(double fraction, double best, int first, String count) {
                    noOfMonitorAddCalls1++;
                }           
            };
        int session = 0;                   
        try {
            session = sb.CreateSession();
            sb.AttachThreadToSession(session);
            ret &= testXMTFunc("MonitorFunc", setListener, addListener, addListener1, "Monitor", 
                               "infile.asc", false  /* No product lines */);
        } finally {
            sb.DetachThreadFromSession();
            sb.FreeSession(session);
        }
        return ret;
    }

    // Generic set/add/remove callback test; the sbchk methods and the
    // call counters are looked up by name via reflection.
    public boolean testXMTFunc(String funcName,
                               SBListener setListener,
                               SBListener addListener,
                               SBListener addListener1,
                               String method, String infile, boolean useProductLines) {
        // Set, Add1, RemoveFirst, RemoveAll and Get hold the Set, Add, Remove, RemoveAll and Get
        // variants of funcName. Add1 is used to register both added listeners.
        Method Set = null, Add1 = null,
            Get = null, RemoveAll = null, RemoveFirst = null;
        // Counter fields for the set listener and for the first and second added listener.
        Field SetCalls = null, Add1Calls = null, Add2Calls = null;
        // Handles for the checker system, product base, product line and quote; crq stays 0 if
        // setup fails before NewCheckerQuote.
        int sys = 0, pb = 0; int pl = 0; int crq = 0;
        int pls[] = null;
        try {
            // SBListener is the single parameter type of the set, add and remove methods. The
            // class objects are looked up once and cached in static fields.
            Class[] argsTypes = {sbListenerClass == null ? (sbListenerClass = classForName("com.welrolin.sb.SBListener")) : sbListenerClass};
            Set = (sbchkClass == null ? (sbchkClass = classForName("com.welrolin.sb.sbchk")) : sbchkClass).getMethod("Set" + funcName, argsTypes);
            Add1 = (sbchkClass == null ? (sbchkClass = classForName("com.welrolin.sb.sbchk")) : sbchkClass).getMethod("Add" + funcName, argsTypes);
            RemoveFirst = (sbchkClass == null ? (sbchkClass = classForName("com.welrolin.sb.sbchk")) : sbchkClass).getMethod("Remove" + funcName, argsTypes);
            // A null parameter-type array means the method takes no arguments. RemoveAll and Get
            // are then called as static methods with invoke(null, null).
            RemoveAll = (sbchkClass == null ? (sbchkClass = classForName("com.welrolin.sb.sbchk")) : sbchkClass).getMethod("RemoveAll" + funcName, null);
            Get = (sbchkClass == null ? (sbchkClass = classForName("com.welrolin.sb.sbchk")) : sbchkClass).getMethod("Get" + funcName, null);
            // getDeclaredField reaches the private counters of this class. For example, method
            // "Monitor" resolves to noOfMonitorSetCalls, noOfMonitorAddCalls and
            // noOfMonitorAddCalls1.
            SetCalls = this.getClass().getDeclaredField("noOf" + method + "SetCalls");
            Add1Calls = this.getClass().getDeclaredField("noOf" + method + "AddCalls");
            Add2Calls = this.getClass().getDeclaredField("noOf" + method + "AddCalls1");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            return false;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            return false;
        } catch (SecurityException e) {
            e.printStackTrace();
            return false;
        }
        
        boolean ret = true; 
        try {
            // Setup builds a checker system inside a quote and loads the product base named by
            // infile. A failure here goes to the catch-all below.
            sbid.RegisterProcess(0);
            sys = sbchk.NewCheckerSystem();
            crq = sbchk.NewCheckerQuote();
            sbchk.AddCheckerSystemToQuote(crq, sys);
            pb = sb.LoadProductBase(infile);
            // pl is the ID of the default product line and is used as it is when product lines are
            // off.
            pl = sb.GetProductLineID(pb, "The-Default-ProductLine");
            // One-element arrays let CheckSystem write values back; this test never reads them.
            int beginTime[] = new int[1];
            int endTime[] = new int[1];
            // With product lines on, the quote gets the product base, pls is filled with every
            // product line from the iterator, and pl is set to 0 for CheckSystem.
            if (useProductLines) {
                sbchk.SetProductBase(crq, pb);
                int plgen = sb.GetAllProductLines(pb);
                // Count is read before Next is called, so the array has exactly one slot per
                // product line.
                int plc = sb.Count(plgen);
                pls = new int[plc];
                for (int i = 0; i < plc; i++)
                    pls[i] = sb.Next(plgen);
             	sb.FreeIterator(plgen);
                pl = 0;
            }
            // Each array wraps one argument for Method.invoke; argsNull passes a null listener to
            // Set or Remove.
            Object[] argsSet = {setListener};
            Object[] argsAdd1 = {addListener};
            Object[] argsAdd2 = {addListener1};
            Object[] argsNull = {null};
                /*
                 * Preparation step:
                 */
            SetCalls.setInt(this, 0);
            // The registry for this kind must start empty, so RemoveAll must report 0.
            ret &= ((Integer)RemoveAll.invoke(null, null)).intValue() == 0;
                /*
                 * set/get test
                 */
                //add the handler
            Set.invoke(null, argsSet);
                //It should be stored and retrieved
            ret &= Get.invoke(null, null) == setListener;
                //Calling CheckSystem will trigger error handler or choose func
            if (useProductLines)
                for (int i = 0; i < pls.length; i++)
                    sbchk.SystemAddProductLine(sys, pls[i]);
            // SBException from CheckSystem is ignored here; only the callbacks it fires are
            // counted. The same pattern is repeated in every phase below, and the product lines
            // are added again before each check.
            try {
                sbchk.CheckSystem(sys, pl, beginTime, endTime);
            } catch(SBException e) {
                /* This exception is expected */
            }
                //The set handler should have been called
            ret &= SetCalls.getInt(this) > 0;
            // Each phase resets the counters it checks, so counts from earlier phases do not leak
            // into later checks.
            SetCalls.setInt(this, 0);
                /*
                 * Register setListener again to ensure that Set remove all previously registered callbacks.
                 */
            Set.invoke(null, argsSet);
            // A second Set with the same listener must still leave Get returning that listener,
            // and that listener must still be called.
            ret &= Get.invoke(null, null) == setListener;
                //Calling CheckSystem will trigger error handler or choose func
            if (useProductLines)
                for (int i = 0; i < pls.length; i++)
                    sbchk.SystemAddProductLine(sys, pls[i]);
            try {
                sbchk.CheckSystem(sys, pl, beginTime, endTime);
            } catch(SBException e) {
                /* This exception is expected */
            }
            ret &= SetCalls.getInt(this) > 0;
            SetCalls.setInt(this, 0);
                /*
                 * Add single handler no 1, clear the set handler and remove handler no 1 afterwards.
                 */
            Add1Calls.setInt(this, 0);
            // addListener is registered next to the set listener. The Set with null that follows
            // clears only the set slot, so Get returns null while addListener stays registered.
            Add1.invoke(null, argsAdd1);
                //Remove setListener
            Set.invoke(null, argsNull);
                //If no handlers were registered getting returns null
            ret &= Get.invoke(null, null) == null;
                //Calling CheckSystem will trigger error handler or choose func
            if (useProductLines)
                for (int i = 0; i < pls.length; i++)
                    sbchk.SystemAddProductLine(sys, pls[i]);
            try {
                sbchk.CheckSystem(sys, pl, beginTime, endTime);
            } catch(SBException e) {
                /* This exception is expected */
            }
            //only handler 1 should have been called
            ret &= Add1Calls.getInt(this) > 0 && SetCalls.getInt(this) == 0;
            // Remove is expected to return true for a listener that is registered.
            ret &= (Boolean)RemoveFirst.invoke(null, argsAdd1);
            Add1Calls.setInt(this, 0);
            SetCalls.setInt(this, 0);
                //The most important part - no action performed
            if (useProductLines)
                for (int i = 0; i < pls.length; i++)
                    sbchk.SystemAddProductLine(sys, pls[i]);
            try {
                sbchk.CheckSystem(sys, pl, beginTime, endTime);
            } catch(SBException e) {
                /* This exception is expected */
            }
            // After the only remaining handler is removed, a check must reach no listener.
            ret &= Add1Calls.getInt(this) == 0 && SetCalls.getInt(this) == 0;
                /*
                 * Register the set handler and both added handlers;
                 * all of them should be called equally often.
                 */
            Set.invoke(null, argsSet);
            // The same Add method registers both added listeners, so two added entries exist at
            // once.
            Add1.invoke(null, argsAdd1);
            Add1.invoke(null, argsAdd2);
            Add1Calls.setInt(this, 0);
            SetCalls.setInt(this, 0);
            Add2Calls.setInt(this, 0);
            ret &= Get.invoke(null, null) == setListener;
            if (useProductLines)
                for (int i = 0; i < pls.length; i++)
                    sbchk.SystemAddProductLine(sys, pls[i]);
            try {
                sbchk.CheckSystem(sys, pl, beginTime, endTime);
            } catch(SBException e) {
                /* This exception is expected */
            }
            ret &= SetCalls.getInt(this) >= 0;
            // A count equal to the set listener's count means that every registered handler
            // received every callback.
            ret &= Add1Calls.getInt(this) == SetCalls.getInt(this);
            ret &= Add2Calls.getInt(this) == SetCalls.getInt(this);
                //Null set handler clears only the set handler
            Set.invoke(null, argsNull);
            // After Set with null, Get returns null while both added listeners keep firing equally
            // often.
            ret &= Get.invoke(null, null) == null;
            Add1Calls.setInt(this, 0);
            Add2Calls.setInt(this, 0);
            SetCalls.setInt(this, 0);
            if (useProductLines)
                for (int i = 0; i < pls.length; i++)
                    sbchk.SystemAddProductLine(sys, pls[i]);
            try {
                sbchk.CheckSystem(sys, pl, beginTime, endTime);
            } catch(SBException e) {
                /* This exception is expected */
            }
            ret &= Add1Calls.getInt(this) > 0 && SetCalls.getInt(this) == 0;
            ret &= Add2Calls.getInt(this) == Add1Calls.getInt(this);
            // Removing addListener leaves only addListener1, which the next check confirms.
            ret &= (Boolean)RemoveFirst.invoke(null, argsAdd1);
            Add1Calls.setInt(this, 0);
            Add2Calls.setInt(this, 0);
                //Only handler 2 is left
            if (useProductLines)
                for (int i = 0; i < pls.length; i++)
                    sbchk.SystemAddProductLine(sys, pls[i]);
            try {
                sbchk.CheckSystem(sys, pl, beginTime, endTime);
            } catch(SBException e) {
                /* This exception is expected */
            }
            ret &= Add1Calls.getInt(this) == 0;
            ret &= Add2Calls.getInt(this) > 0;
            // Removing null is expected to return false.
            ret &= !(Boolean)RemoveFirst.invoke(null, argsNull);
                //Register the set handler and handler 1 again
            Set.invoke(null, argsSet);
            // Re-registers addListener while addListener1 is still registered from the earlier
            // phase.
            Add1.invoke(null, argsAdd1);
            Add1Calls.setInt(this, 0);
            SetCalls.setInt(this, 0);
            Add2Calls.setInt(this, 0);
            ret &= Get.invoke(null, null) == setListener;
            if (useProductLines)
                for (int i = 0; i < pls.length; i++)
                    sbchk.SystemAddProductLine(sys, pls[i]);
            try {
                sbchk.CheckSystem(sys, pl, beginTime, endTime);
            } catch(SBException e) {
                /* This exception is expected */
            }
            ret &= Add1Calls.getInt(this) >= 0;
            ret &= Add1Calls.getInt(this) == SetCalls.getInt(this);
            ret &= Add2Calls.getInt(this) == SetCalls.getInt(this);
            // The set listener, addListener and addListener1 are registered at this point, so
            // remove-all must report 3.
            ret &= (Integer)RemoveAll.invoke(null, null) == 3;
                //After removing all handlers nothing should be called
            Add1Calls.setInt(this, 0);
            Add2Calls.setInt(this, 0);
            SetCalls.setInt(this, 0);
            // With everything removed, Get returns null and the final check must leave all three
            // counters at zero.
            ret &= Get.invoke(null, null) == null;
            if (useProductLines)
                for (int i = 0; i < pls.length; i++)
                    sbchk.SystemAddProductLine(sys, pls[i]);
            try {
                sbchk.CheckSystem(sys, pl, beginTime, endTime);
            } catch(SBException e) {
                /* This exception is expected */
            }
            ret &= Add1Calls.getInt(this) == 0;
            ret &= Add2Calls.getInt(this) == 0;
            ret &= SetCalls.getInt(this) == 0;
        } catch (IllegalAccessException e) {
            // InvocationTargetException wraps whatever an invoked sbchk method threw. Every
            // failure is printed and fails the test.
            e.printStackTrace();
            ret = false;
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            ret = false;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            ret = false;
        }  catch (Exception e) {
            e.printStackTrace();
            ret = false;
        } finally {
            // The quote is freed even on failure; it is still 0 if setup failed before
            // NewCheckerQuote.
            sbchk.FreeCheckerQuote(crq);
        }
        return ret;
    }
    /////////////////////////////////////// Administrative stuff ///////////////////
    
    private int  
        noOfErrorSetCalls = 0, noOfErrorAddCalls = 0, noOfErrorAddCalls1 = 0,
        noOfChooseSetCalls = 0, noOfChooseAddCalls = 0, noOfChooseAddCalls1 = 0,
        noOfEventSetCalls = 0, noOfEventAddCalls = 0, noOfEventAddCalls1 = 0,
        noOfMonitorSetCalls = 0, noOfMonitorAddCalls = 0, noOfMonitorAddCalls1 = 0;

    /**
     * -1 means run every test. Otherwise it is the index in m_argv where the test numbers start.
     * It is static, so all tester instances share it.
     */
    static private int m_testIndex = -1;
    static private String m_argv[] = null;
    /**
     * Total failures across all threads. run() adds to it under the class lock, and main uses it
     * as the exit status in multi-threaded mode.
     */
    static private int failures = 0;
    /**
     * The test number is the index into this array; dispatchTest calls "test" plus the name, and
     * the length of 4 is what ends testAll.
     */
    static private String [] m_callNames = {
        "Choose",
        "Error",
        "Event",
        "Monitor",
    };
	
    /**
     * Runs each test number from argv[idx] onward and returns how many failed or were unknown. A
     * number outside 0 to 3 is reported as UNKNOWN. A non-numeric argument makes Integer.valueOf
     * throw NumberFormatException, which is not caught here.
     */
    private int testList(String[] argv, int idx) {
        int failures = 0;
        for(int i = idx; i < argv.length; i++ ) {
            int x = Integer.valueOf(argv[i]).intValue();
            try { 
                if( !test( x ) ) {
                    failures++;
                }
            } catch ( IndexOutOfBoundsException e ) {
                System.out.println( "Test " + x + " UNKNOWN" );
                failures++;
            }
        }
        return failures;  
    }    
    /**
     * Runs tests 0, 1, 2 and so on until test throws IndexOutOfBoundsException, which first
     * happens at index 4.
     */
    private int testAll() {
        int i = 0;
        int failures = 0;
	
        try {
            while (true) {
                if (!test(i))
                    failures++;
                i++;
            }
        } catch ( IndexOutOfBoundsException e ) {
            // This is what we should expect, but, it's the only
            // way we know when to stop.
        }
        return failures;
    }
    /**
     * dispatchTest throws before anything is printed, so an unknown index produces no PASS or FAIL
     * line.
     */
    private boolean test(int i) throws IndexOutOfBoundsException {
        boolean passed = dispatchTest(i);
        if(passed) {
            System.out.println("Test " + i + ": test" +  
                               m_callNames[i] +" PASS");
        }
        else {
            System.out.println("Test " + i + ": test" +  
                               m_callNames[i] + " FAIL");
        }
        return passed;
    }
    /**
     * The failure count is added under the class lock because several threads update the shared
     * total.
     */
    public void run() {
        int status = 0;
        if (m_testIndex == -1) {
            status = this.testAll();
        } else {
            status = this.testList(m_argv, m_testIndex);
        }
        synchronized (CheckerMTCallbackTests.class) {
            failures += status;
        }
    }
    /**
     * Calls the public no-argument method named "test" plus m_callNames[number] on this instance;
     * for example, 2 calls testEvent. An index outside the array throws, and that exception is
     * rethrown. A missing method is turned into IndexOutOfBoundsException so that callers treat it
     * as unknown. Any other exception, including one thrown inside the test and wrapped by invoke,
     * is printed and counts as a failure.
     */
    protected boolean dispatchTest(int number) throws IndexOutOfBoundsException {
        boolean result = false;
        try {
            result = ((Boolean) (testClass == null ? (testClass = classForName("com.welrolin.sb.test.CheckerMTCallbackTests")) : testClass)
                      .getMethod("test" + m_callNames[number], null)
                      .invoke(this, null)).booleanValue();
        } catch (IndexOutOfBoundsException e) {
            throw e;
        } catch (NoSuchMethodException e) {
            throw new IndexOutOfBoundsException();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    /**
     * Prints a banner and the command syntax, then exits with status 0.
     */
    private static void usage() {
        System.out.println("This is an internal Example Co tool, all rights reserved, no warranty.");
        System.out.println("Enter feedback in FANS/Engine-SBJni (preferred) or send email to feedback@example-co.example.");
        System.out.println();
        System.out.println("CheckerMTCallbackTests <-mt threadNo> ( \"all\" | testnumber { testnumber } )");
        System.exit(0);
    }
    
    /**
     * Leading "-mt N" pairs set the thread count, and the last pair wins; "-mt" with nothing after
     * it prints usage and exits. The next argument is either "all" or the first test number.
     */
    public static void main( String[] argv ) {
        int curIdx = 0;
        int loopCount = 1;
        int status = 0;
        Thread[] threads = null;
        boolean mt = false;
        boolean cont = true;
        while(curIdx < argv.length && cont) {
            if(argv[curIdx].equals("-mt")) {
                if(argv.length > curIdx + 1) {
                    loopCount = Integer.valueOf(argv[curIdx + 1]).intValue();
                    mt = true;
                    curIdx += 2;
                } else {
                    usage();
                }
            } else {
                cont = false;
            }
        }
        // At least one argument must follow the options; otherwise usage is printed.
        if(argv.length >= curIdx + 1 ) {
            // The threading layer is reset before any session is created.
            sb.MTUninit();
            sb.MTInit();
            if( argv[curIdx].equals( "all" ) ) {
                if(mt) {
                    // Every thread gets its own tester, so the counters are per thread.
                    // m_testIndex is static, so each assignment sets the value for all testers.
                    threads = new Thread[loopCount];
                    for(int i = 0; i < loopCount; i++) { 
                        CheckerMTCallbackTests tester = new CheckerMTCallbackTests();
                        threads[i] = new Thread(tester);
                        tester.m_testIndex = -1;
                    }
                    for(int i = 0; i < loopCount; i++) { 
                        threads[i].start();
                    }
                    // Polls every 400 ms until no thread is alive, then exits with the summed
                    // failures.
                    loop:
                    while(true) {
                        int i = 0;
                        while((i < loopCount) && (!threads[i].isAlive())) i++;
                        if(i == loopCount) 
                            break loop;
                        try {
                            Thread.sleep(400);
                        } catch(Exception e) {}
                    }
                    System.exit(failures);
                } else {
                    CheckerMTCallbackTests tester = new CheckerMTCallbackTests();
                    status = tester.testAll();
                    System.exit(status);
                }
            } else {
                if(mt) {
                    threads = new Thread[loopCount];
                    for(int i = 0; i < loopCount; i++) { 
                        CheckerMTCallbackTests tester = new CheckerMTCallbackTests();
                        threads[i] = new Thread(tester);
                        // The test numbers start at curIdx in argv. For example, "-mt 3 1 2" runs
                        // tests 1 and 2 on each of three threads, so up to 6 failures can be
                        // counted.
                        tester.m_testIndex = curIdx;
                        tester.m_argv = argv;
                    }
                    for(int i = 0; i < loopCount; i++) { 
                        threads[i].start();
                    }
                    loop:
                    while(true) {
                        int i = 0;
                        while((i < loopCount) && (!threads[i].isAlive())) i++;
                        if(i == loopCount) 
                            break loop;
                        try {
                            Thread.sleep(400);
                        } catch(Exception e) {}
                    }
                    System.exit(failures);
                } else {
                    CheckerMTCallbackTests tester = new CheckerMTCallbackTests();
                    status = tester.testList( argv, curIdx);		
                    System.exit(status);
                }
            }	
        } else {
            usage();
        }
    }
    
    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so callers
     * need no catch block.
     */
    static
    Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException t) {
            throw new NoClassDefFoundError(t.getMessage());
        }
    }
    /**
     * Lazily filled cache of class objects used by testXMTFunc and dispatchTest; each stays null
     * until its first lookup.
     */
    private static Class sbchkClass, sbListenerClass, testClass;
}
