// Stand-in for the native engine: product bases and what they hold (product lines, classes,
// components, resources, data types, attributes, built-in types), typed attribute values and
// initialization lists. A product base is read from the stand-in's line format; nothing is
// reasoned about. Hierarchies follow the parent= words, a class's attributes its attributes= word.
package standin;

import com.welrolin.sb.SBListener;

import java.util.StringTokenizer;
import java.util.Vector;

public class sbModels extends Engine
{
    /** The kinds of a product base file's lines that name something of the model. */
    public static final String MODEL_KINDS =
        "productline|class|component|resource|datatype|attribute|function";

    /** Attribute type names of the line format and their SB_ATTRTYPE codes. */
    static final String[] TYPE_NAMES = { "boolean", "component", "datatype", "float", "resource",
        "string", "date", "instance", "class", "resreq", "", "productline" };
    public static final int HASHMAP = 7112;

    // ------------------------------------------------------------------ product bases

    /** The built-in attributes of every product base and their types. */
    static final String[] BUILT_IN_ATTRIBUTES = { "sb_Name", "string", "sb_Container", "instance",
        "sb_Height", "float", "sb_SaveInSSL", "boolean" };
    /** The built-in types that NewAttribute makes attributes of. */
    static final String[] BUILT_IN_TYPES = { "Boolean", "Component", "Date", "Float", "Resource",
        "String" };

    /** A product base with the built-ins that every product base has. */
    public static int NewProductBase()
    {
        Obj pb = make("pb", "", 0);
        make("productline", "The-Default-ProductLine", pb.id);
        make("class", "Container", pb.id).set("type", "container");
        make("class", "Component", pb.id);
        make("resource", "Resource", pb.id);
        for (int i = 0; i < BUILT_IN_ATTRIBUTES.length; i += 2)
            make("attribute", BUILT_IN_ATTRIBUTES[i], pb.id).set("type", BUILT_IN_ATTRIBUTES[i + 1]);
        make("component", "The-Default-System-Component", pb.id).set("class", "Container");
        for (int i = 0; i < BUILT_IN_TYPES.length; i++)
            make("builtintype", BUILT_IN_TYPES[i], pb.id).set("type", BUILT_IN_TYPES[i].toLowerCase());
        return pb.id;
    }

    public static void ParseFile(String fileName, int pBase)
    {
        Obj pb = obj(pBase, "pb");
        Vector lines = readLines(fileName);
        SBListener monitor = listener("monitor");
        if (monitor != null)
            monitor.monitor(0, lines.size(), 0, "Parsing " + fileName);
        for (int i = 0; i < lines.size(); i++) {
            String[] f = (String[]) lines.elementAt(i);
            Obj o = find(pb.id, f[0], f[1]);
            if (o == null)
                o = make(f[0], f[1], pb.id);
            for (int k = 2; k + 1 < f.length; k += 2)
                o.set(f[k], f[k + 1]);
            SBListener tick = listener("tick");
            if (tick != null)
                tick.tick();
        }
        if (monitor != null)
            monitor.monitor(lines.size(), lines.size(), 0, "Parsed " + fileName);
    }

    public static int LoadProductBase(String fileName)
    {
        int pb = NewProductBase();
        try {
            ParseFile(fileName, pb);
        } catch (RuntimeException e) {
            free(pb);
            throw e;
        }
        return pb;
    }

    public static void FreeProductBase(int pBase)
    {
        obj(pBase, "pb");
        free(pBase);
    }

    /** The product base that o belongs to. */
    public static Obj pbOf(int id)
    {
        Obj o = up(obj(id, null), "pb");
        if (o == null) {
            Obj sys = up(lookup(id), "system");
            o = sys == null ? null : lookup(sys.getInt("pb"));
        }
        if (o == null)
            throw fail(SBERR_INVALID, "No product base for id " + id);
        return o;
    }

    static String name(int id, String kinds)
    {
        return obj(id, kinds).name;
    }

    public static int GetProductLineID(int pBase, String name)
    {
        return idOf(pbOf(pBase).id, "productline", name);
    }

    public static int GetProductLineProductBase(int productLine)
    {
        return obj(productLine, "productline").owner;
    }

    public static String GetProductLineName(int productLine)
    {
        return name(productLine, "productline");
    }

    public static int GetClassID(int pBase, String name)
    {
        if (name == null)
            throw fail(SBERR_NULLPOINTER, "No class name");
        return idOf(pbOf(pBase).id, "class", name);
    }

