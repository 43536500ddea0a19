package com.welrolin.sb.log;

import java.io.EOFException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class is used to compare two logs and reports differences. See the
 * usage() method for more information
 */
public class SBLogDiff
{
	/* The two files that are being compared */
	SBLogFile m_file1;
	SBLogFile m_file2;

	/** The list of playback listeners */
	protected Vector m_playListeners;

	/* some helper fields to make the rest more readable */
	private Hashtable[] m_sessions;
	private Hashtable[] m_threads;
	private int[]		m_sessionIndex;

    /* the mapper for IDs */
    private SBLogIDMapper m_idMapper;

	/**
	 * Constructor, requires two log file for comparison
	 */
	public SBLogDiff(SBLogFile file1, SBLogFile file2)
	{
		m_file1 = file1;
		m_file2 = file2;

		m_playListeners = new Vector();

		m_sessions = new Hashtable[2];

		m_sessions[0] = new Hashtable();
		m_sessions[1] = new Hashtable();

		m_threads = new Hashtable[2];

		m_threads[0] = new Hashtable();
		m_threads[1] = new Hashtable();

		m_sessionIndex = new int[2];
		m_sessionIndex[0] = 0;
		m_sessionIndex[1] = 0;

        m_idMapper = new SBLogIDMapper();
	}

	/**
	 * Add a listener for playback events
	 */
	public void addPlayListener(SBLogIPlayListener inListener)
	{
		m_playListeners.addElement(inListener);
	} //addPlayListener

	/**
	 * Remove a listener for playback events
	 */
	public void removePlayListener(SBLogIPlayListener inListener)
	{
		m_playListeners.removeElement(inListener);
	} //removePlayListener

	/**
	 * Notify all playback listeners of an exception
	 */
	public void notifyAllPlayListeners(SBLogPlayException inException)
	{
		for (int i = 0; i < m_playListeners.size(); i++)
		{
			((SBLogIPlayListener)m_playListeners.elementAt(i)).notifyPlayException(inException);
		}
	} //notifyAllPlayListeners

	/**
	 * Called by a log node playback, to notify of any exception
	 */
	public void notifyPlayException(SBLogPlayException inException)
	{
		notifyAllPlayListeners(inException);
	} //notifyPlayException

	/**
	 * The function names that we need to identify to correctly
	 * match up sessions.
	 */
	public static String SB_CREATE_SESSION = "sb_CreateSession";
	public static String SB_ATTACH_THREAD_TO_SESSION = "sb_AttachThreadToSession";
	public static String SB_DETACH_THREAD_FROM_SESSION = "sb_DetachThreadFromSession";

	/**
	 * Register a session ID with an index
	 */
	protected void registerSession(int fileno, int id)
	{
		// Sessions get indexes in creation order per file, so the third session created in file 1
		// pairs with the third created in file 2.
		m_sessions[fileno].put(new Integer(id), new Integer(m_sessionIndex[fileno]));
		m_sessionIndex[fileno] = m_sessionIndex[fileno] + 1;
	} //registerSession


	/**
	 * Get the session index for a session ID
	 */
	protected Integer getIndexForSession(int fileno, int id)
	{
		return (Integer)(m_sessions[fileno].get(new Integer(id)));
	} //getIndexForSession


	/**
	 * Associate thread with session
	 */
	protected void registerThread(int fileno, int threadid, int sessionid)
	{
		// If the session ID was never registered, the index is null and the thread is stored with
		// a null index.
		Integer index = getIndexForSession(fileno, sessionid);
		m_threads[fileno].put(new Integer(threadid), index);

	} //registerThread


	/**
	 * Remove thread from session (currently does nothing)
	 */
	protected void unregisterThread(int fileno, int threadid)
	{
	} //unregisterThread


