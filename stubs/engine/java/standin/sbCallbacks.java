// Stand-in for the native engine: the sb natives that the shipped callback test programs call.
package standin;

public class sbCallbacks extends sbQueries
{
}
