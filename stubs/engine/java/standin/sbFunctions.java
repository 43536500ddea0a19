// Stand-in for the native engine: expressions, functions and contexts that STContextCallback and SBFunctionalTester call.
package standin;

public class sbFunctions extends sbCallbacks
{
}
