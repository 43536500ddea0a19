package com.welrolin.sb;

import com.welrolin.util.nativehelper.LibraryHelper;

/**
 * Maps Java calls to native methods in the Streamline PCM library.
 *
 * <p>The sbpcm class provides a set of static methods for:
 * <ul>
 *   <li>creating product/component maps from PCM data files
 *   <li>manipulating data in product/component maps
 *   <li>saving product/component maps to PCM data files
 *   <li>creating product/component map instances of a given product/component map
 *   <li>obtaining information from product/component instances
 *   <li>bundling product/component instances
 * </ul>
 *
 * <p>Objects inside the native library are referred to through opaque
 * integer handles.
 */
public class sbpcm {
	/**
	 * This is public, static and not final, so its value is shared by every caller in the JVM and
	 * can be changed at run time. Nothing in this class reads it.
	 */
	public static int MAXSTRLEN = 1024;

	// Qualifiers bit-mask.
	public static final int qualifier_REFERENCE = 0x0000;

	/**
	 * These qualifier values are single distinct bits, so they can be OR-ed into one mask and
	 * tested with &. REFERENCE is 0, meaning no bits are set, so it can only be tested with
	 * equality on the whole mask, for example (q & ~0) == 0, not with &. For example, CONSUMED |
	 * DEFINES is 0x0101.
	 */
	public static final int qualifier_CONSUMED = 0x0001;

	/**
	 * The bits skip from 0x0001 to 0x0010. Bits 0x0002 to 0x0008 are not used by any constant
	 * here.
	 */
	public static final int qualifier_REMOVED = 0x0010;

	public static final int qualifier_STRUCTUREINDEPENDENT = 0x0020;

	public static final int qualifier_STRUCTURECONTEXT = 0x0040;

	public static final int qualifier_STRUCTURESCOPED = 0x0080;

	public static final int qualifier_DEFINES = 0x0100;

	public static final int qualifier_BINDINGVARIABLE = 0x0200;

	/**
	 * This bit has no PCM_ counterpart among the structure element types below.
	 */
	public static final int qualifier_OPTIONCONSTRAINT = 0x0400;

	// Legacy qualifier values.
	public static final int oldQualifier_SHARED = 0;

	/**
	 * Legacy qualifiers are a plain sequence from 0 to 9, not bits. They must not be OR-ed
	 * together or mixed with the qualifier_ mask. For example, legacy value 3 is not CONSUMED |
	 * REMOVED.
	 */
	public static final int oldQualifier_CONSUMED = 1;

	public static final int oldQualifier_REMOVED = 2;

	public static final int oldQualifier_STRUCTUREINDEPENDENT = 3;

	public static final int oldQualifier_STRUCTURECONTEXT = 4;

	public static final int oldQualifier_STRUCTURESCOPED = 5;

	/**
	 * Values 6 to 9 stand for combined meanings as single codes, which the bit-mask form would
	 * express by OR-ing bits instead.
	 */
	public static final int oldQualifier_SCOPEDSTRUCTURECONTEXT = 6;

	public static final int oldQualifier_STRUCTURESCOPEDREF = 7;

	public static final int oldQualifier_STRUCTURECONTEXTREF = 8;

	public static final int oldQualifier_SCOPEDSTRUCTURECONTEXTREF = 9;

	// Structure element types.
	public static final int PCM_REFERENCE = 0;

	/**
	 * These numbers equal the qualifier_ bits above: 1=0x0001, 16=0x0010, 32=0x0020, 64=0x0040,
	 * 128=0x0080, 256=0x0100, 512=0x0200. So a value from either set compares equal to the
	 * matching one in the other.
	 */
	public static final int PCM_CONSUMED = 1;

	public static final int PCM_REMOVED = 16;

	public static final int PCM_STRUCTUREINDEPENDENT = 32;

	public static final int PCM_STRUCTURECONTEXT = 64;

	public static final int PCM_STRUCTURESCOPED = 128;

	public static final int PCM_DEFINES = 256;

	public static final int PCM_BINDINGVARIABLE = 512;

