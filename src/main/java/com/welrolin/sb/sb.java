package com.welrolin.sb;

import com.welrolin.util.nativehelper.LibraryHelper;

/**
 * Java bindings for the SB engine.
 * <p>
 * Any listener object specific to a particular callback context can be added using 
 * <ul>
 *   <li><code> SetBreakPointFunc </code></li>
 *   <li><code> SetDrawFunc </code></li>
 *   <li><code> SetFailFunc </code></li>
 *   <li><code> SetInvalidateFunc </code></li>
 *   <li><code> SetListFunc </code></li>
 *   <li><code> SetMonitorFunc </code></li>
 *   <li><code> SetResolveFunc </code></li>
 *   <li><code> SetScriptActionFunc </code></li>
 *   <li><code> SetTickFunc </code></li>
 *   <li><code> SetTraceFunc </code></li>
 *   <li><code> SetUndisplayFunc </code></li>
 * </ul>
 */

public class sb
{

  public static int MAXSTRLEN = 1024;         //@GENERATED

  //----------------------------------------------------------------------
  //Error code values

  //General successfull and failure
  public static final int SB_FAILURE = 0;             //@GENERATED
  public static final int SB_SUCCESS = 1;             //@GENERATED

  //MultiSB errors
  public static final int SBERR_UNKNOWNPROCESSID = 1200;  //@GENERATED
  public static final int SBERR_UNKNOWNCONTEXTID = 1201;  //@GENERATED

  //DB ID values
  public static final int SBDB_FLAT = 1;   //@GENERATED
  public static final int SBDB_SYBASE = 2; //@GENERATED
  public static final int SBDB_ORACLE = 3; //@GENERATED
  public static final int SBDB_ALLBASE = 4;//@GENERATED

  //Base error codes
  public static final int SBERR_INVALID = 1000;              //@GENERATED
  public static final int SBERR_NOMEM = 1001;                //@GENERATED
  public static final int SBERR_NULLPOINTER = 1002;          //@GENERATED
  public static final int SBERR_INVALIDTYPE = 1003;          //@GENERATED
  public static final int SBERR_INVALIDITERATOR = 1004;      //@GENERATED
  public static final int SBERR_INVALIDITERATORTYPE = 1005;  //@GENERATED
  public static final int SBERR_NAMENOTFOUND = 1006;         //@GENERATED
  public static final int SBERR_NOTINPRODUCTLINE = 1007;     //@GENERATED
  public static final int SBERR_FILEERROR = 1008;            //@GENERATED
  public static final int SBERR_ZEROLENGTHBUFFER = 1009;     //@GENERATED
  public static final int SBERR_DBERROR = 1010;              //@GENERATED
  public static final int SBERR_NOTTOPLEVEL = 1011;          //@GENERATED
  public static final int SBERR_PRODUCTBASEMISMATCH = 1012;  //@GENERATED
  public static final int SBERR_SAVEERROR = 1013;            //@GENERATED
  public static final int SBERR_NOPARSER = 1014;             //@GENERATED
  public static final int SBERR_IDNOTINPB = 1015;            //@GENERATED
  public static final int SBERR_INSTNOTINSYSTEM = 1016;      //@GENERATED
  public static final int SBERR_APPLICATIONABORTED = 1017;   //@GENERATED

  //Client/Server codes
  public static final int SBERR_NOCLIENT = 1100;             //@GENERATED
  public static final int SBERR_RPCERROR = 1101;             //@GENERATED

  //Configuration error codes
  public static final int SBERR_MODELERROR = 2000;         //@GENERATED
  public static final int SBERR_CIRCULARDEPENDS = 2001;    //@GENERATED
  public static final int SBERR_EXTANTSYSTEMS = 2002;      //@GENERATED
  public static final int SBERR_UNKNOWNREQUESTGROUP = 2003;//@GENERATED
  public static final int SBERR_DIVIDEBYZERO = 2004;       //@GENERATED
  public static final int SBERR_BADDATE = 2005;            //@GENERATED

  //Product Structure Packager error codes
  public static final int SBERR_INCOMPLETE = 3000;         //@GENERATED

  //License error codes
  public static final int SBERR_NOLICENSE = 3100;          //@GENERATED

  // Generic Instance Type Values

  public static final int SBTYPE_INSTANCE = 5000;          //@GENERATED
  public static final int SBTYPE_COMPONENTINSTANCE = 5001; //@GENERATED
  public static final int SBTYPE_CONNECTORINSTANCE = 5002; //@GENERATED
  public static final int SBTYPE_CONTAINERINSTANCE = 5003; //@GENERATED
  public static final int SBTYPE_COMPOSITEINSTANCE = 5004; //@GENERATED
  public static final int SBTYPE_PORTINSTANCE = 5005;      //@GENERATED
  public static final int SBTYPE_RESOURCEINSTANCE = 5006;  //@GENERATED
  public static final int SBTYPE_RESOURCEPOOLINSTANCE = 5007; //@GENERATED
  public static final int SBTYPE_PRODUCTINSTANCE = 5008; //@GENERATED
  public static final int SBTYPE_PRODUCTOPTIONINSTANCE = 5009; //@GENERATED
  public static final int SBTYPE_RESOURCEALLOCATORINSTANCE = 5010; //@GENERATED
  public static final int SBTYPE_SYSTEMINSTANCE = 5011; //@GENERATED
  public static final int SBTYPE_PACKAGEINSTANCE = 5012; //@GENERATED

  // Specific/Generic ID Types Values - must be in ascending numerical order from lowest generic to highest specific.
  //
  // Generic Code Values

  public static final int SBIDTYPE_PRODUCTBASE = 5200;     //@GENERATED
  public static final int SBIDTYPE_PRODUCTLINE = 5210;     //@GENERATED
  public static final int SBIDTYPE_ATTRIBUTE = 5220;       //@GENERATED
  public static final int SBIDTYPE_ATTRIBUTEVALUE = 5221;  //@GENERATED
  public static final int SBIDTYPE_DATATYPE = 5230;        //@GENERATED
  public static final int SBIDTYPE_RESOURCE = 5240;        //@GENERATED
  public static final int SBIDTYPE_COMPONENTCLASS = 5250;  //@GENERATED
  public static final int SBIDTYPE_CLASSRELATION = 5251;   //@GENERATED
  public static final int SBIDTYPE_COMPONENT = 5260;       //@GENERATED
  public static final int SBIDTYPE_BREAKPOINT = 5270;      //@GENERATED
  public static final int SBIDTYPE_PCMBREAKPOINT = 5275;   //@GENERATED
  public static final int SBIDTYPE_CONSTRAINT = 5280;      //@GENERATED
  public static final int SBIDTYPE_ABSTRACTCONSTRAINT = 5281;//@GENERATED
  public static final int SBIDTYPE_CONSTRAINTAPPLICATION = 5282;//@GENERATED
  public static final int SBIDTYPE_CONDITION = 5290;       //@GENERATED
  public static final int SBIDTYPE_SYSTEM = 5300;          //@GENERATED
  public static final int SBIDTYPE_REQUEST = 5310;         //@GENERATED
  public static final int SBIDTYPE_REQUESTGROUP = 5311;    //@GENERATED
  public static final int SBIDTYPE_SELECTIONSET = 5312;    //@GENERATED
  public static final int SBIDTYPE_SELECTIONCANDIDATE = 5313;//@GENERATED
  public static final int SBIDTYPE_INSTANCE = 5330;        //@GENERATED
  public static final int SBIDTYPE_PRODCOMPMAP = 5400;     //@GENERATED
  public static final int SBIDTYPE_PRODUCT = 5410;          //@GENERATED
  public static final int SBIDTYPE_PRODUCTOPTION = 5411;    //@GENERATED
  public static final int SBIDTYPE_PRODUCTOPTIONGROUP = 5412;//@GENERATED
  public static final int SBIDTYPE_PARTNUMBER = 5413;       //@GENERATED
  public static final int SBIDTYPE_PRODUCTATTRIBUTE = 5414; //@GENERATED
  public static final int SBIDTYPE_PRODCOMPMAPINSTANCE = 5420;//@GENERATED
  public static final int SBIDTYPE_PRODUCTINSTANCE = 5430;     //@GENERATED
  public static final int SBIDTYPE_PRODUCTINSTANCEOPTION = 5431;//@GENERATED
  public static final int SBIDTYPE_PCMCOMPONENTINSTANCE = 5432;  //@GENERATED

  public static final int SBIDTYPE_DEFAULTSET = 5500;         //@GENERATED
  public static final int SBIDTYPE_DEFAULTKEYWORD = 5510;     //@GENERATED
  public static final int SBIDTYPE_DEFAULTVALUE = 5520;       //@GENERATED

  public static final int SBIDTYPE_ITERATOR = 5600;           //@GENERATED

  public static final int SBIDTYPE_OBJ = 5610;                //@GENERATED
  public static final int SBIDTYPE_HASHMAP = 5611;            //@GENERATED

  //set jobs
  public static final int JOB_CONFIGURE = 6000; // configuration job  //@GENERATED
  public static final int JOB_LOADPB = 6001; // load a base job      //@GENERATED
  public static final int JOB_LOADSYS = 6002; // load a system job   //@GENERATED
  public static final int JOB_BUNDLE = 6003; // bundling job         //@GENERATED
  public static final int JOB_LOADPCM = 6004; // load a pcm job      //@GENERATED
  public static final int JOB_SAVEPB = 6005; // save product base    //@GENERATED

  public static final int SBTYPE_SINGLESTEPBREAKPOINT = 8016; //@GENERATED
  public static final int SBTYPE_PREEVAL = 8017;              //@GENERATED
  public static final int SBTYPE_POSTEVAL = 8018;             //@GENERATED
  public static final int SBTYPE_INSTANCELIST = 8019;         //@GENERATED
  public static final int SBTYPE_ITERATIONINSTANCE = 8020;    //@GENERATED
  public static final int SBTYPE_INPUTVALUES = 8021;          //@GENERATED
  public static final int SBTYPE_OUTPUTVALUES = 8022;         //@GENERATED
  public static final int SBTYPE_GOALLIST = 8023;             //@GENERATED
  public static final int SBTYPE_ITERATIONGOAL = 8024;        //@GENERATED

  // Allocation Type Codes

  public static final int SB_OPTIONALRESALLOC = 0; // consume existing resource if possible. //@GENERATED
  public static final int SB_MAXRESALLOC = 1; // construct a component which has the specified resource and consume the entire resource. //@GENERATED
  public static final int SB_MINRESALLOC = 2; // construct a component which has the specified resource and consume the minimum amount of resources required to add the requested component. //@GENERATED
  public static final int SB_OPTIONALEXISTINGRESALLOC = 3;    // consume existing resource if possible // otherwise don't allocate anything                    //@GENERATED
  public static final int SB_MAXEXISTINGRESALLOC = 4; // consume from existing resources; if none exist then construct a component and consume the entire resource.  //@GENERATED
  public static final int SB_MINEXISTINGRESALLOC = 5; // consume from the existing resources; if none exist then construct a component and consume the minimum amount allowable. //@GENERATED
  public static final int SB_MODELDEFINEDRESALLOC = 6;  //@GENERATED

  //System Trace Channels

  public static final int SB_BASICTRACE = 0;                  //@GENERATED
  public static final int SB_BUNDLINGTRACE = 1;               //@GENERATED
  public static final int SB_CONNECTIONTRACE = 2;             //@GENERATED
  public static final int SB_DEPENDENCYTRACE = 3;             //@GENERATED
  public static final int SB_IMPLEMENTINGONLY = 4;            //@GENERATED
  public static final int SB_IMPLEMENTINGTRACE = 5;           //@GENERATED
  public static final int SB_LOOKAHEADTRACE = 6;              //@GENERATED
  public static final int SB_PRIORITIZATIONTRACE = 7;         //@GENERATED
  public static final int SB_REQUESTQUEUETRACE = 8;           //@GENERATED
  public static final int SB_RESOURCETRACE = 9;               //@GENERATED
  public static final int SB_FULLTRACE = 10;                  //@GENERATED
  public static final int SB_SELECTIONSETTRACE = 11;          //@GENERATED
  public static final int SB_REQUESTLOG = 12;                 //@GENERATED
  public static final int SB_SELECTIONSETLOG = 13;            //@GENERATED
  public static final int SB_NUMERICALINDENTATION = 14;       //@GENERATED
  public static final int SB_THREADTRACE = 15;                //@GENERATED
  public static final int SB_AVAILABILITYTRACE = 16;          //@GENERATED

  //Resource Pool Codes

  public static final int SB_RESOURCEPOOLSTATIC = 0;          //@GENERATED
  public static final int SB_RESOURCEPOOLDYNAMIC = 1;         //@GENERATED
  public static final int SB_RESOURCEQTYALLOCATOR = 2;        //@GENERATED

  //Resource Association Codes

  public static final int SB_FILL_LEFTRIGHT = 0;              //@GENERATED
  public static final int SB_FILL_RIGHTLEFT = 1;              //@GENERATED
  public static final int SB_FILL_TOPBOTTOM = 2;              //@GENERATED
  public static final int SB_FILL_BOTTOMTOP = 3;              //@GENERATED

