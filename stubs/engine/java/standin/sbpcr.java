// Stand-in for the native engine: the natives of com.welrolin.sb.sbpcr, the pricer (library
// version 4.0.0). A pricer keeps its preferences and the monitor handler; it has no pricing
// database, so Logon reports through the monitor and then fails. A quote holds products; PriceQuote
// gives each the plain price= word of the object of that name in the product base or PCM named by
// UseCFG. No pricing rules, adjustments or groups.
package standin;

import com.welrolin.sb.SBListener;

import java.util.Vector;

public class sbpcr extends Engine
{
    public static final int PCR_MAJOR = 4, PCR_MINOR = 0, PCR_BUILD = 0;
    public static final int SBERR_DBERROR = 1010;


    // ------------------------------------------------------------------ versions

    public static String getSBJNIVersion()
    {
        return version(PCR_MAJOR, PCR_MINOR, PCR_BUILD);
    }

    public static boolean checkSBJNIVersion(int major, int minor, int build)
    {
        return CheckVersion(major, minor, build);
    }

    public static String GetVersionString()
    {
        return getSBJNIVersion();
    }

    public static boolean CheckVersion(int major, int minor, int build)
    {
        return major == PCR_MAJOR && minor == PCR_MINOR && build == PCR_BUILD;
    }

    public static void GetVersion(int[] major, int[] minor, int[] build)
    {
        major[0] = PCR_MAJOR;
        minor[0] = PCR_MINOR;
        build[0] = PCR_BUILD;
    }

    // ------------------------------------------------------------------ pricers

    public static int NewPricer()
    {
        return make("pricer", null, 0).id;
    }

    public static void FreePricer(int pricer)
    {
        obj(pricer, "pricer");
        free(pricer);
    }

    public static void SetPricerPreference(int pricer, int preference, String value)
    {
        obj(pricer, "pricer").set("pref" + preference, value);
    }

    /** The product base or PCM (any object of the stand-in) whose price= words the pricer uses. */
    public static void UseCFG(int pricer, int cfg)
    {
        Obj p = obj(pricer, "pricer");
        obj(cfg, null);
        p.set("cfg", new Integer(cfg));
    }

    /** The handler that routes the pricer's monitor calls to the session's listener. */
    public static void sbpcrSetMonitorFunc(int pricer, SBListener handler)
    {
        obj(pricer, "pricer").set("monitor", handler);
    }

    /** Keeps newmode as the pricer's multi-threaded monitor mode (the stand-in acts on none). */
    public static void SetMonitorFuncMT(int pricer, int newmode, int mode)
    {
        obj(pricer, "pricer").set("monitorMT", new Integer(newmode));
    }

    /** The mode SetMonitorFuncMT kept (0 before), returned and put in mode[0]. */
    public static int GetMonitorFuncMT(int pricer, int[] mode)
    {
        int m = obj(pricer, "pricer").getInt("monitorMT");
        if (mode != null && mode.length > 0)
            mode[0] = m;
        return m;
    }

    public static int CallMonitorFunc(int pricer, float value1, float value2, int value3, String value4)
    {
        SBListener monitor = (SBListener) obj(pricer, "pricer").props.get("monitor");
        return monitor == null || monitor.pricerMonitor(value1, value2, value3, value4) ? 1 : 0;
    }

    /** Reports the connection through the monitor, then fails: there is no pricing database. */
    public static void Logon(int pricer, String username, String password, String database, int server)
    {
        Obj p = obj(pricer, "pricer");
        SBListener monitor = (SBListener) p.props.get("monitor");
        if (monitor != null) {
            monitor.pricerMonitor(0, 0, server, "Connecting to " + database + " as " + username);
            monitor.pricerMonitor(-1, 100, server, "No pricing database " + database);
        }
        throw fail(SBERR_DBERROR, "Logon to " + database + " failed: no pricing database");
    }

    // ------------------------------------------------------------------ quotes and products

    public static int NewQuote(int pricer)
    {
        obj(pricer, "pricer");
        return make("quote", null, pricer).id;
    }

    public static void FreeQuote(int quote)
    {
        obj(quote, "quote");
        free(quote);
    }

    public static void AddProduct(int quote, String product, int unid, int org, double qty)
    {
        obj(quote, "quote");
        if (product == null)
            throw fail(SBERR_NULLPOINTER, "No product name");
        Obj p = make("product", product, quote);
        p.set("unid", new Integer(unid));
        p.set("parentUnid", new Integer(org));
        p.set("quantity", new Double(qty));
    }

    public static int GetAllProducts(int quote)
    {
        obj(quote, "quote");
        return iterator(all(quote, "product"));
    }

    /** Gives each product the price= word of the object of its name in the pricer's CFG. */
    public static void PriceQuote(int quote)
    {
        Obj q = obj(quote, "quote");
        Obj pricer = obj(q.owner, "pricer");
        if (pricer.get("cfg") == null)
            throw fail(SBERR_INVALID, "No product base or PCM to price from: UseCFG first");
        Vector products = all(quote, "product");
        for (int i = 0; i < products.size(); i++) {
            Obj p = lookup(((Integer) products.elementAt(i)).intValue());
            String price = priceOf(pricer.getInt("cfg"), p.name);
            if (price == null)
                throw fail(SBERR_NAMENOTFOUND, "No price for product " + p.name);
            p.set("price", new Double(price));
        }
    }

    /** The price= word of the first object named name under owner (searched depth first). */
    static String priceOf(int owner, String name)
    {
        Vector ids = all(owner, null);
        for (int i = 0; i < ids.size(); i++) {
            Obj o = lookup(((Integer) ids.elementAt(i)).intValue());
            if (name.equals(o.name) && o.get("price") != null)
                return o.get("price");
            String price = priceOf(o.id, name);
            if (price != null)
                return price;
        }
        return null;
    }

    static Obj product(int product)
    {
        return obj(product, "product");
    }

    public static String GetProductNumber(int product)
    {
        return product(product).name;
    }

    public static int GetProductUNID(int product)
    {
        return product(product).getInt("unid");
    }

    public static double GetProductQuantity(int product)
    {
        return ((Double) product(product).props.get("quantity")).doubleValue();
    }

    /** The price PriceQuote gave the product; 0 before. */
    public static double GetProductPrice(int product)
    {
        Double price = (Double) product(product).props.get("price");
        return price == null ? 0 : price.doubleValue();
    }
}
