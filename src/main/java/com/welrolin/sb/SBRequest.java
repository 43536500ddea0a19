/*
 * Runs scripted commands through static sb calls, keyed by integer IDs that this object keeps
 * between commands. perform builds a fixed option list plus the caller's arguments and hands it,
 * with the input reader and this object, to a new TestScript; step then forwards to that
 * TestScript. beginScripting and endScripting bracket a session, and the public command methods
 * between them read and update shared state: product base, product line, system, bundle or
 * package, group, and a pending initialization list that request methods pass on and then free.
 * Most commands catch SBException and pass it to handleSBException, which prints only when tracing
 * was asked for. configure and reconfigure follow up with mainEnumFailedRequests.
 */
package com.welrolin.sb;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.StringReader;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.TimeZone;

/**
    SBRequest  Perform CSS requests on the Solution Builder
*/
public class SBRequest {

    /**
     * Set by beginScripting, which is the only method that reads the keys i, noAPIFunc,
     * noFailFunc, T and X from it.
     */
    private Properties m_props = null;
    /**
     * Product base ID, 0 for none; parseProductBase and productbase free a nonzero one before
     * replacing it.
     */
    private int m_pbID = 0;
    /**
     * Product line within m_pbID; every NewSystem call in this class builds its system from this
     * ID.
     */
    private int m_plID = 0;
    /**
     * Current system, 0 for none. freeSystem, newSystem, loadSystem, productLine, parseProductBase
     * and productbase free a nonzero one before clearing or replacing it, and beginScripting and
     * endScripting create one when it is 0.
     */
    private int m_sysID = 0;
    /**
     * Pending initialization list, 0 when there is none. init creates it on first use, request
     * methods pass it along, and freeInits frees it and sets it back to 0, so a list built by init
     * calls is used up by the next method that calls resetInits.
     */
    private int m_initID = 0;
    /**
     * Group passed with most request calls; only setGroupID changes it, so it is 0 unless set.
     */
    private int m_grpID = 0;
    /**
     * Shared by bundles and packages: newBundle and newPackage both store their result here, so
     * bundleAdd*, packageAdd*, addBundle and addPackage act on whichever was created last.
     */
    private int m_bunID = 0;
    private int m_pcmID = 0;
    /**
     * The two-argument PrintWriter constructor with true flushes on every println, so output shows
     * up as each command runs.
     */
    protected PrintWriter m_out = new PrintWriter(System.out, true);
    /**
     * Script input handed to TestScript by perform; only the queue constructor gives it a value,
     * so it is null otherwise.
     */
    protected Reader m_in = null;
    /**
     * Turned on by the X property; while false, handleSBException drops exceptions without output.
     */
    private boolean m_traceSBExceptions = false;
    /**
     * Gates the Resource Summary pass in mainEnumFailedRequests; it starts false.
     */
    private boolean m_doResourceTrace = false;
    /**
     * Created by perform, so step can only be used after perform.
     */
    private TestScript m_testScript = null;

    /**
     * Both flags start true and are cleared by the noAPIFunc and noFailFunc properties; newTrace
     * reads them to decide whether to register the API-error and fail callbacks.
     */
    private boolean m_apiFunc = true;
    private boolean m_failFunc = true;


    /**
     * Leaves m_sysID at 0 and m_in null, so beginScripting will create a fresh product base,
     * product line and system.
     */
    public SBRequest() {
    }

    /**
     * Binds to an existing system and feeds the queue's text to the script as input. A null out
     * keeps the default System.out writer. A nonzero sysID makes beginScripting read the product
     * base and line from that system instead of creating new ones.
     */
    public SBRequest(int sysID, PrintWriter out, SBRequestQueue requestQueue) {
        m_sysID = sysID;
        if (out != null)
            m_out = out;

        String val = requestQueue.getRequestQueue();

        m_in = new StringReader(val);
    }

    /**
     * Builds the argument list for TestScript: fixed options, then this class's name, then the
     * caller's arguments. Without pause the fixed part has four entries; with pause a fifth,
     * -singleStep, goes just before the class name. For example, perform of a one-element array
     * holding run.txt with pause true gives -null=-, -quiet, the -noToken option, -singleStep,
     * com.welrolin.sb.SBRequest, run.txt.
     */
    public void perform(String[] args, boolean pause) {
        int len = 4;
        if (pause)
            len++;

        int i = 0;
        String[] params = new String[len];
        params[i++] = "-null=-";
        params[i++] = "-quiet";
        // The -noToken list names exactly the six SQLQuery methods of this class.
        params[i++] = "-noToken=SQLQuery,SQLQuerySystem,SQLQueryInSystem,SQLQueryIterator,SQLQueryIteratorSystem,SQLQueryTableClass";
        if (pause)
            params[i++] = "-singleStep";

        // Resolves this class once through classForName and caches it in sbRequestClass; getName
        // yields com.welrolin.sb.SBRequest.
        params[i++] = (SBRequest.sbRequestClass == null ? (SBRequest.sbRequestClass = SBRequest.classForName("com.welrolin.sb.SBRequest")) : SBRequest.sbRequestClass).getName();


        // Copies params first and args after them, so the caller's arguments always follow the
        // class name.
        String[] p = new String[params.length + args.length];

        for (i = 0; i < params.length; i++) {
            p[i] = params[i];
        }

        for (i = 0; i < args.length; i++) {
            p[i + params.length] = args[i];
        }
        // Each call replaces any earlier TestScript, so step acts on the newest one.
        m_testScript = new TestScript(p, m_in, this);
    }

    public void perform(String[] args) {
        perform(args, false);
    }

    /**
     * Until perform has run, m_testScript is null and this throws NullPointerException.
     */
    public boolean step() throws Exception {
        return m_testScript.step();
    }

    /**
     * Uses the default constructor, so m_in is null when the TestScript is built.
     */
    public static void main(String[] args) {
        SBRequest autobuild = new SBRequest();
        autobuild.perform(args);
    }

    public void setPbID(int pbID) {
        m_pbID = pbID;
    }

    public void setPlID(int plID) {
        m_plID = plID;
    }

    public void setPCMID(int pcmID) {
        m_pcmID = pcmID;
    }

    public void setBundleID(int bunID) {
        m_bunID = bunID;
    }

    public void setInitID(int initID) {
        m_initID = initID;
    }

    public void setGroupID(int grpID) {
        m_grpID = grpID;
    }

    /**
     * The draw, API-error and fail callbacks registered in newTrace read m_out each time they run,
     * so they also switch to the new writer.
     */
    public void setOutputWriter(PrintWriter out) {
        m_out = out;
    }

    public int getPCMID() {
        return m_pcmID;
    }

    public int getBundleID() {
        return m_bunID;
    }

    public int getInitID() {
        return m_initID;
    }

    public int getGroupID() {
        return m_grpID;
    }

    public PrintWriter getOutputWriter() {
        return m_out;
    }

    /**
     * Starts a session. With no system it creates a product base, takes its default product line
     * and makes a system; otherwise it reads base and line from the existing system. An i property
     * then replaces all three through parseProductBase. The noAPIFunc and noFailFunc flags are
     * read before T triggers newTrace, because newTrace consults them when registering callbacks.
     */
    public void beginScripting(Properties p) throws IOException {
        // Load properties
        m_props = p;
        // Create the system for this script
        if (m_sysID == 0) {
            // These calls sit outside any try block, so an SBException here reaches the caller
            // rather than handleSBException.
            m_pbID = sb.NewProductBase();
            m_plID = sb.GetProductLineID(m_pbID, "The-Default-ProductLine");
            m_sysID = sb.NewSystem(m_plID);
        } else {
            m_pbID = sb.GetSystemProductBase(m_sysID);
            m_plID = sb.GetSystemProductLine(m_sysID);
        }

        // parse any productBase
        //  Parse input model
        String fileString = m_props.getProperty("i");
        if (fileString != null) {
            // parseProductBase frees the system and product base just set up above and builds new
            // ones from the file.
            parseProductBase(fileString);
        }
        if (m_props.getProperty("noAPIFunc") != null) {
            m_apiFunc = false;
        }
        if (m_props.getProperty("noFailFunc") != null) {
            m_failFunc = false;
        }
        if (m_props.getProperty("T") != null) {
            newTrace(m_out);
        }
        if (m_props.getProperty("X") != null) {
            m_traceSBExceptions = true;
        }
    }

