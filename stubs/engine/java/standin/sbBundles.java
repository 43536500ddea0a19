// Stand-in for the native engine: the sb natives of bundling and product instances.
package standin;

public class sbBundles extends sbFiles
{
}
