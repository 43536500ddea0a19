// Stand-in for the native engine: the natives of com.welrolin.sb.sbengsb. Its version natives
// (CheckVersion, checkSBJNIVersion, getSBJNIVersion) are the engine's, inherited from Versions.
// The logging flag is kept; the stand-in writes no log.
package standin;

public class sbengsb extends Engine
{
}
