/*
 * Drives the product-base library from the command line. parseCommandLineOptions turns each
 * leading "-name[=value]" argument into an m_props entry and keeps the rest in reqArgs. begin sets
 * up the product base, the system and an optional PCM, main hands reqArgs to SBRequest.perform,
 * and end runs the save/load round trips, bundling and the configuration display. Every ID created
 * on the way lives in the shared m_req, where 0 means none, so each step reads what earlier steps
 * stored there. parseCommandLineOptions must run first, because m_props is null until it does.
 */
package com.welrolin.sb;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Properties;

public class SBEngine {

    // Options

    private final static String OPTION_la              = "la";

    private final static String OPTION_sa              = "sa";

    private final static String OPTION_sb              = "sb";

    private final static String OPTION_slsa            = "slsa";

    private final static String OPTION_S               = "S";

    private final static String OPTION_lsha            = "lsha";

    private final static String OPTION_ashpb           = "ashpb";

    private final static String OPTION_incPCMload      = "incPCMload";

    private final static String OPTION_lshpcm          = "lshpcm";

    private final static String OPTION_ashpcm          = "ashpcm";

    private final static String OPTION_pre             = "pre";

    private final static String OPTION_linger          = "linger";

    private final static String OPTION_btd             = "btd";

    /**
     * Properties keys are case-sensitive, so -B and -b are two separate options; when both are
     * given, end runs bundling once for each, B first.
     */
    private final static String OPTION_B               = "B";

    private final static String OPTION_b               = "b";

    private final static String OPTION_pcmBR           = "pcmBR";

    private final static String OPTION_uniqueOnly      = "uniqueOnly";

    private final static String OPTION_cpuTickTestb    = "cpuTickTestb";

    private final static String OPTION_noResourceIndex = "noResourceIndex";

    private final static String OPTION_opb             = "opb";

    private final static String OPTION_cs              = "cs";

    private final static String OPTION_printfunc       = "printfunc";

    private final static String OPTION_extPath         = "extPath";

    /**
     * Filled only by parseCommandLineOptions. A valueless option such as -linger is stored as an
     * empty string, so the presence checks below compare getProperty with null rather than reading
     * the value.
     */
    private Properties   m_props;

    /**
     * Carries the product base, product line, system and PCM IDs between steps; after setRequest
     * swaps it, later steps use the new object's IDs.
     */
    private SBRequest    m_req;

    /**
     * Receives all status and error messages; main builds it over System.out and flushes it at the
     * end.
     */
    private PrintWriter  m_out;

    /**
     * Set by parseCommandLineOptions, with the r option's value placed first when present; main
     * performs a request only when it holds at least one entry.
     */
    private String[]     reqArgs = null; // user request arguments

    public SBEngine(SBRequest req, PrintWriter out) {

        super();

        m_req = req;

        m_out = out;

    }

    public void setRequest(SBRequest req) {

        m_req = req;

    }

    public SBRequest getRequest() {

        return(m_req);

    }

    /**

     * Loads the product base and PCM and applies the start-up options.

     */

