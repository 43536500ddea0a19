/*
 * Exposes the sbpcr pricing calls as static methods that work on HandleInPricer wrappers instead
 * of raw IDs. Each method unwraps its handle arguments with getID(PricerIDType.getType()) and
 * passes them, with the other arguments, to the sbpcr method of the same name. Where sbpcr returns
 * an ID, that ID is wrapped in a fresh HandleInPricer through setID; any other result is returned
 * as is. Nothing is stored in this class: pricers, quotes, products, adjustments and groups live
 * behind the IDs. The handles one method returns, from NewPricer, NewQuote, GetAllProducts, Next
 * and the like, are what the others take. Arrays are handed through unchanged, so values sbpcr
 * writes into them reach the caller.
 */
package com.welrolin.sb;

/**
 * Has no fields, only static methods. Every kind of handle is unwrapped with the same PricerIDType
 * token, so the token alone cannot tell a pricer ID from a quote, product, iterator or group ID.
 */
public class sbpcr_api {
    /**
     * Needs no existing handle, which makes it the starting point for the other calls. Each call
     * builds a new wrapper around whatever ID sbpcr.NewPricer returns, and that ID is not checked
     * here.
     */
    public static HandleInPricer NewPricer() throws SBException {
        HandleInPricer h = new HandleInPricer();
        h.setID(sbpcr.NewPricer());
        return h;
    }

    /**
     * Takes the pricer from NewPricer. The flags value goes through as a raw int, so its meaning
     * comes from sbpcr and not from this class.
     */
    public static void Logon(HandleInPricer pricer, String org, String user, String password, int flags) throws SBException {
        sbpcr.Logon(
            pricer.getID(PricerIDType.getType()),
            org,
            user,
            password,
            flags);
    }

    /**
     * Frees the ID held by the wrapper, but this method does not reset that ID, so the same
     * HandleInPricer object can still be passed on afterwards.
     */
    public static void FreePricer(HandleInPricer pricer) throws SBException {
        sbpcr.FreePricer(pricer.getID(PricerIDType.getType()));
    }

    /**
     * Builds a quote from a pricer handle, so NewPricer has to have run first to supply one. The
     * returned quote handle is what the pricing, product and adjustment methods below take.
     */
    public static HandleInPricer NewQuote(HandleInPricer pricer) throws SBException {
        HandleInPricer h = new HandleInPricer();
        h.setID(sbpcr.NewQuote(pricer.getID(PricerIDType.getType())));
        return h;
    }

    public static void FreeQuote(HandleInPricer quote) throws SBException {
        sbpcr.FreeQuote(quote.getID(PricerIDType.getType()));
    }

    /**
     * Returns nothing; results of pricing are read afterwards through the product and adjustment
     * getters on the same quote.
     */
    public static void PriceQuote(HandleInPricer quote) throws SBException {
        sbpcr.PriceQuote(quote.getID(PricerIDType.getType()));
    }

    /**
     * As with FreePricer, the wrapper keeps its ID after the call.
     */
    public static void FreeIterator(HandleInPricer iter) throws SBException {
        sbpcr.FreeIterator(iter.getID(PricerIDType.getType()));
    }

    public static void SetTraceStatus(HandleInPricer instance, int trace) throws SBException {
        sbpcr.SetTraceStatus(
            instance.getID(PricerIDType.getType()),
            trace);
    }

    public static void SetCustomerAndGroup(HandleInPricer quote, String customerId, String groupId) throws SBException {
        sbpcr.SetCustomerAndGroup(quote.getID(PricerIDType.getType()), customerId, groupId);
    }

    public static void SetDateToPrice(HandleInPricer quote, String date, int type) throws SBException {
        sbpcr.SetDateToPrice(quote.getID(PricerIDType.getType()), date, type);
    }

    public static void UsePricingSequence(HandleInPricer quote, int sequence) throws SBException {
        sbpcr.UsePricingSequence(quote.getID(PricerIDType.getType()), sequence);
    }

    public static void SetQuotePreference(HandleInPricer quote, int pref, String val) throws SBException {
        sbpcr.SetQuotePreference(
            quote.getID(PricerIDType.getType()),
            pref,
            val);
    }

    /**
     * Builds a new wrapper on every call, so two calls give two distinct wrapper objects even if
     * sbpcr returns the same ID.
     */
    public static HandleInPricer GetAllProducts(HandleInPricer quote) throws SBException {
        HandleInPricer h = new HandleInPricer();
        h.setID(sbpcr.GetAllProducts(quote.getID(PricerIDType.getType())));
        return h;
    }

