/*
 * Maps a method name through a static table to an integer code and calls the matching static
 * method of sbewc. Each argument is cast out of the Object array according to the callee's
 * signature: wrappers are unboxed, and String, int[] and String arrays are passed by reference.
 * int and boolean results are boxed, an object result is returned as it is, and void calls return
 * null. The table is filled once, at class load, before any dispatch.
 */
package com.welrolin.sb.log;

import com.welrolin.sb.sbewc;

import java.util.Hashtable;

public class SBEWCLogCall {
  /**
   * Keys are method names and values are the switch codes. Codes 4 and 5 have no entry.
   */
  private static Hashtable methodHash = new Hashtable(1000);
  
  static {
    methodHash.put("_init", new Integer(0));
    methodHash.put("_free", new Integer(1));
    methodHash.put("setLogging", new Integer(2));
    methodHash.put("isLogging", new Integer(3));
    methodHash.put("EmbedSystem", new Integer(6));
    methodHash.put("GetEmbeddedSystem", new Integer(7));
    methodHash.put("GetParentSystem", new Integer(8));
    methodHash.put("GetAllEmbeddedSystems", new Integer(9));
    methodHash.put("GetAllSurrogateSystems", new Integer(10));
    methodHash.put("SaveAllSystems", new Integer(11));
    methodHash.put("SaveAllSystemsToByteArray", new Integer(12));
    methodHash.put("LoadAllSystems", new Integer(13));
    methodHash.put("LoadAllSystemsFromByteArray",
                   new Integer(14));
    methodHash.put("LoadAllSystemsFromByteArrayID",
                   new Integer(15));
    methodHash.put("IsSavedSystemsFile", new Integer(16));
    methodHash.put("GetPBsAndVersionsFromSystems",
                   new Integer(17));
    methodHash.put("GetParentSystemInstance", new Integer(18));
    methodHash.put("EmbedSystemAt", new Integer(19));
  }
  
  /**
   * Throws NullPointerException for a name that is not in methodHash, and ClassCastException when
   * an argument has the wrong wrapper type.
   */
  public static Object dispatchSBCall(String method, Object[] args) {
    switch(((Integer) methodHash.get(method)).intValue()) {
      case 0:
        sbewc._init();
        return null;
      case 1:
        sbewc._free();
        return null;
      case 2:
        sbewc.setLogging(((Boolean) args[0]).booleanValue());
        return null;
      case 3:
        return new Boolean(sbewc.isLogging());
      case 6:
        sbewc.EmbedSystem(((Integer) args[0]).intValue(),
                          ((Integer) args[1]).intValue());
        return null;
      case 7:
        return new Integer(sbewc.GetEmbeddedSystem(((Integer) args[0]).intValue()));
      case 8:
        return new Integer(sbewc.GetParentSystem(((Integer) args[0]).intValue()));
      case 9:
        return new Integer(sbewc.GetAllEmbeddedSystems(((Integer) args[0]).intValue()));
      case 10:
        // args[1] selects the boolean flag passed to the callee, and it must be a Boolean object.
        return new Integer(sbewc.GetAllSurrogateSystems(((Integer) args[0]).intValue(), ((Boolean) args[1]).booleanValue()));
      case 11:
        sbewc.SaveAllSystems(((Integer) args[0]).intValue(), 
                             (String) args[1],
                             ((Boolean) args[2]).booleanValue());
        return null;
      case 12:
        return new Integer(sbewc.SaveAllSystemsToByteArray(((Integer) args[0]).intValue(), ((Integer) args[1]).intValue()));
      case 13:
        return new Integer(sbewc.LoadAllSystems((String) args[0]));
      case 14:
        // args[0] must be an int[], not an Integer. The callee's result is returned without
        // boxing.
        return sbewc.LoadAllSystemsFromByteArray((int[]) args[0], ((Integer) args[1]).intValue());
      case 15:
        return new Integer(sbewc.LoadAllSystemsFromByteArrayID(((Integer) args[0]).intValue(), ((Integer) args[1]).intValue()));
      case 16:
        return new Boolean(sbewc.IsSavedSystemsFile((String) args[0], ((Boolean) args[1]).booleanValue()));
      case 17:
        // Both int[] arguments are passed by reference, so anything the callee writes into them is
        // visible to the caller.
        return new Integer
          (sbewc.GetPBsAndVersionsFromSystems(
            (String) args[0],
            ((Boolean) args[1]).booleanValue(),
            (int[]) args[2], (int[]) args[3]));
      case 18:
        return 
          new Integer(sbewc.GetParentSystemInstance(
            ((Integer) args[0]).intValue()));
      case 19:
        // args[3] and args[4] must be Float objects; a Double in those positions throws
        // ClassCastException.
        return 
          new Integer(sbewc.EmbedSystemAt(((Integer)
          args[0]).intValue(), 
            ((Integer) args[1]).intValue(), (String)
            args[2], 
            ((Float) args[3]).floatValue(),
            ((Float) args[4]).floatValue()));
        
    }
    // Every code in the table has a case, so this is reached only by a code that has no case.
    return null;
  }

}