    public void begin() {

        try {

            // ProductBase 

            if (m_props.getProperty(OPTION_S) != null) {

                // Runs before getProductBase, so the setting is in place before any product base
                // is created; a value that is not an integer throws NumberFormatException, which
                // neither catch clause handles.
                sb.SetStackGuardpageSize(Integer.parseInt(m_props.getProperty(OPTION_S)));

            }

            // Must come before the PCM and save steps, because both read the PB ID it stores in
            // m_req; saveProductBase does nothing while that ID is 0.
            getProductBase();

            // Product Comp Map

            getProductCompMap();

            saveProductBase();

            if(m_props.getProperty(OPTION_printfunc) != null) {

                String s = m_props.getProperty(OPTION_printfunc);

                // The value is file,flag split at the first comma, so "funcs.txt,true" gives f =
                // "funcs.txt" and all = true; with no comma indexOf returns -1 and substring
                // throws StringIndexOutOfBoundsException.
                int i = s.indexOf(",");

                String f = s.substring(0, i);

                // Boolean(String) yields true only for "true" in any letter case, so any other
                // text, including an empty flag, lists with all = false.
                boolean all = new Boolean(s.substring(i + 1)).booleanValue();

                // FileWriter creates or truncates the file; an IOException from opening it lands
                // in the catch below and skips the remaining begin options.
                PrintWriter pw = new PrintWriter(new FileWriter(f));

                displayMemberFunctions(pw, all);

            }

            if(m_props.getProperty(OPTION_opb) != null) {

                String f = m_props.getProperty(OPTION_opb);

                sb.WriteParseFile(m_req.getPbID(), f);

            }

            if(m_props.getProperty(OPTION_extPath) != null) {

                String extp = m_props.getProperty(OPTION_extPath);

                sb.SetExternalPath(m_req.getPbID(), extp);

                // The path is read back after being set and compared with the option text; a
                // mismatch only prints a message and does not stop the run.
                String savedPath = sb.GetExternalPath(m_req.getPbID());

                if (!savedPath.equals(m_props.getProperty(OPTION_extPath))) {

                    m_out.println("External Path was not set properly");

                }

            }

        }catch(SBException sbe){

            // A failure ends begin here and skips the remaining options, but main still goes on to
            // perform the request and call end.
            sbe.printStackTrace();

        }catch(IOException ioe){

            ioe.printStackTrace();

        }

    }

    /**

     * Runs the options that apply after the request was performed.

     */

    public void end() {

        try {

            // Saving / Loading Systems

            if (m_props.getProperty(OPTION_slsa) != null) {

                // Replaces m_req's system ID several times, so bundling and the configuration
                // display below work on the system reloaded last.
                saveLoadSys();

            }

            // bundling 

            if (m_props.getProperty(OPTION_cpuTickTestb) != null) {

                String cputicktestb = m_props.getProperty(OPTION_cpuTickTestb);

                int j = cputicktestb.indexOf(",");

                // Takes two integers separated by a comma, so "500,1000" gives tick1 = 500 and
                // tick2 = 1000; SetCpuLimit is called before either bundling run.
                int tick1 = Integer.parseInt(cputicktestb.substring(0,j));

                int tick2 = Integer.parseInt(cputicktestb.substring(j+1));   

                sbpcm.SetCpuLimit(tick1, tick2);

            }

            if (m_props.getProperty(OPTION_B) != null) {

                bundling(m_props.getProperty(OPTION_B));

            }

            if (m_props.getProperty(OPTION_b) != null) {

                bundling(m_props.getProperty(OPTION_b));

            }

            // display configuration results

            if (m_props.getProperty(OPTION_cs) != null){

                // Uses the system ID as saveLoadSys and bundling left it, so it reflects any
                // reload done above.
                SBDisplayConfiguration.displayConfigurationResults(m_req.getSysID(), m_out, true);

            }

        } catch (SBException sbe) {

            // Only SBException is caught here; other runtime failures, such as a bad number in
            // cpuTickTestb, propagate out to main.
            sbe.printStackTrace();

        }

    }