	// Three-valued truth values.
	public static final int PCM_KNOWN_FALSE = 0;

	/**
	 * This is a three-valued result, not a boolean. Code that treats any non-zero value as true
	 * will read PCM_UNKNOWN (2) as true.
	 */
	public static final int PCM_KNOWN_TRUE = 1;

	public static final int PCM_UNKNOWN = 2;

	// Structure update codes.
	public static final int PCM_NO_ERROR = 0;

	/**
	 * Update codes run from 0 to 6. PCM_NO_ERROR shares the value 0 with PCM_KNOWN_FALSE and
	 * PCM_REFERENCE, so the meaning of a returned int depends on which call produced it.
	 */
	public static final int PCM_OPTION_ADDED = 1;

	public static final int PCM_OPTION_DELETED = 2;

	public static final int PCM_OPTION_CONTEXT = 3;

	public static final int PCM_PRODUCT_ADDED = 4;

	public static final int PCM_PRODUCT_DELETED = 5;

	public static final int PCM_PRODUCT_CONTEXT = 6;

	// Return values.
	public static final int SBPCMERR_OBJECTINUSE = 1600;

	/**
	 * Error codes sit in the range 1600 to 1603. They are distinct from the small update codes
	 * above, so a caller can tell the two kinds apart by value.
	 */
	public static final int SBPCMERR_INCOMPATIBLEOBJECTS = 1601;

	public static final int SBPCMERR_OBJECTNAMEEXISTS = 1602;

	public static final int SBPCMERR_DATAINCONSISTENCY = 1603;

	private static SBListener m_PCMBREAKPOINTFUNC = null;

	// Loads the native libraries and initializes the JNI layer.
	static {
		// On a Microsoft JVM an extra library is loaded before the main one. Any failure there is
		// caught and dropped, so the required load below still runs.
		if (System.getProperty("java.vendor").startsWith("Microsoft")) {
			try {
				// This load only happens on that vendor. Other JVMs go straight to the common
				// library.
				System.loadLibrary("sbengrni");
			} catch (Throwable e) {
			}
		}
		// This must come before _init(). Every native method in this class, _init included,
		// resolves against this library, so calling _init first would throw UnsatisfiedLinkError.
		LibraryHelper.loadLibrary("sbengjni");
		// This runs once, when the class is first initialized and before any static method can be
		// called. If the library load above throws, class initialization fails and every later use
		// of sbpcm fails too.
		_init();
	}

	/**
	 * <h1>GetLastError</h1>
	 * <p>
	 * Obtains the error code of the last error that occurred, if any.
	 *
	 * @param errorMessages receives the message of the last error.
	 * @return errorCode zero for no error, non-zero for an error.
	 */
	public static native int GetLastError(String[] errorMessages)
			throws SBException;

	/**
	 * <h1>GetVersionString</h1>
	 * <p>Returns the full version number string of the streamline library.
	 */
	public static native String GetVersionString() throws SBException;

	/**
	 * <h1>Reference</h1>
	 * <p>Increments the reference count of the entity referred to by the handle.</p>
	 */
	public static native int Reference(int handle) throws SBException;

	/**
	 * <h1>Release</h1>
	 * <p>Decrements the reference count of the entity referred to by the handle.</p>
	 */
	public static native int Release(int handle) throws SBException;

	/**
	 * <h1>FreeProdCompMap</h1>
	 * <p>Deallocates a product/component map.</p>
	 */
	public static native void FreeProdCompMap(int prodCompMap)
			throws SBException;

	/**
	 * <h1>LoadProdCompMap</h1>
	 * <p>Loads the content of a PCM text file into the specified map.
	 *
	 * @param prodCompMap handle of the map being built or updated.
	 * @param fileName name of the text file to be parsed.
	 */
	public static native int LoadProdCompMap(int prodCompMap, String fileName)
			throws SBException;

	/**
	 * <h1>LoadProdCompMapIncremental</h1>
	 * <p>Incrementally loads the content of a PCM text file into the specified map.
	 *
	 * @param prodCompMap handle of the map being updated.
	 * @param fileName name of the text file containing the data to load.
	 */
	public static native int LoadProdCompMapIncremental(int prodCompMap,
			String fileName) throws SBException;