    /**
     * Makes sure a system exists, configures it, then frees any pending initialization list.
     * freeInits still runs when configuring fails, because the SBException is caught first. Unlike
     * configure, no failed-request report is printed.
     */
    public void endScripting() throws IOException {
        try {
            if (m_sysID == 0)
                m_sysID = sb.NewSystem(m_plID);

            sb.ConfigureSystem(m_sysID);
        } catch (SBException e) {
            handleSBException(e);
        }

        freeInits();
    }

    public int getPbID() {
        return m_pbID;
    }

    public int getSysID() {
        return m_sysID;
    }

    public int getPlID() {
        return m_plID;
    }


    /**  Set the current system.
         @param sysID     The system ID to set current
         **/
    public void setSysID(int sysID) {
        m_sysID = sysID;
    }


    public void availability(String cmd) {
        availability(cmd, "");
    }

    public void saveSystem(String sysFileName, boolean allowReplace) {
        try {
            sb.SaveSystem(m_sysID, sysFileName, allowReplace);
        } catch (SBException e) {
            handleSBException(e);
        }
    }

    /**
     * m_sysID is set to 0 between the free and the load, so if LoadSystem throws, the object holds
     * no system rather than a freed ID. The file is loaded against the current m_pbID.
     */
    public void loadSystem(String sysFileName, boolean allowReplace) {
        try {
            // Free the current system

            if (m_sysID != 0) {
                sb.FreeSystem(m_sysID);
                m_sysID = 0;
            }
            m_sysID = sb.LoadSystem(m_pbID, sysFileName);
        } catch (SBException e) {
            handleSBException(e);
        }

    }

    /**
     * Dispatches on cmd. declareContext looks optName up as a class in m_pbID. setContext applies
     * the pending initialization list as the context and then frees it; with optName reset, the
     * list is freed first so 0 is passed instead; with revert, the prior context is captured
     * before the change and restored after. Any other cmd only runs queryAvailabilityContext.
     */
    public void availability(String cmd, String optName) {

        int[] oldCtxIter = {0};
        int oldClassID = 0;

        try {

            if (cmd.equals("declareContext")) {
                //name is in optName
                int cntlClassID = sb.GetClassID(m_pbID, optName);
                if (cntlClassID != 0) {
                    String name = sb.GetClassName(cntlClassID);
                    sb.DeclareContext(m_sysID, cntlClassID);
                } else {
                    m_out.println("Error : Class Name not found for declareContext");
                }
            } else if (cmd.equals("setContext")) {

                String name = queryAvailabilityContext();

                if (optName.equals("reset") && (m_initID != 0)) {
                    sb.FreeInitializationList(m_initID);
                    m_initID = 0;
                }
                if (optName.equals("revert")) {
                    // QueryContext fills oldCtxIter[0] here, before SetContext changes the
                    // context.
                    oldClassID = sb.QueryContext(m_sysID, oldCtxIter);
                }

                sb.SetContext(m_sysID, m_initID);

                // The list has been handed to SetContext and is freed either way, so a later
                // setContext with no new init calls passes 0.
                if (m_initID != 0) {
                    sb.FreeInitializationList(m_initID);
                    m_initID = 0;
                }

                name = queryAvailabilityContext();
                if (optName.equals("revert")) {
                    // The saved iterator ID is what goes back into SetContext to restore the
                    // earlier context.
                    sb.SetContext(m_sysID, oldCtxIter[0]);

                    name = queryAvailabilityContext();

                    //cleanup
                    int attrValue = sb.Next(oldCtxIter[0]);
                    // Each value from the saved iterator is freed in turn, then the iterator
                    // itself; this runs only after the iterator has been used to restore the
                    // context.
                    while (attrValue != 0) {
                        sb.FreeAttrValue(attrValue);
                        attrValue = sb.Next(oldCtxIter[0]);
                    }
                    sb.FreeIterator(oldCtxIter[0]);
                }
            } else {
                queryAvailabilityContext();
            }


        } catch (SBException e) {
            handleSBException(e);
        }

    }

    /**  Queries first tier context value.
       @return String the name of the value
       */
    private String queryAvailabilityContext() throws SBException {

        // Returns the print string of the last value in the current context, or the context's
        // class name when no iterator comes back or it is empty. The first QueryContext call, with
        // a null array, supplies the class ID; the second fills iter[0]. Each value is freed once
        // read, and the iterator after the loop. For example, a context holding values A then B
        // returns B's print string.
        int[] iter = {0};
        int ctxID;
        String outputStr = "";

        ctxID = sb.QueryContext(m_sysID, null);
        outputStr = sb.GetClassName(ctxID);

        ctxID = sb.QueryContext(m_sysID, iter);

        if (iter[0] != 0) {

            int val, attr1ID;
            val = sb.Next(iter[0]);
            while (val != 0) {
                attr1ID = sb.GetAttrValueAttr(val);
                outputStr = sb.GetAttributeName(attr1ID);
                outputStr = sb.GetAttrValuePrintString(val);
                sb.FreeAttrValue(val);
                val = sb.Next(iter[0]);
            }
            sb.FreeIterator(iter[0]);
        }
        return outputStr;

    }


    /**  Request a bundle to be added to a package
       @param name The name of the bundle
       @param args Optional arguments
       */
    public void addBundle(String name, int args) {
        // Requests the bundle or package held in m_bunID, together with the current group.
        try {
            sb.RequestComponent(m_sysID, m_bunID, args, -1, 0, m_grpID);
        } catch (SBException e) {
            handleSBException(e);
        }
    }

    /**  Request a package to be added to a system
       @param name The name of the package
       @param args Optional arguments
       */
    public void addPackage(String name, int args) {
        // Makes the same call as addBundle, with the target taken from m_bunID as set by newBundle
        // or newPackage.
        try {
            sb.RequestComponent(m_sysID, m_bunID, args, -1, 0, m_grpID);
        } catch (SBException e) {
            handleSBException(e);
        }
    }

    /**
     * Works on the first instance of componentName in the current system. The attribute value is
     * fetched, appended to through the int overload, written back with SetInstanceAttrValue, and
     * only then freed. If the instance's component does not match compID, a warning prints but the
     * steps still run.
     */
    public void appendAttrValue(String componentName, String attrName, String attrValue) {

        try {
            // if first parameter is a single component name
            int compID = sb.GetComponentID(m_pbID, componentName);
            int iter = sb.GetComponentInstances(m_sysID, compID);
            int instID = sb.Next(iter);

            // Only the first instance is needed, so the iterator is freed right away and later
            // steps use instID alone.
            sb.FreeIterator(iter);

            if (sb.GetInstanceComponent(instID) != compID) {
                m_out.println("whoa there");
            }
            int attrID = sb.GetAttributeID(m_pbID, attrName);
            // Get the attribute value for this instance
            int currAttr = sb.GetInstanceAttrValue(instID, attrID);

            appendAttrValue(m_pbID, m_sysID, currAttr, attrValue);

            sb.SetInstanceAttrValue(instID, currAttr);
            sb.FreeAttrValue(currAttr);
        } catch (SBException e) {
            handleSBException(e);
        }

    }

    /**
     * The pending initialization list goes with this component and is then freed, so the next
     * component starts without one.
     */
    public void bundleAddComponent(String compName) {
        try {
            int compID = sb.GetComponentID(m_pbID, compName);
            sb.BundleAddComponentWInits(m_bunID, compID, 0, m_initID);
            resetInits();
        } catch (SBException e) {
            handleSBException(e);
        }

    }

    /**
     * Unlike bundleAddComponent, no initialization list is passed and none is freed.
     */
    public void bundleAddSpare(String assetname) {
        try {
            int compID = sb.GetComponentID(m_pbID, assetname);
            sb.BundleAddSpare(m_bunID, compID);
        } catch (SBException e) {
            handleSBException(e);
        }
    }

    /**
     * Uses only the first instance of the component. When Next returns 0, the warning prints and
     * no removal is added; the iterator is freed on both paths.
     */
    public void bundleAddRemoval(String assetname) {
        try {
            int compID = sb.GetComponentID(m_pbID, assetname);
            int iter = sb.GetComponentInstances(m_sysID, compID);
            int instID = sb.Next(iter);
            if (instID != 0) {
                if (sb.GetInstanceComponent(instID) != compID) {
                    m_out.println("whoa there");
                }
                sb.BundleAddRemoval(m_bunID, instID);
            } else {
                m_out.println("whoa there");
            }
            sb.FreeIterator(iter);
        } catch (SBException e) {
            handleSBException(e);
        }
    }

