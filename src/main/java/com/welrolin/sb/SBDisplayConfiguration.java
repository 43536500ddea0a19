/*
 * Prints a model's configuration instances as an indented tree, sorted by a name key at each
 * level. displayConfigurationResults gathers the root instances into an ordered map keyed by
 * instanceKey. instanceDisplay then prints each entry and recurses into its sub-instances,
 * indenting two more spaces per level. Each sb iterator is freed once its items are copied into a
 * map. A null PrintWriter suppresses all output, but the whole tree is still walked.
 */
package com.welrolin.sb;

import com.objectspace.jgl.OrderedMap;
import com.objectspace.jgl.OrderedMapIterator;
import com.objectspace.jgl.Pair;
import com.objectspace.jgl.predicates.LessString;

import java.io.PrintWriter;

public class SBDisplayConfiguration
{

    public static void displayConfigurationResults(int modelHandle,
                                                   PrintWriter outFile,
                                                   boolean truncateOver64)
    {
        int curInst, instIt;

        // The following map will be used to sort the instances by their "name".
        OrderedMap instMap = new OrderedMap(new LessString(), true);
        
        write(outFile, true, "Configuration instances: ");
        instIt = sb.GetAllInstances(modelHandle);

        // Only roots, meaning instances with no parent and no container, go in the map. Every
        // other instance is reached by recursion from them.
        while ((curInst = sb.Next(instIt)) != 0)
            if (sb.GetInstanceParent(curInst) == 0
                && sb.GetInstanceContainer(curInst) == 0)
                instMap.add(instanceKey(curInst, truncateOver64),
                            new Integer(curInst));
        sb.FreeIterator(instIt);

        // Iterate through the instances and display them.
        for (OrderedMapIterator curMapIt = instMap.begin();
             !curMapIt.equals(instMap.end());
             curMapIt.advance())
            instanceDisplay((Pair) curMapIt.get(), "  ", outFile,
                            truncateOver64);
        // Flushed once after the whole tree is printed. The recursive calls never flush.
        if (outFile != null)
            outFile.flush();
    }

    /**
     * Builds "name [description] partNumber". With truncateOver64, a part number longer than 64
     * characters keeps only its first 63, so a 70-character part number is cut to 63.
     */
    private static String instanceKey(int instance, boolean truncateOver64)
    {
        StringBuffer keyString = new StringBuffer(sb.GetInstanceName(instance));
        keyString.append(" [");
        keyString.append(sb.GetInstanceDescription(instance));
        keyString.append("] ");
        String partNumber = sb.GetInstancePartNumber(instance);
        if (truncateOver64 && partNumber.length() > 64)
            partNumber = partNumber.substring(0, 63);
        keyString.append(partNumber);
        return keyString.toString();
    }
    // Recursive function to sort and display instances.
    private static void instanceDisplay(Pair mapEntry, String prefix,
                                        PrintWriter outFile,
                                        boolean truncateOver64)
    {
        // The map value holds the instance number, and the key is used only for sorting and the
        // printed line.
        int curInst = ((Integer) mapEntry.second).intValue(),
            instIt;

        write(outFile, true, prefix + mapEntry.first);
        int instType = sb.GetInstanceType(curInst);
        // Only these instance types have sub-instances to display.
        switch (instType)
        {
        // Any other type prints just its own line and ends the recursion there.
        case sb.SBTYPE_CONNECTORINSTANCE :
        case sb.SBTYPE_CONTAINERINSTANCE :
        case sb.SBTYPE_COMPOSITEINSTANCE :
        case sb.SBTYPE_SYSTEMINSTANCE :
        case sb.SBTYPE_PACKAGEINSTANCE :
                {
                    // Containers expand to their contents, packages to their bundle instances, and
                    // connector, composite and system instances to their children.
                    if (instType == sb.SBTYPE_CONTAINERINSTANCE)
                        instIt = sb.GetInstanceContents(curInst);
                    else
                    {
                        if (instType == sb.SBTYPE_PACKAGEINSTANCE)
                            instIt = sb.GetInstanceBundleInstances(curInst);
                        else
                            instIt = sb.GetInstanceChildren(curInst);
                    }
                    // The true flag lets equal keys coexist, so siblings with identical keys are
                    // all printed.
                    OrderedMap instMap = new OrderedMap(new LessString(), true);
                    int subInst;
                    while ((subInst = sb.Next(instIt)) != 0)
                        instMap.add(instanceKey(subInst, truncateOver64),
                                    new Integer(subInst));
                    // The iterator is freed before recursing, so nested levels never have this
                    // iterator open.
                    sb.FreeIterator(instIt);

                    // Iterate through the instances and display them.
                    for (OrderedMapIterator curMapIt = instMap.begin();
                         !curMapIt.equals(instMap.end());
                         curMapIt.advance())
                        instanceDisplay((Pair) curMapIt.get(), prefix + "  ",
                                        outFile, truncateOver64);
                }
        }
    }

    /**
     * With showNewline false, the text stays on the current line. Nothing is written when outFile
     * is null.
     */
    private static void write(PrintWriter outFile, boolean showNewline,
                              String message)
    {

        if (outFile != null)
            if (showNewline)
                outFile.println(message);
            else
                outFile.print(message);
    }
}
