/*
 * Gives Java static access to a native checker engine. The static initializer loads the native
 * libraries, calls _init and stores a shared callback handler, and only then can any other member
 * run. Quotes, systems, items, contexts and parse files are named only by int values. One native
 * call returns such a value, and later calls take it back. The Java side holds no object for them,
 * and release goes through the matching Free or Close call. Error, choose, monitor and event
 * listeners live in the shared handler under fixed string keys. The int constants form several
 * code sets whose values overlap.
 */
package com.welrolin.sb;

import com.welrolin.util.nativehelper.LibraryHelper;

public class sbchk
{
	/**
	 * Public and not final, so any class can reassign it, and every user of sbchk sees the change.
	 */
	public static int MAXSTRLEN = 1024;

	/**
	 * The codes from 1000 to 1014 form one unbroken block, well above the small codes further
	 * down, so a value in this range cannot be confused with a match, status, event or choose
	 * code.
	 */
	public static final int SBTYPE_CHECKERITEM = 1000;

	public static final int SBTYPE_CHECKEROPTION = 1001;

	public static final int SBTYPE_CHECKERPRODUCT = 1002;

	public static final int SBTYPE_UNKNOWNITEM = 1003;

	public static final int SBTYPE_CHECKERSYSTEMCOMPONENT = 1004;

	public static final int SBTYPE_CHECKERQUOTE = 1005;

	public static final int SBTYPE_CHECKISADERIVED = 1006;

	public static final int SBTYPE_CHECKERREQUEST = 1007;

	public static final int SBTYPE_CHECKERSYSTEM = 1008;

	public static final int SBTYPE_CHECKERITERATOR = 1009;

	public static final int SBTYPE_CHECKERATTRIBUTEVALUE = 1010;

	public static final int SBTYPE_CHECKERQUOTECOMPONENTWITHINFO = 1011;

	public static final int SBTYPE_CHKATTRINITLIST = 1012;

	public static final int SBTYPE_CHECKERCACHE = 1013;

	public static final int SBTYPE_CHECKERCONTEXT = 1014;

	/**
	 * Match codes run 0 to 3 and then jump to 101. The status, event and choose sets reuse the
	 * values 0 to 3, so a small int only has meaning together with the call it is passed to.
	 */
	public static final int SBTYPE_CHECKEREXACTMATCH = 0;

	public static final int SBTYPE_CHECKERREGULAREXPRESSIONMATCH = 1;

	public static final int SBTYPE_CHECKERPREFIXMATCH = 2;

	public static final int SBTYPE_CHECKERSUFFIXMATCH = 3;

	public static final int SBTYPE_CHECKERLINENUMBERMATCH = 101;

	/**
	 * Has the same value 1 as SBTYPE_CHECKERREGULAREXPRESSIONMATCH, SBTYPE_ADDED and
	 * SBTYPE_CHKCONTINUE, so it can't be told apart from them by value.
	 */
	public static final int SBTYPE_CHECKERBUNDLE = 1;

	/**
	 * By name, the five status codes 0 to 4 match the GetUnchangedItems, GetAddedItems,
	 * GetDeletedItems, GetModifiedItems and GetUnknownItems calls.
	 */
	public static final int SBTYPE_UNCHANGED = 0;

	public static final int SBTYPE_ADDED = 1;

	public static final int SBTYPE_DELETED = 2;

	public static final int SBTYPE_MODIFIED = 3;

	public static final int SBTYPE_UNKNOWN = 4;

	public static final int SBTYPE_CHKUNITPRICE = 0;

	public static final int CHECKER_DEFAULT_LENGTH = 256;

	public static final int SBTYPE_CHKHALT = 0;

	public static final int SBTYPE_CHKCONTINUE = 1;

	/**
	 * Event codes are not numbered in stage order. The PRE events are 0, 2 and 9, so a test such
	 * as code < 4 does not pick out the PRE events and also takes in POST_CONFIGURE and
	 * POST_BUNDLE.
	 */
	public static final int SBTYPE_CHECKEVENT_PRE_CONFIGURE = 0;

	public static final int SBTYPE_CHECKEVENT_POST_CONFIGURE = 1;

