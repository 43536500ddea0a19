// Stand-in for the native engine: the plain in-memory core that every stand-in class builds on.
// Objects with an int id, a kind, a name, an owner, properties and children; iterators over id
// lists; errors through the apiError listener and SBException; listeners and last errors kept per
// session; and the one line format that every file of the stand-in is written in.
package standin;

import com.welrolin.sb.SBException;
import com.welrolin.sb.SBListener;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class Engine extends Versions
{
    // The codes of com.welrolin.sb.sb that the stand-in answers with.
    public static final int SBERR_INVALID = 1000;
    public static final int SBERR_NULLPOINTER = 1002;
    public static final int SBERR_INVALIDTYPE = 1003;
    public static final int SBERR_INVALIDITERATOR = 1004;
    public static final int SBERR_NAMENOTFOUND = 1006;
    public static final int SBERR_FILEERROR = 1008;
    public static final int SBERR_INSTNOTINSYSTEM = 1016;
    public static final int SBERR_NOLICENSE = 3100;

    /** One object of the store. */
    public static class Obj
    {
        public final int id;
        public final String kind;
        public String name;
        public int owner;
        public final Hashtable props = new Hashtable();
        public final Vector children = new Vector();    // Integer ids, in the order added

        Obj(int id, String kind, String name, int owner)
        {
            this.id = id;
            this.kind = kind;
            this.name = name;
            this.owner = owner;
        }

        public String get(String key)
        {
            Object v = props.get(key);
            return v == null ? null : v.toString();
        }

        public String get(String key, String dflt)
        {
            String v = get(key);
            return v == null ? dflt : v;
        }

        public int getInt(String key)
        {
            Object v = props.get(key);
            if (v instanceof Integer)
                return ((Integer) v).intValue();
            if (v == null)
                return 0;
            try {
                return Integer.parseInt(v.toString());
            } catch (NumberFormatException e) {
                return (int) Float.parseFloat(v.toString());
            }
        }

        public float getFloat(String key)
        {
            Object v = props.get(key);
            return v == null ? 0 : Float.parseFloat(v.toString());
        }

        public boolean getBool(String key)
        {
            Object v = props.get(key);
            return v != null && (v.equals(Boolean.TRUE) || "true".equalsIgnoreCase(v.toString())
                                 || "1".equals(v.toString()));
        }

        public void set(String key, Object value)
        {
            if (value == null)
                props.remove(key);
            else
                props.put(key, value);
        }
    }

    private static final Hashtable objects = new Hashtable();
    private static int nextId = 1;

    // ------------------------------------------------------------------ the store

    public static Obj make(String kind, String name, int owner)
    {
        Obj o;
        synchronized (objects) {
            o = new Obj(nextId++, kind, name, owner);
            objects.put(new Integer(o.id), o);
        }
        Obj parent = owner == 0 ? null : (Obj) objects.get(new Integer(owner));
        if (parent != null)
            parent.children.addElement(new Integer(o.id));
        return o;
    }

    /** The object with that id, or null. */
    public static Obj lookup(int id)
    {
        return (Obj) objects.get(new Integer(id));
    }

    /** The object with that id and one of the kinds (separated by '|'; null for any), or fails. */
    public static Obj obj(int id, String kinds)
    {
        Obj o = lookup(id);
        if (o == null || (kinds != null && !isKind(o, kinds)))
            throw fail(id == 0 ? SBERR_NULLPOINTER : SBERR_INVALID,
                       "Invalid " + (kinds == null ? "handle" : kinds) + " id " + id);
        return o;
    }

    public static boolean isKind(Obj o, String kinds)
    {
        return ("|" + kinds + "|").indexOf("|" + o.kind + "|") >= 0;
    }

    /** The child of owner with that kind and name, or null. */
    public static Obj find(int owner, String kinds, String name)
    {
        Obj parent = lookup(owner);
        if (parent == null || name == null)
            return null;
        for (int i = 0; i < parent.children.size(); i++) {
            Obj o = lookup(((Integer) parent.children.elementAt(i)).intValue());
            if (o != null && name.equals(o.name) && isKind(o, kinds))
                return o;
        }
        return null;
    }

    /** The id of the child of owner with that kind and name, or 0. */
    public static int idOf(int owner, String kinds, String name)
    {
        Obj o = find(owner, kinds, name);
        return o == null ? 0 : o.id;
    }

    /** As find, but fails when there is none. */
    public static Obj named(int owner, String kinds, String name)
    {
        Obj o = find(owner, kinds, name);
        if (o == null)
            throw fail(SBERR_NAMENOTFOUND, kinds + " " + name + " not found");
        return o;
    }

    /** The ids of the children of owner with one of the kinds (null for all). */
    public static Vector all(int owner, String kinds)
    {
        Vector ids = new Vector();
        Obj parent = lookup(owner);
        if (parent == null)
            return ids;
        for (int i = 0; i < parent.children.size(); i++) {
            Obj o = lookup(((Integer) parent.children.elementAt(i)).intValue());
            if (o != null && (kinds == null || isKind(o, kinds)))
                ids.addElement(new Integer(o.id));
        }
        return ids;
    }

    /** The ids of every object of the store with one of the kinds (null for all), oldest first. */
    public static Vector ofKind(String kinds)
    {
        Vector ids = new Vector();
        synchronized (objects) {
            for (Enumeration e = objects.elements(); e.hasMoreElements();) {
                Obj o = (Obj) e.nextElement();
                if (kinds == null || isKind(o, kinds)) {
                    int at = ids.size();
                    while (at > 0 && ((Integer) ids.elementAt(at - 1)).intValue() > o.id)
                        at--;
                    ids.insertElementAt(new Integer(o.id), at);
                }
            }
        }
        return ids;
    }

    /** The ids of the children of owner with that kind whose property key names id. */
    public static Vector having(int owner, String kinds, String key, int id)
    {
        Vector ids = all(owner, kinds);
        for (int i = ids.size() - 1; i >= 0; i--)
            if (lookup(((Integer) ids.elementAt(i)).intValue()).getInt(key) != id)
                ids.removeElementAt(i);
        return ids;
    }

    /** The nearest object of that kind, from o up its owners; null if none. */
    public static Obj up(Obj o, String kind)
    {
        while (o != null && !o.kind.equals(kind))
            o = lookup(o.owner);
        return o;
    }

    /** The ids given to AddInvalidateObject: freeing one calls the invalidate listener. */
    public static final Hashtable watched = new Hashtable();

    /** Removes the object and everything it owns. */
    public static void free(int id)
    {
        Obj o = lookup(id);
        if (o == null)
            return;
        Vector kids = (Vector) o.children.clone();
        for (int i = 0; i < kids.size(); i++)
            free(((Integer) kids.elementAt(i)).intValue());
        SBListener invalidate = watched.remove(new Integer(id)) == null ? null : listener("invalidate");
        if (invalidate != null)
            invalidate.invalidate(id);
        objects.remove(new Integer(id));
        Obj parent = lookup(o.owner);
        if (parent != null)
            parent.children.removeElement(new Integer(id));
    }

    // ------------------------------------------------------------------ iterators

    /** A new iterator over the ids (Integers). */
    public static int iterator(Vector ids)
    {
        Obj it = make("iterator", null, 0);
        it.props.put("ids", ids.clone());
        it.props.put("pos", new Integer(0));
        return it.id;
    }

    public static int Count(int iterator)
    {
        return ((Vector) obj(iterator, "iterator").props.get("ids")).size();
    }

    public static int Next(int iterator)
    {
        Obj it = obj(iterator, "iterator");
        Vector ids = (Vector) it.props.get("ids");
        int pos = it.getInt("pos");
        if (pos >= ids.size())
            return 0;
        it.props.put("pos", new Integer(pos + 1));
        return ((Integer) ids.elementAt(pos)).intValue();
    }

    public static void FreeIterator(int iterator)
    {
        obj(iterator, "iterator");
        free(iterator);
    }

    // ------------------------------------------------------------------ logging

    private static boolean logging = false;

    /** The logging flag of every binding class; the stand-in keeps it and writes no log. */
    public static void setLogging(boolean on)
    {
        logging = on;
    }

    public static boolean isLogging()
    {
        return logging;
    }

    // ------------------------------------------------------------------ sessions

    private static final ThreadLocal attached = new ThreadLocal();
    private static boolean multiThreaded = false;
    private static int nextSession = 1;

    /** The session of the calling thread: the attached one while multi-threaded, else 0. */
    public static int session()
    {
        Integer s = (Integer) attached.get();
        return multiThreaded && s != null ? s.intValue() : 0;
    }

    public static void MTInit()
    {
        multiThreaded = true;
    }

    public static void MTUninit()
    {
        multiThreaded = false;
    }

    public static int IsMultiThreaded()
    {
        return multiThreaded ? 1 : 0;
    }

    public static synchronized int CreateSession()
    {
        return nextSession++;
    }

    public static void AttachThreadToSession(int session)
    {
        attached.set(new Integer(session));
    }

    public static void DetachThreadFromSession()
    {
        attached.set(null);
    }

    public static int GetSession()
    {
        return session();
    }

    public static void FreeSession(int session)
    {
        synchronized (listeners) {
            for (Enumeration e = listeners.keys(); e.hasMoreElements();) {
                String key = (String) e.nextElement();
                if (key.startsWith(session + ":"))
                    listeners.remove(key);
            }
        }
        lastErrors.remove(new Integer(session));
    }

    // ------------------------------------------------------------------ listeners

    private static final Hashtable listeners = new Hashtable();

    /** Keeps (or, for null, drops) the listener of a callback for the calling thread's session. */
    public static void listen(String func, Object listener)
    {
        String key = session() + ":" + func;
        if (listener == null)
            listeners.remove(key);
        else
            listeners.put(key, listener);
    }

    /** The listener of a callback for the calling thread's session, or null. */
    public static SBListener listener(String func)
    {
        return (SBListener) listeners.get(session() + ":" + func);
    }

    // ------------------------------------------------------------------ errors

    private static final Hashtable lastErrors = new Hashtable();

    /**
     * Reports an error: calls the apiError listener, keeps code and message for GetLastError and
     * returns the SBException for the caller to throw.
     */
    public static SBException fail(int code, String message)
    {
        lastErrors.put(new Integer(session()), new Object[] { new Integer(code), message });
        SBListener l = listener("apiError");
        if (l != null)
            l.apiError(code, message);
        return new SBException(message);
    }

    public static int GetLastError(String[] errorMessage)
    {
        Object[] last = (Object[]) lastErrors.get(new Integer(session()));
        if (last == null)
            return 0;
        if (errorMessage != null && errorMessage.length > 0)
            errorMessage[0] = (String) last[1];
        return ((Integer) last[0]).intValue();
    }

    // ------------------------------------------------------------------ the line format

    /**
     * Reads a file of the stand-in's line format: one object a line, "kind name key=value ...",
     * with '#' comments; a value with blanks is written in double quotes. Returns the lines as
     * String[] {kind, name, key, value, key, value ...}.
     */
    public static Vector readLines(String fileName)
    {
        Vector lines = new Vector();
        try {
            BufferedReader in = new BufferedReader(new FileReader(fileName));
            try {
                String line;
                while ((line = in.readLine()) != null) {
                    Vector words = split(line);
                    if (words.size() == 0)
                        continue;
                    Vector out = new Vector();
                    out.addElement(words.elementAt(0));
                    out.addElement(words.size() > 1 ? words.elementAt(1) : "");
                    for (int i = 2; i < words.size(); i++) {
                        String w = (String) words.elementAt(i);
                        int eq = w.indexOf('=');
                        out.addElement(eq < 0 ? w : w.substring(0, eq));
                        out.addElement(eq < 0 ? "true" : w.substring(eq + 1));
                    }
                    String[] fields = new String[out.size()];
                    out.copyInto(fields);
                    lines.addElement(fields);
                }
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw fail(SBERR_FILEERROR, "Cannot read " + fileName + ": " + e.getMessage());
        }
        return lines;
    }

    /** The words of a line: blanks separate them, double quotes group them, '#' ends the line. */
    static Vector split(String line)
    {
        Vector words = new Vector();
        StringBuffer word = null;
        boolean quoted = false;
        for (int i = 0; i < line.length(); i++) {
            char c = line.charAt(i);
            if (quoted) {
                if (c == '\\' && i + 1 < line.length())
                    word.append(line.charAt(++i));
                else if (c == '"')
                    quoted = false;
                else
                    word.append(c);
            } else if (c == '#' && word == null) {
                break;
            } else if (Character.isWhitespace(c)) {
                if (word != null)
                    words.addElement(word.toString());
                word = null;
            } else {
                if (word == null)
                    word = new StringBuffer();
                if (c == '"')
                    quoted = true;
                else
                    word.append(c);
            }
        }
        if (word != null)
            words.addElement(word.toString());
        return words;
    }

    /** One line of the format for an object: its kind, its name and its plain properties. */
    public static String line(String kind, String name, Hashtable props)
    {
        StringBuffer line = new StringBuffer(kind);
        line.append(' ').append(quote(name == null ? "" : name));
        for (Enumeration e = props.keys(); e.hasMoreElements();) {
            Object key = e.nextElement();
            Object value = props.get(key);
            if (value instanceof String || value instanceof Number || value instanceof Boolean)
                line.append(' ').append(key).append('=').append(quote(value.toString()));
        }
        return line.toString();
    }

    static String quote(String s)
    {
        if (s.length() > 0 && s.indexOf(' ') < 0 && s.indexOf('"') < 0 && s.indexOf('#') < 0
            && s.indexOf('\t') < 0)
            return s;
        StringBuffer q = new StringBuffer("\"");
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '"' || c == '\\')
                q.append('\\');
            q.append(c);
        }
        return q.append('"').toString();
    }

    /** Writes lines to a file; fails with SBERR_FILEERROR when it cannot. */
    public static void writeLines(String fileName, Vector lines)
    {
        try {
            PrintWriter out = new PrintWriter(new java.io.FileWriter(fileName));
            for (int i = 0; i < lines.size(); i++)
                out.println(lines.elementAt(i));
            out.close();
            if (out.checkError())
                throw new IOException("write error");
        } catch (IOException e) {
            throw fail(SBERR_FILEERROR, "Cannot write " + fileName + ": " + e.getMessage());
        }
    }
}