  //Resource Display Status Codes

  public static final int SB_DISPSTAT_UNKNOWN = 0;            //@GENERATED
  public static final int SB_DISPSTAT_DRAWN = 1;              //@GENERATED
  public static final int SB_DISPSTAT_LISTED = 2;             //@GENERATED
  public static final int SB_DISPSTAT_HIDDEN = 3;             //@GENERATED

  //Connection Origin Codes

  public static final int SB_CONNORIG_UNKNOWN = 0;            //@GENERATED
  public static final int SB_CONNORIG_TRUE = 1;               //@GENERATED
  public static final int SB_CONNORIG_FALSE = 2;              //@GENERATED

  //Fail Callback APITask Dispatch Codes

  public static final int SB_RESOURCEAVAILABLE = 0;           //@GENERATED
  public static final int SB_RESOURCECONSUMED = 1;            //@GENERATED
  public static final int SB_RESOURCECONTIGUOUS = 2;          //@GENERATED
  public static final int SB_RESOURCEQUANTITY = 3;            //@GENERATED
  public static final int SB_RESOURCEREQUESTED = 4;           //@GENERATED
  public static final int SB_RESOURCESHARED = 5;              //@GENERATED
  public static final int SB_RESOURCEALLOCATIONCOMPLETE = 6;  //@GENERATED
  public static final int SB_RESOURCEATTRMODELDEFINED = 7;   //@GENERATED
  public static final int SB_RESOURCETYPE = 8;               //@GENERATED
  public static final int SB_RESOURCETYPEREQUESTED = 9;      //@GENERATED


  //SBSet/GetOption Codes

  public static final int SB_USEDEFAULTFAILUREPREFIX = 0;     //@GENERATED
  public static final int SB_FASTINSTANCESETS = 1;            //@GENERATED
  public static final int SB_DELETESUPPORTING = 2;            //@GENERATED
  public static final int SB_PREINSTANTIATION = 3;            //@GENERATED
  public static final int SB_MULTIVALUEDSARELISTS = 4;        //@GENERATED
  public static final int SB_IMPLICIT3DSPACE = 5;             //@GENERATED
  public static final int SB_USEERRORPREFIX = 6;              //@GENERATED
  public static final int SB_USERESOURCEINDEX = 7;            //@GENERATED
  public static final int SB_PRINTSSLERRORS = 8;              //@GENERATED
  public static final int SB_ALLOWSESINDYNAMICSTRINGS = 9;    //@GENERATED
  public static final int SB_EXTERNALIZEALLENTITIES = 14;     //@GENERATED

  //SBAPI Incremental Configuration flags

  public static final int SB_SS_MULTISELECT = 1 << 0;            //@GENERATED
  public static final int SB_SS_CUMULATIVE = 1 << 1;             //@GENERATED
  public static final int SB_SS_EXISTINGNOTDEPENDENT = 1 << 2;   //@GENERATED
  public static final int SB_SS_SELECTSINGLEACTIVE = 1 << 3;     //@GENERATED
  public static final int SB_SS_UNDOIMPLICITSELECTIONS = 1 << 4; //@GENERATED
  public static final int SB_SS_ATTRIBUTESTATECHANGE = 1 << 5;   //@GENERATED
  public static final int SB_SS_RESETATTRIBUTES = 1 << 6;        //@GENERATED
  public static final int SB_SS_MAINTAININSTANCES = 1 << 7;      //@GENERATED

  public static final int SB_SS_CANDIDATESELECT = 1 << 0;        //@GENERATED
  public static final int SB_SS_ACCUMULATEINITS = 1 << 1;        //@GENERATED
  public static final int SB_SS_CANDIDATEINITS = 1 << 2;         //@GENERATED
  public static final int SB_SS_REQUIREFILTERING = 1 << 3;       //@GENERATED
  public static final int SB_SS_REMOVECANDIDATE = 1 << 4;        //@GENERATED
  public static final int SB_SS_ITERATIONMASK = 255;             //@GENERATED

  public static final int SB_SS_MAKEACTIVESELECTED = 1 << 8;     //@GENERATED
  public static final int SB_SS_MAKEINACTIVEUNSELECTED = 1 << 9; //@GENERATED
  public static final int SB_SS_SELECTEDINALLINSTANCES = 1 << 10; //@GENERATED

  public static final int SB_SS_CAPACITYFILTERING = 1 << 11;      //@GENERATED
  public static final int SB_SS_PROVIDERFILTERING = 1 << 12;      //@GENERATED
  public static final int SB_SS_IMMEDIATEFILTERING = 1 << 13;     //@GENERATED
  public static final int SB_SS_CONSIDERDERIVEDSETS = 1 << 14;    //@GENERATED

  // AppData get/set types

  public static final int SBTYPE_COMPONENT = 6001;                //@GENERATED
  public static final int SBTYPE_CONNECTOR = 6002;                //@GENERATED
  public static final int SBTYPE_CONTAINER = 6003;                //@GENERATED
  public static final int SBTYPE_COMPOSITE = 6004;                //@GENERATED
  public static final int SBTYPE_PORT = 6005;                     //@GENERATED
  public static final int SBTYPE_PRODUCT = 6006;                  //@GENERATED
  public static final int SBTYPE_SYSTEM = 6007;                   //@GENERATED
  public static final int SBTYPE_PACKAGE = 6008;                  //@GENERATED
  public static final int SBTYPE_COMPONENTTABLECLASS = 6009;      //@GENERATED

  public static final int SBTYPE_COMPONENTREQUEST = 6101;         //@GENERATED
  public static final int SBTYPE_DELETEREQUEST = 6102;            //@GENERATED
  public static final int SBTYPE_RESOURCEREQUEST = 6103;          //@GENERATED
  public static final int SBTYPE_SPAREREQUEST = 6104;             //@GENERATED

  //SSL value type codes

  public static final int SB_ATTRTYPE_BOOLEAN = 7000;          //@GENERATED
  public static final int SB_ATTRTYPE_COMPONENT = 7001;        //@GENERATED
  public static final int SB_ATTRTYPE_DATATYPE = 7002;         //@GENERATED
  public static final int SB_ATTRTYPE_FLOAT = 7003;            //@GENERATED
  public static final int SB_ATTRTYPE_RESOURCE = 7004;         //@GENERATED
  public static final int SB_ATTRTYPE_STRING = 7005;           //@GENERATED
  public static final int SB_ATTRTYPE_DATE = 7006;             //@GENERATED
  public static final int SB_ATTRTYPE_INSTANCE = 7007;         //@GENERATED
  public static final int SB_ATTRTYPE_CLASS = 7008;            //@GENERATED
  public static final int SB_ATTRTYPE_RESREQ = 7009;           //@GENERATED
  public static final int SB_ATTRTYPE_PRODUCTLINE = 7011;      //@GENERATED

  public static final int SB_ATTRTYPE_MULTI_BOOLEAN = 7100;    //@GENERATED
  public static final int SB_ATTRTYPE_MULTI_COMPONENT = 7101;  //@GENERATED
  public static final int SB_ATTRTYPE_MULTI_DATATYPE = 7102;   //@GENERATED
  public static final int SB_ATTRTYPE_MULTI_FLOAT = 7103;      //@GENERATED
  public static final int SB_ATTRTYPE_MULTI_RESOURCE = 7104;   //@GENERATED
  public static final int SB_ATTRTYPE_MULTI_STRING = 7105;     //@GENERATED
  public static final int SB_ATTRTYPE_MULTI_DATE = 7106;       //@GENERATED
  public static final int SB_ATTRTYPE_MULTI_INSTANCE = 7107;   //@GENERATED
  public static final int SB_ATTRTYPE_MULTI_CLASS = 7108;      //@GENERATED
  public static final int SB_ATTRTYPE_MULTI_RESREQ = 7109;     //@GENERATED
  public static final int SB_ATTRTYPE_MULTI_PRODUCTLINE = 7111;//@GENERATED
  public static final int SB_ATTRTYPE_HASHMAP = 7112;          //@GENERATED
  public static final int SB_ATTRTYPE_MULTI_HASHMAP = 7113;          //@GENERATED


  public static native int IsTimeOutAFatalError() throws SBException;    //@GENERATED
  public static native void SetIsTimeOutAFatalError(int yesno) throws SBException;  //@GENERATED
  public static native int GetLastError(String[] errorMessage) throws SBException;  //@GENERATED
  public static native String GetVersionString() throws SBException;     //@GENERATED
  public static native int GetIDType(int id) throws SBException;         //@GENERATED
  public static native String GetOption(int id, int optionID) throws SBException;   //@GENERATED
  public static native void SetOption(int id, int optionID, String optionValue) throws SBException;  //@GENERATED
  public static native String GetAppData(int id, String applicationKey) throws SBException; //@GENERATED
  public static native void SetAppData(int id, String applicationKey, String applicationData) throws SBException; //@GENERATED
  public static native int Reference(int id) throws SBException;       //@GENERATED
  public static native int Release(int id) throws SBException;           //@GENERATED
  public static native void LogPrint(String message) throws SBException;//@GENERATED
  public static native void LogonDB(String user, String password, String dbsrv, int dbtype, int donotuseHandLE2) throws SBException;  //@GENERATED
  public static native void LogoffDB() throws SBException;       //@GENERATED
  public static native int GetDBHandle() throws SBException;    //@GENERATED
  public static native boolean IsClient();              //@GENERATED
  public static native void Connect(String sbsbhost) throws SBException;   //@GENERATED
  public static native void Disconnect() throws SBException;    //@GENERATED
  public static native void RpcWinReSetYieldInfo() throws SBException;    //@GENERATED
  public static SBListener GetTickFunc(int[] frequency) { return m_callBackHandler.getTickListener(frequency);}
  public static native int GetMemoryUsageLimit() throws SBException;  //@GENERATED
  public static native int GetCpuLimit(int[] cpuSecondsUsed) throws SBException;     //@GENERATED
  public static SBListener GetMonitorFunc() { return m_callBackHandler.getListener("MonitorFunc"); }
  public static SBListener GetAPIErrorFunc() { return m_callBackHandler.getListener("APIErrorFunc"); }
  public static SBListener GetDrawFunc() { return m_callBackHandler.getListener("DrawFunc"); }
  public static SBListener GetFailFunc() { return m_callBackHandler.getListener("FailFunc"); }
  public static SBListener GetListFunc() { return m_callBackHandler.getListener("ListFunc"); }
  public static SBListener GetTraceFunc() { return m_callBackHandler.getListener("TraceFunc"); }
  public static native boolean GetTraceStatus(int trace) throws SBException; //@GENERATED
  public static SBListener GetUndisplayFunc() { return m_callBackHandler.getListener("UndisplayFunc"); }
  public static SBListener GetResolveFunc() { return m_callBackHandler.getListener("ResolveFunc"); }
  public static native void AddInvalidateObject(int objectsID) throws SBException; //@GENERATED
  public static native void RemoveInvalidateObject(int objectsID) throws SBException; //@GENERATED
  public static native void RemoveAllInvalidateObjects() throws SBException; //@GENERATED

  public static SBListener GetInvalidateFunc()
  {
    return m_callBackHandler.getListener("InvalidateFunc");
  }

  public static void SetInvalidateFunc(SBListener listener) throws SBException
  {
    m_callBackHandler.setListener("com.welrolin.sb.sb", "InvalidateFunc", listener);
  }

  public static void AddInvalidateFunc(SBListener listener)
  {
    m_callBackHandler.addListener("com.welrolin.sb.sb", "InvalidateFunc", listener);
  }

  public static boolean RemoveInvalidateFunc(SBListener listener)
  {
    return m_callBackHandler.removeListener("com.welrolin.sb.sb", "InvalidateFunc", listener);
  }

  public static int RemoveAllInvalidateFunc()
  {
    return m_callBackHandler.removeAllListeners("com.welrolin.sb.sb", "InvalidateFunc");
  }

  public static native void sbSetInvalidateFunc(SBListener callback) throws SBException; //@GENERATED
  private static SBListener m_INVALIDATEFUNC = null;

  public static void SetTickFunc(SBListener listener, int interval) throws SBException
  {
    m_callBackHandler.setTickListener(listener, interval);
  }

  public static void AddTickFunc(SBListener listener, int interval)
  {
    m_callBackHandler.addTickListener(listener, interval);
  }

  public static boolean RemoveTickFunc(SBListener listener)
  {
    return m_callBackHandler.removeTickListener(listener);
  }

  public static int RemoveAllTickFunc()
  {
    return m_callBackHandler.removeAllTickListeners();
  }
  
  public static native void sbSetTickFunc(SBListener callback, int interval) throws SBException; //@GENERATED
  public static native void SetMemoryUsageLimit(int maxBytesToAllocate) throws SBException; //@GENERATED
  public static native void SetCpuLimit(int maxCpuSeconds, int maxSessionSeconds) throws SBException;  //@GENERATED

  private static SBListener m_TICKFUNC = null;

