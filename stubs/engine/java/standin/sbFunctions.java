// Stand-in for the native engine: the expressions and model functions that SBFunctionalTester
// calls (STContextCallback needs only natives of the other areas).
//
// An expression is a model function's plain body: statements separated by ';', each one of
//   return EXPR | delete EXPR | if EXPR: STATEMENT | TARGET = EXPR | EXPR
// where EXPR is a "string", a number, `new COMPONENT` (an instance made in the context's system)
// or a path: `this`, `system` or a local name, then .steps: NAME() calls the function
// COMPONENT.NAME (or NAME) of the product base on an instance, NAME on an instance is its
// attribute, NAME on the system its first instance of that component. A leading '?' is dropped.
// Nothing else is understood: the stand-in reasons about nothing.
package standin;

import java.util.Hashtable;
import java.util.Vector;

public class sbFunctions extends sbCallbacks
{
    // ------------------------------------------------------------------ expressions

    /** A value and the attribute it was read from (0 for none). */
    static class Val
    {
        final int attr;
        final Object value;

        Val(int attr, Object value)
        {
            this.attr = attr;
            this.value = value;
        }
    }

    /** Runs the expression with `this` = the context instance; a new attribute value or 0. */
    public static int EvaluateExpressionInContext(int pContext, String expression, int resultType)
    {
        Obj context = obj(pContext, "instance");
        String body = expression.trim();
        if (body.startsWith("?"))
            body = body.substring(1);
        Val result = run(context, body);
        if (result == null || result.value == null)
            return 0;
        if (result.attr != 0)
            return newValue(result.attr, result.value);
        Obj v = make("attrval", null, 0);
        v.set("attr", new Integer(0));
        v.set("type", new Integer(typeOf(result.value)));
        v.set("value", result.value);
        return v.id;
    }

    static int typeOf(Object value)
    {
        if (value instanceof Boolean)
            return 7000;
        if (value instanceof Float)
            return 7003;
        if (value instanceof Integer) {
            Obj o = lookup(((Integer) value).intValue());
            String[] kinds = { "component", "", "", "resource", "", "", "instance", "class" };
            for (int i = 0; o != null && i < kinds.length; i++)
                if (kinds[i].equals(o.kind))
                    return 7001 + i;
        }
        return 7005;
    }

    /** Runs the statements of a body; the value of its return (or last expression). */
    static Val run(Obj self, String body)
    {
        Hashtable locals = new Hashtable();
        locals.put("this", new Val(0, new Integer(self.id)));
        locals.put("system", new Val(0, new Integer(self.owner)));
        Vector statements = cut(body, ';');
        Val last = null;
        for (int i = 0; i < statements.size(); i++) {
            String s = ((String) statements.elementAt(i)).trim();
            if (s.startsWith("return ") || s.equals("return"))
                return s.length() > 6 ? eval(self, s.substring(7), locals) : null;
            last = statement(self, s, locals);
        }
        return last;
    }

    static Val statement(Obj self, String s, Hashtable locals)
    {
        if (s.length() == 0)
            return null;
        if (s.startsWith("if ")) {
            Vector parts = cut(s.substring(3), ':');
            if (parts.size() < 2)
                throw fail(SBERR_INVALID, "No ':' in " + s);
            if (truth(eval(self, (String) parts.elementAt(0), locals)))
                statement(self, s.substring(3 + ((String) parts.elementAt(0)).length() + 1).trim(), locals);
            return null;
        }
        if (s.startsWith("delete ")) {
            remove(instance(eval(self, s.substring(7), locals), s));
            return null;
        }
        Vector sides = cut(s, '=');
        if (sides.size() == 2) {
            String target = ((String) sides.elementAt(0)).trim();
            Val value = eval(self, (String) sides.elementAt(1), locals);
            int dot = target.lastIndexOf('.');
            if (dot < 0) {
                locals.put(target, value);
            } else {
                Obj inst = instance(path(self, target.substring(0, dot), locals), target);
                Obj attr = named(pbOf(inst.id).id, "attribute", target.substring(dot + 1));
                inst.set("attr:" + attr.id, value.value);
            }
            return value;
        }
        return eval(self, s, locals);
    }

