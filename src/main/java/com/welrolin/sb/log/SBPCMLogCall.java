/*
 * Maps each function name to a fixed integer code in a static table, then sends a call by that
 * code to the matching static method of sbpcm, unpacking positional arguments from an Object
 * array. The table is filled once when the class is initialized and only read afterwards, and the
 * JVM runs that initializer before the first call to dispatchSBCall. Each branch casts its
 * arguments to the exact types the target takes. It wraps primitive results as Integer, Float or
 * Boolean and returns null for calls with no result, so callers get every outcome as a plain
 * Object.
 */
package com.welrolin.sb.log;

import com.welrolin.sb.SBListener;
import com.welrolin.sb.sbpcm;

import java.util.Hashtable;

/**
 * Class to dispatch SB PCM function calls by name through a lookup table.
 */
public class SBPCMLogCall
{
	/**
	 * Shared lookup from function name to case code, read only by dispatchSBCall. The table is
	 * raw, so keys and values are typed only by the casts where it is read. Each value must be an
	 * Integer that matches a case label in the switch below.
	 */
	private static Hashtable methodHash;
	
	static {
		// The table ends up with 154 entries: codes 0 to 35 and 38 to 155. With Hashtable's
		// default load factor of 0.75, a capacity of 1000 gives a rehash threshold of 750, so
		// filling the table never triggers a rehash.
		methodHash = new Hashtable(1000);
		// Keys are exact, case-sensitive method names. A second put with a key already present
		// would replace its earlier code. Each name below appears once, so every name maps to a
		// single case.
		methodHash.put("GetLastError", new Integer(0));
		methodHash.put("GetVersionString", new Integer(1));
		methodHash.put("Reference", new Integer(2));
		methodHash.put("Release", new Integer(3));
		methodHash.put("GetCpuLimit", new Integer(4));
		methodHash.put("SetCpuLimit", new Integer(5));
		methodHash.put("ParseFile", new Integer(6));
		methodHash.put("GetAttrValue", new Integer(7));
		methodHash.put("Next", new Integer(8));
		methodHash.put("Count", new Integer(9));
		methodHash.put("FreeIterator", new Integer(10));
		methodHash.put("SetSharedMemoryMode", new Integer(11));
		methodHash.put("MTInit", new Integer(12));
		methodHash.put("MTUninit", new Integer(13));
		methodHash.put("MT", new Integer(14));
		methodHash.put("CheckVersion", new Integer(15));
		methodHash.put("Profile", new Integer(16));
		methodHash.put("PrintIDs", new Integer(17));
		methodHash.put("SetAttrValue", new Integer(18));
		methodHash.put("Copy", new Integer(19));
		methodHash.put("SetName", new Integer(20));
		methodHash.put("GetName", new Integer(21));
		methodHash.put("SetDescription", new Integer(22));
		methodHash.put("GetDescription", new Integer(23));
		methodHash.put("GetBreakPointActive", new Integer(24));
		methodHash.put("SetBreakPointActive", new Integer(25));
		methodHash.put("SetBreakPointFunc", new Integer(26));
		methodHash.put("GetBreakPointFunc", new Integer(27));
		methodHash.put("GetBreakPointDescription", new Integer(28));
		methodHash.put("SetDebugging", new Integer(29));
		methodHash.put("Append", new Integer(30));
		methodHash.put("DescribeInstance", new Integer(31));
		// Lookup is an exact string match, so callers must pass "_init" and "_free" with their
		// leading underscores.
		methodHash.put("_init", new Integer(32));
		methodHash.put("_free", new Integer(33));
		// These two names start with a lowercase letter and are matched case-sensitively, so
		// "SetLogging" would not be found.
		methodHash.put("setLogging", new Integer(34));
		methodHash.put("isLogging", new Integer(35));
		// Codes jump from 35 to 38 here. No key maps to 36 or 37, and the switch has no case for
		// them.
		methodHash.put("FreeProdCompMap", new Integer(38));
		methodHash.put("LoadProdCompMap", new Integer(39));
		methodHash.put("LoadProdCompMapIncremental", new Integer(40));
		methodHash.put("LoadProdCompMapDB", new Integer(41));
		methodHash.put("NewProdCompMap", new Integer(42));
		methodHash.put("SaveProdCompMap", new Integer(43));
		methodHash.put("SaveProdCompMapDB", new Integer(44));
		methodHash.put("GetProductBase", new Integer(45));
		methodHash.put("GetProdCompMapCaseSensitive", new Integer(46));
		methodHash.put("GetProdCompMapDescription", new Integer(47));
		methodHash.put("GetProdCompMapRecursive", new Integer(48));
		methodHash.put("GetAllProdCompMapInstances", new Integer(49));
		methodHash.put("GetAllProducts", new Integer(50));
		methodHash.put("GetProductLineProducts", new Integer(51));
		methodHash.put("GetPartNumber", new Integer(52));
		methodHash.put("GetPartNumberString", new Integer(53));
		methodHash.put("GetProductID", new Integer(54));
		methodHash.put("GetProductAttrValue", new Integer(55));
		methodHash.put("GetProductDescription", new Integer(56));
		methodHash.put("GetProductProductNumber", new Integer(57));
		methodHash.put("GetProductOptions", new Integer(58));
		methodHash.put("GetProductOptionGroups", new Integer(59));
		methodHash.put("GetProductProductLines", new Integer(60));
		methodHash.put("GetProductRequired", new Integer(61));
		methodHash.put("GetProductUnitPrice", new Integer(62));
		methodHash.put("GetProductOptionID", new Integer(63));
		methodHash.put("GetProductOptionGroupMinMax", new Integer(64));
		methodHash.put("GetProductOptionGroupOptions", new Integer(65));
		methodHash.put("GetProductOptionAttrValue", new Integer(66));
		methodHash.put("GetProductOptionConsumed", new Integer(67));
		methodHash.put("GetProductOptionReferenced", new Integer(68));
		methodHash.put("GetProductOptionRemoved", new Integer(69));
		methodHash.put("GetProductOptionDescription", new Integer(70));
		methodHash.put("GetProductOptionName", new Integer(71));
		methodHash.put("GetProductOptionUnitPrice", new Integer(72));
		methodHash.put("GetAttrValues", new Integer(73));
		methodHash.put("GetOptionID", new Integer(74));
		methodHash.put("GetOptionGroupID", new Integer(75));
		methodHash.put("GetType", new Integer(76));
		methodHash.put("GetUnitPrice", new Integer(77));
		methodHash.put("BundleSystem", new Integer(78));
		methodHash.put("ExpandProdInstance", new Integer(79));
		methodHash.put("ExpandUniqueProdInstance", new Integer(80));
		methodHash.put("PCMInstanceIsConsumed", new Integer(81));
		methodHash.put("FreeProdCompMapInstance", new Integer(82));
		methodHash.put("GetAllProdCompMaps", new Integer(83));
		methodHash.put("GetAllProdInstances", new Integer(84));
		methodHash.put("GetAllUnbundledInstances", new Integer(85));
		methodHash.put("GetProdCompMapInstanceDescription", new Integer(86));
		methodHash.put("GetProdInstanceAttrValue", new Integer(87));
		methodHash.put("GetProdInstanceInstanceID", new Integer(88));
		methodHash.put("GetProdInstanceDescription", new Integer(89));
		methodHash.put("GetProdInstanceModelNumber", new Integer(90));
		methodHash.put("GetProdInstanceOccurrences", new Integer(91));
		methodHash.put("GetProdInstanceProductID", new Integer(92));
		methodHash.put("GetProdInstanceType", new Integer(93));
		methodHash.put("GetProdInstanceUnitPrice", new Integer(94));
		methodHash.put("GetUnbundledInstanceOccurrences", new Integer(95));
		methodHash.put("GetUniqueProdInstances", new Integer(96));
		methodHash.put("ProdInstanceOption", new Integer(97));
		methodHash.put("SetProdCompMapInstanceDescription", new Integer(98));
		methodHash.put("BundleRecur", new Integer(99));
		methodHash.put("BundleTopDown", new Integer(100));
		methodHash.put("BundleTopDownInexact", new Integer(101));
		methodHash.put("FilterBundleStructure", new Integer(102));
		methodHash.put("GetProdCompMapInstanceDiff", new Integer(103));
		methodHash.put("ParseBundleStructure", new Integer(104));
		methodHash.put("PreBundleSystem", new Integer(105));
		methodHash.put("PreBundleSystemIncremental", new Integer(106));
		methodHash.put("PreBundleQuery", new Integer(107));
		methodHash.put("LoadSharedProdCompMap", new Integer(108));
		methodHash.put("AttachProdCompMap", new Integer(109));
		methodHash.put("SetProfileLog", new Integer(110));
		methodHash.put("InstaLoadInitPCM", new Integer(111));
		methodHash.put("LoadProdCompMapByProductLine", new Integer(112));
		methodHash.put("SetProductAttrValue", new Integer(113));
		methodHash.put("SetProductOptionAttrValue", new Integer(114));
		methodHash.put("PrintForParsePCM", new Integer(115));
		methodHash.put("BundleExplicitBundles", new Integer(116));
		methodHash.put("BundleRemaining", new Integer(117));
		methodHash.put("NewObject", new Integer(118));
		methodHash.put("Remove", new Integer(119));
		methodHash.put("RemoveAttrValue", new Integer(120));
		methodHash.put("SetUnitPrice", new Integer(121));
		methodHash.put("SetProdCompMapCaseSensitive", new Integer(122));
		methodHash.put("SetProdCompMapRecursive", new Integer(123));
		methodHash.put("PrintForParseProduct", new Integer(124));
		methodHash.put("GetProductOptionElements", new Integer(125));
		methodHash.put("SetProductOptionGroupMinMax", new Integer(126));
		methodHash.put("NextAttrValue", new Integer(127));
		methodHash.put("GetPartNumberRefType", new Integer(128));
		methodHash.put("SetPartNumberRefType", new Integer(129));
		methodHash.put("WhoUsesPartNumber", new Integer(130));
		methodHash.put("GetProductFromPartNoLoc", new Integer(131));
		methodHash.put("GetProductOptionFromPartNoLoc", new Integer(132));
		methodHash.put("OpenProdCompMap", new Integer(133));
		methodHash.put("GetProductInstanceFromPartNumber", new Integer(134));
		methodHash.put("NewBundler", new Integer(135));
		methodHash.put("FreeBundler", new Integer(136));
		methodHash.put("AbortBundler", new Integer(137));
		methodHash.put("GetBundlerProdCompMapInstance", new Integer(138));
		methodHash.put("BundleProducts", new Integer(139));
		methodHash.put("PrioritizeProducts", new Integer(140));
		methodHash.put("NewProductList", new Integer(141));
		methodHash.put("ProductListAppend", new Integer(142));
		methodHash.put("SetBundlerStepLevel", new Integer(143));
		methodHash.put("NewProductBreakPoint", new Integer(144));
		methodHash.put("GetProductBreakPoint", new Integer(145));
		methodHash.put("GetBundlerCurrentProduct", new Integer(146));
		methodHash.put("GetBundlerCurrentProductInstance", new Integer(147));
		methodHash.put("GetBundlerPrioritizedProducts", new Integer(148));
		methodHash.put("GetBundlerProdInstanceStack", new Integer(149));
		methodHash.put("GetTotalPrice", new Integer(150));
		methodHash.put("GetByAttrProdInstanceDescription", new Integer(151));
		methodHash.put("BundledResults", new Integer(152));
		methodHash.put("BundledResultsWithIDs", new Integer(153));
		methodHash.put("UnbundledResults", new Integer(154));
		// This is the last entry, so 155 is the highest code. A new name needs both a put here and
		// a case with the same number in dispatchSBCall.
		methodHash.put("GetProdInstanceComponents", new Integer(155)); 
	}

