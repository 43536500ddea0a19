/*
 * Runs numbered test methods against the sb native API and its sibling modules from the command
 * line, and exits with the number of failed or unknown tests. main consumes any leading "-mt n"
 * option pairs. It then either scans every test number from 0 upward or runs only the numbers that
 * were listed. Each number is mapped by reflection in dispatchTest to a public static no-argument
 * method named test plus the number, and test prints PASS or FAIL for it. A number with no such
 * method surfaces as IndexOutOfBoundsException, which ends the scan in testAll and is reported as
 * UNKNOWN in testList.
 */
package com.welrolin.sb.log;

import com.welrolin.sb.SBAdapter;
import com.welrolin.sb.SBException;
import com.welrolin.sb.SBUtil;
import com.welrolin.sb.mt;
import com.welrolin.sb.sb;
import com.welrolin.sb.sbchk;
import com.welrolin.sb.sbdflt;
import com.welrolin.sb.sbengsb;
import com.welrolin.sb.sbewc;
import com.welrolin.sb.sbid;
import com.welrolin.sb.sbpcm;
import com.welrolin.sb.sbpcr;

import java.lang.reflect.Method;
import java.util.Date;

public class SBLogTester {

    /**
     * Runs the tests named in args from index to the end and returns failures plus unknown numbers
     * as one count. For example, with args "3 99" and no test99 method, this prints "Test 3 PASS"
     * and "Test 99 UNKNOWN" and returns 1.
     */
    private static int testList(String[] args, int index) {
        int errors = 0;

        for (int i = index; i < args.length; i++) {
            // A non-numeric argument makes Integer.valueOf throw NumberFormatException, which is
            // not caught here.
            int test = Integer.valueOf(args[i]).intValue();

            try {
                if (!test(test))
                    errors++;
            } catch(IndexOutOfBoundsException ioob) {
                // IndexOutOfBoundsException here only means dispatchTest found no method for this
                // number; it is counted as an error like a FAIL.
                System.out.println("Test " + test + " UNKNOWN");
                errors++;
            }
        }

        return errors;
    }

    /**
     * Counts upward from 0 with no upper bound and relies on the first missing method to stop.
     * With test0 through test14 present, number 15 throws IndexOutOfBoundsException, the empty
     * catch swallows it, and 15 tests have run. A gap in the numbering would end the scan at the
     * gap.
     */
    private static int testAll() {
        int errors = 0;

        try {
            for (int i = 0;; i++)
                if (!test(i))
                    errors++;
        } catch (IndexOutOfBoundsException ioob) {}

        // Only real FAIL results are counted; the number that ended the scan is not.
        return errors;
    }

    /**
     * Lets IndexOutOfBoundsException from dispatchTest pass through unchanged, so testAll can
     * treat it as the end of the run and testList can report the number as UNKNOWN.
     */
    private static boolean test(int test) throws IndexOutOfBoundsException {
        if (dispatchTest(test)) {
            System.out.println("Test " + test + " PASS");
            return true;
        } else {
            System.out.println("Test " + test + " FAIL");
            return false;
        }
    }

    /**
     * Looks up a method named "test" plus the number. getMethod only sees public methods, and a
     * null parameter list selects the no-argument overload, so 3 resolves to test3() and never to
     * test3(int).
     */
    protected static boolean dispatchTest(int test) throws IndexOutOfBoundsException {
        try {
			Method m = SBLogTester.class.getMethod("test" + test, null);
            // The null receiver works because every test method is static. The primitive boolean
            // result comes back boxed as a Boolean and is unboxed here.
            return((Boolean) m.invoke(null, null)).booleanValue();
        } catch (NoSuchMethodException nsme) {
            // Only a missing method becomes IndexOutOfBoundsException. An exception thrown inside
            // a test arrives wrapped in InvocationTargetException and goes to the handler below,
            // even if it is itself an IndexOutOfBoundsException, so it cannot end the run.
            throw new IndexOutOfBoundsException();
        } catch (Exception e) {
            // Reflection errors and exceptions raised by tests are printed as a stack trace and
            // then fall through to a false result.
            e.printStackTrace();
        } // catch

        // A test that throws is reported as a failure and the run goes on.
        return(false);
    } // dispatchTest

    /*
     * Run the SBLogToolTester tests.
     */
    public static boolean test0() {
        // The tool tester is built with a null argument and runs its whole suite. Catching
        // Throwable turns even Errors from it into a single failure line.
        SBLogToolTester slt = new SBLogToolTester(null);

        try {
            slt.testAll();
            return(true);
        } catch(Throwable t) {
            System.out.println(
                "Error in SBLogToolTester, " +
                "run it from the command line to get more specific error messages"
            );
            return(false);
        }
    }

    /*
     * Test accessor methods with bad arguments
     */
    public static boolean test1() {
        // Passes only if GetClassName(17) raises SBException. If the call returns normally,
        // control reaches the false return and the test fails.
        try {
            sb.GetClassName(17);
        } catch(SBException sbe) {
            String e[] = new String[1];
            // The one-element array is an out-parameter for the error text. Its content is not
            // checked; the call is only exercised after a failure.
            sb.GetLastError(e);
            return(true);
        }

        return(false);
    }

    /*
     * Test calling a method with special chars as args; an exception is expected.
     */
    public static boolean test2() {
        // The escapes put a double quote, newline, tab, backslash and carriage return after the
        // letters. The lookup below uses product base 0.
        String className = "aNameWithAQuoteANewlineATabASlashAndACarriageReturn\"\n\t\\\r";

        try {
            sb.GetClassID(0, className);
        } catch(SBException sbe) {
            sb.GetLastError(new String[1]);
            return(true);
        }

        return(false);
    }

