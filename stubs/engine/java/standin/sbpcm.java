// Stand-in for the native engine: the natives of com.welrolin.sb.sbpcm that the engine driver's
// bundling calls. A product/component map (PCM) holds products, each a model number with a
// description, a unit price and the components it bundles; it is made from the product base's
// product lines or read from a PCM file of the stand-in's line format. Bundling a system makes one
// product instance per full set of a product's components among the system's instances (in the
// map's order, first instances first) and lists the instances left, grouped by component. No
// pricing rules, no reasoning. Its version natives (CheckVersion, checkSBJNIVersion,
// getSBJNIVersion) are the engine's, inherited from Versions. A bundler (NewBundler) only keeps its
// system, map and step level; the logging, debugging and shared-memory flags are only kept.
package standin;

import com.welrolin.sb.SBListener;

import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public class sbpcm extends sbSystems
{
    private static final Hashtable shared = new Hashtable();    // key -> Integer PCM id
    private static int cpuLimit = 0;
    private static int cpuFlush = 0;

    // ------------------------------------------------------------------ maps

    /** A new map of a product base, with the products its product lines declare. */
    public static int NewProdCompMap(int pBase, boolean recursive)
    {
        Obj pb = pbOf(obj(pBase, "pb").id);
        Obj pcm = newMap(pb);
        pcm.set("recursive", String.valueOf(recursive));
        Vector products = all(pb.id, "product");
        for (int i = 0; i < products.size(); i++) {
            Obj p = lookup(((Integer) products.elementAt(i)).intValue());
            Obj copy = make("product", p.name, pcm.id);
            copy.props.putAll(p.props);
        }
        return pcm.id;
    }

    static Obj newMap(Obj pb)
    {
        Obj pcm = make("pcm", "", 0);
        pcm.set("pb", new Integer(pb.id));
        String name = pb.name == null || pb.name.length() == 0 ? "product base " + pb.id : pb.name;
        pcm.set("description", "Products of " + name);
        return pcm;
    }

    /** Frees a map (0: nothing); a shared map loaded to linger stays for AttachProdCompMap. */
    public static void FreeProdCompMap(int prodCompMap)
    {
        if (prodCompMap == 0)
            return;
        Obj pcm = obj(prodCompMap, "pcm");
        String key = pcm.get("sharedKey");
        if (key != null && pcm.getBool("linger"))
            return;
        if (key != null)
            shared.remove(key);
        free(pcm.id);
    }

    /**
     * Writes the map: a "pcm" line with its description, then one "product MODELNO description=...
     * price=... components=A,B ..." line per product.
     */
    public static void SaveProdCompMap(int prodCompMap, String fileName, boolean overwrite,
                                       boolean addToTextEdit, boolean commentsAllowed,
                                       boolean structurePreserving)
    {
        Obj pcm = obj(prodCompMap, "pcm");
        if (!overwrite && new File(fileName).exists())
            throw fail(SBERR_FILEERROR, "Cannot write " + fileName + ": file exists");
        Vector lines = new Vector();
        if (commentsAllowed)
            lines.addElement("# Product/component map in the engine stand-in's line format");
        lines.addElement("pcm " + quote(pcm.name) + " description=" + quote(pcm.get("description", ""))
                         + " recursive=" + pcm.get("recursive", "false"));
        Vector products = all(pcm.id, "product");
        for (int i = 0; i < products.size(); i++) {
            Obj p = lookup(((Integer) products.elementAt(i)).intValue());
            StringBuffer line = new StringBuffer("product " + quote(p.name));
            Vector keys = new Vector();
            keys.addElement("description");
            keys.addElement("price");
            keys.addElement("components");
            for (Enumeration e = p.props.keys(); e.hasMoreElements();) {
                String k = (String) e.nextElement();
                if (!keys.contains(k))
                    keys.addElement(k);
            }
            for (int k = 0; k < keys.size(); k++) {
                String v = p.get((String) keys.elementAt(k));
                if (v != null)
                    line.append(' ').append(keys.elementAt(k)).append('=').append(quote(v));
            }
            lines.addElement(line.toString());
        }
        writeLines(fileName, lines);
    }

    /** Reads a PCM file into a map: a new one for a product base, the given one anew for a map. */
    public static int LoadProdCompMap(int prodCompMap, String fileName)
    {
        Obj o = obj(prodCompMap, "pb|pcm");
        Obj pcm = o.kind.equals("pb") ? newMap(o) : o;
        if (o.kind.equals("pcm")) {
            Vector old = all(pcm.id, "product");
            for (int i = 0; i < old.size(); i++)
                free(((Integer) old.elementAt(i)).intValue());
        }
        try {
            read(pcm, fileName);
        } catch (RuntimeException e) {
            if (o.kind.equals("pb"))
                free(pcm.id);
            throw e;
        }
        return pcm.id;
    }

    /**
     * Adds the file's products to a map, replacing those of the same model number; for a product
     * base, to its newest map (a new one when it has none).
     */
    public static int LoadProdCompMapIncremental(int prodCompMap, String fileName)
    {
        Obj o = obj(prodCompMap, "pb|pcm");
        Obj pcm = o;
        if (o.kind.equals("pb")) {
            pcm = null;
            Vector maps = all(0, "pcm");
            for (int i = 0; i < maps.size(); i++) {
                Obj m = lookup(((Integer) maps.elementAt(i)).intValue());
                if (m.getInt("pb") == o.id)
                    pcm = m;
            }
            if (pcm == null)
                return LoadProdCompMap(o.id, fileName);
        }
        read(pcm, fileName);
        return pcm.id;
    }

    static void read(Obj pcm, String fileName)
    {
        Vector lines = readLines(fileName);
        for (int i = 0; i < lines.size(); i++) {
            String[] f = (String[]) lines.elementAt(i);
            Obj o;
            if (f[0].equals("pcm")) {
                o = pcm;
                o.name = f[1];
            } else if (f[0].equals("product")) {
                o = find(pcm.id, "product", f[1]);
                if (o != null)
                    free(o.id);
                o = make("product", f[1], pcm.id);
            } else {
                throw fail(SBERR_INVALID, fileName + ": unknown line kind " + f[0]);
            }
            for (int k = 2; k + 1 < f.length; k += 2)
                o.set(f[k], f[k + 1]);
        }
    }

    /** Loads a PCM file into a map kept under key; with linger, it outlives FreeProdCompMap. */
    public static int LoadSharedProdCompMap(int newProdCompMapInstance, String pcmName, String buffer, int size)
    {
        int id = LoadProdCompMap(newProdCompMapInstance, pcmName);
        Obj pcm = lookup(id);
        pcm.set("sharedKey", buffer);
        pcm.set("linger", String.valueOf(size != 0));
        shared.put(buffer, new Integer(id));
        return id;
    }

    /** The shared map kept under that key. */
    public static int AttachProdCompMap(String name)
    {
        Integer id = (Integer) shared.get(name);
        if (id == null || lookup(id.intValue()) == null)
            throw fail(SBERR_NAMENOTFOUND, "No shared product/component map " + name);
        return id.intValue();
    }

    public static String GetProdCompMapDescription(int prodCompMap)
    {
        return obj(prodCompMap, "pcm").get("description", "");
    }

    /** The products of a map, in the order loaded. */
    public static int GetAllProducts(int prodCompMap, boolean complete)
    {
        return iterator(all(obj(prodCompMap, "pcm").id, "product"));
    }

    // ------------------------------------------------------------------ bundling

    /** Bundles the system's instances with the map's products into a new map instance. */
    public static int BundleSystem(int pSys, int prodCompMap, boolean removePartialInstances)
    {
        Obj result = newResult(pSys, prodCompMap);
        bundle(result, "", null, false);
        return result.id;
    }

    /**
     * As BundleSystem, with only the products whose model number starts with dataFilter ("" or
     * "*": all) and, when inputFile is not empty, only instances of the components its lines name.
     */
    public static int PreBundleSystem(int pSys, int prodCompMap, String dataFilter, String inputFile,
                                      boolean bundleType)
    {
        Vector comps = null;
        if (inputFile != null && inputFile.length() > 0) {
            comps = new Vector();
            Vector lines = readLines(inputFile);
            for (int i = 0; i < lines.size(); i++)
                comps.addElement(((String[]) lines.elementAt(i))[1]);
        }
        Obj result = newResult(pSys, prodCompMap);
        bundle(result, dataFilter, comps, false);
        return result.id;
    }

    /**
     * A new map instance with the product instances of prodCompMapInstance, then the rest bundled
     * inexactly: a product is also made from a part of its set when the set's first component is
     * there. flags[0] tells whether every product instance is a full set.
     */
    public static int BundleTopDownInexact(int pSys, int prodCompMap, int prodCompMapInstance, boolean[] flags)
    {
        Obj from = obj(prodCompMapInstance, "pcminst");
        Obj result = newResult(pSys, prodCompMap);
        Vector done = all(from.id, "prodinst");
        for (int i = 0; i < done.size(); i++) {
            Obj p = lookup(((Integer) done.elementAt(i)).intValue());
            Obj copy = make("prodinst", p.name, result.id);
            copy.props.putAll(p.props);
            Vector kids = all(p.id, "compinst");
            for (int k = 0; k < kids.size(); k++) {
                Obj c = lookup(((Integer) kids.elementAt(k)).intValue());
                make("compinst", c.name, copy.id).props.putAll(c.props);
            }
        }
        boolean exact = bundle(result, "", null, true);
        if (flags != null && flags.length > 0)
            flags[0] = exact;
        return result.id;
    }

    /** Bundles what the map instance left unbundled, adding the product instances to it. */
    public static void BundleRecur(int pSys, int prodCompMap, boolean isProduct, int itemsToModify)
    {
        bundle(obj(itemsToModify, "pcminst"), "", null, false);
    }

    static Obj newResult(int pSys, int prodCompMap)
    {
        Obj sys = obj(pSys, "system");
        Obj pcm = obj(prodCompMap, "pcm");
        Obj result = make("pcminst", "", 0);
        result.set("system", new Integer(sys.id));
        result.set("pcm", new Integer(pcm.id));
        result.set("description", "Bundling of " + pcm.get("description", ""));
        return result;
    }

    /** The words of a comma list. */
    static Vector words(String list)
    {
        Vector v = new Vector();
        StringTokenizer st = new StringTokenizer(list == null ? "" : list, ",");
        while (st.hasMoreTokens())
            v.addElement(st.nextToken().trim());
        return v;
    }

    /**
     * Makes product instances in result from the system's instances that it has not bundled yet,
     * then lists the instances left, one unbundled entry per component. Returns false when an
     * inexact (partial) product instance was made.
     */
    static boolean bundle(Obj result, String filter, Vector comps, boolean inexact)
    {
        Obj sys = obj(result.getInt("system"), "system");
        Obj pcm = obj(result.getInt("pcm"), "pcm");
        Vector free = all(sys.id, "instance");
        Vector done = all(result.id, "prodinst");
        for (int i = 0; i < done.size(); i++) {
            Vector kids = all(((Integer) done.elementAt(i)).intValue(), "compinst");
            for (int k = 0; k < kids.size(); k++)
                free.removeElement(new Integer(lookup(((Integer) kids.elementAt(k)).intValue()).getInt("instance")));
        }
        boolean exact = true;
        Vector products = all(pcm.id, "product");
        for (int i = 0; i < products.size(); i++) {
            Obj p = lookup(((Integer) products.elementAt(i)).intValue());
            if (filter != null && filter.length() > 0 && !filter.equals("*") && !p.name.startsWith(filter))
                continue;
            Vector names = words(p.get("components"));
            while (names.size() > 0) {
                Vector taken = new Vector();
                for (int n = 0; n < names.size(); n++) {
                    Obj inst = take(free, taken, (String) names.elementAt(n), comps);
                    if (inst != null)
                        taken.addElement(inst);
                    else if (n == 0 || !inexact)
                        break;
                }
                if (taken.size() == 0 || (!inexact && taken.size() < names.size()))
                    break;
                if (taken.size() < names.size())
                    exact = false;
                Obj pi = make("prodinst", p.name, result.id);
                pi.set("product", new Integer(p.id));
                for (int t = 0; t < taken.size(); t++) {
                    Obj inst = (Obj) taken.elementAt(t);
                    free.removeElement(new Integer(inst.id));
                    Obj c = make("compinst", inst.name, pi.id);
                    c.set("instance", new Integer(inst.id));
                    c.set("component", new Integer(inst.getInt("component")));
                }
            }
        }
        Vector old = all(result.id, "unbundled");
        for (int i = 0; i < old.size(); i++)
            free(((Integer) old.elementAt(i)).intValue());
        for (int i = 0; i < free.size(); i++) {
            Obj inst = lookup(((Integer) free.elementAt(i)).intValue());
            Obj comp = lookup(inst.getInt("component"));
            Obj u = find(result.id, "unbundled", comp.name);
            if (u == null) {
                u = make("unbundled", comp.name, result.id);
                u.set("component", new Integer(comp.id));
                u.set("instances", new Vector());
            }
            ((Vector) u.props.get("instances")).addElement(new Integer(inst.id));
        }
        return exact;
    }

    /** The first free instance of the named component not taken yet (and allowed), or null. */
    static Obj take(Vector free, Vector taken, String compName, Vector comps)
    {
        if (comps != null && !comps.contains(compName))
            return null;
        for (int i = 0; i < free.size(); i++) {
            Obj inst = lookup(((Integer) free.elementAt(i)).intValue());
            Obj comp = lookup(inst.getInt("component"));
            if (comp != null && comp.name.equals(compName) && !taken.contains(inst))
                return inst;
        }
        return null;
    }

    public static void FreeProdCompMapInstance(int prodCompMapInstance)
    {
        obj(prodCompMapInstance, "pcminst");
        free(prodCompMapInstance);
    }

    // ------------------------------------------------------------------ bundling results

    public static int GetAllProdInstances(int mapInstance)
    {
        return iterator(all(obj(mapInstance, "pcminst").id, "prodinst"));
    }

    public static int GetAllUnbundledInstances(int mapInstance)
    {
        return iterator(all(obj(mapInstance, "pcminst").id, "unbundled"));
    }

    /** The first product instance of each product and set of components. */
    public static int GetUniqueProdInstances(int mapInstance)
    {
        return iterator(firsts(obj(mapInstance, "pcminst").id, "prodinst"));
    }

    /** The component instances a product instance bundles; none for the others. */
    public static int ExpandProdInstance(int prodInstance)
    {
        return iterator(all(obj(prodInstance, "prodinst|compinst|unbundled").id, "compinst"));
    }

    /** The first of each component's instances that a product instance bundles. */
    public static int ExpandUniqueProdInstance(int prodInstance)
    {
        return iterator(firsts(obj(prodInstance, "prodinst|compinst|unbundled").id, "compinst"));
    }

    /** The first child of owner of each kind of item (see key). */
    static Vector firsts(int owner, String kind)
    {
        Vector ids = all(owner, kind);
        Vector result = new Vector();
        Vector keys = new Vector();
        for (int i = 0; i < ids.size(); i++) {
            Object k = key(lookup(((Integer) ids.elementAt(i)).intValue()));
            if (!keys.contains(k)) {
                keys.addElement(k);
                result.addElement(ids.elementAt(i));
            }
        }
        return result;
    }

    /** What makes items alike: the product and the components bundled, or the component. */
    static String key(Obj o)
    {
        if (!o.kind.equals("prodinst"))
            return "component " + o.get("component");
        Vector comps = new Vector();
        Vector kids = all(o.id, "compinst");
        for (int i = 0; i < kids.size(); i++) {
            String c = lookup(((Integer) kids.elementAt(i)).intValue()).get("component");
            int at = 0;
            while (at < comps.size() && ((String) comps.elementAt(at)).compareTo(c) < 0)
                at++;
            comps.insertElementAt(c, at);
        }
        return "product " + o.get("product") + " " + comps;
    }

    /** A product instance of the map, or an entry for a component (bundled or unbundled). */
    static Obj item(int prodInstance)
    {
        return obj(prodInstance, "prodinst|compinst|unbundled");
    }

    /** The product of a product instance, else the component of the entry. */
    static Obj source(int prodInstance)
    {
        Obj o = item(prodInstance);
        return lookup(o.getInt(o.kind.equals("prodinst") ? "product" : "component"));
    }

    public static String GetProdInstanceDescription(int prodInstance)
    {
        Obj s = source(prodInstance);
        return s.get("description", s.kind.equals("product") ? "" : s.name);
    }

    public static String GetProdInstanceModelNumber(int prodInstance)
    {
        Obj s = source(prodInstance);
        return s.kind.equals("product") ? s.name : s.get("partNumber", "");
    }

    public static float GetProdInstanceUnitPrice(int prodInstance)
    {
        return source(prodInstance).getFloat("price");
    }

    /** The product's (or component's) word for the attribute; "" when it has none. */
    public static String GetProdInstanceAttrValue(int prodInstance, String attrName)
    {
        return source(prodInstance).get(attrName, "");
    }

    /** How many items like this one (see key) its owner holds. */
    public static int GetProdInstanceOccurrences(int prodInstance)
    {
        Obj o = item(prodInstance);
        if (o.kind.equals("unbundled"))
            return GetUnbundledInstanceOccurrences(o.id);
        Vector ids = all(o.owner, o.kind);
        int n = 0;
        for (int i = 0; i < ids.size(); i++)
            if (key(lookup(((Integer) ids.elementAt(i)).intValue())).equals(key(o)))
                n++;
        return n;
    }

    /** How many of the component's instances were left unbundled. */
    public static int GetUnbundledInstanceOccurrences(int unbundledInstance)
    {
        return ((Vector) obj(unbundledInstance, "unbundled").props.get("instances")).size();
    }

    /**
     * One entry per product instance (all for 0 or -1): "MODELNO description: instance, ...",
     * separated by delimiter (a line end when empty); results[0] gets the text's length.
     */
    public static String BundledResults(int mapInstance, int prodInstance, String delimiter, int[] results)
    {
        Vector ids = prodInstance == 0 || prodInstance == -1
            ? all(obj(mapInstance, "pcminst").id, "prodinst") : new Vector();
        if (ids.size() == 0 && prodInstance != 0 && prodInstance != -1)
            ids.addElement(new Integer(obj(prodInstance, "prodinst").id));
        String sep = delimiter == null || delimiter.length() == 0 ? "\n" : delimiter;
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < ids.size(); i++) {
            int pi = ((Integer) ids.elementAt(i)).intValue();
            text.append(i == 0 ? "" : sep).append(GetProdInstanceModelNumber(pi)).append(' ')
                .append(GetProdInstanceDescription(pi)).append(':');
            Vector kids = all(pi, "compinst");
            for (int k = 0; k < kids.size(); k++)
                text.append(k == 0 ? " " : ", ").append(lookup(((Integer) kids.elementAt(k)).intValue()).name);
        }
        if (results != null && results.length > 0)
            results[0] = text.length();
        return text.toString();
    }

    // ------------------------------------------------------------------ bundlers and flags

    /** A bundler of the system with the map; it keeps them and its step level. */
    public static int NewBundler(int pSys, int prodCompMap)
    {
        obj(pSys, "system");
        obj(prodCompMap, "pcm");
        Obj b = make("bundler", null, 0);
        b.set("system", new Integer(pSys));
        b.set("pcm", new Integer(prodCompMap));
        return b.id;
    }

    public static void SetBundlerStepLevel(int bundler, int level)
    {
        obj(bundler, "bundler").set("stepLevel", new Integer(level));
    }

    public static void FreeBundler(int bundler)
    {
        obj(bundler, "bundler");
        free(bundler);
    }

    private static boolean debugging = false, sharedMemory = false;

    public static void SetDebugging(boolean on) { debugging = on; }
    public static void SetSharedMemoryMode(boolean on) { sharedMemory = on; }

    // ------------------------------------------------------------------ limits and listeners

    public static void SetCpuLimit(int limit, int flush)
    {
        cpuLimit = limit;
        cpuFlush = flush;
    }

    public static int GetCpuLimit(int[] flush)
    {
        if (flush != null && flush.length > 0)
            flush[0] = cpuFlush;
        return cpuLimit;
    }

    /** The breakpoint listener is handed over directly (not through SBCallbackHandler). */
    public static void SetBreakPointFunc(SBListener listener)
    {
        listen("pcmBreakPoint", listener);
    }

    public static SBListener GetBreakPointFunc()
    {
        return listener("pcmBreakPoint");
    }
}
