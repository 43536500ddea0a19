/*
 * Drives the sbpcr_api pricer facade through handle objects. Pricers and the product base are
 * freed in finally blocks, so a failing assertion still releases them. The first test prices a
 * two-product quote and walks its iterator to the end. The second reads back a UNID too wide for
 * an int. The third sets a monitor on one of two pricers and makes Logon fail.
 */
package com.welrolin.sb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The pricer through the sbpcr_api handle facade, as the README's example calls it. */
class PricerApiTest {

    @Test
    void quoteIsPricedFromTheModel() throws Exception {
        int pb = sb.LoadProductBase("models/prices.pb");
        HandleInPricer pricer = sbpcr_api.NewPricer();
        try {
            sbpcr_api.UseCFG(pricer, new HandleInPricer(pb));
            // The mode comes back through a one-element int array wrapped in HandleArrInPricer, so
            // mode[0] holds what the facade wrote.
            sbpcr_api.SetMonitorFuncMT(pricer, 1, new HandleInPricer(0));
            int[] mode = new int[1];
            sbpcr_api.GetMonitorFuncMT(pricer, new HandleArrInPricer(mode));
            assertEquals(1, mode[0]);

            HandleInPricer quote = sbpcr_api.NewQuote(pricer);
            sbpcr_api.AddProduct(quote, "Tower", 1, 0, 1);
            sbpcr_api.AddProduct(quote, "Memory", 2, 1, 2);
            sbpcr_api.PriceQuote(quote);
            HandleInPricer products = sbpcr_api.GetAllProducts(quote);
            assertEquals(2, sbpcr_api.Count(products));
            // Products come back in the order they were added. After the last one, Next returns a
            // handle whose ID is 0.
            HandleInPricer p = sbpcr_api.Next(products);
            assertEquals("Tower", sbpcr_api.GetProductNumber(p));
            assertEquals(120.0, sbpcr_api.GetProductPrice(p));
            p = sbpcr_api.Next(products);
            assertEquals(2.0, sbpcr_api.GetProductQuantity(p));
            assertEquals(32.25, sbpcr_api.GetProductPrice(p));
            assertEquals(0, sbpcr_api.Next(products).getID());
            sbpcr_api.FreeIterator(products);
            sbpcr_api.FreeQuote(quote);
        } finally {
            sbpcr_api.FreePricer(pricer);
            sb.FreeProductBase(pb);
        }
    }

    /** The facade narrows a long UNID to its low 32 bits. */
    @Test
    void longUnidIsNarrowedToInt() throws Exception {
        HandleInPricer pricer = sbpcr_api.NewPricer();
        try {
            HandleInPricer quote = sbpcr_api.NewQuote(pricer);
            // 4294967295L is 0xFFFFFFFF. Its low 32 bits make the int -1, and GetProductUNID
            // widens that to long -1, not to 4294967295.
            sbpcr_api.AddProduct(quote, "Tower", 4294967295L, 0, 1);
            HandleInPricer products = sbpcr_api.GetAllProducts(quote);
            assertEquals(-1L, sbpcr_api.GetProductUNID(sbpcr_api.Next(products)));
            sbpcr_api.FreeIterator(products);
        } finally {
            sbpcr_api.FreePricer(pricer);
        }
    }

    /** A monitor is kept for the pricer it was set for, and hears Logon before Logon fails. */
    @Test
    void monitorBelongsToItsPricer() throws Exception {
        HandleInPricer p1 = sbpcr_api.NewPricer();
        HandleInPricer p2 = sbpcr_api.NewPricer();
        // A one-element array lets the anonymous monitor increment the count, which a captured
        // local int would not allow.
        int[] calls = new int[1];
        SBAdapter monitor = new SBAdapter() {
            public boolean pricerMonitor(double a, double b, int c, String s) {
                calls[0]++;
                return true;
            }
        };
        try {
            sbpcr_api.SetMonitorFunc(p1, monitor);
            assertSame(monitor, sbpcr_api.GetMonitorFunc(p1));
            assertNull(sbpcr_api.GetMonitorFunc(p2));
            // Logon with these arguments must throw SBException, and the monitor must have been
            // called at least once before it did.
            assertThrows(SBException.class, () -> sbpcr_api.Logon(p1, "sc", "sc", "mcc", 7));
            assertTrue(calls[0] > 0);
        } finally {
            // Clears the monitors of every pricer, so this adapter is not still registered when
            // later tests run.
            sbpcr_api.RemoveAllMonitorFunc();
            sbpcr_api.FreePricer(p1);
            sbpcr_api.FreePricer(p2);
        }
    }
}