	/**
	 * <h1>LoadProdCompMapDB</h1>
	 * <p>Loads a product/component map from a database.
	 */
	public static native int LoadProdCompMapDB(int prodCompMap, int dbHandle)
			throws SBException;

	/**
	 * <h1>NewProdCompMap</h1>
	 * <p>Creates a new product/component map.</p>
	 */
	public static native int NewProdCompMap(int prodCompMap, boolean recursive)
			throws SBException;

	/**
	 * <h1>ParseFile</h1>
	 * <p>Parses the named file that contains PCM data into the supplied
	 * map handle.</p>
	 */
	public static native void ParseFile(String PCMFileName, int prodCompMap,
			boolean recursive) throws SBException;

	/**
	 * <h1>SaveProdCompMap</h1>
	 * <p>Saves a product/component map to a file.</p>
	 */
	public static native void SaveProdCompMap(int prodCompMap, String fileName,
			boolean overwrite, boolean addToTextEdit, boolean commentsAllowed,
			boolean structurePreserving) throws SBException;

	/**
	 * <h1>SaveProdCompMapDB</h1>
	 * <p>Saves the in-memory map to the database.</p>
	 */
	public static native int SaveProdCompMapDB(int prodCompMap,
			String dbName, String description, boolean overwriteItems,
			boolean addNewKeysAndValues, boolean overwriteKeyValues,
			boolean removeOldKeyValues) throws SBException;

	/**
	 * Handles are plain ints on the Java side. Nothing here checks that an int passed to one
	 * method came from a matching kind of object.
	 */
	public static native int GetProductBase(int prodCompMap)
			throws SBException;

	/**
	 * <h1>GetProdCompMapCaseSensitive</h1>
	 */
	public static native boolean GetProdCompMapCaseSensitive(int prodCompMap)
			throws SBException;

	/**
	 * <h1>GetProdCompMapDescription</h1>
	 */
	public static native String GetProdCompMapDescription(int prodCompMap)
			throws SBException;

	/**
	 * <h1>GetProdCompMapRecursive</h1>
	 */
	public static native boolean GetProdCompMapRecursive(int prodCompMap)
			throws SBException;

	/**
	 * <h1>GetAllProdCompMapInstances</h1>
	 * <p>Retrieves the handles to all instances of the specified map.</p>
	 */
	public static native int GetAllProdCompMapInstances(int prodCompMap)
			throws SBException;

	/**
	 * <h1>GetAllProducts</h1>
	 * <p>Retrieves the handles to the products in the specified map.</p>
	 */
	public static native int GetAllProducts(int prodCompMap,
			boolean complete) throws SBException;

	/**
	 * <h1>GetProductLineProducts</h1>
	 * <p>Retrieves the handles to the products of a product line.</p>
	 */
	public static native int GetProductLineProducts(int prodCompMap,
			int productLine) throws SBException;

	/**
	 * <h1>GetPartNumber</h1>
	 * <p>Retrieves a handle to the item with the specified part number from the specified map.</p>
	 */
	public static native int GetPartNumber(int prodCompMap, String partNum)
			throws SBException;

	/**
	 * <h1>GetPartNumberString</h1>
	 * <p>Gets the string value of the specified part number.</p>
	 */
	public static native String GetPartNumberString(int partNum)
			throws SBException;

	/**
	 * <h1>GetProductID</h1>
	 * <p>Returns a handle of a product of the given type at the given position.</p>
	 */
	public static native int GetProductID(int prodCompMap, int prodType,
			int item) throws SBException;

	/**
	 * <h1>GetProductAttrValue</h1>
	 * <p>Obtains an attribute value of the specified product.</p>
	 */
	public static native String GetProductAttrValue(int MapProductObject,
			String AttrName) throws SBException;

	/**
	 * <h1>GetProductDescription</h1>
	 * <p>Obtains the description string of the specified product.</p>
	 */
	public static native String GetProductDescription(int MapProductObject)
			throws SBException;

