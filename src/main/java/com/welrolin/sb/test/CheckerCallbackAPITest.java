/*
 * Command-line driver that checks four groups of static callback registration methods on class
 * sbchk by reflection. main reads either "all" or a list of test numbers and exits with the number
 * of failed tests. testAll and testList call test, which calls dispatchTest; dispatchTest invokes
 * this object's public no-argument method named "test" plus callNames[n], and each of those calls
 * testXFunc with a method-name suffix. A number past the end of callNames surfaces as
 * IndexOutOfBoundsException. testAll treats it as the end of the run, and testList reports it as
 * UNKNOWN.
 */
package com.welrolin.sb.test;

import com.welrolin.sb.SBAdapter;
import com.welrolin.sb.SBListener;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class CheckerCallbackAPITest
{

    /**
     * Position fixes the test number: 0 Error, 1 Choose, 2 Monitor, 3 Event. Each entry needs a
     * matching public no-argument method that returns boolean.
     */
    private static String [] callNames =
        {
            "Error", "Choose", "Monitor", "Event"
            };

    /**
     * An argument that is not a decimal integer throws NumberFormatException out of this method,
     * since only IndexOutOfBoundsException is caught.
     */
    private int testList(
        String[] args,
        int firstarg)
    {
        int failedCount = 0;
        for (int count = firstarg; count < args.length; ++count)
        {
            int testNum = Integer.valueOf( args[count] ).intValue();
            try
            {
                if (!test(testNum))
                    ++failedCount;
            }
            catch (IndexOutOfBoundsException iobe)
            {
                // A number such as 4 or -1 has no test, and it still counts as a failure.
                System.out.println("Test " + testNum + " UNKNOWN");
                ++failedCount;
            }
        }

        return failedCount;
    }

    private int testAll()
    {
        int failedCount = 0;
        // There is no upper bound here: with four names, test(4) throws and ends the loop after
        // tests 0 to 3.
        for (int count = 0 ; ; ++count)
        {
            try
            {
                if (!test(count))
                    ++failedCount;
            }
            catch (IndexOutOfBoundsException iobe)
            {
                break;
            }
        }

        return failedCount;
    }

    private boolean test(int testNum)
        throws IndexOutOfBoundsException
    {
        // dispatchTest indexes callNames before either message does, so an out-of-range number
        // throws before anything is printed.
        if (dispatchTest(testNum))
        {
            System.out.println("Test " + testNum + ": test" + callNames[ testNum ] + " PASS");
            return true;
        }
        else
        {
            System.out.println("Test " + testNum + ": test" + callNames[ testNum ] + " FAIL");
            return false;
        }
    }

    static Class selfClass = null;

    protected boolean dispatchTest(int testType)
        throws IndexOutOfBoundsException
        // length of array shows how many tests there are
        // total
    {
        try
        {
            if (selfClass == null) {
            selfClass = classForName( "com.welrolin.sb.test.CheckerCallbackAPITest" );
            }
            // A null parameter list to getMethod and a null argument list to invoke both mean no
            // arguments; the returned Boolean is then unboxed.
            return ( (Boolean)
                     ( selfClass.getMethod(
                           "test" + callNames[ testType ], null
                    ).invoke(this, null))
                   ).booleanValue();
        }
        catch (IndexOutOfBoundsException iobe)
        {
            throw iobe;
        }
        catch (NoSuchMethodException e)
        {
            // A name with no matching test method is treated like an out-of-range number, so
            // testAll also stops there.
            throw new IndexOutOfBoundsException();
        }
        catch (Exception e)
        {
            // Any other failure, including an exception thrown inside the test method, becomes
            // FAIL instead of aborting the run.
            e.printStackTrace();
            return false;
        }
    }

    // generic tests

    static Class listenerClass = null;
    static Class sbchkClass = null;

    /**
     * Expects static Set, Add, Remove, RemoveAll and Get methods named with the given suffix, all
     * taking or returning SBListener. Two distinct adapters let the identity checks tell the
     * listeners apart.
     */
    public boolean testXFunc(String xFunc)
    {
        boolean success = true;
        SBAdapter sblFirst = new SBAdapter();
        SBAdapter sblSecond = new SBAdapter();

        Method setXFunc;
        Method addXFunc;
        Method removeXFunc;
        Method removeAllXFunc;
        Method getXFunc;

        try
        {
            Class listArgs[] =
                {
                    listenerClass == null ? listenerClass = classForName("com.welrolin.sb.SBListener") : listenerClass
                };

            setXFunc       = (sbchkClass == null ? sbchkClass = classForName("com.welrolin.sb.sbchk") : sbchkClass).getMethod("Set"       + xFunc, listArgs);
            addXFunc       = (sbchkClass == null ? sbchkClass = classForName("com.welrolin.sb.sbchk") : sbchkClass).getMethod("Add"       + xFunc, listArgs);
            removeXFunc    = (sbchkClass == null ? sbchkClass = classForName("com.welrolin.sb.sbchk") : sbchkClass).getMethod("Remove"    + xFunc, listArgs);
            removeAllXFunc = (sbchkClass == null ? sbchkClass = classForName("com.welrolin.sb.sbchk") : sbchkClass).getMethod("RemoveAll" + xFunc, null);
            getXFunc       = (sbchkClass == null ? sbchkClass = classForName("com.welrolin.sb.sbchk") : sbchkClass).getMethod("Get"       + xFunc, null);
        }
        catch (NoSuchMethodException iae)
        {
            // A lookup failure returns false without printing, so the caller reports only FAIL.
            return false;
        }
        catch (SecurityException secure)
        {
            return false;
        }

        try
        {
            Object [] first =
                {
                    sblFirst
                };

            Object [] second =
                {
                    sblSecond
                };

            Object [] nulled =
                {
                    null
                };

            // test Set
            setXFunc.invoke(null, first);
            // The receiver is null because the methods are static; success is combined with &= so
            // every later step still runs after a failed check.
            success &= ((SBListener) getXFunc.invoke(null, null)) == sblFirst;
            setXFunc.invoke(null, nulled);
            success &= ((SBListener) getXFunc.invoke(null, null)) == null;

            // test Add & Remove
            addXFunc.invoke(null, second);
            // Adding a listener must not change what Get returns, which is still null after
            // Set(null).
            success &= ((SBListener) getXFunc.invoke(null, null)) == null;
            setXFunc.invoke(null, first);
            // Removing the added listener must report true while leaving the Set listener in
            // place; a second removal must then report false.
            success &= ((Boolean)removeXFunc.invoke(null, second)).booleanValue();
            success &= (((SBListener) getXFunc.invoke(null, null)) == sblFirst );
            success &= !((Boolean)removeXFunc.invoke(null, second)).booleanValue();
            // With only first left, RemoveAll must return 1, and Get must afterwards return null.
            success &= (((Integer)removeAllXFunc.invoke(null, null)).intValue()) == 1;
            success &= (((SBListener) getXFunc.invoke(null, null)) == null);

            // test strange cases
            addXFunc.invoke(null, nulled);
            // Adding null must leave nothing that Remove(null) or RemoveAll can find, so the count
            // here is 0.
            success &= !((Boolean) removeXFunc.invoke(null, nulled)).booleanValue();
            success &= (((Integer)removeAllXFunc.invoke(null, null)).intValue()) == 0;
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

        return success;
    }

    // specific tests

    public boolean testError()
    {
        return testXFunc("ErrorFunc");
    }

    public boolean testChoose()
    {
        return testXFunc("ChooseFunc");
    }

    public boolean testMonitor()
    {
        return testXFunc("MonitorFunc");
    }

    public boolean testEvent()
    {
        return testXFunc("EventFunc");
    }

    private static void usage()
    {
        System.out.println("This is an internal Acme tool, all rights reserved, no warranty.");
        System.out.println("Enter feedback in FANS/Engine-SBJni (preferred) or send email to feedback@acme.example.");
        System.out.println();
        System.out.println("CheckerCallbackAPITest ( \"all\" | testnumber { testnumber } )");
        // The exit status is 0 here even though no test ran.
        System.exit(0);
    }

    public static void main(String[] args)
    {
        int argc = 0;

        if (args.length >= argc + 1)
        {
            if (args[argc].equals("all"))
            {
                // The exit status is the failure count, so 0 means every test passed.
                System.exit(new CheckerCallbackAPITest().testAll());
            }
            else
            {
                // argc is 0, so the first argument is read as the first test number.
                System.exit(new CheckerCallbackAPITest().testList(args, argc));
            }
        }
        else
        {
            usage();
        }
    }

    static Class classForName( String className )
   {
       try
       {
      return Class.forName( className );
       }
       catch ( ClassNotFoundException e )
       {
      // The checked exception becomes an Error, which callers' catch (Exception) clauses do not
      // catch, so a missing class ends the whole run.
      throw new NoClassDefFoundError( e.getMessage() );
       }
   }
}