    /**
     * Walks three nested iterators: component classes, then each class's function prototypes, then
     * each function's parameters. Each one is advanced with sb.Next until it returns 0 and is
     * freed once its loop ends. The all flag is passed on to GetAllFunctionPrototypes. A function
     * prints as "function f", then "ReturnType : [Float] T", then "Function Params : [String] A,
     * [Boolean] B". The bracketed label comes from displayBaseType and the name after it from
     * GetTypeName.
     */
    private void displayMemberFunctions(PrintWriter pw, boolean all) throws SBException{

        int ci = sb.GetAllComponentClasses(m_req.getPbID(), false);

        int cClsId = sb.Next(ci);

        pw.println("\t\t FUNCTION DECLARATIONS IN PRODUCT BASE \n");

        while(cClsId != 0){

            pw.println("************    CLASS : " + 

                       sb.GetClassName(cClsId) + 

                       "    ************");

            int fi = sb.GetAllFunctionPrototypes(m_req.getPbID(), cClsId, all);

            int fctId = sb.Next(fi);

            while(fctId != 0){

                pw.println("function " + sb.GetFunctionName(fctId));

                pw.print("\tReturnType : [");

                int retTypeCode = sb.GetFunctionReturnType(fctId);

                displayBaseType(pw, retTypeCode);

                int retTypeCls = sb.GetFunctionReturnUserType(fctId);

                pw.println("] " + sb.GetTypeName(retTypeCls));

                int pi = sb.GetFunctionParameters(fctId);

                // returns AttrValueIndex 

                int ai = sb.Next(pi);

                pw.print("\tFunction Params : ");

                while(ai != 0){

                    int priv = sb.GetAttrValueAttr(ai);

                    int typeCode = sb.GetAttributeType(priv);

                    pw.print("[");

                    displayBaseType(pw, typeCode);

                    pw.print("] ");

                    int typeCls = sb.GetAttributeUserType(priv);

                    pw.print(sb.GetTypeName(typeCls));

                    // Each parameter's attribute value is freed as soon as it is printed, before
                    // Next moves to the following one.
                    sb.FreeAttrValue(ai);

                    ai = sb.Next(pi);

                    // The separator is printed only when another parameter follows, so a list ends
                    // without a trailing comma and an empty list prints nothing after its label.
                    if(ai != 0)

                    pw.print(", ");

                }

                sb.FreeIterator(pi);

                pw.println();

                fctId = sb.Next(fi);

            } // fi 

            sb.FreeIterator(fi);

            cClsId = sb.Next(ci);

        } // ci 

        sb.FreeIterator(ci);

        pw.println("******* Finish ********");

        // Pushes the buffered text out to the file that begin opened with FileWriter.
        pw.flush();

    }

    /**
     * Prints a fixed label for each attribute type code. Because Java case labels must be
     * compile-time constants, every SB_ATTRTYPE value used here is one. A code not listed prints
     * "unknown Parameter Type" and does not throw.
     */
    private void displayBaseType(PrintWriter pw, int typeCode){

        switch(typeCode){

            case sb.SB_ATTRTYPE_BOOLEAN: pw.print("Boolean");

                       break;

            case sb.SB_ATTRTYPE_COMPONENT:pw.print("Component");

                      break;

            case sb.SB_ATTRTYPE_DATATYPE:pw.print("DataType");

                       break;

            case sb.SB_ATTRTYPE_FLOAT: pw.print("Float");

                       break;

            case sb.SB_ATTRTYPE_RESOURCE: pw.print("Resource");

                       break;

            case sb.SB_ATTRTYPE_STRING: pw.print("String");

                       break;

            case sb.SB_ATTRTYPE_DATE: pw.print("Date");

                       break;

            case sb.SB_ATTRTYPE_INSTANCE: pw.print("Instance");

                       break;

            case sb.SB_ATTRTYPE_CLASS: pw.print("Class");

                       break;

            case sb.SB_ATTRTYPE_RESREQ: pw.print("ResReq");

                       break;

            case sb.SB_ATTRTYPE_PRODUCTLINE: pw.print("Productline");

                       break;

            case sb.SB_ATTRTYPE_MULTI_BOOLEAN: pw.print("MultiValued Boolean");

                       break;

            case sb.SB_ATTRTYPE_MULTI_COMPONENT:pw.print("MultiValued Component");

                      break;

            case sb.SB_ATTRTYPE_MULTI_DATATYPE:pw.print("MultiValued DataType");

                       break;

            case sb.SB_ATTRTYPE_MULTI_FLOAT: pw.print("MultiValued Float");

                       break;

            case sb.SB_ATTRTYPE_MULTI_RESOURCE: pw.print("MultiValued Resource");

                       break;

            case sb.SB_ATTRTYPE_MULTI_STRING: pw.print("MultiValued String");

                       break;

            case sb.SB_ATTRTYPE_MULTI_DATE: pw.print("MultiValued Date");

                       break;

            case sb.SB_ATTRTYPE_MULTI_INSTANCE: pw.print("MultiValued Instance");

                       break;

            case sb.SB_ATTRTYPE_MULTI_CLASS: pw.print("MultiValued Class");

                       break;

            case sb.SB_ATTRTYPE_MULTI_RESREQ: pw.print("MultiValued ResReq");

                       break;

            case sb.SB_ATTRTYPE_MULTI_PRODUCTLINE: pw.print("MultiValued Productline");

                       break;

            case sb.SB_ATTRTYPE_HASHMAP: pw.print("HashMap");

                       break;

            case sb.SB_ATTRTYPE_MULTI_HASHMAP: pw.print("Multivalued HashMap");

                       break;

            default: pw.print("unknown Parameter Type");

        }

    }

