/*
 * Loads the sbengjni library, and sbengrni on a Microsoft JVM with any failure ignored, then calls
 * _init. After that, its only native calls are version checks and logging switches.
 */
package com.welrolin.sb;

import com.welrolin.util.nativehelper.LibraryHelper;

public class sbengsb
{
	public static int MAXSTRLEN = 1024;

	static
	{
		// need to check if on the Microsoft virtual machine
		if(System.getProperty("java.vendor").startsWith("Microsoft"))
		{
			try
			{
				System.loadLibrary("sbengrni");
			}
			catch(Throwable t)
			{
			}
		}

		LibraryHelper.loadLibrary("sbengjni");

		_init();
	}

	/**
	 * Declared without throws SBException, so its answer comes back only as the boolean.
	 */
	public static native boolean CheckVersion (int major_version, int minor_version, int build_version, String username, String[] password, String[] ipaddresses);
	public static native void _init();
	public static native void _free();
	public static native void setLogging(boolean on);
	public static native boolean isLogging();

    protected static native boolean checkSBJNIVersion(int major_version, int minor_version, int build_version);
    protected static native String getSBJNIVersion();
}
