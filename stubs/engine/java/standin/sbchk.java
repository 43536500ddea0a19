// Stand-in for the native engine: the natives of com.welrolin.sb.sbchk, the checker. Quotes hold
// checker systems; a checker system holds line items (part numbers with quantities) and the
// product lines to choose from. CheckSystem chooses a product line (checkerChoose for each one),
// reports its steps (checkerMonitor, checkerEvent) and compares the items with the previous
// system: added, deleted, modified (other quantity), unchanged, and unknown (a part number that
// no component of the chosen product line's product base has). Bad arguments go to checkerError.
// The checker's product base database is not there: SetProductBase and SetProdCompMap only keep
// the database keys they are given.
package standin;

import com.welrolin.sb.SBException;
import com.welrolin.sb.SBListener;

import java.util.Vector;

public class sbchk extends Engine
{
    // The codes of com.welrolin.sb.sbchk that the stand-in uses.
    static final int SBTYPE_UNCHANGED = 0;
    static final int SBTYPE_ADDED = 1;
    static final int SBTYPE_DELETED = 2;
    static final int SBTYPE_MODIFIED = 3;
    static final int SBTYPE_UNKNOWN = 4;
    static final int SBTYPE_CHKHALT = 0;
    static final int SBTYPE_CHECKEVENT_PRE_CONFIGURE = 0;
    static final int SBTYPE_CHECKEVENT_POST_CONFIGURE = 1;
    static final int SBTYPE_CHECKCHOOSE_PRODUCTLINE = 0;

    private static final Obj settings = make("chksettings", "", 0);

    // ------------------------------------------------------------------ callbacks and errors

    public static void sbchkSetErrorFunc(SBListener l) { listen("checkerError", l); }
    public static void sbchkSetChooseFunc(SBListener l) { listen("checkerChoose", l); }
    public static void sbchkSetMonitorFunc(SBListener l) { listen("checkerMonitor", l); }
    public static void sbchkSetEventFunc(SBListener l) { listen("checkerEvent", l); }

    /** Reports a bad argument to the checkerError listener; returns the exception to throw. */
    static SBException error(int code, String message)
    {
        SBListener l = listener("checkerError");
        if (l != null)
            l.checkerError(code, message);
        return fail(code, message);
    }

    /** The object with that id and kind, or a checker error. */
    static Obj chk(int id, String kind)
    {
        Obj o = lookup(id);
        if (o == null || !o.kind.equals(kind))
            throw error(id == 0 ? SBERR_NULLPOINTER : SBERR_INVALID, "Invalid " + kind + " id " + id);
        return o;
    }

    static void monitor(int step, int steps, int sys, String text)
    {
        SBListener l = listener("checkerMonitor");
        if (l != null)
            l.checkerMonitor(step, steps, sys, text);
    }

    /** Tells the checkerEvent listener of a step; false when it answers SBTYPE_CHKHALT. */
    static boolean event(int code, String text, Obj sys)
    {
        SBListener l = listener("checkerEvent");
        if (l == null)
            return true;
        Vector items = all(sys.id, "chkitem");
        int[] ids = new int[items.size()];
        for (int i = 0; i < ids.length; i++)
            ids[i] = ((Integer) items.elementAt(i)).intValue();
        return l.checkerEvent(code, text, sys.id, sys.owner, ids.length, ids) != SBTYPE_CHKHALT;
    }


    // ------------------------------------------------------------------ settings

    public static void SetProductBase(int nProductBaseID, int nVersion)
    {
        settings.set("productBase", nProductBaseID + ":" + nVersion);
    }

    public static void SetProdCompMap(int nProductBaseID, int nVersion)
    {
        settings.set("prodCompMap", nProductBaseID + ":" + nVersion);
    }

    // ------------------------------------------------------------------ quotes and systems

    public static int NewCheckerQuote()
    {
        return make("chkquote", "", 0).id;
    }

    /** Frees the quote and the checker systems added to it. */
    public static void FreeCheckerQuote(int nQuoteID)
    {
        chk(nQuoteID, "chkquote");
        free(nQuoteID);
    }

    public static int NewCheckerSystem()
    {
        Obj sys = make("chksystem", "", 0);
        sys.set("lines", new Vector());
        return sys.id;
    }

    public static void FreeCheckerSystem(int nSystemID)
    {
        chk(nSystemID, "chksystem");
        free(nSystemID);
    }

    /** The quote becomes the system's owner. */
    public static void AddCheckerSystemToQuote(int nQuoteID, int nSystemID)
    {
        Obj quote = chk(nQuoteID, "chkquote");
        Obj sys = chk(nSystemID, "chksystem");
        Obj old = lookup(sys.owner);
        if (old != null)
            old.children.removeElement(new Integer(sys.id));
        sys.owner = quote.id;
        quote.children.addElement(new Integer(sys.id));
    }

