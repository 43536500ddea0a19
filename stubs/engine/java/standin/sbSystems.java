// Stand-in for the native engine: systems, requests, the plain configure that meets them,
// instances, bundles, packages, contexts and the callback registrations. Configure reasons about
// nothing: it makes the instances asked for, up to a component's max= cap, and reports the rest.
package standin;

import com.welrolin.sb.SBListener;

import java.util.StringTokenizer;
import java.util.Vector;

public class sbSystems extends sbModels
{
    public static final int COMPONENT_REQUEST = 6101;
    public static final int DELETE_REQUEST = 6102;
    public static final int RESOURCE_REQUEST = 6103;
    public static final int SPARE_REQUEST = 6104;

    private static boolean noInstantiate = false;
    private static boolean preInstantiate = false;
    private static final Vector traceOn = new Vector();

    // ------------------------------------------------------------------ callback registrations

    public static void sbSetInvalidateFunc(SBListener l) { listen("invalidate", l); }
    public static void sbSetMonitorFunc(SBListener l) { listen("monitor", l); }
    public static void sbSetAPIErrorFunc(SBListener l) { listen("apiError", l); }
    public static void sbSetDrawFunc(SBListener l) { listen("draw", l); }
    public static void sbSetFailFunc(SBListener l) { listen("fail", l); }
    public static void sbSetListFunc(SBListener l) { listen("list", l); }
    public static void sbSetTraceFunc(SBListener l) { listen("trace", l); }
    public static void sbSetUndisplayFunc(SBListener l) { listen("undisplay", l); }
    public static void sbSetResolveFunc(SBListener l) { listen("resolve", l); }
    public static void sbSetBreakPointFunc(SBListener l) { listen("breakPoint", l); }

    /** The tick listener hears once that it is set. */
    public static void sbSetTickFunc(SBListener l, int interval)
    {
        listen("tick", l);
        if (l != null)
            l.tick();
    }

    public static void sbSetScriptActionFunc(int session, SBListener l)
    {
        listen("scriptAction:" + session, l);
    }

    public static void SetTraceStatus(int trace, boolean enabled)
    {
        Integer t = new Integer(trace);
        traceOn.removeElement(t);
        if (enabled)
            traceOn.addElement(t);
    }

    public static boolean GetTraceStatus(int trace)
    {
        return traceOn.contains(new Integer(trace));
    }

    // ------------------------------------------------------------------ systems

    /** A system of a product line (or of a product base, on its default line). */
    public static int NewSystem(int pLine)
    {
        Obj line = obj(pLine, "productline|pb");
        Obj pb = pbOf(pLine);
        if (line.kind.equals("pb"))
            line = named(pb.id, "productline", "The-Default-ProductLine");
        Obj sys = make("system", "", pb.id);
        sys.set("pb", new Integer(pb.id));
        sys.set("line", new Integer(line.id));
        sys.set("session", new Integer(session()));   // sbewc.SaveAllSystems saves a session's
        return sys.id;
    }

    public static void FreeSystem(int pSys)
    {
        obj(pSys, "system");
        free(pSys);
    }

    public static int GetSystemProductBase(int pSys)
    {
        return obj(pSys, "system").getInt("pb");
    }

    public static int GetSystemProductLine(int pSys)
    {
        return obj(pSys, "system").getInt("line");
    }

    public static void SetSystemDescription(int pSys, String text) { obj(pSys, "system").set("description", text); }
    public static String GetSystemDescription(int pSys) { return obj(pSys, "system").get("description", ""); }

    /**
     * The system's own instance: its first instance of The-Default-System-Component. A system
     * without one (nothing requested it, or SetNoInstantiate kept configure from making it) gets
     * one here, made as configure would but not drawn.
     */
    public static int GetThisSystemInstance(int pSys)
    {
        Obj sys = obj(pSys, "system");
        Obj comp = named(sys.getInt("pb"), "component", "The-Default-System-Component");
        Vector ids = having(sys.id, "instance", "component", comp.id);
        if (ids.size() > 0)
            return ((Integer) ids.elementAt(0)).intValue();
        Obj inst = make("instance", comp.name, sys.id);
        inst.set("component", new Integer(comp.id));
        inst.set("parent", new Integer(0));
        return inst.id;
    }

    /** The systems of a product base, or of a product line. */
    public static int GetAllSystems(int owner)
    {
        Obj o = obj(owner, "pb|productline");
        return iterator(o.kind.equals("pb") ? all(o.id, "system") : having(o.owner, "system", "line", o.id));
    }