	/**
	 * Get the session index for a thread
	 */
	protected Integer getIndexForThread(int fileno, int id)
	{
		Object o = (m_threads[fileno].get(new Integer(id)));

		if (o == null)
		{
			// Threads not attached to any session all share index -1 and so land in one common
			// queue.
			return new Integer(-1);
		}
		return (Integer)o;
	} //getIndexForThread


	/**
	 * Go thru a node and return the session index for it.
	 */
	public Integer processNode(int fileno, SBLogNode node)
	{
		// Session creation is seen on the return node, because the new session ID is the return
		// value.
		if (node instanceof SBLogMethodReturn) {
			SBLogMethodReturn mr = (SBLogMethodReturn)node;
			if (SB_CREATE_SESSION.equals(mr.getName()))
			{
				Object returnValue = ((SBLogMethodReturn)node).getReturnValue();
				if (returnValue instanceof SBLogID)
				{
					registerSession(fileno, ((SBLogID)returnValue).toInt());
				}
			}
		} else if (node instanceof SBLogMethodCall) {
			SBLogMethodCall mc = (SBLogMethodCall)node;
			if (SB_ATTACH_THREAD_TO_SESSION.equals(mc.getName()))
			{
				// The session ID must be the first input of the attach call; any other type aborts
				// the diff with a runtime exception.
				Object o = mc.getIthInputValue(0);
				if (o instanceof SBLogID)
				{
					registerThread(fileno, mc.getThread(), ((SBLogID)o).toInt());
				}
				else
				{
					throw new RuntimeException("Expected sessionID as first argument in "+SB_ATTACH_THREAD_TO_SESSION);
				}
			}
			else if (SB_DETACH_THREAD_FROM_SESSION.equals(mc.getName()))
			{
			}
		}

		// For the attach call itself, the thread is registered first, so the call is already filed
		// under its new session.
		return getIndexForThread(fileno, node.getThread());
	} //processNode


	/**
	 * Compare two vectors of method calls and their returns
	 * Calls need to exist in same order to return true
	 */
	public boolean areThreadCallsEqual(Vector calls1, Vector calls2, boolean checkArguments)
	{
		// A null vector means the other file has not seen this session yet, which counts as no
		// difference so far.
		if (calls1 == null || calls2 == null)
		{
			return true;
		}

		// Matched pairs are removed from the front of both vectors, so each vector keeps only the
		// nodes still waiting for a partner in the other file.
		while (calls1.size() > 0 && calls2.size() > 0)
		{
            if (checkArguments) {
                ((SBLogNode)calls1.firstElement()).compare(calls2.firstElement(), m_idMapper);
            }

			if (!(calls1.firstElement().equals(calls2.firstElement())))
			{
				return false;
			}

			calls1.removeElementAt(0);
			calls2.removeElementAt(0);
		}

		return true;
	} //areThreadCallsEqual


