// Stand-in for the outside collection library's Pair, which no registry serves:
// only the members that SBDisplayConfiguration calls.
package com.objectspace.jgl;

public class Pair
{
    public Object first;
    public Object second;

    public Pair(Object first, Object second)
    {
        this.first = first;
        this.second = second;
    }
}