  public static void SetMonitorFunc(SBListener listener) throws SBException
  {
    m_callBackHandler.setListener("com.welrolin.sb.sb", "MonitorFunc", listener);
  }

  public static void AddMonitorFunc(SBListener listener)
  {
    m_callBackHandler.addListener("com.welrolin.sb.sb", "MonitorFunc", listener);
  }

  public static boolean RemoveMonitorFunc(SBListener listener)
  {
    return m_callBackHandler.removeListener("com.welrolin.sb.sb", "MonitorFunc", listener);
  }

  public static int RemoveAllMonitorFunc()
  {
    return m_callBackHandler.removeAllListeners("com.welrolin.sb.sb", "MonitorFunc");
  }

  public static native void sbSetMonitorFunc(SBListener callback) throws SBException;//@GENERATED
  private static SBListener m_MONITORFUNC = null;

  public static void SetAPIErrorFunc(SBListener listener) throws SBException
  {
    m_callBackHandler.setListener("com.welrolin.sb.sb", "APIErrorFunc", listener);
  }

  public static void AddAPIErrorFunc(SBListener listener)
  {
    m_callBackHandler.addListener("com.welrolin.sb.sb", "APIErrorFunc", listener);
  }

  public static boolean RemoveAPIErrorFunc(SBListener listener)
  {
    return m_callBackHandler.removeListener("com.welrolin.sb.sb", "APIErrorFunc", listener);
  }

  public static int RemoveAllAPIErrorFunc()
  {
    return m_callBackHandler.removeAllListeners("com.welrolin.sb.sb", "APIErrorFunc");
  }

  public static native void sbSetAPIErrorFunc(SBListener callback) throws SBException; //@GENERATED
  private static SBListener m_APIERRORFUNC = null;

  public static void SetDrawFunc(SBListener listener) throws SBException
  {
    m_callBackHandler.setListener("com.welrolin.sb.sb", "DrawFunc", listener);
  }

  public static void AddDrawFunc(SBListener listener)
  {
    m_callBackHandler.addListener("com.welrolin.sb.sb", "DrawFunc", listener);
  }

  public static boolean RemoveDrawFunc(SBListener listener)
  {
    return m_callBackHandler.removeListener("com.welrolin.sb.sb", "DrawFunc", listener);
  }

  public static int RemoveAllDrawFunc()
  {
    return m_callBackHandler.removeAllListeners("com.welrolin.sb.sb", "DrawFunc");
  }

  public static native void sbSetDrawFunc(SBListener callback) throws SBException;//@GENERATED
  private static SBListener m_DRAWFUNC = null;

  public static void SetFailFunc(SBListener listener) throws SBException
  {
    m_callBackHandler.setListener("com.welrolin.sb.sb", "FailFunc", listener);
  }

  public static void AddFailFunc(SBListener listener)
  {
    m_callBackHandler.addListener("com.welrolin.sb.sb", "FailFunc", listener);
  }

  public static boolean RemoveFailFunc(SBListener listener)
  {
    return m_callBackHandler.removeListener("com.welrolin.sb.sb", "FailFunc", listener);
  }

  public static int RemoveAllFailFunc()
  {
    return m_callBackHandler.removeAllListeners("com.welrolin.sb.sb", "FailFunc");
  }

  public static native void sbSetFailFunc(SBListener callback) throws SBException;//@GENERATED
  private static SBListener m_FAILFUNC = null;

  public static void SetListFunc(SBListener listener) throws SBException
  {
    m_callBackHandler.setListener("com.welrolin.sb.sb", "ListFunc", listener);
  }

  public static void AddListFunc(SBListener listener)
  {
    m_callBackHandler.addListener("com.welrolin.sb.sb", "ListFunc", listener);
  }

  public static boolean RemoveListFunc(SBListener listener)
  {
    return m_callBackHandler.removeListener("com.welrolin.sb.sb", "ListFunc", listener);
  }

  public static int RemoveAllListFunc()
  {
    return m_callBackHandler.removeAllListeners("com.welrolin.sb.sb", "ListFunc");
  }

  public static native void sbSetListFunc(SBListener callback) throws SBException;//@GENERATED
  private static SBListener m_DISPLAYFUNC = null;

  public static void SetTraceFunc(SBListener listener) throws SBException
  {
    m_callBackHandler.setListener("com.welrolin.sb.sb", "TraceFunc", listener);
  }

  public static void AddTraceFunc(SBListener listener)
  {
    m_callBackHandler.addListener("com.welrolin.sb.sb", "TraceFunc", listener);
  }

  public static boolean RemoveTraceFunc(SBListener listener)
  {
    return m_callBackHandler.removeListener("com.welrolin.sb.sb", "TraceFunc", listener);
  }

  public static int RemoveAllTraceFunc()
  {
    return m_callBackHandler.removeAllListeners("com.welrolin.sb.sb", "TraceFunc");
  }

  public static native void sbSetTraceFunc(SBListener callback) throws SBException;//@GENERATED
  public static native void SetTraceStatus(int trace, boolean enabled) throws SBException; //@GENERATED
  private static SBListener m_TRACEFUNC = null;

  public static void SetUndisplayFunc(SBListener listener) throws SBException
  {
    m_callBackHandler.setListener("com.welrolin.sb.sb", "UndisplayFunc", listener);
  }

  public static void AddUndisplayFunc(SBListener listener)
  {
    m_callBackHandler.addListener("com.welrolin.sb.sb", "UndisplayFunc", listener);
  }

  public static boolean RemoveUndisplayFunc(SBListener listener)
  {
    return m_callBackHandler.removeListener("com.welrolin.sb.sb", "UndisplayFunc", listener);
  }

  public static int RemoveAllUndisplayFunc()
  {
    return m_callBackHandler.removeAllListeners("com.welrolin.sb.sb", "UndisplayFunc");
  }

  public static native void sbSetUndisplayFunc(SBListener callback) throws SBException;  //@GENERATED
  private static SBListener m_UNDISPLAYFUNC = null;

  public static void SetResolveFunc(SBListener listener) throws SBException
  {
    m_callBackHandler.setListener("com.welrolin.sb.sb", "ResolveFunc", listener);
  }
  public static void AddResolveFunc(SBListener listener)
  {
    m_callBackHandler.addListener("com.welrolin.sb.sb", "ResolveFunc", listener);
  }
  public static boolean RemoveResolveFunc(SBListener listener)
  {
    return m_callBackHandler.removeListener("com.welrolin.sb.sb", "ResolveFunc", listener);
  }
  public static int RemoveAllResolveFunc()
  {
    return m_callBackHandler.removeAllListeners("com.welrolin.sb.sb", "ResolveFunc");
  }

  public static native void sbSetResolveFunc(SBListener callback) throws SBException; //@GENERATED
  public static native void ReceiveCallbacksForAllProcesses(int receive) throws SBException;  //@GENERATED
  public static native void FreeProductBase(int pBase) throws SBException;      //@GENERATED
  public static native int GetAllProductBases() throws SBException;            //@GENERATED
  public static native String GetProductBaseDescription(int pBase) throws SBException; //@GENERATED
  public static native String GetProductBaseName(int pBase) throws SBException;       //@GENERATED
  public static native String GetProductBaseVersion(int pBase) throws SBException;    //@GENERATED
  public static native int LoadProductBase(String fileName) throws SBException;      //@GENERATED
  public static native int NewProductBase() throws SBException;                    //@GENERATED
  public static native void ParseFile(String fileName, int pBase) throws SBException;//@GENERATED
  public static native void SaveProductBase(int pBase, String fileName, boolean saveSystems) throws SBException; //@GENERATED
  public static native void SetProductBaseDescription(int pBase, String description) throws SBException; //@GENERATED
  public static native void SetProductBaseName(int pBase, String name) throws SBException;//@GENERATED
  public static native void SetProductBaseVersion(int pBase, String version) throws SBException; //@GENERATED
  public static native void WriteParseFile(int pBase, String fileName) throws SBException; //@GENERATED

  public static native int SaveProductBaseDB(int pBase) throws SBException;  //@GENERATED
  public static native int LoadProductBaseDB(int pBase) throws SBException;  //@GENERATED
  public static native void FreeExternalDLL(int userDl) throws SBException;   //@GENERATED
  public static native int FlushReloadCTableData(int doFlush, int[] heightListned) throws SBException;//@GENERATED

  public static native int IsDirtyProductBase(int pBase) throws SBException;
  public static native int GetProductBaseMinorVersion(int p) throws SBException;

  public static native void LoadComponentTableDynamicUpdate(int yesno)throws SBException;
  public static native void SetExternalPath(int pBase, String newPath) throws SBException;
  public static native String GetExternalPath(int pBase)throws SBException;
  public static native int GetIDInProductBase(int pBase, String objectName)throws SBException;
  public static native int GetAllClasses(int pBase) throws SBException;                      //@GENERATED
  public static native int GetAllComponentClasses(int pBase, boolean ctBased) throws SBException;//@GENERATED
  public static native int GetAllComponentTableClasses(int pBase) throws SBException;        //@GENERATED
  public static native int GetAllDataTypes(int pBase) throws SBException;                    //@GENERATED
  public static native int GetAllProductLines(int pBase) throws SBException;               //@GENERATED
  public static native int GetAllResources(int pBase) throws SBException;                  //@GENERATED
  public static native int GetAllAttributes(int aClass) throws SBException;               //@GENERATED
  public static native int GetAttributeID(int aClass, String attrName) throws SBException;//@GENERATED
  public static native String GetAttributeName(int attribute) throws SBException;         //@GENERATED
  public static native int GetAttributeType(int attribute) throws SBException;             //@GENERATED
  public static native int GetAttributeUserType(int attr) throws SBException;             //@GENERATED
  public static native int GetClassAttributes(int cClass) throws SBException;             //@GENERATED
  public static native int GetClassAttrValue(int aClass, int attr) throws SBException;    //@GENERATED
  public static native int GetClassChildren(int aClass) throws SBException;               //@GENERATED
  public static native int GetClassComponents(int aClass, int recursive) throws SBException; //@GENERATED
  public static native String GetClassDescription(int aClass) throws SBException;         //@GENERATED
  public static native int GetClassID(int pBase, String className) throws SBException;     //@GENERATED
  public static native String GetClassName(int aClass) throws SBException;                 //@GENERATED
  public static native int GetClassParent(int aClass) throws SBException;                  //@GENERATED
  public static native int GetComponentAttrValue(int aComp, int attr) throws SBException;  //@GENERATED
  public static native int GetComponentAttrValues(int aComp) throws SBException;           //@GENERATED
  public static native int GetComponentChildren(int pComp) throws SBException;             //@GENERATED
  public static native int GetComponentClass(int pComp) throws SBException;                //@GENERATED
  public static native String GetComponentDescription(int pComp) throws SBException;      //@GENERATED
  public static native int GetComponentID(int pBase, String compName) throws SBException; //@GENERATED
  public static native String GetComponentLabel(int pComp) throws SBException;            //@GENERATED
  public static native String GetComponentName(int pComp) throws SBException;             //@GENERATED
  public static native int GetComponentParents(int pComp) throws SBException;             //@GENERATED
  public static native String GetComponentPartNumber(int pComp) throws SBException;       //@GENERATED
  public static native int GetComponentProductLines(int aComp) throws SBException;       //@GENERATED
  public static native int GetComponentResources(int pComp) throws SBException;           //@GENERATED
  public static native int GetComponentType(int pComp) throws SBException;                //@GENERATED
  public static native int GetDataTypeID(int pBase, String dtName) throws SBException;     //@GENERATED
  public static native int GetComponentsWithDataType(int pDataType) throws SBException;    //@GENERATED
  public static native String GetDataTypeName(int pDataType) throws SBException;              //@GENERATED
  public static native String GetTypeName(int pObj) throws SBException;                      //@GENERATED

  public static native int GetAllFunctionPrototypes(int pBase, int fcnClass, boolean ctBased) throws SBException; //@GENERATED
  public static native String GetFunctionName(int fPrototype) throws SBException;            //@GENERATED
  public static native int GetFunctionReturnType(int fPrototype) throws SBException;         //@GENERATED
  public static native int GetFunctionReturnUserType(int fPrototype) throws SBException;     //@GENERATED
  public static native int GetFunctionParameters(int fPrototype) throws SBException;         //@GENERATED
  public static native int GetProductLineChildren(int productLine) throws SBException;     //@GENERATED
  public static native String GetProductLineDescription(int productLine) throws SBException;//@GENERATED
  public static native int GetProductLineID(int pProductBase, String productLineName) throws SBException; //@GENERATED
  public static native String GetProductLineName(int productLine) throws SBException;         //@GENERATED
  public static native int GetProductLineParent(int productLine) throws SBException;           //@GENERATED
  public static native int GetProductLineProductBase(int productLine) throws SBException;       //@GENERATED
  public static native String GetResourceDescription(int resource) throws SBException;        //@GENERATED
  public static native int GetResourceDisplayStatus(int resource) throws SBException;             //@GENERATED
  public static native int GetResourceID(int pBase, String resName) throws SBException;           //@GENERATED
  public static native String GetResourceName(int resource) throws SBException;                  //@GENERATED
  public static native int GetResourceParent(int resource) throws SBException;                   //@GENERATED
  public static native int GetComponentResourceValue(int aObject, int aResource) throws SBException;//@GENERATED
  public static native int GetResourceComponents(int pRes, int recursive) throws SBException;    //@GENERATED
  public static native float GetResourceValueQuantity(int resValue) throws SBException;            //@GENERATED
  public static native int GetResourceValueType(int resValue) throws SBException;                  //@GENERATED
  public static native int GetUndefinedComponents(int pProductBase) throws SBException;  //@GENERATED
  public static native int GetUndefinedComponentClasses(int pProductBase) throws SBException;//@GENERATED