    /* 
     * Test iterators
     */
    public static boolean test3(int pdb) {
        // mcount is a one-element out slot for GetCpuLimit. count and oclass are overwritten
        // before they are read.
        final int[] mcount = new int[1];
        int count = 0;
        int oclass = 0;
        
        // The monitor calls back into sb from inside the callback and always returns true.
        sb.SetMonitorFunc(new SBAdapter() {
            public boolean monitor(double completed, double costSoFar, int plannerLength, String goal) {
                sb.GetVersionString();
                sb.GetPlannerCurrentGoal();
                return (true);
            }
        });

        // The Component lookup result in oclass is replaced on the first pass of the loop.
        oclass = sb.GetClassID(pdb, "Component");
        int iter = sb.GetAllClasses(pdb);

        // Count is read once and Next is called exactly that many times, so the iterator is never
        // read past its end. It is freed only after the loop.
        for (count = sb.Count(iter); count > 0; count--) {
            oclass = sb.Next(iter);
            sb.GetClassParent(oclass);
        }
        sb.FreeIterator(iter);
        
        sb.GetLastError(new String[1]);
        sb.GetCpuLimit(mcount);

        // The monitor is removed before returning so the adapter does not stay installed for later
        // tests.
        sb.SetMonitorFunc(null);

        // This helper frees the product base it was given, so the caller must not use pdb
        // afterwards.
        sb.FreeProductBase(pdb);

        // Returns true whenever it completes; any problem shows up only as a thrown exception.
        return(true);
    }

    public static boolean test3() {
        try {
            // infile.asc is read relative to the working directory. An SBException thrown while
            // loading or inside the helper lands in this catch and counts as a failure.
            return(test3(sb.LoadProductBase("infile.asc")));
        } catch (SBException sbe) {
            return(false);
        }
    }

    public static boolean test4() {
        // columns and result are one-element out arrays for SQLQuery.
        String[] columns = new String[1];
        int[] result = new int[1];

        // Call with a 0 product base pointer.
        try {
            // Runs an empty query on product base 0; the test passes only when this raises
            // SBException.
            sb.SQLQuery(0, "", columns, 1000, result, new int[1]);
        } catch (SBException se) {
            return (true);
        }

        return (false);
    }

    public static boolean test5() {
        // One adapter serves every callback slot below. tick passes null to SetTickFunc, removing
        // itself from within its own call.
        SBAdapter adapt = new SBAdapter()
        {
            public void tick()
            {
                sb.SetTickFunc(null, 0);
            }

            public boolean monitor(double completed, double costSoFar, int plannerLength,
                                   String goal)
            {
                sb.GetVersionString();
                sb.GetPlannerCurrentGoal();
                return (true);
            }

            public void apiError(int line, String file)
            {
            }
        };
        // result starts true and becomes false only if the expected API error does not occur or an
        // SBException escapes.
        boolean result = true;

        try {
            // Registers the same adapter for every settable callback in sb, sbchk and the pricer;
            // the getters further down read each one back.
            sb.SetBreakPointFunc(adapt);
            sb.SetDrawFunc(adapt);
            sb.SetFailFunc(adapt);
            sb.SetListFunc(adapt);
            sb.SetResolveFunc(adapt);
            sb.SetTickFunc(adapt, 1);
            sb.SetTraceFunc(adapt);
            sb.SetUndisplayFunc(adapt);

            sbchk.SetChooseFunc(adapt);
            sbchk.SetErrorFunc(adapt);
            sbchk.SetEventFunc(adapt);
            sbchk.SetMonitorFunc(adapt);

            // A pricer handle is needed because the pricer monitor is set per pricer. It is freed
            // at the end of the expected-error path.
            int quotador = sbpcr.NewPricer();
            sbpcr.SetMonitorFunc(quotador, adapt);

            // Getter results are discarded; these calls are only exercised.
            sb.GetBreakPointFunc();
            sb.GetDrawFunc();
            sb.GetFailFunc();
            sb.GetListFunc();
            sb.GetResolveFunc();
            sb.GetTickFunc(new int[1]);
            sb.GetTraceFunc();
            sb.GetUndisplayFunc();

            sbchk.GetChooseFunc();
            sbchk.GetErrorFunc();
            sbchk.GetEventFunc();
            sbchk.GetMonitorFunc();
            sbpcr.GetMonitorFunc(quotador);

            try {
                // The expected path is that GetClassID(0, "noClass") throws. If it returns, the
                // API error handler is cleared and the test is marked failed.
                sb.SetAPIErrorFunc(adapt);
                sb.GetClassID(0, "noClass");
                sb.SetAPIErrorFunc(null);
                result = false;
            } catch (SBException e) {
                // The rest of the test runs inside this catch. The monitor is active only while
                // infile.asc loads, then a system on the default product line is configured.
                sb.SetMonitorFunc(adapt);
                int pdb = sb.LoadProductBase("infile.asc");
                sb.SetMonitorFunc(null);
                int oline = sb.GetProductLineID(pdb, "The-Default-ProductLine");
                int osys = sb.NewSystem(oline);

                sb.SetTraceStatus(15, false);
                sb.ConfigureSystem(osys);

                // Every callback set earlier is cleared in the same groups, together with the API
                // error handler. The system is then freed before its product base, and the pricer
                // last.
                sb.SetBreakPointFunc(null);
                sb.SetDrawFunc(null);
                sb.SetFailFunc(null);
                sb.SetListFunc(null);
                sb.SetResolveFunc(null);
                sb.SetTickFunc(null, 0);
                sb.SetTraceFunc(null);
                sb.SetUndisplayFunc(null);

                sbchk.SetChooseFunc(null);
                sbchk.SetErrorFunc(null);
                sbchk.SetEventFunc(null);
                sbchk.SetMonitorFunc(null);

                sb.SetAPIErrorFunc(null);

                sb.FreeSystem(osys);
                sb.FreeProductBase(pdb);
                sbpcr.FreePricer(quotador);
            }
        } catch (SBException e) {
            // An SBException thrown inside the inner catch block is not caught by that inner try,
            // so it also lands here and fails the test.
            String[] error = new String[1];
            sb.GetLastError(error);
            result = false;
        }

        return (result);
    }