    public static int GetAllCheckerSystems(int nQuoteID)
    {
        return iterator(all(chk(nQuoteID, "chkquote").id, "chksystem"));
    }

    /** Adds a product line for CheckSystem to choose from (once). */
    public static void SystemAddProductLine(int nSystemID, int nProductLineID)
    {
        Vector lines = (Vector) chk(nSystemID, "chksystem").props.get("lines");
        Obj line = chk(nProductLineID, "productline");
        if (!lines.contains(new Integer(line.id)))
            lines.addElement(new Integer(line.id));
    }

    public static void SystemAddLineItem(int nSystemID, int nParentLine, int nLineNumber,
                                         int nQuantity, String sPartNumber)
    {
        SystemAddLineItemGetID(nSystemID, nParentLine, nLineNumber, nQuantity, sPartNumber);
    }

    /** A line item; nParentLine is the line number of its parent item (0 for none). */
    public static int SystemAddLineItemGetID(int nSystemID, int nParentLine, int nLineNumber,
                                             int nQuantity, String sPartNumber)
    {
        Obj sys = chk(nSystemID, "chksystem");
        if (sPartNumber == null || sPartNumber.length() == 0)
            throw error(SBERR_NULLPOINTER, "No part number");
        if (nQuantity < 0)
            throw error(SBERR_INVALID, "Invalid quantity " + nQuantity);
        Obj item = make("chkitem", sPartNumber, sys.id);
        item.set("quantity", new Integer(nQuantity));
        item.set("line", new Integer(nLineNumber));
        item.set("parentLine", new Integer(nParentLine));
        return item.id;
    }

    public static void SetPreviousSystem(int nCurrentSystemID, int nPreviousSystemID)
    {
        Obj sys = chk(nCurrentSystemID, "chksystem");
        sys.set("previous", new Integer(chk(nPreviousSystemID, "chksystem").id));
    }

    // ------------------------------------------------------------------ checking

    /**
     * Chooses the product line, then compares the items with the previous system. The checker
     * procedures and the two arrays are not looked at: the stand-in has only the one check.
     */
    public static void CheckSystem(int nSystemID, int nCheckerProcedures, int[] anIDArray,
                                   int[] anIndexArray)
    {
        Obj sys = chk(nSystemID, "chksystem");
        monitor(0, 3, sys.id, "Checking system " + sys.id);
        if (!event(SBTYPE_CHECKEVENT_PRE_CONFIGURE, "pre-configure", sys))
            return;
        chooseLine(sys);
        monitor(1, 3, sys.id, "Product line chosen");
        if (!event(SBTYPE_CHECKEVENT_POST_CONFIGURE, "post-configure", sys))
            return;
        InitializeDifferenceData(sys.id);
        compare(sys);
        monitor(3, 3, sys.id, "System " + sys.id + " checked");
    }

    /** Asks checkerChoose about each product line: the first it answers non-zero, else the first. */
    static void chooseLine(Obj sys)
    {
        Vector lines = (Vector) sys.props.get("lines");
        SBListener l = listener("checkerChoose");
        int first = 0, chosen = 0;
        for (int i = 0; i < lines.size(); i++) {
            Obj line = lookup(((Integer) lines.elementAt(i)).intValue());
            if (line == null)
                continue;
            if (first == 0)
                first = line.id;
            if (l != null && l.checkerChoose(line.name, SBTYPE_CHECKCHOOSE_PRODUCTLINE, line.id,
                                             sys.id) != 0 && chosen == 0)
                chosen = line.id;
        }
        if (first != 0)
            sys.set("line", new Integer(chosen != 0 ? chosen : first));
    }

    /** Sets the status of the items, and of the previous system's items that are gone. */
    static void compare(Obj sys)
    {
        Obj line = lookup(sys.getInt("line"));
        Obj prev = lookup(sys.getInt("previous"));
        Vector items = all(sys.id, "chkitem");
        Vector old = prev == null ? new Vector() : all(prev.id, "chkitem");
        Vector matched = new Vector();
        for (int i = 0; i < items.size(); i++) {
            Obj item = lookup(((Integer) items.elementAt(i)).intValue());
            Obj was = null;
            for (int k = 0; k < old.size() && was == null; k++) {
                Obj o = lookup(((Integer) old.elementAt(k)).intValue());
                if (o.name.equals(item.name) && o.getInt("line") == item.getInt("line")
                    && !matched.contains(old.elementAt(k)))
                    was = o;
            }
            int status;
            if (line != null && !known(line.owner, item.name))
                status = SBTYPE_UNKNOWN;
            else if (was == null)
                status = SBTYPE_ADDED;
            else if (was.getInt("quantity") != item.getInt("quantity"))
                status = SBTYPE_MODIFIED;
            else
                status = SBTYPE_UNCHANGED;
            if (was != null) {
                matched.addElement(new Integer(was.id));
                item.set("was", new Integer(was.getInt("quantity")));
            }
            item.set("status", new Integer(status));
        }
        Vector deleted = new Vector();
        for (int k = 0; k < old.size(); k++)
            if (!matched.contains(old.elementAt(k)))
                deleted.addElement(old.elementAt(k));
        sys.set("deleted", deleted);
    }

