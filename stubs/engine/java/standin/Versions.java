// Stand-in for the native engine: the version natives that every binding class shares. The
// stand-in stands in for engine version 6.4.0 and answers for that version only; a class whose
// library has another version (standin.sbpcr, the pricer) defines its own answers.
package standin;

public class Versions
{
    public static final int ENGINE_MAJOR = 6, ENGINE_MINOR = 4, ENGINE_BUILD = 0;

    static String version(int major, int minor, int build)
    {
        return major + "." + minor + "." + build;
    }

    /** The version of the engine's JNI library. */
    public static String getSBJNIVersion()
    {
        return version(ENGINE_MAJOR, ENGINE_MINOR, ENGINE_BUILD);
    }

    /** True for the engine's version only. */
    public static boolean checkSBJNIVersion(int major, int minor, int build)
    {
        return major == ENGINE_MAJOR && minor == ENGINE_MINOR && build == ENGINE_BUILD;
    }

    public static String GetVersionString()
    {
        return getSBJNIVersion();
    }

    /**
     * The native library's check of the version the application (named by app) expects: true with
     * a message in messages[0] for the engine's version; false with the error in errors[0] for
     * any other.
     */
    public static boolean CheckVersion(int major, int minor, int build, String app,
                                       String[] messages, String[] errors)
    {
        String wanted = version(major, minor, build);
        if (checkSBJNIVersion(major, minor, build)) {
            if (messages != null && messages.length > 0)
                messages[0] = getSBJNIVersion() + " engine library supports version " + wanted
                    + " of " + app + "\n";
            return true;
        }
        if (errors != null && errors.length > 0)
            errors[0] = "ERROR: expected engine version " + wanted + " (" + app + ") but found "
                + getSBJNIVersion() + "\n";
        return false;
    }
}