	/**
	 * <h1>GetProductProductNumber</h1>
	 * <p>Obtains the product number of the specified product.</p>
	 */
	public static native String GetProductProductNumber(int MapProductObject)
			throws SBException;

	/**
	 * <h1>GetProductOptions</h1>
	 */
	public static native int GetProductOptions(int MapProductObject)
			throws SBException;

	/**
	 * <h1>GetProductOptionGroups</h1>
	 * <p>Retrieves the handles to all option groups of the specified product.</p>
	 */
	public static native int GetProductOptionGroups(int MapProductObject)
			throws SBException;

	/**
	 * <h1>GetProductProductLines</h1>
	 * <p>Obtains the product lines that incorporate the specified product.</p>
	 */
	public static native int GetProductProductLines(int MapProductObject)
			throws SBException;

	/**
	 * <h1>GetProductRequired</h1>
	 */
	public static native int GetProductRequired(int MapProductObject)
			throws SBException;

	/**
	 * <h1>GetProductUnitPrice</h1>
	 */
	public static native float GetProductUnitPrice(int MapProductObject)
			throws SBException;

	/**
	 * <h1>GetProductOptionID</h1>
	 */
	public static native int GetProductOptionID(int OptionGroup,
			String optionPartNum) throws SBException;

	/**
	 * <h1>GetProductOptionGroupMinMax</h1>
	 * <p>Obtains the minimum and maximum values of an option group.</p>
	 */
	public static native void GetProductOptionGroupMinMax(int MapOptionGroupObject,
			int[] Min, int[] Max) throws SBException;

	/**
	 * <h1>GetProductOptionGroupOptions</h1>
	 */
	public static native int GetProductOptionGroupOptions(int MapOptionGroupObject)
			throws SBException;

	/**
	 * <h1>GetProductOptionAttrValue</h1>
	 * <p>Retrieves an attribute value of a product option by the attribute's name.</p>
	 */
	public static native String GetProductOptionAttrValue(int MapOptionObject,
			String AttrName) throws SBException;

	/**
	 * <h1>GetProductOptionConsumed</h1>
	 */
	public static native int GetProductOptionConsumed(int MapOptionObject)
			throws SBException;

	/**
	 * <h1>GetProductOptionReferenced</h1>
	 */
	public static native int GetProductOptionReferenced(int MapOptionObject)
			throws SBException;

	/**
	 * <h1>GetProductOptionRemoved</h1>
	 */
	public static native int GetProductOptionRemoved(int MapOptionObject)
			throws SBException;

	/**
	 * <h1>GetProductOptionDescription</h1>
	 * <p>Obtains the description string of the specified option.</p>
	 */
	public static native String GetProductOptionDescription(int MapOptionObject)
			throws SBException;

	/**
	 * <h1>GetProductOptionName</h1>
	 */
	public static native String GetProductOptionName(int MapOptionObject)
			throws SBException;

	/**
	 * <h1>GetProductOptionUnitPrice</h1>
	 */
	public static native float GetProductOptionUnitPrice(int MapOptionObject)
			throws SBException;

	/**
	 * <h1>GetAttrValue</h1>
	 * <p>Retrieves the named attribute of the specified object.</p>
	 */
	public static native String GetAttrValue(int object, String attrName)
			throws SBException;

	/**
	 * <h1>GetAttrValues</h1>
	 */
	public static native int GetAttrValues(int object) throws SBException;

	/**
	 * <h1>GetDescription</h1>
	 */
	public static native String GetDescription(int object) throws SBException;

	/**
	 * <h1>GetName</h1>
	 */
	public static native String GetName(int object) throws SBException;

	/**
	 * <h1>GetOptionID</h1>
	 */
	public static native int GetOptionID(int object, String name)
			throws SBException;

	/**
	 * <h1>GetOptionGroupID</h1>
	 */
	public static native int GetOptionGroupID(int object, String name)
			throws SBException;

	/** <h1>GetType</h1>
	 */
	public static native int GetType(int object) throws SBException;

