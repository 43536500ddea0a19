// Stand-in for the native engine: SQL queries over the stand-in's objects, the multi-threaded
// session free, and the readers of multi-value iterators. A query is answered in the plain form its
// callers use, "SELECT <columns> FROM <class> [WHERE <column>=<value>]", as text: rows ended by a
// newline, fields separated by tabs, C escapes, NULL for null, {a,b} for multi-values; the text is
// handed out in blocks of at most the size asked (one character kept for the terminator, as a C
// buffer would).
package standin;

import java.util.StringTokenizer;
import java.util.Vector;

public class sbQueries extends sbBundles
{
    // ------------------------------------------------------------------ SQL queries

    /**
     * A query over the objects of owner: a product line's (or product base's) model, a system's
     * instances, a class's components, or the ids of an iterator. The first block goes to
     * block[0], the iterator for the rest (0 when all fits) to blockIter[0]; returns the row count.
     */
    public static int SQLQuery(int owner, String query, String[] block, int blockSize, int[] blockIter, int[] rows)
    {
        return answer(owner, query, 0, block, blockSize, blockIter, rows);
    }

    /** As SQLQuery; a system given as context lends its context values to attribute columns. */
    public static int SQLQueryInContext(int owner, String query, int context, String[] block, int blockSize, int[] blockIter, int[] rows)
    {
        return answer(owner, query, context, block, blockSize, blockIter, rows);
    }

    /** The next block of a query's answer; "" at the end, and for 0 (an answer that all fit). */
    public static String NextBlock(int blockIter, int blockSize)
    {
        if (blockIter == 0)
            return "";
        Obj it = obj(blockIter, "iterator");
        String text = it.get("text", "");
        int at = it.getInt("at");
        int end = Math.min(text.length(), at + Math.max(1, blockSize - 1));
        it.set("at", new Integer(end));
        return text.substring(at, end);
    }

    static int answer(int owner, String query, int context, String[] block, int blockSize, int[] blockIter, int[] rows)
    {
        Obj o = obj(owner, "productline|pb|system|class|iterator");
        Obj ctx = context == 0 ? null : obj(context, null);
        if (block == null || blockIter == null)
            throw fail(SBERR_NULLPOINTER, "No array for the answer's block or block iterator");
        if (blockSize < 1)
            throw fail(SBERR_INVALID, "Bad block size " + blockSize);
        String[] q = parse(query);
        Vector ids = pool(o);
        Vector columns = columns(q[0]);
        Obj pb = !o.kind.equals("iterator") ? pbOf(o.id)
            : ids.size() > 0 ? pbOf(((Integer) ids.elementAt(0)).intValue()) : null;
        if (pb != null && !q[1].equalsIgnoreCase("Component") && !q[1].equalsIgnoreCase("instance")
            && ("|" + MODEL_KINDS + "|").indexOf("|" + q[1].toLowerCase() + "|") < 0
            && find(pb.id, "class", q[1]) == null)
            throw fail(SBERR_NAMENOTFOUND, "Unknown table " + q[1]);
        StringBuffer text = new StringBuffer();
        int count = 0;
        for (int i = 0; i < ids.size(); i++) {
            Obj row = lookup(((Integer) ids.elementAt(i)).intValue());
            if (row == null || !inTable(row, q[1], pb))
                continue;
            if (q[2] != null && !q[3].equals(field(row, q[2], ctx)))
                continue;
            for (int c = 0; c < columns.size(); c++) {
                String value = field(row, (String) columns.elementAt(c), ctx);
                text.append(c == 0 ? "" : "\t").append(value == null ? "NULL" : escape(value));
            }
            text.append('\n');
            count++;
        }
        int first = Math.min(text.length(), Math.max(1, blockSize - 1));
        if (block != null && block.length > 0)
            block[0] = text.substring(0, first);
        if (blockIter != null && blockIter.length > 0) {
            blockIter[0] = 0;
            if (first < text.length()) {
                Obj it = lookup(iterator(new Vector()));
                it.set("text", text.toString());
                it.set("at", new Integer(first));
                blockIter[0] = it.id;
            }
        }
        if (rows != null && rows.length > 0)
            rows[0] = count;
        return count;
    }