    /**  Request a unique or non-unique component
       @param assetname The name of the component or component
       container
       @param args Optional arguments
       */
    public void component(String assetname, Integer args1, Integer args2) {
        try {
            // Attempt to get the component ID
            int compID = sb.GetComponentID(m_pbID, assetname);
            // An unknown name only prints a message. Otherwise the request carries m_initID and
            // both arguments; this method does not call resetInits, so the list stays pending for
            // the next command.
            if (compID == 0) {
                m_out.println(assetname + " not a valid component");
            } else {
                sb.RequestComponent(m_sysID, compID, args1, args2, m_initID, 0);
            }
        } catch (SBException e) {
            // Handle any errors in this batch of syntax
            handleSBException(e);
        }
    }

    public void component(String assetname, Integer args1) {
        // args2 defaults to -1.
        component(assetname, args1, new Integer(-1));
    }


    /**  Transform the system model configuration from its current
       state to its intended state; the arguments are ignored
       */
    public void configure(String stopAfter) {
        configure();
    }

    public void configure(String stopAfter, String phase) {
        configure();
    }

    /**
     * Configures the current system, then lists its unsatisfied requests. If ConfigureSystem
     * throws, no list is printed.
     */
    public void configure() {

        try {
            sb.ConfigureSystem(m_sysID);
            mainEnumFailedRequests(m_pbID, m_sysID, m_out);
        } catch (SBException e) {
            handleSBException(e);
        }
    }

    /**
     * Requests deletion of the first instance only; a component mismatch prints a warning, but the
     * request is still made.
     */
    public void delete(String assetName) {
        try {
            int compID = sb.GetComponentID(m_pbID, assetName);
            int iter = sb.GetComponentInstances(m_sysID, compID);
            int instID = sb.Next(iter);
            if (sb.GetInstanceComponent(instID) != compID) {
                m_out.println("whoa there (delete)");
            }
            sb.RequestDelete(m_sysID, instID, -1, m_grpID);
            sb.FreeIterator(iter);
        } catch (SBException e) {
            handleSBException(e);
        }

    }

    /**
     * Does nothing when m_sysID is 0. m_sysID is cleared only after FreeSystem returns, so a
     * failed free keeps the ID.
     */
    public void freeSystem() {
        try {
            if (m_sysID != 0) {
                sb.FreeSystem(m_sysID);
                m_sysID = 0;
            }
        } catch (SBException e) {
            handleSBException(e);
        }
    }

    public void init(String attrName) {
        // The empty string is passed on as the value; makeAttrValue leaves a DATE attribute unset
        // for it.
        init(attrName, "");
    }


    /**
     * Builds a value from the attribute name and text and adds it to the pending list, creating
     * the list on the first call. The local value is freed right after it is added.
     */
    public void init(String attrName, String attrValue) {
        try {
            // Generate the attribute value out of the attribute and the
            // initial value
            // Note that the attrValue returned has to be freed later
            int val = makeAttrValue(m_pbID, m_sysID, attrName, attrValue);

            // Check to see there is an m_initID to add to
            if (m_initID == 0) {
                m_initID = sb.NewInitializationList();
            }
            sb.AddInitialization(m_initID, val);
            sb.FreeAttrValue(val);
        } catch (SBException e) {
            handleSBException(e);
        }
    }

    /**
     * Needs both a pending list and an existing initialization for attrName in it; if either is
     * missing, it prints a message and changes nothing. Otherwise the text is appended to the
     * initialization that GetInitialization returns.
     */
    public void appendInit(String attrName, String attrValue) {
        try {
            int attrID = sb.GetAttributeID(m_pbID, attrName);
            int currInit = 0;
            // Check to see there is an m_initID to add to
            if (m_initID != 0) {
                // Get the current initialization for this attribute
                currInit = sb.GetInitialization(m_initID, attrID);
            }
            if (currInit == 0) {
                m_out.println("Cannot appendInit before there is an initialization");
            } else {
                appendAttrValue(m_pbID, m_sysID, currInit, attrValue);
            }
        } catch (SBException e) {
            handleSBException(e);
        }

    }

    /**
     * Frees any pending list and starts an empty one, so init calls made before this are dropped.
     */
    public void InitList() {

        try {
            resetInits();
            m_initID = sb.NewInitializationList();
        } catch (SBException e) {
            handleSBException(e);
        }
    }

    /**  Update and parse an existing product model
       @param fileName The filename to parse
       */
    public void modelUpdate(String fileName) {
        // Parses into the current product base without touching the system or product line, unlike
        // parseProductBase, which rebuilds all three.
        try {
            m_out.println("Model update from " + fileName);
            sb.ParseFile(fileName, m_pbID);
        } catch (SBException e) {
            handleSBException(e);
        }

    }

    public void newBundle(String bundleName, String bundleClassName) {
        newBundle(bundleName);
    }

    public void newBundle(String bundleName) {
        try {
            // Overwrites m_bunID; packages share that field, so later bundleAdd* and packageAdd*
            // calls target this bundle.
            m_bunID = sb.NewBundle(m_plID, bundleName);
        } catch (SBException e) {
            handleSBException(e);
        }
    }

    public void newPackage(String pkgName, String pkgClassName) {
        newPackage(pkgName);
    }

    public void newPackage(String pkgName) {
        try {
            // The package is made in the current system rather than the product line, and it
            // overwrites m_bunID.
            m_bunID = sb.NewPackage(m_sysID, pkgName);
        } catch (SBException e) {
            handleSBException(e);
        }
    }

    /**
     * FileOutputStream opens traceFile and replaces any existing content; FileNotFoundException,
     * an IOException, goes to the caller. A PrintWriter built on a stream this way does not flush
     * automatically.
     */
    public void newTrace(String traceFile) throws IOException {
        // Open the file for output
        PrintWriter out = new PrintWriter(new FileOutputStream(traceFile));
        newTrace(out);
    }

    /**
     * m_sysID is 0 between the free and the create, so a failure in NewSystem leaves no system.
     */
    public void newSystem(String sysFile) {
        try {
            // Free the system ID if not already free
            if (m_sysID != 0) {
                sb.FreeSystem(m_sysID);
                m_sysID = 0;
            }

            // Create a new system ID
            m_sysID = sb.NewSystem(m_plID);

        } catch (SBException e) {
            handleSBException(e);
        }
    }

    /**  Add a component to the current package.
        @param assetname The name of the component to be added.
       */
    public void packageAddComponent(String assetname, int args1) {
        try {
            // Attempt to get the component ID
            int compID = sb.GetComponentID(m_pbID, assetname);
            // Passes the pending initialization list and then frees it, the same as
            // bundleAddComponent.
            sb.PackageAddComponent(m_bunID, compID, 0, m_initID);
            resetInits();

        } catch (SBException e) {
            handleSBException(e);
        }

    }

    /**
     * checkMove must succeed before the move is added; it fills fromID[0] with the source instance
     * and toID[0] with the target instance. The pending list is freed only when the move is added.
     */
    public void packageAddMove(String fromName, String toName) {

        int[] fromID = {0};
        int[] toID = {0};

        try {
            if (checkMove(fromName, toName, fromID, toID) == true) {
                sb.PackageAddMove(m_bunID, fromID[0], toID[0], m_initID);
                resetInits();
            }

        } catch (SBException e) {
            handleSBException(e);
        }
    }

    /**
     * Mirrors bundleAddRemoval, but adds the removal to the current package.
     */
    public void packageAddRemoval(String assetname, int args1) {
        try {
            int compID = sb.GetComponentID(m_pbID, assetname);
            int iter = sb.GetComponentInstances(m_sysID, compID);
            int instID = sb.Next(iter);
            if (instID != 0) {
                if (sb.GetInstanceComponent(instID) != compID) {
                    m_out.println("whoa there");
                }
                sb.PackageAddRemoval(m_bunID, instID);
            } else {
                m_out.println("whoa there");
            }
            sb.FreeIterator(iter);
        } catch (SBException e) {
            handleSBException(e);
        }

    }