	public static final int SBTYPE_CHECKEVENT_PRE_BUNDLE = 2;

	public static final int SBTYPE_CHECKEVENT_POST_BUNDLE = 3;

	public static final int SBTYPE_CHECKEVENT_POST_PRODUCTIZE = 4;

	public static final int SBTYPE_CHECKEVENT_POST_PCMCHECK = 5;

	public static final int SBTYPE_CHECKEVENT_POST_EXPLODE = 6;

	public static final int SBTYPE_CHECKEVENT_POST_MAPPARTNUMBERS = 7;

	public static final int SBTYPE_CHECKEVENT_POST_GENERATEREQUESTS = 8;

	public static final int SBTYPE_CHECKEVENT_PRE_PRODUCTIZE = 9;

	public static final int SBTYPE_CHECKCHOOSE_PRODUCTLINE = 0;

	public static final int SBTYPE_CHECKCHOOSE_NON_UNIQUE_PARTNUMS = 1;

	public static final int SBTYPE_CHECKCHOOSE_ATTR_INITS = 2;

	public static final int SBTYPE_CHECKCHOOSE_OPTION_MINIMUM_VIOLATION = 3;

	public static final int SBTYPE_CHECKCHOOSE_OPTION_MAXIMUM_VIOLATION = 4;

	/**
	 * Runs once, on the first active use of the class. The steps must stay in this order because
	 * _init is itself native and can only be bound once a library holding it is loaded.
	 */
	static
	{
		// need to check if on the Microsoft virtual machine
		if(System.getProperty("java.vendor").startsWith("Microsoft"))
		{
			// Any Throwable, such as UnsatisfiedLinkError when the library is absent, is
			// swallowed. This optional load therefore cannot stop class initialization, and
			// sbchkjni is still loaded below.
			try
			{
				System.loadLibrary("sbchkrni");
			}
			catch(Throwable t)
			{
			}
		}

		// Runs on every JVM, unlike the load above. If it or _init throws, class initialization
		// fails and later uses of sbchk raise NoClassDefFoundError.
		LibraryHelper.loadLibrary("sbchkjni");

		_init();
		// Stored only after _init returns, so every listener method below relies on this block
		// having completed.
		m_callBackHandler =  sb.getCallbackHandler();
	}

	/**
	 * Database login, cache sizes and nContexts go straight to native code, with no range or null
	 * check in Java.
	 */
	public static native void Init(String sDatabaseUsername, String sDatabasePassword, String sDatabaseName, int nMaximumNumberOfConfigurationsInCache, int nMaximumHardwareSystemsToCache, int nMaximumQuotesToCache, int nContexts) throws SBException;

	public static native void Exit() throws SBException;

	public static native void SetProductBase(int nProductBaseID, int nVersion) throws SBException;

	public static native void SetProdCompMap(int nProductBaseID, int nVersion) throws SBException;

	public static native void SetCheckerInit(String sInitName, String sInitValue) throws SBException;

	/**
	 * The returned int is the quote's only handle on the Java side. Later calls take it as
	 * nQuoteID, and FreeCheckerQuote takes it back to release it.
	 */
	public static native int NewCheckerQuote() throws SBException;

	public static native void FreeCheckerQuote(int nQuoteID) throws SBException;

	public static native int ReadQuoteFromDB(int nQuoteID) throws SBException;

	public static native int SaveQuoteToDB(int nQuoteID) throws SBException;

	public static native void PrepareQuote(int nQuoteID) throws SBException;

	/**
	 * Returns a system handle. AddCheckerSystemToQuote pairs it with a quote handle, and
	 * FreeCheckerSystem releases it.
	 */
	public static native int NewCheckerSystem() throws SBException;

	public static native void FreeCheckerSystem(int nSystemID) throws SBException;

	public static native void AddCheckerSystemToQuote(int nQuoteID, int nSystemID) throws SBException;

	public static native int GetSystemCheckedSystem(int nSystemID) throws SBException;

	public static native void SetSystemTraceFile(int nSystemID, String sTraceFilename) throws SBException;

