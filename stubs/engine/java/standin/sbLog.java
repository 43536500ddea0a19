// Stand-in for the native engine: the remaining sb natives that the log tools and SBLogTester call.
package standin;

public class sbLog extends sbVersions
{
}
