/*
 * Looks up a method name in a static table to get an integer code, then switches on that code to
 * call the matching static method of sbdflt with arguments unboxed from an Object array. The table
 * is filled once when the class loads, before any dispatch can run. Primitive results are boxed
 * into Integer or Boolean, results that are already objects are returned as they are, and calls
 * without a result return null. A name missing from the table makes the lookup return null, and
 * unboxing that null throws NullPointerException.
 */
package com.welrolin.sb.log;

import com.welrolin.sb.sbdflt;

import java.util.Hashtable;

public class SBDFLTLogCall {
  /**
   * Maps each method name to the Integer code used by the switch in dispatchSBCall. The value 1000
   * is only the initial capacity, not a limit on the number of entries.
   */
  private static Hashtable methodHash = new Hashtable(1000);
  
  static {
    // Codes 4 and 5 are never put in the table, so no name reaches those values.
    methodHash.put("_init", new Integer(0));
    methodHash.put("_free", new Integer(1));
    methodHash.put("setLogging", new Integer(2));
    methodHash.put("isLogging", new Integer(3));
    methodHash.put("ClearDefaultSet", new Integer(6));
    methodHash.put("GetAllDefaultKeywords", new Integer(7));
    methodHash.put("GetAllDefaultSets", new Integer(8));
    methodHash.put("GetCurrentDefaultSet", new Integer(9));
    methodHash.put("GetDefaultKeywordFlags", new Integer(10));
    methodHash.put("GetDefaultKeywordID", new Integer(11));
    methodHash.put("GetDefaultKeywordName", new Integer(12));
    methodHash.put(
      "GetDefaultKeywordValue",
      new Integer(13));
    methodHash.put("GetDefaultSetName", new Integer(14));
    methodHash.put("GetDefaultSetParent", new Integer(15));
    methodHash.put("GetDefaultValueValue", new Integer(16));
    methodHash.put(
      "GetPossibleDefaultSetParents",
      new Integer(17));
    methodHash.put(
      "GetPossibleDefaultValues",
      new Integer(18));
    methodHash.put("NewDefaultSet", new Integer(19));
    methodHash.put("SaveDefaultSetToDB", new Integer(20));
    methodHash.put("SetCurrentDefaultSet", new Integer(21));
    methodHash.put(
      "SetDefaultKeywordValue",
      new Integer(22));
    methodHash.put("SetDefaultSetParent", new Integer(23));
    methodHash.put("SetStartupDefaultSet", new Integer(24));
  }
  
  /**
   * The args array must hold wrapper objects in the callee's parameter order. A wrong wrapper type
   * gives ClassCastException, and too short an array gives ArrayIndexOutOfBoundsException.
   */
  public static Object dispatchSBCall(String method, Object[] args) {
    // For example, "GetDefaultSetName" maps to 14, so case 14 casts args[0] to Integer and passes
    // its int value on.
    switch(((Integer) methodHash.get(method)).intValue()) {
      case 0:
        sbdflt._init();
        return null;
      case 1:
        sbdflt._free();
        return null;
      case 2:
        // args[0] must be a Boolean, because a null would throw NullPointerException on unboxing.
        sbdflt.setLogging(((Boolean) args[0]).booleanValue());
        return null;
      case 3:
        return new Boolean(sbdflt.isLogging());
      case 6:
        sbdflt.ClearDefaultSet(((Integer) args[0]).intValue());
        return null;
      case 7:
        return new Integer(sbdflt.GetAllDefaultKeywords());
      case 8:
        return new Integer(sbdflt.GetAllDefaultSets());
      case 9:
        return new Integer(sbdflt.GetCurrentDefaultSet());
      case 10:
        return 
          new Integer(sbdflt.GetDefaultKeywordFlags(
            ((Integer) args[0]).intValue()));
      case 11:
        return 
          new Integer(sbdflt.GetDefaultKeywordID((String) args[0]));
      case 12:
        // Here the callee's result already is an object, so it is returned without wrapping.
        return sbdflt.GetDefaultKeywordName(((Integer) args[0]).intValue());
      case 13:
        // Expects two Integers followed by a Boolean, in that order.
        return sbdflt.GetDefaultKeywordValue(((Integer) args[0]).intValue(), ((Integer) args[1]).intValue(), ((Boolean) args[2]).booleanValue());
      case 14:
        return sbdflt.GetDefaultSetName(((Integer) args[0]).intValue());
      case 15:
        return 
          new Integer(sbdflt.GetDefaultSetParent(((Integer)
          args[0]).intValue()));
      case 16:
        return sbdflt.GetDefaultValueValue(((Integer) args[0]).intValue());
      case 17:
        return 
          new Integer(sbdflt.GetPossibleDefaultSetParents(
            ((Integer) args[0]).intValue()));
      case 18:
        return 
          new Integer(sbdflt.GetPossibleDefaultValues(
            ((Integer) args[0]).intValue()));
      case 19:
        return new Integer(sbdflt.NewDefaultSet((String) args[0]));
      case 20:
        sbdflt.SaveDefaultSetToDB(((Integer) args[0]).intValue());
        return null;
      case 21:
        sbdflt.SetCurrentDefaultSet(((Integer) args[0]).intValue());
        return null;
      case 22:
        // A null in args[2] passes the String cast and reaches the callee as null.
        sbdflt.SetDefaultKeywordValue(((Integer) args[0]).intValue(), 
                                      ((Integer) args[1]).intValue(),
                                      (String) args[2]);
        return null;
      case 23:
        sbdflt.SetDefaultSetParent(((Integer) args[0]).intValue(),
                                   ((Integer) args[1]).intValue());
        return null;
      case 24:
        sbdflt.SetStartupDefaultSet(((Integer) args[0]).intValue());
        return null;
    }
    // Every code in methodHash has a case above, so this line runs only for a code that has no
    // matching case.
    return null;
  }

}