	public static native void SetSystemMonitorLevel(int nSystemID, int nMonitorLevel) throws SBException;

	public static native void SystemAddProductLine(int nSystemID, int nProductLineID) throws SBException;

	public static native void SystemAddLineItem(int nSystemID, int nParentLine, int nLineNumber, int nQuantity, String sPartNumber) throws SBException;

	public static native int SystemAddLineItemGetID(int nSystemID, int nParentLine, int nLineNumber, int nQuantity, String sPartNumber) throws SBException;

	public static native void CheckSystem(int nSystemID, int nCheckerProcedures, int[] anIDArray, int[] anIndexArray) throws SBException;

	/**
	 * Takes the same four arguments as CheckSystem and adds nPossibleParametersToSkip.
	 */
	public static native void CheckSystemSelectively(int nSystemID, int nCheckerProcedures, int[] anIDArray, int[] anIndexArray, int nPossibleParametersToSkip) throws SBException;

	public static native void SetPreviousSystem(int nCurrentSystemID, int nPreviousSystemID) throws SBException;

	public static native void SetSystemSystemID(int nSystemID, int nCheckerSystemID) throws SBException;

	public static native int GetAllCheckerSystems(int nQuoteID) throws SBException;

	/**
	 * Declared without throws SBException, unlike Count and FreeIterator, so a loop calling it
	 * needs no catch for that checked exception. All three take the same nItemsID.
	 */
	public static native int Next(int nItemsID);

	public static native void FreeIterator(int nItemsID) throws SBException;

	public static native int Count(int nItemsID) throws SBException;

	public static native void InitializeDifferenceData(int nSystemID) throws SBException;

	public static native int GetAddedItems(int nSystemID, int nItemType) throws SBException;

	public static native int GetDeletedItems(int nSystemID, int nItemType) throws SBException;

	public static native int GetModifiedItems(int nSystemID, int nItemType) throws SBException;

	public static native int GetUnknownItems(int nSystemID, int nItemType) throws SBException;

	public static native int GetUnchangedItems(int nSystemID, int nItemType) throws SBException;

	public static native String GetItemName(int nItemID) throws SBException;

	public static native String GetItemDescription(int nItemID) throws SBException;

	public static native int GetItemQuantity(int nItemID) throws SBException;

	public static native int GetItemModifiedQuantity(int nItemID) throws SBException;

	public static native int GetItemLineNumber(int nItemID) throws SBException;

	public static native int GetItemParent(int nItemID) throws SBException;

	public static native int GetItemReferencedItem(int nItemID) throws SBException;

	public static native String GetKeywordValue(int nItemID, String sKeyword) throws SBException;

	public static native void SetKeywordValue(int nItemID, String sKeyword, String sValue) throws SBException;

	public static native int GetItemType(int nItemID) throws SBException;

	public static native int GetItemPCMInstID(int nItemID, int[] anRC) throws SBException;

	public static native String GetItemInformation(int nItemID, int[] anIDArray) throws SBException;

	public static native String GetItemKeywordValue(int nItemID, String sKeyword) throws SBException;

	public static native String GetItemPCMInformation(int nItemID, int nInfoType) throws SBException;

	public static native int GetAllItems(int nSystemID) throws SBException;

	public static native int GetGeneratedRequests(int nSystemID, int nReserved) throws SBException;

	public static native int GetAllItemsByStatus(int nSystemID, int nStatus) throws SBException;

	public static native int GetLineItemItems(int nSystemID, int nLineNumber, int nParentID) throws SBException;

	public static native int GetItemChildren(int nParentID, int nBundleProcessID) throws SBException;

	public static native int GetAllFilteredItems(int nSystemID, String sKeyword, String sValue) throws SBException;

	public static native int GetDBHandle() throws SBException;

	public static native void AddComponentInit(int nQuoteID, int nParentID, String sPartNumber, String sAttributeName, int nQuantity, int nLineNumberAsClient, int nItemAsClient, int nItemType, String sExtendedKeyword, String sExtendedValue) throws SBException;

	public static native void RequestComponent(int nQuoteID, int nParentID, int nSystemComponentID, int nQuantity, int nItemType, int nDataType, String sData) throws SBException;