    /**  Parse and load a product base from disk
       @param pbFileName The name of the product base file
       */
    public void parseProductBase(String pbFileName) {
        // Tears down the system, then the product base, then rebuilds in reverse: a new product
        // base, the file parsed into it, the default product line, a new system. If a step throws,
        // IDs already reset stay 0 and the remaining steps are skipped.
        try {
            // Free the system if present
            if (m_sysID != 0) {
                sb.FreeSystem(m_sysID);
                m_sysID = 0;
            }
            // Free the productbase if present
            if (m_pbID != 0) {
                sb.FreeProductBase(m_pbID);
                m_pbID = 0;
            }
            m_pbID = sb.NewProductBase();
            sb.ParseFile(pbFileName, m_pbID);
            m_plID = sb.GetProductLineID(m_pbID, "The-Default-ProductLine");
            m_sysID = sb.NewSystem(m_plID);
        } catch (SBException e) {
            handleSBException(e);
        }

    }

    public void preInstantiate(int value) {
        try {
            boolean noInstantiate = value != 0;
            // Any nonzero value gives true; only 0 gives false.
            sb.PreInstantiate(noInstantiate);
        } catch (SBException e) {
            handleSBException(e);
        }

    }

    /**
     * Like parseProductBase, but loads the product base from the file and creates no system,
     * leaving m_sysID at 0; endScripting or newSystem can make one later.
     */
    public void productbase(String pbFileName) {
        try {
            // Free the system if present
            if (m_sysID != 0) {
                sb.FreeSystem(m_sysID);
                m_sysID = 0;
            }
            // Free the productbase if present
            if (m_pbID != 0) {
                sb.FreeProductBase(m_pbID);
                m_pbID = 0;
            }
            m_pbID = sb.LoadProductBase(pbFileName);
            m_plID = sb.GetProductLineID(m_pbID, "The-Default-ProductLine");
        } catch (SBException e) {
            handleSBException(e);
        }
    }

    /**
     * Switches to the named product line of the current product base and gives it a new system;
     * the product base is kept.
     */
    public void productLine(String plname) {

        try {
            // Free the system if present
            if (m_sysID != 0) {
                sb.FreeSystem(m_sysID);
                m_sysID = 0;
            }
            m_plID = sb.GetProductLineID(m_pbID, plname);
            m_sysID = sb.NewSystem(m_plID);
        } catch (SBException e) {
            handleSBException(e);
        }
    }


    public void query(String qryTmp, String compName, String attrValue) {
        query(qryTmp, compName, attrValue, 1);
    }

    public void query(String qryTmp, String compName) {
        query(qryTmp, compName, null, 1);
    }


    /**
     * Picks the query form by qryTmp: component, requestReplaceComponent, requestComponentIn,
     * requestMoveComponent, moveAll and delete are fixed forms, and any other value is read as a
     * class name with compName as a resource. Failed name checks print a message and skip the
     * query call. The overloads above pass quantity 1.
     */
    public void query(String qryTmp, String compName, String attrValue, int quantity) {
        int[] from = {0};
        int[] to = {0};
        int[] reqID = {0};
        int[] reqEID = {0};

        try {
            if ("component".equals(qryTmp)) {
                // Attempt to get the component ID
                int compID = sb.GetComponentID(m_pbID, compName);
                if (compID == 0) {
                    m_out.println(compName + " not valid component");
                } else {
                    sb.QueryRequestRComponent(m_sysID, compID, 0, m_initID, reqID, reqEID);
                }

            } else if ("requestReplaceComponent".equals(qryTmp)) {

                // checkReplace puts the first instance of compName in from[0] and the component ID
                // of attrValue in to[0].
                if (checkReplace(compName, attrValue, from, to) == true) {
                    sb.QueryRequestRReplaceComponent(m_sysID, from[0], to[0], m_initID, reqID, reqEID);

                }

            } else if ("requestComponentIn".equals(qryTmp)) {
                // Attempt to get the component ID
                int compID = sb.GetComponentID(m_pbID, compName);
                if (compID == 0) {
                    m_out.println(compName + " not valid component");
                    return;
                } else {
                    // attrValue names a second component, and its first instance is passed along
                    // with compID; an unknown second name prints a message and returns.
                    int compID2 = sb.GetComponentID(m_pbID, attrValue);
                    if (compID2 == 0) {
                        m_out.println(attrValue + " not valid component");
                        return;
                    }
                    int iter = sb.GetComponentInstances(m_sysID, compID2);
                    int instID = sb.Next(iter);
                    sb.FreeIterator(iter);
                    if (sb.GetInstanceComponent(instID) != compID2) {
                        m_out.println("whoa there");
                    }
                    sb.QueryRequestRComponent(m_sysID, compID, instID, m_initID, reqID, reqEID);

                }

            } else if ("requestMoveComponent".equals(qryTmp)) {
                if (checkMove(compName, attrValue, from, to) == true) {
                    sb.QueryRequestRMoveComponent(m_sysID, from[0], to[0], reqID, reqEID);
                }
            } else if ("moveAll".equals(qryTmp)) {
                // Attempt to get the component ID
                int compID = sb.GetComponentID(m_pbID, compName);
                if (compID == 0) {
                    m_out.println(compName + " not valid component");
                    return;
                } else {
                    // check to see if container instance exists yet
                    int iter = sb.GetComponentInstances(m_sysID, compID);
                    int instID = sb.Next(iter);
                    int comp1ID = sb.GetInstanceComponent(instID);
                    sb.FreeIterator(iter);
                    if (comp1ID != compID) {
                        m_out.println("whoa there");
                        return;
                    }
                    // The same source instance is queried against each instance of the class named
                    // Container, one query per target. iter is reused once the first iterator has
                    // been freed.
                    int classID = sb.GetClassID(m_pbID, "Container");
                    iter = sb.GetClassInstances(m_sysID, classID);
                    int dprodID;
                    while ((dprodID = sb.Next(iter)) != 0) {
                        sb.QueryRequestRMoveComponent(m_sysID, instID, dprodID, reqID, reqEID);
                    }
                    sb.FreeIterator(iter);

                }

            } else if ("delete".equals(qryTmp)) {
                int compID = sb.GetComponentID(m_pbID, compName);
                int iter = sb.GetComponentInstances(m_sysID, compID);
                int instID = sb.Next(iter);
                if (sb.GetInstanceComponent(instID) != compID) {
                    m_out.println("whoa there (delete)");
                }
                sb.QueryDeleteR(m_sysID, instID, reqID, reqEID);

                sb.FreeIterator(iter);

            } else {
                // Here qryTmp is a class name and compName a resource name, with allocation code
                // 2, the code catchAll gives to MIN.
                int classID = sb.GetClassID(m_pbID, qryTmp);
                int resourceID = sb.GetResourceID(m_pbID, compName);
                int[] override = {0};
                int reqIter = (int)sb.QueryRequestRResource(
                        m_sysID, classID, resourceID, quantity, 2, reqID, reqEID);
            }
        } catch (SBException e) {
            handleSBException(e);
        }
    }

    /**  Reconfigure the current system and report failed requests
       */
    public void reconfigure() {
        try {
            sb.ReconfigureSystem(m_sysID);
            mainEnumFailedRequests(m_pbID, m_sysID, m_out);
        } catch (SBException e) {
            handleSBException(e);
        }
    }

    /**  Remove one entry of a multi-attribute value of the first
       instance of a component
       @param compName The component name
       @param portName The attribute name
       @param index The index of the entry to remove
       */
    public void removeMultiAttrValueIndex(String compName, String portName, int index) {

        // RemoveMultiAttrValueIndex changes the fetched value; it is written back to the instance
        // and freed only after that.
        try {
            int compID = sb.GetComponentID(m_pbID, compName);
            int iter = sb.GetComponentInstances(m_sysID, compID);
            int instID = sb.Next(iter);
            sb.FreeIterator(iter);
            if (sb.GetInstanceComponent(instID) != compID) {
                m_out.println("whoa there");
            }
            int attrID = sb.GetAttributeID(m_pbID, portName);
            // Get the attribute value for this instance
            int currAttr = sb.GetInstanceAttrValue(instID, attrID);
            sb.RemoveMultiAttrValueIndex(currAttr, index);
            sb.SetInstanceAttrValue(instID, currAttr);
            sb.FreeAttrValue(currAttr);
        } catch (SBException e) {
            handleSBException(e);
        }


    }

