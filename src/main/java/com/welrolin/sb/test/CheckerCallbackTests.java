/*
 * Exercises the listener registration API of sbchk for four callback kinds (Choose, Error, Event,
 * Monitor) by registering one "set" listener and two "add" listeners, triggering checker work and
 * comparing per-listener call counters. main either runs every test or a list of test numbers, and
 * its exit status is the failure count. A test number indexes m_callNames, and dispatchTest
 * reflectively calls the matching test method. Three of the kinds share testXFunc, which finds the
 * sbchk methods and this class's counter fields by building their names from strings. testError
 * drives the error API directly. The anonymous listeners and the test steps share the instance
 * counter fields, which each step zeroes before it triggers calls.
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

public class CheckerCallbackTests {

    /**
     * The counters come in groups of three per kind: Set, Add and Add1, each bumped only by its
     * own listener. testXFunc finds them by the name pattern noOf<Kind>SetCalls / AddCalls /
     * AddCalls1, so renaming one makes that lookup throw NoSuchFieldException and the test fails.
     */
    private int noOfChooseAddCalls;

    private int noOfChooseAddCalls1;

    private int noOfChooseSetCalls;

    private int noOfErrorAddCalls;

    private int noOfErrorAddCalls1;

    private int noOfErrorSetCalls;

    private int noOfEventAddCalls;

    private int noOfEventAddCalls1;

    private int noOfEventSetCalls;

    private int noOfMonitorAddCalls;

    private int noOfMonitorAddCalls1;

    private int noOfMonitorSetCalls;

    /**
     * The array position is the test number: 0 Choose, 1 Error, 2 Event, 3 Monitor. Each entry is
     * appended to "test" to name the public no-arg method that dispatchTest invokes, so an entry
     * without a matching method is reported as an unknown test.
     */
    private static String m_callNames[] = { "Choose", "Error", "Event", "Monitor"};

    public CheckerCallbackTests() {
        super();
    }

    /**
     * Runs each test number from args[index] onward and returns how many failed. A number with no
     * test, out of the array range or without a matching method, prints UNKNOWN and counts as a
     * failure without stopping the remaining numbers.
     */
    private int testList(String args[], int index) {
        int noOfFails = 0;
        for (int i = index; i < args.length; i++) {
            int test = Integer.valueOf(args[i]).intValue();
            try {
                if (!test(test)) {
                    noOfFails++;
                }
            }
            catch (IndexOutOfBoundsException e) {
                System.out.println("Test " + test + " UNKNOWN");
                noOfFails++;
            }

        }

        return noOfFails;
    }

    /**
     * Runs tests 0, 1, 2 and so on until a test number has no test. The IndexOutOfBoundsException
     * from that number is the normal end of the loop, so the catch is empty. With four names the
     * loop runs tests 0 to 3 and stops at 4.
     */
    private int testAll() {
        int noOfFails = 0;

        try {
            int test = 0;

            while (true) {
                if (!test(test)) {
                    noOfFails++;
                }

                test++;
            }
        }
        catch (IndexOutOfBoundsException e) {
        }

        return noOfFails;
    }

    /**
     * dispatchTest already indexed m_callNames with testNo, so by the time the PASS or FAIL
     * message indexes it, the number is known to be in range.
     */
    private boolean test(int testNo) throws IndexOutOfBoundsException {
        if (dispatchTest(testNo)) {
            System.out.println("Test " + testNo + ": test"
                    + m_callNames[testNo] + " PASS");
            return true;
        } else {
            System.out.println("Test " + testNo + ": test"
                    + m_callNames[testNo] + " FAIL");
            return false;
        }
    }

    /**
     * Maps a test number to a method by reflection. An out-of-range index and a missing method
     * both surface as IndexOutOfBoundsException, which testList and testAll treat as "no such
     * test". Any other exception, including one thrown inside the test, is printed and counted as
     * a failure.
     */
    protected boolean dispatchTest(int testNo)
            throws IndexOutOfBoundsException {
        Class checkerCallbackTestsClass;
        Method tMethod;

        try {
            checkerCallbackTestsClass = loadClass("com.welrolin.sb.test.CheckerCallbackTests");

            // A null parameter-type array selects the no-argument overload, which is the only
            // signature that test methods here have.
            tMethod = checkerCallbackTestsClass.getMethod(
                    "test" + m_callNames[testNo], null);

            // The result is unboxed from the Boolean the test method returns. The null argument
            // array matches the empty parameter list.
            return ((Boolean) tMethod.invoke(this, (Object[]) null)).booleanValue();
        }
        catch (IndexOutOfBoundsException e) {
            throw e;
        }
        catch (NoSuchMethodException e) {
            throw new IndexOutOfBoundsException();
        }
        catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    /**
     * funcName (for example "ChooseFunc") names the static sbchk methods
     * Add/Remove/RemoveAll/Set/Get + funcName. setAddCountVarName (for example "Choose") names the
     * three counter fields. testProdLines makes every step load all product lines into the checker
     * before checking. Every check is ANDed into rc, so later steps still run after a failed
     * check, and the result is true only if all of them held. A reflection or API exception prints
     * its trace and returns false.
     */
    public boolean testXFunc(final String funcName,
            final SBListener SetFuncSBListener,
            final SBListener AddFuncSBListener,
            final SBListener AddFunc1SBListener, String setAddCountVarName,
            String prodBaseFileName,
            boolean testProdLines) {
        
        boolean rc = true;

        Class sbListenerClass;
        Class sbchkClass;

        Field setCallsFld;
        Field addCallsFld;
        Field addCallsFld1;

        Method AddFuncM;
        Method RemoveFuncM;
        Method RemoveAllFuncM;
        Method SetFuncM;
        Method GetFuncM;

        int quote = 0;

        int prodLine[] = null;
        int prodLineId = 0;

        
        try {
            sbListenerClass = loadClass("com.welrolin.sb.SBListener");
            sbchkClass = loadClass("com.welrolin.sb.sbchk");

            // The Add, Remove and Set methods take a single SBListener, while RemoveAll and Get
            // take no arguments. A missing method ends the test with false before any checker
            // state is created.
            AddFuncM = sbchkClass.getMethod("Add" + funcName,
                    new Class[] { sbListenerClass });

            RemoveFuncM = sbchkClass.getMethod("Remove" + funcName,
                    new Class[] { sbListenerClass });

            RemoveAllFuncM = sbchkClass.getMethod("RemoveAll" + funcName, null);

            SetFuncM = sbchkClass.getMethod("Set" + funcName,
                    new Class[] { sbListenerClass });

            GetFuncM = sbchkClass.getMethod("Get" + funcName, null);

            // getDeclaredField only searches the runtime class itself, and the counter fields are
            // private to this class.
            setCallsFld = this.getClass().getDeclaredField(
                    "noOf" + setAddCountVarName + "SetCalls");
            addCallsFld = this.getClass().getDeclaredField(
                    "noOf" + setAddCountVarName + "AddCalls");
            addCallsFld1 = this.getClass().getDeclaredField(
                    "noOf" + setAddCountVarName + "AddCalls1");
        }
         catch (NoSuchFieldException e) {
            e.printStackTrace();

            return false;
        }
         catch (NoSuchMethodException e) {
            e.printStackTrace();

            return false;
        }
         catch (SecurityException e) {
            e.printStackTrace();

            return false;
        }

        // The finally block frees the quote on every exit from this block, whether a check failed,
        // an exception was caught or the steps completed.
        try {
            sbid.RegisterProcess(0);
            // Step 1

            // 1. create checker system
            int checker = sbchk.NewCheckerSystem();

            // 2. create checker quote
            quote = sbchk.NewCheckerQuote();

            // 3. add checker system to quote
            sbchk.AddCheckerSystemToQuote(quote, checker);

            // 4. Load Product base
            int prodBase = sb.LoadProductBase(prodBaseFileName);

            // 5. Select default production line
            prodLineId = sb.GetProductLineID(prodBase,
                    "The-Default-ProductLine");

            // One-element arrays passed to every CheckSystem call. Their contents are never read
            // afterwards.
            int[] serialNumber = new int[1];
            int[] prodLineUid = new int[1];

            // Only Choose passes true. In that case the quote gets the product base, all product
            // lines are drained from the iterator into prodLine, and prodLineId is set to 0 in
            // place of the default line's id.
            if (testProdLines) {
                // 6. set product base
                sbchk.SetProductBase(quote, prodBase);

                // 7. get all product lines
                int allProdLines = sb.GetAllProductLines(prodBase);

                // 8. get product line count
                int noOfProdLines = sb.Count(allProdLines);

                // 9. collect all product lines from GetAllProductLines
                prodLine = new int[noOfProdLines];

                for (int i = 0; i < noOfProdLines; i++) {
                    prodLine[i] = sb.Next(allProdLines);
                }

                sb.FreeIterator(allProdLines);

                prodLineId = 0;
            }

            // Method.invoke takes arguments as an Object array. nullObject passes one null
            // argument, which clears the set listener or asks Remove to remove null, rather than
            // calling with no arguments.
            Object setListenerObject[] = { SetFuncSBListener };
            Object addListenerObject[] = { AddFuncSBListener };
            Object addListener1Object[] = { AddFunc1SBListener };
            Object nullObject[] = { null };

            // Step 2: set SBListener. Test SBChecker can handle set SBListener

            setCallsFld.setInt(this, 0);

            // No listeners should be registered at this point, so RemoveAll is expected to report
            // 0.
            rc &= ((Integer) RemoveAllFuncM.invoke(null, null)).intValue() == 0;

            SetFuncM.invoke(null, setListenerObject);
            rc &= ((SBListener) GetFuncM.invoke(null, null)) == SetFuncSBListener;

            // Product lines are added again before every CheckSystem call, in this step and in
            // each later one.
            if (testProdLines) {
                for (int i = 0; i < prodLine.length; i++) {
                    sbchk.SystemAddProductLine(checker, prodLine[i]);
                }
            }

            try {
                // An SBException from the check is ignored, because only the listener call counts
                // decide the result.
                sbchk.CheckSystem(checker, prodLineId, prodLineUid, serialNumber);
            } catch (SBException e) {
                // do nothing
            }

            rc &= setCallsFld.getInt(this) > 0;

            // Step 3: set SBListener again. No error should be now generated

            setCallsFld.setInt(this, 0);

            SetFuncM.invoke(null, setListenerObject);
            rc &= ((SBListener) GetFuncM.invoke(null, null)) == SetFuncSBListener;

            if (testProdLines) {
                for (int i = 0; i < prodLine.length; i++) {
                    sbchk.SystemAddProductLine(checker, prodLine[i]);
                }
            }

            try {
                sbchk.CheckSystem(checker, prodLineId, prodLineUid, serialNumber);
            } catch (SBException e) {
                // do nothing
            }

            rc &= setCallsFld.getInt(this) > 0;

            // Step 4: Now set AddFunc. No "set" call should occur only "adds"

            setCallsFld.setInt(this, 0);
            addCallsFld.setInt(this, 0);
            addCallsFld1.setInt(this, 0);

            AddFuncM.invoke(null, addListenerObject);
            AddFuncM.invoke(null, addListener1Object);
            // Clearing the set listener while two add listeners stay registered makes Get return
            // null. Only the add counters should then move.
            SetFuncM.invoke(null, nullObject);
            rc &= ((SBListener) GetFuncM.invoke(null, null)) == null;

            if (testProdLines) {
                for (int i = 0; i < prodLine.length; i++) {
                    sbchk.SystemAddProductLine(checker, prodLine[i]);
                }
            }

            try {
                sbchk.CheckSystem(checker, prodLineId, prodLineUid, serialNumber);
            } catch (SBException e) {
                // do nothing
            }

            rc &= (addCallsFld.getInt(this) > 0) && (setCallsFld.getInt(this) == 0);
            
            // Both add listeners are registered at the same time and observe the same calls, so
            // their counts must be equal.
            rc &= addCallsFld.getInt(this) ==
                addCallsFld1.getInt(this);

            // Removing a registered add listener must return true. After this only
            // AddFunc1SBListener remains.
            rc &= ((Boolean) RemoveFuncM.invoke(null, addListenerObject)).booleanValue();
            
            //Step 5: remove one of two AddFunc - check that only remaining is called

            addCallsFld.setInt(this, 0);
            addCallsFld1.setInt(this, 0);
            
            setCallsFld.setInt(this, 0);
            
            if (testProdLines) {
                for (int i = 0; i < prodLine.length; i++) {
                    sbchk.SystemAddProductLine(checker, prodLine[i]);
                }
            }

            try {
                sbchk.CheckSystem(checker, prodLineId, prodLineUid, serialNumber);
            } catch (SBException e) {
                // do nothing
            }


            // With the first add listener removed and no set listener, only the second add counter
            // may rise.
            rc &= (addCallsFld.getInt(this) == 0) &&
                  (setCallsFld.getInt(this) == 0);

            rc &= (addCallsFld1.getInt(this) > 0);

            
            // Step 6: set SBListener back and re-add AddFunc - set and add calls should match

            SetFuncM.invoke(null, setListenerObject);
            AddFuncM.invoke(null, addListenerObject);
            // The counters are zeroed after re-registering the set listener and re-adding the
            // first add listener, so only calls made during this step's check are compared.
            addCallsFld.setInt(this, 0);
            addCallsFld1.setInt(this, 0);
            setCallsFld.setInt(this, 0);
            rc &= ((SBListener) GetFuncM.invoke(null, null)) == SetFuncSBListener;

            if (testProdLines) {
                for (int i = 0; i < prodLine.length; i++) {
                    sbchk.SystemAddProductLine(checker, prodLine[i]);
                }
            }

            try {
                sbchk.CheckSystem(checker, prodLineId, prodLineUid, serialNumber);
            } catch (SBException e) {
                // do nothing
            }

            // Each registered listener is expected to be called once per callback. The set count,
            // the first add count and the second add count must therefore all match. For example,
            // 3 set calls require 3 calls on each add listener.
            rc &= (addCallsFld.getInt(this) >= 0) &&
                  (setCallsFld.getInt(this) >= 0) &&
                  (addCallsFld.getInt(this) == setCallsFld.getInt(this));
            
            rc &= (addCallsFld.getInt(this) == addCallsFld1.getInt(this));
            
            //Step 7: clear SBListener - only the added funcs should be called

            SetFuncM.invoke(null, nullObject);

            rc &= ((SBListener) GetFuncM.invoke(null, null)) == null;
            
            addCallsFld.setInt(this, 0);
            setCallsFld.setInt(this, 0);
            addCallsFld1.setInt(this, 0);
            
            if (testProdLines) {
                for (int i = 0; i < prodLine.length; i++) {
                    sbchk.SystemAddProductLine(checker, prodLine[i]);
                }
            }

            try {
                sbchk.CheckSystem(checker, prodLineId, prodLineUid, serialNumber);
            } catch (SBException e) {
                // do nothing
            }


            rc &= (addCallsFld.getInt(this) > 0) &&
                  (setCallsFld.getInt(this) == 0);

            rc &= (addCallsFld.getInt(this) == addCallsFld1.getInt(this));

            // This removes the first add listener a second time, leaving only the second one
            // registered.
            rc &= ((Boolean) RemoveFuncM.invoke(null, addListenerObject)).booleanValue();

            //Step 8: AddFunc removed - only AddFunc1 should be called, then remove all

            addCallsFld.setInt(this, 0);
            addCallsFld1.setInt(this, 0);

            if (testProdLines) {
                for (int i = 0; i < prodLine.length; i++) {
                    sbchk.SystemAddProductLine(checker, prodLine[i]);
                }
            }

            try {
                sbchk.CheckSystem(checker, prodLineId, prodLineUid, serialNumber);
            } catch (SBException e) {
                // do nothing
            }

            rc &= addCallsFld.getInt(this) == 0;

            rc &= addCallsFld1.getInt(this) > 0;

            // Removing null must report false, because null was never added.
            rc &= !((Boolean) RemoveFuncM.invoke(null, nullObject)).booleanValue();
            
            // Only the second add listener is still registered and the set listener is null, so
            // RemoveAll is expected to report exactly 1.
            rc &= ((Integer) RemoveAllFuncM.invoke(null, null)).intValue() == 1;

            //Step 9: sbchk should not call anything
            
            addCallsFld.setInt(this, 0);
            setCallsFld.setInt(this, 0);
            
            rc &= ((SBListener) GetFuncM.invoke(null, null)) == null;


            if (testProdLines) {
                for (int i = 0; i < prodLine.length; i++) {
                    sbchk.SystemAddProductLine(checker, prodLine[i]);
                }
            }

            try {
                sbchk.CheckSystem(checker, prodLineId, prodLineUid, serialNumber);
            } catch (SBException e) {
                // do nothing
            }

            // After RemoveAll, both the set listener and the first add listener must stay silent
            // through a full check.
            rc &= (addCallsFld.getInt(this) == 0) &&
                  (setCallsFld.getInt(this) == 0);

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
        finally {
            // free quote 

            sbchk.FreeCheckerQuote(quote);
        }

        // True only when every check in the steps above held.
        return rc;
    }

    /**
     * Choose is the only kind tested with product lines loaded, and its listeners return 0.
     */
    public boolean testChoose() {
        boolean rc = true;
        
        rc &=  testXFunc("ChooseFunc",
	        new SBAdapter() {
		        public int checkerChoose(String s, int i, int j, int k) {
		            noOfChooseSetCalls++;
		        
			        return 0;
		        }
	        },
	        new SBAdapter() {
		        public int checkerChoose(String s, int i, int j, int k) {
		            noOfChooseAddCalls++;
		            
			        return 0;
		        }
	        },
	        new SBAdapter() { 
		        public int checkerChoose(String s, int i, int j, int k) {
		            noOfChooseAddCalls1++;
        
			        return 0;
		        }
	        },
	        "Choose", "infile.asc", true);

        return rc;
    }

    /**
     * Runs the shared scenario for EventFunc without product lines. Each listener returns 1 and
     * only bumps its own counter.
     */
    public boolean testEvent() {
        
        boolean rc = true;
        
        rc &= testXFunc("EventFunc",
                new SBAdapter() {
                    public int checkerEvent(int i, String s, int j, int k, int l,
		                    int[] ai) {
    	                noOfEventSetCalls++;
                        return 1;
                    }
                },
                new SBAdapter() {
                    public int checkerEvent(int i, String s, int j, int k, int l,
		                    int[] ai) {
                        noOfEventAddCalls++;
                        return 1;
                    }
                },
                new SBAdapter() {
                    public int checkerEvent(int i, String s, int j, int k, int l,
		                    int[] ai) {
                        noOfEventAddCalls1++;
                        return 1;
                    }
                },
                "Event", "infile.asc", false);

    return rc;
    }

    /**
     * Runs the shared scenario for MonitorFunc without product lines. Each listener returns
     * nothing and only bumps its own counter.
     */
    public boolean testMonitor() {
        
        boolean rc = true;
        
        rc &= testXFunc("MonitorFunc",
                new SBAdapter() {
                    public void checkerMonitor(double d, double d1, int i,
		                    String s) {
                        noOfMonitorSetCalls++;
                    }
                },
                new SBAdapter() {
                    public void checkerMonitor(double d, double d1, int i,
		                    String s) {
                        noOfMonitorAddCalls++;
                    }
                },
                new SBAdapter() {
                    public void checkerMonitor(double d, double d1, int i,
		                    String s) {
                        noOfMonitorAddCalls1++;
                    }
                },
                "Monitor", "infile.asc", false);

    return rc;
    }

    /**
     * Tests the error listeners by calling sbchk directly, because errors are triggered by failing
     * calls rather than by CheckSystem. The calls use handle 0 and are expected to make sbchk
     * report an error to the registered handlers. Each SBException they throw is ignored. As in
     * testXFunc, each check is ANDed into rc, and an unexpected exception prints its trace and
     * returns false.
     */
    public boolean testError() {
        boolean rc = true;
        
        SBListener setErrorFunc = new SBAdapter() {
            public void checkerError(int i, String s) {
                noOfErrorSetCalls++;
            }
        };

        SBListener addErrorFunc = new SBAdapter() {
            public void checkerError(int i, String s) {
                noOfErrorAddCalls++;
            }
        };

        SBListener addErrorFunc1 = new SBAdapter() {
            public void checkerError(int i, String s) {
                noOfErrorAddCalls1++;
            }
        };

        try {
            // Step 1: set and add an error handler. Both should be called equally often

            noOfErrorSetCalls = 0;
            noOfErrorAddCalls = 0;
            noOfErrorAddCalls1 = 0;

            // Nothing should be registered yet, so RemoveAll is expected to report 0.
            rc &= sbchk.RemoveAllErrorFunc() == 0;
            sbchk.SetErrorFunc(setErrorFunc);
            sbchk.AddErrorFunc(addErrorFunc);
            try {
                // Handle 0 is expected to produce an error callback. The test only counts those
                // callbacks, not the outcome of this call.
                sbchk.AddCheckerSystemToQuote(0, 0);
            }
            catch (SBException e) {
                // do nothing
            }

            rc &= noOfErrorSetCalls > 0 &&
                  noOfErrorSetCalls == noOfErrorAddCalls;
            // Prints the accumulated result after the first step as a progress trace.
            System.out.println("rc = " + rc);

            // Step 2: remove the added error handler. Only the set handler should be called

            noOfErrorSetCalls = 0;
            noOfErrorAddCalls = 0;

            // Removing the added handler must return true, while the set handler stays registered.
            rc &= sbchk.RemoveErrorFunc(addErrorFunc);
            try {
                sbchk.AddCheckerSystemToQuote(0, 0);
            }
            catch (SBException e) {
                // do nothing
            }
            rc &= noOfErrorSetCalls > 0 && noOfErrorAddCalls == 0;

            // Step 3: remove all error handlers. None of them should be called

            noOfErrorSetCalls = 0;
            noOfErrorAddCalls = 0;

            // Only the set handler is left at this point, so RemoveAll is expected to report 1.
            // The count therefore includes the set handler.
            rc &= sbchk.RemoveAllErrorFunc() == 1;
            try {
                // A different failing call is used here, so the silence of the handlers is checked
                // on another error path.
                sbchk.FreeCheckerSystem(0);
            }
            catch (SBException e) {
                // do nothing
            }

            rc &= noOfErrorSetCalls == 0 && noOfErrorAddCalls == 0;

            // Step 4: add two error handlers again. Both should be called equally often

            sbchk.AddErrorFunc(addErrorFunc);
            sbchk.AddErrorFunc(addErrorFunc1);

            noOfErrorSetCalls = 0;
            noOfErrorAddCalls = 0;
            noOfErrorAddCalls1 = 0;
            try {
                sbchk.AddCheckerSystemToQuote(0, 0);
            }
            catch (SBException e) {
                // do nothing
            }
            // RemoveAll in the previous step cleared the set handler, so only the two added
            // handlers should fire, and they should fire equally often.
            rc &= (noOfErrorSetCalls == 0 && noOfErrorAddCalls > 0) &&
                  noOfErrorAddCalls == noOfErrorAddCalls1;

            // Step 5.1: code below should not change statistic

            sbchk.AddErrorFunc(null);
            // Adding null and then removing it must return false, so null is not kept as a
            // handler.
            rc &= !sbchk.RemoveErrorFunc(null);
            // Two added handlers remain and null was not stored, so RemoveAll is expected to
            // report 2.
            rc &= sbchk.RemoveAllErrorFunc() == 2;

        }
        catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
        catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return rc;
    }

    /**
     * Prints the command-line form and exits with status 0. The process ends here even though no
     * test ran.
     */
    private static void usage() {
        System.out
                .println("This is an internal Acme tool, all rights reserved, no warranty.");
        System.out
                .println("Enter feedback in FANS/Engine-SBJni (preferred) or send email to feedback@tools.example.");
        System.out.println();
        System.out
                .println("CheckerCallbackTests ( \"all\" | testnumber { testnumber } )");

        System.exit(0);
    }

    /**
     * The first argument is either "all" or the first of several test numbers. The exit status is
     * the number of failed or unknown tests, so 0 means everything passed.
     */
    public static void main(String[] args) {
        int arg;
        boolean verbose = true;

        arg = 0;

        if (args.length >= arg + 1) {
            if (args[arg].equals("all")) {
                System.exit(new CheckerCallbackTests().testAll());
            } else {
                System.exit(new CheckerCallbackTests().testList(args, arg));
            }
        } else {
            usage();
        }

    }

    /**
     * Converts the checked ClassNotFoundException into an unchecked NoClassDefFoundError. Callers
     * therefore need no catch block, and a missing class propagates as an error.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        }
         catch (ClassNotFoundException x) {
            throw new NoClassDefFoundError(x.getMessage());
        }
    }

}