	public static native int FindComponentsByPartNumber(int nQuoteID, String sPartNumber) throws SBException;

	public static native void SetCpuLimit(int nQuoteID, int nTimeLimitInSeconds) throws SBException;

	/**
	 * Registers the listener in the shared handler under owner com.welrolin.sb.sbchk and key
	 * ErrorFunc. The Add, Remove and RemoveAll methods that follow use the same pair, and the
	 * choose, monitor and event groups repeat the pattern with their own keys.
	 */
	public static void SetErrorFunc(SBListener callback) throws SBException
	{
		m_callBackHandler.setListener("com.welrolin.sb.sbchk", "ErrorFunc", callback);
	}

	public static void AddErrorFunc(SBListener callback)
	{
		m_callBackHandler.addListener("com.welrolin.sb.sbchk", "ErrorFunc", callback);
	}

	/**
	 * Passes back the handler's own result, with no handling here.
	 */
	public static boolean RemoveErrorFunc(SBListener callback)
	{
		return m_callBackHandler.removeListener("com.welrolin.sb.sbchk", "ErrorFunc", callback);
	}

	public static int RemoveAllErrorFunc()
	{
		return m_callBackHandler.removeAllListeners("com.welrolin.sb.sbchk", "ErrorFunc");
	}

	/**
	 * The Set, Add and Remove methods above go only through the handler and never call this native
	 * method, so the two paths stay separate.
	 */
	public static native void sbchkSetErrorFunc(SBListener callback) throws SBException;

	public static void SetChooseFunc(SBListener callback) throws SBException
	{
		m_callBackHandler.setListener("com.welrolin.sb.sbchk", "ChooseFunc", callback);
	}

	public static void AddChooseFunc(SBListener callback)
	{
		m_callBackHandler.addListener("com.welrolin.sb.sbchk", "ChooseFunc", callback);
	}

	public static boolean RemoveChooseFunc(SBListener callback)
	{
		return m_callBackHandler.removeListener("com.welrolin.sb.sbchk", "ChooseFunc", callback);
	}

	public static int RemoveAllChooseFunc()
	{
		return m_callBackHandler.removeAllListeners("com.welrolin.sb.sbchk", "ChooseFunc");
	}

	public static native void sbchkSetChooseFunc(SBListener callback) throws SBException;

	public static void SetMonitorFunc(SBListener callback) throws SBException
	{
		m_callBackHandler.setListener("com.welrolin.sb.sbchk", "MonitorFunc", callback);
	}

	public static void AddMonitorFunc(SBListener callback)
	{
		m_callBackHandler.addListener("com.welrolin.sb.sbchk", "MonitorFunc", callback);
	}

	public static boolean RemoveMonitorFunc(SBListener callback)
	{
		return m_callBackHandler.removeListener("com.welrolin.sb.sbchk", "MonitorFunc", callback);
	}

	public static int RemoveAllMonitorFunc()
	{
		return m_callBackHandler.removeAllListeners("com.welrolin.sb.sbchk", "MonitorFunc");
	}

	public static native void sbchkSetMonitorFunc(SBListener callback) throws SBException;

	public static void SetEventFunc(SBListener callback) throws SBException
	{
		m_callBackHandler.setListener("com.welrolin.sb.sbchk", "EventFunc", callback);
	}

	public static void AddEventFunc(SBListener callback)
	{
		m_callBackHandler.addListener("com.welrolin.sb.sbchk", "EventFunc", callback);
	}

	public static boolean RemoveEventFunc(SBListener callback)
	{
		return m_callBackHandler.removeListener("com.welrolin.sb.sbchk", "EventFunc", callback);
	}

	public static int RemoveAllEventFunc()
	{
		return m_callBackHandler.removeAllListeners("com.welrolin.sb.sbchk", "EventFunc");
	}

	public static native void sbchkSetEventFunc(SBListener callback) throws SBException;

	public static native int GetCpuLimit(int[] pnTimeLimit) throws SBException;


