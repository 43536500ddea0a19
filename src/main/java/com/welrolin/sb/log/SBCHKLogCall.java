/*
 * Replays a logged call on sbchk by name. A static table, filled once when the class loads, turns
 * each method name into a fixed integer code. dispatchSBCall looks the name up and switches on the
 * code. Each case casts entries of the argument array, by position, to the types that call takes
 * and invokes the matching sbchk method. Results pass through new Integer or new Boolean, or come
 * back unwrapped, and cases that store no result give null. The table is only read after the
 * static block has run.
 */
package com.welrolin.sb.log;

import com.welrolin.sb.SBListener;
import com.welrolin.sb.sbchk;

import java.util.Hashtable;

/**
 *  Replays a logged call on sbchk, looked up by its method name.
 */

public class SBCHKLogCall{
	/**
	 * Name-to-code table read by every dispatch; Hashtable synchronizes its own lookups, and 1000
	 * is only the initial capacity, not a limit on entries.
	 */
	private static Hashtable methodHash = new Hashtable(1000);
	
  	static {
		// Each name gets one code, and the switch has a case for every code put here. Lookup is
		// case-sensitive, so "Init" (22) and "_init" (16) are separate entries. Codes 20 and 21
		// are never assigned.
		methodHash.put("GetDBHandle", new Integer(0));
		methodHash.put("GetCpuLimit", new Integer(1));
		methodHash.put("GetMonitorFunc", new Integer(2));
		methodHash.put("SetCpuLimit", new Integer(3));
		methodHash.put("SetMonitorFunc", new Integer(4));
		methodHash.put("AddMonitorFunc", new Integer(5));
		methodHash.put("RemoveMonitorFunc", new Integer(6));
		methodHash.put("RemoveAllMonitorFunc", new Integer(7));
		methodHash.put("RequestComponent", new Integer(8));
		methodHash.put("Next", new Integer(9));
		methodHash.put("Count", new Integer(10));
		methodHash.put("FreeIterator", new Integer(11));
		methodHash.put("MTInit", new Integer(12));
		methodHash.put("MTUninit", new Integer(13));
		methodHash.put("IsMultiThreaded", new Integer(14));
		methodHash.put("CheckVersion", new Integer(15));
		methodHash.put("_init", new Integer(16));
		methodHash.put("_free", new Integer(17));
		
		methodHash.put("setLogging", new Integer(18));
		methodHash.put("isLogging", new Integer(19));
		methodHash.put("Init", new Integer(22));
		methodHash.put("Exit", new Integer(23));
		methodHash.put("SetProductBase", new Integer(24));
		methodHash.put("SetProdCompMap", new Integer(25));
		methodHash.put("SetCheckerInit", new Integer(26));
		methodHash.put("NewCheckerQuote", new Integer(27));
		methodHash.put("FreeCheckerQuote", new Integer(28));
		methodHash.put("ReadQuoteFromDB", new Integer(29));
		methodHash.put("SaveQuoteToDB", new Integer(30));
		methodHash.put("PrepareQuote", new Integer(31));
		methodHash.put("NewCheckerSystem", new Integer(32));
		methodHash.put("FreeCheckerSystem", new Integer(33));
		methodHash.put("AddCheckerSystemToQuote", new Integer(34));
		methodHash.put("GetSystemCheckedSystem", new Integer(35));
		methodHash.put("SetSystemTraceFile", new Integer(36));
		methodHash.put("SetSystemMonitorLevel", new Integer(37));
		methodHash.put("SystemAddProductLine", new Integer(38));
		methodHash.put("SystemAddLineItem", new Integer(39));
		methodHash.put("SystemAddLineItemGetID", new Integer(40));
		methodHash.put("CheckSystem", new Integer(41));
		methodHash.put("CheckSystemSelectively", new Integer(42));
		methodHash.put("SetPreviousSystem", new Integer(43));
		methodHash.put("SetSystemSystemID", new Integer(44));
		methodHash.put("GetAllCheckerSystems", new Integer(45));
		methodHash.put("InitializeDifferenceData", new Integer(46));
		methodHash.put("GetAddedItems", new Integer(47));
		methodHash.put("GetDeletedItems", new Integer(48));
		methodHash.put("GetModifiedItems", new Integer(49));
		methodHash.put("GetUnknownItems", new Integer(50));
		methodHash.put("GetUnchangedItems", new Integer(51));
		methodHash.put("GetItemName", new Integer(52));
		methodHash.put("GetItemDescription", new Integer(53));
		methodHash.put("GetItemQuantity", new Integer(54));
		methodHash.put("GetItemModifiedQuantity", new Integer(55));
		methodHash.put("GetItemLineNumber", new Integer(56));
		methodHash.put("GetItemParent", new Integer(57));
		methodHash.put("GetItemReferencedItem", new Integer(58));
		methodHash.put("GetKeywordValue", new Integer(59));
		methodHash.put("SetKeywordValue", new Integer(60));
		methodHash.put("GetItemType", new Integer(61));
		methodHash.put("GetItemPCMInstID", new Integer(62));
		methodHash.put("GetItemInformation", new Integer(63));
		methodHash.put("GetItemKeywordValue", new Integer(64));
		methodHash.put("GetItemPCMInformation", new Integer(65));
		methodHash.put("GetAllItems", new Integer(66));
		methodHash.put("GetGeneratedRequests", new Integer(67));
		methodHash.put("GetAllItemsByStatus", new Integer(68));
		methodHash.put("GetLineItemItems", new Integer(69));
		methodHash.put("GetItemChildren", new Integer(70));
		methodHash.put("GetAllFilteredItems", new Integer(71));
		methodHash.put("AddComponentInit", new Integer(72));
		methodHash.put("FindComponentsByPartNumber", new Integer(73));
		
		// Error, choose, monitor and event listeners each have set, add, remove, remove-all and
		// sbchk-prefixed set entries; their getters are codes 2 and 90 to 92.
		methodHash.put("SetErrorFunc", new Integer(74));
		methodHash.put("AddErrorFunc", new Integer(75));
		methodHash.put("RemoveErrorFunc", new Integer(76));
		methodHash.put("RemoveAllErrorFunc", new Integer(77));
		methodHash.put("sbchkSetErrorFunc", new Integer(78));
		
		methodHash.put("SetChooseFunc", new Integer(79));
		methodHash.put("AddChooseFunc", new Integer(80));
		methodHash.put("RemoveChooseFunc", new Integer(81));
		methodHash.put("RemoveAllChooseFunc", new Integer(82));
		methodHash.put("sbchkSetChooseFunc", new Integer(83));
		
		methodHash.put("sbchkSetMonitorFunc", new Integer(84));
		
		methodHash.put("SetEventFunc", new Integer(85));
		methodHash.put("AddEventFunc", new Integer(86));
		methodHash.put("RemoveEventFunc", new Integer(87));
		methodHash.put("RemoveAllEventFunc", new Integer(88));
		methodHash.put("sbchkSetEventFunc", new Integer(89));
		
		methodHash.put("GetErrorFunc", new Integer(90));
		methodHash.put("GetChooseFunc", new Integer(91));
		methodHash.put("GetEventFunc", new Integer(92));
		methodHash.put("DisplayQuoteToFile", new Integer(93));
		methodHash.put("DisplaySystemToFile", new Integer(94));
		methodHash.put("DisplaySystemReportToFile", new Integer(95));
		methodHash.put("GetBatchDifferences", new Integer(96));
		methodHash.put("GetItemDependentLineNumber", new Integer(97));
		methodHash.put("GetItemCurrentDependentLineNumber", new Integer(98));
		methodHash.put("ReadQuoteFromBundlingResults", new Integer(99));
		methodHash.put("SystemAddPartNumberString", new Integer(100));
		methodHash.put("SystemAddProductNumberString", new Integer(101));
		methodHash.put("SystemBatchAddItem", new Integer(102));
		methodHash.put("SystemBatchAddLineItem", new Integer(103));
		methodHash.put("GetItemDependentItemID", new Integer(104));
		methodHash.put("ReadQuoteFromConfiguredSystem", new Integer(105));
		methodHash.put("InitContext", new Integer(106));
		methodHash.put("CreateContext", new Integer(107));
		methodHash.put("FreeContext", new Integer(108));
		methodHash.put("AttachContext", new Integer(109));
		methodHash.put("DetachContext", new Integer(110));

		// The last four codes cover parse-file calls: OpenParseFile's int result is wrapped in an
		// Integer, and the other three take an Integer first argument.
		methodHash.put("OpenParseFile", new Integer(111));
		methodHash.put("CloseParseFile", new Integer(112));
		methodHash.put("GetNextParseItem", new Integer(113));
		methodHash.put("PutNextParseItem", new Integer(114));
	}
	
