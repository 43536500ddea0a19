/*
 * Declares the methods an SBListener implementation must supply, with no default bodies and no
 * state of its own. Several take an int offset or type code alongside a string, and some return an
 * int or boolean to whatever invokes them.
 */
package com.welrolin.sb;

public interface SBListener {

	public void tick();

	public boolean monitor(double tim, double tick, int lvl, String s);

	public boolean fail(String s);

	public void draw(int nameoffset, int typex, 

		double ax, double ay, double aw, double ah, String s);

	public void list(int lvl, String s);

	public void undisplay(int nameoffset);

	public void trace(String s);

	public int resolve(String s, int typex, int i1, int lastRc);

	public void apiError(int errorNumber, String errorMessage);

	public void invalidate(int nameoffset);

	public int scriptAction(int flags);

	public int breakPoint(int nameoffset);

	public int pcmBreakPoint(int nameoffset);

	public void checkerMonitor(double arg1, double arg2, int arg3, String arg4);

	public void checkerError(int errorNumber, String errorMessage);

	public int  checkerChoose(String s, int arg1, int arg2, int arg3);

	/**
	 * The int[] argument lets an implementation write values into an array that the caller passes
	 * in and can read afterwards.
	 */
	public int checkerEvent(int arg1, String arg2, int arg3, int arg4, int arg5, int[] arg6); 

	public boolean pricerMonitor(double arg1, double arg2, int arg3, String arg4);

}