    /**
     * avoid is the 1-based position of the container instance: Next is called avoid times and its
     * last result is used, so avoid 1 takes the first instance and avoid 3 the third. With avoid 0
     * or less, Next is never called and instID stays 0. The pending list is freed after the
     * request.
     */
    public void requestComponentIn(String compName, String assetName, int avoid) {
        try {
            // Attempt to get the component ID
            int compID = sb.GetComponentID(m_pbID, compName);
            int iter = 0;
            int instID = 0;


            int compID2 = sb.GetComponentID(m_pbID, assetName);
            iter = sb.GetComponentInstances(m_sysID, compID2);

            for (int i = 0; i < avoid; i++)
                instID = sb.Next(iter);

            sb.RequestComponentIn(m_sysID, compID, instID, -1, m_initID, m_grpID);
            resetInits();
            sb.FreeIterator(iter);
        } catch (SBException e) {
            handleSBException(e);
        }
    }

    /**
     * The move is requested, and the pending list freed, only when checkMove finds both instances;
     * otherwise the list stays pending.
     */
    public void requestMoveComponent(String fromName, String toName) {

        int[] from = {0};
        int[] to = {0};

        try {
            if (checkMove(fromName, toName, from, to) == true) {
                sb.RequestMoveComponent(m_sysID, from[0], to[0], -1, m_initID, m_grpID);
                resetInits();
            }
        } catch (SBException e) {
            handleSBException(e);
        }
    }

    /**  Request the configurator replace one component for another.
       @param oldComponent The old component to be replaced
       @param newComponent The component going to replace the old
       component
       */
    public void requestReplaceComponent(String oldComponent, String newComponent) {
        requestReplaceComponent(oldComponent, newComponent, -1);
    }

    /**  Request the configurator replace the first instance of a
       component with another component.
       @param oldComponent The old component to be replaced
       @param newComponent The component going to replace the old
       component
       @param hints The optional set of request hints
       */
    public void requestReplaceComponent(String oldComponent, String newComponent, int hints) {

        // Replaces the first instance of oldComponent; a mismatch prints a warning, but the
        // request still runs with the pending list, which is then freed.
        try {
            int oldCompID = sb.GetComponentID(m_pbID, oldComponent);
            int iter = sb.GetComponentInstances(m_sysID, oldCompID);
            int instID = sb.Next(iter);
            if (sb.GetInstanceComponent(instID) != oldCompID) {
                m_out.println("whoa there");
            }
            int newCompID = sb.GetComponentID(m_pbID, newComponent);
            sb.RequestReplaceComponent(m_sysID, instID, newCompID, hints, m_initID, m_grpID);
            resetInits();
            sb.FreeIterator(iter);
        } catch (SBException e) {
            handleSBException(e);
        }

    }

    public void requestSSLFile(String sslFile) {
        try {
            sb.RequestSSLFile(m_sysID, sslFile, -1, m_grpID);
        } catch (SBException e) {
            handleSBException(e);
        }

    }

    public void writeSSLFile(String sslFile) {
        try {
            sb.WriteSSL(m_sysID, sslFile);
        } catch (SBException e) {
            handleSBException(e);
        }

    }

    /**
     * The confirmation line prints only when SetAllUnconfigured returns without an exception.
     */
    public void setAllUnconfigured() {
        try {
            sb.SetAllUnconfigured(m_sysID);
            m_out.println("SetAllUnconfigured");
        } catch (SBException e) {
            handleSBException(e);
        }
    }

    public void setAttrValue(String compName, String portName, String attrValue) {

        try {
            int compID = sb.GetComponentID(m_pbID, compName);
            int iter = sb.GetComponentInstances(m_sysID, compID);
            int instID = sb.Next(iter);
            sb.FreeIterator(iter);
            if (sb.GetInstanceComponent(instID) != compID) {
                m_out.println("whoa there");
            }
            // makeAttrValue builds a fresh value from the text; the local value is freed after
            // SetInstanceAttrValue.
            int val = makeAttrValue(m_pbID, m_sysID, portName, attrValue);

            sb.SetInstanceAttrValue(instID, val);
            sb.FreeAttrValue(val);
        } catch (SBException e) {
            handleSBException(e);
        }

    }

    public void spare(String assetName, int quantity) {
        try {
            // Attempt to get the component ID
            int compID = sb.GetComponentID(m_pbID, assetName);
            if (compID == 0) {
                m_out.println(assetName + " not a valid component");
            } else {
                // The request carries m_initID, but this method does not free the list afterwards.
                sb.RequestSpare(m_sysID, compID, quantity, -1, m_initID, m_grpID);
            }
        } catch (SBException e) {
            handleSBException(e);
        }
    }

    /**  Transform the system model configuration from its current
       state to its intended state; the arguments are ignored
       */
    public void verify(String stopAfter) {
        verify();
    }

    public void verify(String stopAfter, String phase) {
        verify();
    }

    /**
     * SetNoInstantiate is true only around this ConfigureSystem call; unlike configure, no
     * failed-request list is printed.
     */
    public void verify() {

        try {
            sb.SetNoInstantiate(true);
            sb.ConfigureSystem(m_sysID);
            sb.SetNoInstantiate(false);
        } catch (SBException e) {
            handleSBException(e);
        }

    }

    /**
     * Queries the product line. The fixed failure line prints before handleSBException, so it
     * shows even when X is not set.
     */
    public void SQLQuery(String queryArg) {
        try {
            processSQLQuery(queryArg, m_plID, 0, "SQLQuery", null);
        } catch (SBException e) {
            m_out.println("  SQLQuery failed.");
            handleSBException(e);
        }
    }

    /**
     * Same as SQLQuery, but the current system is the owner.
     */
    public void SQLQuerySystem(String queryArg) {
        try {
            processSQLQuery(queryArg, m_sysID, 0, "SQLQuerySystem", null);
        } catch (SBException e) {
            m_out.println("  SQLQuery failed.");
            handleSBException(e);
        }
    }

    /**
     * Queries the product line within the current system, then frees the pending initialization
     * list.
     */
    public void SQLQueryInSystem(String queryArg) {
        try {
            processSQLQuery(queryArg, m_plID, m_sysID, "SQLQueryInSystem", null);
            resetInits();
        } catch (SBException e) {
            m_out.println("  SQLQuery failed.");
            handleSBException(e);
        }
    }

    /**
     * queryArg starts with a class name; with systemID 0, the query runs over that class's
     * components on the product line.
     */
    public void SQLQueryIterator(String queryArg) {
        try {
            processSQLIteratorQuery(queryArg, m_plID, 0, "SQLQueryIterator");
        } catch (SBException e) {
            m_out.println("  SQLQuery failed.");
            handleSBException(e);
        }
    }

    /**
     * With a system ID, the iterator covers that class's instances in the current system.
     */
    public void SQLQueryIteratorSystem(String queryArg) {
        try {
            processSQLIteratorQuery(queryArg, m_plID, m_sysID, "SQLQueryIteratorSystem");
        } catch (SBException e) {
            m_out.println("  SQLQuery failed.");
            handleSBException(e);
        }
    }

    /**
     * The first word is a class name in m_pbID, and the rest of the line is the query, run with
     * the class ID itself as owner. nextToken with a newline delimiter keeps the whitespace after
     * the class name, so Disk select x splits into Disk and a query beginning with a space. No
     * query text makes nextToken throw NoSuchElementException, and none of this runs inside a try.
     */
    public void SQLQueryTableClass(String queryArg) {
        String classname = null;
        StringTokenizer st = new StringTokenizer(queryArg, " \t\n");
        if (st.hasMoreTokens())
            classname = st.nextToken();

        int cntlClassID = sb.GetClassID(m_pbID, classname);
        if (cntlClassID != 0) {
            processSQLQuery(st.nextToken("\n"), cntlClassID, 0, "SQLQueryTableClass", null);
        }
    }

