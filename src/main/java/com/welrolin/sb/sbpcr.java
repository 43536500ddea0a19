package com.welrolin.sb;

import com.welrolin.util.nativehelper.LibraryHelper;

/**
 * This class represents the PCR (Price Calculation Routines) module of SalesBuilder. It interfaces
 * to the PriceCalculation Module and is implemented as a static class. Upon using this routines,
 * all of the pricer calls should start with a NewPricer and end with a FreePricer. Inbetween these
 * calls, the rest of the methods are used in the the same order intended in the C API. This class
 * interfaces directly to most of the routines in the C API, using the same names, if possible.
 */

public class sbpcr
{
  /** Constant to turn recalculation on. */
  final public static int
    RECALC_ON                        = 1;
  /** Constant to turn recalculation off. */
  final public static int
    RECALC_OFF                       = 0;
  /**
   * Not final, so any caller can change this shared value at run time.
   */
  public static int     MAXSTRLEN    = 1024;

  // success and failure
  public static final int SBPCR_SUCCESS          = 1;
  /**
   * SBPCR_SUCCESS and SBPCR_FAILURE follow the C convention of 1 for success and 0 for failure,
   * the reverse of a zero-means-success return code.
   */
  public static final int SBPCR_FAILURE          = 0;
  // job types
  public static final int JOB_LOADPCR            = 7000;
  /**
   * JOB_LOADPCR and JOB_PRICEQUOTE are consecutive codes, 7000 and 7001.
   */
  public static final int JOB_PRICEQUOTE         = 7001;

  // Temp SQL Join types
  final public static int
    NOT_A_TEMP_JOIN                   = 0,
    TRANS_TEMP_JOIN_ORACLE817         = 1,
    SESSION_TEMP_JOIN_ORACLE817       = 2;


  // Pricing Engine Database source
  public final static int
    PCR_FLAT      = 1,
    PCR_SYBASE    = 2,
    PCR_ORACLE    = 3,
    PCR_ALLBASE   = 4,
    PCR_BTRIEVE   = 5,
    PCR_CTREE     = 6,
    PCR_ODBC      = 7,
    PCR_QE        = 8,
    PCR_JET       = 9,
    PCR_OCI8      = 10;

  // Pricing Engine Attributes
  public final static int
    USE_EFFECTIVITY                   = 1,
    USE_MASTER_PRODUCT_NAMES          = 2,
    GET_ADJS_FROM_CUSTOMER_NAMES      = 3,
    ADJ_QUERY_METHOD                  = 4,
    OBJ_QUERY_METHOD                  = ADJ_QUERY_METHOD, //Alias
    PRODUCT_REUSE                     = 5,
    MAX_BOOLEAN_FACTORS               = 6,
    NULL_PRODUCT_PRICE                = 7,
    PRODUCT_WILDCARD                  = 8,
    ADDITIONAL_ADJ_TABLE              = 9,
    ATTR_GROUP_SUFFIX                 = 10,
    DEFAULT_TIME_TO_PRICE             = 11,
    JOIN_TABLE_NAME                   = 12,
    ENCRYPTION_INFO                   = 13,
    PTYPE_QUERY_METHOD                = 14,
    PRE_QUOTE_FUNCTION                = 15,
    ADDITIONAL_PROD_TABLE             = 16,
    ORG_QUERY_METHOD                  = 17,
    USE_PTYPE_LIKE_ATTR               = 18,
    DUPLICATE_PRODUCT_CHECK           = 19,
    SUPERSET_HEADER_INFO              = 20,
    MAX_QUERY_IN_SIZE                 = 21,
    TRIL_UNIQUE_COMBOS_EXISTS         = 22,
    ORG_ORDER_BY                      = 23,
    PROD_QUERY_METHOD                 = 24,
    JOINTABLE_TRANSACTION             = 25,
    TRILJOIN_TRANSACTION_SCOPE        = 26,
    AUTOSELECT_QUERYMETHOD            = 27,
    USE_ORGCOMBOS_FOR_PRODUCTS        = 28,
    USE_TEMP_JOIN_TABLE               = 29,
    BACKWARD_COMPAT_FLAGS             = 30,
    AUTOSEL_PARAM_SINGLE_QUERY        = 31,
    AUTOSEL_OBJNAME_BLKSIZE           = 32,
    AUTOSEL_ORGID_BLKSIZE             = 33,
    AUTOSEL_PROD_BLKSIZE              = 34,
    EXPLICIT_JOIN_ORDER               = 35;