    // ------------------------------------------------------------------ requests

    static Obj request(int pSys, int type, int target, float quantity, int initList)
    {
        Obj sys = obj(pSys, "system");
        Obj r = make("request", null, sys.id);
        r.set("type", new Integer(type));
        r.set("target", new Integer(target));
        r.set("quantity", new Float(quantity));
        r.set("inits", inits(initList));
        return r;
    }

    /** A component (or a bundle or package) asked for quantity times. */
    public static void RequestComponent(int pSys, int comp, int quantity, int flags, int initList, int weight)
    {
        obj(comp, "component|bundle|package");
        request(pSys, COMPONENT_REQUEST, comp, quantity, initList);
    }

    public static void RequestSpare(int pSys, int comp, int quantity, int flags, int initList, int weight)
    {
        obj(comp, "component");
        request(pSys, SPARE_REQUEST, comp, quantity, initList).set("spare", "true");
    }

    /** One component in the given container instance (none for 0). */
    public static void RequestComponentIn(int pSys, int comp, int container, int flags, int initList, int weight)
    {
        obj(comp, "component");
        request(pSys, COMPONENT_REQUEST, comp, 1, initList).set("container", ref(container, "instance"));
    }

    public static void RequestDelete(int pSys, int instance, int recursive, int weight)
    {
        obj(instance, "instance");
        request(pSys, DELETE_REQUEST, instance, 1, 0);
    }

    public static void RequestMoveComponent(int pSys, int instance, int container, int flags, int initList, int weight)
    {
        obj(instance, "instance");
        obj(container, "instance");
        request(pSys, COMPONENT_REQUEST, instance, 1, initList).set("moveTo", new Integer(container));
    }

    public static void RequestReplaceComponent(int pSys, int instance, int comp, int recursive, int initList, int weight)
    {
        obj(instance, "instance");
        obj(comp, "component");
        request(pSys, COMPONENT_REQUEST, comp, 1, initList).set("replace", new Integer(instance));
    }

    /** A quantity of a resource, provided in the given class's instances (any for 0). */
    public static void RequestResource(int pSys, int aClass, int resource, float quantity, int allocType, int hint, int weight)
    {
        obj(resource, "resource");
        Obj r = request(pSys, RESOURCE_REQUEST, resource, quantity, 0);
        r.set("alloc", new Integer(allocType));
        r.set("class", ref(aClass, "class"));
    }

    /** Component requests for each line "component name [quantity]" of an SSL file. */
    public static void RequestSSLFile(int pSys, String fileName, int flags, int weight)
    {
        Obj pb = pbOf(pSys);
        Vector lines = readLines(fileName);
        for (int i = 0; i < lines.size(); i++) {
            String[] f = (String[]) lines.elementAt(i);
            Obj comp = named(pb.id, "component", f[1]);
            int quantity = f.length > 3 && f[2].equals("quantity") ? Integer.parseInt(f[3]) : 1;
            request(pSys, COMPONENT_REQUEST, comp.id, quantity, 0);
        }
    }

    /** Writes the system's instances as SSL: one "component name quantity=1" line each. */
    public static void WriteSSL(int pSys, String fileName)
    {
        Vector ids = all(obj(pSys, "system").id, "instance");
        Vector lines = new Vector();
        for (int i = 0; i < ids.size(); i++) {
            Obj inst = lookup(((Integer) ids.elementAt(i)).intValue());
            lines.addElement("component " + quote(lookup(inst.getInt("component")).name) + " quantity=1");
        }
        writeLines(fileName, lines);
    }

    public static int GetAllRequests(int pSys)
    {
        return iterator(all(obj(pSys, "system").id, "request"));
    }

    public static int GetRequestType(int r) { return obj(r, "request").getInt("type"); }
    public static float GetRequestQuantity(int r) { return obj(r, "request").getFloat("quantity"); }
    public static float GetRequestUnavailable(int r) { return obj(r, "request").getFloat("unavailable"); }
    public static int GetRequestAllocationType(int r) { return obj(r, "request").getInt("alloc"); }
    public static int GetRequestContainer(int r) { return obj(r, "request").getInt("container"); }

    public static int GetRequestComponent(int r)
    {
        Obj req = obj(r, "request");
        Obj target = lookup(req.getInt("target"));
        return target != null && target.kind.equals("component") ? target.id : 0;
    }

