/*
 * Holds an ID array as either int[] or long[]. Each constructor fills at most one field and leaves
 * the other null, but the setters change one field without clearing the other.
 */
package com.welrolin.sb;

public class HandleArrInPricer {

    // incase if the value is int.
    private int [] intArrID;

    private long [] longArrID;

    public HandleArrInPricer()
    {
	intArrID=null;
	longArrID=null;
    }

    public HandleArrInPricer( int [] intID)
    {
	intArrID=intID;
	longArrID=null;
    }

    public HandleArrInPricer(long [] longID)
    {
	longArrID=longID;
	intArrID=null;
    }
    
    /**
     * The argument is ignored. It only makes the call pick this overload over the long one.
     */
    public int [] getIDArr (int intID)
	{
	    return intArrID;
	}

    public long [] getIDArr(long longID)
	{
	    return longArrID;
	}
    
    public  void setIDArr(int [] intID)
	{
	    intArrID=intID;
	}
    
    public void setIDArr(long [] longID)
	{
	    longArrID=longID;
	}

}
