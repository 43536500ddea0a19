// Stand-in for the native engine: the natives of com.welrolin.sb.sbewc that SBEngine and
// SBSavedSystem call. All systems of an id (a system, or an engine session's systems) are saved
// to one file in the stand-in's line format (sbFiles writes and reads it); there is no
// compression, and a system has no embedded systems.
package standin;

public class sbewc extends sbSystems
{
    /** Saves the system, or every system made in the engine session with that id. */
    public static void SaveAllSystems(int nSystemID, String sFileName, boolean bIsCompressed)
    {
        sbFiles.saveAll(nSystemID, sFileName);
    }

    /** Loads every system of the file into the product base it was saved from; the first's id. */
    public static int LoadAllSystems(String filename)
    {
        return sbFiles.loadAll(filename);
    }
}