	private static SBListener m_CHKERRORFUNC = null;
	private static SBListener m_CHKCHOOSEFUNC = null;
	private static SBListener m_CHKMONITORFUNC = null;
	private static SBListener m_CHKEVENTFUNC = null;

	/**
	 * Looks up by key alone, without the owner name passed to setListener and addListener. The key
	 * strings here must therefore stay the same as in those calls.
	 */
	public static SBListener GetErrorFunc()
	{
		return m_callBackHandler.getListener("ErrorFunc");
	}
	public static SBListener GetChooseFunc()
	{
		return m_callBackHandler.getListener("ChooseFunc");
	}
	public static SBListener GetMonitorFunc()
	{
		return m_callBackHandler.getListener("MonitorFunc");
	}
	public static SBListener GetEventFunc()
	{
		return m_callBackHandler.getListener("EventFunc");
	}


	/**
	 * Declared without throws, so its outcome reaches the caller only through the boolean or an
	 * unchecked exception.
	 */
	public static native boolean CheckVersion (int major_version, int minor_version, int build_version, String username, String[] password, String[] ipaddresses);
	public static native void DisplayQuoteToFile (int quoteID, String filename) throws SBException;
	public static native void DisplaySystemToFile (int systemID, String filename, int filetype) throws SBException;
	public static native void DisplaySystemReportToFile (int systemID, String filename) throws SBException;
	public static native String GetBatchDifferences (int oldQuote, int newQuote, int[] produceReturnCode) throws SBException;
	public static native int GetItemDependentLineNumber (int itemID) throws SBException;
	public static native int GetItemCurrentDependentLineNumber (int itemID) throws SBException;
	public static native int ReadQuoteFromBundlingResults (int systemID) throws SBException;
	public static native void SystemAddPartNumberString (int systemID, String partnumber, int quantity) throws SBException;
	public static native void SystemAddProductNumberString (int systemID, String productNumber, int quantity) throws SBException;
	public static native void SystemBatchAddItem (int systemID, String itemList) throws SBException;
	public static native void SystemBatchAddLineItem (int systemID, String itemList) throws SBException;
	public static native int GetItemDependentItemID (int itemID) throws SBException;
	public static native int ReadQuoteFromConfiguredSystem (int systemID) throws SBException;
	public static native void MTInit () throws SBException;
	public static native void MTUninit () throws SBException;
	/**
	 * Returns an int rather than a boolean, so callers compare it to a value instead of using it
	 * directly as a condition.
	 */
	public static native int IsMultiThreaded () throws SBException;
	/**
	 * CreateContext returns the int handle that FreeContext and AttachContext take. DetachContext
	 * takes no handle, so which context it acts on is decided on the native side.
	 */
	public static native void InitContext (int maxContexts, int badContexts, int maxPBs, int dispatchInterval) throws SBException;
	public static native int CreateContext () throws SBException;
	public static native void FreeContext (int contextID) throws SBException;
	public static native void AttachContext (int contextID) throws SBException;
	public static native void DetachContext () throws SBException;
	/**
	 * Returns an int handle for the opened file, which CloseParseFile, GetNextParseItem and
	 * PutNextParseItem take. useAsClientString is an int, not a boolean.
	 */
	public static native int OpenParseFile (String filename, int useAsClientString) throws SBException;
	public static native void CloseParseFile (int theParseFileID) throws SBException;
	public static native String GetNextParseItem (int theParseFileID) throws SBException;
	public static native void PutNextParseItem (int theParseFileID, String clientString) throws SBException;
	public static native void _init();
	public static native void _free();
	/**
	 * Logging is switched in native code with no Java field recording it, so isLogging asks the
	 * native side each time.
	 */
	public static native void setLogging(boolean on);
	public static native boolean isLogging();

    /**
     * Protected, so only subclasses and classes in com.welrolin.sb can call these two version
     * checks.
     */
    protected static native boolean checkSBJNIVersion(int major_version, int minor_version, int build_version);
    protected static native String getSBJNIVersion();

	/**
	 * Must keep no initializer. Static initializers run in textual order, so writing = null here
	 * would run after the static block and wipe the handler stored there.
	 */
	private static SBCallbackHandler m_callBackHandler;
}
