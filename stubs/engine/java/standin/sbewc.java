// Stand-in for the native engine: the natives of com.welrolin.sb.sbewc that SBEngine and
// SBSavedSystem call. All systems of an id (a system, or an engine session's systems) are saved
// to one file in the stand-in's line format (sbFiles writes and reads it); there is no
// compression. A system embedded in another's instance is kept in memory only (it is not saved)
// and stands for no surrogate systems. The logging flag is kept; the stand-in writes no log.
package standin;

import java.util.Vector;

public class sbewc extends sbSystems
{

    /** Embeds the system in the instance (of another system). */
    public static void EmbedSystem(int nSystemID, int nInstanceID)
    {
        Obj sys = obj(nSystemID, "system");
        if (inst(nInstanceID).owner == sys.id)
            throw fail(SBERR_INVALID, "System " + nSystemID + " cannot be embedded in its own instance");
        sys.set("embeddedIn", new Integer(nInstanceID));
    }

    /** The instance the system is embedded in; 0 for none (or when it is gone). */
    public static int GetParentSystemInstance(int nSystemID)
    {
        int i = obj(nSystemID, "system").getInt("embeddedIn");
        return lookup(i) == null ? 0 : i;
    }

    public static int GetParentSystem(int nSystemID)
    {
        int i = GetParentSystemInstance(nSystemID);
        return i == 0 ? 0 : lookup(i).owner;
    }

    /** The system embedded in the instance; 0 for none. */
    public static int GetEmbeddedSystem(int nInstanceID)
    {
        inst(nInstanceID);
        Vector ids = ofKind("system");
        for (int i = 0; i < ids.size(); i++)
            if (lookup(((Integer) ids.elementAt(i)).intValue()).getInt("embeddedIn") == nInstanceID)
                return ((Integer) ids.elementAt(i)).intValue();
        return 0;
    }

    /** The systems embedded in the system's instances. */
    public static int GetAllEmbeddedSystems(int nSystemID)
    {
        obj(nSystemID, "system");
        Vector ids = ofKind("system");
        for (int i = ids.size() - 1; i >= 0; i--)
            if (GetParentSystem(((Integer) ids.elementAt(i)).intValue()) != nSystemID)
                ids.removeElementAt(i);
        return iterator(ids);
    }

    /** The stand-in makes no surrogate systems. */
    public static int GetAllSurrogateSystems(int nSystemID, boolean recursive)
    {
        obj(nSystemID, "system");
        return iterator(new Vector());
    }

    /** Whether the file is one that LoadAllSystems reads: its first line is a system line. */
    public static boolean IsSavedSystemsFile(String sFileName, boolean bIsCompressed)
    {
        if (sFileName == null)
            throw fail(SBERR_NULLPOINTER, "No file name");
        if (!new java.io.File(sFileName).isFile())
            return false;
        Vector lines = readLines(sFileName);
        return lines.size() > 0 && ((String[]) lines.elementAt(0))[0].equals("system");
    }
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