	/**
	 * <h1>GetUnitPrice</h1>
	 */
	public static native float GetUnitPrice(int object) throws SBException;

	/**
	 * <h1>BundleSystem</h1>
	 * <p>Bundles a system of the specified map.</p>
	 */
	public static native int BundleSystem(int prodCompMap, int prodType,
			boolean removePartialInstances) throws SBException;

	/**
	 * <h1>ExpandProdInstance</h1>
	 */
	public static native int ExpandProdInstance(int prodInstance)
			throws SBException;

	/**
	 * <h1>ExpandUniqueProdInstance</h1>
	 * <p>Retrieves the unique product/component instances contained in an instance.</p>
	 */
	public static native int ExpandUniqueProdInstance(int prodInstance)
			throws SBException;

	/**
	 * <h1>PCMInstanceIsConsumed</h1>
	 * <p>Tests whether a product instance is consumed within a map instance.</p>
	 */
	public static native boolean PCMInstanceIsConsumed(int MapInstanceObject,
			int ProdInstance) throws SBException;

	/**
	 * <h1>FreeProdCompMapInstance</h1>
	 * <p>Frees a map instance.</p>
	 */
	public static native void FreeProdCompMapInstance(int prodCompMapInstance)
			throws SBException;

	/**
	 * <h1>GetAllProdCompMaps</h1>
	 * <p>Obtains a handle to a collection of the handles to all maps.</p>
	 */
	public static native int GetAllProdCompMaps() throws SBException;

	/**
	 * <h1>GetAllProdInstances</h1>
	 * <p>Obtains the product instances of the specified map instance.</p>
	 */
	public static native int GetAllProdInstances(int MapInstanceObject)
			throws SBException;

	/**
	 * <h1>GetAllUnbundledInstances</h1>
	 * <p>Obtains the unbundled instances of the specified map instance.</p>
	 */
	public static native int GetAllUnbundledInstances(int MapInstanceObject)
			throws SBException;

	/**
	 * <h1>GetProdCompMapInstanceDescription</h1>
	 * <p>Obtains the description string of the specified map instance.</p>
	 */
	public static native String GetProdCompMapInstanceDescription(
			int MapInstanceObject) throws SBException;

	/**
	 * <h1>GetProdInstanceAttrValue</h1>
	 * <p>Retrieves the value of a named attribute of a product instance.</p>
	 */
	public static native String GetProdInstanceAttrValue(int ProdInstance,
			String attrName) throws SBException;

	/**
	 * <h1>GetProdInstanceInstanceID</h1>
	 * <p>Obtains the instance ID of an instance.</p>
	 */
	public static native int GetProdInstanceInstanceID(int ProdInstance)
			throws SBException;

	/**
	 * <h1>GetProdInstanceDescription</h1>
	 */
	public static native String GetProdInstanceDescription(int ProdInstance)
			throws SBException;

	/**
	 * <h1>GetProdInstanceModelNumber</h1>
	 */
	public static native String GetProdInstanceModelNumber(int ProdInstance)
			throws SBException;

	/**
	 * <h1>GetProdInstanceOccurrences</h1>
	 */
	public static native int GetProdInstanceOccurrences(int ProdInstance)
			throws SBException;

	/**
	 * <h1>GetProdInstanceProductID</h1>
	 */
	public static native int GetProdInstanceProductID(int ProdInstance)
			throws SBException;

	/**
	 * <h1>GetProdInstanceType</h1>
	 */
	public static native int GetProdInstanceType(int ProdInstance)
			throws SBException;

	/**
	 * <h1>GetProdInstanceUnitPrice</h1>
	 */
	public static native float GetProdInstanceUnitPrice(int ProdInstance)
			throws SBException;

	/**
	 * <h1>GetUnbundledInstanceOccurrences</h1>
	 */
	public static native int GetUnbundledInstanceOccurrences(
			int unbundledInstance) throws SBException;