    public static String GetClassName(int aClass)
    {
        return name(aClass, "class");
    }

    public static int GetComponentID(int pBase, String name)
    {
        return idOf(pbOf(pBase).id, "component", name);
    }

    public static String GetComponentName(int pComp)
    {
        return name(pComp, "component");
    }

    public static int GetResourceID(int pBase, String name)
    {
        return idOf(pbOf(pBase).id, "resource", name);
    }

    public static String GetResourceName(int resource)
    {
        return name(resource, "resource");
    }

    public static int GetDataTypeID(int pBase, String name)
    {
        return idOf(pbOf(pBase).id, "datatype", name);
    }

    public static String GetDataTypeName(int dataType)
    {
        return name(dataType, "datatype");
    }

    public static int GetAttributeID(int owner, String name)
    {
        return idOf(pbOf(owner).id, "attribute", name);
    }

    public static String GetAttributeName(int attribute)
    {
        return name(attribute, "attribute");
    }

    public static int GetAllResources(int pBase)
    {
        return iterator(all(pbOf(pBase).id, "resource"));
    }

    /** 1 drawn, 2 listed, 3 hidden, from the resource's display= word; 0 when it has none. */
    public static int GetResourceDisplayStatus(int resource)
    {
        String d = obj(resource, "resource").get("display", "");
        return d.equals("drawn") ? 1 : d.equals("listed") ? 2 : d.equals("hidden") ? 3 : 0;
    }

    /** The components of a product line whose class= names the class or one of its subclasses. */
    public static int GetClassComponents(int pLine, int aClass)
    {
        obj(pLine, "productline");
        Obj cls = obj(aClass, "class");
        Vector ids = new Vector();
        Vector comps = all(cls.owner, "component");
        for (int i = 0; i < comps.size(); i++) {
            Obj c = lookup(((Integer) comps.elementAt(i)).intValue());
            if (inClass(c, cls, true))
                ids.addElement(new Integer(c.id));
        }
        return iterator(ids);
    }

    /** Whether a component (or class) belongs to cls, through its class= or parent= words. */
    static boolean inClass(Obj o, Obj cls, boolean recursive)
    {
        String name = o.kind.equals("class") ? o.get("parent") : o.get("class");
        while (name != null) {
            if (name.equals(cls.name))
                return true;
            if (!recursive)
                return false;
            Obj c = find(cls.owner, "class", name);
            name = c == null ? null : c.get("parent");
        }
        return false;
    }

    /** Whether the comma-separated word key of o names name (a "NAME:AMOUNT" entry by its NAME). */
    static boolean listed(Obj o, String key, String name)
    {
        StringTokenizer st = new StringTokenizer(o.get(key, ""), ",");
        while (st.hasMoreTokens()) {
            String entry = st.nextToken().trim();
            int colon = entry.indexOf(':');
            if ((colon < 0 ? entry : entry.substring(0, colon)).equals(name))
                return true;
        }
        return false;
    }

    /** The ids of owner's children of the kinds whose word key names name. */
    static Vector listing(int owner, String kinds, String key, String name)
    {
        Vector ids = all(owner, kinds);
        for (int i = ids.size() - 1; i >= 0; i--)
            if (!listed(lookup(((Integer) ids.elementAt(i)).intValue()), key, name))
                ids.removeElementAt(i);
        return ids;
    }

    /** The ids of the objects of that kind that the word key of o names, in its order. */
    static Vector namesOf(Obj o, String key, String kind)
    {
        Vector ids = new Vector();
        StringTokenizer st = new StringTokenizer(o.get(key, ""), ",");
        while (st.hasMoreTokens()) {
            String entry = st.nextToken().trim();
            int colon = entry.indexOf(':');
            int id = idOf(pbOf(o.id).id, kind, colon < 0 ? entry : entry.substring(0, colon));
            if (id != 0 && !ids.contains(new Integer(id)))
                ids.addElement(new Integer(id));
        }
        return ids;
    }

    // ------------------------------------------------------------------ hierarchies

    /** The product line, class or resource that the parent= word names; 0 for none. */
    public static int GetHierarchicalParent(int id)
    {
        Obj o = obj(id, "productline|class|resource");
        return idOf(o.owner, o.kind, o.get("parent"));
    }

