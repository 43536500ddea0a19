// Stand-in for the outside collection library's OrderedMap, which no registry serves:
// only the members that SBDisplayConfiguration calls, handing on to java.util.
package com.objectspace.jgl;

import java.util.ArrayList;
import java.util.Comparator;

/**
 * A map kept sorted by key; with duplicates allowed, equal keys stay in the
 * order they were added.
 */
public class OrderedMap
{
    private final ArrayList entries = new ArrayList();
    private final Comparator comparator;
    private final boolean allowDuplicates;

    public OrderedMap(Comparator comparator, boolean allowDuplicates)
    {
        this.comparator = comparator;
        this.allowDuplicates = allowDuplicates;
    }

    /**
     * Adds the pair after every entry whose key is not greater; without
     * duplicates an existing key is left as it is. Returns null once added.
     */
    public Object add(Object key, Object value)
    {
        int at = 0;
        while (at < entries.size()
               && comparator.compare(((Pair) entries.get(at)).first, key) <= 0)
            at++;
        if (!allowDuplicates && at > 0
            && comparator.compare(((Pair) entries.get(at - 1)).first, key) == 0)
            return ((Pair) entries.get(at - 1)).second;
        entries.add(at, new Pair(key, value));
        return null;
    }

    public OrderedMapIterator begin()
    {
        return new OrderedMapIterator(entries, 0);
    }

    public OrderedMapIterator end()
    {
        return new OrderedMapIterator(entries, entries.size());
    }
}