    /**
     * The count comes straight from sbpcr for the given iterator handle.
     */
    public static int Count(HandleInPricer iter) throws SBException {
        return sbpcr.Count(iter.getID(PricerIDType.getType()));
    }

    /**
     * Declares no checked exception, which the compiler allows only because neither getID nor
     * sbpcr.Next throws one. The returned ID is wrapped without any check.
     */
    public static HandleInPricer Next(HandleInPricer iter) {
        HandleInPricer h = new HandleInPricer();
        h.setID(sbpcr.Next(iter.getID(PricerIDType.getType())));
        return h;
    }

    public static double GetProductPrice(HandleInPricer product) throws SBException {
        return sbpcr.GetProductPrice(product.getID(PricerIDType.getType()));
    }

    /**
     * Both UNIDs arrive as long but are narrowed with an int cast, which keeps only the low 32
     * bits. For example, 2147483648L reaches sbpcr as -2147483648 and 4294967296L as 0. dAmount
     * passes through unchanged.
     */
    public static void AddProduct(HandleInPricer quote, String productId, long unProductMasterUnid, long unParentUnid, double dAmount) throws SBException {
        sbpcr.AddProduct(
            quote.getID(PricerIDType.getType()),
            productId,
            (int)unProductMasterUnid,
            (int)unParentUnid,
            dAmount);
    }

    /**
     * The arrID handle is unwrapped with the same token as the quote, so nothing here checks that
     * it holds a different kind of ID.
     */
    public static void AddProductToGroup(HandleInPricer quote, HandleInPricer arrID) throws SBException {
        sbpcr.AddProductToGroup(
            quote.getID(PricerIDType.getType()),
            arrID.getID(PricerIDType.getType()));
    }

    /**
     * unFlags goes to sbpcr unchanged; each call returns a new wrapper around the ID sbpcr gives
     * back.
     */
    public static HandleInPricer GetProductAdjustments(HandleInPricer quote, int unFlags) throws SBException {
        HandleInPricer h = new HandleInPricer();
        h.setID(sbpcr.GetProductAdjustments(quote.getID(PricerIDType.getType()), unFlags));
        return h;
    }

    public static long GetAdjustmentUNID(HandleInPricer adjustment) throws SBException {
        return sbpcr.GetAdjustmentUNID(adjustment.getID(PricerIDType.getType()));
    }

    /**
     * pOout is passed by reference, so any string sbpcr stores in it is visible to the caller once
     * the call returns, alongside the int result.
     */
    public static int GetAdjustmentObject(HandleInPricer adjustment, String[] pOout) throws SBException {
        return sbpcr.GetAdjustmentObject(adjustment.getID(PricerIDType.getType()), pOout);
    }

    public static String GetAdjustmentOrganization(HandleInPricer adjustment) throws SBException {
        return sbpcr.GetAdjustmentOrganization(adjustment.getID(PricerIDType.getType()));
    }

    /**
     * Both double arrays are passed by reference, so range bounds set by sbpcr reach the caller
     * through them while the int comes back as the return value.
     */
    public static int GetAdjustmentRangeInfo(HandleInPricer adjustment, double[] nStartValue, double[] nEndValue) throws SBException {
        return sbpcr.GetAdjustmentRangeInfo(
            adjustment.getID(PricerIDType.getType()),
            nStartValue,
            nEndValue);
    }

    public static double GetAdjustmentOperand(HandleInPricer adjustment) throws SBException {
        return sbpcr.GetAdjustmentOperand(adjustment.getID(PricerIDType.getType()));
    }

    /**
     * Returns void, so the start and end dates reach the caller only through the two String
     * arrays. unTimeType is forwarded as is.
     */
    public static void GetAdjustmentEffectivity(HandleInPricer adjustment, int unTimeType, String[] pOStartDate, String[] pOEndDate) throws SBException {
        sbpcr.GetAdjustmentEffectivity(
            adjustment.getID(PricerIDType.getType()),
            unTimeType,
            pOStartDate,
            pOEndDate);
    }

    public static int GetAdjustmentPricingType(HandleInPricer adjustment) throws SBException {
        return sbpcr.GetAdjustmentPricingType(adjustment.getID(PricerIDType.getType()));
    }