    // Pass null and empty strings.  We expect an exception since they are all invalid.  The test
    // returns after the first exception.
    public static boolean test6()
    {
        // result stays false unless one of the lookups raises SBException.
        boolean result = false;
        int atCad = 0;

        try {
            atCad = sb.NewProductBase();
            // The three invalid names are an empty string, the literal text NULL and a null
            // reference. The first exception ends the try.
            sb.GetClassID(atCad, "");
            sb.GetClassID(atCad, "NULL");
            sb.GetClassID(atCad, null);
            result = false;
        } catch (SBException e) {
            result = true;
        } catch (Throwable t) {
        } finally {
            // Any other Throwable is swallowed, leaving result false. The finally block runs
            // FreeProductBase on every path.
            sb.FreeProductBase(atCad);
        }

        return (result);
    }

    // Call a broad range of API methods.
    public static boolean test7()
    {
        try {
            // CheckVersion gets zeros, an empty string and nulls, and logging is switched on for
            // sb before the wide sweep of calls that follows.
            sb.CheckVersion(0, 0, 0, "", null, null);
            sb.setLogging(true);
            sb.isLogging();

            // The first block builds a product base and queries it. Every iterator returned is
            // passed straight to FreeIterator.
            int pdb = sb.NewProductBase();
	    sb.SetProductBaseName(pdb, "THE product base");
	    sb.SetProductBaseDescription(pdb, "This is a very important product base");
	    sb.SetProductBaseVersion(pdb, "Advanced version");
            sb.GetProductBaseName(pdb);
            sb.GetProductBaseDescription(pdb);
            sb.GetProductBaseVersion(pdb);
            sb.MashProductBase(pdb);
            sb.FreeIterator(sb.GetUndefinedComponentClasses(pdb));
            sb.GetIDInProductBase(pdb, "");
            sb.GetIDType(pdb);
            sb.FreeIterator(sb.GetAllProductBases());
            sb.FreeIterator(sb.GetAllAttributes(pdb));
            sb.FreeIterator(sb.GetAllBreakPoints(pdb));
            sb.FreeIterator(sb.GetAllBuiltInTypes(pdb));
            sb.FreeIterator(sb.GetAllClasses(pdb));
            sb.FreeIterator(sb.GetAllComponentClasses(pdb, true));
            sb.FreeIterator(sb.GetAllDataTypes(pdb));
            sb.FreeIterator(sb.GetAllFunctions(pdb));
            sb.FreeIterator(sb.GetAllGenericClasses(pdb));
            sb.FreeIterator(sb.GetAllProductLines(pdb));

            sb.FreeIterator(sb.GetAllResources(pdb));
            sb.FreeIterator(sb.GetAllSystems(pdb));

            int[] error = new int[1];
            // error is a one-element out slot reused by each New* call; its value is never
            // checked. The new line is created as a child of the default product line, which is
            // looked up by name.
            int pline = sb.NewProductLine(sb.GetProductLineID(pdb, "The-Default-ProductLine"), "ProductLine1", error);
            sb.GetProductLineName(pline);
            sb.FreeIterator(sb.GetProductLineChildren(pline));
            sb.GetProductLineDescription(pline);
            sb.GetProductLineParent(pline);
            sb.GetProductLineProductBase(pline);
            sb.FreeIterator(sb.GetAllComponents(pdb, pline));
            sb.FreeIterator(sb.GetAllSystems(pline));
            sb.GetHierarchicalParent(pline);
            sb.FreeIterator(sb.GetHierarchicalChildren(pline));

	    // MyClass is derived from the Component class, and MyComponent below is created as an
	    // instance of it.
	    int componentClass = sb.NewComponentClass(sb.GetClassID(pdb, "Component"), "MyClass", error);
            sb.GetClassAttributes(componentClass);
            sb.GetClassChildren(componentClass);
            sb.GetClassComponents(pline, componentClass);

            sb.GetClassConstraintExpr(componentClass);
            sb.GetClassDescription(componentClass);
            sb.GetClassName(componentClass);
            sb.GetClassParent(componentClass);
            sb.GetComponentClassComponents(pline, componentClass, true);
            sb.GetHierarchicalParent(componentClass);
            sb.FreeIterator(sb.GetHierarchicalChildren(componentClass));

	    int component = sb.NewComponent(componentClass, "MyComponent", error);

	    // The component is added to the new product line and given dimensions 2 by 2 before its
	    // attributes and relations are read.
	    sb.AddComponentToProductLine(component, pline);
	    sb.SetComponentDimensions(component, 2, 2);

            sb.GetComponentAttrValue(component, sb.GetAttributeID(pdb, "sb_Container"));
            sb.FreeIterator(sb.GetComponentAttrValues(component));
            sb.FreeIterator(sb.GetComponentChildren(component));
            sb.GetComponentClass(component);
            sb.GetComponentDescription(component);
            sb.GetComponentDescriptionOrName(component);
            sb.GetComponentDimensions(component, new float[1], new float[1]);
            sb.GetComponentID(pdb, "MyComponent");
            sb.GetCompIDsByPartNumber(pline, "PartNumber", true);
            sb.GetComponentIDsByPartNumber(pline, "PartNumber", true, new boolean[1]);
            sb.GetComponentLabel(component);
            sb.GetComponentName(component);
            sb.FreeIterator(sb.GetComponentParents(component));
            sb.GetComponentPartNumber(component);

            sb.FreeIterator(sb.GetComponentProductLines(component));
            sb.FreeIterator(sb.GetComponentResources(component));
            sb.GetComponentStaticPartNumber(component);

            // Uses the same pattern as test3: read Count once, call Next that many times, then
            // free the iterator.
            int iterator = sb.GetClassAttributes(componentClass);
            for (int n = sb.Count(iterator); n > 0; --n) {
                int attribute = sb.Next(iterator);
                sb.GetAttributeName(attribute);
                sb.GetAttributeType(attribute);
            }
            sb.FreeIterator(iterator);

            int attrName = sb.GetAttributeID(pdb, "sb_Name");
            sb.GetAttributeName(attrName);
            sb.GetAttributeType(attrName);
            sb.GetAttributeUserType(attrName);

            // The value handle from GetAttrValue is read as an attribute and as a string, then
            // released with FreeAttrValue.
            int nameValueID = sb.GetAttrValue(component, attrName, 0);
            sb.GetAttrValueAttr(nameValueID);
            sb.GetAttrValueString(nameValueID);
            sb.FreeAttrValue(nameValueID);

            sb.GetAttributeID(pdb, "sb_Container");

            int heightValueID = sb.GetComponentAttrValue(component, sb.GetAttributeID(pdb, "sb_Height"));
            sb.GetAttrValueFloat(heightValueID);

            // saveInSslAttr is kept because it is reused for the instance lookup further down.
            int saveInSslAttr = sb.GetAttributeID(pdb, "sb_SaveInSSL");
            int saveInSslValueID = sb.GetComponentAttrValue(component, saveInSslAttr);
            sb.GetAttrValueBoolean(saveInSslValueID);

            sb.GetAttributes(component, true);

	    int res = sb.NewResource(sb.GetResourceID(pdb, "Resource"), "MyResource", error);
            
            sb.SetResourceInherit(res, true);
            sb.FreeIterator(sb.GetResourceComponents(pline, res));
            sb.GetResourceDescription(res);
            sb.GetResourceDisplayStatus(res);
            sb.GetResourceInherit(res);
            sb.GetResourceName(res);
            sb.GetResourceParent(res);
            sb.GetHierarchicalParent(res);
            sb.FreeIterator(sb.GetHierarchicalChildren(res));

	    // The system on MyProductLine is queried while empty, given a description, marked
	    // unconfigured, then purged.
	    int system = sb.NewSystem(pline);
            sb.GetAllBOMData(system, new int[1]);
            sb.FreeIterator(sb.GetAllInstances(system));
            sb.FreeIterator(sb.GetAllSpares(system));
            sb.FreeIterator(sb.GetAllUnconfiguredRequests(system));
            sb.FreeIterator(sb.GetInstancesWithPartNumbers(system));
            sb.SetSystemDescription(system, "SystemDescription");
            sb.SetNoInstantiate(true);
            sb.SetAllUnconfigured(system);
            sb.GetSystemAllUnconfigured(system);
            sb.GetSystemDescription(system);
            sb.GetSystemDrawingData(system, 0, 0, 0, new int[1]);
            sb.GetSystemProductBase(system);
            sb.GetSystemProductLine(system);
            sb.FreeIterator(sb.GetClassInstances(system, componentClass));
            sb.FreeIterator(sb.GetComponentInstances(system, component));
            sb.FreeIterator(sb.GetResourceInstances(system, res));
            sb.PurgeSystem(system);
            sb.Reference(system);

	    int pack = sb.NewPackage(system, "MyPackage");
            sb.FreeIterator(sb.PackageGetComponents(pack));
            sb.FreeIterator(sb.PackageGetRemovals(pack));
	    // A second system on the default product line requests the default system component and is
	    // pre-instantiated and configured, so it has instances to query.
	    int sys = sb.NewSystem(sb.GetProductLineID(pdb, "The-Default-ProductLine"));
	    sb.RequestComponent(sys, sb.GetComponentID(pdb, "The-Default-System-Component"), 1, 1000, 0, 0);
	    sb.PreInstantiate(true);
            sb.PreInstantiateSystem(sys);
            sb.GetPreInstantiate();
            sb.ConfigureSystem(sys);
            sb.ReconfigureSystem(sys);
            sb.GetThisSystemInstance(sys);

            // Only the first instance returned by the iterator is used; all the instance getters
            // below act on it.
            iterator = sb.GetAllInstances(sys);
            int instance = sb.Next(iterator);
            sb.QueryDelete(sys, instance);
            sb.QueryDeleteR(sys, instance, new int[1], new int[1]);
            sb.GetInstanceAttrValue(instance, saveInSslAttr);
            sb.FreeIterator(sb.GetInstanceAttrValues(instance));
            sb.GetInstanceBOMData(instance, new String[1]);
            sb.GetInstanceBundleInstances(instance);
            sb.FreeIterator(sb.GetInstanceChildren(instance));
            sb.GetInstanceClass(instance);
            sb.GetInstanceComponent(instance);
            sb.GetInstanceConnectedTo(instance);
            sb.GetInstanceConnectOrigin(instance);
            sb.GetInstanceContainer(instance);
            sb.FreeIterator(sb.GetInstanceContents(instance));
            sb.GetInstanceData(instance);
            sb.GetInstanceDeleted(instance);
            sb.GetInstanceDescription(instance);
            sb.GetInstanceDescriptionOrName(instance);
            sb.GetInstanceDisplayInfo(instance, new float[1], new float[1], new float[1], new float[1]);
            sb.GetInstanceDrawParent(instance);
            sb.GetInstanceIDsByPartNumber(sys, sb.GetInstancePartNumber(instance), true, new boolean[1]);
            sb.GetInstanceLabel(instance);
            sb.GetInstanceName(instance);
            sb.FreeIterator(sb.GetInstancePackageInstances(instance));
            sb.GetInstanceParent(instance);
            sb.GetInstanceParentType(instance, new int[1]);
            // The same instance is passed as both the subject and the reference object, together
            // with the resource created earlier.
            sb.GetInstancePointWRT(instance, 0, 0, 0, instance, res, new float[1], new float[1], new float[1], new float[1], new float[1], new float[1]);
            sb.GetInstancePossibleContained(instance);
            sb.FreeIterator(sb.GetInstanceResourceInstances(instance));
            sb.GetInstanceSpare(instance);
            sb.GetInstanceSystem(instance);
            sb.FreeIterator(sb.GetInstanceTransfers(instance));
            sb.GetInstanceType(instance);
            sb.GetInstanceUnconfigured(instance);
            // Copies the sb_Name value read from this instance back onto the same instance.
            sb.SetInstanceAttrValue(instance, sb.GetInstanceAttrValue(instance, sb.GetAttributeID(pdb, "sb_Name")));
            sb.SetInstanceData(instance, 0);
            sb.SetInstanceUnconfigured(instance, true);

            // Freeing pdb ends the first block. The variable is reused for the fresh product bases
            // created below.
            sb.FreeProductBase(pdb);

            sbewc.setLogging(true);
            sbewc.isLogging();

            // The main system is configured first so GetThisSystemInstance returns an instance,
            // and the embedded system is attached to that instance.
            pdb = sb.NewProductBase();
            sb.SetProductBaseName(pdb, "name");
            sb.SetProductBaseVersion(pdb, "version");
	    int mainPline = sb.GetProductLineID(pdb, "The-Default-ProductLine");
            int mainSystem = sb.NewSystem(mainPline);

	    sb.RequestComponent(mainSystem, sb.GetComponentID(pdb, "The-Default-System-Component"), 1, 1000, 0, 0);

            sb.ConfigureSystem(mainSystem);

	    int oi = sb.GetThisSystemInstance(mainSystem);
            int embeddedSystem = sb.NewSystem(mainPline);

	    sbewc.EmbedSystem(embeddedSystem, oi);
            sb.FreeIterator(sbewc.GetAllEmbeddedSystems(mainSystem));
            sb.FreeIterator(sbewc.GetAllSurrogateSystems(mainSystem, true));
            sbewc.GetEmbeddedSystem(oi);
            sbewc.GetParentSystem(mainSystem);
            sbewc.GetParentSystemInstance(mainSystem);

            String systemsFile = "allSystems.out";
            // The file is written to the working directory, checked, and reloaded after both
            // systems are freed. The loaded system is freed at once.
            sbewc.SaveAllSystems(mainSystem, systemsFile, true);
            sbewc.IsSavedSystemsFile(systemsFile, true);
            sb.FreeSystem(mainSystem);

            sb.FreeSystem(embeddedSystem);
            sb.FreeSystem(sbewc.LoadAllSystems(systemsFile));
            sb.FreeProductBase(pdb);

            sbpcm.CheckVersion(0, 0, 0, "", null, null);
            sbpcm.GetVersionString();
            sbpcm.setLogging(true);
            sbpcm.isLogging();
            sbpcm.SetDebugging(false);
            sbpcm.SetSharedMemoryMode(false);

            pdb = sb.NewProductBase();
            sys = sb.NewSystem(sb.GetProductLineID(pdb, "The-Default-ProductLine"));

	    sb.RequestComponent(sys, sb.GetComponentID(pdb, "The-Default-System-Component"), 1, 1000, 0, 0);

            sb.ConfigureSystem(sys);

            // The map is built from the product base and the bundler from the configured system
            // and the map. They are freed in reverse order, then the system and its product base.
            int map = sbpcm.NewProdCompMap(pdb, true);
            int bundler = sbpcm.NewBundler(sys, map);
            sbpcm.SetBundlerStepLevel(bundler, 0);
            sbpcm.FreeBundler(bundler);
            sbpcm.FreeProdCompMap(map);
            sb.FreeSystem(sys);
            sb.FreeProductBase(pdb);

            sbid.setLogging(true);
            sbid.isLogging();
            // The registry calls use literal numbers as they stand; each Unregister call is
            // followed by the matching Register call with the same arguments.
            sbid.IDChecking(true);
            sbid.MonitorRegistry("", false);
            sbid.UnregisterContext(1, 2);
            sbid.RegisterContext(1, 2);
            sbid.UnregisterID(1, 2, 3);
            sbid.RegisterID(1, 2, 3);
            sbid.UnregisterProcess(0);
            sbid.RegisterProcess(0);
            sbid.VerifyID(1, 2, 3);

	    // Creates a component in a fresh product base and reads its dimensions, as test8 does.
	    int comp = sb.NewComponent(sb.GetClassID(sb.NewProductBase(), "Component"), "MyComponent", new int[1]);
            sb.GetComponentDimensions(comp, new float[1], new float[1]);

            sbdflt.setLogging(true);
            sbdflt.isLogging();
            sb.FreeIterator(sbdflt.GetAllDefaultKeywords());

            sbchk.CheckVersion(0, 0, 0, "", null, null);
            sbchk.setLogging(true);
            sbchk.isLogging();

            mt.setLogging(true);
            mt.isLogging();

            sbengsb.CheckVersion(0, 0, 0, "", null, null);
            sbengsb.setLogging(true);
            sbengsb.isLogging();

            sbpcr.setLogging(true);
            sbpcr.isLogging();

	    // For each built-in type, the final block adds one attribute to db's Component class. It
	    // then creates a value, reads it through SBUtil both by class and name and by attribute
	    // ID, sets it, and adds it to the initialization list.
	    int db = sb.NewProductBase();
	    int atComponent = sb.GetClassID(db, "Component");
	    int init = sb.NewInitializationList();
            int iterator2 = sb.GetAllBuiltInTypes(db);
            // Walks the built-in types with the same Count and Next pattern before the typed
            // attributes are created.
            for (int n = sb.Count(iterator2); n > 0; --n) {
                int type = sb.Next(iterator2);
                sb.GetTypeInfo(type, new String[1]);
                sb.GetName(type);
            }
            sb.FreeIterator(iterator2);

            String attributeName = "b";
	    // attributeName and attribute1 are reassigned for each type, and each attribute is added
	    // to the class before any values are made for it.
	    int attribute1 = sb.NewAttribute(sb.GetBuiltInType(db, "Boolean"), attributeName, false, new int[1]);
	    sb.AddAttribute(atComponent, attribute1);
	    int value = SBUtil.newAttrValueBoolean(attribute1, true);
	    SBUtil.getAttrValueBoolean(db, atComponent, attributeName);
	    // The boolean read back through SBUtil is written into the value that was just created.
	    sb.SetAttrValueBoolean(value, SBUtil.getAttrValueBoolean(atComponent, attribute1));
	    SBUtil.addInitializationBoolean(db, init, attributeName, true);
	    SBUtil.addInitializationBoolean(init, attribute1, true);

            attributeName = "co";
	    attribute1 = sb.NewAttribute(sb.GetBuiltInType(db, "Component"), attributeName, false, new int[1]);
	    sb.AddAttribute(atComponent, attribute1);

	    // comp is reassigned to a new component in db, which serves as the value of the
	    // Component-typed attribute.
	    comp = sb.NewComponent(atComponent, "MyComponent", new int[1]);
	    value = SBUtil.newAttrValueComponent(attribute1, comp);
	    SBUtil.getAttrValueComponent(db, atComponent, attributeName);
	    SBUtil.getAttrValueComponent(atComponent, attribute1);
	    sb.SetAttrValueComponent(value, comp);
	    SBUtil.addInitializationComponent(db, init, attributeName, comp);
	    SBUtil.addInitializationComponent(init, attribute1, comp);

            attributeName = "da";
	    attribute1 = sb.NewAttribute(sb.GetBuiltInType(db, "Date"), attributeName, false, new int[1]);
	    sb.AddAttribute(atComponent, attribute1);

	    // new Date(0) is the Java epoch, 1970-01-01 00:00:00 UTC; the next SetAttrValueDate call
	    // writes the same calendar fields one by one.
	    value = SBUtil.newAttrValueDate(attribute1, new Date(0));
            SBUtil.getAttrValueDate(db, atComponent, attributeName);
	    sb.SetAttrValueDate(value, 1970, 1, 1, 0, 0, 0);
	    SBUtil.addInitializationDate(db, init, attributeName, new Date(0));
	    SBUtil.addInitializationDate(init, attribute1, new Date(0));

            attributeName = "f";
	    attribute1 = sb.NewAttribute(sb.GetBuiltInType(db, "Float"), attributeName, false, new int[1]);
	    sb.AddAttribute(atComponent, attribute1);
	    value = SBUtil.newAttrValueFloat(attribute1, 0);
            SBUtil.getAttrValueFloat(db, atComponent, attributeName);
	    sb.SetAttrValueFloat(value, 0);
	    SBUtil.addInitializationFloat(db, init, attributeName, 0);
	    SBUtil.addInitializationFloat(init, attribute1, 0);

            attributeName = "r";
	    attribute1 = sb.NewAttribute(sb.GetBuiltInType(db, "Resource"), attributeName, false, new int[1]);
	    sb.AddAttribute(atComponent, attribute1);

	    // res is reassigned to a new resource in db for the Resource-typed attribute.
	    res = sb.NewResource(sb.GetResourceID(db, "Resource"), "MyResource", new int[1]);
	    value = SBUtil.newAttrValueResource(attribute1, res);
	    SBUtil.getAttrValueResource(db, atComponent, attributeName);
	    sb.SetAttrValueResource(value, res);
	    SBUtil.addInitializationResource(db, init, attributeName, res);
	    SBUtil.addInitializationResource(init, attribute1, res);

            attributeName = "s";
	    attribute1 = sb.NewAttribute(sb.GetBuiltInType(db, "String"), attributeName, false, new int[1]);
	    sb.AddAttribute(atComponent, attribute1);
	    value = SBUtil.newAttrValueString(attribute1, "");
	    SBUtil.getAttrValueString(db, atComponent, attributeName);
	    sb.SetAttrValueString(value, "");
	    SBUtil.addInitializationString(db, init, attributeName, "");
	    SBUtil.addInitializationString(init, attribute1, "");
            // Nothing in the typed block is freed one by one; a single FreeEverything call ends
            // it.
            sb.FreeEverything();
        } catch (Exception e) {
            // Any exception anywhere in test7 skips every later section, reads the last error and
            // fails the test.
            String[] error = new String[1];
            sb.GetLastError(error);
            return (false);
        }

        return (true);
    }