    public static int GetRequestResource(int r)
    {
        Obj req = obj(r, "request");
        return req.getInt("type") == RESOURCE_REQUEST ? req.getInt("target") : 0;
    }

    // ------------------------------------------------------------------ configure

    public static void SetNoInstantiate(boolean flag)
    {
        noInstantiate = flag;
    }

    public static void PreInstantiate(boolean flag)
    {
        preInstantiate = flag;
    }

    public static boolean GetPreInstantiate()
    {
        return preInstantiate;
    }

    /** Makes the instances that the requests ask for, as configure does, even under SetNoInstantiate. */
    public static void PreInstantiateSystem(int pSys)
    {
        boolean was = noInstantiate;
        noInstantiate = false;
        try {
            ConfigureSystem(pSys);
        } finally {
            noInstantiate = was;
        }
    }

    /** Frees the requests that configure has met. */
    public static void PurgeSystem(int pSys)
    {
        Vector ids = all(obj(pSys, "system").id, "request");
        for (int i = 0; i < ids.size(); i++)
            if (lookup(((Integer) ids.elementAt(i)).intValue()).getBool("done"))
                free(((Integer) ids.elementAt(i)).intValue());
    }

    /** The requests that configure has not met yet. */
    public static int GetAllUnconfiguredRequests(int pSys)
    {
        Vector ids = all(obj(pSys, "system").id, "request");
        for (int i = ids.size() - 1; i >= 0; i--)
            if (lookup(((Integer) ids.elementAt(i)).intValue()).getBool("done"))
                ids.removeElementAt(i);
        return iterator(ids);
    }

    /** Whether every instance of the system is unconfigured (SetAllUnconfigured). */
    public static boolean GetSystemAllUnconfigured(int pSys)
    {
        Vector ids = all(obj(pSys, "system").id, "instance");
        for (int i = 0; i < ids.size(); i++)
            if (!lookup(((Integer) ids.elementAt(i)).intValue()).getBool("unconfigured"))
                return false;
        return true;
    }

    /** Meets each request not met yet, in the order made. */
    public static void ConfigureSystem(int pSys)
    {
        Obj sys = obj(pSys, "system");
        Vector requests = all(sys.id, "request");
        int step = 0;
        for (int i = 0; i < requests.size(); i++) {
            Obj r = lookup(((Integer) requests.elementAt(i)).intValue());
            if (r == null || r.getBool("done"))
                continue;
            step++;
            trace("Step " + step + ": " + describe(r) + "\n");
            sbCallbacks.step();
            if (!noInstantiate)
                r.set("done", "true");
            meet(sys, r);
        }
    }

    /** As configure: what is unconfigured is configured again. */
    public static void ReconfigureSystem(int pSys)
    {
        ConfigureSystem(pSys);
        Vector ids = all(obj(pSys, "system").id, "instance");
        for (int i = 0; i < ids.size(); i++)
            lookup(((Integer) ids.elementAt(i)).intValue()).set("unconfigured", null);
    }

    public static void SetAllUnconfigured(int pSys)
    {
        Vector ids = all(obj(pSys, "system").id, "instance");
        for (int i = 0; i < ids.size(); i++)
            lookup(((Integer) ids.elementAt(i)).intValue()).set("unconfigured", "true");
    }

    static void trace(String text)
    {
        SBListener l = listener("trace");
        if (l != null && GetTraceStatus(10))
            l.trace(text);
    }

    static String describe(Obj r)
    {
        Obj target = lookup(r.getInt("target"));
        String what = target == null ? "" : target.name;
        switch (r.getInt("type")) {
        case DELETE_REQUEST: return "delete " + what;
        case RESOURCE_REQUEST: return "resource " + what + " " + r.getFloat("quantity");
        case SPARE_REQUEST: return "spare " + what + " " + (int) r.getFloat("quantity");
        default: return "component " + what + " " + (int) r.getFloat("quantity");
        }
    }

