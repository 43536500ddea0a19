// Stand-in for the native engine: product bases and what they hold (product lines, classes,
// components, resources, data types, attributes), typed attribute values and initialization
// lists. A product base is read from the stand-in's line format; nothing is reasoned about.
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

    public static int NewProductBase()
    {
        Obj pb = make("pb", "", 0);
        make("productline", "The-Default-ProductLine", pb.id);
        make("class", "Container", pb.id).set("type", "container");
        make("class", "Component", pb.id);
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
