/*
 * Routes a call named by a string, with its arguments packed in an Object array, to the matching
 * static method on sbpcr. A static initializer fills a name-to-code table once when the class
 * loads. dispatchSBCall looks the name up, switches on the code, casts each array element to the
 * type that call expects, and invokes sbpcr. Primitive results come back boxed as Integer, Double
 * or Boolean, object results are returned as they are, and calls with no result return null. The
 * table and the switch must stay in step: every code put in the table needs a case, and each case
 * must read the argument positions the caller fills.
 */
package com.welrolin.sb.log;

import com.welrolin.sb.SBListener;
import com.welrolin.sb.sbpcr;

import java.util.Hashtable;

/**
 * Holds no instance state; its only entry point is the static dispatchSBCall, and the table below
 * is shared by every caller in the process.
 */
public class SBPCRLogCall {

	/**
	 * Maps each accepted method name to the int code that selects a case in dispatchSBCall.
	 * Lookups are case-sensitive, so "getversion" finds nothing. If a name were put twice,
	 * Hashtable.put would keep the later code. The table is written only in the static initializer
	 * and read afterwards, and Hashtable synchronizes each access.
	 */
	static private Hashtable methodHash = new Hashtable(1000);
	static {
		methodHash.put("GetVersionString", new Integer(0));

		methodHash.put("GetMonitorFunc", new Integer(1));
		methodHash.put("SetMonitorFunc", new Integer(2));
		methodHash.put("RemoveAllMonitorFunc", new Integer(3));
		methodHash.put("SetTraceStatus", new Integer(4));
		methodHash.put("Next", new Integer(5));
		methodHash.put("Count", new Integer(6));
		methodHash.put("FreeIterator", new Integer(7));
		methodHash.put("CheckVersion", new Integer(8));
		methodHash.put("_init", new Integer(9));
		methodHash.put("_free", new Integer(10));
		methodHash.put("setLogging", new Integer(11));
		methodHash.put("isLogging", new Integer(12));
		methodHash.put("GetAllProducts", new Integer(15));
		methodHash.put("NewPricer", new Integer(16));
		methodHash.put("SetPricerPreference", new Integer(17));
		methodHash.put("UseCFG", new Integer(18));
		methodHash.put("Logon", new Integer(19));
		// This name maps to 20, a different code from SetMonitorFunc at 2, and the two cases call
		// different sbpcr methods even though both read an Integer and an SBListener.
		methodHash.put("sbpcrSetMonitorFunc", new Integer(20));

		methodHash.put("GetMonitorFuncMT", new Integer(21));
		methodHash.put("SetMonitorFuncMT", new Integer(22));
		methodHash.put("CallMonitorFunc", new Integer(23));

		// Quote-level names take codes 24 to 42 and product-level names start at 43. A new name
		// needs a code not already used, since two names sharing a code would run the same case.
		methodHash.put("NewQuote", new Integer(24));
		methodHash.put("AddChildQuote", new Integer(25));
		methodHash.put("RemoveChildQuote", new Integer(26));
		methodHash.put("GetQuoteChildren", new Integer(27));
		methodHash.put("GetQuoteParents", new Integer(28));
		methodHash.put("SetQuotePreference", new Integer(29));
		methodHash.put("SetProductTable", new Integer(30));
		methodHash.put("SetAdjustmentTable", new Integer(31));
		methodHash.put("UsePricingSequence", new Integer(32));
		methodHash.put("GetPricingSequence", new Integer(33));
		methodHash.put("SetCustomerAndGroup", new Integer(34));
		methodHash.put("GetCustomerAndGroup", new Integer(35));
		methodHash.put("SetCustomerAttributeValue", new Integer(36));
		methodHash.put("GetCustomerAttributeValue", new Integer(37));
		methodHash.put("SetDateToPrice", new Integer(38));
		methodHash.put("GetDateToPrice", new Integer(39));
		methodHash.put("SetAdjustmentValue", new Integer(40));
		methodHash.put("ClearQuote", new Integer(41));
		methodHash.put("PriceQuote", new Integer(42));

		methodHash.put("AddProduct", new Integer(43));
		methodHash.put("RemoveProduct", new Integer(44));
		methodHash.put("GetRelatedProducts", new Integer(45));
		methodHash.put("FindProductByUNID", new Integer(46));
		methodHash.put("GetProductUNID", new Integer(47));
		methodHash.put("GetProductParentUNID", new Integer(48));
		methodHash.put("GetProductNumber", new Integer(49));
		methodHash.put("GetProductCustomerName", new Integer(50));
		methodHash.put("GetProductMasterName", new Integer(51));
		methodHash.put("GetProductQuantity", new Integer(52));
		methodHash.put("GetProductPrice", new Integer(53));
		methodHash.put("GetProductAdjustments", new Integer(54));
		methodHash.put("GetFailedProductAdjustments", new Integer(55));
		methodHash.put("GetProductAdjustmentUNID", new Integer(56));
		methodHash.put("GetProductAdjustmentAmount", new Integer(57));
		methodHash.put("SetProductAdjustmentAmount", new Integer(58));
		methodHash.put("GetProductAdjustmentResult", new Integer(59));
		methodHash.put("SetProductAdjustmentResult", new Integer(60));
		methodHash.put("GetProductAdjustmentOperand", new Integer(61));
		methodHash.put("SetProductAdjustmentOperand", new Integer(62));
		methodHash.put("GetProductAttributeValue", new Integer(63));
		methodHash.put("SetProductAttributeValue", new Integer(64));

		methodHash.put("AddProductToGroup", new Integer(65));
		methodHash.put("GetProductGroups", new Integer(66));

		methodHash.put("GetProductMasterUNID", new Integer(67));
		methodHash.put("GetFailedProductMasters", new Integer(68));
		methodHash.put("GetMasterUNID", new Integer(69));

		methodHash.put("GetAdjustmentUNID", new Integer(70));
		methodHash.put("GetAdjustmentObject", new Integer(71));
		methodHash.put("GetAdjustmentOrganization", new Integer(72));
		methodHash.put("GetAdjustmentRangeInfo", new Integer(73));
		methodHash.put("GetAdjustmentEffectivity", new Integer(74));
		methodHash.put("GetAdjustmentPricingType", new Integer(75));
		methodHash.put("GetAdjustmentOperand", new Integer(76));
		methodHash.put("GetAdjustmentData", new Integer(77));

		methodHash.put("FindOrgGroupByUNID", new Integer(78));
		methodHash.put("FindProductGroupByUNID", new Integer(79));
		methodHash.put("GetGroupUNID", new Integer(80));
		methodHash.put("GetGroupParent", new Integer(81));
		methodHash.put("GetGroupParentUNID", new Integer(82));
		methodHash.put("GetGroupName", new Integer(83));
		methodHash.put("GetGroupChildren", new Integer(84));
		methodHash.put("AddTempOrgGroup", new Integer(85));
		methodHash.put("FindTempOrgGroup", new Integer(86));

		methodHash.put("ValidateOrgCombo", new Integer(87));
		methodHash.put("ValidateProductCombo", new Integer(88));

		methodHash.put("SetRecalcMode", new Integer(89));

		methodHash.put("FreeQuote", new Integer(90));
		methodHash.put("FreePricer", new Integer(91));
		// GetVersion at 92 is separate from GetVersionString at 0: the latter returns a value,
		// while this one passes three int arrays and gets null back from dispatch.
		methodHash.put("GetVersion", new Integer(92));

	}