    static void meet(Obj sys, Obj r)
    {
        Obj target = lookup(r.getInt("target"));
        float quantity = r.getFloat("quantity");
        if (target == null)
            return;
        if (r.getInt("type") == DELETE_REQUEST) {
            if (!noInstantiate)
                delete(target);
        } else if (r.getInt("type") == RESOURCE_REQUEST) {
            float left = quantity - provided(sys, target, r.getInt("class"));
            unavailable(r, left, "Resource " + target.name + ": " + (int) left + " of "
                        + (int) quantity + " not available");
        } else if (r.props.get("moveTo") != null) {
            if (!noInstantiate)
                target.set("container", r.props.get("moveTo"));
        } else if (target.kind.equals("bundle") || target.kind.equals("package")) {
            for (int n = 0; n < quantity; n++)
                apply(sys, target);
        } else {
            int replace = r.getInt("replace");
            Obj old = lookup(replace);
            Object container = old != null ? old.props.get("container") : r.props.get("container");
            if (old != null && !noInstantiate)
                delete(old);
            int cap = target.get("max") == null ? Integer.MAX_VALUE : target.getInt("max");
            int have = having(sys.id, "instance", "component", target.id).size();
            int made = (int) Math.max(0, Math.min(quantity, cap - have));
            for (int n = 0; n < made && !noInstantiate; n++)
                instantiate(sys, target, 0, container, (Vector) r.props.get("inits"), r.getBool("spare"));
            float left = quantity - made;
            unavailable(r, left, "Cannot configure " + (int) left + " of " + target.name
                        + ": at most " + cap + " allowed");
        }
    }

    static void unavailable(Obj r, float left, String message)
    {
        r.set("unavailable", new Float(Math.max(0, left)));
        SBListener l = listener("fail");
        if (left > 0 && l != null)
            l.fail(message);
    }

    /** What the instances of the system provide of a resource: their provides=Res:amount words. */
    static float provided(Obj sys, Obj resource, int aClass)
    {
        float total = 0;
        Vector ids = all(sys.id, "instance");
        for (int i = 0; i < ids.size(); i++) {
            Obj comp = lookup(lookup(((Integer) ids.elementAt(i)).intValue()).getInt("component"));
            if (comp == null || (aClass != 0 && !inClass(comp, obj(aClass, "class"), true)))
                continue;
            StringTokenizer st = new StringTokenizer(comp.get("provides", ""), ",");
            while (st.hasMoreTokens()) {
                String p = st.nextToken();
                int colon = p.indexOf(':');
                if ((colon < 0 ? p : p.substring(0, colon)).equals(resource.name))
                    total += colon < 0 ? 1 : Float.parseFloat(p.substring(colon + 1));
            }
        }
        return total;
    }

    /** What a bundle or package holds: components to make, instances to remove or move. */
    static void apply(Obj sys, Obj group)
    {
        Vector items = (Vector) group.props.get("items");
        for (int i = 0; items != null && i < items.size(); i++) {
            Object[] item = (Object[]) items.elementAt(i);
            Obj o = lookup(((Integer) item[1]).intValue());
            if (o == null || noInstantiate)
                continue;
            if (item[0].equals("remove"))
                delete(o);
            else if (item[0].equals("move"))
                o.set("container", item[2]);
            else
                instantiate(sys, o, 0, null, (Vector) item[2], item[0].equals("spare"));
        }
    }

    /**
     * Makes an instance of a component, draws (or lists) it, and makes the instances of the
     * components its children= word names, as its children.
     */
    public static Obj instantiate(Obj sys, Obj comp, int parent, Object container, Vector inits, boolean spare)
    {
        int n = having(sys.id, "instance", "component", comp.id).size() + 1;
        Obj inst = make("instance", comp.name, sys.id);
        inst.set("component", new Integer(comp.id));
        inst.set("parent", new Integer(parent));
        inst.set("container", container);
        if (spare)
            inst.set("spare", "true");
        for (int i = 0; inits != null && i < inits.size(); i++) {
            Object[] init = (Object[]) inits.elementAt(i);
            inst.set("attr:" + init[0], init[1]);
        }
        if (comp.getBool("list")) {
            SBListener l = listener("list");
            if (l != null)
                l.list(inst.id, inst.name);
        } else {
            inst.set("drawn", "true");
            SBListener l = listener("draw");
            if (l != null)
                l.draw(inst.id, parent, n - 1, 0, comp.getInt("width"), comp.getInt("height"),
                       comp.get("description", comp.name));
        }
        StringTokenizer st = new StringTokenizer(comp.get("children", ""), ",");
        while (st.hasMoreTokens()) {
            String name = st.nextToken();
            Obj child = find(sys.getInt("pb"), "component", name);
            SBListener resolve = listener("resolve");
            if (child == null && resolve != null) {
                resolve.resolve(name, inst.id, 0, 0);
                child = find(sys.getInt("pb"), "component", name);
            }
            if (child != null)
                instantiate(sys, child, inst.id, null, null, false);
        }
        return inst;
    }

