// Stand-in for the native engine: the remaining sb natives that the log tools and SBLogTester call.
// The stand-in keeps the logging flag but writes no log of its own.
package standin;

import java.io.UnsupportedEncodingException;
import java.util.Hashtable;
import java.util.Vector;

public class sbLog extends sbFunctions
{

    /** The stand-in grants no licence. */
    public static int GetBundlingProfilerLicense()
    {
        throw fail(SBERR_NOLICENSE, "No bundling profiler licence");
    }

    /** A line for the engine's log; the stand-in writes no log. */
    public static void LogPrint(String message)
    {
    }

    /**
     * Loads a saved system from the first size bytes of buffer into the system: text in the
     * stand-in's line format, one "component NAME [quantity=N]" line a request (as an SSL file).
     * Returns the system.
     */
    public static int LoadSystemFromByteArray(int system, byte[] buffer, int size)
    {
        // The engine driver (SBEngine -slsa) passes its product base: the bytes are a saved system.
        if (lookup(system) != null && lookup(system).kind.equals("pb"))
            return loadBytes(system, buffer);
        Obj pb = pbOf(obj(system, "system").id);
        if (buffer == null)
            throw fail(SBERR_NULLPOINTER, "No byte array");
        if (size < 0 || size > buffer.length)
            throw fail(SBERR_INVALID, "Bad byte array size " + size);
        String text;
        try {
            text = new String(buffer, 0, size, "ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            throw fail(SBERR_INVALID, e.getMessage());
        }
        String[] lines = text.split("\n");
        for (int i = 0; i < lines.length; i++) {
            Vector words = split(lines[i]);
            if (words.size() == 0)
                continue;
            if (!"component".equals(words.elementAt(0)) || words.size() < 2)
                throw fail(SBERR_INVALID, "Not a saved system line: " + lines[i]);
            Obj comp = named(pb.id, "component", (String) words.elementAt(1));
            int quantity = 1;
            for (int k = 2; k < words.size(); k++) {
                String w = (String) words.elementAt(k);
                if (w.startsWith("quantity="))
                    quantity = Integer.parseInt(w.substring(9));
            }
            request(system, COMPONENT_REQUEST, comp.id, quantity, 0);
        }
        return system;
    }

    // ------------------------------------------------------------------ session data, limits

    private static final Hashtable sessionData = new Hashtable();

    /** Keeps a string under a key for the calling thread's session. */
    public static void SetSessionData(String key, String data)
    {
        if (key == null)
            throw fail(SBERR_NULLPOINTER, "No session data key");
        String k = session() + ":" + key;
        if (data == null)
            sessionData.remove(k);
        else
            sessionData.put(k, data);
    }

    public static String GetSessionData(String key)
    {
        if (key == null)
            throw fail(SBERR_NULLPOINTER, "No session data key");
        return (String) sessionData.get(session() + ":" + key);
    }

    /** The CPU limit in seconds (0: none); the stand-in counts no CPU time. */
    public static int GetCpuLimit(int[] cpuSecondsUsed)
    {
        if (cpuSecondsUsed != null && cpuSecondsUsed.length > 0)
            cpuSecondsUsed[0] = 0;
        return 0;
    }

    /** The planner's current goal; the stand-in plans nothing, so there is none (0). */
    public static int GetPlannerCurrentGoal()
    {
        return 0;
    }

    // ------------------------------------------------------------------ any object

    /** The name of any object (empty for one without). */
    public static String GetName(int id)
    {
        Obj o = obj(id, null);
        return o.name == null ? "" : o.name;
    }

    /** Counts one more reference to the object; returns the count. */
    public static int Reference(int id)
    {
        Obj o = obj(id, null);
        o.set("references", new Integer(o.getInt("references") + 1));
        return o.getInt("references");
    }

    public static int GetAllProductBases()
    {
        return iterator(ofKind("pb"));
    }

    /** Frees every object of the store: product bases with all they hold, and every other handle. */
    public static void FreeEverything()
    {
        Vector ids = ofKind(null);
        for (int i = 0; i < ids.size(); i++)
            free(((Integer) ids.elementAt(i)).intValue());
    }

    // ------------------------------------------------------------------ product bases

    public static String GetProductBaseName(int pBase) { return obj(pBase, "pb").name; }
    public static void SetProductBaseName(int pBase, String name) { obj(pBase, "pb").name = name == null ? "" : name; }
    public static String GetProductBaseVersion(int pBase) { return obj(pBase, "pb").get("version", ""); }
    public static void SetProductBaseVersion(int pBase, String version) { obj(pBase, "pb").set("version", version); }
    public static String GetProductBaseDescription(int pBase) { return obj(pBase, "pb").get("description", ""); }
    public static void SetProductBaseDescription(int pBase, String text) { obj(pBase, "pb").set("description", text); }

    public static int GetAllClasses(int pBase)
    {
        return iterator(all(pbOf(pBase).id, "class"));
    }

    /** The class named by the class's parent= word; 0 for a class without one. */
    public static int GetClassParent(int aClass)
    {
        Obj cls = obj(aClass, "class");
        return idOf(cls.owner, "class", cls.get("parent"));
    }

    /** The SBIDTYPE code of what the id names; 0 for an id that names nothing. */
    public static int GetIDType(int id)
    {
        String[] kinds = { "pb", "productline", "attribute", "attrval", "datatype", "resource", "class",
                           "component", "system", "request", "instance" };
        int[] codes = { 5200, 5210, 5220, 5221, 5230, 5240, 5250, 5260, 5300, 5310, 5330 };
        Obj o = lookup(id);
        if (o == null)
            return 0;
        for (int i = 0; i < kinds.length; i++)
            if (o.kind.equals(kinds[i]))
                return codes[i];
        return 0;
    }

    /** Prints the ids that the stand-in still holds, one line each with its kind. */
    public static void PrintIDs()
    {
        Vector ids = ofKind(null);
        for (int i = 0; i < ids.size(); i++) {
            Obj o = lookup(((Integer) ids.elementAt(i)).intValue());
            if (o != null)
                System.out.println("ID_" + o.id + " " + o.kind);
        }
    }

    // ------------------------------------------------------------------ new model objects

    /** A new object of the kind in the product base of parent, under parent when it is one too. */
    static int newChild(int parent, String kind, String name, int[] error)
    {
        if (name == null)
            throw fail(SBERR_NULLPOINTER, "No " + kind + " name");
        Obj p = obj(parent, kind + "|pb");
        Obj pb = pbOf(p.id);
        if (find(pb.id, kind, name) != null)
            throw fail(SBERR_INVALID, kind + " " + name + " exists");
        Obj o = make(kind, name, pb.id);
        if (p.kind.equals(kind))
            o.set("parent", p.name);
        if (error != null && error.length > 0)
            error[0] = 0;
        return o.id;
    }

    public static int NewComponentClass(int parent, String name, int[] error) { return newChild(parent, "class", name, error); }
    public static int NewProductLine(int parent, String name, int[] error) { return newChild(parent, "productline", name, error); }
    public static int NewResource(int parent, String name, int[] error) { return newChild(parent, "resource", name, error); }

    /** A new component of the class. */
    public static int NewComponent(int aClass, String name, int[] error)
    {
        Obj cls = obj(aClass, "class");
        if (name == null)
            throw fail(SBERR_NULLPOINTER, "No component name");
        Obj c = make("component", name, cls.owner);
        c.set("class", cls.name);
        if (error != null && error.length > 0)
            error[0] = 0;
        return c.id;
    }

    public static void SetComponentDimensions(int component, float height, float width)
    {
        Obj c = obj(component, "component");
        c.set("height", new Float(height));
        c.set("width", new Float(width));
    }

    public static void GetComponentDimensions(int component, float[] height, float[] width)
    {
        Obj c = obj(component, "component");
        if (height != null && height.length > 0)
            height[0] = c.getFloat("height");
        if (width != null && width.length > 0)
            width[0] = c.getFloat("width");
    }

    // ------------------------------------------------------------------ getters of model objects

    /** Hides a product base's model text; the stand-in keeps none, so only the id is checked. */
    public static void MashProductBase(int pBase) { obj(pBase, "pb"); }

    /** The id of the model object of that name in the product base; 0 if there is none. */
    public static int GetIDInProductBase(int pBase, String name) { return idOf(pbOf(pBase).id, MODEL_KINDS, name); }

    public static int GetAllDataTypes(int pBase) { return iterator(all(pbOf(pBase).id, "datatype")); }
    public static int GetAllProductLines(int pBase) { return iterator(all(pbOf(pBase).id, "productline")); }
    public static int GetAllFunctions(int pBase) { return iterator(all(pbOf(pBase).id, "function")); }
    public static String GetClassDescription(int aClass) { return obj(aClass, "class").get("description", ""); }
    public static String GetProductLineDescription(int line) { return obj(line, "productline").get("description", ""); }
    public static String GetComponentDescription(int comp) { return obj(comp, "component").get("description", ""); }
    public static String GetComponentPartNumber(int comp) { return obj(comp, "component").get("partNumber", ""); }

    /** The class named by the component's class= word. */
    public static int GetComponentClass(int comp)
    {
        Obj c = obj(comp, "component");
        return idOf(c.owner, "class", c.get("class"));
    }
}