    /**  Catch all the assumed requests from a file
       @param lineNum The current line number being processed
       @param line The current line
       @param name The class name of the request
       @param tokens The array of strings from parsing the line
       */
    public void catchAll(int lineNum, String line, String name, String[] tokens) {

        try {
            // Find the class of this request
            int classID = sb.GetClassID(m_pbID, name);

            // Find the resource to request
            int resourceID = 0;
            // tokens[0] names the resource; with no tokens resourceID stays 0, and the directive
            // is reported as unimplemented.
            if (tokens.length > 0)
                resourceID = sb.GetResourceID(m_pbID, tokens[0]);

            // Find the keyword for the bounds
            if ((classID == 0) || (resourceID == 0) || (tokens.length < 2)) {
                m_out.println("**** Unimplemented directive on line " + lineNum + " :" + line);
            } else {
                //Add the request
                int allocType = -1;
                // tokens[1] is read once the class and resource resolve; a directive with only
                // one token is reported as unimplemented above.
                String allocTemp = tokens[1];
                // quantTemp starts as tokens[1] for the form with no allocation keyword: Watts 3 5
                // gives quantity 3, hint 5.
                String quantTemp = tokens[1];
                String reqHintTemp = (tokens.length > 2) ? tokens[2] : "-1";
                if ("OPT".equals(allocTemp)) {
                    allocType = 0;
                } else if ("MIN".equals(allocTemp)) {
                    allocType = 2;
                } else if ("MAX".equals(allocTemp)) {
                    allocType = 1;
                } else if ("OPTEXIST".equals(allocTemp)) {
                    allocType = 3;
                } else if ("MINEXIST".equals(allocTemp)) {
                    allocType = 5;
                } else if ("MAXEXIST".equals(allocTemp)) {
                    allocType = 4;
                }
                // No keyword means tokens[1] was the quantity, and allocation 1, the MAX code,
                // applies. With a keyword, every value moves one place right: Watts MIN 4 7 gives
                // allocation 2, quantity 4, hint 7, while Watts MIN alone is reported as
                // unimplemented.
                if (allocType == -1) {
                    allocType = 1;
                } else {
                    if (tokens.length < 3) {
                        m_out.println("**** Unimplemented directive on line " + lineNum + " :" + line);
                        return;
                    }
                    quantTemp = tokens[2];
                    reqHintTemp = (tokens.length > 3) ? tokens[3] : "-1";


                }

                // Float.valueOf and Integer.parseInt throw NumberFormatException for text that is
                // not a number, and only SBException is caught here.
                sb.RequestResource(m_sysID, classID, resourceID, Float.valueOf(quantTemp).floatValue(), allocType, Integer.parseInt(reqHintTemp), m_grpID);


            }
        } catch (SBException e) {
            handleSBException(e);
        }

    }


    /**  @param traceFile The writer the trace is written to
       */
    protected void newTrace(PrintWriter traceFile) {

        // SBTrace receives the writer and both flags, but the callbacks below print to m_out, not
        // traceFile. The draw callback is always registered; the API-error and fail callbacks only
        // when their flags are set, which is why beginScripting reads those properties before
        // calling this.
        SBTrace trace = new SBTrace(traceFile);
        trace.setApiError(m_apiFunc);
        trace.setFail(m_failFunc);
        trace.setTrace(true);
        trace.setDraw(true);

        sb.SetDrawFunc(new SBAdapter() {
            public void draw(int objID, int parentID, double x, double y, double width, double height, String label) {
                m_out.print("Draw ");
                m_out.print(sb.GetInstanceName(objID));
                // The int casts truncate toward zero, so 12.9 prints as 12. x and y print as dim,
                // width and height as the offset, and the offset part only when parentID is
                // nonzero.
                m_out.print(" with dim [" + (int)x + "," + (int)y + "]");
                if (parentID != 0) {
                    m_out.print(" at offset [" + (int)width + "," + (int)height + "] of ");
                    m_out.print(sb.GetInstanceName(parentID));
                }
                m_out.println("");
                String str = sb.GetInstanceLabel(objID);
                if (str != null) {
                    m_out.println("  Label: " + str);
                }
            }
        });

        if (m_apiFunc) {
            sb.SetAPIErrorFunc(new SBAdapter() {
                public void apiError(int code, String msg) {
                    m_out.println("Code " + code + ": " + msg);
                }
            });
        }

        if (m_failFunc) {
            sb.SetFailFunc(new SBAdapter() {
                public boolean fail(String msg) {
                    m_out.println("FailFunc Callback : " + msg);
                    // Returns true for every message after printing it.
                    return true;
                }
            });
        }
    }


    /**
     * Every SBException caught in this class ends here; unless X was set, it is dropped with no
     * output.
     */
    protected void handleSBException(SBException sbe) {
        if (m_traceSBExceptions) {
            sbe.printStackTrace();
        }
    }

    /**  Free the initializations and set the pointer to zero
       */
    protected void resetInits() {
        // Request methods call this after passing m_initID on, so the next request starts with no
        // list.
        freeInits();
    }

    /**
     * m_initID is cleared only after FreeInitializationList returns; if that throws, the ID is
     * kept and the error handled here.
     */
    protected void freeInits() {
        try {
            if (m_initID != 0) {
                sb.FreeInitializationList(m_initID);
                m_initID = 0;
            }
        } catch (SBException e) {
            handleSBException(e);
        }

    }


    /**  Clean up the attrValue and retrieve or create the data type
       or class derived

       @param pbID The productbase ID
       @param sysID The system ID
       @param portName The attribute name
       @param portValue The string representation of the attribute
       value
       */
    public int makeAttrValue(int pbID, int sysID, String portName, String portValue) throws SBException {
        // Returns 0 when portName is not an attribute in pbID; otherwise a new value whose type
        // decides how portValue is read: a name for instance, component, data type, class,
        // resource and product line; raw text for string and hash map; a number for float; a date
        // for date; TRUE, FALSE or an integer for boolean. Any other type leaves the value as
        // created. Callers in this class free the result after use.
        int val = 0;
        int portID = 0;
        int dataType = 0;
        if ((portID = sb.GetAttributeID(pbID, portName)) == 0) {

            return 0;
        }

        // Create the generic value based on the attibute ID
        val = sb.NewAttrValue(portID);

        switch (sb.GetAttrValueType(val)) {
            case sb.SB_ATTRTYPE_INSTANCE:
                // Find the instance that contains the data value
                int iter = sb.GetComponentInstances(sysID, sb.GetComponentID(pbID, portValue));
                int instID = sb.Next(iter);
                sb.FreeIterator(iter);
                sb.SetAttrValueInstance(val, instID);
                break;
            case sb.SB_ATTRTYPE_COMPONENT:
                sb.SetAttrValueComponent(val, sb.GetComponentID(pbID, portValue));
                break;
            case sb.SB_ATTRTYPE_DATATYPE:
                dataType = sb.GetDataTypeID(pbID, portValue);
                sb.SetAttrValueDataType(val, dataType);
                break;
            case sb.SB_ATTRTYPE_CLASS:
                sb.SetAttrValueClass(val, sb.GetClassID(pbID, portValue));
                break;
            case sb.SB_ATTRTYPE_STRING:
                sb.SetAttrValueString(val, portValue);
                break;
            case sb.SB_ATTRTYPE_FLOAT:
                // Text that is not a number makes Float.valueOf throw NumberFormatException, which
                // the callers here do not catch.
                sb.SetAttrValueFloat(val, Float.valueOf(portValue).floatValue());
                break;
            case sb.SB_ATTRTYPE_DATE:
                // An empty string or DEFAULT leaves the date unset, and so does text that
                // parseDateLiteral cannot read.
                if (!"".equals(portValue) && !"DEFAULT".equals(portValue)) {
                    Date dateTemp = null;
                    // Parse the string form of the date provided
                    // Add the value to the attribute
                    if ((dateTemp = parseDateLiteral(portValue)) != null) {
                        Calendar calTemp = Calendar.getInstance();
                        calTemp.setTime(dateTemp);
                        // Calendar.MONTH counts from 0, so the +1 passes January as 1.
                        sb.SetAttrValueDate(val, calTemp.get(Calendar.YEAR),
                                            (calTemp.get(Calendar.MONTH) + 1),
                                            calTemp.get(Calendar.DAY_OF_MONTH),
                                            calTemp.get(Calendar.HOUR_OF_DAY),
                                            calTemp.get(Calendar.MINUTE),
                                            calTemp.get(Calendar.SECOND));
                    }
                }
                break;
            case sb.SB_ATTRTYPE_BOOLEAN:
                sb.SetAttrValueBoolean(val, stringToBoolean(portValue));
                break;
            case sb.SB_ATTRTYPE_RESOURCE:
                sb.SetAttrValueResource(val, sb.GetResourceID(pbID, portValue));
                break;
            case sb.SB_ATTRTYPE_PRODUCTLINE:
                sb.SetAttrValueProductLine(val, sb.GetProductLineID(pbID, portValue));
                break;
            case sb.SB_ATTRTYPE_HASHMAP:
                //need to lock down format and contents later
                sb.SetAttrValueHashMapFromString(val, portValue);
                break;
            default:
                break;
        }
        return val;

    }