    /** Removes an instance, its children and contents, undisplaying each one drawn. */
    public static void delete(Obj inst)
    {
        Vector ids = all(inst.owner, "instance");
        for (int i = 0; i < ids.size(); i++) {
            Obj o = lookup(((Integer) ids.elementAt(i)).intValue());
            if (o != null && (o.getInt("parent") == inst.id || o.getInt("container") == inst.id))
                delete(o);
        }
        SBListener l = listener("undisplay");
        if (inst.getBool("drawn") && l != null)
            l.undisplay(inst.id);
        free(inst.id);
    }

    // ------------------------------------------------------------------ instances

    public static int GetAllInstances(int pSys)
    {
        return iterator(all(obj(pSys, "system").id, "instance"));
    }

    public static int GetComponentInstances(int pSys, int comp)
    {
        return iterator(having(obj(pSys, "system").id, "instance", "component", comp));
    }

    public static int GetClassInstances(int pSys, int aClass)
    {
        Obj cls = obj(aClass, "class");
        Vector ids = all(obj(pSys, "system").id, "instance");
        for (int i = ids.size() - 1; i >= 0; i--) {
            Obj comp = lookup(lookup(((Integer) ids.elementAt(i)).intValue()).getInt("component"));
            if (comp == null || !inClass(comp, cls, true))
                ids.removeElementAt(i);
        }
        return iterator(ids);
    }

    public static int GetResourceInstances(int pSys, int resource)
    {
        obj(pSys, "system");
        obj(resource, "resource");
        return iterator(new Vector());
    }

    public static int GetAllSpares(int pSys)
    {
        Vector ids = all(obj(pSys, "system").id, "instance");
        for (int i = ids.size() - 1; i >= 0; i--)
            if (!lookup(((Integer) ids.elementAt(i)).intValue()).getBool("spare"))
                ids.removeElementAt(i);
        return iterator(ids);
    }

    /** The instances of a system (or of a product base's systems) whose component has a part number. */
    static Vector withPartNumber(int owner, String partNumber, boolean exact)
    {
        Obj o = obj(owner, "system|pb");
        Vector systems = o.kind.equals("system") ? new Vector() : all(o.id, "system");
        if (o.kind.equals("system"))
            systems.addElement(new Integer(o.id));
        Vector ids = new Vector();
        for (int s = 0; s < systems.size(); s++) {
            Vector insts = all(((Integer) systems.elementAt(s)).intValue(), "instance");
            for (int i = 0; i < insts.size(); i++) {
                String pn = compOf(((Integer) insts.elementAt(i)).intValue()).get("partNumber", "");
                if (partNumber == null ? pn.length() > 0 : exact ? pn.equals(partNumber) : pn.startsWith(partNumber))
                    ids.addElement(insts.elementAt(i));
            }
        }
        return ids;
    }

    public static int GetInstancesWithPartNumbers(int pSys)
    {
        obj(pSys, "system");
        return iterator(withPartNumber(pSys, null, false));
    }

    /** The instances with that part number; if none, those whose part number begins with it. */
    public static int GetInstanceIDsByPartNumber(int owner, String partNumber, boolean bClasses, boolean[] exactMatch)
    {
        if (partNumber == null)
            throw fail(SBERR_NULLPOINTER, "No part number");
        Vector ids = withPartNumber(owner, partNumber, true);
        if (exactMatch != null && exactMatch.length > 0)
            exactMatch[0] = ids.size() > 0;
        return iterator(ids.size() > 0 ? ids : withPartNumber(owner, partNumber, false));
    }

    /** A bill of materials line: part number, quantity and description, tab-separated. */
    static String bom(String partNumber, int quantity, String description)
    {
        return partNumber + "\t" + quantity + "\t" + description + "\n";
    }

    /** The system's bill of materials: a line per part number, in the order first met; all of it at once (startInsts[0] is 0). */
    public static String GetAllBOMData(int pSys, int[] startInsts)
    {
        Vector ids = withPartNumber(obj(pSys, "system").id, null, false), parts = new Vector();
        java.util.Hashtable count = new java.util.Hashtable(), text = new java.util.Hashtable();
        for (int i = 0; i < ids.size(); i++) {
            Obj comp = compOf(((Integer) ids.elementAt(i)).intValue());
            String pn = comp.get("partNumber");
            if (!parts.contains(pn))
                parts.addElement(pn);
            Integer n = (Integer) count.get(pn);
            count.put(pn, new Integer(n == null ? 1 : n.intValue() + 1));
            text.put(pn, comp.get("description", comp.name));
        }
        StringBuffer b = new StringBuffer();
        for (int i = 0; i < parts.size(); i++)
            b.append(bom((String) parts.elementAt(i), ((Integer) count.get(parts.elementAt(i))).intValue(),
                         (String) text.get(parts.elementAt(i))));
        if (startInsts != null && startInsts.length > 0)
            startInsts[0] = 0;
        return b.toString();
    }

