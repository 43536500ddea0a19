/*
 * Gives static access to native calls that embed one system in another, fetch embedded, parent and
 * surrogate systems, and save or load all systems through a file or a byte array. Its static block
 * loads the same libraries as sbdflt and sbid and calls _init before any of these run.
 */
package com.welrolin.sb;

import com.welrolin.util.nativehelper.LibraryHelper;

public class sbewc
{
	public static int MAXSTRLEN = 1024;

	/**
	 * Error code in the 1300 range, apart from the 1200-range codes in sbid.
	 */
	public static final int SBERR_INTERSYSTEMPTRERROR = 1300;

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

	public static native void EmbedSystem(int nParentSystemID, int nChildSystemID) throws SBException;

	public static native int GetEmbeddedSystem(int nParentSystemID) throws SBException;

	public static native int GetParentSystem(int nEmbeddedSystemID) throws SBException;

	public static native int GetAllEmbeddedSystems(int nSystemID) throws SBException;

	public static native int GetAllSurrogateSystems(int nSystemID, boolean bGetRequestedSystem) throws SBException;

	public static native void SaveAllSystems(int nSystemID, String sFileName, boolean bIsCompressed) throws SBException;

    /**
     * Byte arrays are named by an int byteArrayID rather than passed as a Java byte[], so no Java
     * byte[] crosses these calls.
     */
    public static native int SaveAllSystemsToByteArray (int systemID, int byteArrayID) throws SBException;

	public static native int LoadAllSystems(String filename) throws SBException;

    public static native String LoadAllSystemsFromByteArray (int[] quoteID, int byteArrayID) throws SBException;

    public static native int LoadAllSystemsFromByteArrayID (int byteArrayID, int quoteID) throws SBException;

	public static native boolean IsSavedSystemsFile(String sFileName, boolean bCheckValidity) throws SBException;

	/**
	 * aPBsOut and aVersionOut are arrays the caller supplies, and nothing in Java checks their
	 * sizes.
	 */
	public static native int GetPBsAndVersionsFromSystems(String sFileName, boolean bGetVersions, int[] aPBsOut, int[] aVersionOut) throws SBException;

	public static native int GetParentSystemInstance (int childSystemID) throws SBException;

	public static native int EmbedSystemAt (int parentSystemID, int embeddedSystemID, String keyword, float x, float y) throws SBException;

	public static native void _init();

	public static native void _free();

	public static native void setLogging(boolean on);

	public static native boolean isLogging();

    protected static native boolean checkSBJNIVersion(int major_version, int minor_version, int build_version);
    protected static native String getSBJNIVersion();
}
