package com.welrolin.sb;

import java.io.PrintWriter;

/**
 *  This class show how the bundling information is obtained from the API
 */

public class SBDisplayBundling
{
    /**
     * Does nothing when outFile is null, so a null writer turns all display off. With flush set, a
     * line end is written after the message.
     */
    private static void write(PrintWriter outFile, boolean flush,
                              String message)
    {
        if (outFile != null) {
            if (message != null)
                outFile.write(message);
            if (flush)
                outFile.println();
        }
    }

    // show a product instance, it's children, and it's children's children
    // show the occurrence count when requested,
    // so, when we show a key product instance, we can see how many of them we have
    private static void prodInstanceDisplay(int prodInstance,
                                            String prefix,
                                            PrintWriter outFile,
                                            boolean showUnbundledRemark,
                                            boolean showCount,
                                            boolean countChildrenSep,
                                            boolean showZeroCount,
                                            boolean isUnbundled)
    {
        // we are recursive, so...let's not push any more stack than needed

        int       instIterator = 0;
        // Declared here rather than per branch to keep each recursive frame small.
        int       targetInstance = 0;
        int       oOccurrences = 0;

        String    oProdInstanceName;
        String    oProdInstanceModelNo;
        float     oProdInstanceUnitPrice;

        // get some attributes of this product instance
        oProdInstanceName = sbpcm.GetProdInstanceDescription(prodInstance);
        oProdInstanceModelNo = sbpcm.GetProdInstanceModelNumber(prodInstance);
        oProdInstanceUnitPrice = sbpcm.GetProdInstanceUnitPrice(prodInstance);

        // Unbundled instances take their count from a separate call.
        if (isUnbundled)
            oOccurrences = sbpcm.GetUnbundledInstanceOccurrences(prodInstance);
        else
            oOccurrences = sbpcm.GetProdInstanceOccurrences(prodInstance);

        // there is not an automatic write of a newline,
        // so indented leader if required
        write(outFile, false, prefix);

        // show the occurrence count for this product instance, based on callers
        // request to do so
        if (showCount && !showZeroCount && oOccurrences > 1)
        {
            // Shows "(N of) " only when the count is above 1 and zero-count mode is off.
            write(outFile, false, "(" + oOccurrences + " of) ");
        }

        // trailing space added
        if (oProdInstanceName.length() > 0)
            write(outFile, false, oProdInstanceName + " ");

        // square brackets added
        if (oProdInstanceModelNo.length() > 0)
            write(outFile, false, "[" + oProdInstanceModelNo + "]");

        // show unit price if not zero, two spaces will be added each time,
        // but only when there is a unit price...
        if (oProdInstanceUnitPrice != 0)
        {
            // Printed only when nonzero, so a free item shows no price.
            write(outFile, false, "  Unit Price: " + oProdInstanceUnitPrice);
        }

        // show the unbundled instance remark if requested
        if (showUnbundledRemark)
            write(outFile, false, " (sb_NoErrIfUnbundled)");

        // Ends the line for this instance before children are printed beneath it.
        write(outFile, true, "");

        // if this was not one of the unbundled products,
        // we can show who this product instance contains in the heirarchy
        if (!isUnbundled)
        {
            // get the product instance heirarchy (children only)
            if (countChildrenSep)
                instIterator = sbpcm.ExpandUniqueProdInstance(prodInstance);
            else
                instIterator = sbpcm.ExpandProdInstance(prodInstance);

            // show each product instance
            for (targetInstance = sbpcm.Next(instIterator);
                 targetInstance != 0;
                 targetInstance = sbpcm.Next(instIterator))
            {
                // Children are indented two more spaces and never shown as unbundled, with no
                // remark and zero-count mode off.
                prodInstanceDisplay(targetInstance,
                                    prefix + "  ",
                                    outFile,
                                    false,
                                    showCount,
                                    countChildrenSep,
                                    false,
                                    false);

            }

            // then remove that hierarchy result
            sbpcm.FreeIterator(instIterator);
        }

    }

    private static void displayUnbundledResults(int modelHandle,
                                                PrintWriter outFile)
    {
        // working storage
        boolean   showUnbundledRemark;
        int       unbundledIterator;
        int       uninstance;

        String    oUnbundledPrefix;
        String    oUnbundledModelNo;


        // get the Iterator of the unbundled instances
        unbundledIterator = sbpcm.GetAllUnbundledInstances(modelHandle);
        uninstance = 0;

        write(outFile, true, "");
        // Count is read before walking, so the header shows the total up front.
        int count = sbpcm.Count(unbundledIterator);
        write(outFile, true, "UnBundled Instances: " + count);

        // walk through the list of unbundled instances
        // for each one, check the sb_NoErrIfUnbundled attribute
        for (uninstance = sbpcm.Next(unbundledIterator);
             uninstance != 0;
             uninstance = sbpcm.Next(unbundledIterator))
        {
             // find the model number
             oUnbundledModelNo = sbpcm.GetProdInstanceModelNumber(uninstance);

             // find the sb_NoErrIfUnbundled attribute if there
             oUnbundledPrefix = sbpcm.GetProdInstanceAttrValue(uninstance,
                                                               "sb_NoErrIfUnbundled");
             // The remark shows only for the exact value "TRUE"; a null attribute would throw.
             if (oUnbundledPrefix.equals("TRUE"))
             {
                 showUnbundledRemark = true;
             }
             else
            {
                 showUnbundledRemark = false;
             }


             // Unbundled items are shown with counts and isUnbundled set, so their children are
             // not expanded.
             prodInstanceDisplay(uninstance,
                                 "  ",
                                 outFile,
                                 showUnbundledRemark,
                                 true,
                                 false,
                                 false,
                                 true);
         }

         // we've exhausted the list of instances for the old handle,
         // so we can free this iterator to save space
         // remember to free only iters and lists; never models or instances
         sbpcm.FreeIterator(unbundledIterator);
     }