    /**

      * Used to load a Product Comp. Map. 

      *

      * @param  incOrig name of the PCM to load; "bundling" when null or empty

      */

    private void loadPCM(String incOrig) throws SBException {

        // One-element array used as an out parameter: GetLastError writes the message into slot 0
        // and returns the error number.
        String[] lastErrorMsg = new String[1];

        int posn = 0;

        int errNo = 0;

        if (incOrig == null || incOrig.equals("")) {

            incOrig = "bundling";

        }

        String incPCMload = m_props.getProperty(OPTION_incPCMload);

        String lshpcm = m_props.getProperty(OPTION_lshpcm); 

        // Exactly one load path runs, in this order of precedence: incPCMload, then lshpcm, then a
        // plain load; incOrig names the PCM only in the first and last paths, because lshpcm
        // supplies its own filename.
        if (incPCMload != null) {                 

            // Load incremental mods to a PCM

            m_req.setPCMID(sbpcm.LoadProdCompMapIncremental(m_req.getPbID(), incOrig)); 

        }else if (lshpcm != null) {     

            // lshpcm=filename,script

            String tmp = lshpcm;

            int i = tmp.indexOf(",");

            // The lshpcm value is split at its first comma, so "map.pcm,init.scr" gives filename
            // "map.pcm" and script "init.scr"; posn starts at 0 and then moves past the comma.
            String filename = tmp.substring(posn, i);

            posn = i + 1;

            String script = tmp.substring(posn);

            sbid.IDChecking(false);

            int linger = 0;

            // linger becomes 1 whenever the option is present, even as a bare -linger stored with
            // an empty value.
            if (m_props.getProperty(OPTION_linger) != null) {       

                linger = 1;

            }

            m_req.setPCMID(sbpcm.LoadSharedProdCompMap(m_req.getPbID(), filename, script, linger));            

        }else{

            // Load a PCM 

            m_req.setPCMID(sbpcm.LoadProdCompMap(m_req.getPbID(), incOrig));

            // Both product iterators, with true and with false, are created and freed at once;
            // their contents are never read.
            sbpcm.FreeIterator(sbpcm.GetAllProducts(m_req.getPCMID(), true));

            sbpcm.FreeIterator(sbpcm.GetAllProducts(m_req.getPCMID(), false));

        }

        // Runs after every path, so the last error number and message are printed even when
        // loading succeeded.
        errNo = sbpcm.GetLastError(lastErrorMsg);

        m_out.println("Last Error While Loading PCM : " + errNo  + " : " + lastErrorMsg[0]);

    }

