// Stand-in for the native engine: the version natives that every binding class shares.
package standin;

public class Versions
{
}