    private static boolean testPricer()
    {
        int quotador = 0;
        int order = 0;
        int[] major = new int[1];
        int[] minor = new int[1];
        int[] patch = new int[1];

        try {
            sbpcr.CheckVersion(3, 2, 1);
            sbpcr.GetVersion(major, minor, patch);
            sbpcr.GetVersionString();
            quotador = sbpcr.NewPricer();
            if (quotador == 0) {
                System.out.println("Failed to create a new pricer");
                return (false);
            }

            sbpcr.SetPricerPreference(quotador, 11, "pricer.txt");
            sbpcr.SetTraceStatus(quotador, 1);
            sbpcr.Logon(quotador, "pricer", "pricer", "PricerOracle817", 10);
            order = sbpcr.NewQuote(quotador);
            if (order == 0) {
                System.out.println("Failed to create a new quote");
                return (false);
            }

            sbpcr.AddProduct(order, "DateRangeSubset", 9999, 0, 1);
            sbpcr.UsePricingSequence(order, 14);
            sbpcr.SetDateToPrice(order, "02/07/2001", 1);
            sbpcr.SetCustomerAndGroup(order, "C1", "G1");
            int prod = sbpcr.FindProductByUNID(order, 9999);
            sbpcr.RemoveProduct(prod);
            sbpcr.AddProduct(order, "DateRangeSubset", 9999, 0, 1);
            int prod2 = 0;
            int all = sbpcr.GetAllProducts(order);
            for (int i = sbpcr.Count(all); i > 0; i--) {
                prod2 = sbpcr.Next(all);

                if (prod2 > 0)
                    sbpcr.GetProductNumber(prod2);
            }
            sbpcr.FreeIterator(all);

            int related = sbpcr.GetRelatedProducts(prod);
            for (prod2 = sbpcr.Next(related); prod2 > 0; prod2 = sbpcr.Next(related))
                sbpcr.GetProductNumber(prod2);

            sbpcr.FreeIterator(related);
            sbpcr.SetQuotePreference(order, 2, "TRUE");
            sbpcr.PriceQuote(order);
            sbpcr.GetProductMasterName(prod);
            sbpcr.GetProductNumber(prod);
            sbpcr.GetProductCustomerName(prod);
            sbpcr.GetProductUNID(prod);
            sbpcr.GetProductQuantity(prod);
            sbpcr.GetPricingSequence(order);
            sbpcr.GetDateToPrice(order, 0);
            sbpcr.FindOrgGroupByUNID(quotador, "G1");

            int group = sbpcr.FindProductGroupByUNID(quotador, "G7");
            sbpcr.AddProductToGroup(prod, group);
            sbpcr.GetGroupParent(group);
            sbpcr.GetGroupName(group);
            sbpcr.GetGroupUNID(group);
            sbpcr.GetGroupParentUNID(group);
            sbpcr.GetCustomerAndGroup(order, new String[1]);

            int currGroup = 0;
            int cmap = sbpcr.GetGroupChildren(group);
            for (currGroup = sbpcr.Next(cmap); currGroup > 0; currGroup = sbpcr.Next(cmap))
                sbpcr.GetGroupName(currGroup);

            sbpcr.FreeIterator(cmap);

            int grps = sbpcr.GetProductGroups(prod);
            for (currGroup = sbpcr.Next(grps); currGroup > 0; currGroup = sbpcr.Next(grps))
                sbpcr.GetGroupName(currGroup);

            sbpcr.FreeIterator(grps);
            sbpcr.AddTempOrgGroup(order, "G3", group);
            sbpcr.FindTempOrgGroup(order, "G3");
            sbpcr.GetProductPrice(prod);
            int result2 = sbpcr.GetFailedProductAdjustments(prod, -1);
            int objectID = 0;
            String[] effectivityStart = new String[1];
            String[] effectivityEnd = new String[1];
            String[] operandObject = new String[1];
            double[] operandLowRange = new double[1];
            double[] operandHighRange = new double[1];
            for (objectID = sbpcr.Next(result2); objectID > 0; objectID = sbpcr.Next(result2)) {
                sbpcr.GetAdjustmentPricingType(objectID);
                sbpcr.GetAdjustmentRangeInfo(objectID, operandLowRange, operandHighRange);
                sbpcr.GetAdjustmentOrganization(objectID);
                sbpcr.GetAdjustmentUNID(objectID);
                sbpcr.GetAdjustmentOperand(objectID);
                sbpcr.GetAdjustmentData(objectID);
                sbpcr.GetAdjustmentEffectivity(objectID, 1, effectivityStart, effectivityEnd);
                sbpcr.GetAdjustmentObject(objectID, operandObject);
            }
        } catch (Error e) {
            System.out.println("Unknown Error: " + e);
            return (false);
        } catch (SBException e) {
            System.out.println("SB Exception: " + e);
            return (false);
        } finally {
            if (order != 0) {
                sbpcr.ClearQuote(order);
                sbpcr.FreeQuote(order);
            }

            if (quotador != 0)
                sbpcr.FreePricer(quotador);
        }

        return (true);
    }

