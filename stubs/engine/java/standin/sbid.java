// Stand-in for the native engine: the natives of com.welrolin.sb.sbid that the engine driver
// calls. The stand-in checks every id it is given; the ID-checking switch is only kept. The
// registry keeps the processes, contexts and ids registered with it, in memory. The logging flag
// is kept; the stand-in writes no log.
package standin;

public class sbid extends Engine
{

    private static boolean idChecking = true;

    public static void IDChecking(boolean bIsEnabled)
    {
        idChecking = bIsEnabled;
    }

    private static final java.util.Vector processes = new java.util.Vector();

    /** Keeps the process id (once). */
    public static void RegisterProcess(int nProcessID)
    {
        Integer p = new Integer(nProcessID);
        if (!processes.contains(p))
            processes.addElement(p);
    }

    public static void UnregisterProcess(int nProcessID)
    {
        processes.removeElement(new Integer(nProcessID));
    }

    private static final java.util.Vector registered = new java.util.Vector();   // "context" and "id" keys

    static void register(String key, boolean on)
    {
        registered.removeElement(key);
        if (on)
            registered.addElement(key);
    }

    public static void RegisterContext(int nProcessID, int nContextID) { register("context " + nProcessID + " " + nContextID, true); }
    public static void UnregisterContext(int nProcessID, int nContextID) { register("context " + nProcessID + " " + nContextID, false); }
    public static void RegisterID(int nProcessID, int nContextID, int nID) { register("id " + nProcessID + " " + nContextID + " " + nID, true); }
    public static void UnregisterID(int nProcessID, int nContextID, int nID) { register("id " + nProcessID + " " + nContextID + " " + nID, false); }

    /** Whether the id is registered (RegisterID, not unregistered since). */
    public static boolean VerifyID(int nProcessID, int nContextID, int nID)
    {
        return registered.contains("id " + nProcessID + " " + nContextID + " " + nID);
    }

    private static String monitorFile = null;

    /** Keeps the file that the registry's monitor would write (none while off); writes nothing. */
    public static void MonitorRegistry(String fileName, boolean on)
    {
        monitorFile = on ? fileName : null;
    }
}
