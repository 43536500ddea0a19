/*
 * Prints each play exception's toString to the PrintStream given at construction, one line per
 * exception.
 */
package com.welrolin.sb.log;

import java.io.PrintStream;

public class SBLogDefaultPlayListener implements SBLogIPlayListener
{
    private PrintStream m_out;

    public SBLogDefaultPlayListener(PrintStream out)
    {
        m_out = out;
    }

    public void notifyPlayException(SBLogPlayException e)
    {
        m_out.println(e.toString());
    }
}