  public static native int GetHierarchicalParent(int compClass) throws SBException;              //@GENERATED
  public static native int GetHierarchicalChildren(int compClass) throws SBException;             //@GENERATED

  public static native int GetAttrValue(int object, int attr, int valtypeType) throws SBException; //@GENERATED
  public static native int GetValTypeType(int valtype) throws SBException;                          //@GENERATED
  public static native void FreeSystem(int pSys) throws SBException;            //@GENERATED
  public static native int GetAllSystems(int pSysBase) throws SBException;      //@GENERATED
  public static native String GetSystemDescription(int pSys) throws SBException;  //@GENERATED
  public static native int GetSystemProductBase(int pSys) throws SBException;     //@GENERATED
  public static native int GetSystemProductLine(int pSys) throws SBException;      //@GENERATED
  public static native int LoadSystem(int pBase, String fileName) throws SBException; //@GENERATED
  public static native void ValidateSystem(int pBase, String fileName) throws SBException;//@GENERATED

  public static native int NewSystem(int pBase) throws SBException;            //@GENERATED
  public static native void SaveSystem(int pSys, String fileName, boolean saveImmutables) throws SBException;  //@GENERATED
  public static native void PurgeSystem(int pSys) throws SBException;                 //@GENERATED
  public static native void WriteSSL(int system, String fileName) throws SBException; //@GENERATED
  public static native void WriteSSLInstances(int pSystem, String fileName, int bundleFlag) throws SBException;//@GENERATED
  public static native void SetSystemDescription(int pSys, String description) throws SBException; //@GENERATED
  public static native int SaveSystemDB(int pSys) throws SBException;        //@GENERATED
  public static native int LoadSystemDB(int pProductBase, int pSys) throws SBException;      //@GENERATED
  public static native void WriteVRMLFile(int system, String fileName) throws SBException;    //@GENERATED
  public static native void ConfigureSystem(int pSys) throws SBException;                 //@GENERATED

  public static native void PreInstantiate(boolean pi_state) throws SBException;                //@GENERATED
  public static native boolean GetPreInstantiate() throws SBException;              //@GENERATED

  public static native int QueryDelete(int pInst, int delMode) throws SBException;              //@GENERATED
  public static native boolean QueryRequestComponent(int pSys, int parentClass, int childClass, int subReqFlags, int[] heightListned) throws SBException;            //@GENERATED
  public static native boolean QueryRequestComponentIn(int pSys, int parentClass, int childClass, int subReqFlags, int[] heightListned) throws SBException;          //@GENERATED
  public static native boolean QueryRequestResource
    (int pSys, int pResource, int subReqFlags, float quantity, int allocationType, int[] heightListned) throws SBException;    //@GENERATED
  public static native boolean QueryRequestReplaceComponent(int pSys, int target, int newClass, int recursive, int[] heightListned) throws SBException;     //@GENERATED
  public static native boolean QueryRequestMoveComponent(int pSys, int target, int insertFrom) throws SBException;    //@GENERATED

  public static native boolean QueryDeleteR(int parentInstanceID, int recursiveFlags, int[] topLevelFlags, int[] numTopLevelInstances) throws SBException;                   //@GENERATED
  public static native boolean QueryRequestRComponent(int systemID, int parentClassID, int childID, int instanceCount, int[] topLevelInstances, int[] numTopLevelInstances) throws SBException;   //@GENERATED
  public static native float QueryRequestRResource(int systemID, int containerID, int resourceID, float quantity, int allocationType, int[] topLevelInstances, int[] numTopLevelInstances) throws SBException; //@GENERATED
  public static native boolean QueryRequestRReplaceComponent(int systemID, int instanceID, int componentID, int instanceCount, int[] topLevelInstances, int[] numTopLevelInstances) throws SBException;  //@GENERATED
  public static native boolean QueryRequestRMoveComponent(int systemID, int containerID, int componentInstanceID, int[] topLevelInstances, int[] numTopLevelInstances) throws SBException; //@GENERATED

  public static native void ReconfigureSystem(int pSys) throws SBException;//@GENERATED
  public static native void RequestComponent(int pSys, int parentClass, int childClass, int subReqFlags, int usageFlags, int weight) throws SBException;//@GENERATED
  public static native void RequestComponentIn(int pSys, int parentClass, int childClass, int subReqFlags, int usageFlags, int weight) throws SBException;    //@GENERATED
  public static native void RequestDelete(int pSys, int target, int recursive, int weight) throws SBException;                       //@GENERATED
  public static native int RequestGroup(int pSys, int subReqFlags, int weight) throws SBException;                             //@GENERATED
  public static native void RequestReplaceComponent(int pSys, int target, int newClass, int recursive, int usageFlags, int weight) throws SBException;//@GENERATED
  public static native void RequestResource(int pSys, int pResource, int subReqFlags, float quantity, int allocationType, int usageFlags, int weight) throws SBException; //@GENERATED
  public static native void RequestSpare(int pSys, int parentClass, int childClass, int subReqFlags, int usageFlags, int weight) throws SBException;//@GENERATED
  public static native void RequestMoveComponent(int pSys, int target, int insertTo, int subReqFlags, int usageFlags, int weight) throws SBException; //@GENERATED
  public static native void RequestSSLFile(int pSys, String fileName, int subReqFlags, int weight) throws SBException;                         //@GENERATED

  public static native int GetAllRequests(int pSys) throws SBException;                  //@GENERATED
  public static native int GetRequestAllocationType(int request) throws SBException;      //@GENERATED
  public static native int GetRequestClass(int pRequest) throws SBException;               //@GENERATED
  public static native int GetRequestComponent(int request) throws SBException;          //@GENERATED
  public static native int GetRequestExplicitInstances(int request) throws SBException;  //@GENERATED
  public static native int GetRequestImplicitInstances(int request) throws SBException;   //@GENERATED
  public static native int GetRequestInitializationList(int request) throws SBException; //@GENERATED
  public static native float GetRequestQuantity(int request) throws SBException;             //@GENERATED
  public static native int GetRequestPriority(int request) throws SBException;              //@GENERATED
  public static native int GetRequestResource(int pRequest) throws SBException;     //@GENERATED
  public static native int GetRequestType(int request) throws SBException;            //@GENERATED
  public static native float GetRequestUnavailable(int request) throws SBException;         //@GENERATED
  public static native int GetRequestContainer(int request) throws SBException;     //@GENERATED

  public static native int GetLastRequestSubmitted(int pSys) throws SBException;           //@GENERATED
  public static native void FailRemainingRequests(int pSys) throws SBException;                  //@GENERATED

  public static native int NewInitializationList() throws SBException;           //@GENERATED
  public static native void FreeInitializationList(int pInitList) throws SBException;          //@GENERATED
  public static native void AddInitialization(int pInitList, int pAttrVal) throws SBException; //@GENERATED
  public static native void SetNoInstantiate(boolean noinst) throws SBException;                    //@GENERATED
  public static native void SetInstanceAttrValue(int aInstance, int attrVal) throws SBException; //@GENERATED
  public static native void SetInstanceAttrValueBT(int aInstance, int attrVal) throws SBException; //@GENERATED

  public static native int GetCurrentInstance() throws SBException;              //@GENERATED
  public static native int GetCurrentSystem() throws SBException;                //@GENERATED
  public static native int GetThisSystemInstance(int system) throws SBException; //@GENERATED
  public static native int GetAllInstances(int instance) throws SBException;     //@GENERATED
  public static native int GetDeletedInstances(int system) throws SBException;   //@GENERATED
  public static native int GetAllSpares(int system) throws SBException;         //@GENERATED

  public static native int GetAttrValueAttr(int attrVal) throws SBException;    //@GENERATED
  public static native int GetAttrValueType(int attrVal) throws SBException;   //@GENERATED
  public static native boolean GetAttrValueBoolean(int attrVal) throws SBException;   //@GENERATED
  public static native int GetAttrValueComponent(int attrVal) throws SBException;//@GENERATED
  public static native int GetAttrValueClass(int attrVal) throws SBException;    //@GENERATED
  public static native int GetAttrValueInstance(int attrVal) throws SBException; //@GENERATED
  public static native void GetAttrValueResReq(int attrVal, int[] pResource, float[] q, float[] u, int[] at, int[] p, boolean[] s) throws SBException;//@GENERATED
  public static native int GetAttrValueDataType(int attrVal) throws SBException; //@GENERATED
  public static native float GetAttrValueFloat(int attrVal) throws SBException;     //@GENERATED
  public static native void GetAttrValueDate(int attrVal, int[] year, int[] month, int[] day, int[] hr, int[] min, int[] sec) throws SBException;//@GENERATED
  public static native int GetAttrValueResource(int attrVal) throws SBException; //@GENERATED
  public static native int GetAttrValueProductLine(int attrVal) throws SBException;//@GENERATED
  public static native String GetAttrValueString(int attrVal) throws SBException;  //@GENERATED
  public static native int GetAttrValueMultiBoolean(int attrVal) throws SBException;//@GENERATED
  public static native int GetAttrValueMultiComponent(int attrVal) throws SBException;//@GENERATED
  public static native int GetAttrValueMultiDataType(int attrVal) throws SBException; //@GENERATED
  public static native int GetAttrValueMultiFloat(int attrVal) throws SBException;//@GENERATED
  public static native int GetAttrValueMultiDate(int attrVal) throws SBException;  //@GENERATED
  public static native int GetAttrValueMultiResource(int attrVal) throws SBException;//@GENERATED
  public static native int GetAttrValueMultiProductLine(int attrVal) throws SBException;//@GENERATED
  public static native int GetAttrValueMultiString(int attrVal) throws SBException;//@GENERATED
  public static native int GetAttrValueMultiClass(int attrVal) throws SBException; //@GENERATED
  public static native int GetAttrValueMultiInstance(int attrVal) throws SBException;//@GENERATED

  public static native void FreeAttrValue(int attrVal) throws SBException;                    //@GENERATED
  public static native int NewAttrValue(int attribute) throws SBException;                //@GENERATED
  public static native void SetAttrValueBoolean(int attrVal, boolean aBoolean) throws SBException;//@GENERATED
  public static native void SetAttrValueComponent(int attrVal, int component) throws SBException;//@GENERATED
  public static native void SetAttrValueDataType(int attrVal, int dataType) throws SBException;  //@GENERATED
  public static native void SetAttrValueFloat(int attrVal, float aFloat) throws SBException;     //@GENERATED
  public static native void SetAttrValueDate(int attrVal, int year, int month, int day, int hr, int min, int sec) throws SBException; //@GENERATED
  public static native void SetAttrValueResource(int attrVal, int resource) throws SBException;//@GENERATED
  public static native void SetAttrValueProductLine(int attrVal, int productLine) throws SBException;//@GENERATED
  public static native void SetAttrValueString(int attrVal, String aString) throws SBException; //@GENERATED
  public static native void SetAttrValueClass(int attrVal, int aClass) throws SBException;  //@GENERATED
  public static native void SetAttrValueInstance(int attrVal, int aInstance) throws SBException; //@GENERATED
  public static native void SetAttrValueResReq(int attrVal, int resource, float q, float u, int at, int p, boolean s) throws SBException; //@GENERATED

  public static native void AppendMultiAttrValueBoolean(int attrVal, boolean aBoolean) throws SBException;  //@GENERATED
  public static native void AppendMultiAttrValueComponent(int attrVal, int aComponent) throws SBException; //@GENERATED
  public static native void AppendMultiAttrValueDataType(int attrVal, int datatype) throws SBException;     //@GENERATED
  public static native void AppendMultiAttrValueFloat(int attrVal, float aFloat) throws SBException;        //@GENERATED
  public static native void AppendMultiAttrValueResource(int attrVal, int resource) throws SBException;    //@GENERATED
  public static native void AppendMultiAttrValueProductLine(int attrVal, int productLine) throws SBException; //@GENERATED
  public static native void AppendMultiAttrValueString(int attrVal, String value) throws SBException;      //@GENERATED
  public static native void AppendMultiAttrValueDate(int attrVal, int year, int month, int day, int hr, int min, int sec) throws SBException; //@GENERATED
  public static native void AppendMultiAttrValueClass(int attrVal, int aClass) throws SBException;        //@GENERATED
  public static native void AppendMultiAttrValueInstance(int attrVal, int aInstance) throws SBException; //@GENERATED
  public static native void AppendMultiAttrValueResReq(int attrVal, int resource, float q, float u, int at, int p, boolean s) throws SBException; //@GENERATED

