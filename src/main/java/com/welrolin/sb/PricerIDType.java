/*
 * Always reports a fixed type code of 1 and keeps no state.
 */
package com.welrolin.sb;

class PricerIDType {

    public  static int getType()
	{
	    return 1;
	}
}