    public static String GetAdjustmentData(HandleInPricer adjustment) throws SBException {
        return sbpcr.GetAdjustmentData(adjustment.getID(PricerIDType.getType()));
    }

    /**
     * The group UNID is a String passed unchanged, unlike FindProductByUNID, which narrows a
     * numeric UNID to int.
     */
    public static HandleInPricer FindProductGroupByUNID(HandleInPricer organization, String bstrGroupUNID) throws SBException {
        HandleInPricer h = new HandleInPricer();
        h.setID(sbpcr.FindProductGroupByUNID(
            organization.getID(PricerIDType.getType()),
            bstrGroupUNID));
        return h;
    }

    /**
     * The (int) cast keeps only the low 32 bits, so a UNID of 4294967297L is looked up as 1.
     */
    public static HandleInPricer FindProductByUNID(HandleInPricer organization, long unProductUNID) throws SBException {
        HandleInPricer h = new HandleInPricer();
        h.setID(sbpcr.FindProductByUNID(
            organization.getID(PricerIDType.getType()),
            (int)unProductUNID));
        return h;
    }

    public static HandleInPricer FindOrgGroupByUNID(HandleInPricer organization, String bstrGroupUNID) throws SBException {
        HandleInPricer h = new HandleInPricer();
        h.setID(sbpcr.FindOrgGroupByUNID(
            organization.getID(PricerIDType.getType()),
            bstrGroupUNID));
        return h;
    }

    /**
     * pref and value go through untouched. Their meaning is defined by sbpcr, as with
     * SetQuotePreference.
     */
    public static void SetPricerPreference(HandleInPricer instance, int pref, String value) throws SBException {
        sbpcr.SetPricerPreference(
            instance.getID(PricerIDType.getType()),
            pref,
            value);
    }

    /**
     * Both handles are unwrapped with the same token; the quote comes first and the instance
     * second, matching the sbpcr call.
     */
    public static void UseCFG(HandleInPricer quote, HandleInPricer instance) throws SBException {
        sbpcr.UseCFG(
            quote.getID(PricerIDType.getType()),
            instance.getID(PricerIDType.getType()));
    }

    /**
     * Declares no checked exception and returns the SBListener from sbpcr directly, with no handle
     * wrapping.
     */
    public static SBListener GetMonitorFunc(HandleInPricer quote) {
        return sbpcr.GetMonitorFunc(quote.getID(PricerIDType.getType()));
    }

    /**
     * Registers the listener through sbpcr.SetMonitorFunc. sbpcrSetMonitorFunc below goes to a
     * different sbpcr entry point with the same arguments.
     */
    public static void SetMonitorFunc( HandleInPricer quote, SBListener func ) throws SBException {
        sbpcr.SetMonitorFunc(quote.getID(PricerIDType.getType()), func);
    }

    /**
     * Takes no handle, so nothing here limits the removal to one quote. The int result is returned
     * unchanged and no checked exception is declared.
     */
    public static int RemoveAllMonitorFunc() {
        return sbpcr.RemoveAllMonitorFunc();
    }

    /**
     * Forwards to sbpcr.sbpcrSetMonitorFunc, not to sbpcr.SetMonitorFunc; this layer does nothing
     * else to tell the two apart.
     */
    public static void sbpcrSetMonitorFunc( HandleInPricer quote, SBListener func )
            throws SBException {
        sbpcr.sbpcrSetMonitorFunc(quote.getID(PricerIDType.getType()), func);
    }

    /**
     * Unwraps the whole array with getIDArr instead of getID, so sbpcr receives every ID in
     * arrHandle in one call.
     */
    public static int GetMonitorFuncMT(HandleInPricer instance, HandleArrInPricer arrHandle) throws SBException {
        return sbpcr.GetMonitorFuncMT(
            instance.getID(PricerIDType.getType()),
            arrHandle.getIDArr(PricerIDType.getType()));
    }

    /**
     * nThread is forwarded as a raw int, while hCFG is unwrapped like any other handle.
     */
    public static void SetMonitorFuncMT(HandleInPricer instance, int nThread, HandleInPricer hCFG) throws SBException {
        sbpcr.SetMonitorFuncMT(
            instance.getID(PricerIDType.getType()),
            nThread,
            hCFG.getID(PricerIDType.getType()));
    }