    public static boolean test8()
    {
        try { 
	    // The product base is created inline only to supply the Component class. Any exception
	    // fails the test.
	    int component = sb.NewComponent(sb.GetClassID(sb.NewProductBase(), "Component"), "MyComponent", new int[1]);
            sb.GetComponentDimensions(component, new float[1], new float[1]); 
        } catch (Exception e) { return (false); }

        return (true);
    }

    public static boolean test9()
    {
        try { 
            // Passes unless LogPrint throws.
            sb.LogPrint("Debug message");
        } catch (Exception e) { return (false); }
        return (true);
    }

    public static boolean test10()
    {
        try { 
            // Logging is switched off for one message and back on for the next. The test itself
            // passes unless a call throws.
            sb.setLogging(false);
            sb.LogPrint("Must not appear");
            sb.setLogging(true);
            sb.LogPrint("Must appear!");
            // Logs the current isLogging flag as the text true or false.
            sb.LogPrint(new Boolean(sb.isLogging()).toString());
        } catch (Exception e) { return (false); }
        return (true);
    }

    public static boolean test11()
    {
        try {
            // infile.asc and small.cml are read relative to the working directory.
            int productBase = sb.LoadProductBase("infile.asc");
            sb.GetProductBaseName(productBase);
            sb.GetProductBaseVersion(productBase);

            sb.ParseFile("small.cml", productBase);

            int system = sb.NewSystem(sb.GetProductLineID(productBase, "The-Default-ProductLine"));
            // The same system is written twice, once with the .sb suffix and once without, and
            // each file is then requested back. Each write must come before its request.
            sb.WriteSSL(system, "sslFile.sb");
            sb.WriteSSL(system, "sslFile");
            sb.RequestSSLFile(system, "sslFile.sb", 0, 0);
            sb.RequestSSLFile(system, "sslFile", 0, 0);
        } catch(Exception e) {
            sb.GetLastError(new String[1]);
            return (false);
        }

        return (true);
    }