    /**
     * Picks one bundling mode from the options, shows the results and frees the result instance.
     * The pre and btd values are split at their first comma into the two strings passed to
     * PreBundleSystem. btd also runs BundleTopDownInexact on the pre-bundle result and BundleRecur
     * on its output, then keeps the top-down result. Otherwise BundleSystem runs with a flag that
     * is true whenever -B was given, even on the run started by -b.
     */
    private void bundle() throws SBException {

        int btdsi = 0;

        if (m_req.getPCMID() != 0) {

            String orig_pcmDesc = sbpcm.GetProdCompMapDescription(m_req.getPCMID());

            m_out.println("PCM Description : " + orig_pcmDesc);

        }

        if (m_props.getProperty(OPTION_pre) != null) {

            String oe = m_props.getProperty(OPTION_pre);  // oe = {Pre-oe} 

            int j = oe.indexOf(",");

            String oeW = oe.substring(0, j);

            String oeP = oe.substring(j + 1);

            btdsi = sbpcm.PreBundleSystem(m_req.getSysID(), m_req.getPCMID(), oeW, oeP, false);

        }else if (m_props.getProperty(OPTION_btd) != null) {

            int prebstdsi = 0;

            int origi = 0;

            boolean[] root_atom = new boolean[1];

            String btd = m_props.getProperty(OPTION_btd);

            int j = btd.indexOf(",");

            String oeW = btd.substring(0, j);

            String oeP = btd.substring(j + 1);

            prebstdsi = sbpcm.PreBundleSystem(m_req.getSysID(), m_req.getPCMID(), oeW, oeP, false);

            origi = sbpcm.BundleTopDownInexact(m_req.getSysID(), m_req.getPCMID(), prebstdsi, root_atom);

            sbpcm.BundleRecur(m_req.getSysID(), m_req.getPCMID(), false, origi);

            sbpcm.FreeProdCompMapInstance(prebstdsi);

            btdsi = origi;

        }else{

            btdsi = sbpcm.BundleSystem(m_req.getSysID(), m_req.getPCMID(), 

                                       m_props.getProperty(OPTION_B)!=null ? true : false);

        }    

        // Full results print unless uniqueOnly is present; unique results always print.
        if (m_props.getProperty(OPTION_uniqueOnly) == null) { 

            SBDisplayBundling.displayBundlingResults(btdsi, m_out);

        }

        SBDisplayBundling.displayUniqueBundlingResults(btdsi, m_out);

        if (m_props.getProperty(OPTION_pcmBR) != null){

            int[] a = new int[1];

            // BundledResults writes a count into a[0]; only when that count exceeds 0x3fff
            // (16383), for example 20000, is it called a second time with -1.
            sbpcm.BundledResults(btdsi, 0, "", a);

            if (a[0] > 0x3fff){

                sbpcm.BundledResults(btdsi, -1, "", a);

            }

        }

        // Frees whichever instance the chosen mode produced; for btd that is the top-down result,
        // since the pre-bundle instance was already freed.
        sbpcm.FreeProdCompMapInstance(btdsi);

    }

    /**
     * Chooses at most one source, in the order i (parse), lsha, la. Each one sets the PB ID, looks
     * up the product line named The-Default-ProductLine and creates a system from it. ashpb is
     * checked separately afterwards and, when present, overwrites all three IDs from any earlier
     * branch. With none of these options the IDs stay as they were.
     */
    private void getProductBase() throws SBException {

        if (m_props.getProperty("i") != null) {

            // Parse a product base

            parseProductBase(m_props.getProperty("i"));       

        }else if (m_props.getProperty(OPTION_lsha) != null) {

            // lsha=filename,script

            String tmp = m_props.getProperty(OPTION_lsha);

            int i = tmp.indexOf(",");

            String filename = tmp.substring(0, i);

            String script = tmp.substring(i + 1);

            // IDChecking(false) is called before the shared-memory load, as in the lshpcm and
            // ashpb paths.
            sbid.IDChecking(false);

            // Load a PB with SharedMem. and then script

            m_req.setPbID(sb.LoadSharedProductBase(filename, script));      

            m_req.setPlID(sb.GetProductLineID(m_req.getPbID(), "The-Default-ProductLine"));

            m_req.setSysID(sb.NewSystem(m_req.getPlID()));

        }else if (m_props.getProperty(OPTION_la) != null) {

            // Load a PB  

            String filename = m_props.getProperty(OPTION_la);

            m_req.setPbID(sb.LoadProductBase(filename)); 

            m_req.setPlID(sb.GetProductLineID(m_req.getPbID(), "The-Default-ProductLine"));

            m_req.setSysID(sb.NewSystem(m_req.getPlID()));

        }

        if(m_props.getProperty(OPTION_ashpb) !=null){

            // Attach to a product base in SharedMem.

            String filename = m_props.getProperty(OPTION_ashpb);

            sbid.IDChecking(false); // No Check

            m_req.setPbID(sb.AttachProductBase(filename));

            m_req.setPlID(sb.GetProductLineID(m_req.getPbID(), "The-Default-ProductLine"));

            m_req.setSysID(sb.NewSystem(m_req.getPlID()));

        }

        // Option 7 is set and read back only when a PB exists; the check expects the string 0
        // after setting FALSE and prints both values if it gets anything else.
        if(m_req.getPbID() != 0) {                                              // Resource Index 

            if(m_props.getProperty(OPTION_noResourceIndex) != null) {

                sb.SetOption(m_req.getPbID(), 7, "FALSE");

                String value = sb.GetOption(m_req.getPbID(), 7);

                if(!value.equals("0")){

                    m_out.println("Error : The value returned for SB_USERSOURCEINDEX is " + value);

                    m_out.println("        Expected Value : " + "0");   

                }

            }

        }

    }

