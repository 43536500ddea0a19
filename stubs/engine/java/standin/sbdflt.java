// Stand-in for the native engine: the natives of com.welrolin.sb.sbdflt (default sets and their
// keywords). The stand-in keeps the logging flag but writes no log; it has no default keywords of
// its own.
package standin;

public class sbdflt extends Engine
{

    /** An iterator over the default keywords; the stand-in defines none. */
    public static int GetAllDefaultKeywords()
    {
        return iterator(new java.util.Vector());
    }
}
