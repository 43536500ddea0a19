/*
 * Translates a method name into a code through a static table and calls the matching static method
 * of sbid with unboxed arguments. Boolean results are boxed, and void calls return null. The
 * switch matches codes by value, so the order of the cases does not matter, and an unknown name
 * throws NullPointerException when its missing code is unboxed.
 */
package com.welrolin.sb.log;

import com.welrolin.sb.sbid;

import java.util.Hashtable;

public class SBIDLogCall {
  /**
   * Codes 7 and 8 are not used by any name; 1000 is only the initial capacity.
   */
  private static Hashtable methodHash = new Hashtable(1000);
  
  static {
    methodHash.put("MTInit", new Integer(0));
    methodHash.put("MTUninit", new Integer(1));
    methodHash.put("CheckVersion", new Integer(2));
    methodHash.put("_init", new Integer(3));
    methodHash.put("_free", new Integer(4));
    methodHash.put("setLogging", new Integer(5));
    methodHash.put("isLogging", new Integer(6));
    methodHash.put("MonitorRegistry", new Integer(9));
    methodHash.put("RegisterContext", new Integer(10));
    methodHash.put("RegisterID", new Integer(11));
    methodHash.put("RegisterProcess", new Integer(12));
    methodHash.put("UnregisterContext", new Integer(13));
    methodHash.put("UnregisterID", new Integer(14));
    methodHash.put("UnregisterProcess", new Integer(15));
    methodHash.put("VerifyID", new Integer(16));
    methodHash.put("IDChecking", new Integer(17));
  }
  
  /**
   * Each Integer or Boolean argument must be non-null, since unboxing null throws
   * NullPointerException.
   */
  public static Object dispatchSBCall(String method, Object[] args) {
    switch(((Integer) methodHash.get(method)).intValue()) {
      case 0:
        sbid.MTInit();
        return null;
      case 1:
        sbid.MTUninit();
        return null;
      case 3:
        sbid._init();
        return null;
      case 4:
        sbid._free();
        return null;
      case 5:
        sbid.setLogging(((Boolean) args[0]).booleanValue());
        return null;
      case 6:
        return new Boolean(sbid.isLogging());
      case 9:
        sbid.MonitorRegistry((String) args[0], ((Boolean) args[1]).booleanValue());
        // Expects a String, which may be null, followed by a Boolean.
        return null;
      case 10:
        sbid.RegisterContext(((Integer) args[0]).intValue(), ((Integer) args[1]).intValue());
        return null;
      case 11:
        // The three Integers are passed in order as the callee's three int parameters;
        // UnregisterID and VerifyID take the same layout.
        sbid.RegisterID(((Integer) args[0]).intValue(), ((Integer) args[1]).intValue(), ((Integer) args[2]).intValue());
        return null;
      case 12:
        sbid.RegisterProcess(((Integer) args[0]).intValue());
        return null;
      case 13:
        sbid.UnregisterContext(((Integer) args[0]).intValue(), ((Integer) args[1]).intValue());
        return null;
      case 14:
        sbid.UnregisterID(((Integer) args[0]).intValue(), ((Integer) args[1]).intValue(), ((Integer) args[2]).intValue());
        return null;
      case 15:
        sbid.UnregisterProcess(((Integer) args[0]).intValue());
        return null;
      case 16:
        return
          new Boolean(sbid.VerifyID(((Integer) args[0]).intValue(),
                                    ((Integer) args[1]).intValue(),
                                    ((Integer) args[2]).intValue()));
      // Placed after case 16, but the switch still reaches it for code 2 because matching is by
      // value.
      case 2:
        return 
          new Boolean(sbid.CheckVersion(((Integer) args[0]).intValue(),
                                        ((Integer) args[1]).intValue(),
                                        ((Integer) args[2]).intValue(),
                                        (String) args[3], (String[]) args[4],
                                        (String[]) args[5]));
      case 17:
        // args[0] must be a Boolean.
        sbid.IDChecking(((Boolean) args[0]).booleanValue());
        return null;
    }
    // Every code in methodHash has a case, so this fallback is reached only by a code without one.
    return null;
  }

}