  // Join table commit scopes
  final public static int
    TRILJOIN_COMMIT_SCOPE_DEFAULT           = 0,
    TRILJOIN_COMMIT_SCOPE_EACH_UPDATE       = 1,
    TRILJOIN_COMMIT_SCOPE_SINGLE_QUOTE      = 2,
    TRILJOIN_COMMIT_SCOPE_MULTIPLE_QUOTE    = 3;

  // Cache sizes and related settings
  final public static int
     GROUP_ADJ_CACHE_SIZE = 50
    ,PRODUCT_ADJ_CACHE_SIZE = 51
    ,COMBO_ADJ_CACHE_SIZE = 52
    ,PRODUCT_CACHE_SIZE = 53
    ,ADDITIONAL_ADJ_COLUMN = 54
    ,MAX_CACHE_QUERY_RESULTS  = 55
    ;

  // Pricer preferences
  final public static int
    DEFAULT_ROUNDING                  = 1,
    ONE_TIME_SQL_EXECUTION            = 2,
    LOAD_NAMES                        = 3,
    SHARED_MEMORY_FILE                = 4,
    ID_CHECKING                       = 5,
    INTERNAL_DATE_FORMAT              = 6,
    PCR_ENGINE_VERSION                = 7,
    ORG_GROUP_BUCKETS                 = 8,
    PROD_GROUP_BUCKETS                = 9,
    USE_COMMON_CACHE                  = 10,
    TRACE_FILENAME                    = 11,
    STARTUP_EFFECTIVITY               = 12,
    TRACE_STATUS                      = 13,
    QUERY_TRILALS                     = 14,
    ARRAY_FETCH_SIZE                  = 15,
    USE_BATCH_INSERTS                 = 16,
    BATCH_INSERT_SIZE                 = 17,
    CACHE_UNIQUE_COMBOS               = 18,
    RESERVED                          = 19,
    PRICING_SEQ_TYPE_DATE_EFFECTIVITY =  20;

  	/**
  	 * This field is never read or assigned again in this class; listeners are kept in
  	 * m_callBackHandler instead.
  	 */
  	private static SBListener m_PCRMONITORFUNC = null;
  	/**
  	 * Assigned once in the static initializer after _init(), so the monitor methods below can rely
  	 * on it being non-null once the class has loaded.
  	 */
  	private static SBCallbackHandler m_callBackHandler;
   /**
    * Get Monitor Function implemented in Java code.
    * @param ptr char sf_sess datatype value
    * @return SBListener Object representing Java Function
    */
  	public static SBListener GetMonitorFunc(int ptr){
		// Looks up the listener stored for this pointer; the lookup happens on the Java side and
		// does not call into the pricer.
		return m_callBackHandler.getPricerMonitorListener(ptr);
	}

   /**
    * Set Monitor Function implemented in Java code.
    * @param ptr char sf_sess datatype value
    */
  	public static void SetMonitorFunc(int ptr, SBListener in_javaCallback) throws SBException{
		// The listener is recorded in the handler before the native registration, so a callback
		// fired during or right after registration already finds it.
		m_callBackHandler.setPricerMonitorListener(in_javaCallback, ptr);
		// The shared handler, not the listener itself, is handed to native code; it routes
		// callbacks to listeners keyed by ptr. If this call throws, the listener stays recorded in
		// the handler.
		sbpcrSetMonitorFunc(ptr, m_callBackHandler);
	}