	/**
	 * Looks commandENValue up in methodHash, switches on its code and calls sbchk with arguments
	 * cast by position from commandOptionValues. For example, ("Count", {Integer 5}) gives code
	 * 10, calls sbchk.Count(5) and returns the result wrapped in an Integer. A name not in the
	 * table throws NullPointerException. A wrong argument type throws ClassCastException, and too
	 * short an array throws ArrayIndexOutOfBoundsException. Entries beyond those a case reads are
	 * ignored.
	 */
	public static Object dispatchSBCall(String commandENValue, Object[] commandOptionValues) {
        // Stays null unless the chosen case stores a result, so calls with no stored result return
        // null.
        Object ret = null;
        switch  ( ( (Integer) methodHash.get(commandENValue)).intValue()) {
			case 0:
				// Cases that take no arguments never read commandOptionValues, so it may be empty
				// or even null for them.
				ret = new Integer(sbchk.GetDBHandle());
                break;		
			case 1:
				// The int[] is passed as the caller's own array object, so any values sbchk writes
				// into it stay visible to the caller after return.
				ret = new Integer(sbchk.GetCpuLimit((int[])commandOptionValues[0]));
                break;		
			case 2:
				// Returned as the object itself, without the Integer wrapping used for the
				// int-style results.
				ret = sbchk.GetMonitorFunc();
				break;
			case 3:
				// Both entries are cast to Integer in array order, so index 0 and index 1 must
				// match SetCpuLimit's parameter order.
				sbchk.SetCpuLimit((Integer)commandOptionValues[0], (Integer)commandOptionValues[1]);
				break;
			case 4:
				// The entry must be an SBListener; the same cast applies to every set, add, remove
				// and sbchk-prefixed listener call below.
				sbchk.SetMonitorFunc((SBListener) commandOptionValues[0]);
				break;
			case 5:
				sbchk.AddMonitorFunc((SBListener) commandOptionValues[0]);
				break;
			case 6:
				// Remove calls report back through a new Boolean, and remove-all calls through a
				// new Integer, which the caller receives as ret.
				ret = new Boolean(sbchk.RemoveMonitorFunc((SBListener) commandOptionValues[0]));
				break;
			case 7:
				ret = new Integer(sbchk.RemoveAllMonitorFunc());
				break;
			case 8:
				// Seven positional arguments, six Integers and then a String at index 6, so the
				// logged array needs at least seven entries.
				sbchk.RequestComponent((Integer)commandOptionValues[0], (Integer)commandOptionValues[1], (Integer)commandOptionValues[2], (Integer)commandOptionValues[3], (Integer)commandOptionValues[4], (Integer)commandOptionValues[5], (String)commandOptionValues[6]);
				break;
			case 9:
				// Here the entry is unboxed with intValue before the call, so a null entry throws
				// NullPointerException within this method.
				ret = new Integer(sbchk.Next(((Integer)commandOptionValues[0]).intValue()));
				break;
			case 10:
				ret = new Integer(sbchk.Count(((Integer)commandOptionValues[0]).intValue()));
				break;
			case 11:
				sbchk.FreeIterator((Integer)commandOptionValues[0]);
				break;
			case 12:
				sbchk.MTInit();
				break;
			case 13:
				sbchk.MTUninit();
				break;
			case 14:
				ret = new Integer(sbchk.IsMultiThreaded());
				break;
			case 15:
				// Three Integers are unboxed, then a String at index 3 and two String arrays at
				// indexes 4 and 5; like int[] arguments, the arrays are the caller's own objects.
				ret = new Boolean(sbchk.CheckVersion(((Integer)commandOptionValues[0]).intValue(), ((Integer)commandOptionValues[1]).intValue(), ((Integer)commandOptionValues[2]).intValue(), (String)commandOptionValues[3], (String[])commandOptionValues[4], (String[])commandOptionValues[5]));
				break;
			case 16:
				sbchk._init();
				break;
			case 17:
				sbchk._free();
			    break;		
			case 18:
				// Takes a Boolean object from the array, not a primitive.
				sbchk.setLogging((Boolean)commandOptionValues[0]);
				break;
			case 19:
				ret = new Boolean(sbchk.isLogging());
				break;
			case 22:
				// Init takes three Strings, then four Integers at indexes 3 to 6; it has code 22,
				// distinct from _init at 16.
				sbchk.Init((String)commandOptionValues[0], (String)commandOptionValues[1], (String)commandOptionValues[2], (Integer)commandOptionValues[3], (Integer)commandOptionValues[4], (Integer)commandOptionValues[5], (Integer)commandOptionValues[6]);	
				break;
			case 23:
				sbchk.Exit();
				break;
			case 24:
				// Two Integer entries; SetProdCompMap below uses the same layout.
				sbchk.SetProductBase((Integer)commandOptionValues[0], (Integer)commandOptionValues[1]);
				break;
			case 25:
				sbchk.SetProdCompMap((Integer)commandOptionValues[0], (Integer)commandOptionValues[1]);
				break;
			case 26:
				// Both entries must be Strings.
				sbchk.SetCheckerInit((String)commandOptionValues[0], (String)commandOptionValues[1]);
				break;
			case 27:
				ret = new Integer(sbchk.NewCheckerQuote());
				break;
			case 28:
				sbchk.FreeCheckerQuote((Integer)commandOptionValues[0]);
				break;
			case 29:
				// The Integer at index 0 is unboxed, and the int-style result is wrapped in a new
				// Integer; SaveQuoteToDB uses the same pattern.
				ret = new Integer(sbchk.ReadQuoteFromDB(((Integer)commandOptionValues[0]).intValue()));
				break;
			case 30:
				ret = new Integer(sbchk.SaveQuoteToDB(((Integer)commandOptionValues[0]).intValue()));
				break;
			case 31:
				sbchk.PrepareQuote((Integer)commandOptionValues[0]);
				break;
			case 32:
				ret = new Integer(sbchk.NewCheckerSystem());
				break;
			case 33:
				sbchk.FreeCheckerSystem((Integer)commandOptionValues[0]);
				break;
			case 34:
				// Index 0 and index 1 are passed in that order; swapping them in the log would
				// change which value reaches each parameter.
				sbchk.AddCheckerSystemToQuote((Integer)commandOptionValues[0], (Integer)commandOptionValues[1]);
				break;
			case 35:
				ret = new Integer(sbchk.GetSystemCheckedSystem(((Integer)commandOptionValues[0]).intValue()));
				break;
			case 36:
				// An Integer followed by a String at index 1.
				sbchk.SetSystemTraceFile((Integer)commandOptionValues[0], (String)commandOptionValues[1]);
				break;
			case 37:
				sbchk.SetSystemMonitorLevel((Integer)commandOptionValues[0], (Integer)commandOptionValues[1]);
				break;
			case 38:
				sbchk.SystemAddProductLine((Integer)commandOptionValues[0], (Integer)commandOptionValues[1]);
				break;
			case 39:
				// Four Integers and a String at index 4. SystemAddLineItemGetID below takes the
				// same layout but unboxes the four Integers and returns a wrapped result.
				sbchk.SystemAddLineItem((Integer)commandOptionValues[0], (Integer)commandOptionValues[1], (Integer)commandOptionValues[2], (Integer)commandOptionValues[3], (String)commandOptionValues[4]);
				break;
			case 40:
				ret = new Integer(sbchk.SystemAddLineItemGetID(((Integer)commandOptionValues[0]).intValue(), ((Integer)commandOptionValues[1]).intValue(), ((Integer)commandOptionValues[2]).intValue(), ((Integer)commandOptionValues[3]).intValue(), (String)commandOptionValues[4]));
				break;
			case 41:
				// The int[] entries at indexes 2 and 3 are the caller's arrays, so any values
				// written into them remain visible afterwards.
				sbchk.CheckSystem((Integer)commandOptionValues[0], (Integer)commandOptionValues[1], (int[])commandOptionValues[2], (int[])commandOptionValues[3]);
				break;
			case 42:
				// Same layout as CheckSystem, plus a fifth Integer at index 4.
				sbchk.CheckSystemSelectively((Integer)commandOptionValues[0], (Integer)commandOptionValues[1], (int[])commandOptionValues[2], (int[])commandOptionValues[3], (Integer)commandOptionValues[4]);
				break;
			case 43:
				sbchk.SetPreviousSystem((Integer)commandOptionValues[0], (Integer)commandOptionValues[1]);
				break;
			case 44:
				sbchk.SetSystemSystemID((Integer)commandOptionValues[0], (Integer)commandOptionValues[1]);
				break;
			case 45:
				ret = new Integer(sbchk.GetAllCheckerSystems(((Integer)commandOptionValues[0]).intValue()));
				break;
			case 46:
				sbchk.InitializeDifferenceData((Integer)commandOptionValues[0]);
				break;
			case 47:
				// Codes 47 to 51 share one shape: two unboxed ints in and an int-style result
				// wrapped in an Integer out.
				ret = new Integer(sbchk.GetAddedItems(((Integer)commandOptionValues[0]).intValue(), ((Integer)commandOptionValues[1]).intValue()));
				break;
			case 48:
				ret = new Integer(sbchk.GetDeletedItems(((Integer)commandOptionValues[0]).intValue(), ((Integer)commandOptionValues[1]).intValue()));
				break;
			case 49:
				ret = new Integer(sbchk.GetModifiedItems(((Integer)commandOptionValues[0]).intValue(), ((Integer)commandOptionValues[1]).intValue()));
				break;
			case 50:
				ret = new Integer(sbchk.GetUnknownItems(((Integer)commandOptionValues[0]).intValue(), ((Integer)commandOptionValues[1]).intValue()));
				break;
			case 51:
				ret = new Integer(sbchk.GetUnchangedItems(((Integer)commandOptionValues[0]).intValue(), ((Integer)commandOptionValues[1]).intValue()));
				break;
			case 52:
				// The result is returned unwrapped, so its type is whatever GetItemName returns;
				// GetItemDescription does the same.
				ret = sbchk.GetItemName((Integer)commandOptionValues[0]);
				break;
			case 53:
				ret = sbchk.GetItemDescription((Integer)commandOptionValues[0]);
				break;
			case 54:
				ret = new Integer(sbchk.GetItemQuantity(((Integer)commandOptionValues[0]).intValue()));
				break;
			case 55:
				ret = new Integer(sbchk.GetItemModifiedQuantity(((Integer)commandOptionValues[0]).intValue()));
				break;
			case 56:
				ret = new Integer(sbchk.GetItemLineNumber(((Integer)commandOptionValues[0]).intValue()));
				break;
			case 57:
				ret = new Integer(sbchk.GetItemParent(((Integer)commandOptionValues[0]).intValue()));
				break;
			case 58:
				ret = new Integer(sbchk.GetItemReferencedItem(((Integer)commandOptionValues[0]).intValue()));
				break;
			case 59:
				// Takes an Integer and a String, and returns the result unwrapped; SetKeywordValue
				// adds a second String at index 2 and returns nothing.
				ret = sbchk.GetKeywordValue((Integer)commandOptionValues[0], (String)commandOptionValues[1]);
				break;
			case 60:
				sbchk.SetKeywordValue((Integer)commandOptionValues[0], (String)commandOptionValues[1], (String)commandOptionValues[2]);
				break;
			case 61:
				ret = new Integer(sbchk.GetItemType(((Integer)commandOptionValues[0]).intValue()));
				break;
			case 62:
				// Mixes an unboxed int with an int[] at index 1; the wrapped result is returned
				// while the array keeps any values written into it.
				ret = new Integer(sbchk.GetItemPCMInstID(((Integer)commandOptionValues[0]).intValue(), (int[])commandOptionValues[1]));
				break;
			case 63:
				// Unwrapped result; the int[] at index 1 is shared with the caller, as in
				// GetItemPCMInstID.
				ret = sbchk.GetItemInformation((Integer)commandOptionValues[0], (int[])commandOptionValues[1]);
				break;
			case 64:
				ret = sbchk.GetItemKeywordValue((Integer)commandOptionValues[0], (String)commandOptionValues[1]);
				break;
			case 65:
				ret = sbchk.GetItemPCMInformation((Integer)commandOptionValues[0], (Integer)commandOptionValues[1]);
				break;
			case 66:
				ret = new Integer(sbchk.GetAllItems(((Integer)commandOptionValues[0]).intValue()));
				break;
			case 67:
				ret = new Integer(sbchk.GetGeneratedRequests(((Integer)commandOptionValues[0]).intValue(), ((Integer)commandOptionValues[1]).intValue()));
				break;
			case 68:
				ret = new Integer(sbchk.GetAllItemsByStatus(((Integer)commandOptionValues[0]).intValue(), ((Integer)commandOptionValues[1]).intValue()));
				break;
			case 69:
				// Three unboxed ints, read from indexes 0 to 2.
				ret = new Integer(sbchk.GetLineItemItems(((Integer)commandOptionValues[0]).intValue(), ((Integer)commandOptionValues[1]).intValue(), ((Integer)commandOptionValues[2]).intValue()));
				break;
			case 70:
				ret = new Integer(sbchk.GetItemChildren(((Integer)commandOptionValues[0]).intValue(), ((Integer)commandOptionValues[1]).intValue()));
				break;
			case 71:
				// An unboxed int and then two Strings at indexes 1 and 2.
				ret = new Integer(sbchk.GetAllFilteredItems(((Integer)commandOptionValues[0]).intValue(), (String)commandOptionValues[1], (String)commandOptionValues[2]));
				break;
			case 72:
				// Ten positional arguments: two Integers, two Strings, four Integers at indexes 4
				// to 7, then two Strings at indexes 8 and 9.
				sbchk.AddComponentInit((Integer)commandOptionValues[0], (Integer)commandOptionValues[1], (String)commandOptionValues[2], (String)commandOptionValues[3], (Integer)commandOptionValues[4], (Integer)commandOptionValues[5], (Integer)commandOptionValues[6], (Integer)commandOptionValues[7], (String)commandOptionValues[8], (String)commandOptionValues[9]);
				break;
			case 73:
				// An unboxed int and a String, with the result wrapped in an Integer.
				ret = new Integer(sbchk.FindComponentsByPartNumber(((Integer)commandOptionValues[0]).intValue(), (String)commandOptionValues[1]));
				break;
			case 74:
				sbchk.SetErrorFunc((SBListener) commandOptionValues[0]);
				break;
			case 75:
				sbchk.AddErrorFunc((SBListener) commandOptionValues[0]);
				break;
			case 76:
				ret = new Boolean(sbchk.RemoveErrorFunc((SBListener) commandOptionValues[0]));
				break;
			case 77:
				ret = new Integer(sbchk.RemoveAllErrorFunc());
				break;
			case 78:
				sbchk.sbchkSetErrorFunc((SBListener) commandOptionValues[0]);
				break;
			case 79:
				sbchk.SetChooseFunc((SBListener) commandOptionValues[0]);
				break;
			case 80:
				sbchk.AddChooseFunc((SBListener) commandOptionValues[0]);
				break;
			case 81:
				ret = new Boolean(sbchk.RemoveChooseFunc((SBListener) commandOptionValues[0]));
				break;
			case 82:
				ret = new Integer(sbchk.RemoveAllChooseFunc());
				break;
			case 83:
				sbchk.sbchkSetChooseFunc((SBListener) commandOptionValues[0]);
				break;
			case 84:
				sbchk.sbchkSetMonitorFunc((SBListener) commandOptionValues[0]);
				break;
			case 85:
				sbchk.SetEventFunc((SBListener) commandOptionValues[0]);
				break;
			case 86:
				sbchk.AddEventFunc((SBListener) commandOptionValues[0]);
				break;
			case 87:
				ret = new Boolean(sbchk.RemoveEventFunc((SBListener) commandOptionValues[0]));
				break;
			case 88:
				ret = new Integer(sbchk.RemoveAllEventFunc());
				break;
			case 89:
				sbchk.sbchkSetEventFunc((SBListener) commandOptionValues[0]);
				break;
			case 90:
				// The error, choose and event getters return the stored object unwrapped, as
				// GetMonitorFunc does for code 2.
				ret = sbchk.GetErrorFunc();
				break;
			case 91:
				ret = sbchk.GetChooseFunc();
				break;
			case 92:
				ret = sbchk.GetEventFunc();
				break;
			case 93:
				// An Integer and a String, with no result; DisplaySystemToFile adds an Integer at
				// index 2, and DisplaySystemReportToFile matches this layout.
				sbchk.DisplayQuoteToFile((Integer)commandOptionValues[0], (String)commandOptionValues[1]);
				break;
			case 94:
				sbchk.DisplaySystemToFile((Integer)commandOptionValues[0], (String)commandOptionValues[1], (Integer)commandOptionValues[2]);
				break;
			case 95:
				sbchk.DisplaySystemReportToFile((Integer)commandOptionValues[0], (String)commandOptionValues[1]);
				break;
			case 96:
				// The result is returned as is; the int[] at index 2 is the caller's array.
				ret = sbchk.GetBatchDifferences((Integer)commandOptionValues[0], (Integer)commandOptionValues[1], (int[])commandOptionValues[2]);
				break;
			case 97:
				ret = new Integer(sbchk.GetItemDependentLineNumber(((Integer)commandOptionValues[0]).intValue()));
				break;
			case 98:
				ret = new Integer(sbchk.GetItemCurrentDependentLineNumber(((Integer)commandOptionValues[0]).intValue()));
				break;
			case 99:
				ret = new Integer(sbchk.ReadQuoteFromBundlingResults(((Integer)commandOptionValues[0]).intValue()));
				break;
			case 100:
				// An Integer, a String and an Integer at index 2; SystemAddProductNumberString
				// uses the same layout.
				sbchk.SystemAddPartNumberString((Integer)commandOptionValues[0], (String)commandOptionValues[1], (Integer)commandOptionValues[2]);
				break;
			case 101:
				sbchk.SystemAddProductNumberString((Integer)commandOptionValues[0], (String)commandOptionValues[1], (Integer)commandOptionValues[2]);
				break;
			case 102:
				// An Integer and a String; SystemBatchAddLineItem uses the same layout.
				sbchk.SystemBatchAddItem((Integer)commandOptionValues[0], (String)commandOptionValues[1]);
				break;
			case 103:
				sbchk.SystemBatchAddLineItem((Integer)commandOptionValues[0], (String)commandOptionValues[1]);
				break;
			case 104:
				ret = new Integer(sbchk.GetItemDependentItemID(((Integer)commandOptionValues[0]).intValue()));
				break;
			case 105:
				ret = new Integer(sbchk.ReadQuoteFromConfiguredSystem(((Integer)commandOptionValues[0]).intValue()));
				break;
			case 106:
				// Four Integer entries at indexes 0 to 3.
				sbchk.InitContext((Integer)commandOptionValues[0], (Integer)commandOptionValues[1], (Integer)commandOptionValues[2], (Integer)commandOptionValues[3]);
				break;
			case 107:
				// No arguments are read, and the result is wrapped in an Integer.
				ret = new Integer(sbchk.CreateContext());
				break;
			case 108:
				sbchk.FreeContext((Integer)commandOptionValues[0]);
				break;
			case 109:
				// A single Integer entry; DetachContext below reads none.
				sbchk.AttachContext((Integer)commandOptionValues[0]);
				break;
			case 110:
				sbchk.DetachContext();
				break;
			case 111:
				// A String at index 0, then an Integer unboxed to int; the result is wrapped in an
				// Integer.
				ret = new Integer(sbchk.OpenParseFile((String)commandOptionValues[0], ((Integer)commandOptionValues[1]).intValue()));
				break;
			case 112:
				sbchk.CloseParseFile((Integer)commandOptionValues[0]);
				break;
			case 113:
				// The result is returned unwrapped; PutNextParseItem below adds a String at index
				// 1 and returns nothing.
				ret = sbchk.GetNextParseItem((Integer)commandOptionValues[0]);
				break;
			case 114:
				sbchk.PutNextParseItem((Integer)commandOptionValues[0], (String)commandOptionValues[1]);
				break;
        }
        return ret;
    }
}
