// Stand-in for the native engine: SQL queries over the stand-in's objects, and sessions.
package standin;

public class sbQueries extends sbBundles
{
}