	/**
	 * <h1>GetUniqueProdInstances</h1>
	 * <p>Returns a handle to the unique product instances in the specified map instance.</p>
	 */
	public static native int GetUniqueProdInstances(int MapInstanceObject)
			throws SBException;

	/**
	 * <h1>ProdInstanceOption</h1>
	 */
	public static native boolean ProdInstanceOption(int ProdInstance)
			throws SBException;

	/**
	 * <h1>SetProdCompMapInstanceDescription</h1>
	 * <p>Sets the description text of a map instance.</p>
	 */
	public static native void SetProdCompMapInstanceDescription(
			int MapInstanceObject, String description) throws SBException;

	/**
	 * <h1>BundleRecur</h1>
	 */
	public static native void BundleRecur(int prodCompMap, int prodType,
			boolean isProduct, int itemsToModify) throws SBException;

	/**
	 * <h1>BundleTopDown</h1>
	 * <p>Bundles a top-level product.</p>
	 */
	public static native int BundleTopDown(int prodCompMap,
			int parentProdType, int prodCompMapInstance) throws SBException;

	/**
	 * <h1>BundleTopDownInexact</h1>
	 * <p>Bundles a top-level product inexactly.</p>
	 */
	public static native int BundleTopDownInexact(int prodCompMap,
			int parentProdType, int prodCompMapInstance,
			boolean[] componentFilterFlags) throws SBException;

	/**
	 * <h1>FilterBundleStructure</h1>
	 * <p>Filters the structure of a bundled map instance.</p>
	 */
	public static native int FilterBundleStructure(int prodCompMapInstance,
			String dataFilter, String OutputDir, boolean usePcmShare)
			throws SBException;

	/**
	 * <h1>GetProdCompMapInstanceDiff</h1>
	 * <p>Compares two product/component map instances.</p>
	 */
	public static native String GetProdCompMapInstanceDiff(int firstInstance,
			int secondInstance, int[] resultsHandleAddress) throws SBException;

	/** <h1>ParseBundleStructure</h1>
	 */
	public static native int ParseBundleStructure(int prodCompMapInstance,
			String fileSpec) throws SBException;

	/**
	 * <h1>PreBundleSystem</h1>
	 */
	public static native int PreBundleSystem(int prodCompMap, int prodType,
			String dataFilter, String inputFile, boolean bundleType)
			throws SBException;

	/**
	 * <h1>PreBundleSystemIncremental</h1>
	 */
	public static native void PreBundleSystemIncremental(int prodCompMap,
			int prodType, String dataFilter, String inputFile,
			boolean bundleType, int iterations) throws SBException;

	/**
	 * <h1>PreBundleQuery</h1>
	 */
	public static native int PreBundleQuery(int prodCompMap, int prodType,
			String dataFilter, String partNumFile, int mode) throws SBException;

	/**
	 * <h1>SetSharedMemoryMode</h1>
	 */
	public static native void SetSharedMemoryMode(boolean isShared)
			throws SBException;

	/**
	 * <h1>LoadSharedProdCompMap</h1>
	 */
	public static native int LoadSharedProdCompMap(int newProdCompMapInstance,
			String pcmName, String buffer, int size) throws SBException;

	/**
	 * <h1>AttachProdCompMap</h1>
	 * <p>Attaches to an existing, named map in shared memory.</p>
	 */
	public static native int AttachProdCompMap(String name) throws SBException;

	/**
	 * <h1>Next</h1>
	 * <p>Obtains the next handle from the iterator.</p>
	 */
	public static native int Next(int iterator);

	/**
	 * <h1>Count</h1>
	 * <p>Returns the number of elements of the iterator.</p>
	 */
	public static native int Count(int iterator) throws SBException;

	/** <h1>FreeIterator</h1>
	 *  <p>Deallocates the iterator.</p>
	 */
	public static native void FreeIterator(int iterator) throws SBException;

	/**
	 * <h1>CheckVersion</h1>
	 * <p>Checks the version of the streamline library.</p>
	 */
	public static native boolean CheckVersion(int major, int minor, int build,
			String extra, String[] errorMessage, String[] lastError);

	/** <h1>MT</h1>
	 */
	public static native void MT() throws SBException;

