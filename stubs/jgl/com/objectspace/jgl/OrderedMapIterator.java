// Stand-in for the outside collection library's OrderedMapIterator, which no registry serves:
// only the members that SBDisplayConfiguration calls.
package com.objectspace.jgl;

import java.util.List;

/**
 * A position in an OrderedMap; get returns the Pair there.
 */
public class OrderedMapIterator
{
    private final List entries;
    private int index;

    OrderedMapIterator(List entries, int index)
    {
        this.entries = entries;
        this.index = index;
    }

    public void advance()
    {
        index++;
    }

    public Object get()
    {
        return entries.get(index);
    }

    public boolean equals(Object other)
    {
        return other instanceof OrderedMapIterator
            && ((OrderedMapIterator) other).entries == entries
            && ((OrderedMapIterator) other).index == index;
    }

    public int hashCode()
    {
        return index;
    }
}