    /** The product lines, classes or resources whose parent= word names this one. */
    public static int GetHierarchicalChildren(int id)
    {
        Obj o = obj(id, "productline|class|resource");
        return iterator(listing(o.owner, o.kind, "parent", o.name));
    }

    public static int GetProductLineParent(int line) { obj(line, "productline"); return GetHierarchicalParent(line); }
    public static int GetProductLineChildren(int line) { obj(line, "productline"); return GetHierarchicalChildren(line); }
    public static int GetClassChildren(int aClass) { obj(aClass, "class"); return GetHierarchicalChildren(aClass); }
    public static int GetResourceParent(int resource) { obj(resource, "resource"); return GetHierarchicalParent(resource); }

    /** The classes without a parent= word: those every other class derives from. */
    public static int GetAllGenericClasses(int pBase)
    {
        Vector ids = all(pbOf(pBase).id, "class");
        for (int i = ids.size() - 1; i >= 0; i--)
            if (lookup(((Integer) ids.elementAt(i)).intValue()).get("parent") != null)
                ids.removeElementAt(i);
        return iterator(ids);
    }

    /** The stand-in makes a class only for a class line (or NewComponentClass): none is undefined. */
    public static int GetUndefinedComponentClasses(int pBase)
    {
        pbOf(pBase);
        return iterator(new Vector());
    }

    /** The stand-in has no constraints: no class has a constraint expression (0). */
    public static int GetClassConstraintExpr(int aClass)
    {
        obj(aClass, "class");
        return 0;
    }

    // ------------------------------------------------------------------ attributes and types

    public static int GetAllAttributes(int pBase) { return iterator(all(pbOf(pBase).id, "attribute")); }
    public static int GetAllBuiltInTypes(int pBase) { return iterator(all(pbOf(pBase).id, "builtintype")); }
    public static int GetBuiltInType(int pBase, String name) { return idOf(pbOf(pBase).id, "builtintype", name); }

    /** The SB_ATTRTYPE code of a built-in type's attributes; its name goes to tipClass[0]. */
    public static int GetTypeInfo(int type, String[] tipClass)
    {
        Obj t = obj(type, "builtintype");
        if (tipClass != null && tipClass.length > 0)
            tipClass[0] = t.name;
        return typeCode(t);
    }

    /** A new attribute of the built-in type in its product base (no SLS id: pSLSID[0] is 0). */
    public static int NewAttribute(int type, String name, boolean newSlsId, int[] pSLSID)
    {
        Obj t = obj(type, "builtintype");
        if (name == null)
            throw fail(SBERR_NULLPOINTER, "No attribute name");
        if (find(t.owner, "attribute", name) != null)
            throw fail(SBERR_INVALID, "attribute " + name + " exists");
        Obj a = make("attribute", name, t.owner);
        a.set("type", t.get("type"));
        if (pSLSID != null && pSLSID.length > 0)
            pSLSID[0] = 0;
        return a.id;
    }

    /** Adds the attribute's name to the class's attributes= word. */
    public static void AddAttribute(int aClass, int attribute)
    {
        Obj cls = obj(aClass, "class");
        Obj a = obj(attribute, "attribute");
        if (!listed(cls, "attributes", a.name))
            cls.set("attributes", cls.get("attributes") == null ? a.name : cls.get("attributes") + "," + a.name);
    }

    /** The attributes that the class's attributes= word names. */
    public static int GetClassAttributes(int aClass)
    {
        return iterator(namesOf(obj(aClass, "class"), "attributes", "attribute"));
    }

    /**
     * The class's attributes (a component's: its class's) and, unless local, those of the classes
     * it derives from.
     */
    public static int GetAttributes(int aClass, boolean local)
    {
        Obj cls = obj(aClass, "class|component");
        if (cls.kind.equals("component"))
            cls = find(cls.owner, "class", cls.get("class"));
        Vector ids = new Vector(), seen = new Vector();
        for (Obj c = cls; c != null && !seen.contains(c.name); c = local ? null : find(cls.owner, "class", c.get("parent"))) {
            seen.addElement(c.name);
            Vector more = namesOf(c, "attributes", "attribute");
            for (int i = 0; i < more.size(); i++)
                if (!ids.contains(more.elementAt(i)))
                    ids.addElement(more.elementAt(i));
        }
        return iterator(ids);
    }

    // ------------------------------------------------------------------ components and resources