    /**
     * Frees any existing system before the PB and resets each ID to 0, so neither freed ID is left
     * in m_req. It then builds a new PB named test-PB with version 1.0, parses filename into it
     * and creates a fresh product line lookup and system.
     */
    private void parseProductBase(String filename) throws SBException {

        if(m_req.getSysID() != 0) {

            sb.FreeSystem(m_req.getSysID());

            m_req.setSysID(0);

        }

        if(m_req.getPbID() != 0) {

            sb.FreeProductBase(m_req.getPbID());

            m_req.setPbID(0);

        }

        m_req.setPbID(sb.NewProductBase());

        sb.SetProductBaseName(m_req.getPbID(), "test-PB");

        sb.SetProductBaseVersion(m_req.getPbID(), "1.0");

        // First, parse a PB      

        sb.ParseFile(filename, m_req.getPbID());  

        m_req.setPlID(sb.GetProductLineID(m_req.getPbID(), "The-Default-ProductLine"));

        m_req.setSysID(sb.NewSystem(m_req.getPlID()));    

    }

    /**
     * With lshpcm, the part before the first comma names the file that genBundlingFiles writes,
     * then loadPCM(null) runs, whose lshpcm branch applies unless incPCMload is also set. ashpcm
     * then frees the current PCM ID, which is 0 if nothing was loaded, and stores the attached
     * PCM's ID.
     */
    private void getProductCompMap() throws SBException {

        if (m_props.getProperty(OPTION_lshpcm) != null) {

            String incPCM = m_props.getProperty(OPTION_lshpcm);

            int i = incPCM.indexOf(",");

            String incOrig = incPCM.substring(0, i);

            genBundlingFiles(incOrig);

            loadPCM(null);

        }

        if(m_props.getProperty(OPTION_ashpcm) !=null){

            sbpcm.FreeProdCompMap(m_req.getPCMID());

            m_req.setPCMID(sbpcm.AttachProdCompMap(m_props.getProperty(OPTION_ashpcm)));

        }

    }

    /**
     * Round-trips the current system through a byte array. It stores an app-data string, saves the
     * system to a byte-array ID and copies that in 1024-byte chunks to testSaveBA.sys until
     * NextByteArrayVal returns 0. After freeing the system it reloads it from the file bytes,
     * frees that copy, then reloads from the byte-array ID into m_req. verMode goes unchanged to
     * the save and to both loads, and a mismatch in the restored app data prints both strings.
     */
    private void byteArrayTest(int verMode){

        try{

            String byteAV = "Save/Load System In Byte Array, Save ...";

            sb.SetAppData(m_req.getSysID(), "appDataBA", byteAV);

            String fName = "testSaveBA.sys";

            FileOutputStream fos = new FileOutputStream(fName);

            int byteArrayID = sb.SaveSystemToByteArray(m_req.getSysID(), verMode);

            int iteratorID = sb.NewByteArrayIteratorID(byteArrayID);

            byte[] bArray = new byte[1024];

            int len = sb.NextByteArrayVal(iteratorID, bArray);

            while(len != 0){

                // len is the number of bytes filled in this chunk, so only that many are written.
                fos.write(bArray, 0, len);

                len = sb.NextByteArrayVal(iteratorID, bArray);

            }

            fos.close();

            sb.FreeByteArrayIteratorID(iteratorID);

            // From here until the reload below, m_req still stores the freed system ID.
            sb.FreeSystem(m_req.getSysID());

            FileInputStream fis = new FileInputStream(fName);

            // The whole file is read with a single read call into an array sized from available().
            byte[] byte_array1 = new byte[fis.available()];

            fis.read(byte_array1);

            fis.close();

            int loadSysID = sb.LoadSystemFromByteArray(m_req.getPbID(), byte_array1, verMode);

            sb.FreeSystem(loadSysID);

            // A new PB is created and freed at once between the loads; the reload still uses
            // m_req's existing PB ID.
            sb.FreeProductBase(sb.NewProductBase());

            m_req.setSysID(sb.LoadSystemFromByteArrayID(m_req.getPbID(), byteArrayID, verMode));

            sb.FreeByteArrayID(byteArrayID);

            String name = sb.GetAppData(m_req.getSysID(), "appDataBA");

            if (!name.equals(byteAV)) {

                m_out.println("Error : The value of \"appDataBA\" returned is :" + name);

                m_out.println("           Expected Value : " + byteAV);

            }

        }catch(IOException ioe){

            ioe.printStackTrace();

        }

    }