    /**
     * code is narrowed from long to int, keeping only its low 32 bits, while the float progress
     * values and the message pass through unchanged. The result is wrapped as a new handle.
     */
    public static HandleInPricer CallMonitorFunc(HandleInPricer obj, float niter, float nOfN, long code, String message) throws SBException {
        HandleInPricer h = new HandleInPricer();
        h.setID(sbpcr.CallMonitorFunc(
            obj.getID(PricerIDType.getType()),
            niter,
            nOfN,
            (int)code,
            message));
        return h;
    }
    /**
     * The parent quote is the first argument and the child the second; RemoveChildQuote uses the
     * same order.
     */
    public static void AddChildQuote(HandleInPricer quote, HandleInPricer child) throws SBException {
        sbpcr.AddChildQuote(quote.getID(PricerIDType.getType()),
             child.getID(PricerIDType.getType()));
    }
    public static void RemoveChildQuote(HandleInPricer parent, HandleInPricer quote) throws SBException {
        sbpcr.RemoveChildQuote(parent.getID(PricerIDType.getType()),
            quote.getID(PricerIDType.getType()));
    }
    /**
     * Each call returns a new wrapper around the ID sbpcr gives for the quote's children;
     * GetQuoteParents works the same way starting from a child.
     */
    public static HandleInPricer GetQuoteChildren(HandleInPricer quote) throws SBException {
        HandleInPricer h = new HandleInPricer();
        h.setID(sbpcr.GetQuoteChildren(quote.getID(PricerIDType.getType())));
        return h;
    }
    public static HandleInPricer GetQuoteParents(HandleInPricer child) throws SBException {
        HandleInPricer h = new HandleInPricer();
        h.setID(sbpcr.GetQuoteParents(child.getID(PricerIDType.getType())));
        return h;
    }
    /**
     * The table argument is a String passed straight through; SetAdjustmentTable below does the
     * same.
     */
    public static void SetProductTable(HandleInPricer org, String arg) throws SBException {
        sbpcr.SetProductTable(
                                org.getID(PricerIDType.getType()),
                                arg);
    }
    public static void SetAdjustmentTable(HandleInPricer org, String arg) throws SBException {
        sbpcr.SetAdjustmentTable(
                                org.getID(PricerIDType.getType()),
                                arg);
    }
    public static int GetPricingSequence(HandleInPricer quoteInstance) throws SBException {
        return sbpcr.GetPricingSequence(quoteInstance.getID(PricerIDType.getType()));
    }
    /**
     * Returns one String directly, while sArrOut is passed by reference so that sbpcr can return
     * more text through it.
     */
    public static String GetCustomerAndGroup(HandleInPricer quote, String[] sArrOut) throws SBException {
        return sbpcr.GetCustomerAndGroup(quote.getID(PricerIDType.getType()), sArrOut);
    }
    /**
     * Although named as a setter, it returns the String that sbpcr gives back. ID is narrowed to
     * int before the call.
     */
    public static String SetCustomerAttributeValue(HandleInPricer quote, long ID, double val) throws SBException {
        return sbpcr.SetCustomerAttributeValue(
                                quote.getID(PricerIDType.getType()), (int)ID, val);
    }
    /**
     * The attribute value is the return value, and the string array is passed by reference for any
     * text sbpcr writes.
     */
    public static double GetCustomerAttributeValue(HandleInPricer quote, long ID, String[] string) throws SBException {
        return sbpcr.GetCustomerAttributeValue(
                                quote.getID(PricerIDType.getType()), (int)ID, string);
    }
    public static String GetDateToPrice(HandleInPricer quote, int nType) throws SBException {
        return sbpcr.GetDateToPrice(quote.getID(PricerIDType.getType()), nType);
    }
    /**
     * unValueNo is narrowed to int, so 4294967296L reaches sbpcr as 0.
     */
    public static void SetAdjustmentValue(HandleInPricer adjustment, long unValueNo, double dbValue) throws SBException {
        sbpcr.SetAdjustmentValue(
                                adjustment.getID(PricerIDType.getType()), (int)unValueNo, dbValue);
    }
    public static void ClearQuote(HandleInPricer quote) throws SBException {
        sbpcr.ClearQuote(quote.getID(PricerIDType.getType()));
    }
    /**
     * Takes a product handle, not a quote handle; no quote is passed alongside it.
     */
    public static void RemoveProduct(HandleInPricer product) throws SBException {
        sbpcr.RemoveProduct(product.getID(PricerIDType.getType()));
    }
    public static HandleInPricer GetRelatedProducts(HandleInPricer product) throws SBException {
        HandleInPricer h = new HandleInPricer();
        h.setID(sbpcr.GetRelatedProducts(product.getID(PricerIDType.getType())));
        return h;
    }
    /**
     * Returns a long, while AddProduct and FindProductByUNID cut their UNID arguments to int. A
     * UNID read here therefore keeps its value when passed back there only if it lies between
     * -2147483648 and 2147483647.
     */
    public static long GetProductUNID(HandleInPricer product) throws SBException {
        return sbpcr.GetProductUNID(product.getID(PricerIDType.getType()));
    }
    public static long GetProductParentUNID(HandleInPricer product) throws SBException {
        return sbpcr.GetProductParentUNID(product.getID(PricerIDType.getType()));
    }
    public static String GetProductNumber(HandleInPricer product) throws SBException {
        return sbpcr.GetProductNumber(product.getID(PricerIDType.getType()));
    }
    public static String GetProductCustomerName(HandleInPricer product) throws SBException {
        return sbpcr.GetProductCustomerName(product.getID(PricerIDType.getType()));
    }
    public static String GetProductMasterName(HandleInPricer product) throws SBException {
        return sbpcr.GetProductMasterName(product.getID(PricerIDType.getType()));
    }
    public static double GetProductQuantity(HandleInPricer product) throws SBException {
        return sbpcr.GetProductQuantity(product.getID(PricerIDType.getType()));
    }
    /**
     * nLevel is forwarded unchanged, and the ID returned is wrapped in a new handle.
     */
    public static HandleInPricer GetFailedProductAdjustments(HandleInPricer quote, int nLevel) throws SBException {
        HandleInPricer h = new HandleInPricer();
        h.setID(sbpcr.GetFailedProductAdjustments(quote.getID(PricerIDType.getType()), nLevel));
        return h;
    }
    /**
     * This and the following Get/SetProductAdjustment methods address one adjustment by the handle
     * plus the int index nAdjustment. The index is passed straight through with no range check
     * here.
     */
    public static long GetProductAdjustmentUNID(HandleInPricer quote, int nAdjustment) throws SBException {
        return sbpcr.GetProductAdjustmentUNID(
                                quote.getID(PricerIDType.getType()), nAdjustment);
    }
    public static double GetProductAdjustmentAmount(HandleInPricer quote, int nAdjustment) throws SBException {
        return sbpcr.GetProductAdjustmentAmount(
                                quote.getID(PricerIDType.getType()), nAdjustment);
    }
    public static void SetProductAdjustmentAmount(HandleInPricer quote, int nAdjustment, double amt) throws SBException {
        sbpcr.SetProductAdjustmentAmount(
                                quote.getID(PricerIDType.getType()), nAdjustment, amt);
    }
    public static double GetProductAdjustmentResult(HandleInPricer quote, int nAdjustment) throws SBException {
        return sbpcr.GetProductAdjustmentResult(
                                quote.getID(PricerIDType.getType()), nAdjustment);
    }
    public static void SetProductAdjustmentResult(HandleInPricer quote, int nAdjustment, double amt) throws SBException {
        sbpcr.SetProductAdjustmentResult(
                                quote.getID(PricerIDType.getType()),
                                nAdjustment,
                                amt);
    }
    public static double GetProductAdjustmentOperand(HandleInPricer quote, int nAdjustment) throws SBException {
        return sbpcr.GetProductAdjustmentOperand(
                                quote.getID(PricerIDType.getType()), nAdjustment);
    }
    public static void SetProductAdjustmentOperand(HandleInPricer quote, int nAdjustment, double amt) throws SBException {
        sbpcr.SetProductAdjustmentOperand(
                                quote.getID(PricerIDType.getType()),
                                nAdjustment,
                                amt);
    }
    /**
     * ID is narrowed to int; the value is returned and szName is passed by reference for any name
     * sbpcr writes.
     */
    public static double GetProductAttributeValue(HandleInPricer quote, long ID, String[] szName) throws SBException {
        return sbpcr.GetProductAttributeValue(
                                  quote.getID(PricerIDType.getType()),
                                  (int)ID, szName);
    }
    /**
     * Unlike the getter, the setter takes szName as a plain String, since nothing is read back
     * through it.
     */
    public static void SetProductAttributeValue(HandleInPricer quote, long ID, double dVal, String szName) throws SBException {
        sbpcr.SetProductAttributeValue(quote.getID(PricerIDType.getType()),
                                       (int)ID,
                                       dVal,
                                       szName);
    }
    public static HandleInPricer GetProductGroups(HandleInPricer product) throws SBException {
        HandleInPricer h = new HandleInPricer();
        h.setID(sbpcr.GetProductGroups(product.getID(PricerIDType.getType())));
        return h;
    }
    public static long GetProductMasterUNID(HandleInPricer product) throws SBException {
        return sbpcr.GetProductMasterUNID(product.getID(PricerIDType.getType()));
    }
    /**
     * Returns a new wrapper; the master handles it leads to are read with GetMasterUNID.
     */
    public static HandleInPricer GetFailedProductMasters(HandleInPricer quote) throws SBException {
        HandleInPricer h = new HandleInPricer();
        h.setID(sbpcr.GetFailedProductMasters(quote.getID(PricerIDType.getType())));
        return h;
    }
    public static long GetMasterUNID(HandleInPricer master) throws SBException {
        return sbpcr.GetMasterUNID(master.getID(PricerIDType.getType()));
    }
    public static String GetGroupUNID(HandleInPricer group) throws SBException {
        return sbpcr.GetGroupUNID(group.getID(PricerIDType.getType()));
    }
    /**
     * Returns the parent as a new handle, whereas GetGroupParentUNID returns only its UNID as a
     * String.
     */
    public static HandleInPricer GetGroupParent(HandleInPricer group) throws SBException {
        HandleInPricer h = new HandleInPricer();
        h.setID(sbpcr.GetGroupParent(group.getID(PricerIDType.getType())));
        return h;
    }
    public static String GetGroupParentUNID(HandleInPricer group) throws SBException {
        return sbpcr.GetGroupParentUNID(group.getID(PricerIDType.getType()));
    }
    public static String GetGroupName(HandleInPricer group) throws SBException {
        return sbpcr.GetGroupName(group.getID(PricerIDType.getType()));
    }
    public static HandleInPricer GetGroupChildren(HandleInPricer group) throws SBException {
        HandleInPricer h = new HandleInPricer();
        h.setID(sbpcr.GetGroupChildren(group.getID(PricerIDType.getType())));
        return h;
    }
    /**
     * Both the org and group handles are unwrapped with the same token, and the unid String is
     * forwarded as is.
     */
    public static void AddTempOrgGroup(HandleInPricer org, String unid, HandleInPricer group) throws SBException {
        sbpcr.AddTempOrgGroup(org.getID(PricerIDType.getType()), unid,
                                group.getID(PricerIDType.getType()));
    }
    /**
     * Takes the same org handle and unid String that AddTempOrgGroup receives. This class keeps no
     * map of them, so any link between the two calls exists only in sbpcr.
     */
    public static HandleInPricer FindTempOrgGroup(HandleInPricer org, String unid) throws SBException {
        HandleInPricer h = new HandleInPricer();
        h.setID(sbpcr.FindTempOrgGroup(org.getID(PricerIDType.getType()), unid));
        return h;
    }
    /**
     * The CSV string is passed unchanged, and the outcome comes back as a String from sbpcr;
     * ValidateProductCombo works the same way.
     */
    public static String ValidateOrgCombo(HandleInPricer org, String csv) throws SBException {
        return sbpcr.ValidateOrgCombo(org.getID(PricerIDType.getType()), csv);
    }
    public static String ValidateProductCombo(HandleInPricer org, String csv) throws SBException {
        return sbpcr.ValidateProductCombo(org.getID(PricerIDType.getType()), csv);
    }
    /**
     * recalcMode is forwarded as a raw int for the given instance.
     */
    public static void SetRecalcMode(HandleInPricer instance, int recalcMode) throws SBException {
        sbpcr.SetRecalcMode(instance.getID(PricerIDType.getType()),
                            recalcMode);
    }
    /**
     * Takes no handle. The three version parts come back only through the int arrays, which are
     * passed by reference.
     */
    public static void GetVersion(int[]pnVerMajor, int[] pnVerMinor, int[] pnVerBuild) throws SBException {
        sbpcr.GetVersion(pnVerMajor, pnVerMinor, pnVerBuild);
    }
    /**
     * The boolean comes straight from sbpcr for the given version parts.
     */
    public static boolean CheckVersion(int verMajor, int verMinor, int verBuild) throws SBException {
        return sbpcr.CheckVersion(verMajor, verMinor, verBuild);
    }
    public static String GetVersionString() throws SBException {
        return sbpcr.GetVersionString();
    }
}