	/**
	 * Returns whatever the selected case yields: a boxed primitive, an object from sbpcr, or null
	 * for calls with no result. For example, dispatchSBCall("NewQuote", new Object[] { new
	 * Integer(5) }) finds code 24, calls sbpcr.NewQuote(5) and wraps the int result in an Integer.
	 * Arguments are cast before sbpcr is called, so a wrong element type throws ClassCastException
	 * and a too-short array throws ArrayIndexOutOfBoundsException first. Cases that read no
	 * arguments, such as GetVersionString, accept a null or empty array.
	 */
	static public Object dispatchSBCall(String methodName, Object[] args) {
		// A name missing from the table makes get return null, and calling intValue on it throws
		// NullPointerException, so unknown names fail here rather than reaching the default
		// branch.
		switch (((Integer) methodHash.get(methodName)).intValue()) {
		case 0:
			return sbpcr.GetVersionString();
		// Some cases pass args[0] on as an Integer object, while others such as Next call intValue
		// first. In the cases that call intValue, a null element throws NullPointerException
		// before sbpcr runs.
		case 1:
			//GetMonitorFunc
			return sbpcr.GetMonitorFunc(((Integer) args[0]));
		case 2:
			//SetMonitorFunc
			sbpcr.SetMonitorFunc(((Integer) args[0]),
					((SBListener) args[1]));
			// Void sbpcr calls end in return null, so a caller cannot tell a finished void call
			// from a call whose result is null.
			return null;
		case 3:
			//RemoveAllMonitorFunc
			return new Integer(sbpcr.RemoveAllMonitorFunc());
		case 4:
			//SetTraceStatus
			sbpcr.SetTraceStatus(((Integer) args[0]),
					((Integer) args[1]));
			return null;
		case 5:
			//Next
			return new Integer(sbpcr.Next(((Integer) args[0])
					.intValue()));
		case 6:
			//Count
			return new Integer(sbpcr.Count(((Integer) args[0])
					.intValue()));
		case 7:
			//FreeIterator
			sbpcr.FreeIterator(((Integer) args[0]));
			return null;
		// Wraps the boolean from sbpcr in a new Boolean; the three version numbers must be Integer
		// elements at positions 0 to 2.
		case 8:
			//CheckVersion
			return new Boolean(sbpcr.CheckVersion(((Integer) args[0])
					.intValue(), ((Integer) args[1]).intValue(),
					((Integer) args[2]).intValue()));
		case 9:
			//_init
			sbpcr._init();
			return null;
		case 10:
			//_free
			sbpcr._free();
			return null;
		// args[0] must be a Boolean object and is passed on without calling booleanValue.
		case 11:
			//setLogging
			sbpcr.setLogging(((Boolean) args[0]));
			return null;
		case 12:
			//isLogging
			return new Boolean(sbpcr.isLogging());
		// No name maps to 13 or 14, so the case labels jump from 12 to 15 in step with the table.
		case 15:
			//GetAllProducts
			return new Integer(sbpcr.GetAllProducts(((Integer) args[0])
					.intValue()));
		// Takes no arguments, so args is not read here and the int from sbpcr is boxed.
		case 16:
			return new Integer(sbpcr.NewPricer());
		case 17:
			//SetPricerPreference
			sbpcr.SetPricerPreference(((Integer) args[0]), ((Integer) args[1]), ((String) args[2]));
			return null;
		case 18:
			//UseCFG
			sbpcr.UseCFG(((Integer) args[0]), ((Integer) args[1]));
			return null;
		case 19:
			//Logon
			sbpcr
					.Logon(((Integer) args[0]), ((String) args[1]),
							((String) args[2]), ((String) args[3]),
							((Integer) args[4]));
			return null;
		case 20:
			//sbpcrSetMonitorFunc
			sbpcr.sbpcrSetMonitorFunc(((Integer) args[0]),
					((SBListener) args[1]));
			return null;
		// args[1] must be an int array. The same array object is handed to sbpcr, so any element
		// sbpcr writes is visible to the caller afterwards; the String and double array cases
		// below behave the same way.
		case 21:
			//GetMonitorFuncMT
			return new Integer(sbpcr.GetMonitorFuncMT(((Integer) args[0])
					.intValue(), ((int[]) args[1])));
		case 22:
			//SetMonitorFuncMT
			sbpcr.SetMonitorFuncMT(((Integer) args[0]),
					((Integer) args[1]), ((Integer) args[2]));
			return null;
		// Mixes element types: positions 1 and 2 must be Float, not Double, and position 4 a
		// String; a Double at position 1 throws ClassCastException.
		case 23:
			//CallMonitorFunc
			return new Integer(sbpcr.CallMonitorFunc(((Integer) args[0])
					.intValue(), ((Float) args[1]).floatValue(),
					((Float) args[2]).floatValue(), ((Integer) args[3]).intValue(), ((String) args[4])));

		case 24:
			//NewQuote
			return new Integer(sbpcr.NewQuote(((Integer) args[0])
					.intValue()));

		case 25:
			//AddChildQuote
			sbpcr.AddChildQuote(((Integer) args[0]),
					((Integer) args[1]));
			return null;
		case 26:
			//RemoveChildQuote
			sbpcr.RemoveChildQuote(((Integer) args[0]),
					((Integer) args[1]));
			return null;
		case 27:
			//GetQuoteChildren
			return new Integer(sbpcr.GetQuoteChildren(((Integer) args[0]).intValue()));
		case 28:
			//GetQuoteParents
			return new Integer(sbpcr.GetQuoteParents(((Integer) args[0]).intValue()));
		case 29:
			//SetQuotePreference
			sbpcr.SetQuotePreference(((Integer) args[0]),
					((Integer) args[1]), ((String) args[2]));
			return null;
		case 30:
			//SetProductTable
			sbpcr.SetProductTable(((Integer) args[0]), ((String) args[1]));
			return null;
		case 31:
			//SetAdjustmentTable
			sbpcr.SetAdjustmentTable(((Integer) args[0]),
					((String) args[1]));
			return null;
		case 32:
			//UsePricingSequence
			sbpcr.UsePricingSequence(((Integer) args[0]),
					((Integer) args[1]));
			return null;
		case 33:
			//GetPricingSequence
			return new Integer(sbpcr.GetPricingSequence(((Integer) args[0]).intValue()));
		case 34:
			//SetCustomerAndGroup
			sbpcr.SetCustomerAndGroup(((Integer) args[0]),
					((String) args[1]), ((String) args[2]));
			return null;
		// The String array goes to sbpcr by reference and whatever sbpcr returns is passed back as
		// it is.
		case 35:
			//GetCustomerAndGroup
			return sbpcr.GetCustomerAndGroup(((Integer) args[0]),
					((String[]) args[1]));
		// Unlike most Set cases, this one returns sbpcr's result instead of null, and args[2] must
		// be a Double.
		case 36:
			//SetCustomerAttributeValue
			return sbpcr.SetCustomerAttributeValue((Integer) args[0],
					(Integer) args[1], (Double) args[2]);
		// Both Integer elements are unboxed before the call, so a null in position 0 or 1 throws
		// NullPointerException; the double result is wrapped in a new Double.
		case 37:
			//GetCustomerAttributeValue
			return new Double(sbpcr.GetCustomerAttributeValue(((Integer) args[0]).intValue(), ((Integer) args[1]).intValue(), ((String[]) args[2])));

		case 38:
			//SetDateToPrice
			sbpcr.SetDateToPrice(((Integer) args[0]),
					((String) args[1]), ((Integer) args[2]));
			return null;
		// Returns the sbpcr result directly, so the caller receives it as an Object and must cast
		// it.
		case 39:
			//GetDateToPrice
			return sbpcr.GetDateToPrice(((Integer) args[0]),
					((Integer) args[1]));
		case 40:
			//SetAdjustmentValue
			sbpcr.SetAdjustmentValue(((Integer) args[0]),
					((Integer) args[1]), ((Double) args[2]));
			return null;
		case 41:
			//ClearQuote
			sbpcr.ClearQuote(((Integer) args[0]));
			return null;
		case 42:
			//PriceQuote
			sbpcr.PriceQuote(((Integer) args[0]));
			return null;
		case 43:
			//AddProduct
			sbpcr.AddProduct(((Integer) args[0]),
					((String) args[1]), ((Integer) args[2]),
					((Integer) args[3]), ((Double) args[4]));
			return null;
		case 44:
			//RemoveProduct
			sbpcr.RemoveProduct(((Integer) args[0]));
			return null;
		case 45:
			//GetRelatedProducts
			return new Integer(sbpcr.GetRelatedProducts(((Integer) args[0]).intValue()));
		case 46:
			//FindProductByUNID
			return new Integer(sbpcr.FindProductByUNID(((Integer) args[0]).intValue(), ((Integer) args[1]).intValue()));
		case 47:
			//GetProductUNID
			return new Integer(sbpcr.GetProductUNID(((Integer) args[0]).intValue()));
		case 48:
			//GetProductParentUNID
			return new Integer(sbpcr.GetProductParentUNID(((Integer) args[0]).intValue()));
		case 49:
			//GetProductNumber
			return sbpcr.GetProductNumber(((Integer) args[0]));
		case 50:
			//GetProductCustomerName
			return sbpcr.GetProductCustomerName(((Integer) args[0]));
		case 51:
			//GetProductMasterName
			return sbpcr.GetProductMasterName(((Integer) args[0]));
		case 52:
			//GetProductQuantity
			return new Double(sbpcr.GetProductQuantity(((Integer) args[0]).intValue()));
		case 53:
			//GetProductPrice
			return new Double(sbpcr.GetProductPrice(((Integer) args[0]).intValue()));
		case 54:
			//GetProductAdjustments
			return new Integer(sbpcr.GetProductAdjustments(((Integer) args[0]).intValue(), ((Integer) args[1]).intValue()));
		case 55:
			//GetFailedProductAdjustments
			return new Integer(sbpcr.GetFailedProductAdjustments(((Integer) args[0]).intValue(), ((Integer) args[1]).intValue()));
		case 56:
			//GetProductAdjustmentUNID
			return new Integer(sbpcr.GetProductAdjustmentUNID(((Integer) args[0]).intValue(), ((Integer) args[1]).intValue()));
		case 57:
			//GetProductAdjustmentAmount
			return new Double(sbpcr.GetProductAdjustmentAmount(((Integer) args[0]).intValue(), ((Integer) args[1]).intValue()));
		// The setters in cases 58, 60 and 62 each expect Integer, Integer, Double at positions 0
		// to 2, matching their getters at 57, 59 and 61, which read only the first two.
		case 58:
			//SetProductAdjustmentAmount
			sbpcr
					.SetProductAdjustmentAmount((Integer) args[0],
							(Integer) args[1], (Double) args[2]);
			return null;

		case 59:
			//GetProductAdjustmentResult
			return new Double(sbpcr.GetProductAdjustmentResult(((Integer) args[0]).intValue(), ((Integer) args[1]).intValue()));
		case 60:
			//SetProductAdjustmentResult
			sbpcr.SetProductAdjustmentResult((Integer) args[0],
					(Integer) args[1], (Double) args[2]);
			return null;
		case 61:
			//GetProductAdjustmentOperand
			return new Double(sbpcr.GetProductAdjustmentOperand(((Integer) args[0]).intValue(),
					((Integer) args[1]).intValue()));
		case 62:
			//SetProductAdjustmentOperand
			sbpcr.SetProductAdjustmentOperand((Integer) args[0],
					(Integer) args[1], (Double) args[2]);
			return null;

		// This getter takes a String array at position 2, while the setter at case 64 takes a
		// single String at position 3 after the Double.
		case 63:
			//GetProductAttributeValue
			return new Double(sbpcr.GetProductAttributeValue(
					((Integer) args[0]).intValue(), ((Integer) args[1]).intValue(), ((String[]) args[2])));
		case 64:
			//SetProductAttributeValue
			sbpcr.SetProductAttributeValue(((Integer) args[0]),
					((Integer) args[1]), (Double) args[2],
					((String) args[3]));
			return null;

		case 65:
			//AddProductToGroup
			sbpcr.AddProductToGroup(((Integer) args[0]),
					((Integer) args[1]));
			return null;

		case 66:
			//GetProductGroups
			return new Integer(sbpcr.GetProductGroups(((Integer) args[0]).intValue()));

		case 67:
			//GetProductMasterUNID
			return new Integer(sbpcr.GetProductMasterUNID(((Integer) args[0]).intValue()));

		case 68:
			//GetFailedProductMasters
			return new Integer(sbpcr.GetFailedProductMasters(((Integer) args[0]).intValue()));
		case 69:
			//GetMasterUNID
			return new Integer(sbpcr.GetMasterUNID(((Integer) args[0]).intValue()));

		case 70:
			//GetAdjustmentUNID
			return new Integer(sbpcr.GetAdjustmentUNID(((Integer) args[0]).intValue()));

		case 71:
			//GetAdjustmentObject
			return new Integer(sbpcr.GetAdjustmentObject(((Integer) args[0]).intValue(), ((String[]) args[1])));

		case 72:
			//GetAdjustmentOrganization
			return sbpcr.GetAdjustmentOrganization(((Integer) args[0]));

		// Two double arrays at positions 1 and 2 go to sbpcr by reference, and the int it returns
		// is boxed.
		case 73:
			//GetAdjustmentRangeInfo
			return new Integer(sbpcr.GetAdjustmentRangeInfo(((Integer) args[0]).intValue(),
					((double[]) args[1]), ((double[]) args[2])));

		// Although named Get, this case returns null and discards any sbpcr return value, so
		// results can reach the caller only through the String arrays at positions 2 and 3.
		case 74:
			//GetAdjustmentEffectivity
			sbpcr.GetAdjustmentEffectivity(((Integer) args[0]),
					((Integer) args[1]), ((String[]) args[2]),
					((String[]) args[3]));
			return null;

		case 75:
			//GetAdjustmentPricingType
			return new Integer(sbpcr.GetAdjustmentPricingType(((Integer) args[0]).intValue()));

		case 76:
			//GetAdjustmentOperand
			return new Double(sbpcr.GetAdjustmentOperand(((Integer) args[0]).intValue()));

		case 77:
			//GetAdjustmentData
			return sbpcr.GetAdjustmentData(((Integer) args[0]));

		case 78:
			//FindOrgGroupByUNID
			return new Integer(sbpcr.FindOrgGroupByUNID(((Integer) args[0]).intValue(), ((String) args[1])));
		case 79:
			//FindProductGroupByUNID
			return new Integer(sbpcr.FindProductGroupByUNID(((Integer) args[0]).intValue(), ((String) args[1])));

		case 80:
			//GetGroupUNID
			return sbpcr.GetGroupUNID(((Integer) args[0]));
		case 81:
			//GetGroupParent
			return new Integer(sbpcr.GetGroupParent(((Integer) args[0]).intValue()));
		case 82:
			//GetGroupParentUNID
			return sbpcr.GetGroupParentUNID(((Integer) args[0]));
		case 83:
			//GetGroupName
			return sbpcr.GetGroupName(((Integer) args[0]));
		case 84:
			//GetGroupChildren
			return new Integer(sbpcr.GetGroupChildren(((Integer) args[0]).intValue()));
		case 85:
			//AddTempOrgGroup
			sbpcr.AddTempOrgGroup((Integer) args[0],
					(String) args[1], (Integer) args[2]);
			return null;
		case 86:
			//FindTempOrgGroup
			return new Integer(sbpcr.FindTempOrgGroup(
					((Integer) args[0]).intValue(), ((String) args[1])));

		// The two Validate cases return sbpcr's result directly rather than boxing it here; each
		// needs an Integer at position 0 and a String at position 1.
		case 87:
			//ValidateOrgCombo
			return sbpcr.ValidateOrgCombo(((Integer) args[0]),
					((String) args[1]));
		case 88:
			//ValidateProductCombo
			return sbpcr.ValidateProductCombo(((Integer) args[0]),
					((String) args[1]));
		case 89:
			//SetRecalcMode
			sbpcr.SetRecalcMode((Integer) args[0], (Integer) args[1]);
			return null;
		case 90:
			//FreeQuote
			sbpcr.FreeQuote((Integer) args[0]);
			return null;
		case 91:
			//FreePricer
			sbpcr.FreePricer((Integer) args[0]);
			return null;
		// Like case 74, returns null, leaving any output in the three int arrays passed at
		// positions 0 to 2.
		case 92:
			sbpcr.GetVersion(((int[])args[0]),((int[])args[1]),((int[])args[2]));
			return null;
		// Every code in the table has a case above, so this branch runs only if a name is added to
		// the table with a code that has no case, and then the call returns null without reaching
		// sbpcr.
		default:
			return null;
		}

	}
}