    /** The instance's bill of materials line (also in buffer[0]); empty without a part number. */
    public static String GetInstanceBOMData(int i, String[] buffer)
    {
        Obj comp = compOf(i);
        String line = comp.get("partNumber") == null ? ""
            : bom(comp.get("partNumber"), 1, comp.get("description", comp.name));
        if (buffer != null && buffer.length > 0)
            buffer[0] = line;
        return line;
    }

    /** What the draw callback was given: a line "NAME X Y WIDTH HEIGHT" per drawn instance. */
    public static String GetSystemDrawingData(int pSys, float scaleX, float scaleY, int yUp, int[] startPorts)
    {
        Vector ids = all(obj(pSys, "system").id, "instance");
        StringBuffer b = new StringBuffer();
        for (int i = 0; i < ids.size(); i++) {
            Obj inst = lookup(((Integer) ids.elementAt(i)).intValue());
            if (!inst.getBool("drawn"))
                continue;
            Obj comp = compOf(inst.id);
            b.append(inst.name).append(' ').append(drawnAt(inst)).append(" 0 ").append(comp.getInt("width"))
                .append(' ').append(comp.getInt("height")).append('\n');
        }
        if (startPorts != null && startPorts.length > 0)
            startPorts[0] = 0;
        return b.toString();
    }

    /** The x the draw callback gave the instance: how many of its component's instances came before it. */
    static int drawnAt(Obj inst)
    {
        return having(inst.owner, "instance", "component", inst.getInt("component")).indexOf(new Integer(inst.id));
    }

    /** The draw callback's text; x as it was drawn, y, z and angle 0. */
    public static String GetInstanceDisplayInfo(int i, float[] x, float[] y, float[] z, float[] angle)
    {
        Obj inst = inst(i);
        float[][] out = { x, y, z, angle };
        for (int k = 0; k < out.length; k++)
            if (out[k] != null && out[k].length > 0)
                out[k][0] = k == 0 ? drawnAt(inst) : 0;
        return GetInstanceDescriptionOrName(i);
    }

    public static String GetInstanceDescriptionOrName(int i) { return compOf(i).get("description", inst(i).name); }

    /** The parent that the draw callback named. */
    public static int GetInstanceDrawParent(int i) { return GetInstanceParent(i); }

    /** The SBTYPE of the parent instance (0 for none); the parent goes to parentType[0]. */
    public static int GetInstanceParentType(int i, int[] parentType)
    {
        int parent = GetInstanceParent(i);
        if (parentType != null && parentType.length > 0)
            parentType[0] = parent;
        return lookup(parent) == null ? 0 : GetInstanceType(parent);
    }

    /** The stand-in places nothing: the point is the same in the instance's frame and in wrt's. */
    public static void GetInstancePointWRT(int i, float x, float y, float z, int wrt, int shallow,
                                           float[] x1, float[] y1, float[] z1, float[] x2, float[] y2, float[] z2)
    {
        inst(i);
        if (wrt != 0)
            inst(wrt);
        float[] p = { x, y, z, x, y, z };
        float[][] out = { x1, y1, z1, x2, y2, z2 };
        for (int k = 0; k < out.length; k++)
            if (out[k] != null && out[k].length > 0)
                out[k][0] = p[k];
    }

    /** The components that the instance's component names in its children= word. */
    public static int GetInstancePossibleContained(int i) { return GetComponentChildren(inst(i).getInt("component")); }

    /** The stand-in makes no resource instances and no transfers. */
    public static int GetInstanceResourceInstances(int i) { inst(i); return iterator(new Vector()); }
    public static int GetInstanceTransfers(int i) { inst(i); return iterator(new Vector()); }

    /** The stand-in makes no connections. */
    public static int GetInstanceConnectedTo(int i) { inst(i); return 0; }
    public static boolean GetInstanceConnectOrigin(int i) { inst(i); return false; }

    public static void SetInstanceUnconfigured(int i, boolean flag) { inst(i).set("unconfigured", flag ? "true" : null); }

