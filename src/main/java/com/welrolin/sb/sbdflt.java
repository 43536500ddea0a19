/*
 * Gives Java static access to native default-set operations. The static initializer loads
 * sbengjni, plus sbengrni on a Microsoft JVM, then calls _init before any method can run. Default
 * sets, keywords and values are passed only as int IDs, with names and values as strings.
 */
package com.welrolin.sb;

import com.welrolin.util.nativehelper.LibraryHelper;

public class sbdflt
{
	public static int MAXSTRLEN = 1024;

	/**
	 * The flags are distinct bits 1, 2, 4 and 8, so they combine in one int. A flags value of 3
	 * holds USERVISIBLE and USERMODIFIABLE, tested with (flags & SBDEF_USERMODIFIABLE) != 0.
	 */
	public static final int SBDEF_USERVISIBLE = 1;

	public static final int SBDEF_USERMODIFIABLE = 2;

	public static final int SBDEF_CONSTRAINVALUES = 4;

	public static final int SBDEF_SYSTEMDEFINED = 8;

	static
	{
		// need to check if on the Microsoft virtual machine
		if(System.getProperty("java.vendor").startsWith("Microsoft"))
		{
			// Failure here is swallowed, so only the sbengjni load below can stop class
			// initialization.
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

	public static native void ClearDefaultSet(int nDefaultSetID) throws SBException;

	public static native int GetAllDefaultKeywords() throws SBException;

	public static native int GetAllDefaultSets() throws SBException;

	public static native int GetCurrentDefaultSet() throws SBException;

	public static native int GetDefaultKeywordFlags(int nKeywordID) throws SBException;

	public static native int GetDefaultKeywordID(String sKeywordName) throws SBException;

	public static native String GetDefaultKeywordName(int sKeywordID) throws SBException;

	public static native String GetDefaultKeywordValue(int nDefaultSetID, int nKeywordID, boolean bTraverseHierarchy) throws SBException;

	public static native String GetDefaultSetName(int nDefaultsetID) throws SBException;

	public static native int GetDefaultSetParent(int nDefaultSetID) throws SBException;

	public static native String GetDefaultValueValue(int nDefaultValueID) throws SBException;

	public static native int GetPossibleDefaultSetParents(int nDefaultSetID) throws SBException;

	public static native int GetPossibleDefaultValues(int nKeywordID) throws SBException;

	public static native int NewDefaultSet(String sDefaultSetName) throws SBException;

	public static native void SaveDefaultSetToDB(int nDefaultSetID) throws SBException;

	public static native void SetCurrentDefaultSet(int nDefaultSetID) throws SBException;

	/**
	 * A value is addressed by a default-set ID and a keyword ID together, the same pair
	 * GetDefaultKeywordValue takes when reading.
	 */
	public static native void SetDefaultKeywordValue(int nDefaultSetID, int nKeywordID, String sValue) throws SBException;

	public static native void SetDefaultSetParent(int nDefaultSetID, int nNewParentID) throws SBException;

	public static native void SetStartupDefaultSet(int nDefaultSetID) throws SBException;

	public static native void _init();

	public static native void _free();

	public static native void setLogging(boolean on);

	public static native boolean isLogging();

    protected static native boolean checkSBJNIVersion(int major_version, int minor_version, int build_version);
    protected static native String getSBJNIVersion();
}