    /** {columns, table, where column or null, where value}; fails on any other form. */
    static String[] parse(String query)
    {
        String s = query == null ? "" : query.trim();
        if (s.endsWith(";"))
            s = s.substring(0, s.length() - 1).trim();
        String upper = s.toUpperCase();
        int from = upper.indexOf(" FROM ");
        if (!upper.startsWith("SELECT ") || from < 7)
            throw fail(SBERR_INVALID, "Cannot read query: " + query);
        String[] q = new String[4];
        q[0] = s.substring(7, from).trim();
        String rest = s.substring(from + 6).trim();
        int where = rest.toUpperCase().indexOf(" WHERE ");
        q[1] = (where < 0 ? rest : rest.substring(0, where)).trim();
        if (where >= 0) {
            String cond = rest.substring(where + 7).trim();
            int eq = cond.indexOf('=');
            if (eq <= 0)
                throw fail(SBERR_INVALID, "Cannot read query: " + query);
            q[2] = cond.substring(0, eq).trim();
            q[3] = cond.substring(eq + 1).trim();
            if (q[3].length() >= 2 && (q[3].charAt(0) == '\'' || q[3].charAt(0) == '"')
                && q[3].charAt(q[3].length() - 1) == q[3].charAt(0))
                q[3] = q[3].substring(1, q[3].length() - 1);
        }
        if (q[0].length() == 0 || q[1].length() == 0 || q[1].indexOf(' ') >= 0)
            throw fail(SBERR_INVALID, "Cannot read query: " + query);
        return q;
    }

    static Vector columns(String list)
    {
        Vector columns = new Vector();
        StringTokenizer st = new StringTokenizer(list, ",");
        while (st.hasMoreTokens()) {
            String c = st.nextToken().trim();
            if (c.length() == 0 || c.indexOf(' ') >= 0)
                throw fail(SBERR_INVALID, "Cannot read column list: " + list);
            columns.addElement(c);
        }
        return columns;
    }

    /** The objects a query runs over, by the kind of its owner. */
    static Vector pool(Obj owner)
    {
        if (owner.kind.equals("iterator"))
            return (Vector) ((Vector) owner.props.get("ids")).clone();
        if (owner.kind.equals("system"))
            return all(owner.id, "instance");
        if (owner.kind.equals("class")) {
            int it = GetClassComponents(idOf(owner.owner, "productline", "The-Default-ProductLine"), owner.id);
            Vector ids = (Vector) ((Vector) lookup(it).props.get("ids")).clone();
            free(it);
            return ids;
        }
        return all(pbOf(owner.id).id, MODEL_KINDS);
    }

    /**
     * Whether a row belongs to the table: its kind's name, or a class of the model that its
     * component is in ("Component" is every component).
     */
    static boolean inTable(Obj row, String table, Obj pb)
    {
        if (row.kind.equalsIgnoreCase(table))
            return true;
        Obj comp = row.kind.equals("instance") ? lookup(row.getInt("component")) : row;
        if (comp == null || !comp.kind.equals("component"))
            return false;
        if (table.equalsIgnoreCase("Component"))
            return true;
        Obj cls = find(pb.id, "class", table);
        return cls != null && inClass(comp, cls, true);
    }

    /** The text of a column for a row, or null. */
    static String field(Obj row, String column, Obj ctx)
    {
        Obj comp = row.kind.equals("instance") ? lookup(row.getInt("component")) : row;
        String c = column.toLowerCase();
        if (c.equals("id"))
            return String.valueOf(row.id);
        if (c.equals("name"))
            return row.name;
        if (c.equals("component"))
            return comp == null ? null : comp.name;
        if (c.equals("class") && comp != null && comp.kind.equals("component"))
            return comp.get("class");
        Obj pb = up(row, "pb");
        if (pb == null)
            pb = pbOf(row.id);
        Obj attr = find(pb.id, "attribute", column);
        if (attr != null && comp != null) {
            Object value = contextValue(ctx, attr);
            if (value == null)
                value = row.props.get("attr:" + attr.id);
            if (value == null) {
                String word = comp.get(attr.name, attr.get("default"));
                if (word != null)
                    value = parseValue(pb, typeCode(attr), word);
            }
            return text(value);
        }
        for (java.util.Enumeration e = comp == null ? null : comp.props.keys();
             e != null && e.hasMoreElements();) {
            String key = e.nextElement().toString();
            if (key.equalsIgnoreCase(column))
                return text(comp.props.get(key));
        }
        return null;
    }