	/**
	 * Main routine called to do the diff, returns true unless a difference is found.
	 */
	public boolean doDiff(boolean checkArguments)
	{
		Hashtable eventsByThread1 = new Hashtable();
		Hashtable eventsByThread2 = new Hashtable();

        // Mappings are reset so that a second doDiff call starts indexing from zero again.
        m_sessions[0].clear();

		m_sessions[1].clear();

		m_threads[0].clear();

		m_threads[1].clear();

        m_sessionIndex[0] = 0;

        m_sessionIndex[1] = 0;

 		// Both files are read in lockstep, one node from each per pass, so a missing or extra node
 		// in one file shifts the pairing of every later node.
 		while (true)
		{
			SBLogNode n1 = null;
			SBLogNode n2 = null;

			try {
				n1 = m_file1.getNextLogNode();
			} catch (EOFException ex) {}

			try {
				n2 = m_file2.getNextLogNode();
			} catch (EOFException ex) {}

			// A file that hits end of file yields null; only when both run out together does the
			// diff succeed.
			if ((n1 == null) && (n2 == null))
			{
                return true;
			}

			if (n1 == null)
			{
				notifyPlayException(new SBLogPlayException("File 1 is a prefix of file 2"));
                return false;
			}

			if (n2 == null)
			{
				notifyPlayException(new SBLogPlayException("File 2 is a prefix of file 1"));
                return false;
			}

			// Nodes are grouped by session index, not raw thread ID, so the same logical session
			// matches across runs even when thread and session IDs differ.
			Integer ti1 = processNode(0, n1);
			Vector vec1;

			if (!(eventsByThread1.containsKey(ti1)))
			{
				vec1 = new Vector();
				eventsByThread1.put(ti1, vec1);
			}
			else
			{
				vec1 = (Vector)(eventsByThread1.get(ti1));
			}

			vec1.addElement(n1);

			Integer ti2 = processNode(1, n2);
			Vector vec2;

			if (!(eventsByThread2.containsKey(ti2)))
			{
				vec2 = new Vector();
				eventsByThread2.put(ti2, vec2);
			}
			else
			{
				vec2 = (Vector)(eventsByThread2.get(ti2));
			}

			vec2.addElement(n2);

			// The file 1 queue for this session is compared against the file 2 queue keyed by the
			// same index; if file 2 has no queue yet, the comparison passes and the nodes wait.
			if (!(areThreadCallsEqual(vec1, (Vector)(eventsByThread2.get(ti1)), checkArguments)))
			{
   			    notifyPlayException(new SBLogPlayException("<"+vec1.firstElement()));
				notifyPlayException(new SBLogPlayException(">"+(((Vector)(eventsByThread2.get(ti1))).firstElement())));
				return false;
			}

			if (!(areThreadCallsEqual((Vector)(eventsByThread1.get(ti2)), vec2, checkArguments)))
			{
 			    notifyPlayException(new SBLogPlayException("<"+(((Vector)(eventsByThread1.get(ti2))).firstElement())));
				notifyPlayException(new SBLogPlayException(">"+vec2.firstElement()));
				return false;
			}
		}
	} //doDiff


	/**
	 * Print a brief explanation and usage information to the screen
	 */
	private static void usage()
	{
		System.out.println("This is an internal Examplecorp tool, all rights reserved, no warranty.");
		System.out.println("Enter feedback in FANS/Engine-SBJni (preferred) or send email to tools.feedback@corp.example.");
		System.out.println();
		System.out.println("SBLogDiff [-checkArguments] <file1> <file2>");
		System.out.println();
		System.out.println("    -checkArguments   takes arguments of calls and returns into account");
		System.exit(0);
	} //usage


	/**
	 * Program entry point, sets up all required segments
	 */
	public static void main(String args[])
	{
		int currarg = 0;
		boolean checkArguments = false;

		/* parse command line */
		boolean doparse = true;
		while ((currarg < args.length) && (doparse))
		{
			if (args[currarg].equals("-checkArguments"))
			{
				checkArguments = true;
				currarg++;
			}
			else
			{
				doparse = false;
			}
		}

		// Exactly two file names must follow the options; otherwise usage() ends the program.
		if (args.length != currarg + 2)
		{
			usage();
		}

		try
		{
			SBLogDefaultPlayListener pl = new SBLogDefaultPlayListener(System.out);
			SBLogFile lf1 = new SBLogFile(args[currarg]);
			lf1.addPlayListener(pl);
			// Time order checks are turned off for both files.
			lf1.setTimeIncreaseCheck(false);

			SBLogFile lf2 = new SBLogFile(args[currarg+1]);
			lf2.addPlayListener(pl);
			lf2.setTimeIncreaseCheck(false);

			SBLogDiff ld = new SBLogDiff(lf1, lf2);
			ld.addPlayListener(pl);
			ld.doDiff(checkArguments);
		}
		catch (Exception ex)
		{
			System.out.println("Exception: "+ex.getMessage());
			ex.printStackTrace();
		}
	} //main
}//SBLogDiff