	/**
	 * Call SB PCM function by name.
	 */
	public static Object dispatchSBCall(String func, Object[] args)
	{
		// func must be a key of the table. For an unknown name, get returns null and calling
		// intValue on it throws NullPointerException before any sbpcm method runs. Example:
		// "Count" finds Integer 9, so case 9 runs and, for args {Integer 5}, returns an Integer
		// wrapping sbpcm.Count(5).
		switch (((Integer) methodHash.get(func)).intValue())
		{
			// Every case reads args by position. args must hold at least as many elements as the
			// case reads, each of the type its cast names. A short array throws
			// ArrayIndexOutOfBoundsException and a wrong type throws ClassCastException; extra
			// elements are ignored.
			case 0:
				// The String array is passed by reference, so any element the callee writes is
				// visible in the caller's array once this returns.
				return new Integer(sbpcm.GetLastError((String[]) args[0]));
			case 1:
				// Results that are already objects are returned as they are. Primitive int
				// results, as in the next case, are wrapped in a new Integer.
				return sbpcm.GetVersionString();
			case 2:
				// This argument is unboxed with intValue, so a null element throws
				// NullPointerException here. Cases that pass the cast Integer itself, such as
				// SetCpuLimit, hand a null on to sbpcm unchanged.
				return new Integer(sbpcm.Reference(((Integer) args[0]).intValue()));
			case 3:
				return new Integer(sbpcm.Release(((Integer) args[0]).intValue()));
			case 4:
				// The int array is shared with the callee, so values written into it reach the
				// caller's array alongside the returned Integer.
				return new Integer(sbpcm.GetCpuLimit((int[]) args[0]));
			case 5:
				// Calls with no result return null. The caller must know from the function name
				// whether a null return carries meaning.
				sbpcm.SetCpuLimit((Integer) args[0], (Integer) args[1]);
				return null;
			case 6:
				// ParseFile reads three elements in the order String, Integer, Boolean, so args
				// needs length of at least 3.
				sbpcm.ParseFile((String) args[0], (Integer) args[1], (Boolean) args[2]);
				return null;
			case 7:
				return sbpcm.GetAttrValue((Integer) args[0], (String) args[1]);
			case 8:
				return new Integer(sbpcm.Next(((Integer) args[0]).intValue()));
			case 9:
				return new Integer(sbpcm.Count(((Integer) args[0]).intValue()));
			case 10:
				sbpcm.FreeIterator((Integer) args[0]);
				return null;
			case 11:
				sbpcm.SetSharedMemoryMode((Boolean) args[0]);
				return null;
			case 12:
				// Cases 12 to 14 read no arguments. For these, and for cases 1, 17, 27, 32, 33,
				// 35, 83 and 141, args is never touched and may be empty or null.
				sbpcm.MTInit();
				return null;
			case 13:
				sbpcm.MTUninit();
				return null;
			case 14:
				sbpcm.MT();
				return null;
			case 15:
				// CheckVersion reads six elements: three unboxed ints, then a String and two
				// String arrays. Its boolean result comes back wrapped as a Boolean.
				return new Boolean(sbpcm.CheckVersion(((Integer) args[0]).intValue(), ((Integer) args[1]).intValue(), ((Integer) args[2]).intValue(), (String) args[3], (String[]) args[4], (String[]) args[5]));
			case 16:
				sbpcm.Profile((Integer) args[0]);
				return null;
			case 17:
				sbpcm.PrintIDs();
				return null;
			case 18:
				sbpcm.SetAttrValue((Integer) args[0], (String) args[1], (String) args[2]);
				return null;
			case 19:
				return new Integer(sbpcm.Copy(((Integer) args[0]).intValue(), ((Integer) args[1]).intValue(), (String) args[2]));
			case 20:
				sbpcm.SetName((Integer) args[0], (String) args[1]);
				return null;
			case 21:
				return sbpcm.GetName((Integer) args[0]);
			case 22:
				sbpcm.SetDescription((Integer) args[0], (String) args[1]);
				return null;
			case 23:
				return sbpcm.GetDescription((Integer) args[0]);
			case 24:
				return new Boolean(sbpcm.GetBreakPointActive(((Integer) args[0]).intValue()));
			case 25:
				// The Boolean is passed as an object without unboxing. By contrast, case 24
				// unboxes its Integer before the call.
				sbpcm.SetBreakPointActive((Integer) args[0], (Boolean) args[1]);
				return null;
			case 26:
				// The listener element is cast to SBListener, so any other object type throws
				// ClassCastException. Case 27 returns whatever GetBreakPointFunc gives back, with
				// no cast.
				sbpcm.SetBreakPointFunc((SBListener) args[0]);
				return null;
			case 27:
				return sbpcm.GetBreakPointFunc();
			case 28:
				return sbpcm.GetBreakPointDescription((Integer) args[0]);
			case 29:
				sbpcm.SetDebugging((Boolean) args[0]);
				return null;
			case 30:
				sbpcm.Append((Integer) args[0], (Integer) args[1]);
				return null;
			case 31:
				sbpcm.DescribeInstance((Integer) args[0], (String) args[1]);
				return null;
			case 32:
				// _init and _free are dispatched like every other name; nothing in this class
				// calls them itself or enforces an order between them.
				sbpcm._init();
				return null;
			case 33:
				sbpcm._free();
				return null;
			case 34:
				sbpcm.setLogging((Boolean) args[0]);
				return null;
			case 35:
				return new Boolean(sbpcm.isLogging());
			// Case 38 follows case 35 directly, matching the gap in the table's codes.
			case 38:
				sbpcm.FreeProdCompMap((Integer) args[0]);
				return null;
			case 39:
				return new Integer(sbpcm.LoadProdCompMap(((Integer) args[0]).intValue(), (String) args[1]));
			case 40:
				return new Integer(sbpcm.LoadProdCompMapIncremental(((Integer) args[0]).intValue(), (String) args[1]));
			case 41:
				return new Integer(sbpcm.LoadProdCompMapDB(((Integer) args[0]).intValue(), ((Integer) args[1]).intValue()));
			case 42:
				// NewProdCompMap unboxes both arguments, so neither element may be null.
				return new Integer(sbpcm.NewProdCompMap(((Integer) args[0]).intValue(), ((Boolean) args[1]).booleanValue()));
			case 43:
				// SaveProdCompMap reads args[0] to args[5], so args needs length of at least 6.
				// The four Booleans are passed without unboxing.
				sbpcm.SaveProdCompMap((Integer) args[0], (String) args[1], (Boolean) args[2], (Boolean) args[3], (Boolean) args[4], (Boolean) args[5]);
				return null;
			case 44:
				// SaveProdCompMapDB reads seven elements and unboxes all four booleans, so a null
				// in any of args[3] to args[6] throws NullPointerException.
				return new Integer(sbpcm.SaveProdCompMapDB(((Integer) args[0]).intValue(), (String) args[1], (String) args[2], ((Boolean) args[3]).booleanValue(), ((Boolean) args[4]).booleanValue(), ((Boolean) args[5]).booleanValue(), ((Boolean) args[6]).booleanValue()));
			case 45:
				return new Integer(sbpcm.GetProductBase(((Integer) args[0]).intValue()));
			case 46:
				return new Boolean(sbpcm.GetProdCompMapCaseSensitive(((Integer) args[0]).intValue()));
			case 47:
				return sbpcm.GetProdCompMapDescription((Integer) args[0]);
			case 48:
				return new Boolean(sbpcm.GetProdCompMapRecursive(((Integer) args[0]).intValue()));
			case 49:
				return new Integer(sbpcm.GetAllProdCompMapInstances(((Integer) args[0]).intValue()));
			case 50:
				return new Integer(sbpcm.GetAllProducts(((Integer) args[0]).intValue(), ((Boolean) args[1]).booleanValue()));
			case 51:
				return new Integer(sbpcm.GetProductLineProducts(((Integer) args[0]).intValue(), ((Integer) args[1]).intValue()));
			case 52:
				return new Integer(sbpcm.GetPartNumber(((Integer) args[0]).intValue(), (String) args[1]));
			case 53:
				return sbpcm.GetPartNumberString((Integer) args[0]);
			case 54:
				return new Integer(sbpcm.GetProductID(((Integer) args[0]).intValue(), ((Integer) args[1]).intValue(), ((Integer) args[2]).intValue()));
			case 55:
				return sbpcm.GetProductAttrValue((Integer) args[0], (String) args[1]);
			case 56:
				return sbpcm.GetProductDescription((Integer) args[0]);
			case 57:
				return sbpcm.GetProductProductNumber((Integer) args[0]);
			case 58:
				return new Integer(sbpcm.GetProductOptions(((Integer) args[0]).intValue()));
			case 59:
				return new Integer(sbpcm.GetProductOptionGroups(((Integer) args[0]).intValue()));
			case 60:
				return new Integer(sbpcm.GetProductProductLines(((Integer) args[0]).intValue()));
			case 61:
				return new Integer(sbpcm.GetProductRequired(((Integer) args[0]).intValue()));
			case 62:
				// Float results are wrapped as Float. Cases 62, 72, 77, 94 and 150 are the only
				// ones that do this.
				return new Float(sbpcm.GetProductUnitPrice(((Integer) args[0]).intValue()));
			case 63:
				return new Integer(sbpcm.GetProductOptionID(((Integer) args[0]).intValue(), (String) args[1]));
			case 64:
				// Neither int array is read back here; the call returns null, and whatever the
				// callee writes into them is what the caller sees.
				sbpcm.GetProductOptionGroupMinMax((Integer) args[0], (int[]) args[1], (int[]) args[2]);
				return null;
			case 65:
				return new Integer(sbpcm.GetProductOptionGroupOptions(((Integer) args[0]).intValue()));
			case 66:
				return sbpcm.GetProductOptionAttrValue((Integer) args[0], (String) args[1]);
			case 67:
				return new Integer(sbpcm.GetProductOptionConsumed(((Integer) args[0]).intValue()));
			case 68:
				return new Integer(sbpcm.GetProductOptionReferenced(((Integer) args[0]).intValue()));
			case 69:
				return new Integer(sbpcm.GetProductOptionRemoved(((Integer) args[0]).intValue()));
			case 70:
				return sbpcm.GetProductOptionDescription((Integer) args[0]);
			case 71:
				return sbpcm.GetProductOptionName((Integer) args[0]);
			case 72:
				return new Float(sbpcm.GetProductOptionUnitPrice(((Integer) args[0]).intValue()));
			case 73:
				return new Integer(sbpcm.GetAttrValues(((Integer) args[0]).intValue()));
			case 74:
				return new Integer(sbpcm.GetOptionID(((Integer) args[0]).intValue(), (String) args[1]));
			case 75:
				return new Integer(sbpcm.GetOptionGroupID(((Integer) args[0]).intValue(), (String) args[1]));
			case 76:
				return new Integer(sbpcm.GetType(((Integer) args[0]).intValue()));
			case 77:
				return new Float(sbpcm.GetUnitPrice(((Integer) args[0]).intValue()));
			case 78:
				return new Integer(sbpcm.BundleSystem(((Integer) args[0]).intValue(), ((Integer) args[1]).intValue(), ((Boolean) args[2]).booleanValue()));
			case 79:
				return new Integer(sbpcm.ExpandProdInstance(((Integer) args[0]).intValue()));
			case 80:
				return new Integer(sbpcm.ExpandUniqueProdInstance(((Integer) args[0]).intValue()));
			case 81:
				return new Boolean(sbpcm.PCMInstanceIsConsumed(((Integer) args[0]).intValue(), ((Integer) args[1]).intValue()));
			case 82:
				sbpcm.FreeProdCompMapInstance((Integer) args[0]);
				return null;
			case 83:
				// GetAllProdCompMaps takes no arguments, yet its int result is still wrapped as an
				// Integer.
				return new Integer(sbpcm.GetAllProdCompMaps());
			case 84:
				return new Integer(sbpcm.GetAllProdInstances(((Integer) args[0]).intValue()));
			case 85:
				return new Integer(sbpcm.GetAllUnbundledInstances(((Integer) args[0]).intValue()));
			case 86:
				return sbpcm.GetProdCompMapInstanceDescription((Integer) args[0]);
			case 87:
				return sbpcm.GetProdInstanceAttrValue((Integer) args[0], (String) args[1]);
			case 88:
				return new Integer(sbpcm.GetProdInstanceInstanceID(((Integer) args[0]).intValue()));
			case 89:
				return sbpcm.GetProdInstanceDescription((Integer) args[0]);
			case 90:
				return sbpcm.GetProdInstanceModelNumber((Integer) args[0]);
			case 91:
				return new Integer(sbpcm.GetProdInstanceOccurrences(((Integer) args[0]).intValue()));
			case 92:
				return new Integer(sbpcm.GetProdInstanceProductID(((Integer) args[0]).intValue()));
			case 93:
				return new Integer(sbpcm.GetProdInstanceType(((Integer) args[0]).intValue()));
			case 94:
				return new Float(sbpcm.GetProdInstanceUnitPrice(((Integer) args[0]).intValue()));
			case 95:
				return new Integer(sbpcm.GetUnbundledInstanceOccurrences(((Integer) args[0]).intValue()));
			case 96:
				return new Integer(sbpcm.GetUniqueProdInstances(((Integer) args[0]).intValue()));
			case 97:
				return new Boolean(sbpcm.ProdInstanceOption(((Integer) args[0]).intValue()));
			case 98:
				sbpcm.SetProdCompMapInstanceDescription((Integer) args[0], (String) args[1]);
				return null;
			case 99:
				// BundleRecur reads four elements: Integer, Integer, Boolean and Integer. None is
				// unboxed, so nulls pass through to the callee.
				sbpcm.BundleRecur((Integer) args[0], (Integer) args[1], (Boolean) args[2], (Integer) args[3]);
				return null;
			case 100:
				return new Integer(sbpcm.BundleTopDown(((Integer) args[0]).intValue(), ((Integer) args[1]).intValue(), ((Integer) args[2]).intValue()));
			case 101:
				// The boolean array in args[3] is shared with the callee, and the int result is
				// wrapped as an Integer.
				return new Integer(sbpcm.BundleTopDownInexact(((Integer) args[0]).intValue(), ((Integer) args[1]).intValue(), ((Integer) args[2]).intValue(), (boolean[]) args[3]));
			case 102:
				return new Integer(sbpcm.FilterBundleStructure(((Integer) args[0]).intValue(), (String) args[1], (String) args[2], ((Boolean) args[3]).booleanValue()));
			case 103:
				// The result is returned without wrapping. The int array in args[2] is passed by
				// reference, like the other array arguments.
				return sbpcm.GetProdCompMapInstanceDiff((Integer) args[0], (Integer) args[1], (int[]) args[2]);
			case 104:
				return new Integer(sbpcm.ParseBundleStructure(((Integer) args[0]).intValue(), (String) args[1]));
			case 105:
				// PreBundleSystem reads five elements: two unboxed ints, two Strings and an
				// unboxed boolean.
				return new Integer(sbpcm.PreBundleSystem(((Integer) args[0]).intValue(), ((Integer) args[1]).intValue(), (String) args[2], (String) args[3], ((Boolean) args[4]).booleanValue()));
			case 106:
				// PreBundleSystemIncremental reads six elements, args[0] to args[5], passing each
				// as its wrapper object.
				sbpcm.PreBundleSystemIncremental((Integer) args[0], (Integer) args[1], (String) args[2], (String) args[3], (Boolean) args[4], (Integer) args[5]);
				return null;
			case 107:
				return new Integer(sbpcm.PreBundleQuery(((Integer) args[0]).intValue(), ((Integer) args[1]).intValue(), (String) args[2], (String) args[3], ((Integer) args[4]).intValue()));
			case 108:
				return new Integer(sbpcm.LoadSharedProdCompMap(((Integer) args[0]).intValue(), (String) args[1], (String) args[2], ((Integer) args[3]).intValue()));
			case 109:
				// AttachProdCompMap takes a String as its only argument, unlike most cases, which
				// start with an Integer.
				return new Integer(sbpcm.AttachProdCompMap((String) args[0]));
			case 110:
				sbpcm.SetProfileLog((String) args[0]);
				return null;
			case 111:
				sbpcm.InstaLoadInitPCM((String) args[0], (Integer) args[1]);
				return null;
			case 112:
				return new Integer(sbpcm.LoadProdCompMapByProductLine(((Integer) args[0]).intValue(), (String) args[1]));
			case 113:
				sbpcm.SetProductAttrValue((Integer) args[0], (String) args[1], (String) args[2]);
				return null;
			case 114:
				sbpcm.SetProductOptionAttrValue((Integer) args[0], (String) args[1], (String) args[2]);
				return null;
			case 115:
				sbpcm.PrintForParsePCM((Integer) args[0], (String) args[1]);
				return null;
			case 116:
				return new Integer(sbpcm.BundleExplicitBundles(((Integer) args[0]).intValue(), ((Integer) args[1]).intValue()));
			case 117:
				sbpcm.BundleRemaining((Integer) args[0], (Integer) args[1]);
				return null;
			case 118:
				// NewObject starts with a String at args[0], followed by two unboxed ints.
				return new Integer(sbpcm.NewObject((String) args[0], ((Integer) args[1]).intValue(), ((Integer) args[2]).intValue()));
			case 119:
				sbpcm.Remove((Integer) args[0], (Integer) args[1]);
				return null;
			case 120:
				sbpcm.RemoveAttrValue((Integer) args[0], (String) args[1]);
				return null;
			case 121:
				// SetUnitPrice casts to Float, so a numeric element of another wrapper type, such
				// as Integer or Double, throws ClassCastException.
				sbpcm.SetUnitPrice((Integer) args[0], (Float) args[1]);
				return null;
			case 122:
				sbpcm.SetProdCompMapCaseSensitive((Integer) args[0], (Boolean) args[1]);
				return null;
			case 123:
				sbpcm.SetProdCompMapRecursive((Integer) args[0], (Boolean) args[1]);
				return null;
			case 124:
				sbpcm.PrintForParseProduct((Integer) args[0], (String) args[1]);
				return null;
			case 125:
				return new Integer(sbpcm.GetProductOptionElements(((Integer) args[0]).intValue()));
			case 126:
				// The minimum and maximum are passed as two separate Integer objects here. The
				// matching getter in case 64 takes int arrays instead.
				sbpcm.SetProductOptionGroupMinMax((Integer) args[0], (Integer) args[1], (Integer) args[2]);
				return null;
			case 127:
				// The result is returned as it is. The String array in args[1] is shared with the
				// callee.
				return sbpcm.NextAttrValue((Integer) args[0], (String[]) args[1]);
			case 128:
				return new Integer(sbpcm.GetPartNumberRefType(((Integer) args[0]).intValue()));
			case 129:
				sbpcm.SetPartNumberRefType((Integer) args[0], (Integer) args[1]);
				return null;
			case 130:
				return new Integer(sbpcm.WhoUsesPartNumber(((Integer) args[0]).intValue(), (String) args[1]));
			case 131:
				return new Integer(sbpcm.GetProductFromPartNoLoc(((Integer) args[0]).intValue()));
			case 132:
				return new Integer(sbpcm.GetProductOptionFromPartNoLoc(((Integer) args[0]).intValue()));
			case 133:
				// OpenProdCompMap reads a String, an unboxed int and two unboxed booleans, so args
				// needs length of at least 4.
				return new Integer(sbpcm.OpenProdCompMap((String) args[0], ((Integer) args[1]).intValue(), ((Boolean) args[2]).booleanValue(), ((Boolean) args[3]).booleanValue()));
			case 134:
				return new Integer(sbpcm.GetProductInstanceFromPartNumber(((Integer) args[0]).intValue(), (String) args[1]));
			case 135:
				return new Integer(sbpcm.NewBundler(((Integer) args[0]).intValue(), ((Integer) args[1]).intValue()));
			case 136:
				sbpcm.FreeBundler((Integer) args[0]);
				return null;
			case 137:
				sbpcm.AbortBundler((Integer) args[0]);
				return null;
			case 138:
				return new Integer(sbpcm.GetBundlerProdCompMapInstance(((Integer) args[0]).intValue()));
			case 139:
				sbpcm.BundleProducts((Integer) args[0], (Integer) args[1], (Boolean) args[2]);
				return null;
			case 140:
				return new Integer(sbpcm.PrioritizeProducts(((Integer) args[0]).intValue()));
			case 141:
				// NewProductList reads no arguments; its int result is wrapped as an Integer.
				return new Integer(sbpcm.NewProductList());
			case 142:
				sbpcm.ProductListAppend((Integer) args[0], (Integer) args[1]);
				return null;
			case 143:
				sbpcm.SetBundlerStepLevel((Integer) args[0], (Integer) args[1]);
				return null;
			case 144:
				return new Integer(sbpcm.NewProductBreakPoint(((Integer) args[0]).intValue(), ((Integer) args[1]).intValue()));
			case 145:
				return new Integer(sbpcm.GetProductBreakPoint(((Integer) args[0]).intValue()));
			case 146:
				// The int array and boolean array in args[1] and args[2] are both passed by
				// reference, next to the unboxed int in args[0].
				return new Integer(sbpcm.GetBundlerCurrentProduct(((Integer) args[0]).intValue(), (int[]) args[1], (boolean[]) args[2]));
			case 147:
				return new Integer(sbpcm.GetBundlerCurrentProductInstance(((Integer) args[0]).intValue()));
			case 148:
				return new Integer(sbpcm.GetBundlerPrioritizedProducts(((Integer) args[0]).intValue()));
			case 149:
				return new Integer(sbpcm.GetBundlerProdInstanceStack(((Integer) args[0]).intValue()));
			case 150:
				return new Float(sbpcm.GetTotalPrice(((Integer) args[0]).intValue()));
			case 151:
				return sbpcm.GetByAttrProdInstanceDescription((Integer) args[0], (String) args[1], (String) args[2]);
			case 152:
				// BundledResults and BundledResultsWithIDs take the same four arguments, in the
				// same order and of the same types, and return their results without wrapping.
				return sbpcm.BundledResults((Integer) args[0], (Integer) args[1], (String) args[2], (int[]) args[3]);
			case 153:
				return sbpcm.BundledResultsWithIDs((Integer) args[0], (Integer) args[1], (String) args[2], (int[]) args[3]);
			case 154:
				// UnbundledResults reads three elements: Integer, String and the shared int array.
				return sbpcm.UnbundledResults((Integer) args[0], (String) args[1], (int[]) args[2]);
			case 155:
				// This is the last case, matching the highest code, 155, in the table.
				return new Integer(sbpcm.GetProdInstanceComponents(((Integer) args[0]).intValue(), ((Boolean) args[1]).booleanValue()));
		}
		// Reached only when the code found has no case label. Every code in the table has one, so
		// every name in the table returns from inside the switch.
		return null;
	}

}
