// Stand-in for the outside collection library's LessString predicate, which no registry
// serves: orders keys by their String form.
package com.objectspace.jgl.predicates;

import java.util.Comparator;

/**
 * Unlike this stub's Comparator, the library's LessString is a boolean BinaryPredicate.
 */
public class LessString implements Comparator
{
    public int compare(Object a, Object b)
    {
        return a.toString().compareTo(b.toString());
    }
}
