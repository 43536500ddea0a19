/*
 * Holds an ID as an int or a long, using -1 to mark a field as unused. The no-argument getID
 * returns whichever field is set.
 */
package com.welrolin.sb;

public class HandleInPricer {

    // incase if the value is int.
    private int intID;

    // incase the value exceeds int.
    private long longID;

    /**
     * Any int ID equal to -1 is treated as unset, so getID() then falls back to the long field.
     */
    private static final int invalidID =-1;

    public HandleInPricer()
    {
	intID=invalidID;
	longID=invalidID;
    }

    public HandleInPricer(int intID)
    {
	this.intID=intID;
	longID=invalidID;
    }

    public HandleInPricer(long longID)
    {
	this.longID=longID;
	intID=invalidID;
    }
    
    public int getID( int intID)
	{
	    return this.intID;
	}

    public long getID(long longID)
	{
	    return this.longID;
	}
    
    public void setID(int id)
	{
	    intID=id;
	}
    
    public void setID( long id)
	{
	    longID=id;
	}

    public long getID()
	{
	    // Example: new HandleInPricer(5L) leaves intID at -1, so this returns 5.
	    return intID ==invalidID? longID : intID;
	}
}