    private void saveLoadSysByteArray() throws SBException {

        // with and without versioning

        byteArrayTest(1);

        byteArrayTest(0);

    }

    /**
     * Saves with the flag true, frees the system and reloads from testSaveEWC1.sys, then saves
     * with false to testSaveEWC2.sys and reloads again. LoadAllSystems takes no PB ID, unlike the
     * other reloads. Each reload replaces m_req's system ID, and the app data set first must
     * survive both round trips.
     */
    private void saveLoadSysEWC() throws SBException {

        String appDataEWC = "Save/Load System Using EWC, Save ...";

        sb.SetAppData(m_req.getSysID(), "appData", appDataEWC);

        String fName = "testSaveEWC1.sys";

        sbewc.SaveAllSystems(m_req.getSysID(), fName, true);

        sb.FreeSystem(m_req.getSysID());

        sb.FreeProductBase(sb.NewProductBase());

        m_req.setSysID(sbewc.LoadAllSystems(fName));        

        fName = "testSaveEWC2.sys";

        sbewc.SaveAllSystems(m_req.getSysID(), fName, false);

        sb.FreeSystem(m_req.getSysID());

        m_req.setSysID(sbewc.LoadAllSystems(fName)); 

        String name = sb.GetAppData(m_req.getSysID(), "appData");

        if (!name.equals(appDataEWC)) {

            m_out.println("Error : The value of \"appData\" returned is :" + name);

            m_out.println("           Expected Value : " + appDataEWC);

        }

    }

    /**
     * Runs the byte-array and EWC round trips first, then the same two-save pattern with
     * SaveSystem flags true then false, both using testSave.sys. Each step builds on the system
     * the previous one reloaded into m_req.
     */
    private void saveLoadSys() throws SBException {

        saveLoadSysByteArray();

        saveLoadSysEWC();

        String appData = "Save/Load System, Save ...";

        sb.SetAppData(m_req.getSysID(), "appData", appData);

        String fName = "testSave.sys";

        sb.SaveSystem(m_req.getSysID(), fName, true);

        sb.FreeSystem(m_req.getSysID());

        sb.FreeProductBase(sb.NewProductBase());

        m_req.setSysID(sb.LoadSystem(m_req.getPbID(), fName)); 

        sb.SaveSystem(m_req.getSysID(), fName, false);

        sb.FreeSystem(m_req.getSysID());

        m_req.setSysID(sb.LoadSystem(m_req.getPbID(), fName)); 

        String name = sb.GetAppData(m_req.getSysID(), "appData");

        if (!name.equals(appData)) {

            m_out.println("Error : The value of \"appData\" returned is :" + name);

            m_out.println("           Expected Value : " + appData);

        }

    }

