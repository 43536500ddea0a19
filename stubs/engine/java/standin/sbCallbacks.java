// Stand-in for the native engine: the sb natives that the shipped callback test programs call.
// Invalidate watches (kept with the session that made them), the debugger's step breakpoint and
// script sessions; each fires its callback on the plain trigger that the README names.
package standin;

import com.welrolin.sb.SBListener;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class sbCallbacks extends sbQueries
{
    // ------------------------------------------------------------------ invalidate

    /** Freeing a watched object calls the invalidate listener (Engine.free); the watch is kept with the session. */
    public static void AddInvalidateObject(int objectsID)
    {
        obj(objectsID, null);
        watched.put(new Integer(objectsID), new Integer(session()));
    }

    public static void RemoveInvalidateObject(int objectsID)
    {
        watched.remove(new Integer(objectsID));
    }

    /** Drops the watches that the calling thread's session made. */
    public static void RemoveAllInvalidateObjects()
    {
        Integer s = new Integer(session());
        synchronized (watched) {
            Vector ids = new Vector();
            for (Enumeration e = watched.keys(); e.hasMoreElements();) {
                Object id = e.nextElement();
                if (s.equals(watched.get(id)))
                    ids.addElement(id);
            }
            for (int i = 0; i < ids.size(); i++)
                watched.remove(ids.elementAt(i));
        }
    }

    // ------------------------------------------------------------------ debugging

    private static final Hashtable debugging = new Hashtable();     // session -> Boolean
    private static Obj stepBreakPoint;

    public static void SetDebugging(boolean flag)
    {
        debugging.put(new Integer(session()), Boolean.valueOf(flag));
    }

    /** The one step breakpoint: hit at each configure step while it is active and debugging is on. */
    public static synchronized int GetStepBreakPoint()
    {
        if (stepBreakPoint == null || lookup(stepBreakPoint.id) == null)   // FreeEverything frees it
            stepBreakPoint = make("breakpoint", "step", 0);
        return stepBreakPoint.id;
    }

    /** The breakpoints of a system (or a product base's): the one step breakpoint, once made. */
    public static int GetAllBreakPoints(int systemID)
    {
        obj(systemID, "system|pb");
        Vector ids = new Vector();
        Obj bp = stepBreakPoint;
        if (bp != null && lookup(bp.id) != null)
            ids.addElement(new Integer(bp.id));
        return iterator(ids);
    }

    public static void SetBreakPointActive(int bp, boolean active)
    {
        obj(bp, "breakpoint").set("active", String.valueOf(active));
    }

    /** A configure step (sbSystems.ConfigureSystem): the breakPoint listener hears of the step breakpoint. */
    static void step()
    {
        Obj bp = stepBreakPoint;
        SBListener l = listener("breakPoint");
        if (l != null && bp != null && bp.getBool("active")
            && Boolean.TRUE.equals(debugging.get(new Integer(session()))))
            l.breakPoint(bp.id);
    }

    // ------------------------------------------------------------------ sessions and scripts

    /** A script session on a system. */
    public static int NewScriptSession(int system)
    {
        Obj s = make("scriptsession", null, 0);
        s.set("system", new Integer(system));
        return s.id;
    }

    /** The stand-in knows no script command: each goes to the script action listener, then fails. */
    public static void ParseScriptCommand(int session, String command)
    {
        obj(session, "scriptsession");
        SBListener l = listener("scriptAction:" + session);
        if (l != null)
            l.scriptAction(session);
        throw fail(SBERR_INVALID, "Unknown script command " + command);
    }

    public static void FreeScriptSession(int session)
    {
        obj(session, "scriptsession");
        free(session);
    }
}
