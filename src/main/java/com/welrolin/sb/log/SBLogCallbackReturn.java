/*
 * Represents the logged end (CbEnd) of a callback, carrying an optional return value converted
 * from log text by the method's return type. It is matched to its SBLogCallbackCall through the
 * call's name-and-thread test, and the call links itself here through setCall when combined.
 */
package com.welrolin.sb.log;

class SBLogCallbackReturn extends SBLogNode
{
    private boolean m_hasReturnValue;
    private Object m_returnValue = null;
    private SBLogCallbackCall m_call;

    public SBLogCallbackReturn(String name, double time, int lineNumber, int thread, String signature) throws NoSuchMethodException
    {
        super(name, time, lineNumber, thread, signature);
        m_hasReturnValue = false;
        m_call = null;
    }
    public boolean matches(SBLogNode node)
    {
        // Delegates so that a call and a return use the same name-and-thread rule.
        if(node instanceof SBLogCallbackCall)
            return ((SBLogCallbackCall)node).matches(this);
        else
            return false;
    }

    public boolean equals(SBLogCallbackReturn ret)
    {
        // Equality compares names only.
        if(!m_name.equals(ret.m_name))
            return false;
        else
            return true;
    }

    public boolean equals(Object obj)
    {
        if(obj instanceof SBLogCallbackReturn)
            return equals((SBLogCallbackReturn)obj);
        else
            return false;
    }

    public SBLogCallbackCall getCall()
    {
        return m_call;
    }

    public Object getReturnValue()
    {
        return m_returnValue;
    }
    public void setReturnValue(String rValue)
    {
        // m_hasReturnValue becomes true even when the conversion yields null.
        Object rVal = SBLogPlayer.createParameter(rValue, m_method.getReturnType());
        m_returnValue = rVal;
        m_hasReturnValue = true;
    }

    protected void setCall(SBLogCallbackCall call)
    {
        m_call = call;
    }
    public void action(SBLogPlayer driver) throws SBLogPlayException
    {
    }

    public String toString()
    {
        StringBuffer output = new StringBuffer();
        output.append(m_lineNumber).append(": ").append(m_time).append(" ").append(m_thread).append(" ").append("CbEnd").append(" ").append(m_name);
        // The arrow part is added only for a non-null value, as in 40: 0.75 3 CbEnd foo --> 7.
        if(m_returnValue != null)
        {
            output.append(" ").append("-->").append(" ").append(paramToString(m_returnValue));
            return output.toString();
        }
        else
        {
            return output.toString();
        }
    }
}