   /**
    * Remove All Monitor Function listeners.
    * @return the result of removing the listeners
    */
  	public static int RemoveAllMonitorFunc(){
		// Only clears the Java-side listeners; no native call is made here, so the native side
		// still holds the handler.
		return m_callBackHandler.removeAllPricerMonitorListeners();
	}

  /**
   * Create a new Pricer
   * @return int representing the pricer
   */
  public static native int NewPricer() throws SBException;
  /**
   * Set preference
   * @param pricer The pricer
   * @param preference See static variables
   * @param value The value
   */
  public static native void SetPricerPreference(int pricer, int preference, String value) throws SBException;
    /**
   * Use Configuration File
   * @param pricer The pricer
   * @param cfg The config file
   */
  public static native void   UseCFG(int pricer, int cfg) throws SBException;

  /**
   * Log on to the SB database as the pricing user
   */
  public static native void   Logon(int pricer, String username, String password, String database, int server) throws SBException;
  /**
   * Set the tracing status
   * @param stat The tracing statuc
   */
  public static native void SetTraceStatus(int pricer, int stat) throws SBException;

  /**
   * Sets the monitor function
   */
  public static native void sbpcrSetMonitorFunc(int pricer, SBListener handler) throws SBException;

  /**
   * Gets how the monitor function works in multithreaded mode
   */
  public static native int   GetMonitorFuncMT(int pricer, int[] mode) throws SBException;
  /**
   * Sets how the monitor function works in multithreaded mode
   */
  public static native void SetMonitorFuncMT(int pricer, int newmode, int mode) throws SBException;
  /**
   * Calls the monitor function
   */
  public static native int   CallMonitorFunc(int pricer, float value1, float value2, int value3, String value4) throws SBException;
  /**
   * Creates a new quote
   */
  public static native int   NewQuote(int pricer) throws SBException;
  /**
   * Adds a child to the quote
   */
  public static native void AddChildQuote(int quote, int child) throws SBException;
  /**
   * Removes a child from the quote
   */
  public static native void RemoveChildQuote(int quote, int child) throws SBException;

  /**
   * Returns a list of children from the quote
   */
  public static native int   GetQuoteChildren(int quote) throws SBException;
  /**
   * Returns a list of parents from the quote
   */
  public static native int   GetQuoteParents(int quote) throws SBException;
  /**
   * Sets a quote preference
   */
  public static native void SetQuotePreference(int quote, int preference, String value) throws SBException;

  /**
   * Sets the quote's product table name, for override if necessary
   */
  public static native void  SetProductTable(int quote, String table) throws SBException;
  /**
   * Sets the quote's adjustment table name, for override if necessary
   */
  public static native void  SetAdjustmentTable(int quote, String table) throws SBException;
  /**
   * Use pricing sequence set of adjustment combinations
   * @param quote The quote
   * @param pseqid The pricing sequence id
   */
  public static native void UsePricingSequence(int quote, int pseqid) throws SBException;
	/**
   * Gets the pricing sequence id for this quote
   * @param quote The quote
   */
  public static native int GetPricingSequence(int quote) throws SBException;
  /**
   * Sets the customer and the organization group (or wildcard)
   * @param pricer The pricer
   * @param customer The customer
   * @param group The organization group
   */
  public static native void SetCustomerAndGroup(int pricer, String customer, String group) throws SBException;
  /**
   * Gets the customer and the organization group
   * @param pricer The pricer
   * @param str The actual string buffer, to clean or pass in
   */
  public static native String GetCustomerAndGroup(int pricer, String [] str) throws SBException;
  /**
   * Sets a customer's attribute value
   * @param pricer The pricer
   * @param attr The attribute index
   * @param value The value
   */
  public static native String SetCustomerAttributeValue(int pricer, int attr, double value) throws SBException;
  /**
   * Returns a customer's attribute value, its attribute name is in the str
   * @param pricer The pricer
   * @param attr The attribute index
   * @param str The actual string buffer, to clean or pass in
   */
  public static native double GetCustomerAttributeValue(int pricer, int attr, String [] str) throws SBException;
  /**
   * Sets the date to price for the quote
   */
  public static native void SetDateToPrice(int pricer, String str, int format) throws SBException;
  /**
   * Gets the date to price for the quote
   */
  public static native String GetDateToPrice(int pricer, int format) throws SBException;
  /**
   * Sets the value of an adjustment
   */
  public static native void SetAdjustmentValue(int pricer, int unid, double value) throws SBException;
  /**
   * Clears the quote's contents
   */
  public static native void ClearQuote(int pricer) throws SBException;
  /**
   * Prices the quote
   * @param quote The quote
   */
  public static native void PriceQuote(int quote) throws SBException;
  /**
   * Adds a product to the quote
   * @param quote The quote
   * @param product The product name
   * @param unid The UNID
   * @param org The organization
   * @param qty The quantity
   */
  public static native void AddProduct(int quote, String product, int unid, int org, double qty) throws SBException;

