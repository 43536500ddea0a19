// Stand-in for the native engine: saving and loading product bases and systems, shared product bases, function declarations (the sb natives of the engine driver, SBDumpSystem and SBSavedSystem).
// A saved product base (SaveProductBase, WriteParseFile) is the model's lines; a saved system
// (SaveSystem, the byte-array forms, sbewc.SaveAllSystems) is a "system" line followed by the
// lines of its requests and instances, all in the stand-in's one line format. Ids in a saved
// system are those of the process that saved it; loading gives everything new ids.
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public class sbFiles extends sbSystems
{
    private static final Hashtable shared = new Hashtable();   // key -> Integer product base
    private static int stackGuardpageSize = 0;

    // ------------------------------------------------------------------ product bases
    // (SetProductBaseName and SetProductBaseVersion are in sbLog.)

    /** Writes the model's lines; the stand-in has one format, whatever saveSystems says. */
    public static void SaveProductBase(int pBase, String fileName, boolean saveSystems)
    {
        Obj pb = obj(pBase, "pb");
        writeLines(fileName, modelLines(pb, "# Product base " + pb.name + " "
                                        + pb.get("version", "") + ", saved by the engine stand-in"));
    }

    /** Writes the model as a file that ParseFile reads back. */
    public static void WriteParseFile(int pBase, String fileName)
    {
        Obj pb = obj(pBase, "pb");
        writeLines(fileName, modelLines(pb, "# Parse file of product base " + pb.name));
    }

    static Vector modelLines(Obj pb, String header)
    {
        Vector lines = new Vector();
        lines.addElement(header);
        Vector ids = all(pb.id, MODEL_KINDS);
        for (int i = 0; i < ids.size(); i++) {
            Obj o = lookup(((Integer) ids.elementAt(i)).intValue());
            lines.addElement(sortedLine(o.kind, o.name, o.props));
        }
        return lines;
    }

    /** A line with the plain properties in key order. */
    static String sortedLine(String kind, String name, Hashtable props)
    {
        Vector keys = new Vector();
        for (Enumeration e = props.keys(); e.hasMoreElements();) {
            String key = (String) e.nextElement();
            Object value = props.get(key);
            if (value instanceof String || value instanceof Number || value instanceof Boolean) {
                int at = 0;
                while (at < keys.size() && ((String) keys.elementAt(at)).compareTo(key) < 0)
                    at++;
                keys.insertElementAt(key, at);
            }
        }
        StringBuffer line = new StringBuffer(kind).append(' ').append(quote(name == null ? "" : name));
        for (int i = 0; i < keys.size(); i++) {
            String key = (String) keys.elementAt(i);
            line.append(' ').append(key).append('=').append(quote(props.get(key).toString()));
        }
        return line.toString();
    }

    /** Loads a product base and keeps it under the key for AttachProductBase. */
    public static int LoadSharedProductBase(String fileName, String key)
    {
        int pb = LoadProductBase(fileName);
        shared.put(key, new Integer(pb));
        return pb;
    }

    /** The product base that LoadSharedProductBase keeps under the key (in this process). */
    public static int AttachProductBase(String key)
    {
        Integer pb = (Integer) shared.get(key);
        if (pb == null || lookup(pb.intValue()) == null)
            throw fail(SBERR_NAMENOTFOUND, "No shared product base under key " + key);
        return pb.intValue();
    }

    /** Keeps the option's value; TRUE and FALSE are kept as 1 and 0. */
    public static void SetOption(int id, int optionID, String optionValue)
    {
        String v = optionValue;
        if ("TRUE".equalsIgnoreCase(v))
            v = "1";
        else if ("FALSE".equalsIgnoreCase(v))
            v = "0";
        obj(id, null).set("option:" + optionID, v);
    }

    /** The value that SetOption kept; 0 for an option never set. */
    public static String GetOption(int id, int optionID)
    {
        return obj(id, null).get("option:" + optionID, "0");
    }

    public static void SetExternalPath(int pBase, String newPath)
    {
        obj(pBase, "pb").set("externalPath", newPath);
    }

    public static String GetExternalPath(int pBase)
    {
        return obj(pBase, "pb").get("externalPath", "");
    }

    /** Kept only: the stand-in runs on the Java stack. */
    public static void SetStackGuardpageSize(int sizeInBytes)
    {
        if (sizeInBytes < 0)
            throw fail(SBERR_INVALID, "Negative stack guard page size " + sizeInBytes);
        stackGuardpageSize = sizeInBytes;
    }

    // ------------------------------------------------------------------ application data

    public static void SetAppData(int id, String applicationKey, String applicationData)
    {
        obj(id, null).set("app:" + applicationKey, applicationData);
    }

    /** The data kept under the key; empty when there is none. */
    public static String GetAppData(int id, String applicationKey)
    {
        return obj(id, null).get("app:" + applicationKey, "");
    }

    public static void SetInstanceData(int pInst, int data)
    {
        inst(pInst).set("data", new Integer(data));
    }

    public static int GetInstanceData(int pInst)
    {
        return inst(pInst).getInt("data");
    }

    // ------------------------------------------------------------------ function declarations

    /** The classes of the product base, in model order. */
    public static int GetAllComponentClasses(int pBase, boolean ctBased)
    {
        return iterator(all(pbOf(pBase).id, "class"));
    }

    /**
     * The functions whose class= word names the class; with ctBased, also those of the classes it
     * inherits from (its parent= chain).
     */
    public static int GetAllFunctionPrototypes(int pBase, int fcnClass, boolean ctBased)
    {
        Obj pb = pbOf(pBase);
        Vector classes = new Vector();
        for (Obj c = obj(fcnClass, "class"); c != null && !classes.contains(c.name);
             c = ctBased ? find(pb.id, "class", c.get("parent")) : null)
            classes.addElement(c.name);
        Vector ids = all(pb.id, "function");
        for (int i = ids.size() - 1; i >= 0; i--)
            if (!classes.contains(lookup(((Integer) ids.elementAt(i)).intValue()).get("class", "")))
                ids.removeElementAt(i);
        return iterator(ids);
    }

    public static String GetFunctionName(int fPrototype)
    {
        return name(fPrototype, "function");
    }

    public static int GetFunctionReturnType(int fPrototype)
    {
        return typeOf(obj(fPrototype, "function"), "returns")[0];
    }

    public static int GetFunctionReturnUserType(int fPrototype)
    {
        return typeOf(obj(fPrototype, "function"), "returns")[1];
    }

    /**
     * A new attribute value for each parameter of the function's params=NAME:TYPE,... word; each
     * value's attribute (made once, owned by the function) carries the parameter's type.
     */
    public static int GetFunctionParameters(int fPrototype)
    {
        Obj f = obj(fPrototype, "function");
        Vector ids = new Vector();
        StringTokenizer st = new StringTokenizer(f.get("params", ""), ",");
        while (st.hasMoreTokens()) {
            String param = st.nextToken().trim();
            int colon = param.indexOf(':');
            String name = colon < 0 ? param : param.substring(0, colon);
            Obj attr = find(f.id, "attribute", name);
            if (attr == null) {
                int[] type = typeOf(f, colon < 0 ? "string" : param.substring(colon + 1));
                attr = make("attribute", name, f.id);
                attr.set("type", type[0] == HASHMAP || type[0] == HASHMAP + 1 ? "hashmap"
                         : TYPE_NAMES[type[0] % 100]);
                if (type[0] >= 7100 && type[0] != HASHMAP)
                    attr.set("multi", "true");
                attr.set("userType", new Integer(type[1]));
            }
            ids.addElement(new Integer(NewAttrValue(attr.id)));
        }
        return iterator(ids);
    }

    public static int GetAttributeType(int attribute)
    {
        return typeCode(obj(attribute, "attribute"));
    }

    /** The class or data type that an attribute's values are of; 0 for a plain type. */
    public static int GetAttributeUserType(int attr)
    {
        return obj(attr, "attribute").getInt("userType");
    }

    /** The name of a class, data type or other model object; empty for 0 (no user type). */
    public static String GetTypeName(int pObj)
    {
        return pObj == 0 ? "" : obj(pObj, null).name;
    }

    /**
     * The type code and user type of a function's word (or of a type word itself): a type name
     * of the attribute lines, a class (instances of it) or a data type; "[]" at the end for
     * several values.
     */
    static int[] typeOf(Obj f, String keyOrType)
    {
        String word = f.get(keyOrType, keyOrType);
        boolean multi = word.endsWith("[]");
        if (multi)
            word = word.substring(0, word.length() - 2);
        int code = word.equals("hashmap") ? HASHMAP : 0, user = 0;
        for (int i = 0; i < TYPE_NAMES.length; i++)
            if (TYPE_NAMES[i].length() > 0 && TYPE_NAMES[i].equals(word))
                code = 7000 + i;
        if (code == 0) {
            Obj pb = pbOf(f.id);
            Obj t = find(pb.id, "class", word);
            code = 7007;
            if (t == null) {
                t = named(pb.id, "datatype", word);
                code = 7002;
            }
            user = t.id;
        }
        return new int[] { multi ? (code == HASHMAP ? code + 1 : code + 100) : code, user };
    }

    // ------------------------------------------------------------------ saving systems

    /** The lines of a system: the system line, then its requests and instances, in order made. */
    static Vector systemLines(Obj sys)
    {
        Vector lines = new Vector();
        Hashtable props = new Hashtable();
        for (Enumeration e = sys.props.keys(); e.hasMoreElements();) {
            String key = (String) e.nextElement();
            if (key.startsWith("app:"))
                props.put(key, sys.props.get(key));
        }
        props.put("pb", new Integer(sys.getInt("pb")));
        props.put("line", lookup(sys.getInt("line")).name);
        lines.addElement(sortedLine("system", sys.name, props));
        Vector ids = all(sys.id, "request|instance");
        for (int i = 0; i < ids.size(); i++) {
            Obj o = lookup(((Integer) ids.elementAt(i)).intValue());
            props = (Hashtable) o.props.clone();
            props.put("id", new Integer(o.id));
            nameRef(props, "component");
            nameRef(props, "class");
            Obj target = lookup(o.getInt("target"));
            if (o.kind.equals("request") && target != null)
                props.put("target", target.kind.equals("instance") ? "" + target.id
                          : target.kind + ":" + target.name);
            for (Enumeration e = o.props.keys(); e.hasMoreElements();) {
                String key = (String) e.nextElement();
                if (key.startsWith("attr:")) {
                    props.remove(key);
                    int attr = Integer.parseInt(key.substring(5));
                    props.put("attr:" + lookup(attr).name, print(o.props.get(key)));
                }
            }
            Vector inits = (Vector) o.props.get("inits");
            for (int k = 0; inits != null && k < inits.size(); k++) {
                Object[] init = (Object[]) inits.elementAt(k);
                props.put("init:" + lookup(((Integer) init[0]).intValue()).name, print(init[1]));
            }
            lines.addElement(sortedLine(o.kind, o.name, props));
        }
        return lines;
    }

    /** Writes the model object that props' key refers to by its name. */
    static void nameRef(Hashtable props, String key)
    {
        Object id = props.get(key);
        if (id instanceof Integer) {
            Obj o = lookup(((Integer) id).intValue());
            props.put(key, o == null ? "" : o.name);
        }
    }

    /** The systems an id stands for: a system, or all systems made in an engine session. */
    static Vector systems(int id)
    {
        Obj o = lookup(id);
        Vector ids = new Vector();
        if (o != null && o.kind.equals("system") && id != session()) {
            ids.addElement(new Integer(id));
            return ids;
        }
        Vector all = ofKind("system");
        for (int i = 0; i < all.size(); i++)
            if (lookup(((Integer) all.elementAt(i)).intValue()).getInt("session") == id)
                ids.addElement(all.elementAt(i));
        if (ids.size() == 0)
            throw fail(SBERR_INVALID, "No system for id " + id);
        return ids;
    }

    static Vector lines(Vector systemIds)
    {
        Vector lines = new Vector();
        for (int i = 0; i < systemIds.size(); i++) {
            Vector more = systemLines(obj(((Integer) systemIds.elementAt(i)).intValue(), "system"));
            for (int k = 0; k < more.size(); k++)
                lines.addElement(more.elementAt(k));
        }
        return lines;
    }

    /** Writes the systems that the id stands for to the file (sbewc.SaveAllSystems). */
    public static void saveAll(int id, String fileName)
    {
        writeLines(fileName, lines(systems(id)));
    }

    public static void SaveSystem(int pSys, String fileName, boolean saveImmutables)
    {
        writeLines(fileName, systemLines(obj(pSys, "system")));
    }

    // ------------------------------------------------------------------ loading systems

    /**
     * Makes the systems of the lines, in the product base (0: the one each system line names),
     * and returns their ids. Instances and requests get new ids; their references follow.
     */
    public static Vector loadSystems(int pBase, Vector lines, String from)
    {
        Vector made = new Vector();
        Hashtable newIds = new Hashtable();      // old id (String) -> Integer
        Vector refs = new Vector();              // objects whose instance references to remap
        Obj sys = null, pb = null;
        for (int i = 0; i < lines.size(); i++) {
            String[] f = (String[]) lines.elementAt(i);
            Hashtable props = new Hashtable();
            for (int k = 2; k + 1 < f.length; k += 2)
                props.put(f[k], f[k + 1]);
            if (f[0].equals("system")) {
                pb = pBase != 0 ? pbOf(pBase) : lookup(Integer.parseInt((String) props.get("pb")));
                if (pb == null || !pb.kind.equals("pb"))
                    throw fail(SBERR_INVALID, "The product base of a system in " + from + " is gone");
                Obj line = find(pb.id, "productline", (String) props.get("line"));
                sys = obj(NewSystem(line != null ? line.id : pb.id), "system");
                sys.name = f[1];
                for (Enumeration e = props.keys(); e.hasMoreElements();) {
                    String key = (String) e.nextElement();
                    if (key.startsWith("app:"))
                        sys.set(key, props.get(key));
                }
                made.addElement(new Integer(sys.id));
                continue;
            }
            if (sys == null || !(f[0].equals("instance") || f[0].equals("request")))
                throw fail(SBERR_FILEERROR, from + " is no saved system: line " + (i + 1));
            Obj o = make(f[0], f[0].equals("instance") ? f[1] : null, sys.id);
            newIds.put(props.remove("id"), new Integer(o.id));
            Vector inits = new Vector();
            for (Enumeration e = props.keys(); e.hasMoreElements();) {
                String key = (String) e.nextElement();
                String value = (String) props.get(key);
                if (key.startsWith("attr:") || key.startsWith("init:")) {
                    Obj attr = named(pb.id, "attribute", key.substring(5));
                    Object v = parseValue(pb, typeCode(attr), value);
                    if (key.startsWith("attr:"))
                        o.set("attr:" + attr.id, v);
                    else
                        inits.addElement(new Object[] { new Integer(attr.id), v });
                } else if (key.equals("component") || key.equals("class")) {
                    o.set(key, new Integer(value.length() == 0 ? 0 : named(pb.id, key, value).id));
                } else if (key.equals("target") && value.indexOf(':') >= 0) {
                    int colon = value.indexOf(':');
                    o.set(key, new Integer(named(pb.id, value.substring(0, colon),
                                                 value.substring(colon + 1)).id));
                } else {
                    o.set(key, value);
                }
            }
            if (f[0].equals("request"))
                o.set("inits", inits);
            refs.addElement(o);
        }
        String[] refKeys = { "parent", "container", "moveTo", "replace", "target" };
        for (int i = 0; i < refs.size(); i++) {
            Obj o = (Obj) refs.elementAt(i);
            for (int k = 0; k < refKeys.length; k++) {
                Object v = o.props.get(refKeys[k]);
                if (v instanceof String) {
                    Integer id = (Integer) newIds.get(v);
                    o.set(refKeys[k], id == null ? new Integer(0) : id);
                }
            }
        }
        if (made.size() == 0)
            throw fail(SBERR_FILEERROR, from + " holds no system");
        return made;
    }

    /** The systems of a file; the first one's id (sbewc.LoadAllSystems). */
    public static int loadAll(String fileName)
    {
        return ((Integer) loadSystems(0, readLines(fileName), fileName).elementAt(0)).intValue();
    }

    /** The first system of the file, made in the product base. */
    public static int LoadSystem(int pBase, String fileName)
    {
        return ((Integer) loadSystems(pBase, readLines(fileName), fileName).elementAt(0)).intValue();
    }

    // ------------------------------------------------------------------ byte arrays

    /** The bytes of the system's saved lines, kept as a byte array object. */
    public static int SaveSystemToByteArray(int pSys, int immutablesToo)
    {
        Vector lines = systemLines(obj(pSys, "system"));
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < lines.size(); i++)
            text.append(lines.elementAt(i)).append('\n');
        Obj ba = make("bytearray", null, 0);
        ba.set("bytes", bytes(text.toString()));
        return ba.id;
    }

    static byte[] bytes(String s)
    {
        try {
            return s.getBytes("UTF-8");
        } catch (IOException e) {
            throw fail(SBERR_INVALID, e.getMessage());
        }
    }

    public static void FreeByteArrayID(int pByteArray)
    {
        obj(pByteArray, "bytearray");
        free(pByteArray);
    }

    public static int NewByteArrayIteratorID(int pBA)
    {
        Obj it = make("bytearrayiterator", null, 0);
        it.set("bytes", obj(pBA, "bytearray").props.get("bytes"));
        it.set("pos", new Integer(0));
        return it.id;
    }

    public static void FreeByteArrayIteratorID(int pIterator)
    {
        obj(pIterator, "bytearrayiterator");
        free(pIterator);
    }

    /** Copies the next bytes into val (as many as fit); 0 at the end. */
    public static int NextByteArrayVal(int pIterator, byte[] val)
    {
        Obj it = obj(pIterator, "bytearrayiterator");
        byte[] bytes = (byte[]) it.props.get("bytes");
        int pos = it.getInt("pos");
        int n = Math.min(val.length, bytes.length - pos);
        System.arraycopy(bytes, pos, val, 0, n);
        it.set("pos", new Integer(pos + n));
        return n;
    }

    public static int LoadSystemFromByteArrayID(int pBase, int pByteArray, int loadImmut)
    {
        return loadBytes(pBase, (byte[]) obj(pByteArray, "bytearray").props.get("bytes"));
    }

    /** The first system of saved-system bytes (all of them), made in the product base. */
    public static int loadBytes(int pBase, byte[] buffer)
    {
        Vector lines = new Vector();
        try {
            BufferedReader in = new BufferedReader(new StringReader(new String(buffer, "UTF-8")));
            String line;
            while ((line = in.readLine()) != null) {
                Vector words = split(line);
                if (words.size() == 0)
                    continue;
                String[] f = new String[words.size() < 2 ? 2 : words.size() * 2 - 2];
                f[0] = (String) words.elementAt(0);
                f[1] = words.size() > 1 ? (String) words.elementAt(1) : "";
                for (int i = 2; i < words.size(); i++) {
                    String w = (String) words.elementAt(i);
                    int eq = w.indexOf('=');
                    f[2 * i - 2] = eq < 0 ? w : w.substring(0, eq);
                    f[2 * i - 1] = eq < 0 ? "true" : w.substring(eq + 1);
                }
                lines.addElement(f);
            }
        } catch (IOException e) {
            throw fail(SBERR_FILEERROR, e.getMessage());
        }
        return ((Integer) loadSystems(pBase, lines, "byte array").elementAt(0)).intValue();
    }
}
