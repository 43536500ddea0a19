/*
 * Gives a default body for each SBListener callback, so a subclass overrides only the ones it
 * needs. Void callbacks do nothing. The boolean ones return true except fail, which returns false.
 * The int ones return 1 except checkerChoose, which returns 0.
 */
package com.welrolin.sb;

//Default Implementations of all the call backs.
//Implements the SBListener interface.
public class SBAdapter implements SBListener {

    public void tick ()
	{
	}

    public boolean monitor(double simTime, double switchSimTime, int eventType, String message)
	{
	    return true;
	}

    public boolean fail(String message)
	{
	    return false;
	}

    public void draw(int code, int date, double a, double b, double c, double d, String message)
	{
	}

    public void list(int code, String message)
	{
	}

    public void undisplay(int code)
	{
	}

    public void trace(String message)
	{
	}

    public int resolve(String message, int code, int date, int dateType)
	{
	    return 1;
	}

    public void apiError(int code, String message)
	{
	}

    public void invalidate(int code)
	{
	}

    public int scriptAction(int code)
	{
	    return 1;
	}

    public int breakPoint(int code)
	{
	    return 1;
	}

    public int pcmBreakPoint(int code)
	{
	    return 1;
	}

    public void checkerMonitor(double simTime, double switchSimTime, int eventType, String message)
	{
	}

    public void checkerError(int code, String message)
	{
	}

    public int checkerChoose(String message, int code, int date, int dateType)
	{
	    return (0);
	}

    public int checkerEvent(int a, String s, int b, int c, int d, int [] e)
	{
	    return 1;
	}

    public boolean pricerMonitor(double a, double b, int c, String s)
	{
	    return true;
	}
}
