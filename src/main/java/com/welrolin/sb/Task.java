package com.welrolin.sb;

/**
 * A request to be stepped within a session, linked into a doubly linked list.
 */
class Task
{
	private SBRequest m_sbRequest=null;
	private Task m_next=null;
	private Task m_prev=null;
    private int m_sbSessionID=0;

	public Task(SBRequest request,int session_id)
	{
		m_sbRequest=request;
        this.m_sbSessionID = session_id;
	}

	public Task getNext()
	{
		return(m_next);
	}
	public Task getPrev()
	{
		return(m_prev);
	}
	public void setNext(Task _task)
	{
		m_next=_task;
	}
	public void setPrev(Task _task)
	{
		m_prev=_task;
	}

	// Runs one step of the request; a failure counts as finished
	public boolean perform()
	{
        try
        {
	    sb.AttachThreadToSession(this.m_sbSessionID);
	    try
	    {
	        boolean _finished = this.m_sbRequest.step();
	        return _finished;
	    }
	    finally
	    {
	        sb.DetachThreadFromSession();
	    }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // An exception is printed and reported as finished.
            return true;
        }
	}
}
