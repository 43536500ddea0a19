// Stand-in for the native engine: the natives of com.welrolin.sb.mt. The logging flag is kept;
// the stand-in writes no log of its own.
package standin;

public class mt extends Engine
{
}