  public static native void RemoveMultiAttrValueIndex(int attrVal, int selectionOrder) throws SBException; //@GENERATED

  public static native int GetClassInstances(int pClass, int pSys) throws SBException;        //@GENERATED
  public static native int GetComponentInstances(int pComp, int pSys) throws SBException;      //@GENERATED
  public static native int GetResourceInstances(int pRes, int pSys) throws SBException;         //@GENERATED
  public static native void GetDrawnAndListedInstances(int pSys, int[] pDrawnList, int[] pListedList) throws SBException;//GENERATED

  public static native int GetInstanceAttrValue(int pInst, int attrValType) throws SBException; //@GENERATED
  public static native int GetInstanceAttrValues(int pInst) throws SBException;            //@GENERATED
  public static native int GetInstancePackageInstances(int aInstance) throws SBException;  //@GENERATED
  public static native int GetInstanceBundleInstances(int aInstance) throws SBException;           //@GENERATED
  public static native int GetInstancePackageInstance(int aInstance) throws SBException;  //@GENERATED
  public static native int GetInstanceChildren(int pInst) throws SBException;              //@GENERATED
  public static native int GetInstanceClass(int pInst) throws SBException;                 //@GENERATED
  public static native int GetInstanceComponent(int pInst) throws SBException;             //@GENERATED
  public static native int GetInstanceConnectedTo(int pInst) throws SBException;           //@GENERATED
  public static native boolean GetInstanceConnectOrigin(int pInst) throws SBException;     //@GENERATED
  public static native int GetInstanceContainer(int pInst) throws SBException;             //@GENERATED
  public static native int GetInstanceContents(int pInst) throws SBException;              //@GENERATED
  public static native int GetInstanceData(int pInst) throws SBException;                   //@GENERATED
  public static native boolean GetInstanceDeleted(int pInst) throws SBException;        //@GENERATED
  public static native String GetInstanceDescription(int pInst)throws SBException;        //@GENERATED
  public static native String GetInstanceDisplayInfo(int pInst, float[] x, float[] y, float[] z, float[] angle) throws SBException; //@GENERATED
  public static native String GetInstanceLabel(int pInst) throws SBException;                 //@GENERATED
  public static native String GetInstanceName(int pInst) throws SBException;                 //@GENERATED
  public static native int GetInstanceParent(int pInst) throws SBException;                //@GENERATED
  public static native int GetInstanceDrawParent(int pInst) throws SBException;            //@GENERATED
  public static native String GetInstancePartNumber(int pInst)throws SBException;        //@GENERATED
  public static native int GetInstancePossibleContained(int pInst) throws SBException;    //@GENERATED
  public static native boolean GetInstanceSpare(int pInst) throws SBException;        //@GENERATED
  public static native int GetInstanceSystem(int pInst) throws SBException;               //@GENERATED
  public static native int GetInstanceTransfers(int pInst) throws SBException;             //@GENERATED
  public static native int GetInstanceType(int pInst) throws SBException;                  //@GENERATED
  public static native boolean GetInstanceUnconfigured(int pInst) throws SBException;  //@GENERATED
  public static native int GetInstanceResourceInstances(int pSys) throws SBException;      //@GENERATED
  public static native int GetInstanceResource(int pInst) throws SBException;              //@GENERATED

  public static native float GetResourceInstanceConsumed(int pResInst) throws SBException;   //@GENERATED
  public static native float GetResourceInstanceQuantity(int pResInst) throws SBException;   //@GENERATED
  public static native float GetResourceInstanceShared(int pResInst) throws SBException;     //@GENERATED
  public static native int GetSupportedInstances(int pInst) throws SBException;             //@GENERATED
  public static native int GetSupportedInstancesForBundler(int pInst) throws SBException;  //@GENERATED
  public static native int GetSupportingInstancesForBundler(int pInst) throws SBException; //@GENERATED
  public static native int GetAllDeletedInstancesForBundler(int pSys) throws SBException;   //@GENERATED
  public static native int GetSupportingInstances(int pInst) throws SBException;           //@GENERATED
  public static native void SetInstanceData(int pInst, int pBuffer) throws SBException;     //@GENERATED
  public static native void SetInstanceUnconfigured(int pInst, boolean unconfigure)throws SBException; //@GENERATED
  public static native void SetAllUnconfigured(int pSys) throws SBException;                     //@GENERATED

  public static native int NewPackage(int pSys, String label) throws SBException;            //@GENERATED
  public static native void PackageAddComponent(int pPackage, int parentID, int childClass, int subReqFlag) throws SBException;//@GENERATED
  public static native void PackageAddRemoval(int pPackage, int pInst) throws SBException;//@GENERATED
  public static native void PackageAddMove(int pPackage, int target, int insertFrom, int subReqFlag) throws SBException;    //@GENERATED
  public static native int PackageGetComponents(int pPackage) throws SBException;      //@GENERATED
  public static native int PackageGetRemovals(int pPackage) throws SBException;        //@GENERATED

  public static native int NewBundle(int pSys, String label) throws SBException;             //@GENERATED
  public static native void BundleAddComponent(int pBundle, int pInst) throws SBException;//@GENERATED
  public static native void BundleAddRemoval(int pBundle, int pInst) throws SBException;   //@GENERATED
  public static native void BundleAddSpare(int pBundle, int pInst) throws SBException;    //@GENERATED
  public static native int BundleGetComponents(int pBundle) throws SBException;        //@GENERATED
  public static native int BundleGetRemovals(int pBundle) throws SBException;          //@GENERATED
  public static native int BundleGetSpares(int pBundle) throws SBException;            //@GENERATED

  public static native int SQLQuery(int pSys, String command, String[] dataList, int isProductBase, int[] columnCount, int[] rowCount) throws SBException;  //@GENERATED
  public static native String NextBlock(int column, int isProductBase);                     //@GENERATED

  public static native void DeclareContext(int object, int pContext) throws SBException;  //@GENERATED
  public static native void SetContext(int pContext, int recurseFlag) throws SBException;//@GENERATED
  public static native int QueryContext(int throughRules, int[] recurseFlag) throws SBException;               //@GENERATED

  public static native void AddSelection(int pSelectionSet, int pInst) throws SBException;          //@GENERATED
  public static native void FreeSelectionSet(int pSSet) throws SBException;                           //@GENERATED
  public static native int GetSelectionAttrValue(int pSSet, int attrVal, int i) throws SBException;//@GENERATED
  public static native int GetSelectionSetActive(int pSSet) throws SBException;                    //@GENERATED
  public static native int GetSelectionSetCandidates(int pSSet) throws SBException;               //@GENERATED
  public static native int GetSelectionSetClass(int pSSet) throws SBException;                    //@GENERATED
  public static native int GetSelectionSetSelections(int pSSet) throws SBException;               //@GENERATED
  public static native int GetSelectionSetSystem(int pSSet) throws SBException;                   //@GENERATED
  public static native int GetSelectionSet(int pSys, int pSSet, int firstActiveMode) throws SBException; //GENERATED
  public static native int GetSelectionSets(int systemWanted, int includeSupport) throws SBException;    //@GENERATED
  public static native int NewSelectionSet(int pClass, int pSys, int selectMode, int includeSupport, String whySelected, boolean validate) throws SBException;  //@GENERATED
  public static native void SetSelectionStatus(int pSys, int pSSet, int isSelected, int doIt) throws SBException;   //@GENERATED
  public static native int FilterSelections(int selectionsWanted, int validate) throws SBException;    //@GENERATED
  public static native int Next(int iterator);                                         //@GENERATED
  public static native boolean NextBooleanVal(int iterator) throws SBException;         //@GENERATED
  public static native float NextFloatVal(int iterator) throws SBException;                   //@GENERATED
  public static native void NextDateVal(int iterator,int[] year,int[] month,int[] day, int[] hr, int[] min, int[] sec)throws SBException;        //@GENERATED

  public static native String NextStringVal(int iterator, int shallow);                 //@GENERATED
  public static native int Count(int iterator) throws SBException;                    //@GENERATED
  public static native void FreeIterator(int iterator) throws SBException;           //@GENERATED

  public static native void SetSharedMemoryMode(boolean state) throws SBException;//@GENERATED
  public static native int LoadSharedProductBase(String fileName, String key) throws SBException;            //@GENERATED
  public static native int AttachProductBase(String key) throws SBException;                 //@GENERATED
  public static native void AttachThreadToSession(int pactid) throws SBException;    //@GENERATED
  public static native void DetachThreadFromSession() throws SBException;          //@GENERATED
  public static native int CreateSession() throws SBException;                             //@GENERATED
  public static native int GetSession() throws SBException;                               //@GENERATED

  private static SBListener m_RESOLVEPLANFUNC = null;
  public static final int SBTYPE_STEPBREAKPOINT = 8013;         //@GENERATED

  public static final int SBTYPE_USERBREAKPOINT = 8014;         //@GENERATED

  public static final int SBTYPE_DEBUGGERBREAKPOINT = 8015;    //@GENERATED

  public static void FreeSession(int sessionID) throws SBException
  {
    // drop every listener registered for this session.
    m_callBackHandler.removeAllSessionListeners("com.welrolin.sb.sb", sessionID);
    // do the free session call only in case of multi threaded.
    if(sb.IsMultiThreaded() != 0)
    {
      sbFreeSession(sessionID);
    }
  }
  public static native void sbFreeSession(int sessionID) throws SBException; //@GENERATED
  public static native void MTInit() throws SBException; //@GENERATED
  public static native void MTUninit() throws SBException; //@GENERATED

  public static native int IsMultiThreaded() throws SBException; //@GENERATED

  public static native void WriteDebugLog(int system, int incrementalOnly) throws SBException; //@GENERATED
  public static native void SetSessionData(String key, String data) throws SBException; //@GENERATED
  public static native String GetSessionData(String key) throws SBException;                       //@GENERATED

  public static native String GetInstanceAttrValueShallow(int pInstance, String attr) throws SBException;  //@GENERATED
  public static native float GetInstanceAttrFloatValueShallow(int pInstance, String attr) throws SBException;  //@GENERATED
  public static native int GetInstanceChildrenForBundler(int pInst) throws SBException; //@GENERATED
  public static native int GetAllInstancesForBundler(int pSys) throws SBException; //@GENERATED

  public static native void MT() throws SBException;                          //@GENERATED

  public static native boolean CheckVersion(int appMajor, int appMinor, int appFix, String library, String[] sbmajor, String[] sbminor); //@GENERATED

  public static native int GetCurrentProcessID() throws SBException;                         //@GENERATED

  public static native int SaveSystemToByteArray(int pSys, int immutablesToo) throws SBException;//@GENERATED
  public static native void FreeByteArrayID(int pByteArray) throws SBException;              //@GENERATED
  public static native int LoadSystemFromByteArray(int system, byte[] buffer, int size) throws SBException; //@GENERATED
  public static native int LoadSystemFromByteArrayID(int pBase, int pByteArray, int loadImmut) throws SBException;//@GENERATED
  public static native int NewByteArrayIteratorID(int pBA) throws SBException;                     //@GENERATED
  public static native void FreeByteArrayIteratorID(int pIterator) throws SBException;             //@GENERATED
  public static native int NextByteArrayVal(int pIterator, byte[] val) throws SBException;  //@GENERATED
  public static native void SetStackGuardpageSize(int sizeInBytes) throws SBException;      //@GENERATED
  public static native int GetStackGuardpageSize() throws SBException;                      //@GENERATED
  public static native int GetByteArrayLength(int byteArrayID) throws SBException;        //@GENERATED

  public static native int EvaluateCMLInContext(int context, String expression, int resultsInPB) throws SBException;//@GENERATED

  public static native void Profile(int profile) throws SBException;                //@GENERATED

  public static native int LoadDebugInfo(int pBase, String fileName, int bindLoadedExpressions) throws SBException;//@GENERATED
  public static native void SaveDebugInfo(int pBase, String fileName, int embedDebugInfo) throws SBException;  //@GENERATED
  public static native int GetProductBaseDebugInfo(int pBase) throws SBException;         //@GENERATED
  public static native void FreeDebugInfo(int debugInfo) throws SBException;                //@GENERATED
  public static native int GetSourceFiles(int pDebugInfo) throws SBException;               //@GENERATED
  public static native int GetSourceFile(int pDebugInfo, String filename) throws SBException;  //@GENERATED
  public static native int GetParseObjectsForID(int id, int debugInfo) throws SBException;       //@GENERATED

