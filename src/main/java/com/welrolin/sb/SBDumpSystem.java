/*
 * Prints a model's instance tree to a PrintStream, one line per instance as "name [description]
 * partNumber". Lines are sorted by that string at each level and indented two more spaces per
 * level. dump collects the root instances into an array, sorts the filled part with this class as
 * the Comparator, and passes each root to dumpInstance. dumpInstance then recurses into children,
 * bundle instances or contents, depending on the instance type.
 */
package com.welrolin.sb;

import java.io.PrintStream;

import java.util.Arrays;
import java.util.Comparator;

public class SBDumpSystem implements Comparator {
    public static void dump( PrintStream outStream, int modelHandle)
	{
	    dump( outStream, modelHandle, "");
	}
    public static void dump( PrintStream outStream,  
			    int modelHandle, String indent)
	{
	    
	    OrderedInstance[] instArray;
	    int 	instIt, totalInst, instIndex;
	    
            totalInst = sb.Count(instIt = sb.GetAllInstances(modelHandle));

	    instArray = new OrderedInstance[totalInst];

	    // The array is sized for every instance, but only roots are stored, and arrayIndex counts
	    // them. Only slots 0 to arrayIndex are sorted and printed. For example, 10 instances with
	    // 3 roots fill slots 0-2 and leave 7 nulls.
	    int arrayIndex = 0;
	    for (instIndex = 0; instIndex<instArray.length; instIndex++)
		{
		    int inst = sb.Next(instIt);
		    if( sb.GetInstanceParent(inst) == 0
			&& sb.GetInstanceContainer(inst) == 0)
			instArray[arrayIndex++] = new OrderedInstance(inst);
		}
	    sb.FreeIterator(instIt);

	    // Sort the array
	    Arrays.sort(instArray, 0, arrayIndex, 
				    new SBDumpSystem());

	    // Output the sorted array
	    for(instIndex = 0; instIndex<arrayIndex; instIndex++) {
		dumpInstance(outStream, instArray[instIndex].getInstanceID(),
			 instArray[instIndex].getName(), indent);
	    }
	}

    private static void dumpInstance(PrintStream outStream, 
				     int instance,
			String name, String indent)
	{
	    outStream.println(indent+name);
	    int instType = sb.GetInstanceType(instance);

            OrderedInstance[] instArray;
	    int 	instIt, totalInst, instIndex;
                
            // Pick the sub-instances to dump by instance type.
            switch( instType)
	    {
	    // Types not listed return before any iterator is made, so leaves print only their own
	    // line.
	    case sb.SBTYPE_CONNECTORINSTANCE:
	    case sb.SBTYPE_COMPOSITEINSTANCE:
	    case sb.SBTYPE_SYSTEMINSTANCE:
		instIt = sb.GetInstanceChildren( instance);
		break;
	    case sb.SBTYPE_PACKAGEINSTANCE:
		instIt = sb.GetInstanceBundleInstances( instance);
		break;
	    case sb.SBTYPE_CONTAINERINSTANCE:
		instIt = sb.GetInstanceContents( instance);
		break;
	    default: 
		return;
	    }
	    totalInst = sb.Count(instIt);

	    instArray = new OrderedInstance[totalInst];

	    // Every sub-instance is kept here, so the whole array is full and is sorted with no null
	    // slots.
	    for( instIndex = 0; instIndex<instArray.length; ++instIndex) 
		instArray[instIndex] = new OrderedInstance(sb.Next(instIt));

	    sb.FreeIterator(instIt);

	    // Sort the array
	    Arrays.sort(instArray, new SBDumpSystem());

	    // Output the sorted array
	    for(instIndex = 0; instIndex<instArray.length; instIndex++) {
		dumpInstance( outStream, instArray[instIndex].getInstanceID(),
			  instArray[instIndex].getName(), indent+"  ");
	    }
	}

    public int compare(Object a, Object b)
	{
	    // String.compareTo is case-sensitive, so a name starting with "Z" sorts before one
	    // starting with "a".
	    return ((OrderedInstance)a).getName().compareTo(((OrderedInstance)b).getName());
	}

	static class OrderedInstance {
		private int m_instID;
		private String m_name;

		/**
		 * The name is read from sb once here and reused for both sorting and printing.
		 */
		OrderedInstance(int instID) {
		    m_instID = instID;
		    m_name = sb.GetInstanceName(instID) +
				" ["+sb.GetInstanceDescription(instID)+"] " +
				sb.GetInstancePartNumber(instID);
		}
		int getInstanceID() { return m_instID; }

		String getName() { return m_name; }
	}
}