    /** The value a system's context (SetContext) gives an attribute, or null. */
    static Object contextValue(Obj ctx, Obj attr)
    {
        Vector values = ctx == null ? null : (Vector) ctx.props.get("context");
        for (int i = 0; values != null && i < values.size(); i++) {
            Object[] v = (Object[]) values.elementAt(i);
            if (((Integer) v[0]).intValue() == attr.id)
                return v[1];
        }
        return null;
    }

    static String text(Object value)
    {
        if (value == null || "".equals(value))
            return null;
        if (!(value instanceof Vector))
            return print(value);
        Vector values = (Vector) value;
        StringBuffer s = new StringBuffer("{");
        for (int i = 0; i < values.size(); i++)
            s.append(i == 0 ? "" : ",").append(print(values.elementAt(i)));
        return s.append('}').toString();
    }

    /** C escapes for the backslash, tabs, newlines and other control characters. */
    static String escape(String s)
    {
        StringBuffer e = new StringBuffer();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\\')
                e.append("\\\\");
            else if (c == '\t')
                e.append("\\t");
            else if (c == '\n')
                e.append("\\n");
            else if (c == '\r')
                e.append("\\r");
            else if (c < ' ')
                e.append('\\').append(Integer.toOctalString(c + 0400).substring(1));
            else
                e.append(c);
        }
        return e.toString();
    }

    // ------------------------------------------------------------------ sessions

    /** Frees a session: its listeners and its last error (sb.FreeSession calls this). */
    public static void sbFreeSession(int session)
    {
        FreeSession(session);
    }

    // ------------------------------------------------------------------ attribute values

    /** A new attribute value with what an object holds for the attribute (the flag is unused). */
    public static int GetAttrValue(int object, int attribute, int flag)
    {
        Obj o = obj(object, null);
        if (o.kind.equals("instance"))
            return GetInstanceAttrValue(object, attribute);
        Obj attr = obj(attribute, "attribute");
        String word = o.get(attr.name, attr.get("default"));
        return word == null ? NewAttrValue(attribute)
            : newValue(attribute, parseValue(pbOf(object), typeCode(attr), word));
    }

    public static int GetComponentAttrValue(int comp, int attribute)
    {
        obj(comp, "component");
        return GetAttrValue(comp, attribute, 0);
    }

    /** New attribute values for the attributes that the component's line (or a default) gives. */
    public static int GetComponentAttrValues(int comp)
    {
        Obj c = obj(comp, "component");
        Vector attrs = all(c.owner, "attribute"), ids = new Vector();
        for (int i = 0; i < attrs.size(); i++) {
            Obj attr = lookup(((Integer) attrs.elementAt(i)).intValue());
            if (c.get(attr.name, attr.get("default")) != null)
                ids.addElement(new Integer(GetAttrValue(comp, attr.id, 0)));
        }
        return iterator(ids);
    }

    /** The value of the next single attribute value of a multi-value's iterator, which is freed. */
    static Object nextVal(int iterator)
    {
        int v = Next(iterator);
        if (v == 0)
            throw fail(SBERR_INVALIDITERATOR, "No more values in iterator " + iterator);
        Object value = valueOf(v);
        free(v);
        return value;
    }

    public static boolean NextBooleanVal(int iterator)
    {
        return Boolean.TRUE.equals(nextVal(iterator));
    }

    public static float NextFloatVal(int iterator)
    {
        Object f = nextVal(iterator);
        return f == null ? 0 : ((Float) f).floatValue();
    }

    public static String NextStringVal(int iterator, int maxLength)
    {
        Object s = nextVal(iterator);
        return s == null ? null : s.toString();
    }

    public static void NextDateVal(int iterator, int[] year, int[] month, int[] day, int[] hr, int[] min, int[] sec)
    {
        int[] d = (int[]) nextVal(iterator);
        if (d == null)
            d = new int[6];
        year[0] = d[0]; month[0] = d[1]; day[0] = d[2]; hr[0] = d[3]; min[0] = d[4]; sec[0] = d[5];
    }
}