  public static native void SetSourceRoot(int pDebugInfo, String newPath) throws SBException;    //@GENERATED
  public static native String GetSourceRoot(int pDebugInfo) throws SBException;                //@GENERATED
  public static native String GetSourceFileName(int pSourceFile) throws SBException;          //@GENERATED
  public static native int GetSourceFileParseObjects(int pSourceFile) throws SBException;    //@GENERATED
  public static native int GetSourceFileStatements(int pSourceFile) throws SBException;      //@GENERATED
  public static native int GetLineStatements(int pSourceFile, int lineNumber) throws SBException; //@GENERATED
  public static native int GetLineParseObjects(int sourceFile, int lineNumber) throws SBException;//@GENERATED
  public static native int GetParseObjectEngineID(int pParseObject) throws SBException;            //@GENERATED
  public static native int GetParseObjectType(int pParseObject) throws SBException;                        //@GENERATED
  public static native int GetParseObjectLocation(int pParseObject) throws SBException;            //@GENERATED
  public static native int GetParseObjectStatements(int pParseObject) throws SBException;         //@GENERATED

  public static native int GetStatementAtOffset(int pSourceFile, int offset) throws SBException; //@GENERATED
  public static native int GetStatementLocation(int pStatement) throws SBException;         //@GENERATED
  public static native int GetStatementParseObject(int pStatement) throws SBException;        //@GENERATED
  public static native int GetStatementOffset(int pStatement) throws SBException;          //@GENERATED

  public static native int GetLocationSourceFile(int pLocation) throws SBException;         //@GENERATED
  public static native int GetLocationStartLine(int pLocation) throws SBException;       //@GENERATED
  public static native int GetLocationEndLine(int pLocation) throws SBException;                //@GENERATED

  public static native int GetBreakPointLocation(int pBreakPoint) throws SBException;        //@GENERATED
  public static native int GetBundlingProfilerLicense() throws SBException;             //@GENERATED

  public static native void SetSingleStepping(boolean state) throws SBException;                    //@GENERATED
  public static native boolean GetSingleStepping() throws SBException;                      //@GENERATED
  public static native int GetSingleStepBreakPointCallType(int pBreakPoint) throws SBException;      //@GENERATED
  public static native int GetSingleStepBreakPointData(int pBreakPoint) throws SBException;        //@GENERATED
  public static native int GetSingleStepBreakPointDataType(int pBreakPoint) throws SBException;        //@GENERATED
  public static native void SetInstanceBreakPoint(int pBreakPoint, int pInstance, boolean field) throws SBException;              //@GENERATED
  public static native int GetSingleStepBreakPointGoalList(int pBreakPoint) throws SBException;         //@GENERATED
  public static native void SetStepOut(int pBreakPoint) throws SBException;                           //@GENERATED
  public static native int GetStepOut()throws SBException;                                       //@GENERATED

  public static native void ResequenceHeaders(String key, String inPB, String outPB) throws SBException; //@GENERATED
  public static native void SaveProductBaseInEnterpriseFormat(int pBase, String fileName, int saveSystemsToo) throws SBException; //@GENERATED

  public static native void SetValTypePooling(int pBase) throws SBException; //@GENERATED
  public static native void AddResourceTableEntry(int valType, int resAlloc) throws SBException; //@GENERATED
  public static native void AddTransfersTableEntry(int valType, int trans) throws SBException;//@GENERATED
  public static native void AddSubComponentsTableEntry(int valType, int pSub) throws SBException; //@GENERATED
  public static native void AddMiscTableEntry(int valType, int miscItem) throws SBException; //@GENERATED
  public static native void SetRevampPB(int system) throws SBException; //@GENERATED

  public static native String GetComponentShape(int pComp) throws SBException; //@GENERATED
  public static native String GetSubComponentAttributeName(int pSub, int index) throws SBException;  //@GENERATED

  public static native void GetSubComponentXYZOrientation(int pSub, float[] x, float[] y, float[] z) throws SBException;//@GENERATED
  public static native void GetSubComponentXYZOffset(int pSub, float[] x, float[] y, float[] z) throws SBException; //@GENERATED
  public static native int GetSubComponentClass(int pSub) throws SBException;         //@GENERATED
  public static native int GetClassLocalAttributes(int pClass) throws SBException; //@GENERATED

  /* PEM Utility methods */

  public static native int WrapBoolean(int pBase, boolean value) throws SBException; //@GENERATED
  public static native int WrapFloat(int pBase, float value) throws SBException; //@GENERATED
  public static native int WrapString(int pBase, String value) throws SBException; //@GENERATED
  public static native int WrapDate(int pBase, int year, int month, int day, int hr, int min, int sec) throws SBException;    //@GENERATED
  public static native boolean UnwrapBoolean(int pObj) throws SBException;  //@GENERATED
  public static native float UnwrapFloat(int pObj) throws SBException; //@GENERATED
  public static native String UnwrapString(int pObj) throws SBException; //@GENERATED
  public static native int UnwrapYear(int pObj) throws SBException; //@GENERATED
  public static native int UnwrapMonth(int pObj) throws SBException; //@GENERATED
  public static native int UnwrapDay(int pObj) throws SBException; //@GENERATED
  public static native int UnwrapHour(int pObj) throws SBException; //@GENERATED
  public static native int UnwrapMinute(int pObj) throws SBException; //@GENERATED
  public static native int UnwrapSecond(int pObj) throws SBException; //@GENERATED

  public static native int GetAttrValueHashMap(int attrVal) throws SBException;    //@GENERATED
  public static native void SetAttrValueHashMap(int attrVal, int map) throws SBException; //@GENERATED

  public static native String GetHashMapString(int map) throws SBException; //@GENERATED
  public static native int GetHashMapKeyType(int map) throws SBException; //@GENERATED
  public static native int GetHashMapValueType(int map) throws SBException; //@GENERATED
  public static native boolean IsHashMapValueTypeMultivalued(int map) throws SBException; //@GENERATED
  public static native int GetHashMapKeys(int map) throws SBException; //@GENERATED
  public static native boolean HashMapContainsKey(int map, int key) throws SBException; //@GENERATED
  public static native int GetHashMapValue(int map, int key, int vType) throws SBException; //@GENERATED
  public static native void RemoveHashMapKey(int map, int key) throws SBException; //@GENERATED
  public static native void AddHashMapKeyValue(int map, int key, int val) throws SBException; //@GENERATED

  public static native void SetComponentAttrValueFromString(int pComponent, int targetAttr, int destAttr, String value) throws SBException; //@GENERATED
  public static native void UnwrapDate(int pObj, int[] year, int[] month, int[] day, int[] hr, int[] min, int[] sec) throws SBException;//@GENERATED
  public static native int GetAttrValueMultiHashMap(int attrVal) throws SBException; //@GENERATED
  public static native void AppendMultiAttrValueHashMap(int attrVal, int map) throws SBException; //@GENERATED
  public static native void SetAttrValueHashMapFromString(int attrVal, String map) throws SBException; //@GENERATED

  public static native void AppendMultiAttrValueHashMapFromString(int attrVal, String map) throws SBException; //@GENERATED
  public static native void SetAttrValueMultiHashMapFromString(int attrVal, String map) throws SBException; //@GENERATED

  public static native boolean IsExternalClass(int pClass) throws SBException; //@GENERATED
  public static native boolean IsExternalComponent(int pComp) throws SBException; //@GENERATED
  public static native int GetAllExternalizableClasses(int pBase) throws SBException; //@GENERATED
  public static native int GetAllExternalizableComponents(int pSys, int all) throws SBException; //@GENERATED
  public static native int IsProductBaseRevamped(int pBase) throws SBException;//@GENERATED
  public static native int IsClassRevamped(int aClass) throws SBException; //@GENERATED
  public static native int GetClassExternalAttributes(int pClass) throws SBException;    //@GENERATED
  public static native boolean IsExternalAttribute(int attr) throws SBException;                //@GENERATED
  public static native void SetExternalAttribute(int attr, boolean newVal) throws SBException; //@GENERATED
  public static native boolean IsExcluded(int pBase, String baseName) throws SBException;   //@GENERATED
  public static native void AppendExternalClassName(String baseName)throws SBException;      //@GENERATED
  public static native int GetReferencedAttributes() throws SBException;                          //@GENERATED
  public static native int GetInitialization(int attrVal, int index) throws SBException;//@GENERATED
  public static native int GetCurrentCandidate(int[] selectionSet) throws SBException; //@GENERATED

  public static native void AddTableEntry(int iterator, int pObject) throws SBException; //@GENERATED
  public static native void ClearComponentTable(int pBase) throws SBException; //@GENERATED
  public static native void LoadComponentTable(int pBase) throws SBException; //@GENERATED

  public static native int EvaluateExpressionInContext(int pContext, String expression, int resultType) throws SBException; //@GENERATED
  public static native int SQLQueryInContext(int pSys, String command, int context, String[] dataList, int isProductBase, int[] columnCount, int[] rowCount) throws SBException; //@GENERATED

  public static native String GetAttrValuePrintString(int attrVal) throws SBException; //@GENERATED

  public static native void PrintForParseProductBase(int pBase, String fileName) throws SBException; //@GENERATED
  public static native void GetInstancePointWRT(int instance, float x, float y, float z, int wrt, int shallow, float[] x1, float[] y1, float[] z1, float[] x2, float[] y2, float[] z2) throws SBException; //@GENERATED
  public static native int GetAllUnconfiguredRequests(int pSys) throws SBException; //@GENERATED

  public static native int GetQueueReferencedClasses(int pSys) throws SBException; //@GENERATED
  public static native int GetQueueReferencedComponents(int pSys) throws SBException; //@GENERATED
  public static native int GetQueueReferencedResources(int pSys) throws SBException; //@GENERATED
  public static native void InstaLoadInitPB(String pbFile, int isSerialInput) throws SBException; //@GENERATED
  public static native void UseProductLineCaches(int pBase, boolean useCaches) throws SBException; //@GENERATED

  public static native void MashProductBase(int pBase) throws SBException;//@GENERATED
  public static native void BundleAddComponentWInits(int pBundle, int pInst, int pInit, int supportOnly) throws SBException; //@GENERATED

  public static native int CallSatisfy() throws SBException; //@GENERATED
  public static native void HaltOnFailure(boolean haltOnFail) throws SBException; //@GENERATED

  public static native void CopyConstraints(int pBase) throws SBException;  //@GENERATED
  public static native void PrintIDs() throws SBException;  //@GENERATED
  public static native void LoadSystemIntoSystem(int pSys, String fileName, int ImmutablesToo) throws SBException;  //@GENERATED
  public static native void LoadSystemIntoSystemDB(int pSys, int pBase, int ImmutablesToo) throws SBException;  //@GENERATED
  public static native boolean GetSystemAllUnconfigured(int pSys) throws SBException;  //@GENERATED

  public static native void ConfigureSystemNoCache(int pSys) throws SBException;  //@GENERATED

  public static native String LoadPBNameAndVersion(String fileName, String[] name, String[] version) throws SBException;  //@GENERATED
  public static native String LoadPBNameAndVersionFromSystem(String fileName, String[] version) throws SBException;  //@GENERATED

  public static native void SetAttrValue(int selectedInstance, int attributeValue) throws SBException;  //@GENERATED

  public static native void PreInstantiateSystem(int pSys) throws SBException;  //@GENERATED

  public static native void NewProcessing(int pEngine) throws SBException;                          //@GENERATED
  public static native int GetNewProcessing() throws SBException;                           //@GENERATED

  public static native String GetComponentStaticPartNumber(int component) throws SBException; //@GENERATED

  public static native void SetCheckerMode(boolean state) throws SBException;                     //@GENERATED
  public static native boolean GetCheckerMode() throws SBException;                       //@GENERATED

  public static native void GetMoreCallbacks() throws SBException; //@GENERATED
  public static native void CompileProductBase(int pBase, String destFileName) throws SBException;  //@GENERATED
  public static native void FreeEELoad() throws SBException;                              //@GENERATED
  public static native void SetEELoad(int configurableRequests, int componentLoaded, int componentRestored, int componentUnRestored, int componentInstantiated, int componentQueries, int batchProcessing, int maxMemoryRestore) throws SBException;//@GENERATED

  public static native int AddBatchEELoad(String sslCmls, int numTimes) throws SBException;    //@GENERATED
  public static native void ProcessBatchEELoad() throws SBException;         //@GENERATED
  public static native void isEELoad() throws SBException; //@GENERATED

  public static native void isEEPCMLoad() throws SBException; //@GENERATED
  public static native int EELoadComponentsLoaded() throws SBException;                         //@GENERATED
  public static native int EELoadComponentsRestored() throws SBException;                         //@GENERATED
  public static native int EELoadComponentsQueries() throws SBException;                            //@GENERATED
  public static native int EELoadComponentsLazy() throws SBException;                            //@GENERATED
  public static native int EELoadComponentsLazyCache() throws SBException;                            //@GENERATED
  public static native int EELoadComponentsResourcesCache() throws SBException;                            //@GENERATED
  public static native int EELoadComponentsReplaceLazyCache() throws SBException;                            //@GENERATED
  public static native int EELoadComponentsMax() throws SBException;                            //@GENERATED

  public static native int EEUnid(int system) throws SBException; //@GENERATED

  public static native Object CoCreateHostedInstance(String clsid, String iid) throws SBException; //@GENERATED
  /**
   * Internal method to initalize the SBEngine
   */
  public static native void _init();   //@GENERATED
  /**
   * Internal method to release all resources used by the
   * SBEngine
   */
  public static native void _free();    //@GENERATED