    /**
     * sa alone saves with flag true and sb alone with flag false; both together print an error and
     * save nothing, and neither does nothing. A PB ID of 0 also skips the save.
     */
    private void saveProductBase() throws SBException {

        String fName1 = m_props.getProperty(OPTION_sa);

        String fName2 = m_props.getProperty(OPTION_sb);

        if ((fName1 != null) && (fName2 == null)) { // Ascii ...

            if(m_req.getPbID() != 0) {

                sb.SaveProductBase(m_req.getPbID(), fName1, true); 

            }

        }else if ((fName1 == null) && (fName2 != null)) {  // Binary ...

            if(m_req.getPbID() != 0) {

                sb.SaveProductBase(m_req.getPbID(), fName2, false);  

            }

        }else if ((fName1 != null) && (fName2 != null)) {

            m_out.println("Error : The PB cannot be saved in both the Ascii and Binary mode");

        }

    }

    /**
     * An empty value, as from a bare -B, becomes bundling. genBundlingFiles runs on every call,
     * but a PCM is loaded only if none is loaded yet, so a second call from -b reuses the PCM
     * loaded for -B. bundle runs only if the PCM ID is nonzero after loading.
     */
    private void bundling(String incOrig) throws SBException {

        if (incOrig == null || incOrig.equals("")) {

            incOrig = "bundling";

        }

        genBundlingFiles(incOrig);

        if (m_req.getPCMID() == 0) { // If PCM was not already loaded

            loadPCM(incOrig);

        }

        if (m_req.getPCMID() != 0) {

            bundle();     

        }

    }

    /**
     * Creates a new PCM, saves it under incOrig and frees it, leaving the loaded PCM ID as it was.
     */
    private void genBundlingFiles(String incOrig) {

        int pcmID = sbpcm.NewProdCompMap(m_req.getPbID(), true);

        sbpcm.SaveProdCompMap(pcmID, incOrig, true, true, true, true);

        sbpcm.FreeProdCompMap(pcmID);  

    }

    /**
     * Reads options only up to the first argument that does not start with a dash; that argument
     * and every one after it become request arguments. For example, -la=pb.bin -B req x gives la =
     * pb.bin, B = the empty string and reqArgs = [req, x]. The value is everything after the first
     * =, so -pre=a=b stores a=b under pre. When -r=value is given, that value is prepended, making
     * reqArgs one entry longer.
     */
    public void parseCommandLineOptions(String[] args){

        m_props = new Properties();

        int i = 0;

        for (i=0; i<args.length; i++) {

            if(args[i].startsWith("-")) {

                String value = "";

                int eqIndex = args[i].indexOf('=');

                String opt = "";

                if (eqIndex != -1) {

                    opt = args[i].substring(1, eqIndex);

                    value = args[i].substring(eqIndex + 1);

                } else {

                    opt = args[i].substring(1);

                }

                // Properties.put replaces any earlier value, so the last occurrence of a repeated
                // option wins.
                m_props.put(opt, value);

            }else{

                break;

            }

        }  

        // i now indexes the first request argument, or equals args.length when every argument was
        // an option; that gives an empty reqArgs unless r is set.
        int reqLen = args.length - i;

        if (m_props.getProperty("r") != null) {

            reqLen++;

        }

        reqArgs = new String[reqLen];

        int j = 0;

        if (m_props.getProperty("r") != null) { 

            reqArgs[j++] = m_props.getProperty("r");

        }

        while (i < args.length) {

            reqArgs[j++] = args[i++];

        }

    }

    /**

     * 

     * @param argv java.lang.String[]

     */

    public static void main (String argv[]) {

        SBRequest req = new SBRequest();

        // A PrintWriter built over System.out does not flush automatically, so the final flush is
        // what makes buffered output appear.
        PrintWriter out = new PrintWriter(System.out);

        SBEngine engine = new SBEngine(req, out);

        engine.parseCommandLineOptions(argv);

        engine.begin();

        // perform runs only when there are request arguments; end runs either way, after begin's
        // setup.
        if(engine.reqArgs.length > 0){

            req.setOutputWriter(out);

            req.perform(engine.reqArgs, false);

        }

        engine.end();     

        out.flush();

    }

}
