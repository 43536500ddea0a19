// Stand-in for the native engine: the sb natives of the version check.
package standin;

public class sbVersions extends sbFunctions
{
}