    static Val eval(Obj self, String e, Hashtable locals)
    {
        e = e.trim();
        if (e.startsWith("\"") && e.endsWith("\"") && e.length() > 1)
            return new Val(0, e.substring(1, e.length() - 1));
        if (e.length() > 0 && (Character.isDigit(e.charAt(0)) || e.charAt(0) == '-'))
            return new Val(0, new Float(e));
        if (e.startsWith("new ")) {
            Obj sys = obj(self.owner, "system");
            Obj comp = named(sys.getInt("pb"), "component", e.substring(4).trim());
            return new Val(0, new Integer(instantiate(sys, comp, 0, null, null, false).id));
        }
        return path(self, e, locals);
    }

    /** this, system or a local, then .steps: NAME() a function, NAME an attribute or component. */
    static Val path(Obj self, String p, Hashtable locals)
    {
        Vector steps = cut(p.trim(), '.');
        Val v = (Val) locals.get(((String) steps.elementAt(0)).trim());
        if (v == null)
            throw fail(SBERR_NAMENOTFOUND, "Unknown name in " + p);
        for (int i = 1; i < steps.size() && v.value != null; i++) {
            String step = ((String) steps.elementAt(i)).trim();
            Obj o = lookup(v.value instanceof Integer ? ((Integer) v.value).intValue() : 0);
            if (o == null || (!o.kind.equals("instance") && !o.kind.equals("system")))
                throw fail(SBERR_INVALID, "Not an instance or a system before ." + step + " in " + p);
            Obj pb = pbOf(o.id);
            if (step.endsWith("()") && o.kind.equals("instance")) {
                String name = step.substring(0, step.length() - 2);
                Obj comp = lookup(o.getInt("component"));
                Obj f = find(pb.id, "function", comp.name + "." + name);
                if (f == null)
                    f = named(pb.id, "function", name);
                v = run(o, f.get("body", ""));
                if (v == null)
                    v = new Val(0, null);
            } else if (o.kind.equals("system")) {
                Vector ids = having(o.id, "instance", "component", named(pb.id, "component", step).id);
                v = new Val(0, ids.size() == 0 ? null : ids.elementAt(0));
            } else {
                int attr = named(pb.id, "attribute", step).id;
                int av = GetInstanceAttrValue(o.id, attr);
                v = new Val(attr, valueOf(av));
                free(av);
            }
        }
        return v;
    }

    static boolean truth(Val v)
    {
        return v != null && v.value != null && !Boolean.FALSE.equals(v.value) && !"".equals(v.value);
    }

    static Obj instance(Val v, String where)
    {
        Obj o = v == null || !(v.value instanceof Integer) ? null : lookup(((Integer) v.value).intValue());
        if (o == null || !o.kind.equals("instance"))
            throw fail(SBERR_INVALID, "No instance in " + where);
        return o;
    }

    /**
     * Deletes an instance: its children and contents go, it is undisplayed and leaves the system,
     * but stays known as deleted (GetInstanceDeleted).
     */
    static void remove(Obj inst)
    {
        Vector ids = all(inst.owner, "instance");
        for (int i = 0; i < ids.size(); i++) {
            Obj o = lookup(((Integer) ids.elementAt(i)).intValue());
            if (o != null && (o.getInt("parent") == inst.id || o.getInt("container") == inst.id))
                delete(o);
        }
        com.welrolin.sb.SBListener l = listener("undisplay");
        if (inst.getBool("drawn") && l != null)
            l.undisplay(inst.id);
        inst.set("deleted", "true");
        Obj sys = lookup(inst.owner);
        if (sys != null)
            sys.children.removeElement(new Integer(inst.id));
    }

    /** The parts of s between the separators that stand outside quotes and parentheses. */
    static Vector cut(String s, char sep)
    {
        Vector parts = new Vector();
        boolean quoted = false;
        int depth = 0;
        int start = 0;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '"')
                quoted = !quoted;
            else if (!quoted && c == '(')
                depth++;
            else if (!quoted && c == ')')
                depth--;
            else if (!quoted && depth == 0 && c == sep) {
                parts.addElement(s.substring(start, i));
                start = i + 1;
            }
        }
        parts.addElement(s.substring(start));
        return parts;
    }
}
