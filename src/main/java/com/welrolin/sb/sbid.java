/*
 * Gives static access to native calls that register and unregister processes, contexts and IDs,
 * verify an ID within a process and context, and switch ID checking on or off. The static block
 * loads sbengjni, plus sbengrni on a Microsoft JVM, and calls _init before any of them run.
 */
package com.welrolin.sb;

import com.welrolin.util.nativehelper.LibraryHelper;

public class sbid
{
	public static int MAXSTRLEN = 1024;

	/**
	 * SB_FAILURE 0 and SB_SUCCESS 1 form a pair of result codes.
	 */
	public static final int SB_FAILURE = 0;

	public static final int SB_SUCCESS = 1;

	/**
	 * Error codes in the 1200 range; sbewc uses the 1300 range.
	 */
	public static final int SBERR_UNKNOWNPROCESSID = 1200;

	public static final int SBERR_UNKNOWNCONTEXTID = 1201;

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

	public static native void MonitorRegistry(String sRegistryName, boolean bIsUpdated) throws SBException;

	public static native void RegisterContext(int nProcessID, int nContextID) throws SBException;

	/**
	 * IDs are keyed by both a process ID and a context ID, and VerifyID and UnregisterID take the
	 * same three values.
	 */
	public static native void RegisterID(int nProcessID, int nContextID, int nIDToRegister) throws SBException;

	public static native void RegisterProcess(int nProcessID) throws SBException;

	public static native void UnregisterContext(int nProcessID, int nContextID) throws SBException;

	public static native void UnregisterID(int nProcessID, int nContextID, int nIDToUnregister) throws SBException;

	public static native void UnregisterProcess(int nProcessID) throws SBException;

	public static native boolean VerifyID(int nProcessID, int nContextID, int nIDToVerify) throws SBException;

	public static native void IDChecking(boolean bIsEnabled) throws SBException;

	public static native boolean CheckVersion (int major_version, int minor_version, int build_version, String username, String[] password, String[] ipaddresses);
	public static native void MTInit() throws SBException;
	public static native void MTUninit() throws SBException;
	public static native void _init();
	public static native void _free();
	public static native void setLogging(boolean on);
	public static native boolean isLogging();

    protected static native boolean checkSBJNIVersion(int major_version, int minor_version, int build_version);
    protected static native String getSBJNIVersion();
}