	/**
	 * <h1>MTInit</h1>
	 * <p>Initializes the multi-thread environment.</p>
	 */
	public static native void MTInit() throws SBException;

	/**
	 * <h1>MTUninit</h1>
	 * <p>Uninitializes the multi-thread environment.</p>
	 */
	public static native void MTUninit() throws SBException;

	/**
	 * <h1>SetCpuLimit</h1>
	 */
	public static native void SetCpuLimit(int limit, int flush)
			throws SBException;

	/**
	 * <h1>GetCpuLimit</h1>
	 */
	public static native int GetCpuLimit(int[] flush) throws SBException;

	/**
	 * <h1>Profile</h1>
	 */
	public static native void Profile(int profileEnabled) throws SBException;

	/**
	 * <h1>SetProfileLog</h1>
	 */
	public static native void SetProfileLog(String fileName)
			throws SBException;

	/**
	 * Unlike most methods here, the trailing native declarations carry no javadoc. Their behaviour
	 * is defined entirely by the native library.
	 */
	public static native void InstaLoadInitPCM(String fileName, int longName)
			throws SBException;

	public static native int LoadProdCompMapByProductLine(int prodCompMap,
			String fileName) throws SBException;

	public static native void SetProductAttrValue(int parent, String name,
			String value) throws SBException;

	public static native void SetProductOptionAttrValue(int parent,
			String name, String value) throws SBException;

	public static native void PrintForParsePCM(int prodCompMap,
			String fileName) throws SBException;

	public static native void PrintIDs() throws SBException;

	public static native int BundleExplicitBundles(int prodCompMap,
			int prodType) throws SBException;

	public static native void BundleRemaining(int prodCompMap, int prodType)
			throws SBException;

	/**
	 * Append and Remove take the same pair of handles. The first is the container being changed
	 * and the second is the value added to or taken from it.
	 */
	public static native void Append(int anchorHandle, int valueHandle)
			throws SBException;

	/**
	 * Copy returns a new handle, separate from objectHandle.
	 */
	public static native int Copy(int objectHandle, int parentHandle,
			String source) throws SBException;

	public static native int NewObject(String kids, int sourceContext,
			int sibling) throws SBException;

	public static native void Remove(int anchorHandle, int valueHandle)
			throws SBException;

	public static native void RemoveAttrValue(int parent, String name)
			throws SBException;

	public static native void SetAttrValue(int parent, String name,
			String value) throws SBException;

	public static native void SetDescription(int parent, String description)
			throws SBException;

	public static native void SetName(int parent, String newValue)
			throws SBException;

	public static native void SetUnitPrice(int parent, float newValue)
			throws SBException;

	public static native void SetProdCompMapCaseSensitive(int prodCompMap,
			boolean classBoundary) throws SBException;

	public static native void SetProdCompMapRecursive(int prodCompMap,
			boolean classBoundary) throws SBException;

	public static native void PrintForParseProduct(int prodCompMap,
			String fileName) throws SBException;

	public static native int GetProductOptionElements(int optionGroup)
			throws SBException;

	public static native void SetProductOptionGroupMinMax(int optionGroup,
			int min, int max) throws SBException;

	public static native String NextAttrValue(int prodCompMap,
			String[] attrName) throws SBException;

	public static native int GetPartNumberRefType(int partNum)
			throws SBException;

	public static native void SetPartNumberRefType(int partNum,
			int newValue) throws SBException;

	public static native int WhoUsesPartNumber(int prodCompMap,
			String partNum) throws SBException;

	public static native int GetProductFromPartNoLoc(int partNumLoc)
			throws SBException;

	public static native int GetProductOptionFromPartNoLoc(int partNumLoc)
			throws SBException;

	/**
	 * openFlags is passed straight through to the native side. No constant in this class is
	 * defined for it.
	 */
	public static native int OpenProdCompMap(String fileName,
			int openFlags, boolean useSharedMem, boolean stopOnFirstError)
			throws SBException;

	public static native int GetProductInstanceFromPartNumber(
			int prodCompMapInstance, String partNumber) throws SBException;