    /** Whether a component of the product base has that name or part number. */
    static boolean known(int pb, String partNumber)
    {
        Vector comps = all(pb, "component");
        for (int i = 0; i < comps.size(); i++) {
            Obj c = lookup(((Integer) comps.elementAt(i)).intValue());
            if (partNumber.equals(c.name) || partNumber.equals(c.get("partNumber")))
                return true;
        }
        return false;
    }

    public static void InitializeDifferenceData(int nSystemID)
    {
        Obj sys = chk(nSystemID, "chksystem");
        Vector items = all(sys.id, "chkitem");
        for (int i = 0; i < items.size(); i++) {
            Obj item = lookup(((Integer) items.elementAt(i)).intValue());
            item.set("status", null);
            item.set("was", null);
        }
        sys.set("deleted", null);
    }

    // ------------------------------------------------------------------ differences and items

    /** The items of a system with a status (the deleted ones are the previous system's items). */
    static int byStatus(int nSystemID, int status)
    {
        Obj sys = chk(nSystemID, "chksystem");
        if (status == SBTYPE_DELETED) {
            Vector deleted = (Vector) sys.props.get("deleted");
            return iterator(deleted == null ? new Vector() : deleted);
        }
        Vector ids = all(sys.id, "chkitem");
        for (int i = ids.size() - 1; i >= 0; i--) {
            Obj item = lookup(((Integer) ids.elementAt(i)).intValue());
            if (item.get("status") == null || item.getInt("status") != status)
                ids.removeElementAt(i);
        }
        return iterator(ids);
    }

    // The item type is not looked at: every item of the stand-in is a line item.
    public static int GetAddedItems(int nSystemID, int nItemType) { return byStatus(nSystemID, SBTYPE_ADDED); }
    public static int GetDeletedItems(int nSystemID, int nItemType) { return byStatus(nSystemID, SBTYPE_DELETED); }
    public static int GetModifiedItems(int nSystemID, int nItemType) { return byStatus(nSystemID, SBTYPE_MODIFIED); }
    public static int GetUnknownItems(int nSystemID, int nItemType) { return byStatus(nSystemID, SBTYPE_UNKNOWN); }
    public static int GetUnchangedItems(int nSystemID, int nItemType) { return byStatus(nSystemID, SBTYPE_UNCHANGED); }

    public static int GetAllItemsByStatus(int nSystemID, int nStatus)
    {
        if (nStatus < SBTYPE_UNCHANGED || nStatus > SBTYPE_UNKNOWN)
            throw error(SBERR_INVALID, "Invalid status " + nStatus);
        return byStatus(nSystemID, nStatus);
    }

    public static int GetAllItems(int nSystemID)
    {
        return iterator(all(chk(nSystemID, "chksystem").id, "chkitem"));
    }

    public static String GetItemName(int nItemID)
    {
        return chk(nItemID, "chkitem").name;
    }

    public static int GetItemQuantity(int nItemID)
    {
        return chk(nItemID, "chkitem").getInt("quantity");
    }

    /** The quantity the item had in the previous system (its own when it had none). */
    public static int GetItemModifiedQuantity(int nItemID)
    {
        Obj item = chk(nItemID, "chkitem");
        return item.get("was") == null ? item.getInt("quantity") : item.getInt("was");
    }

    public static int GetItemLineNumber(int nItemID)
    {
        return chk(nItemID, "chkitem").getInt("line");
    }

    /** The item of the same system whose line number is this item's parent line; 0 for none. */
    public static int GetItemParent(int nItemID)
    {
        Obj item = chk(nItemID, "chkitem");
        int parentLine = item.getInt("parentLine");
        if (parentLine == 0)
            return 0;
        Vector ids = all(item.owner, "chkitem");
        for (int i = 0; i < ids.size(); i++) {
            Obj o = lookup(((Integer) ids.elementAt(i)).intValue());
            if (o.getInt("line") == parentLine)
                return o.id;
        }
        return 0;
    }
}