    /**
     * Prints bundled top-level instances, then the unbundled ones.
     */
    public static void displayBundlingResults(int modelHandle,
                                              PrintWriter outFile)
    {
        int       iterator;
        int       instance;
        String    oConfigModelNo;


        write(outFile, true, "");
        write(outFile, false, "Bundled system (via the API): ");

        iterator = sbpcm.GetAllProdInstances(modelHandle);
        instance = 0;

        int count = sbpcm.Count(iterator);

        write(outFile, true, count + " top level instances");

        // walk through each of the product instances (result bundled apps) returned for modelHandle
        for (instance = sbpcm.Next(iterator);
             instance != 0;
             instance = sbpcm.Next(iterator))
        {

             oConfigModelNo = sbpcm.GetProdInstanceModelNumber(instance);

             // showZeroCount is true here, so top-level counts are hidden.
             prodInstanceDisplay(instance,
                                 "  ",
                                 outFile,
                                 false,
                                 false,
                                 false,
                                 true,
                                 false);
        }
        // we've exhausted the list of instances for the old handle,
        // so we can free this iterator to save space
        // remember to free only iters and lists; never models or instances
        sbpcm.FreeIterator(iterator);

        // display the unbundled results
        displayUnbundledResults(modelHandle, outFile);
    }

    public static void displayUniqueBundlingResults(int modelHandle,
                                                    PrintWriter outFile)
    {
        int       iterator;
        int       instance;
        String    oConfigModelNo;
        int       oOccurrences;
        // Set true if any unique instance has the attribute, and never reset.
        boolean   orderBasedQuote = false;


        write(outFile, true, "");
        write(outFile, false, "Unique bundled instances: ");

        iterator = sbpcm.GetUniqueProdInstances(modelHandle);
        int count = sbpcm.Count(iterator);

        write(outFile, true, count + " unique top level instances");

        // walk through each of the product instances (result bundled apps) returned for modelHandle
        for (instance = sbpcm.Next(iterator);
             instance != 0;
             instance = sbpcm.Next(iterator))
        {

             oConfigModelNo = sbpcm.GetProdInstanceModelNumber(instance);

             // order based quotes do not have a structure like configuration based quotes.
             // only show the structure of the target (i.e. as in a hierarchy via
             // multiple calls to sbGetFirst/NextUniqueInstanceInstance) if being displayed
             // as a configuration based quote
             if (sbpcm.GetProdInstanceAttrValue(instance,
                                          "sb_QuoteStructureContext").equals("TRUE"))
             {
                 orderBasedQuote = true;
             }

             // since must remember to count only the unique instances,
             // we must query for their number of occurrences here
             oOccurrences = sbpcm.GetProdInstanceOccurrences(instance);
             // Prints " N occurrence" plus "s of:" or " of:" on the same line, e.g. 3 gives " 3
             // occurrences of:".
             write(outFile, false, " " + oOccurrences + " occurrence");
             if (oOccurrences > 1)
                 write(outFile, true, "s of:");
             else
                 write(outFile, true, " of:");

             prodInstanceDisplay(instance,
                                 "  ",
                                 outFile,
                                 false,
                                 true,
                                 true,
                                 true,
                                 false);
        }
        // we've exhausted the list of instances for the old handle,
        // so we can free this iterator to save space
        // remember to free only iters and lists; never models or instances
        sbpcm.FreeIterator(iterator);


        // if this is an order based bundle, then get and
        // show the structure, but only for unique instances
        if (orderBasedQuote)
        {
            write(outFile, true, "");
            write(outFile, true, "Structured quote:");
            // A fresh iterator is needed because the first was freed above.
            iterator = sbpcm.GetUniqueProdInstances(modelHandle);
            instance = 0;
            for (instance = sbpcm.Next(iterator);
                 instance != 0;
                 instance = sbpcm.Next(iterator))
            {
                oOccurrences = sbpcm.GetProdInstanceOccurrences(instance);
                write(outFile, false, " " + oOccurrences + " occurrence");
                if (oOccurrences > 1)
                    write(outFile, true, "s of:");
                else
                    write(outFile, true, " of:");
                prodInstanceDisplay(instance,
                                    "  ",
                                    outFile,
                                    false,
                                    true,
                                    true,
                                    true,
                                    false);
            }
           // we've exhausted the list of instances for the old handle,
           // so we can free this iterator to save space
           // remember to free only iters and lists; never models or instances
            sbpcm.FreeIterator(iterator);
        }
    }
}
