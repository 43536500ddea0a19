// Stand-in for the native engine: the natives of com.welrolin.sb.sb. Each area is kept in a class
// of its own; this class inherits them all.
package standin;

public class sb extends sbLog
{
}