    /**
     * How many instances deleting would remove: the instance with its children and contents; a
     * system given for it, all its instances. Nothing changes.
     */
    public static int QueryDelete(int pInst, int delMode)
    {
        Obj o = obj(pInst, "instance|system");
        if (o.kind.equals("system"))
            return all(o.id, "instance").size();
        int n = 1;
        Vector ids = all(o.owner, "instance");
        for (int i = 0; i < ids.size(); i++) {
            Obj other = lookup(((Integer) ids.elementAt(i)).intValue());
            if (other.getInt("parent") == o.id || other.getInt("container") == o.id)
                n += QueryDelete(other.id, delMode);
        }
        return n;
    }

    static Obj inst(int id)
    {
        return obj(id, "instance");
    }

    static Obj compOf(int id)
    {
        return lookup(inst(id).getInt("component"));
    }

    public static String GetInstanceName(int i) { return inst(i).name; }
    public static int GetInstanceComponent(int i) { return inst(i).getInt("component"); }
    public static int GetInstanceParent(int i) { return inst(i).getInt("parent"); }
    public static int GetInstanceContainer(int i) { return inst(i).getInt("container"); }
    public static int GetInstanceSystem(int i) { return inst(i).owner; }
    public static boolean GetInstanceSpare(int i) { return inst(i).getBool("spare"); }
    public static boolean GetInstanceDeleted(int i) { return inst(i).getBool("deleted"); }
    public static boolean GetInstanceUnconfigured(int i) { return inst(i).getBool("unconfigured"); }
    public static String GetInstanceLabel(int i) { return compOf(i).get("label"); }
    public static String GetInstanceDescription(int i) { return compOf(i).get("description", ""); }
    public static String GetInstancePartNumber(int i) { return compOf(i).get("partNumber", ""); }

    public static int GetInstanceClass(int i)
    {
        return idOf(pbOf(i).id, "class", compOf(i).get("class"));
    }

    /** 5001 component, 5002 connector, 5003 container, 5004 composite, 5005 port: type= word. */
    public static int GetInstanceType(int i)
    {
        Obj comp = compOf(i);
        String type = comp.get("type");
        if (type == null) {
            Obj cls = find(comp.owner, "class", comp.get("class"));
            type = cls == null ? "" : cls.get("type", "");
        }
        String[] types = { "component", "connector", "container", "composite", "port" };
        for (int t = 0; t < types.length; t++)
            if (types[t].equals(type))
                return 5001 + t;
        return 5001;
    }

    public static int GetInstanceChildren(int i)
    {
        return iterator(having(inst(i).owner, "instance", "parent", i));
    }

    public static int GetInstanceContents(int i)
    {
        return iterator(having(inst(i).owner, "instance", "container", i));
    }

    /** A new attribute value with what the instance holds: its own, its component's, the default. */
    public static int GetInstanceAttrValue(int i, int attribute)
    {
        Obj instance = inst(i);
        Obj attr = obj(attribute, "attribute");
        Object value = instance.props.get("attr:" + attribute);
        if (value == null) {
            String word = compOf(i).get(attr.name, attr.get("default"));
            if (word != null)
                value = parseValue(pbOf(i), typeCode(attr), word);
        }
        return value == null ? NewAttrValue(attribute) : newValue(attribute, value);
    }

    /** New attribute values for the attributes the instance (or its component's line, or a default) gives. */
    public static int GetInstanceAttrValues(int i)
    {
        Obj instance = inst(i);
        Obj comp = compOf(i);
        Vector attrs = all(pbOf(i).id, "attribute"), ids = new Vector();
        for (int k = 0; k < attrs.size(); k++) {
            Obj attr = lookup(((Integer) attrs.elementAt(k)).intValue());
            if (instance.props.get("attr:" + attr.id) != null || comp.get(attr.name, attr.get("default")) != null)
                ids.addElement(new Integer(GetInstanceAttrValue(i, attr.id)));
        }
        return iterator(ids);
    }

    public static void SetInstanceAttrValue(int i, int attrVal)
    {
        Obj instance = inst(i);
        Object value = valueOf(attrVal);
        instance.set("attr:" + GetAttrValueAttr(attrVal), value == null ? "" : value);
    }

    // ------------------------------------------------------------------ bundles and packages

    public static int NewBundle(int owner, String label)
    {
        obj(owner, "productline|system|pb");
        Obj b = make("bundle", label, owner);
        b.set("items", new Vector());
        return b.id;
    }

