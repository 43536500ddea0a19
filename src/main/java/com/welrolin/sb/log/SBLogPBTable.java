/*
 * Static, non-instantiable reverse lookup over a shared String-to-Integer table: getInverse scans
 * the keys for one whose value equals the argument and otherwise returns "NoMatch".
 */
package com.welrolin.sb.log;

import java.util.Enumeration;
import java.util.Hashtable;

public class SBLogPBTable extends Hashtable {

	static Hashtable m_PBTable = new Hashtable();

	// not instantiable	
	private SBLogPBTable() { }

	public static String getInverse(Integer theVal) {

	    if(m_PBTable.contains(theVal)) {

    	    Enumeration enums =  m_PBTable.keys();

			String currentKey;
    	    // If several keys share the value, the Hashtable enumeration order decides which one
    	    // is returned.
    	    while (enums.hasMoreElements()) {
				currentKey = (String) enums.nextElement();
				if ( m_PBTable.get(currentKey).equals(theVal) ) {
					return currentKey;
				}
			}

		}
		return new String("NoMatch");
	}
}