    /**
     * Every component of a product base is in each of its product lines (as GetClassComponents
     * and the SQL queries have it): this only checks its ids.
     */
    public static void AddComponentToProductLine(int comp, int line)
    {
        obj(comp, "component");
        obj(line, "productline");
    }

    /** The components of the product base (all in every line; 0 for the line is allowed). */
    public static int GetAllComponents(int pBase, int line)
    {
        if (line != 0)
            obj(line, "productline");
        return iterator(all(pbOf(pBase).id, "component"));
    }

    public static int GetComponentProductLines(int comp)
    {
        return iterator(all(obj(comp, "component").owner, "productline"));
    }

    /** The components of a product line in the class (or, recursive, one derived from it). */
    public static int GetComponentClassComponents(int line, int aClass, boolean recursive)
    {
        obj(line, "productline");
        Obj cls = obj(aClass, "class");
        Vector ids = all(cls.owner, "component");
        for (int i = ids.size() - 1; i >= 0; i--)
            if (!inClass(lookup(((Integer) ids.elementAt(i)).intValue()), cls, recursive))
                ids.removeElementAt(i);
        return iterator(ids);
    }

    /** The components that the component's children= word names. */
    public static int GetComponentChildren(int comp) { return iterator(namesOf(obj(comp, "component"), "children", "component")); }

    /** The components whose children= word names the component. */
    public static int GetComponentParents(int comp)
    {
        Obj c = obj(comp, "component");
        return iterator(listing(c.owner, "component", "children", c.name));
    }

    /** The resources that the component's provides= word names. */
    public static int GetComponentResources(int comp) { return iterator(namesOf(obj(comp, "component"), "provides", "resource")); }

    public static String GetComponentLabel(int comp) { return obj(comp, "component").get("label", ""); }
    public static String GetComponentStaticPartNumber(int comp) { return obj(comp, "component").get("partNumber", ""); }

    public static String GetComponentDescriptionOrName(int comp)
    {
        Obj c = obj(comp, "component");
        return c.get("description", c.name);
    }

    /**
     * The components whose provides= word names the object (none for what is not a resource);
     * recursive, also those providing a resource below it (by parent=).
     */
    public static int GetResourceComponents(int resource, int recursive)
    {
        Obj r = obj(resource, MODEL_KINDS);
        Vector ids = new Vector(), names = new Vector();
        names.addElement(r.name);
        for (int n = 0; n < names.size(); n++) {
            Vector more = listing(r.owner, "component", "provides", (String) names.elementAt(n));
            for (int i = 0; i < more.size(); i++)
                if (!ids.contains(more.elementAt(i)))
                    ids.addElement(more.elementAt(i));
            Vector below = r.kind.equals("resource") && recursive != 0
                ? listing(r.owner, "resource", "parent", (String) names.elementAt(n)) : new Vector();
            for (int i = 0; i < below.size(); i++) {
                String name = lookup(((Integer) below.elementAt(i)).intValue()).name;
                if (!names.contains(name))
                    names.addElement(name);
            }
        }
        return iterator(ids);
    }

    public static String GetResourceDescription(int resource) { return obj(resource, "resource").get("description", ""); }
    public static void SetResourceInherit(int resource, boolean inherit) { obj(resource, "resource").set("inherit", String.valueOf(inherit)); }
    public static boolean GetResourceInherit(int resource) { return obj(resource, "resource").getBool("inherit"); }

    /** The components whose partNumber= word is the part number (exact) or begins with it. */
    static Vector byPartNumber(Obj pb, String partNumber, boolean exact)
    {
        if (partNumber == null)
            throw fail(SBERR_NULLPOINTER, "No part number");
        Vector ids = all(pb.id, "component");
        for (int i = ids.size() - 1; i >= 0; i--) {
            String pn = lookup(((Integer) ids.elementAt(i)).intValue()).get("partNumber", "");
            if (exact ? !pn.equals(partNumber) : !pn.startsWith(partNumber))
                ids.removeElementAt(i);
        }
        return ids;
    }

    public static int GetCompIDsByPartNumber(int owner, String partNumber, boolean exactMatch)
    {
        return iterator(byPartNumber(pbOf(owner), partNumber, exactMatch));
    }