    /**  Append to a (multi-)attribute value
       @param pbID The product base id
       @param sysID The system id
       @param attrValue The attribute
       @param csVal The string value
       @return	The attrValue
       */
    public int appendAttrValue(int pbID, int sysID, int attrValue, String csVal) throws SBException {
        // Accepts both single and multi types and appends through the matching
        // AppendMultiAttrValue call. The ID passed in is returned unchanged. A type not listed
        // prints Unsupported type and appends nothing. Unlike makeAttrValue, there is no DEFAULT
        // case for dates; text that does not parse appends nothing.
        int dataType = 0;
        switch (sb.GetAttrValueType(attrValue)) {
            case sb.SB_ATTRTYPE_BOOLEAN:
            case sb.SB_ATTRTYPE_MULTI_BOOLEAN:
                sb.AppendMultiAttrValueBoolean(attrValue, stringToBoolean(csVal));
                break;
            case sb.SB_ATTRTYPE_COMPONENT:
            case sb.SB_ATTRTYPE_MULTI_COMPONENT:
                sb.AppendMultiAttrValueComponent(attrValue, sb.GetComponentID(pbID, csVal));
                break;
            case sb.SB_ATTRTYPE_DATATYPE:
            case sb.SB_ATTRTYPE_MULTI_DATATYPE:
                dataType = sb.GetDataTypeID(pbID, csVal);
                sb.AppendMultiAttrValueDataType(attrValue, dataType);
                break;
            case sb.SB_ATTRTYPE_DATE:
            case sb.SB_ATTRTYPE_MULTI_DATE:

                Date dateTemp = null;
                // Parse the string form of the date provided
                // Add the value to the multiattribute
                if ((dateTemp = parseDateLiteral(csVal)) != null) {
                    Calendar calTemp = Calendar.getInstance();
                    calTemp.setTime(dateTemp);
                    sb.AppendMultiAttrValueDate(attrValue, calTemp.get(Calendar.YEAR),
                                                (calTemp.get(Calendar.MONTH) + 1),
                                                calTemp.get(Calendar.DAY_OF_MONTH),
                                                calTemp.get(Calendar.HOUR_OF_DAY),
                                                calTemp.get(Calendar.MINUTE),
                                                calTemp.get(Calendar.SECOND));
                }
                break;
            case sb.SB_ATTRTYPE_FLOAT:
            case sb.SB_ATTRTYPE_MULTI_FLOAT:
                sb.AppendMultiAttrValueFloat(attrValue, Float.valueOf(csVal).floatValue());
                break;
            case sb.SB_ATTRTYPE_INSTANCE:
            case sb.SB_ATTRTYPE_MULTI_INSTANCE:
                // The first instance of the named component in sysID is appended.
                int compID = sb.GetComponentID(pbID, csVal);
                int instIter = sb.GetComponentInstances(sysID, compID);
                int instID = sb.Next(instIter);
                sb.FreeIterator(instIter);
                sb.AppendMultiAttrValueInstance(attrValue, instID);
                break;
            case sb.SB_ATTRTYPE_CLASS:
            case sb.SB_ATTRTYPE_MULTI_CLASS:
                sb.AppendMultiAttrValueClass(attrValue, sb.GetClassID(pbID, csVal));
                break;
            case sb.SB_ATTRTYPE_PRODUCTLINE:
            case sb.SB_ATTRTYPE_MULTI_PRODUCTLINE:
                sb.AppendMultiAttrValueProductLine(attrValue, sb.GetProductLineID(pbID, csVal));
                break;
            case sb.SB_ATTRTYPE_RESOURCE:
            case sb.SB_ATTRTYPE_MULTI_RESOURCE:
                sb.AppendMultiAttrValueResource(attrValue, sb.GetResourceID(pbID, csVal));
                break;
            case sb.SB_ATTRTYPE_STRING:
            case sb.SB_ATTRTYPE_MULTI_STRING:
                sb.AppendMultiAttrValueString(attrValue, csVal);
                break;
            case sb.SB_ATTRTYPE_MULTI_HASHMAP:
            case sb.SB_ATTRTYPE_HASHMAP:
                //need to lock down format and contents later
                sb.AppendMultiAttrValueHashMapFromString(attrValue, csVal);
                break;
            default:
                m_out.println("Unsupported type");
                break;
        }
        return attrValue;
    }


    /**  Parse the string and return a valid data

       @param dateLiteral The date literal to be parsed
       */
    public Date parseDateLiteral(String dateLiteral) {
        // Tries three patterns in turn: day.month.year.hour:minute:second, then day.month.year,
        // then hour:minute:second, and returns null when none parses. Progress and failure
        // messages go to System.out, not m_out. The formatter is lenient, and month names follow
        // the default locale. A time-only string leaves the date fields at the formatter's
        // defaults.
        Date dateReturn = null;

        System.out.println("Parsing date: " + dateLiteral);
        //  Allow for different methods of expressing the date
        String monthFormat = "dd.MMM.yyyy";
        String timeFormat = "HH:mm:ss";
        String completeFormat = monthFormat + "." + timeFormat;
        SimpleDateFormat m_sdFormatter =
                (SimpleDateFormat)DateFormat.getDateTimeInstance();
        m_sdFormatter.setTimeZone(TimeZone.getDefault());
        m_sdFormatter.setLenient(true);

        //   Try to create a date based on roughly the different formats
        //   <day.month.year>
        m_sdFormatter.applyPattern(completeFormat);
        try {
            dateReturn = m_sdFormatter.parse(dateLiteral);
        } catch (ParseException e) {
            //  Accept the date or time only
            m_sdFormatter.applyPattern(monthFormat);

            try {
                dateReturn = m_sdFormatter.parse(dateLiteral);
            } catch (ParseException e2) {
                //  Must be only the time
                m_sdFormatter.applyPattern(timeFormat);

                try {
                    dateReturn = m_sdFormatter.parse(dateLiteral);
                } catch (ParseException e3) {
                    System.out.println("Failed to parse date: " + dateLiteral);
                    dateReturn = null;
                }
            }
        }
        return dateReturn;
    }


    /**
     * Returns true only when both names resolve and each first instance belongs to its component.
     * fromInstID[0] then holds the source instance and toClassID[0] the target instance, not a
     * class ID. Any failure prints a message, leaves both arrays untouched and returns false.
     */
    protected boolean checkMove(String fromCompName, String toCompName, int[] fromInstID, int[] toClassID) {

        int compID = sb.GetComponentID(m_pbID, fromCompName);
        if (compID == 0) {
            m_out.println(fromCompName + " not a valid component");
        } else {
            int iter = sb.GetComponentInstances(m_sysID, compID);
            int instID = sb.Next(iter);
            int comp1ID = sb.GetInstanceComponent(instID);
            sb.FreeIterator(iter);
            if (compID != comp1ID) {
                m_out.println("whoa there");
            } else {

                int toCompID = sb.GetComponentID(m_pbID, toCompName);
                if (toCompID == 0) {
                    m_out.println(toCompName + " not a valid component");
                } else {
                    iter = sb.GetComponentInstances(m_sysID, toCompID);
                    int toInstID = sb.Next(iter);
                    comp1ID = sb.GetInstanceComponent(toInstID);
                    sb.FreeIterator(iter);
                    if (comp1ID != toCompID) {
                        m_out.println("whoa there");
                    } else {
                        fromInstID[0] = instID;
                        toClassID[0] = toInstID;
                        return true;
                    }
                }
            }
        }


        return false;

    }

    /**
     * Unlike checkMove, the target is a component ID, not an instance, and a mismatched source
     * instance only prints a warning: the result is still true whenever toComp resolves.
     */
    protected boolean checkReplace(String fromComp, String toComp, int[] fromInstID, int[] toClassID) {

        int iter, compID, compID2, instID;

        compID = sb.GetComponentID(m_pbID, fromComp);
        if (compID == 0) {
            m_out.println(fromComp + " not a valid component");
        } else {
            iter = sb.GetComponentInstances(m_sysID, compID);
            instID = sb.Next(iter);
            sb.FreeIterator(iter);
            if (compID != sb.GetInstanceComponent(instID)) {
                m_out.println("whoa there");

            }
            compID2 = sb.GetComponentID(m_pbID, toComp);
            if (compID2 != 0) {
                fromInstID[0] = instID;
                toClassID[0] = compID2;
                return true;
            } else {
                m_out.println(toComp + " not a valid component");
            }
        }

        return false;
    }