  /**
   * Removes a product to the quote
   * @param quote The quote
   */
  public static native void RemoveProduct(int quote) throws SBException;
  /**
   * Gets all the products of the quote
   * @param quote The quote
   */
  public static native int GetAllProducts(int quote) throws SBException;
/**
   * Gets related products of a product
   * @param product The product
   */
  public static native int GetRelatedProducts(int product) throws SBException;
 /**
   * Finds a product by unique id
   * @param product The product
   * @param unid The unid
   */
  public static native int FindProductByUNID(int product, int unid) throws SBException;

  /**
   * Gets a product's UNID
   * @param product The product
   */
  public static native int GetProductUNID(int product) throws SBException;
  /**
   * Gets a product's parent UNID
   * @param product The product
   */
  public static native int GetProductParentUNID(int product) throws SBException;
  /**
   * Gets a product's number
   * @param product The product
   */
  public static native String GetProductNumber(int product) throws SBException;
  /**
   * Gets a product's customer name
   * @param product The product
   */
  public static native String GetProductCustomerName(int product) throws SBException;
  /**
   * Gets a product's master name
   * @param product The product
   */
  public static native String GetProductMasterName(int product) throws SBException;
  /**
   * Gets a product's quantity
   * @param product The product
   */
  public static native double GetProductQuantity(int product) throws SBException;
  /**
   * Gets a product's price (net price)
   * @param product The product
   */
  public static native double GetProductPrice(int product) throws SBException;
  /**
   * Gets a product's adjustments
   * @param product The product
   */
  public static native int GetProductAdjustments(int product, int type) throws SBException;
  /**
   * Gets a product's failed adjustments
   * @param product The product
   */
  public static native int GetFailedProductAdjustments(int product, int type) throws SBException;
  /**
   * Get Adjustment Unique Id
   * @param product The product
   */
  public static native int GetProductAdjustmentUNID(int product, int adjust) throws SBException;
  /**
   * Get Adjustment Amount
   * @param product The product
   */
  public static native double GetProductAdjustmentAmount(int product, int adjust) throws SBException;
  /**
   * Set Adjustment Amount
   * @param product The product
   * @param amount The amount
   */
  public static native void SetProductAdjustmentAmount(int product, int adjust, double amount) throws SBException;
  /**
   * Get Adjustment Result
   * @param product The product
   */
  public static native double GetProductAdjustmentResult(int product, int adjust) throws SBException;
  /**
   * Set Adjustment Result
   * @param product The product
   * @param result The result
   */
  public static native void SetProductAdjustmentResult(int product, int adjust, double result) throws SBException;
  /**
   * Get Adjustment Operand
   * @param product The product
   */
  public static native double GetProductAdjustmentOperand(int product, int adjust) throws SBException;
  /**
   * Set Adjustment Operand
   * @param product The product
   * @param operand The operand
   */
  public static native void SetProductAdjustmentOperand(int product, int adjust, double operand) throws SBException;
    /**
   * Get an attributes value
   * @param product The product
   * @param attribute The attribute
   * @param str The actual string
   */
  public static native double GetProductAttributeValue(int product, int attribute, String [] str) throws SBException;