    /** The components with that part number; if none, those whose part number begins with it. */
    public static int GetComponentIDsByPartNumber(int pBase, String partNumber, boolean bClasses, boolean[] exactMatch)
    {
        Vector ids = byPartNumber(pbOf(pBase), partNumber, true);
        if (exactMatch != null && exactMatch.length > 0)
            exactMatch[0] = ids.size() > 0;
        return iterator(ids.size() > 0 ? ids : byPartNumber(pbOf(pBase), partNumber, false));
    }

    // ------------------------------------------------------------------ attribute values

    /** The SB_ATTRTYPE code of an attribute, from its type= and multi= words. */
    public static int typeCode(Obj attr)
    {
        String type = attr.get("type", "string");
        int code = type.equals("hashmap") ? HASHMAP : 7000;
        for (int i = 0; i < TYPE_NAMES.length; i++)
            if (TYPE_NAMES[i].equals(type))
                code = 7000 + i;
        return attr.getBool("multi") ? (code == HASHMAP ? code + 1 : code + 100) : code;
    }

    static boolean isMulti(int code)
    {
        return code >= 7100 && code != HASHMAP;
    }

    public static int NewAttrValue(int attribute)
    {
        Obj attr = obj(attribute, "attribute");
        Obj v = make("attrval", null, 0);
        v.set("attr", new Integer(attr.id));
        v.set("type", new Integer(typeCode(attr)));
        if (isMulti(typeCode(attr)))
            v.set("values", new Vector());
        return v.id;
    }

    /** A new attribute value of attribute holding value (a Vector for multi-values). */
    public static int newValue(int attribute, Object value)
    {
        int v = NewAttrValue(attribute);
        if (value instanceof Vector)
            lookup(v).set("values", ((Vector) value).clone());
        else
            lookup(v).set("value", value);
        return v;
    }

    /** A copy of what the attribute value holds: its value, or a Vector of its multi-values. */
    public static Object valueOf(int attrVal)
    {
        Obj v = obj(attrVal, "attrval");
        Object values = v.props.get("values");
        return values != null ? ((Vector) values).clone() : v.props.get("value");
    }

    public static void FreeAttrValue(int attrVal)
    {
        obj(attrVal, "attrval");
        free(attrVal);
    }

    public static int GetAttrValueAttr(int attrVal)
    {
        return obj(attrVal, "attrval").getInt("attr");
    }

    public static int GetAttrValueType(int attrVal)
    {
        return obj(attrVal, "attrval").getInt("type");
    }

    /** The attribute value, checked to be of that (single) type. */
    static Obj typed(int attrVal, int code)
    {
        Obj v = obj(attrVal, "attrval");
        if (v.getInt("type") != code)
            throw fail(SBERR_INVALIDTYPE, "Attribute value " + attrVal + " is not of type " + code);
        return v;
    }

    static void set(int attrVal, int code, Object value)
    {
        typed(attrVal, code).set("value", value);
    }

    static void append(int attrVal, int code, Object value)
    {
        ((Vector) typed(attrVal, code + 100).props.get("values")).addElement(value);
    }

    static Object get(int attrVal, int code)
    {
        return typed(attrVal, code).props.get("value");
    }

    static int getId(int attrVal, int code)
    {
        Object v = get(attrVal, code);
        return v == null ? 0 : ((Integer) v).intValue();
    }

    /** An iterator over new single attribute values, one for each of a multi-value's entries. */
    static int multi(int attrVal, int code)
    {
        Obj v = typed(attrVal, code + 100);
        Vector values = (Vector) v.props.get("values");
        Vector ids = new Vector();
        for (int i = 0; i < values.size(); i++) {
            Obj one = make("attrval", null, 0);
            one.set("attr", v.props.get("attr"));
            one.set("type", new Integer(code));
            one.set("value", values.elementAt(i));
            ids.addElement(new Integer(one.id));
        }
        return iterator(ids);
    }

    static Integer ref(int id, String kinds)
    {
        if (id != 0)
            obj(id, kinds);
        return new Integer(id);
    }

    static int[] date(int year, int month, int day, int hr, int min, int sec)
    {
        return new int[] { year, month, day, hr, min, sec };
    }

