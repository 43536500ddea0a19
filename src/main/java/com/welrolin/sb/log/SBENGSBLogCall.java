/*
 * Maps a method name to a code and forwards the call to sbengsb, unboxing the arguments from the
 * array and boxing a boolean result. Only five names are known here, and any other name throws
 * NullPointerException when its missing code is unboxed.
 */
package com.welrolin.sb.log;

import com.welrolin.sb.sbengsb;

import java.util.Hashtable;

public class SBENGSBLogCall {
  /**
   * Holds the names and codes; 1000 is only an initial capacity.
   */
  private static Hashtable methodHash = new Hashtable(1000);
  
  static {
    methodHash.put("CheckVersion", new Integer(0));
    methodHash.put("_init", new Integer(1));
    methodHash.put("_free", new Integer(2));
    methodHash.put("setLogging", new Integer(3));
    methodHash.put("isLogging", new Integer(4));
  }
  
  public static Object dispatchSBCall(String method, Object[] args) {
    switch(((Integer) methodHash.get(method)).intValue()) {
      case 0:
        // args[0..2] must be Integers, args[3] a String, and args[4] and args[5] String arrays,
        // which are passed through by reference.
        return 
          new Boolean(sbengsb.CheckVersion(((Integer) args[0]).intValue(),
                                           ((Integer) args[1]).intValue(),
                                           ((Integer) args[2]).intValue(),
                                           (String) args[3],
                                           (String[]) args[4],
                                           (String[]) args[5]));
      case 1:
        sbengsb._init();
        return null;
      case 2:
        sbengsb._free();
        return null;
      case 3:
        sbengsb.setLogging(((Boolean) args[0]).booleanValue());
        return null;
      case 4:
        return new Boolean(sbengsb.isLogging());
    }
    return null;
  }

}