    /**  Convert string to boolean
       @param boolStr The string representing a boolean
       @return The corresponding boolean value
       */
    protected boolean stringToBoolean(String boolStr) {
        // Matches TRUE and FALSE exactly, case included; anything else must parse as an integer,
        // where 0 is false and any other value true. So 1 or -3 gives true, while true or yes
        // throws NumberFormatException.
        boolean retVal = false;
        int intVal = 0;
        if ("TRUE".equals(boolStr)) {
            retVal = true;
        } else if ("FALSE".equals(boolStr)) {
            retVal = false;
        } else {
            intVal = Integer.valueOf(boolStr).intValue();
            if (intVal == 0) {
                retVal = false;
            } else {
                retVal = true;
            }

        }
        return retVal;
    }


    /**  Run a SQL query and print the numbered result rows
       @param s The query text
       @param ownerID The product line, system, class or iterator to query
       @param systemID Optional system to query in, 0 for none
       @param type The label printed before the query
       @param misc Optional text printed in brackets after the label
       */
    protected void processSQLQuery(String s, int ownerID, int systemID, String type, String misc) {
        // Prints a header, then one line per row: a 1-based count, a tab, and the row's fields
        // separated by tabs. With type SQLQueryIterator and misc Disk, the header reads
        // SQLQueryIterator[Disk]: followed by the query. A systemID of 0 selects the two-argument
        // enumerator. nextField is called once before hasMoreFields, so every row is read as
        // having at least one field.
        int count = 0;
        SBSQLQueryEnumerator enumerator;

        m_out.print(type);
        if (misc != null)
            m_out.print("[" + misc + "]");
        m_out.println(": " + s);

        if (systemID == 0) {
            enumerator = new SBSQLQueryEnumerator(ownerID, s);
        } else {
            enumerator = new SBSQLQueryEnumerator(ownerID, s, systemID);
        }
        while (enumerator.hasMoreRows()) {
            m_out.print(Integer.toString(++count) + ":\t");
            m_out.print(enumerator.nextField());
            while (enumerator.hasMoreFields()) {
                m_out.print('\t');
                m_out.print(enumerator.nextField());
            }
            m_out.println();
        }
    }

    /**  Run a SQL query over the instances or components of a class
       @param s The class name followed by the query text
       @param productLineID The product line
       @param systemID The system whose instances are queried, 0 to
       query the class components of the product line
       @param type The label printed before the query
       */
    void processSQLIteratorQuery(String s, int productLineID, int systemID, String type) {
        // The product base comes from productLineID, not m_pbID. s is split as in
        // SQLQueryTableClass: class name, then the rest of the line. The query runs over an
        // iterator, either class instances in systemID when nonzero or the class's components on
        // the product line, which is passed as the owner and freed afterwards. An unknown class or
        // a 0 iterator prints nothing, not even the header.
        int pbID;
        String classname = null;
        int cntlClassID = 0;

        StringTokenizer st = new StringTokenizer(s, " \t");
        if (st.hasMoreTokens())
            classname = st.nextToken();
        String queryArg = st.nextToken("\n");

        pbID = sb.GetProductLineProductBase(productLineID);
        cntlClassID = sb.GetClassID(pbID, classname);
        if (cntlClassID != 0) {
            int iterID = 0;
            if (systemID != 0) {
                iterID = sb.GetClassInstances(systemID, cntlClassID);
                if (iterID != 0) {
                    processSQLQuery(queryArg, iterID, 0, type, classname);
                    sb.FreeIterator(iterID);
                }
            } else {
                iterID = sb.GetClassComponents(productLineID, cntlClassID);
                if (iterID != 0) {
                    processSQLQuery(queryArg, iterID, 0, type, classname);
                    sb.FreeIterator(iterID);
                }
            }
        }
    }

    /**  Enumerate the failed requests
       @param pbID The product base.
       @param sysID The system.
       @param out The writer to print to.
       */
    protected void mainEnumFailedRequests(int pbID, int sysID, PrintWriter out) {

        // Runs two passes. The first walks every request of sysID and prints those with a positive
        // unavailable amount: Resource: or Component:, the name, the requested quantity when
        // nonzero, (Optional) for allocation codes 0 and 3 (OPT and OPTEXIST in catchAll), and the
        // unavailable amount. The second, only while m_doResourceTrace is true, prints a Resource
        // Summary.
        int iter;
        float quantity2;
        int compID, resID;
        String name = "";
        int request, resource;
        float unavailable;
        int typ1;
        int displayStatus = 0;
        int rtyp = 0;
        boolean badRequest = false;
        boolean foundOne = false;
        iter = sb.GetAllRequests(sysID);

        while ((request = sb.Next(iter)) != 0) {
            unavailable = sb.GetRequestUnavailable(request);
            if (unavailable > 0) {
                typ1 = sb.GetRequestType(request);
                // 6103: resource request, 6101: component request
                if (typ1 == sb.SBTYPE_RESOURCEREQUEST) {
                    // A resource ID of 0 or a null name marks the request as bad.
                    if (((resource = sb.GetRequestResource(request)) == 0) || ((name = sb.GetResourceName(resource)) == null)) {
                        badRequest = true;
                    } else {
                        out.print("Resource: ");
                    }
                } else if (typ1 == sb.SBTYPE_COMPONENTREQUEST) {
                    if (((compID = sb.GetRequestComponent(request)) == 0) || ((name = sb.GetComponentName(compID)) == null)) {
                        badRequest = true;
                    } else {
                        out.print("Component: ");
                    }
                } else {
                    badRequest = true;
                }

                // badRequest is reset before continue, so each request is judged on its own.
                if (badRequest) {
                    badRequest = false;
                    out.print("Error in request queue processing");
                    continue;
                }
                quantity2 = sb.GetRequestQuantity(request);
                if (quantity2 != 0) {
                    // Quantities print truncated to int: 2.75 prints as 2.
                    out.print(name + "  Requested: " + (int)quantity2);
                }

                rtyp = sb.GetRequestAllocationType(request);
                if ((rtyp == 0) || (rtyp == 3))
                    out.print(" (Optional)");

                out.println("  Unavailable: " + (int)unavailable);
            }
        }
        sb.FreeIterator(iter);

        foundOne = false;
        iter = sb.GetAllResources(pbID);
        float total = 0;

        // Next is evaluated before m_doResourceTrace, so even with the summary off one resource is
        // fetched before the loop ends.
        while (((resID = sb.Next(iter)) != 0) && m_doResourceTrace) {
            displayStatus = sb.GetResourceDisplayStatus(resID);
            // Only resources with display status 1 or 2 are summarized, and total restarts at 0
            // for each one.
            if ((displayStatus == 1) || (displayStatus == 2)) {
                total = 0;
                int iter2 = sb.GetResourceInstances(sysID, resID);
                if (iter2 != 0) {
                    int instance = 0;
                    float value = 0;
                    while ((instance = sb.Next(iter2)) != 0) {
                        // only availability instances count towards the total
                        if (sb.GetInstanceType(instance) == sb.SBTYPE_RESOURCEINSTANCE) {
                            value = sb.GetResourceInstanceQuantity(instance);
                            total += value;

                        }
                    }
                    sb.FreeIterator(iter2);
                }

                // The heading prints once, just before the first summarized resource.
                if (!foundOne) {
                    foundOne = true;
                    out.println("");
                    out.println("Resource Summary:");
                }
                name = sb.GetResourceName(resID);
                out.println("  " + name + ": " + total);
            }
        }
        sb.FreeIterator(iter);
        // The closing blank lines follow only a summary that printed something.
        if (m_doResourceTrace && foundOne) {
            out.println("");
            out.println("");
        }
    }

    /**
     * Holds classForName's result once perform has filled it.
     */
    static Class sbRequestClass;

    /**
     * Turns a missing class into NoClassDefFoundError, which is unchecked, so callers need no try
     * block.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