    public static void SetAttrValueBoolean(int v, boolean b) { set(v, 7000, Boolean.valueOf(b)); }
    public static void SetAttrValueComponent(int v, int c) { set(v, 7001, ref(c, "component")); }
    public static void SetAttrValueDataType(int v, int d) { set(v, 7002, ref(d, "datatype")); }
    public static void SetAttrValueFloat(int v, float f) { set(v, 7003, new Float(f)); }
    public static void SetAttrValueResource(int v, int r) { set(v, 7004, ref(r, "resource")); }
    public static void SetAttrValueString(int v, String s) { set(v, 7005, s); }
    public static void SetAttrValueDate(int v, int year, int month, int day, int hr, int min, int sec)
    {
        set(v, 7006, date(year, month, day, hr, min, sec));
    }
    public static void SetAttrValueInstance(int v, int i) { set(v, 7007, ref(i, "instance")); }
    public static void SetAttrValueClass(int v, int c) { set(v, 7008, ref(c, "class")); }
    public static void SetAttrValueProductLine(int v, int p) { set(v, 7011, ref(p, "productline")); }
    public static void SetAttrValueHashMapFromString(int v, String map) { set(v, HASHMAP, map); }

    public static void AppendMultiAttrValueBoolean(int v, boolean b) { append(v, 7000, Boolean.valueOf(b)); }
    public static void AppendMultiAttrValueComponent(int v, int c) { append(v, 7001, ref(c, "component")); }
    public static void AppendMultiAttrValueDataType(int v, int d) { append(v, 7002, ref(d, "datatype")); }
    public static void AppendMultiAttrValueFloat(int v, float f) { append(v, 7003, new Float(f)); }
    public static void AppendMultiAttrValueResource(int v, int r) { append(v, 7004, ref(r, "resource")); }
    public static void AppendMultiAttrValueString(int v, String s) { append(v, 7005, s); }
    public static void AppendMultiAttrValueDate(int v, int year, int month, int day, int hr, int min, int sec)
    {
        append(v, 7006, date(year, month, day, hr, min, sec));
    }
    public static void AppendMultiAttrValueInstance(int v, int i) { append(v, 7007, ref(i, "instance")); }
    public static void AppendMultiAttrValueClass(int v, int c) { append(v, 7008, ref(c, "class")); }
    public static void AppendMultiAttrValueProductLine(int v, int p) { append(v, 7011, ref(p, "productline")); }
    public static void AppendMultiAttrValueHashMapFromString(int v, String map)
    {
        ((Vector) typed(v, HASHMAP + 1).props.get("values")).addElement(map);
    }

    public static boolean GetAttrValueBoolean(int v) { return Boolean.TRUE.equals(get(v, 7000)); }
    public static int GetAttrValueComponent(int v) { return getId(v, 7001); }
    public static int GetAttrValueDataType(int v) { return getId(v, 7002); }
    public static float GetAttrValueFloat(int v)
    {
        Object f = get(v, 7003);
        return f == null ? 0 : ((Float) f).floatValue();
    }
    public static int GetAttrValueResource(int v) { return getId(v, 7004); }
    public static String GetAttrValueString(int v) { return (String) get(v, 7005); }
    public static void GetAttrValueDate(int v, int[] year, int[] month, int[] day, int[] hr, int[] min, int[] sec)
    {
        int[] d = (int[]) get(v, 7006);
        if (d == null)
            d = new int[6];
        year[0] = d[0]; month[0] = d[1]; day[0] = d[2]; hr[0] = d[3]; min[0] = d[4]; sec[0] = d[5];
    }
    public static int GetAttrValueInstance(int v) { return getId(v, 7007); }
    public static int GetAttrValueClass(int v) { return getId(v, 7008); }
    public static int GetAttrValueProductLine(int v) { return getId(v, 7011); }

    public static int GetAttrValueMultiBoolean(int v) { return multi(v, 7000); }
    public static int GetAttrValueMultiComponent(int v) { return multi(v, 7001); }
    public static int GetAttrValueMultiDataType(int v) { return multi(v, 7002); }
    public static int GetAttrValueMultiFloat(int v) { return multi(v, 7003); }
    public static int GetAttrValueMultiResource(int v) { return multi(v, 7004); }
    public static int GetAttrValueMultiString(int v) { return multi(v, 7005); }
    public static int GetAttrValueMultiDate(int v) { return multi(v, 7006); }
    public static int GetAttrValueMultiInstance(int v) { return multi(v, 7007); }
    public static int GetAttrValueMultiClass(int v) { return multi(v, 7008); }
    public static int GetAttrValueMultiProductLine(int v) { return multi(v, 7011); }

