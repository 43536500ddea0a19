// Stand-in for the native engine: the sb natives of bundling and product instances: what bundles
// and packages hold, and the instances that a bundle or package instance groups (an instance's
// bundle= or package= property names it; the plain configure makes none, so these lists are empty
// unless something set it).
package standin;

import java.util.Vector;

public class sbBundles extends sbFiles
{
    /** The ids of a bundle's or package's items of that kind (component, spare, remove, move). */
    static int items(int group, String kinds, String what)
    {
        Vector items = (Vector) obj(group, kinds).props.get("items");
        Vector ids = new Vector();
        for (int i = 0; items != null && i < items.size(); i++) {
            Object[] item = (Object[]) items.elementAt(i);
            if (item[0].equals(what))
                ids.addElement(item[1]);
        }
        return iterator(ids);
    }

    public static int BundleGetComponents(int pBundle) { return items(pBundle, "bundle", "component"); }
    public static int BundleGetRemovals(int pBundle) { return items(pBundle, "bundle", "remove"); }
    public static int BundleGetSpares(int pBundle) { return items(pBundle, "bundle", "spare"); }
    public static int PackageGetComponents(int pPackage) { return items(pPackage, "package", "component"); }
    public static int PackageGetRemovals(int pPackage) { return items(pPackage, "package", "remove"); }

    public static int GetInstanceBundleInstances(int aInstance)
    {
        return iterator(having(inst(aInstance).owner, "instance", "bundle", aInstance));
    }

    public static int GetInstancePackageInstances(int aInstance)
    {
        return iterator(having(inst(aInstance).owner, "instance", "package", aInstance));
    }

    public static int GetInstancePackageInstance(int aInstance)
    {
        return inst(aInstance).getInt("package");
    }
}