    /**
   * Set an attributes value
   * @param product The product
   * @param attribute The attribute
   * @param value The value
   * @param str The actual string
   */
  public static native void SetProductAttributeValue(int product, int attribute, double value, String str) throws SBException;
  /**
   * Add product to group
   * @param product The product
   * @param group The product group
   */
  public static native void AddProductToGroup(int product, int group) throws SBException;
  /**
   * Get groups
   * @param product The product
   */
  public static native int GetProductGroups(int product) throws SBException;
 /**
   * Get master UNID
   * @param product The product
   */
  public static native int GetProductMasterUNID(int product) throws SBException;
  /**
   * Get failed products
   * @param product The product
   */
  public static native int GetFailedProductMasters(int product) throws SBException;
 /**
   * Get master UNID
   * @param product The product
   */
  public static native int GetMasterUNID(int product) throws SBException;
  /**
   * Gets an adjustments UNID
   * @param adjustment The adjustment
   */
  public static native int GetAdjustmentUNID(int adjustment) throws SBException;
  /**
   * Gets an adjustments object
   * @param adjustment The adjustment
   * @param str The actual buffer
   */
  public static native int GetAdjustmentObject(int adjustment, String [] str) throws SBException;
  /**
   * Gets an adjustments organization
   * @param adjustment The adjustment
   */
  public static native String GetAdjustmentOrganization(int adjustment) throws SBException;
  /**
   * Gets an adjustments range info
   * @param adjustment The adjustment
   * @param lower The lower ranking
   * @param upper The upper ranking
   */
  public static native int GetAdjustmentRangeInfo(int adjustment, double [] lower, double [] upper) throws SBException;
  /**
   * Gets an adjustments effectivity info
   * @param adjustment The adjustment
   * @param s The start
   * @param e The end
   */
  public static native void GetAdjustmentEffectivity(int adjustment, int format, String [] s, String [] e) throws SBException;
  /**
   * Gets an adjustments pricing type info
   * @param adjustment The adjustment
   */
  public static native int GetAdjustmentPricingType(int adjustment) throws SBException;
  /**
   * Gets an adjustments operand
   * @param adjustment The adjustment
   */
  public static native double GetAdjustmentOperand(int adjustment) throws SBException;
  /**
   * Gets an adjustments data info
   * @param adjustment The adjustment
   */
  public static native String GetAdjustmentData(int adjustment) throws SBException;
  /**
   * Finds an organization group by unique id
   * @param pricer The pricer
   * @param unid The unique id
   */
  public static native int FindOrgGroupByUNID(int pricer, String unid) throws SBException;