    public static void RemoveMultiAttrValueIndex(int attrVal, int index)
    {
        Vector values = (Vector) obj(attrVal, "attrval").props.get("values");
        if (values == null || index < 0 || index >= values.size())
            throw fail(SBERR_INVALID, "No entry " + index + " in attribute value " + attrVal);
        values.removeElementAt(index);
    }

    /** The value as text: names for what refers to the model, yyyy/mm/dd hh:mm:ss for dates. */
    public static String GetAttrValuePrintString(int attrVal)
    {
        Object value = valueOf(attrVal);
        if (!(value instanceof Vector))
            return print(value);
        StringBuffer s = new StringBuffer();
        Vector values = (Vector) value;
        for (int i = 0; i < values.size(); i++)
            s.append(i == 0 ? "" : ", ").append(print(values.elementAt(i)));
        return s.toString();
    }

    static String print(Object value)
    {
        if (value == null)
            return "";
        if (value instanceof Integer) {
            Obj o = lookup(((Integer) value).intValue());
            return o == null ? "" : o.name;
        }
        if (value instanceof int[]) {
            int[] d = (int[]) value;
            return d[0] + "/" + two(d[1]) + "/" + two(d[2]) + " " + two(d[3]) + ":" + two(d[4])
                + ":" + two(d[5]);
        }
        return value.toString();
    }

    static String two(int n)
    {
        return n < 10 ? "0" + n : "" + n;
    }

    /**
     * The value that a word of the model gives an attribute of that type code: names looked up
     * in the product base, several entries separated by commas for a multi-value.
     */
    public static Object parseValue(Obj pb, int code, String word)
    {
        if (isMulti(code) || code == HASHMAP + 1) {
            Vector values = new Vector();
            StringTokenizer st = new StringTokenizer(word, ",");
            while (st.hasMoreTokens())
                values.addElement(parseValue(pb, code == HASHMAP + 1 ? HASHMAP : code - 100,
                                             st.nextToken().trim()));
            return values;
        }
        switch (code) {
        case 7000: return Boolean.valueOf(word.equalsIgnoreCase("true") || word.equals("1"));
        case 7001: return new Integer(idOf(pb.id, "component", word));
        case 7002: return new Integer(idOf(pb.id, "datatype", word));
        case 7003: return new Float(Float.parseFloat(word));
        case 7004: return new Integer(idOf(pb.id, "resource", word));
        case 7006: {
            int[] d = new int[6];
            StringTokenizer st = new StringTokenizer(word, "/-: ");
            for (int i = 0; i < 6 && st.hasMoreTokens(); i++)
                d[i] = Integer.parseInt(st.nextToken());
            return d;
        }
        case 7008: return new Integer(idOf(pb.id, "class", word));
        case 7011: return new Integer(idOf(pb.id, "productline", word));
        default: return word;
        }
    }

    // ------------------------------------------------------------------ initialization lists

    public static int NewInitializationList()
    {
        return make("initlist", null, 0).id;
    }

    public static void FreeInitializationList(int pInitList)
    {
        obj(pInitList, "initlist");
        free(pInitList);
    }

    /** Keeps a copy of the attribute value, owned by the list: the caller frees its own. */
    public static void AddInitialization(int pInitList, int pAttrVal)
    {
        Obj list = obj(pInitList, "initlist");
        Object value = valueOf(pAttrVal);
        int copy = newValue(GetAttrValueAttr(pAttrVal), value);
        lookup(copy).owner = list.id;
        list.children.addElement(new Integer(copy));
    }

    /** The initializations of a list, as {attribute id, value} pairs; none for 0. */
    public static Vector inits(int pInitList)
    {
        Vector pairs = new Vector();
        Vector ids = pInitList == 0 ? pairs : all(obj(pInitList, "initlist").id, "attrval");
        for (int i = 0; i < ids.size(); i++) {
            int v = ((Integer) ids.elementAt(i)).intValue();
            pairs.addElement(new Object[] { new Integer(GetAttrValueAttr(v)), valueOf(v) });
        }
        return pairs;
    }

    /** The list's own attribute value for an attribute (changes to it change the list), or 0. */
    public static int GetInitialization(int pInitList, int attribute)
    {
        Vector ids = all(obj(pInitList, "initlist").id, "attrval");
        for (int i = ids.size() - 1; i >= 0; i--) {
            int v = ((Integer) ids.elementAt(i)).intValue();
            if (GetAttrValueAttr(v) == attribute)
                return v;
        }
        return 0;
    }
}
