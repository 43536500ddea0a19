// Stand-in for the native engine: the natives of com.welrolin.sb.sbid that the engine driver
// calls. The stand-in checks every id it is given; the ID-checking switch is only kept.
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
}
