// Stand-in for the native engine: the sb natives of the version check. The sb version natives
// (CheckVersion, checkSBJNIVersion, getSBJNIVersion, GetVersionString) are those that every binding
// class shares, in Versions; sb has none of its own.
package standin;

public class sbVersions extends sbFunctions
{
}