    public static int NewPackage(int pSys, String label)
    {
        obj(pSys, "system");
        Obj p = make("package", label, pSys);
        p.set("items", new Vector());
        return p.id;
    }

    static void item(int group, String what, int id, Object more)
    {
        Vector items = (Vector) obj(group, "bundle|package").props.get("items");
        items.addElement(new Object[] { what, new Integer(id), more });
    }

    public static void BundleAddComponentWInits(int pBundle, int comp, int supportOnly, int initList)
    {
        obj(comp, "component");
        item(pBundle, "component", comp, inits(initList));
    }

    public static void BundleAddSpare(int pBundle, int comp)
    {
        obj(comp, "component");
        item(pBundle, "spare", comp, null);
    }

    public static void BundleAddRemoval(int pBundle, int instance)
    {
        obj(instance, "instance");
        item(pBundle, "remove", instance, null);
    }

    public static void PackageAddComponent(int pPackage, int comp, int flags, int initList)
    {
        obj(comp, "component");
        item(pPackage, "component", comp, inits(initList));
    }

    public static void PackageAddMove(int pPackage, int instance, int container, int initList)
    {
        obj(instance, "instance");
        item(pPackage, "move", instance, ref(container, "instance"));
    }

    public static void PackageAddRemoval(int pPackage, int instance)
    {
        obj(instance, "instance");
        item(pPackage, "remove", instance, null);
    }

    // ------------------------------------------------------------------ availability contexts

    public static void DeclareContext(int pSys, int aClass)
    {
        obj(pSys, "system").set("contextClass", ref(aClass, "class"));
    }

    public static void SetContext(int pSys, int context)
    {
        Obj sys = obj(pSys, "system");
        Vector values = new Vector();
        Obj c = lookup(context);
        if (c != null && c.kind.equals("iterator")) {
            Vector ids = (Vector) c.props.get("ids");
            for (int i = 0; i < ids.size(); i++) {
                int v = ((Integer) ids.elementAt(i)).intValue();
                if (lookup(v) != null)
                    values.addElement(new Object[] { new Integer(GetAttrValueAttr(v)), valueOf(v) });
            }
        } else {
            values = inits(context);
        }
        sys.set("context", values);
    }

    /** The context class; with an iterator slot, new attribute values of the context too. */
    public static int QueryContext(int pSys, int[] values)
    {
        Obj sys = obj(pSys, "system");
        if (values != null && values.length > 0) {
            Vector context = (Vector) sys.props.get("context");
            Vector ids = new Vector();
            for (int i = 0; context != null && i < context.size(); i++) {
                Object[] init = (Object[]) context.elementAt(i);
                ids.addElement(new Integer(newValue(((Integer) init[0]).intValue(), init[1])));
            }
            values[0] = iterator(ids);
        }
        return sys.getInt("contextClass");
    }

    // ------------------------------------------------------------------ queries (nothing changes)

    static boolean fits(int pSys, int comp, int quantity, int[] top, int[] count)
    {
        Obj c = obj(comp, "component");
        int cap = c.get("max") == null ? Integer.MAX_VALUE : c.getInt("max");
        int have = having(obj(pSys, "system").id, "instance", "component", comp).size();
        int made = Math.max(0, Math.min(quantity, cap - have));
        if (count != null && count.length > 0)
            count[0] = made;
        return made == quantity;
    }

    public static boolean QueryRequestRComponent(int pSys, int comp, int container, int initList, int[] top, int[] count)
    {
        return fits(pSys, comp, 1, top, count);
    }

    public static boolean QueryRequestRReplaceComponent(int pSys, int instance, int comp, int initList, int[] top, int[] count)
    {
        inst(instance);
        return fits(pSys, comp, 1, top, count);
    }

    public static boolean QueryRequestRMoveComponent(int pSys, int container, int instance, int[] top, int[] count)
    {
        obj(pSys, "system");
        inst(container);
        inst(instance);
        return true;
    }

    public static boolean QueryDeleteR(int pSys, int instance, int[] top, int[] count)
    {
        obj(pSys, "system");
        inst(instance);
        return true;
    }

    /** What of the quantity the system's instances provide. */
    public static float QueryRequestRResource(int pSys, int aClass, int resource, float quantity, int allocType, int[] top, int[] count)
    {
        return Math.min(quantity, provided(obj(pSys, "system"), obj(resource, "resource"), aClass));
    }
}