    public static boolean test12() {
        int productBase = 0;

        try {
            productBase = sb.NewProductBase();
            // Null out arrays and a zero count are passed deliberately. Any Exception raised here
            // makes the test pass.
            sb.SQLQuery(productBase, "SELECT ID FROM Component", null, 0, null, null);
            // This line runs only if the query returned normally, and the test then returns false.
            sb.GetLastError(null);
        } catch (Exception se) {
            String[] error = new String[1];
            sb.GetLastError(error);
            return (true);
        }

        return (false);
    }
		
    /* 
     * Test a bad NextBlock call.
     */  
    public static boolean test13()
    {
        try {
            // The test passes when NextBlock returns normally; any exception fails it.
            sb.NextBlock(0, 4097);
        } catch (Exception e) {
            return (false);
        }
        return (true);
    }

    public static boolean test14()
    {
        String key = "key";
        String value1 = "session 1";
        String value2 = "session 2";

        try {
            if (SBLogPlayer.getSBJNIVersion() == 2) {

                // Try to set and get session data while not in multithreading mode.
                sb.MTUninit();  // just in case somebody forget to call it
                // Outside multithreading mode, a value is set and read back once without any
                // session being attached.
                sb.SetSessionData(key, value1);
                if (!sb.GetSessionData(key).equals(value1))
                    return (false);

                // Now go to multithreading mode
                sb.MTInit();

                // Create two sessions so we can prove session specific data can be set and retrieved
                int session1 = sb.CreateSession();
                // Both sessions are created before either is attached, so each one holds its own
                // value for the same key.
                int session2 = sb.CreateSession();

                // Now set up each session
                sb.AttachThreadToSession(session1);
                // Each Set and Get is bracketed by Attach and Detach, so the value goes to the
                // attached session's store.
                sb.SetSessionData(key, value1);
                sb.DetachThreadFromSession();

                sb.AttachThreadToSession(session2);
                sb.SetSessionData(key, value2);
                sb.DetachThreadFromSession();

                // Read back the data
                sb.AttachThreadToSession(session1);
                String out1 = sb.GetSessionData(key);
                sb.DetachThreadFromSession();

                sb.AttachThreadToSession(session2);
                String out2 = sb.GetSessionData(key);
                sb.DetachThreadFromSession();

                // out1 and out2 are already Java strings when MTUninit runs. If either is null,
                // equals throws NullPointerException, which the catch turns into a failure.
                sb.MTUninit();

                if (out1.equals(value1) && out2.equals(value2))
                    return (true);

                return (false);
            } else
                return (true); // Session tests only run for version 2
        } catch (Exception e) {
            sb.GetLastError(new String[1]);
            return (false);
        }
    }