	/**
	 * A bundler returned here is paired with FreeBundler, while AbortBundler takes the same
	 * handle.
	 */
	public static native int NewBundler(int prodCompMap, int defaultParent)
			throws SBException;

	public static native void FreeBundler(int bundler) throws SBException;

	public static native void AbortBundler(int bundler) throws SBException;

	public static native int GetBundlerProdCompMapInstance(int bundler)
			throws SBException;

	public static native void BundleProducts(int bundler, int products,
			boolean isFixedComponent) throws SBException;

	public static native int PrioritizeProducts(int bundler)
			throws SBException;

	/**
	 * A product list built with NewProductList and ProductListAppend is passed to BundleProducts
	 * as the products handle.
	 */
	public static native int NewProductList() throws SBException;

	public static native void ProductListAppend(int productList, int parent)
			throws SBException;

	public static native void DescribeInstance(int prodInstance,
			String description) throws SBException;

	public static native void SetDebugging(boolean debug) throws SBException;

	public static native void SetBundlerStepLevel(int bundler, int levels)
			throws SBException;

	public static native int NewProductBreakPoint(int parent, int productType)
			throws SBException;

	public static native int GetProductBreakPoint(int parent)
			throws SBException;

	public static native boolean GetBreakPointActive(int anchorHandle)
			throws SBException;

	public static native void SetBreakPointActive(int anchorHandle,
			boolean newValue) throws SBException;

	public static native String GetBreakPointDescription(int anchorHandle)
			throws SBException;

	/**
	 * componentType and isProductLine are arrays so the native side can store extra results in
	 * them alongside the returned handle.
	 */
	public static native int GetBundlerCurrentProduct(int bundler,
			int[] componentType, boolean[] isProductLine) throws SBException;

	public static native int GetBundlerCurrentProductInstance(int bundler)
			throws SBException;

	public static native int GetBundlerPrioritizedProducts(int bundler)
			throws SBException;

	public static native int GetBundlerProdInstanceStack(int bundler)
			throws SBException;

	/**
	 * The listener is handed to native code. GetBreakPointFunc reads it back from there, not from
	 * any Java field.
	 */
	public static native void SetBreakPointFunc(SBListener listener)
			throws SBException;

	public static native SBListener GetBreakPointFunc() throws SBException;

	public static native float GetTotalPrice(int prodInstance)
			throws SBException;

	public static native String GetByAttrProdInstanceDescription(
			int prodInstance, String attrName, String delimiter)
			throws SBException;

	/**
	 * resultsHandleAddress is an array so a handle can be returned next to the String result. The
	 * same pattern is used by BundledResultsWithIDs, UnbundledResults and
	 * GetProdCompMapInstanceDiff.
	 */
	public static native String BundledResults(int prodCompMap,
			int prodInstance, String delimiter, int[] resultsHandleAddress)
			throws SBException;

	public static native String BundledResultsWithIDs(int prodCompMap,
			int prodInstance, String delimiter, int[] resultsHandleAddress)
			throws SBException;

	public static native String UnbundledResults(int prodCompMap,
			String delimiter, int[] resultsHandleAddress) throws SBException;

	public static native int GetProdInstanceComponents(int prodInstance,
			boolean unique) throws SBException;

	/**
	 * _init is called by the static block once per class load, and _free is never called from this
	 * class. Calling _init again from outside repeats native setup.
	 */
	public static native void _init();

	public static native void _free();

	// Turns native logging on or off.
	public static native void setLogging(boolean logging);

	/**
	 * This declares no SBException, like setLogging, Next and CheckVersion, so callers need no
	 * checked-exception handling for these.
	 */
	public static native boolean isLogging();

	// Version checks against the native JNI layer.
	protected static native boolean checkSBJNIVersion(int major,
			int minor, int rev);

	/**
	 * These protected version calls are only reachable from this package or from subclasses. They
	 * report the JNI layer's version, not the library's, which GetVersionString covers.
	 */
	protected static native String getSBJNIVersion();
}