  /**
   * Finds an product group by unique id
   * @param pricer The pricer
   * @param unid The unique id
   */
  public static native int FindProductGroupByUNID(int pricer, String unid) throws SBException;
  /**
   * Gets a groups unique id
   * @param group The group
   */
  public static native String GetGroupUNID(int group) throws SBException;
  /**
   * Gets a groups parent
   * @param group The group
  */
 public static native int GetGroupParent(int group) throws SBException;
  /**
   * Gets a groups parents unique id
   * @param group The group
   */
  public static native String GetGroupParentUNID(int group) throws SBException;
  /**
   * Gets a groups name
   * @param group The group
   */
  public static native String GetGroupName(int group) throws SBException;
  /**
   * Gets a groups children
   * @param group The group
   */
  public static native int GetGroupChildren(int group) throws SBException;
  /**
   * Adds a temporary group
   * @param quote The quote
   * @param name The group name
   * @param org The organization
   */
  public static native void AddTempOrgGroup(int quote, String name, int org) throws SBException;
 /**
   * Finds a temporary group
   * @param quote The quote
   * @param unid The unique id
   */
  public static native int FindTempOrgGroup(int quote, String unid) throws SBException;
  /**
   * Validate organization combination
   * @param quote The quote
   * @param combo The combo
   */
  public static native String ValidateOrgCombo(int quote, String combo) throws SBException;
/**
   * Validate product combination
   * @param quote The quote
   * @param combo The combo
   */
  public static native String ValidateProductCombo(int quote, String combo) throws SBException;
  /**
   * Get next iteration
   * @param quote The iterator
   */
  public static native int Next(int quote);
  /**
   * Free the iterator
   * @param quote The iterator
   */
  public static native void FreeIterator(int quote) throws SBException;
  /**
   * Set the recalculation mode
   * @param quote The quote
   * @param mode RECALC_ON or RECALC_OFF
   */
  public static native void SetRecalcMode(int quote, int mode) throws SBException;
  /**
   * Count the number of records
   * @param row The row
   */
  public static native int Count(int row) throws SBException;
  /**
   * Free the quote
   * @param quote The quote
   */
  public static native void FreeQuote(int quote) throws SBException;
  /**
   * Free the pricer
   * @param pricer The pricer
   */
  public static native void FreePricer(int pricer) throws SBException;
  /**
   * Returns the version of the PCR
   */
  public static native String GetVersionString() throws SBException;
  /**
   * Check the pcr version
   */
  public static native boolean CheckVersion(int major, int minor, int patch) throws SBException;
  /**
   * Gets the version of the PCR
   */
  public static native void GetVersion(int [] major, int [] minor, int [] patch) throws SBException;

  /**
   * init
   */
  public static native void _init();
	/**
   * free
   */
  public static native void _free();

  /**
   * Method to enable or disable entry/exit logging.
   */
  public static native void setLogging( boolean enabled);

  /**
   * Method to check if in entry/exit logging mode.
   */
  public static native boolean isLogging();

  // Check SBJNIVersion(JNI code version number)
  protected static native boolean checkSBJNIVersion(int sbjniVersionIn, int sbjniMinVersionIn, int sbjniPatchVersionIn);
  /**
   * Pairs with checkSBJNIVersion so the Java side can compare its expected native interface
   * version against the loaded library.
   */
  protected static native String  getSBJNIVersion();
	static {
  		//
        // On Microsoft VMs sbpcrrni is loaded first, before sbpcrjni.
        //
	    if (System.getProperty("java.vendor").startsWith("Microsoft")) {
	        // Any failure to load sbpcrrni is swallowed, so a missing library here does not stop
	        // class loading; sbpcrjni is still attempted next.
	        try {
	            System.loadLibrary("sbpcrrni");
	        }
	        catch (Throwable t) {
	            // ignore
	        }
	    }

	    // Loaded after the optional sbpcrrni attempt so that, on Microsoft VMs, that library is
	    // already present when sbpcrjni is loaded.
	    LibraryHelper.loadLibrary("sbpcrjni");

		// The native library must be loaded before _init() or any other native method here is
		// called; a load failure of sbpcrjni propagates out of this static initializer and makes
		// the class unusable.
		_init();
		// Initialize static callback handler
		m_callBackHandler =
		new SBCallbackHandler(){
			// Called on the callback handler to tag a monitor callback with a session: in
			// multithreaded mode the current session from sb.GetSession(), otherwise always 0, so
			// single-threaded callbacks all share one key.
			public java.lang.Integer getSession(){
				// This local is never read.
				Object s = null;
				Integer callbackSession;
		        // Any nonzero result from IsMultiThreaded counts as multithreaded mode.
		        if(sb.IsMultiThreaded() != 0)
				{
					// The session number is boxed because getSession must return an Integer.
					callbackSession = new Integer(sb.GetSession());
				}
				else
				{
					// With a single thread there is one session, so 0 serves as its fixed key.
					callbackSession = new Integer(0);
				}
				// Never returns null; both branches assign a value.
				return callbackSession;
		    }
    	};
  }
}
