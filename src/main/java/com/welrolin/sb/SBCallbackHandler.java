package com.welrolin.sb;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Abstract base class to handle the SB listener interface.  The reason to have
 * this is so that instead of having a class that implements the listener
 * interface, you can extend this.  This has two advantages:
 * 1) You don't have implement methods that you don't want to do anything.
 * 2) Avoid the need to override standard implementations just to route your 
 * call to the appropriate func registered with SB.  (As per the setTickListener
 * in this class.
 *
 * Upon extending a copy of this, a subclass can override any of the listener
 * handlers for sb with the standard logic to route you callback to the
 * correct class.
 */

public abstract class SBCallbackHandler implements SBListener
{
	public final String SB_PACKAGE = "com.welrolin.sb";
	/*---------------------------------------------*
	 * Table of current listener                   *
	 *---------------------------------------------*/
	public Hashtable m_setmonitorfunc;
	public Hashtable m_settickfunc;
	public Hashtable m_setfailfunc;
	public Hashtable m_setdrawfunc;
	public Hashtable m_setlistfunc;
	public Hashtable m_setundisplayfunc;
	public Hashtable m_settracefunc;
	public Hashtable m_setresolvefunc;
	public Hashtable m_setapierrorfunc;
	public Hashtable m_setscriptactionfunc;
	public Hashtable m_setbreakpointfunc;
	public Hashtable m_setpcmbreakpointfunc;
    	public Hashtable m_seterrorfunc;
	public Hashtable m_setchoosefunc;
	public Hashtable m_seteventfunc;
	public Hashtable m_setpricermonitorfunc;
	public Hashtable m_setinvalidatefunc; // API function.
	/*---------------------------------------------*
	 * Linked list of current listeners            *
	 *---------------------------------------------*/
	public Hashtable m_addmonitorfunc;
	public Hashtable m_addtickfunc;
	public Hashtable m_addfailfunc;
	public Hashtable m_adddrawfunc;
	public Hashtable m_addlistfunc;
	public Hashtable m_addundisplayfunc;
	public Hashtable m_addtracefunc;
	public Hashtable m_addresolvefunc;
	public Hashtable m_addapierrorfunc;
	public Hashtable m_addscriptactionfunc;
	public Hashtable m_addbreakpointfunc;
	public Hashtable m_addpcmbreakpointfunc;
    	public Hashtable m_adderrorfunc;
	public Hashtable m_addchoosefunc;
	public Hashtable m_addeventfunc;
	public Hashtable m_addpricermonitorfunc;
	public Hashtable m_addinvalidatefunc; // API function.
	/*---------------------------------------------*
	 * Locks for table management                  *
	 *---------------------------------------------*/
	public Object m_lockmonitorfunc;
	public Object m_locktickfunc;
	public Object m_lockfailfunc;
	public Object m_lockdrawfunc;
	public Object m_locklistfunc;
	public Object m_lockundisplayfunc;
	public Object m_locktracefunc;
	public Object m_lockresolvefunc;
	public Object m_lockapierrorfunc;
	public Object m_lockscriptactionfunc;
	public Object m_lockbreakpointfunc;
	public Object m_lockpcmbreakpointfunc;
    	public Object m_lockerrorfunc;
	public Object m_lockchoosefunc;
	public Object m_lockeventfunc;
	public Object m_lockpricermonitorfunc;
	public Object m_lockinvalidatefunc;
	/*---------------------------------------------*
	 * Cached objects                              *
	 *---------------------------------------------*/
	private Hashtable m_cacheTable;
	/*---------------------------------------------*
	 * Special member for tick                     *
	 *---------------------------------------------*/
	private Hashtable m_tickCounts;
	private Hashtable m_tickGCD;
	private Hashtable m_tickVals;
	private Hashtable m_pricerIDTable;
	/*---------------------------------------------*
	 *            Methods/Reflection Cache         *
	 *---------------------------------------------*/
	private Hashtable m_setfunctions;
	private Hashtable m_stHandlerRegistered;
	/*-------------------------------------------*
	 * Constructor                               *
	 *-------------------------------------------*/
	public SBCallbackHandler()
	{
		super();
		m_setmonitorfunc = new Hashtable();
		m_settickfunc = new Hashtable();
		m_setfailfunc = new Hashtable();
		m_setdrawfunc = new Hashtable();
		m_setlistfunc = new Hashtable();
		m_setundisplayfunc = new Hashtable();
		m_settracefunc = new Hashtable();
		m_setresolvefunc = new Hashtable();
		m_setapierrorfunc = new Hashtable();
		m_setscriptactionfunc = new Hashtable();
		m_setbreakpointfunc = new Hashtable();
		m_setpcmbreakpointfunc = new Hashtable();
		m_seterrorfunc = new Hashtable();
		m_setchoosefunc = new Hashtable();
		m_seteventfunc = new Hashtable();
		m_setpricermonitorfunc = new Hashtable();
		m_setinvalidatefunc = new Hashtable();

		m_addmonitorfunc = new Hashtable();
		m_addtickfunc = new Hashtable();
		m_addfailfunc = new Hashtable();
		m_adddrawfunc = new Hashtable();
		m_addlistfunc = new Hashtable();
		m_addundisplayfunc = new Hashtable();
		m_addtracefunc = new Hashtable();
		m_addresolvefunc = new Hashtable();
		m_addapierrorfunc = new Hashtable();
		m_addscriptactionfunc = new Hashtable();
		m_addbreakpointfunc = new Hashtable();
		m_addpcmbreakpointfunc = new Hashtable();
		m_adderrorfunc = new Hashtable();
		m_addchoosefunc = new Hashtable();
		m_addeventfunc = new Hashtable();
		m_addpricermonitorfunc = new Hashtable();
		m_addinvalidatefunc = new Hashtable();
	
		m_lockmonitorfunc = new Object();
		m_locktickfunc = new Object();
		m_lockfailfunc = new Object();
		m_lockdrawfunc = new Object();
		m_locklistfunc = new Object();
		m_lockundisplayfunc = new Object();
		m_locktracefunc = new Object();
		m_lockresolvefunc = new Object();
		m_lockapierrorfunc = new Object();
		m_lockscriptactionfunc = new Object();
		m_lockbreakpointfunc = new Object();
		m_lockpcmbreakpointfunc = new Object();
		m_lockerrorfunc = new Object();
		m_lockchoosefunc = new Object();
		m_lockeventfunc = new Object();
		m_lockpricermonitorfunc = new Object();
		m_lockinvalidatefunc = new Object();
		
		m_tickGCD = new Hashtable();
		m_tickVals = new Hashtable();
		m_tickCounts = new Hashtable();
		m_cacheTable = new Hashtable();
		m_pricerIDTable = new Hashtable();
		
		m_setfunctions = new Hashtable();
		m_stHandlerRegistered = new Hashtable();
	}
	
	/**
	 * This method helps in caching the method used repeatidly.
	 * @param name Fully qualified name of the declaring class
	 * @param funname Name of the method, also used as cache key
	 * @param parm Parameter types of the method
	 */
	private Method getCachedMethod(
	    String name, 
	    String funname, 
	    Class[] parm)
	{
		// Cache is keyed by method name only, not by declaring class or parameter types; two
		// lookups that share a name share one entry.
		Object patt = m_setfunctions.get(funname);
		if (patt != null)
			return (Method) patt;	
		
		Class declaringclass = null;
		try
		{
			declaringclass = Class.forName(name);
		}
		catch (ClassNotFoundException e)
		{
			e.printStackTrace();
		}
		if (declaringclass == null)
			return null;
		try
		{	
			patt = declaringclass.getDeclaredMethod(funname,parm);
		}
		catch (NoSuchMethodException e)
		{
			e.printStackTrace();
		}
		catch (SecurityException e)
		{
			e.printStackTrace();
		}
		// A failed lookup leaves patt null, and a null put into a Hashtable throws
		// NullPointerException; the first caller to store wins and later racers return its Method.
		synchronized (m_setfunctions)
		{
			if (m_setfunctions.get(funname) ==  null)
			{
				m_setfunctions.put(funname,patt);
			}
			else
				patt = m_setfunctions.get(funname);
		}
		return (Method) patt;
	}

	/**
	 * All listener interface methods that are registered with SB must be
	 * internally routed to this SBCallbackHandler instance.
	 *
	 * @param name Fully qualified name of the class declaring the static setter
	 * @param id The key/name that clients use to set their SBListeners
	 */
	private void setInternalListener(String name, String id, SBListener l)
	{
		// In single-threaded mode all sessions share one registration with SB, so a per-id
		// reference count decides when to register or unregister. Example: two sessions add a
		// listener, giving count 2; the first removal drops it to 1 and returns without calling
		// SB.
		if (!isSbMultithreaded())
		{
			int cnt = 0;
			Integer save = (Integer) m_stHandlerRegistered.get(id);
			try
			{
				if (save != null)
					cnt = save.intValue();
				if (l == null)
				{
					if (cnt > 0)
						cnt--;
					if (cnt > 0)
						return;
				}
				else
				{
					cnt++;
					if (cnt > 1)
						return;
				}
			}
			finally
			{
				// The count is written back even when the method returns early, so increments and
				// decrements are never lost.
				m_stHandlerRegistered.put(id,new Integer(cnt));
			}
		}
		try
		{
			// The setter name is the simple class name plus "Set" plus id, e.g.
			// "com.welrolin.sb.sb" with id "DrawFunc" looks up static method "sbSetDrawFunc".
			int index = name.lastIndexOf(".");
			String base = name.substring(index > 0 ? index + 1 : 0);
			base = base + "Set"+id;
			Method m = getCachedMethod(name,base,new Class[]
			{ sbListenerClass == null ? (sbListenerClass = loadClass(SB_PACKAGE+
			".SBListener")) : sbListenerClass });
			if (m == null)
				return;
			// Static invocation: the target object is null and the single argument is the
			// listener, or null to unregister.
			m.invoke(null, new Object[] { l });
		}
		catch (IllegalArgumentException e)
		{
			e.printStackTrace();
		}
		catch (IllegalAccessException e)
		{
			e.printStackTrace();
		}
		catch (InvocationTargetException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Method to register setTickListener which will route all calls to SBCallbackHandler
	 * @param l
	 * @param tickSession
	 */
	private void setInternalTickListener(SBListener l, Integer tickSession)
	{
		try
		{
			Method m = getCachedMethod(SB_PACKAGE+".sb","sbSetTickFunc",
		  						   new Class[] { sbListenerClass == null ? (sbListenerClass = 
						   		   loadClass(SB_PACKAGE+".SBListener")) : sbListenerClass,
						   		   int.class });
			if (m == null)
				return;
			// SB is given the combined tick (the GCD of all requested intervals for the session),
			// not the interval of any single listener.
			m.invoke(null, new Object[] { l, new Integer(getTick(tickSession)) });
		}
		catch (IllegalArgumentException e)
		{
			e.printStackTrace();
		}
		catch (IllegalAccessException e)
		{
			e.printStackTrace();
		}
		catch (InvocationTargetException e)
		{
			e.printStackTrace();
		}
	}

	/**
     * Method to register setScriptActionListener which will route all calls to SBCallbackHandler
     * @param l The listener.
     * @param id The action id.
     */
	private void setInternalScriptActionListener(SBListener l, int id)
	{
		try
		{
			Method m = getCachedMethod(SB_PACKAGE+".sb","sbSetScriptActionFunc", 
								   new Class[] { int.class, (sbListenerClass == null) ? 
								   (sbListenerClass = loadClass(SB_PACKAGE+
								   ".SBListener")) : sbListenerClass });
			if (m == null)
				return;
			// Argument order here is action id first, then listener, matching the parameter types
			// looked up above.
			m.invoke(null, new Object[] { new Integer(id), l });
		}
		catch (IllegalArgumentException e)
		{
			e.printStackTrace();
		}
		catch (IllegalAccessException e)
		{
			e.printStackTrace();
		}
		catch (InvocationTargetException e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * Obtain current session number for all operations
	 */
	abstract protected Integer getSession();

    /**
     * Session number for setting tick listeners and obtaining tick
     * @return Appropriate session number for tick lookup
     */
    private Integer getTickSession()
    {
        Integer i;
        // When SB is not multithreaded every tick listener shares session key 0.
        if (isSbMultithreaded())
            i = getSession();
        else
            i = new Integer(0);
        return i;
    }

    /**
     * Returns a key for storing script listeners
     * @return The script session.
     */
    private Integer getScriptSession()
    {
        Integer i;
        // Script listeners follow the same rule as tick listeners: key 0 unless SB is
        // multithreaded.
        if (isSbMultithreaded())
            i = getSession();
        else
            i = new Integer(0);
        return i;
    }
    /**
     * Obtain the instance variable as specified by the string
     * id.  If this is the first time , it will be cached to 
     * minimize reflection calls.
     * @throws NoSuchFieldException
     * @throws IllegalAccessException
     * @throws IllegalArgumentException
     */
	protected Object getCachedObject(String id)
		throws IllegalArgumentException,IllegalAccessException,NoSuchFieldException
	{
		// Field lookup is by public field name through reflection, so the m_set, m_add and m_lock
		// fields must stay public and keep their lowercase names.
		Object cached = m_cacheTable.get(id);
		if (cached != null)
			return cached;
		Field f = getClass().getField(id);
		cached = f.get(this);
		// Only the first value stored for an id is kept; a racing thread gets that stored value
		// instead of its own.
		synchronized (m_cacheTable)
		{
			// Ensure we aren't overwriting another thread
			if (m_cacheTable.get(id) == null)
			{
				m_cacheTable.put(id,cached);
			}
			else
				cached = m_cacheTable.get(id);
		}
		return cached;
	}
	/**
	 * Manages the ticks by computing the gcd on the participants.
	 * @param batch1
	 * @param tick1
	 */

	private int getGCD(int batch1,int tick1)
	{
		// Equal inputs short-circuit; negative inputs give 0, and a zero input gives the other
		// value.
		if (batch1 == tick1)
			return batch1;
		if (batch1 < 0||tick1 < 0)
			return 0;
		
		int batch;
		int tick; 
		
		batch = batch1 > tick1 ? batch1 : tick1;
		tick = batch1 > tick1 ? tick1 : batch1;
		if (tick == 0)
			return batch;
		int gcd = 0;
		// Euclid's algorithm that stops once the remainder reaches 1. Example: 12 and 8 give 12 %
		// 8 = 4, then 8 % 4 = 0, so the result is 4.
		while (tick != 1)
		{
			gcd = batch % tick;
			if (gcd == 0)
			{
				break;
			}
			batch = tick;
			tick = gcd;			
		}
		return tick;
	}
	/**
	 * Manages the ticks by computing the gcd on the participants.
	 * @param tickSession
	 * @param tick
	 */
	protected int getAndUpdateTick(Integer tickSession, int tick)
	{
		int gcd = tick;
		Integer obj;
		// The stored GCD only ever narrows as intervals are added; it is not recomputed from the
		// remaining intervals when one is removed.
		obj = (Integer) m_tickGCD.get(tickSession);
		if (obj == null)
			obj = new Integer(tick);
		else
		{
			gcd = getGCD(tick,obj.intValue());
			obj = new Integer(gcd);
		}
		m_tickGCD.put(tickSession,obj);
		return gcd;
	}
	/**
	* Computes the tick value from all the tick values requested
	* from the various setTickListener commands.
	*/ 
	public int getTick()
	{
		return getTick(getTickSession());
	}
	
	/**
	* Computes the tick value from all the tick values requested
	* from the various setTickListener commands.
	* @param tickSession 
	*/    
	public int getTick(Integer tickSession)
	{
		// Returns 0 when no tick listener is registered for the session.
		int value = 0;
		Object o = m_tickGCD.get(tickSession);
		if (o != null)
			value = ((Integer) o).intValue();
		return value;
	}
	
	protected boolean isSbMultithreaded()
	{
		// Subclasses override this to return false, which switches ticks and scripts to shared key
		// 0 and turns on reference-counted SB registration.
		return true;
	}
	
	private boolean needsSBNotification(Hashtable sethash, Hashtable addhash,Integer id)
	{
		// SB needs to be told when nothing is yet registered for this key, meaning there is no set
		// listener and the added list is missing or empty.
		Vector addlist = (Vector)addhash.get(id);
		if ((sethash.get(id) == null) && ((addlist == null) || (addlist.size() == 0)))
			return true;
		return false;
	}

	/**
	 * Add a new listener for events
	 * @param apisetter
	 * @param id
	 * @param l
	 */
    
    public void addListener(String apisetter, String id, SBListener l)
    {
		try
		{
			// The id is lower-cased to form field names, e.g. "DrawFunc" selects m_setdrawfunc,
			// m_adddrawfunc and m_lockdrawfunc.
			String setstring = "m_set" + id.toLowerCase();
			String addstring = "m_add" + id.toLowerCase();
			String lockstring = "m_lock" + id.toLowerCase();
			Hashtable setlist = (Hashtable) getCachedObject(setstring);
			Hashtable addlist = (Hashtable) getCachedObject(addstring);
			Object lock = getCachedObject(lockstring);
			Vector m_addlist = null;
			Integer key = getSession();
			synchronized (lock)
			{
				m_addlist = (Vector) addlist.get(key);
				// The empty vector is stored before the null and duplicate checks, so a rejected
				// call can still leave an empty list behind.
				if (m_addlist == null)
				{
					m_addlist = new Vector();
					addlist.put(key,m_addlist);
				}
				if ((null == l) || m_addlist.contains(l))
					return;
				// The notification check runs before the listener is added, while the list is
				// still empty, so SB is contacted only for the first listener.
				if (needsSBNotification(setlist,addlist,key))
					setInternalListener(apisetter, id, this);
				m_addlist.addElement(l);
			}
		}
		catch (IllegalArgumentException e)
		{
			e.printStackTrace();
		}
		catch (IllegalAccessException e)
		{
			e.printStackTrace();
		}
		catch (NoSuchFieldException e)
		{
			e.printStackTrace();
		}
    }

    /**
     * Set the single listener for events.
     * @param apisetter The class declaring the static SB setter.
     * @param id The listener's name.
     * @param l The listener.
     */
	public void setListener(String apisetter, String id, SBListener l)
	{
		try
		{
			String setstring = "m_set" + id.toLowerCase();
			String addstring = "m_add" + id.toLowerCase();
			String lockstring = "m_lock" + id.toLowerCase();
			Hashtable setlist = (Hashtable) getCachedObject(setstring);
			Hashtable addlist = (Hashtable) getCachedObject(addstring);
			Object lock = getCachedObject(lockstring);
			Integer key = getSession();
			synchronized (lock)
			{
				// SB registration happens before the listener is stored so that
				// needsSBNotification still sees the key as unregistered.
				if (null != l)
				{
					if (needsSBNotification(setlist, addlist, key))
						setInternalListener(apisetter, id, this);
					setlist.put(key,l);
				}
				else
				{
					// On clearing, the listener is removed first so the check can see whether the
					// key is now empty and SB should be told.
					setlist.remove(key);
					if (needsSBNotification(setlist,addlist,key))
						setInternalListener(apisetter, id, null);
				}
			}
		}
		catch (IllegalArgumentException e)
		{
			e.printStackTrace();
		}
		catch (IllegalAccessException e)
		{
			e.printStackTrace();
		}
		catch (NoSuchFieldException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Obtain a specific listener that was set with this class.
	 * @param id
	 * @return the current listener
	 */
	public SBListener getListener(String id)
	{
		try
		{
			id = id.toLowerCase();
			String ss = "m_set" + id;
			Hashtable setlist = (Hashtable) getCachedObject(ss);
			return (SBListener) setlist.get(getSession());
		}
		catch (IllegalArgumentException e)
		{
			e.printStackTrace();
		}
		catch (IllegalAccessException e)
		{
			e.printStackTrace();
		}
		catch (NoSuchFieldException e)
		{
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Remove a listener that was set with this class
	 *
	 * @param id
	 * @param l
	 * @return bool
	 */
	public boolean removeListener(String apisetter, String id, SBListener l)
	{
		try
		{
			boolean result = false;
			// A null listener is rejected; it returns false without touching the tables.
			if (null == l)
				return result;
			String setstring = "m_set" + id.toLowerCase();
			String addstring = "m_add" + id.toLowerCase();
			String lockstring = "m_lock" + id.toLowerCase();
			Hashtable setlist = (Hashtable) getCachedObject(setstring);
			Hashtable addlist = (Hashtable) getCachedObject(addstring);
			Object lock = getCachedObject(lockstring);
			Integer key = getSession();
			synchronized (lock)
			{
				Vector m_addlist = (Vector) addlist.get(key);
				if (m_addlist == null)
					return result;
				result = m_addlist.removeElement(l);
				// SB is told to stop calling only when this removal leaves no set listener and an
				// empty list.
				if (result && needsSBNotification(setlist, addlist, key))
					setInternalListener(apisetter,id,null);
				return result;
			}
		}
		catch (IllegalArgumentException e)
		{
		}
		catch (IllegalAccessException e)
		{
		}
		catch (NoSuchFieldException e)
		{
		}
		return false;
	}

	/**
	 * Remove all listeners for the specified listener string
	 * @param apisetter
	 * @param id
	 * @return number of listeners removed
	 */
	public int removeAllListeners(String apisetter, String id)
	{
        return removeAllListeners(apisetter,id,getSession(),isSbMultithreaded());
	}
    
    /**
     * Remove all listeners for the specified listener string and session,
     * optionally updating s.b.
     * @param apisetter
     * @param id
     * @param key session
     * @param updatesb true if SB needs to updated about this change
     * @return number of listeners removed
     */
    public int removeAllListeners(String apisetter, String id, Integer key,boolean updatesb)
    {
        int count = 0;
        try
        {
            String addstring = "m_add" + id.toLowerCase();
            String lockstring = "m_lock" + id.toLowerCase();
            String setstring = "m_set" + id.toLowerCase();
            Hashtable setlist = (Hashtable) getCachedObject(setstring);
            Hashtable addlist = (Hashtable) getCachedObject(addstring);
            Object lock = getCachedObject(lockstring);
            synchronized (lock)
            {
                // The count includes the single set listener plus every added listener for the
                // key.
                if (setlist.remove(key) != null)
                    count++;
                Vector alist = (Vector)addlist.remove(key);
                count += alist == null?0:alist.size();
                // Unlike the single removals, this unregisters with SB whenever updatesb is true,
                // whether or not other keys still have listeners.
                if (updatesb)
                    setInternalListener(apisetter, id, null);
            }
        }
        catch (IllegalArgumentException e)
        {
        }
        catch (IllegalAccessException e)
        {
        }
        catch (NoSuchFieldException e)
        {
        }
        return count;
    }

	/**
	 * API FUNCTION
	 * This removes all listeners attached to a given session.
	 * This is done for the sake of thread safety.  There is a point
	 * at which the session should be dead and no other listeners getting
	 * called.  Thus, the memory associated with this session will be removed.
	 * @param key
	 */
	public void removeAllSessionListeners(int key)
	{
		 removeAllSessionListeners("com.welrolin.sb.sb",key);
	}
    
    /**
     * API FUNCTION
     * This removes all listeners attached to a given session.
     * This is done for the sake of thread safety.  There is a point
     * at which the session should be dead and no other listeners getting
     * called.  Thus, the memory associated with this session will be removed.
     * 
     * @param apisetter
     * @param key
     */
    public void removeAllSessionListeners(String apisetter, int key)
    {
        Integer k = new Integer(key);
        // Session 0 is the shared key for ticks and scripts in single-threaded mode, so it is
        // never purged.
        if (k.intValue() == 0)
            return;
        // SB is not notified during this purge; every call passes updatesb false.
        removeAllTickListeners(k,false);
        removeAllScriptActionListeners(k,false);
        removeAllListeners(apisetter,"InvalidateFunc",k,false);
        removeAllListeners(apisetter,"MonitorFunc",k,false);
        removeAllListeners(apisetter,"APIErrorFunc",k,false);
        removeAllListeners(apisetter, "DrawFunc",k,false);
        removeAllListeners(apisetter, "FailFunc",k,false);
        removeAllListeners(apisetter, "ListFunc",k,false);
        removeAllListeners(apisetter, "TraceFunc",k,false);
        removeAllListeners(apisetter, "UndisplayFunc",k,false);
        removeAllListeners(apisetter, "ResolveFunc",k,false);
        removeAllListeners(apisetter, "BreakPointFunc",k,false);
        removeAllListeners(apisetter, "PcmBreakPointFunc",k,false);
        removeAllListeners(apisetter, "ErrorFunc",k,false);
        removeAllListeners(apisetter, "ChooseFunc",k,false);
        removeAllListeners(apisetter, "EventFunc",k,false);
        removeAllPricerMonitorListeners(k,false);
    }
	/**
	 * Add a ScriptActionFunc.
	 * @param id The string associated to this listener.
	 * @param actionId The action id requested.
	 */
	public void addScriptActionListener(String apisetter, String id, SBListener l, int actionId)
	{
		Integer k = getScriptSession();
        Integer key = new Integer(actionId);
		// Script listeners are stored in two levels: session key, then action id, then a Vector of
		// listeners.
		synchronized (m_lockscriptactionfunc)
		{
            Hashtable tab1 = (Hashtable) m_addscriptactionfunc.get(k);
            if (tab1 == null)
            {
                tab1 = new Hashtable();
                m_addscriptactionfunc.put(k,tab1);
            }
            Vector list = (Vector) tab1.get(key);
            if (list == null)
            {
                list = new Vector();
                tab1.put(key,list);
            }
			
			if ((null == l) || list.contains(l))
				return;
			list.addElement(l);
			// SB is registered for this action id on every successful add, not only the first.
			setInternalScriptActionListener(this, actionId);
		}
	}

	/**
	 * Add a new ScriptActionFunc.
	 * @param id The string associated to this listener.
	 * @param actionId The action id requested.
	 */
	public void setScriptActionListener(String apisetter, String id, SBListener l, int actionId)
	{
		Integer k = getScriptSession();
        Integer key = new Integer(actionId);
		synchronized (m_lockscriptactionfunc)
		{
			if (null != l)
			{
				// The set table holds one listener per action id within a session; a new one
				// replaces the old.
				setInternalScriptActionListener(this,actionId);
                Hashtable tab = (Hashtable)m_setscriptactionfunc.get(k);
                if (tab == null)
                {
                    tab = new Hashtable();
                    m_setscriptactionfunc.put(k,tab);
                }
				tab.put(key,l);
			}
			else
			{
                Hashtable tab = (Hashtable)m_setscriptactionfunc.get(k);
                if (tab != null)
                {
                    tab.remove(key);
                    if (tab.size() == 0)
                    {
                        m_setscriptactionfunc.remove(k);
                        // SB is unregistered for the action only when the session has neither set
                        // nor added script listeners left.
                        if (m_addscriptactionfunc.get(k) == null)
                            setInternalScriptActionListener(null,actionId);
                    }
                }
			}
		}
	}

	/**
	 * Remove a listener that was set with this class
	 *
	 * @param id
	 * @param l
	 * @return boolean for the vector
	 */
	public boolean removeScriptActionListener(String apisetter, String id, SBListener l, int actionId)
	{
		boolean result = false;
		if (null == l)
			return result;
		Integer k = getScriptSession();
        Integer key = new Integer(actionId);
		synchronized (m_lockscriptactionfunc)
		{
            Hashtable tab = (Hashtable) m_addscriptactionfunc.get(k);
            if (tab == null)
                return result;
            Vector list = (Vector) tab.get(key);
            if (list == null)
                return result;
            result = list.removeElement(l);
            // Empty lists and empty session tables are pruned so the null checks that decide on SB
            // unregistering work.
            if (list.isEmpty())
            {
                tab.remove(key);
                if (tab.size() == 0)
                {
                    m_addscriptactionfunc.remove(k);
                    if (m_setscriptactionfunc.get(k) == null)
                        setInternalScriptActionListener(null, actionId);
                }
            }
        }
		return result;
	}

	/**
	 * Clears out all script listeners associated 
	 * with this session.
	 * @return number of listeners removed
	 */
	public int removeAllScriptActionListeners()
	{
		return removeAllScriptActionListeners(getScriptSession(),true);
	}

    /**
     * Remove all Script listeners associated with the specified
     * session key and potentially deregister with S.B.
     * 
     * @param k
     * @param updatesb should we notify S.B. we are not listening
     *            anymore?
     * @return number of listeners removed
     */
    public int removeAllScriptActionListeners(Integer k, boolean updatesb)
    {
        int ctRemoved = 0;
        synchronized (m_lockscriptactionfunc)
        {
            Hashtable tab = (Hashtable) m_setscriptactionfunc.get(k);
            if (tab != null)
            {
                // Each action id is unregistered with SB separately because SB registers script
                // actions per id.
                for (Enumeration e = tab.keys(); e.hasMoreElements();)
                {
                    int key = ((Integer) e.nextElement()).intValue();
                    if (updatesb)
                    {
                        // simply pass in null.
                        setInternalScriptActionListener(null,key);
                    }
                }
                ctRemoved += tab.size();
            }
            Hashtable tab2 = (Hashtable) m_addscriptactionfunc.get(k);
            if (tab2 != null)
            {
                for (Enumeration e = tab2.keys(); e.hasMoreElements();)
                {
                    Integer key = (Integer) e.nextElement();
                    int actionId = key.intValue();
                    Vector list = (Vector) tab2.get(key);
                    if (list != null)
                        ctRemoved += list.size();
                    if (updatesb)
                        setInternalScriptActionListener(null,actionId);
                }
            }
            m_setscriptactionfunc.remove(k);
            m_addscriptactionfunc.remove(k);
        }
        return ctRemoved;
    }

	/**
	 * Add 1 and only 1 listener apart from the ones provided by
	 * all add methods.  When this method is called, it will override
	 * any previously set listener.
	 * @param l
	 * @param interval
	 */
	public void setTickListener(SBListener l, int interval)
	{
		Integer key = getTickSession();
		synchronized (m_locktickfunc)
		{
			if (null != l)
			{
				// The replaced listener's interval is dropped from m_tickVals, which is keyed by
				// listener object.
				SBListener cache = (SBListener) m_settickfunc.get(key);
				if (cache != null)
					m_tickVals.remove(cache);
				m_settickfunc.put(key,l);
				m_tickVals.put(l,new Integer(interval));
                // With no added listeners the GCD is just this interval; otherwise it is narrowed.
                // Resetting m_tickCounts restarts the tick counter from 1.
                if (m_addtickfunc.get(key) == null)
                {
                    m_tickGCD.put(key,new Integer(interval));
                    m_tickCounts.remove(key);
                }    
                else
                {
                    getAndUpdateTick(key,interval);
                    m_tickCounts.remove(key);
                }
				setInternalTickListener(this,key);
			}
			else
			{
				SBListener cache = (SBListener) m_settickfunc.get(key);
				if (cache != null)
					m_tickVals.remove(cache);
				m_settickfunc.remove(key); // remove current.
                if (m_addtickfunc.get(key) == null)
                {
                    m_tickGCD.remove(key);
                    m_tickCounts.remove(key);
                    setInternalTickListener(null,key);
                }
			}
		}
	}

	/**
	 * Add 0 to several listeners.
	 * @param l
	 * @param interval
	 */
	public void addTickListener(SBListener l, int interval)
	{
		Integer key = getTickSession();
		synchronized (m_locktickfunc)
		{
			if (null != l)
			{
				Vector tlist = (Vector) m_addtickfunc.get(key);
				if (tlist == null)
				{
					tlist = new Vector();
					m_addtickfunc.put(key,tlist);
				}
				// A listener already in the list keeps its original interval; repeat adds are
				// ignored.
				if (!tlist.contains(l))
				{
					tlist.addElement(l);
					m_tickVals.put(l,new Integer(interval));
					getAndUpdateTick(key,interval);
					m_tickCounts.remove(key);
					setInternalTickListener(this,key);
				}
			}
		}
	}
	/**
	 * The first element is assigned the interval value.  The return value
	 * i is nonzero only if there exists a listener set.
	 * @param interval
	 * @return SBListener
	 */
	public SBListener getTickListener(int[] interval)
	{
		Integer key = getTickSession();
		SBListener cache = null;
		synchronized (m_locktickfunc)
		{
		    // interval[0] is always written, with 0 when no set listener exists; the caller must
		    // pass an array of length at least 1.
		    interval[0] = 0;
			cache = (SBListener) m_settickfunc.get(key);
			if (cache == null)
				return cache;
			Object value = m_tickVals.get(cache);
			interval[0] = value != null ? ((Integer) value).intValue() : 0;
			return cache;
		}
	}

	/**
	 * Remove 0 to a single tick listener
	 * @param l
	 * @return boolean
	 */
	public boolean removeTickListener(SBListener l)
	{
		boolean result = false;
		if (null == l)
			return result;
		Integer key = getTickSession();
		synchronized (m_locktickfunc)
		{
			Vector tlist = (Vector) m_addtickfunc.get(key);
			if (tlist == null)
				return result;
			result = tlist.removeElement(l);
			// The interval is dropped even if the listener was not in this session's list, since
			// m_tickVals is shared across sessions.
			m_tickVals.remove(l); // always remove
			if (tlist.isEmpty())
            {
                m_addtickfunc.remove(key);  // remove the whole list
                if (m_settickfunc.get(key) == null)
                {
                    m_tickGCD.remove(key);
                    m_tickCounts.remove(key);
                    setInternalTickListener(null,key);
                }
            }
		}
		return result;
	}

	/**
	 * Remove all tick listeners
	 * @return number of tick listeners removed
	 */
	public int removeAllTickListeners()
	{
		return removeAllTickListeners(getTickSession(),true);
	}
    
    /**
     * Remove all tick listeners associated with the specified
     * session key and potentially deregister with S.B.
     * @param k
     * @param updatesb should we notify S.B. we are not listening
     *            anymore?
     * @return number of listeners removed
     */
    public int removeAllTickListeners(Integer k, boolean updatesb)
    {
        int ctRemoved = 0;
        synchronized (m_locktickfunc)
        {
            // cleanup the set
            SBListener cache = (SBListener) m_settickfunc.get(k);
            m_settickfunc.remove(k);
            if (cache != null)
            {
                m_tickVals.remove(cache);
                ctRemoved++;
            }
            // cleanup the list
            Vector tickMaps = (Vector) m_addtickfunc.get(k);
            m_addtickfunc.remove(k);
            // The GCD and counter are cleared along with the listeners so a later add starts from
            // a fresh interval.
            m_tickGCD.remove(k);
            m_tickCounts.remove(k);
            if (tickMaps != null)
            {
                ctRemoved += tickMaps.size();
                for (int j = 0; j < tickMaps.size(); j++)
                {
                    SBListener temp = (SBListener) tickMaps.elementAt(j);
                    m_tickVals.remove(temp);
                }
            }
            if (updatesb)
                setInternalTickListener(null,k);
        }
        return ctRemoved;
    }
    
    public void setPricerMonitorListener(SBListener l, int pricerId) {
        Integer k = getSession();
		synchronized (m_lockpricermonitorfunc)
		{
	
			if (null != l)
			{
				m_setpricermonitorfunc.put(k,l);
				// Only one pricer monitor is kept per session, along with the pricer id it was set
				// for.
				m_pricerIDTable.put(k,new Integer(pricerId));
			}
			else
			{
				m_setpricermonitorfunc.remove(k);
				m_pricerIDTable.remove(k);
			}
		}
    }

    public SBListener getPricerMonitorListener(int pricerId) {
        Integer k = getSession();
		synchronized (m_lockpricermonitorfunc)
		{
			SBListener cache = (SBListener) m_setpricermonitorfunc.get(k);
			if (cache == null)
				return cache;
			Integer p = (Integer) m_pricerIDTable.get(k);
			// A listener is returned only when the id requested matches the one stored with
			// setPricerMonitorListener.
			if (p != null && pricerId == p.intValue()) {
				return cache;
			} else {
				return null;
			}
		}
    }

    public int removeAllPricerMonitorListeners() {
        return removeAllPricerMonitorListeners(getSession(), true);
    }

    /**
     * updateSB is accepted but SB is never called here.
     */
    public int removeAllPricerMonitorListeners(Integer k, boolean updateSB) {
        int ctRemoved = 0;
		synchronized (m_lockpricermonitorfunc)
		{
            SBListener cache = (SBListener) m_setpricermonitorfunc.remove(k);
            if (cache != null) {
            	ctRemoved++;
            }
            m_pricerIDTable.remove(k);
        }
        return ctRemoved;
    }

	/**
	 * The generic tick for calling on the ticks.
	 */
	public void tick()
	{
        Integer key = getTickSession();
		synchronized (m_locktickfunc)
		{
		    SBListener cache = (SBListener) m_settickfunc.get(key);
            Integer cachec = (Integer) m_tickCounts.get(key);
            Integer cachei = (Integer) m_tickGCD.get(key);
            // Ticks fire only while a positive GCD exists. Counter i starts at 1, and elapsed time
            // is i times the GCD; a listener fires when that is a multiple of its interval.
            // Example: with GCD 2 and interval 6, it fires at i = 3, 6, 9 and so on.
            if (cachei != null && cachei.intValue() > 0)
            {
                int i = cachec != null ? cachec.intValue() : 1;
                Integer j;
                if (cache != null && (j = (Integer)m_tickVals.get(cache)) != null)  
                {
                    if ((((i * cachei.intValue()) % j.intValue()) == 0))
                        cache.tick();
                }
    			Vector tlist = (Vector) m_addtickfunc.get(key);
                if (tlist == null)
                {
                    // Without an added list the counter advances only if a set listener exists.
                    if (cache != null)
                        m_tickCounts.put(key,new Integer(i+1));
                    return;
                }
    			Vector snapshot = (Vector) tlist.clone();
    			int size = snapshot.size();
    			for (int j2 = 0; j2 < size; j2++)
    			{
    				SBListener result = (SBListener) snapshot.elementAt(j2);
                    if (result != null)
                    {
                        j = (Integer) m_tickVals.get(result);
        				if (j == null)
        					continue;
        				if ((((i * cachei.intValue()) % j.intValue()) == 0))
        					result.tick();
                    }    
    			}
    			// i is an int, so the comparison with MAX_VALUE is never true and i + 1 wraps to
    			// negative after MAX_VALUE.
    			i = i > Integer.MAX_VALUE ? 0 : i+1;
                m_tickCounts.put(key,new Integer(i));
            }
		}
	}

	/**
	 * SBListener implementation that returns a boolean
	 * @param value
	 * @param threshold
	 * @param type
	 * @param id
	 * @return the combined (and-ed) result of all monitor listeners
	 */
	public boolean monitor(double value, double threshold, int type, String id)
	{
		// The result defaults to true with no listeners and is the AND of every listener's answer;
		// all listeners are called even after one returns false.
		boolean result = true;
		Integer key = getSession();
		synchronized (m_lockmonitorfunc)
		{
			SBListener cache = (SBListener) m_setmonitorfunc.get(key);
			if (cache != null)
				result = cache.monitor(value,threshold,type,id);
			Vector mlist = (Vector) m_addmonitorfunc.get(key);
			if (mlist == null)
				return result;
			int size = mlist.size();
			for (int i = 0; i < size; i++)
			{
				SBListener current = (SBListener) mlist.elementAt(i);
                if (current != null)
                    result &= current.monitor(value,threshold,type,id);
			}
		}
		return result;
	}

	/**
	 * Called by SB on a fail
	 * @param msg
	 * @return true or false if okay
	 */
	public boolean fail(String msg)
	{
		boolean result = true;
		Integer key = getSession();
		synchronized (m_lockfailfunc)
		{
			SBListener cache = (SBListener) m_setfailfunc.get(key);
			if (cache != null)
				result = cache.fail(msg);
			Vector flist = (Vector) m_addfailfunc.get(key);
			if (flist == null)
				return result;
			int size = flist.size();
			for (int i = 0; i < size; i++)
			{
				SBListener l = (SBListener) flist.elementAt(i);
                if (l != null)
                    result &= l.fail(msg);
			}
		}
		return result;
	}

	/**
	* Call to SB draw command
	 * @param ID0 flag
	 * @param ID1 flag
	 * @param x1start
	 * @param y1start
	 * @param x1end
	 * @param y1end
	 * @param rgb
	*/
	public void draw (
	    int   ID0, 
	    int   ID1, 
	    double x1start,
	    double y1start,
	    double x1end,
	    double y1end,
	    String rgb
	)
	{
		Integer key = getSession();
		synchronized (m_lockdrawfunc)
		{
			SBListener cache = (SBListener) m_setdrawfunc.get(key);
			if (cache != null)
				cache.draw(ID0,ID1,x1start,y1start,x1end,y1end,rgb);
			Vector dlist = (Vector) m_adddrawfunc.get(key);
			if (dlist == null)
				return;
			int size = dlist.size();
			for (int j = 0; j < size; j++)
			{
				SBListener l = (SBListener) dlist.elementAt(j);
                if (l != null)
                    l.draw(ID0,ID1,x1start,y1start,x1end,y1end,rgb);
			}
		}
	}

	public void list(int ID0, String name)
	{
		Integer key = getSession();
		synchronized (m_locklistfunc)
		{
            SBListener cache = (SBListener) m_setlistfunc.get(key);
			if (cache != null)
				cache.list(ID0,name);
			Vector llist = (Vector) m_addlistfunc.get(key);
			if (llist == null)
				return;
			int size = llist.size();
			for (int j = 0; j < size; j++)
			{
				SBListener l = (SBListener) llist.elementAt(j);
				if (l != null)
                    l.list(ID0,name);
			}
		}
	}

	public void undisplay(int ID0)
	{
		Integer key = getSession();
		synchronized (m_lockundisplayfunc)
		{
		    SBListener cache = (SBListener) m_setundisplayfunc.get(key);
			if (cache != null)
				cache.undisplay(ID0);
			Vector ulist = (Vector) m_addundisplayfunc.get(key);
			if (ulist == null)
				return;
			int size = ulist.size();
			for (int j = 0; j < size; j++)
			{
				SBListener l = (SBListener) ulist.elementAt(j);
                if (l != null)
                    l.undisplay(ID0);
			}
		}
	}

	public void trace(String ID0)
	{
		Integer key = getSession();
		synchronized (m_locktracefunc)
		{
			SBListener cache = (SBListener) m_settracefunc.get(key);
			if (cache != null)
				cache.trace(ID0);
			Vector tlist = (Vector) m_addtracefunc.get(key);
			if (tlist == null)
				return;
			int size = tlist.size();
			for (int j = 0; j < size; j++)
			{
				SBListener l = (SBListener) tlist.elementAt(j);
                if (l != null)
                    l.trace(ID0);
			}
		}
	}

	public int resolve(String urn,int ID0,int ID1,int ID2)
	{
		// Only the set listener's answer is returned; added listeners are called but their results
		// are ignored. The default is 1.
		int result = 1;
		Integer key = getSession();
		synchronized (m_lockresolvefunc)
		{
            SBListener cache = (SBListener) m_setresolvefunc.get(key);
			if (cache != null)
				result = cache.resolve(urn,ID0,ID1,ID2);
			Vector tlist = (Vector) m_addresolvefunc.get(key);
			if (tlist == null)
				return result;
			int size = tlist.size();
			for (int j = 0; j < size; j++)
			{
				SBListener l = (SBListener) tlist.elementAt(j);
                if (l != null)
                    l.resolve(urn, ID0,ID1,ID2);
			}
		}
		return result;
	}

	public void apiError(int apiID, String apiName)
	{
		Integer key = getSession();
		synchronized (m_lockapierrorfunc)
		{
			SBListener cache = (SBListener) m_setapierrorfunc.get(key);
			if (cache != null)
				cache.apiError(apiID,apiName);
			Vector elist = (Vector) m_addapierrorfunc.get(key);
			if (elist == null)
				return;
			int size = elist.size();
			for (int j = 0; j < size; j++)
			{
				SBListener l = (SBListener) elist.elementAt(j);
                if (l!=null)
                    l.apiError(apiID, apiName);
			}
		}
	}

	// API FUNCTION
	public void invalidate(int ID0)
	{
		Integer key = getSession();
		synchronized (m_lockinvalidatefunc)
		{
		    SBListener cache = (SBListener) m_setinvalidatefunc.get(key);
			if (cache != null)
				cache.invalidate(ID0);
			Vector tlist = (Vector) m_addinvalidatefunc.get(key);
			if (tlist == null)
				return;
			int size = tlist.size();
			for (int j = 0; j < size; j++)
			{
				SBListener l = (SBListener) tlist.elementAt(j);
				if (l != null)
                    l.invalidate(ID0);
			}
		}
	}

	/**
	 * Implementation of script action
	 * @param actionId The id that SB uses to specify the script action.
	 * @return the set listener's result, or 1 if none is set
	 */
	public int scriptAction(int actionId)
	{
		// The set listener for the action decides the result, 1 by default; added listeners'
		// return values are ignored.
		int result = 1;
		Integer k = getScriptSession();
        Integer key = new Integer(actionId);
		synchronized (m_lockscriptactionfunc)
		{
		    Hashtable tab = (Hashtable) m_setscriptactionfunc.get(k);
            SBListener cache = null;
            if (tab != null)
            {
                cache = (SBListener) tab.get(key);
                if (cache != null)
                    result = cache.scriptAction(actionId);
            }    
            Hashtable tab2 = (Hashtable) m_addscriptactionfunc.get(k);
            if (tab2 == null)
                return result;
            Vector list = (Vector) tab2.get(key);
            if (list == null)
                return result;
            int size = list.size();
            for (int j = 0; j < size; j++)
            {
                SBListener l = (SBListener) list.elementAt(j);
                if (l != null)
                    l.scriptAction(actionId);
            }
		}
		return result;
	}

	public int breakPoint(int ID0)
	{
		int result = 1;
		Integer key = getSession();
		synchronized (m_lockbreakpointfunc)
		{
			SBListener cache = (SBListener) m_setbreakpointfunc.get(key);
			if (cache != null)
				result = cache.breakPoint(ID0);
			Vector list = (Vector) m_addbreakpointfunc.get(key);
			if (list == null)
				return result;
			int size = list.size();
			for (int j = 0; j < size; j++)
			{
				SBListener l = (SBListener) list.elementAt(j);
                if (l != null)
                    l.breakPoint(ID0);
			}
		}
		return result;
	}

	public int pcmBreakPoint(int ID0)
	{
		int result = 1;
		Integer key = getSession();
		synchronized (m_lockpcmbreakpointfunc)
		{
			SBListener cache = (SBListener) m_setpcmbreakpointfunc.get(key);
			if (cache != null)
				result = cache.pcmBreakPoint(ID0);
			Vector m_addlist = (Vector) m_addpcmbreakpointfunc.get(key);
			if (m_addlist == null)
				return result;
			int size = m_addlist.size();
			for (int j = 0; j < size; j++)
			{
				SBListener l = (SBListener) m_addlist.elementAt(j);
                if (l != null)
                    l.pcmBreakPoint(ID0);
			}
		}
		return result;
	}

	public void checkerMonitor(double x1,double y1,int apiID,String name)
	{
		Integer key = getSession();
		synchronized (m_lockmonitorfunc)
		{
			SBListener cache = (SBListener) m_setmonitorfunc.get(key);
			if (cache != null)
				cache.checkerMonitor(x1,y1,apiID,name);
			Vector flist = (Vector) m_addmonitorfunc.get(key);
			if (flist == null)
				return;
			int size = flist.size();
			for (int j = 0; j < size; j++)
			{
				SBListener f = (SBListener) flist.elementAt(j);
                if (f != null)
                    f.checkerMonitor(x1,y1,apiID,name);
			}
		}
	}

	public void checkerError(int apiID,String apiName)
	{
		Integer key = getSession();
		synchronized (m_lockerrorfunc)
		{
			SBListener cache = (SBListener) m_seterrorfunc.get(key);
			if (cache != null)
				cache.checkerError(apiID, apiName);
			Vector flist = (Vector) m_adderrorfunc.get(key);
			if (flist == null)
				return;
			int size = flist.size();
			for (int j = 0; j < size; j++)
			{
				SBListener f = (SBListener) flist.elementAt(j);
                if (f != null)
                    f.checkerError(apiID, apiName);
			}
		}
	}

	public int checkerChoose(String query,int ID0,int ID1,int ID2)
	{
		// The default is 0 here, unlike resolve and breakPoint, which default to 1.
		int result = 0;
		Integer key = getSession();
		synchronized (m_lockchoosefunc)
		{
			SBListener cache = (SBListener) m_setchoosefunc.get(key);
			if (cache != null)
				result = cache.checkerChoose(query,ID0,ID1,ID2);
			Vector flist = (Vector) m_addchoosefunc.get(key);
			if (flist == null)
				return result;
			int size = flist.size();
			for (int j = 0; j < size; j++)
			{
				SBListener f = (SBListener) flist.elementAt(j);
                if (f != null)
                    f.checkerChoose(query, ID0, ID1, ID2);
			}
		}
		return result;
	}

	public int checkerEvent(
	    int code , 
	    String msg ,
	    int ID0 ,
	    int ID1 ,
	    int ID2 ,
	    int[] ID3)
	{
		int value = 1;
		Integer key = getSession();
		synchronized (m_lockeventfunc)
		{
			SBListener l = (SBListener) m_seteventfunc.get(key);
			if (l != null)
				value = l.checkerEvent(code,msg, ID0, ID1, ID2, ID3);
			Vector list = (Vector) m_addeventfunc.get(key);
			if (list == null)
				return value;
			int size = list.size();
			for (int i = 0; i < size; i++)
			{
				SBListener f = (SBListener) list.elementAt(i);
                // Results are combined with bitwise AND, so a 0 from any added listener forces 0,
                // starting from the set listener's value or 1.
                if (f != null)
                    value &= f.checkerEvent(code, msg, ID0, ID1, ID2, ID3);
			}
		}
		return value;
	}
	
    public boolean pricerMonitor(double x1,double y1,int apiID,String name)
	{
    	boolean value = true;
    	Integer key = getSession();
    	// Only the single set listener is consulted; pricer monitors have no added list.
    	synchronized (m_lockpricermonitorfunc) {
    		SBListener l = (SBListener) m_setpricermonitorfunc.get(key);
    		if (l != null)
    			value = l.pricerMonitor(x1,y1,apiID,name);
    	}
		return value;
	}

	/**
	 * Loaded lazily on first use; the unsynchronized check can load it more than once, which only
	 * repeats the same lookup.
	 */
	private static Class sbListenerClass;
	/**
	 * Loads a class by name, turning a missing class into a NoClassDefFoundError.
	 */
	static Class loadClass(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException x)
		{
			throw new NoClassDefFoundError(x.getMessage());
		}
	}
}