    /**
     * Prints a banner and the syntax, an optional "-mt threads" followed by "all" or one or more
     * test numbers, then ends the process with status 0.
     */
    private static void usage() {
        System.out.println("This is an internal Vendor tool, all rights reserved, no warranty.");
        System.out.println("Enter feedback in FANS/Engine-SBJni (preferred) or send email to feedback@vendor.example.");
        System.out.println();
        
        System.out.println("SBLogTester [ -mt threads ] ( \"all\" | testnumber { testnumber } )");
        
        System.exit(0);
    }

    public static void main(String args[]) {
        int i = 0;
        // threads defaults to 1 and is overwritten by each "-mt" option.
        int threads = 1;
        boolean parsingArgs = true;

        // Each "-mt n" pair consumes two arguments, and if the flag repeats the last value wins.
        // The first other argument ends option parsing, and "-mt" without a value goes to usage.
        while (i < args.length && parsingArgs) {
            if (args[i].equals("-mt")) {
                if (args.length > i + 1) {
                    threads = Integer.valueOf(args[i+1]).intValue();

                    i += 2;
                } else
                    usage();
            } else
                parsingArgs = false;
        }

        // At least one argument must remain after the options. For example, "-mt 4 3 7" leaves i
        // at 2 and runs tests 3 and 7, and if only test 7 fails the process exits with status 1.
        if (args.length >= i + 1) {
            if (args[i].equals("all"))
                System.exit(testAll());
            else
                System.exit(testList(args, i));
        } else
            usage();
    }
}
