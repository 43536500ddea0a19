/*
 * Maps logged method names to fixed integer codes once, at class load. It then replays a named
 * call on mt, with its arguments cast from an Object array. The call's result comes back wrapped
 * in a new Integer or Boolean, or as null.
 */
package com.welrolin.sb.log;

import com.welrolin.sb.mt;

import java.util.Hashtable;

/**
 *  Replays a logged call on mt, looked up by its method name.
 */

public class MTLogCall {
	private static Hashtable methodHash = new Hashtable(1000);
	
  	static {
		methodHash.put("OpenProductBase", new Integer(0));
		methodHash.put("_init", new Integer(1));
		methodHash.put("_free", new Integer(2));
		
		methodHash.put("setLogging", new Integer(3));
		methodHash.put("isLogging", new Integer(4));
		methodHash.put("WriteProductBase", new Integer(7));
	}
	
	public static Object dispatchSBCall(String commandENValue, Object[] commandOptionValues) {
        Object ret = null;
        // An unknown name makes get return null, and intValue on that null throws
        // NullPointerException; no name maps to 5 or 6, so those codes never occur.
        switch  ( ( (Integer) methodHash.get(commandENValue)).intValue()) {
			case 0:
				// For example, ("OpenProductBase", {"base"}) gives code 0, which calls
				// mt.OpenProductBase("base") and wraps the result in an Integer.
				ret = new Integer(mt.OpenProductBase((String) commandOptionValues[0]));
                break;		
			case 1:
				mt._init();
                break;		
			case 2:
				mt._free();
                break;		
			case 3:
				mt.setLogging((Boolean)commandOptionValues[0]);
                break;		
			case 4:
				ret = new Boolean(mt.isLogging());
                break;		
			case 7:
				mt.WriteProductBase();
                break;		
        }
        // Stays null for _init, _free, setLogging and WriteProductBase, whose cases store nothing.
        return ret;
    }
 }