  public static native void setLogging(boolean logging); //@GENERATED
  public static native boolean isLogging(); //@GENERATED

  public static native int GetObjectID(int object, String engineName) throws SBException; //@GENERATED
  public static native int GetDisplayStatus(int resource, boolean doAllComponents) throws SBException; //@GENERATED
  public static native void SetDisplayStatus(int pSys, int displayStatus) throws SBException; //@GENERATED
  public static native void SetHierarchicalParent(int pClass, int values) throws SBException;           //@GENERATED
  public static native int GetAttributes(int pClass, boolean local) throws SBException;                //@GENERATED

  public static native int RemoveAttribute(int pBase, int pClass, boolean bClass) throws SBException;              //@GENERATED
  public static native void UnSetAttribute(int attrVal, int index) throws SBException;                  //@GENERATED
  public static native void AddAttribute(int pClass, int pAttr) throws SBException;                    //@GENERATED

  public static native int Copy(int pBase, String pName, int[] pPlso) throws SBException;       //@GENERATED
  public static native void ReplaceConstraintContents(int constraint, int expr) throws SBException; //@GENERATED
  public static native int SetName(int pBase, String name) throws SBException;                     //@GENERATED
  public static native String GetName(int pBase) throws SBException;                                    //@GENERATED

  public static native int GetComponentConstraintExpr(int constraint) throws SBException; //@GENERATED
  public static native int GetClassConstraintExpr(int constraint) throws SBException; //@GENERATED

  public static native int GetConstraintObject(int exprValue) throws SBException; //@GENERATED
  public static native String GetPrintableConstraintExpr(int pExpr) throws SBException;       //@GENERATED
  public static native void PrintForParse(int compoundValue, String fileName) throws SBException;//@GENERATED
  public static native String PrintForParseBuffer(int expr, int[] size) throws SBException;         //@GENERATED

  public static native int GetConstraints(int pObject) throws SBException; //@GENERATED
  public static native String GetComment(int pBase, int[] lineNumber) throws SBException; //@GENERATED
  public static native void SetComment(int pBase, String comment) throws SBException;       //@GENERATED
  public static native int NewAttribute(int pClass, String attributeName, boolean newSlsId, int[] pSLSID) throws SBException;//@GENERATED

  public static native boolean GetAttributeMultiValue(int pClass) throws SBException;                 //@GENERATED
  public static native void SetAttributeMultiValue(int pBase, boolean newVal) throws SBException;//@GENERATED
  public static native void SetAttributeUserType(int pClass, int userType) throws SBException;           //@GENERATED

  public static native int GetAllGenericClasses(int pBase) throws SBException;                          //@GENERATED
  public static native int GetBuiltInType(int pBase, String theName) throws SBException;         //@GENERATED
  public static native int GetAllBuiltInTypes(int pBase) throws SBException;                             //@GENERATED

  public static native int GetResourceValueConstraintExpr(int pBase) throws SBException;      //@GENERATED

  public static native void RemoveComponentResourceValue(int pComp, int poolID) throws SBException;      //@GENERATED

  public static native void SetComponentResourcePool(int pComp, int poolID, int containers, float capacity) throws SBException;      //@GENERATED

  public static native int NewResource(int pBase, String name, int[] pPlsoID) throws SBException;   //@GENERATED
  public static native void SetResourceInherit(int pBase, boolean newVal) throws SBException;//@GENERATED
  public static native boolean GetResourceInherit(int pBase) throws SBException;                  //@GENERATED

  public static native int NewComponentClass(int pBase, String name, int[] pPlsoID) throws SBException; //@GENERATED

  public static native int GetPortDataType(int port) throws SBException;                          //@GENERATED
  public static native void SetPortDataType(int port, int dataTypeID) throws SBException;         //@GENERATED

  public static native int NewComponent(int pClass, String name, int[] pPlsoID) throws SBException;  //@GENERATED
  public static native int GetAllComponents(int pBase, int includeFCT) throws SBException; //@GENERATED

  public static native void SetComponentDimensions(int component, float height, float width)throws SBException; //@GENERATED
  public static native void GetComponentDimensions(int component, float[] height, float[] width)throws SBException;//@GENERATED
  public static native void SetContainerFillDirection(int pComp, int direction) throws SBException; //@GENERATED
  public static native int GetContainerFillDirection(int pComp) throws SBException;                  //@GENERATED

  public static native void SetDescription(int pBase, String description) throws SBException;              //@GENERATED
  public static native int SetComponentDescription(int pComp, String description) throws SBException;//@GENERATED
  public static native int SetDynamicDescription(int pComp, String description) throws SBException;//@GENERATED
  public static native String GetDynamicDescription(int pComp) throws SBException;                         //@GENERATED
  public static native String GetDescription(int pBase) throws SBException;                                       //@GENERATED

  public static native int SetComponentPartNumber(int pComp, String newVal) throws SBException;              //@GENERATED
  public static native int SetDynamicPartNumber(int pComp, String newVal) throws SBException;         //@GENERATED
  public static native String GetDynamicPartNumber(int pInst) throws SBException;                              //@GENERATED

  public static native int SetComponentLabel(int pComp, String newVal) throws SBException;                 //@GENERATED
  public static native int SetDynamicLabel(int pInst, String newVal) throws SBException;           //@GENERATED
  public static native String GetDynamicLabel(int pInst) throws SBException;                                     //@GENERATED

  public static native void AddComponentToProductLine(int component, int productLine) throws SBException; //@GENERATED
  public static native void RemoveComponentFromProductLine(int component, int productLine) throws SBException; //@GENERATED

  public static native int GetSubComponentID(int pComp, String name) throws SBException; //@GENERATED
  public static native String GetSubComponentName(int pSub, int uniqueID) throws SBException;                   //@GENERATED
  public static native int GetSubComponentIndex(int attr, int sub, boolean compound) throws SBException; //@GENERATED

  public static native void GetSubComponentOffset(int pSub, float[] x, float[] y) throws SBException;       //@GENERATED
  public static native void SetSubComponentOffset(int pSub, float x, float y) throws SBException;           //@GENERATED
  public static native void AppendSubComponents(int pComp, int child, int count) throws SBException; //@GENERATED
  public static native void RemoveSubComponent(int pComp, int pSubComp) throws SBException;                 //@GENERATED
  public static native int GetSubComponents(int pComp) throws SBException;                               //@GENERATED
  public static native int GetSubComponentType(int pComp) throws SBException;                                         //@GENERATED
  public static native int GetSubComponentsofType(int pComp, int subTypeBitField)throws SBException; //@GENERATED
  public static native int GetSubComponentAtIndex(int pSystem, int index) throws SBException;              //@GENERATED
  public static native int GetSubComponentOfTypeAtIndex(int pSystem, int subTypeBitField, int index)throws SBException;//@GENERATED
  public static native int GetSubComponentTransferTo(int pSub) throws SBException;                     //@GENERATED
  public static native int GetSubComponentTransferFrom(int pSub) throws SBException;                   //@GENERATED
  public static native int GetSubComponentPorts(int pSub) throws SBException;                                //@GENERATED
  public static native void AddBiDirectionalTransfer(int pSub, int pFrom, int pTo) throws SBException;      //@GENERATED
  public static native void GetSubComponentBiTransfers(int pSub,int[] pFrom, int[] pTo) throws SBException;//@GENERATED

  public static native int NewDataType(String name, int[] plsoID) throws SBException; //@GENERATED

  public static native int NewProductLine(int pBase, String productName, int[] productLineID) throws SBException;//@GENERATED
  public static native String NewUniqueName(int pBase, String baseName) throws SBException;//@GENERATED
  public static native void FreeParseError(int pExpr) throws SBException; //@GENERATED

  public static native int GetParseErrorLineNumber(int pExpr) throws SBException; //@GENERATED
  public static native int GetParseErrorCharNumber(int pExpr) throws SBException; //@GENERATED
  public static native String GetParseErrorMessage(int pExpar) throws SBException; //@GENERATED

  public static native int GetConstraintCondition(int pConstraint, int i) throws SBException; //@GENERATED
  public static native int GetConstraintConditions(int pConstraint) throws SBException; //@GENERATED

  public static native int GetAllConstraints(int pBase) throws SBException; //@GENERATED
  public static native int NewConstraint(int pProductBase, String constraintName, int[] pSLSID) throws SBException; //@GENERATED
  public static native int GetConstraintID(int pBase, String constraintName) throws SBException; //@GENERATED

  public static native int GetConstraintTraceStatus(int pBase) throws SBException;             //@GENERATED
  public static native void SetConstraintTraceStatus(int pBase, int state) throws SBException; //@GENERATED

  public static native int GetConstraintComponents(int pConst, int includeClasses) throws SBException; //@GENERATED
  public static native boolean ConstraintUsedByComponent(int pConst, int pComponent, boolean traceFlag) throws SBException;//@GENERATED
  public static native boolean ConstraintUsedByClass(int pConst, int pClass, boolean traceFlag) throws SBException; //@GENERATED

  public static native int GetConstraintsAppliedToComponent(int pSys, boolean excludeInherited) throws SBException;   //@GENERATED
  public static native int GetConstraintsAppliedToClass(int pSys, boolean excludeGenerics) throws SBException;            //@GENERATED
  public static native int GetConstraintsAppliedToCompResource(int pSys, int orientation) throws SBException;     //@GENERATED

  public static native int GetObjectsApplyingConstraint(int pConst) throws SBException;                             //@GENERATED

  public static native int GetComponentClassComponents(int pConst, int pSys, boolean compClasses) throws SBException;//@GENERATED

  public static native int ConstraintsUsedByConstraintExpr(int pExpr) throws SBException;//@GENERATED
  public static native String GetConstraintFailureMessage(int pConst) throws SBException; //@GENERATED
  public static native int SetConstraintFailureMessage(int pConst, String message) throws SBException;

  public static native void AbortConfig(boolean allThreads) throws SBException;             //@GENERATED
  public static native void BreakConfig() throws SBException;                   //@GENERATED
  public static native void FlushProductBase(int pBase, int completeFlush) throws SBException;//@GENERATED

  public static native int ValidName(int pBase, String name) throws SBException; //@GENERATED

  public static native int NewScriptSession(int sessionFlags) throws SBException;        //@GENERATED
  public static void SetScriptActionFunc(int session, SBListener listener) throws SBException
  {
      m_callBackHandler.setScriptActionListener("com.welrolin.sb.sb",
        "ScriptActionFunc", listener, session);
  }

  public static void AddScriptActionFunc(int session, SBListener listener)
  {
      m_callBackHandler.addScriptActionListener("com.welrolin.sb.sb",
        "ScriptActionFunc", listener, session);
    
  }

  public static boolean RemoveScriptActionFunc(int session, SBListener listener)
  {
      return m_callBackHandler.removeScriptActionListener("com.welrolin.sb.sb",
        "ScriptActionFunc", listener, session);
  }

  public static int RemoveAllScriptActionFunc()
  {
    return m_callBackHandler.removeAllScriptActionListeners();
    
  }

  public static native void sbSetScriptActionFunc(int session, SBListener listener) throws SBException; //@GENERATED
  public static native int GetScriptSessionSystem(int session) throws SBException;          //@GENERATED

  public static native int GetScriptSessionCommand(int session) throws SBException;       //@GENERATED

  public static native void ParseScriptCommand(int session, String command) throws SBException; //@GENERATED
  public static native String GetScriptSessionError(int session) throws SBException;               //@GENERATED
  public static native void FreeScriptSession(int session) throws SBException;                  //@GENERATED
  public static native int OpenProductBase(String fileName) throws SBException;           //@GENERATED
  public static native int GetInstanceID( int system, String pathName )throws SBException;        //@GENERATED
  public static native int GetRequestID( int system, String pathName )throws SBException;     //@GENERATED

  public static native int ValidateInitializationList(int system, int  init)throws SBException; //@GENERATED
  public static native void SetShallowTrace(boolean tf)throws SBException;                             //@GENERATED
  public static native boolean GetShallowTrace()throws SBException;                             //@GENERATED

  public static native void ResetInternal(int system)throws SBException;                       //@GENERATED
  public static native int GetStepBreakPoint()throws SBException;                   //@GENERATED
  public static native void SetStepOver(int breakPoint)throws SBException;                     //@GENERATED
  public static native int NewDebuggerBreakPoint(int bpType)throws SBException;  //@GENERATED
  public static native void SetBreakPointConditionIndex(int bp, int index)throws SBException;   //@GENERATED
  public static native int GetBreakPointConditionIndex(int bp )throws SBException;   //@GENERATED
  public static native void SetBreakPointType(int bp, int bpType)throws SBException; //@GENERATED
  public static native boolean GetBreakPointActive(int bp)throws SBException;         //@GENERATED
  public static native void SetBreakPointActive(int bp, boolean active)throws SBException; //@GENERATED
  public static native void SetBreakPointCount(int bp, int count )throws SBException; //@GENERATED
  public static native int GetBreakPointCount(int bp )throws SBException; //@GENERATED

  private static SBListener m_SCRIPTACTIONFUNC = null;

  public static void SetBreakPointFunc(SBListener listener) throws SBException
  {
     m_callBackHandler.setListener("com.welrolin.sb.sb", "BreakPointFunc", listener);
  }

  public static void AddBreakPointFunc(SBListener listener)
  {
    m_callBackHandler.addListener("com.welrolin.sb.sb", "BreakPointFunc", listener);
  }
  public static boolean RemoveBreakPointFunc(SBListener listener)
  {
    return m_callBackHandler.removeListener("com.welrolin.sb.sb", "BreakPointFunc", listener);
  }
  public static int RemoveAllBreakPointFunc()
  {
    return m_callBackHandler.removeAllListeners("com.welrolin.sb.sb", "BreakPointFunc");
  }

  public static native void sbSetBreakPointFunc(SBListener callback)throws SBException;  //@GENERATED
  private static SBListener m_BREAKPOINTFUNC = null;

  public static SBListener GetBreakPointFunc( )
  {
    return m_callBackHandler.getListener("BreakPointFunc");
  }

  public static native void FreeBreakPoint(int breakPointID) throws SBException; //@GENERATED
  public static native void RemoveBreakPointExpr(int debugBreakPoint ) throws SBException; //@GENERATED

  public static native int SetBreakPointExpr(int debugBreakPoint, String theExpression ) throws SBException; //@GENERATED

  public static native String GetBreakPointExpr(int bpID) throws SBException; //@GENERATED
  public static native int GetBreakPointType(int bpID) throws SBException; //@GENERATED
  public static native int GetAllBreakPoints(int systemID) throws SBException; //@GENERATED
  public static native int GetBreakPointConstraint(int bpID) throws SBException; //@GENERATED
  public static native int GetConstraintBreakPoints(int constraintID) throws SBException; //@GENERATED
  public static native String GetBreakPointDescription(int bpID) throws SBException; //@GENERATED
  public static native int GetBreakPointUnprocessedRequests(int bpID) throws SBException; //@GENERATED
  public static native int GetBreakPointProcessedRequests(int bpID) throws SBException; //@GENERATED
  public static native int GetPlannerCurrentGoal() throws SBException; //@GENERATED
  public static native int GetPlannerNextGoal() throws SBException; //@GENERATED
  public static native int GetPlannerGoalStack() throws SBException; //@GENERATED
  public static native int GetPlannerAlternatives(int goalId) throws SBException; //@GENERATED
  public static native void GoalUnregister(int goalId) throws SBException; //@GENERATED
  public static native String GetGoalDescription(int goalId) throws SBException; //@GENERATED
  public static native int GetGoalConstraint(int goalId) throws SBException; //@GENERATED
  public static native int GetGoalConditionIndex(int goalId) throws SBException; //@GENERATED
  public static native int GetGoalArguments(int goalId) throws SBException; //@GENERATED

  public static native int GetGoalLocals(int goalId) throws SBException; //@GENERATED

  public static native void SetDebugging(boolean flag) throws SBException; //@GENERATED
  public static native boolean GetDebugging() throws SBException; //@GENERATED

  public static native int GetCurrentRequest(int systemID) throws SBException; //@GENERATED
  public static native void SetRequestTracing(int systemID, boolean val) throws SBException; //@GENERATED

  public static native boolean GetRequestTracing(int systemID) throws SBException; //@GENERATED
  public static native int GetComponentIDsByPartNumber(int pBase, String partNumberString, boolean bClasses, boolean[] exactMatch) throws SBException; //@GENERATED

  public static native int GetInstanceIDsByPartNumber(int pBase, String partNumberString, boolean bClasses, boolean[] exactMatch) throws SBException; //@GENERATED
  public static native int GetInternalISA(int cClass) throws SBException; //@GENERATED
  public static native boolean ISA(int child, int parent) throws SBException; //@GENERATED

  public static native void UpdateDependencies(int pBase, int pSys) throws SBException; //@GENERATED
  public static native int Delete(int pBase, int pSys, int[] unknowns, boolean changeLSO) throws SBException; //@GENERATED

  public static native int GetDependents(int pBase, int pSys, int[] unknowns, boolean changeLSO) throws SBException; //@GENERATED
  public static native void DeleteConstraintExpr(int pBase, int deleteMeID) throws SBException; //@GENERATED

  public static native int IncrementalParseBuffer(int pBase, String aCmlBuffer) throws SBException; //@GENERATED
  public static native int IncrementalParseFile(int pBase, String cmlFile) throws SBException; //@GENERATED

  public static native int GetAttributeDependentsRelativeToObj(int attrMe, int objExpr, int decideOnWho, int[] unknows, boolean changeLSO)throws SBException; //@GENERATED

  public static native int EvaluateCondition(String expression, int[] sbErr) throws SBException;
  public static native String EvaluateExpression(String expression, int[] sbErr) throws SBException;

  public static native int OrderObjects(int orderMe) throws SBException; //@GENERATED
  public static native int SortList(int listToSort) throws SBException; //@GENERATED

  public static native void Append(int list, int appendMe) throws SBException; //@GENERATED

  public static native void AppendList(int list, int appendThisListToMe) throws SBException; //@GENERATED

  public static native int NewList() throws SBException; //@GENERATED

  public static native void SetInlineComments(boolean truth) throws SBException; //@GENERATED

  public static native void PrintForwardDeclarations(int pBase, int pSystem, String fileName) throws SBException;

  public static native int GetTypeInfo( int slsId, String[] tipClass ) throws SBException; //@GENERATED

  public static native boolean Configuring() throws SBException; //@GENERATED

  public static native int GetConstraintExpr(int pBase, String constraintName) throws SBException; //@GENERATED
  public static native int GetResourceConstraintExpr(int pResource, int type) throws SBException; //@GENERATED
  // FUNCTION PROTOTYPE METHODS

  public static native int GetAllFunctions(int pBase) throws SBException; //@GENERATED

  public static native int GetFunctionSignatures(int functionPrototypeObject)throws SBException; //@GENERATED

  public static native int GetConstraintType(int pConstraint) throws SBException; //@GENERATED
  public static native int GetConstraintLocalVars(int pConstraint) throws SBException; //@GENERATED
  public static native int GetFunctionSignatureExprConstr(int functionPrototypeObject, String signatureName, String args, int expr, String constraint)throws SBException; //@GENERATED
  public static native int GetFunctionSignatureConstr(int functionPrototypeObject)throws SBException; //@GENERATED
  public static native int GetPlannerCurrentFuncGoal() throws SBException; //@GENERATED

  public static native void FreeEverything() throws SBException; //@GENERATED

  public static native void BatchRequest(int pSys, String buffer) throws SBException; //@GENERATED
  public static native int GetFailedRequests(int pSys) throws SBException; //@GENERATED

  public static native void RequestComponentByName(int pSys, String parentClass, int pChild, int subReqFlags, int usageFlags, int weight) throws SBException; //@GENERATED

  public static native void RequestResourceByName(int pSys, String pResource, String buffer, float quantity, int subReqFlags, int usageFlags, int weight) throws SBException;                                     //@GENERATED

  public static native int GetTopLevelProductLines(int pBase) throws SBException; //@GENERATED
  public static native int GetDisplayedResources(int pSys)throws SBException; //@GENERATED

  public static native int GetPresentableClasses(int pSys)throws SBException; //@GENERATED
  public static native int GetCompIDsByPartNumber(int pSys, String buffer, boolean exactMatch) throws SBException; //@GENERATED

  public static native int GetPresentableClassComponents(int pSys, int rClass, int acrossPScope)throws SBException; //@GENERATED
  public static native String GetComponentDescriptionOrName(int component) throws SBException; //@GENERATED
  public static native int GetConnectionOrigins(int pSys) throws SBException; //@GENERATED
  public static native int GetInstancesWithPartNumbers(int pSys) throws SBException; //@GENERATED

  public static native int GetInternalPorts(int pInst) throws SBException; //@GENERATED

  public static native String DescribeInstance(int pInstance, String[] pInstanceName, boolean[] isContainer, boolean[] isImplied) throws SBException; //@GENERATED

  public static native float GetByNameInstAttrValueFloat(int pInst, String theName) throws SBException; //@GENERATED
  public static native String GetByNameInstAttrValueString(int pInst, String theName) throws SBException; //@GENERATED

  public static native String GetInstanceBOMData(int pInst, String[] buffer) throws SBException; //@GENERATED

  public static native String GetInstanceDescriptionOrName(int pInst) throws SBException; //@GENERATED

  public static native int GetInstanceParentType(int pInst, int[] parentTypeStuff) throws SBException; //@GENERATED

  public static native String GetUnconfiguredInstanceIDs(int pInvoker, int[] pSSID) throws SBException; //@GENERATED

  public static native void MarkAllNotQuoted(int pInvoker) throws SBException; //@GENERATED
  public static native void MarkAllQuoted(int pInvoker) throws SBException; //@GENERATED

  public static native String GetSystemDrawingData(int pSys, float scaleX, float scaleY, int yUp, int[] startPorts) throws SBException; //@GENERATED

  public static native String CablingReport(int pSys, String path, String instanceName, int[] startPorts) throws SBException; //@GENERATED
  public static native String ProductLineTree(int pSys, int[] startLines) throws SBException; //@GENERATED

  public static native String GetAllBOMData(int pSys, int[] startInsts) throws SBException; //@GENERATED

  public static native String GetListedComponents(int pSys, int[] startInsts) throws SBException; //@GENERATED
  public static native String GetDrawnComponents(int pSys, int[] startInsts) throws SBException; //@GENERATED
  public static native int LoadCustomLib(String pLibPath) throws SBException; //@GENERATED
  public static native void UnLoadCustomLib(int pCustomHandle) throws SBException; //@GENERATED
  public static native String CallCustomFunc(int pCustomHandle, String sName, String argTypes, int asTest, int[] pAdditionalArgs)throws SBException; //@GENERATED
  public static native void BuildBatchRequest(String pRequestPath) throws SBException; //@GENERATED
  public static native void SendBatchRequest(int pSys, String pName) throws SBException; //@GENERATED
  public static native String CreateFileName() throws SBException; //@GENERATED
  public static native int OpenFile(String fname, String mode) throws SBException; //@GENERATED
  public static native String GetFileBuf(int[] pSize, int pFile) throws SBException; //@GENERATED
  public static native String PutFileBuf(int pFile) throws SBException; //@GENERATED

  public static native void CloseFile(int pFile) throws SBException; //@GENERATED
  public static native void RemoveFile(String pNam) throws SBException; //@GENERATED

  // Loads the native libraries and initializes the engine before the
  // callback handler is created.
  static
  {
    String systemName = System.getProperty("java.vendor");
    if(systemName.startsWith("Microsoft"))
    {
      try {
        System.loadLibrary("sbengrni");
      } catch (Throwable t) {
        // ignored; the engine library is loaded below in any case.
      }
    }

    String sbLibraryName = "sbengjni";
    LibraryHelper.loadLibrary(sbLibraryName);

    _init();
  }

  static private SBCallbackHandler m_callBackHandler = new SBCallbackHandler() {
    // the native session when multithreaded, otherwise the attached
    // callback context.
    public Integer getSession() {
      Integer session;
      if(IsMultiThreaded() != 0)
      {
        session = new Integer(GetSession());
      }
      else
      {
        session = (Integer)m_currentSession.get();
      }

      return session;
    }
    
    protected boolean isSbMultithreaded() {
      return IsMultiThreaded() > 0;
    }
  };

  // The callback context of each thread, used in the single threaded case.
  static private ThreadLocal m_currentSession = new ThreadLocal() {
    protected Object initialValue() { return new Integer(0); }
  };
  // The context count which maintains the current context count that is used for
  // the multi threaded om.
  static private int m_currentContextCount = 1;

  protected native static boolean checkSBJNIVersion(int major, int minor, int fix);
  protected native static String getSBJNIVersion();

  // helper method that gives access to the callback handler 
  // to the initialized class objects in the JNI
  static SBCallbackHandler getCallbackHandler() { return m_callBackHandler;}

  /**
   * <code>CreateCallbackContext</code> creates a new callback context that callback functions
   * can use to associate itself with listeners registered with this 
   * context. Please note that this method does does not make this context
   * active on this thread. You need to invoke AttachCallbackContext() with
   * returned context to make this thread work with that context.
   *
   * @return an <code>int</code> value
   */
  public synchronized static int CreateCallbackContext()
  {
    return m_currentContextCount++;
  }

  /**
   * <code>FreeCallbackContext</code> the handle and frees the internal
   * maps containing the context and deassociates the SBListener objects
   * from the callbacks.
   *
   * @param contextID an <code>int</code> value
   */
  public static void FreeCallbackContext(int contextID)
  {
    m_callBackHandler.removeAllSessionListeners(contextID);
  }

  /**
   * <code>AttachCallbackContext</code> attaches the passed in contextID to
   * the calling thread. 
   *
   * @param contextID an <code>int</code> value
   */
  public static void AttachCallbackContext(int contextID)
  {
    m_currentSession.set(new Integer(contextID));
  }
}
