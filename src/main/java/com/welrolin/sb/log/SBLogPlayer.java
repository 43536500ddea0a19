package com.welrolin.sb.log;

import com.welrolin.sb.SBAdapter;
import com.welrolin.sb.sb;
import com.welrolin.sb.sbpcm;

import java.io.EOFException;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * An SBLogPlayer "plays" a normal (node-based) log.
 * This class can either use a Vector of log nodes which was provided already
 * or an SBLogFile from which it reads the nodes itself.
 */
public class SBLogPlayer implements SBLogIPlayListener, Runnable {
	protected Vector m_logNodes;
	protected SBLogFile m_logFile;
	protected SBLogIDMapper m_IDMapper;
	/**
	 * m_threadID -1 plays nodes of every thread. m_sessionID -1 means no session is attached.
	 */
	protected int m_currentLineNumber;
	protected int m_sessionID;
	protected int m_threadID;
    protected SBAdapter m_callbackhandler;
	protected SBLogPlayer m_player;
	protected Vector m_playListeners;

  public static Hashtable m_initTable;

	public final static int VERSION_UNKNOWN = 0;
	public final static int VERSION_5_2 = 1;
	public final static int VERSION_5_3 = 2;

  /**
   * This time marks the end of initialization and the beginning of the work in the 
   * session.  
   */
  protected static double sessionStartTime = 0;
  
  
  /**
   * True until a log file is played for the second time; m_iteration holds the
   * number of the current iteration.
   */
  protected static boolean m_firstPlay = true;
  protected static int m_iteration = 0;
	
	/*
	 * Maximum number of log nodes kept in memory before the reader waits for the players.
	 */
	protected final static int MAX_READAHEAD = 500; //greater or equal to one for sure

	protected final static String SB_PACKAGE_NAME = "com.welrolin.sb";
	protected final static String[] TRACED_CLASSES = new String[] {
		"mt",
		"sb",
		"sbchk",
		"sbpcr",
		"sbdflt",
		"sbengsb",
		"sbewc",
		"sbid",
		"sbpcm"
	};
	
	protected final static String CALLBACK_PREFIX = "sbcb";

	// s_sbMethods is used in getMethod for fast retrieval of methods by name
	protected static Hashtable s_sbMethods;

	// we have to remember the filedirectory!
	protected static String s_fileDirectory ="";

	static  boolean verbose = false;
	private static int[] numOfTracedMethods = new int[TRACED_CLASSES.length];
	private static int numOfTracedCallbacks = 0;

	static {
	  try {
			m_initTable = new Hashtable();
			
			s_sbMethods = new Hashtable(1000);
			for (int i = 0; i < TRACED_CLASSES.length; i++) {
				numOfTracedMethods[i] = 0;
				// Methods whose names start with "_" are not traced. Keys look like
				// "sb_CreateSession". Overloads share a key, so only one of them stays in the
				// table, while each still counts.
				Method[] methods = Class.forName(SB_PACKAGE_NAME + "." +TRACED_CLASSES[i]).getDeclaredMethods();
				for (int j = 0; j < methods.length; j++) { 
					if (!methods[j].getName().startsWith("_")) {
						s_sbMethods.put(TRACED_CLASSES[i] + "_" + methods[j].getName(), methods[j]);
						numOfTracedMethods[i]++;
					}
				}
			}
			Method[] methods = Class.forName("com.welrolin.sb.SBAdapter").getDeclaredMethods();
			for (int i = 0; i < methods.length; i++) { 
				// All declared SBAdapter methods are registered under the callback prefix, e.g.
				// "sbcb_apiError".
				s_sbMethods.put(CALLBACK_PREFIX + "_" + methods[i].getName(), methods[i]);
				numOfTracedCallbacks++;
			}
		}
		catch(Exception e) {
			// Any failure here fails class initialization, so the player cannot be used unless
			// every traced class loads.
			throw new RuntimeException("Exception during initialization of methods in com.welrolin.sb: " + 
								e.getMessage());
		}
	}

	/**
	 * Constructor for generic nodes to be used with a particular thread
	 * @param threadID The thread we want to play for.
	 * @param nodes Vector of nodes from which nodes are taken
	 * @param idMapper Maps IDs found in the log to the IDs valid during the replay
	 * @throws SBLogPlayException
	 */
	public SBLogPlayer(int threadID, Vector nodes, SBLogIDMapper idMapper)
	            throws SBLogPlayException{
		this(threadID, nodes, null, idMapper);
	}


	/**
	 * Constructor for generic nodes to be used with a specific file.
	 *
	 * @param threadID The thread we want to play for (-1 for all threads).
	 * @param logFile Log-file replayed by this object
	 * @param idMapper Maps IDs found in the log to the IDs valid during the replay
	 * @throws SBLogPlayException
	 */
	public SBLogPlayer(int threadID, SBLogFile logFile, SBLogIDMapper idMapper)
	            throws SBLogPlayException{
		this(threadID, null, logFile, idMapper);
	}

	/**
	 * private Constructor for generic nodes. Creates a player to be used with generic nodes.
	 * @param in_threadID The thread we want to play for.
	 * @param p_logNodes Use the nodes or logFile ... depending on which one is not null before calling the constructor
	 * @throws SBLogPlayException
	 */
	private SBLogPlayer(int in_threadID, Vector p_logNodes, SBLogFile logFile, SBLogIDMapper idMapper)
	            throws SBLogPlayException{

		// Exactly one of the two sources must be non-null. Passing both or neither fails.
		if ((p_logNodes==null) == (logFile==null)) {
			throw new RuntimeException("Either log node or log file must be null");
		}

		m_playListeners = new Vector();
		m_logNodes = p_logNodes;
		m_logFile = logFile;

		m_IDMapper = idMapper;

		m_sessionID = -1;

		m_threadID = in_threadID;


		m_player = this;
		m_callbackhandler = new SBAdapter()
		{
			// Play exceptions are handed to the listeners instead of being thrown into the calling
			// library code. The callback then returns null.
			protected synchronized Object runCallback(String callbackName, Object[] params)
  	 	    {
  	 	        try {
  				    return (m_player.runCallback(callbackName, params));
  	 	        }
        		catch (SBLogPlayException e) {
	        		m_player.notifyAllPlayListeners(e);
        		}
        		catch (Exception e) {
	        		m_player.notifyAllPlayListeners(new SBLogPlayException(
	        		    "Error during callback:" + e.getMessage()
	        		));
	        	}
        		return null;
  	 	    }

			public void apiError(int errorcode,String errortext)
			{
        		Object params[] = new Object[2];
		        params[0] = new Integer(errorcode);
        		params[1] = errortext;
       	 		runCallback(CALLBACK_PREFIX + "_apiError",params);
			}

			public boolean fail(String txt)
			{
        		Object params[] = new Object[1];
		        params[0] = txt;
        		Object result = runCallback(CALLBACK_PREFIX + "_fail",params);
       		 	// A callback that failed returns null, which counts as false.
       		 	return (result != null) && ((Boolean)result).booleanValue();
			}
		};
	}

	public void setSessionID(int sessionID)
	{
		// A real session needs the VERSION_5_3 library. -1 means no session and is always
		// accepted.
		if ((sessionID != -1) && (getSBJNIVersion() != VERSION_5_3)) {
			throw new RuntimeException("Multi-Threading not supported in SBJNI 5.2");
		} 
		m_sessionID = sessionID;
	}

	public int getSessionID()
	{
		return m_sessionID;
	}

	public SBLogIDMapper getIDMapper() {
		return m_IDMapper;
	}

	public Object getCurrentValue(Object value, Class parmType, SBLogNode logNode) throws IllegalArgumentException {
		if (value==null) {
			return null;
		}
		if (value instanceof SBLogID) {
			try {
				// An ID the mapper does not know is reported, and the logged integer is used
				// unchanged so the play can go on.
				return m_IDMapper.getCurrentID( ((SBLogID) value).toInteger());
			} catch (IllegalArgumentException e) {
				notifyAllPlayListeners(logNode.createPlayException(e.getMessage()));
				return ((SBLogID) value).toInteger();
			}
		}
		if (value instanceof SBLogFilename) {
			if (m_sessionID != -1) {
				// The session ID is put in front of the mapped name so that parallel sessions use
				// separate files, e.g. directory "d/", session 7 and "a.txt" give "d/7a.txt".
				return getFileDirectory() + m_sessionID + ((SBLogFilename) value).getMappedFilename();
			} else {
				return getFileDirectory() + ((SBLogFilename) value).getMappedFilename();
			}
		}
		// callbackListener has always the value of "NULL" or "NOT NULL"
		if (parmType == ((sbListenerClass == null) ? sbListenerClass = loadClass("com.welrolin.sb.SBListener") : sbListenerClass)) {
		  if (value.equals("NOT NULL")) {
        return (m_callbackhandler);
      } else if (value.equals("NULL")) {
    	  return null;  
      }
		  throw new IllegalArgumentException("Unknown input parameter value for SBListener: " + value + ".");
		} 
		return value;
	}

	/**
	 * Output values are only supported if there is exactly one argument.
	 */
	public Object getCurrentOutputValue(Object [] values, Class parmType, SBLogNode logNode) {
		// Output values with zero or several entries give null.
		if (values.length!=1) {
			return null;
		}
		return getCurrentValue(values[0], parmType, logNode);
	}

	public void addPlayListener(SBLogIPlayListener l) {
		m_playListeners.addElement(l);
	}
	public void removePlayListener(SBLogIPlayListener l) {
		m_playListeners.removeElement(l);
	}
	public synchronized void notifyAllPlayListeners(SBLogPlayException e)  {
		for (int i=0; i<m_playListeners.size(); i++) {
			((SBLogIPlayListener) m_playListeners.elementAt(i)).notifyPlayException(e);
		}
	}
	public void notifyPlayException(SBLogPlayException e)  {
		notifyAllPlayListeners(e);
	}

	public void unsetSessionID() {
		m_sessionID = -1;
	}

	public String transformSQLQueryInput(String query) {
		return m_IDMapper.transformSQLQueryInput(query);
	}

	public String transformSQLQueryOutput(String query) {
		return m_IDMapper.transformSQLQueryOutput(query);
	}


	/**
	 * Plays all log nodes meant for this player until the log ends.
	 * If a session is set, the thread is attached to it during the play.
	 */
	public synchronized void run()
	{
		// The thread is attached before the first node is played and detached only after the
		// "Finished." notification.
		if (m_sessionID != -1) {
			sb.AttachThreadToSession(m_sessionID);
		}
		while (processNextLogNode()!=null) 
		{}
		notifyAllPlayListeners(new SBLogPlayException("Finished."));
		
		if (m_sessionID!=-1) {
			sb.DetachThreadFromSession();
		}
	}

	protected boolean logNodeIsForMe(SBLogNode logNode) {
		return (m_threadID == logNode.getThread());
	}

	/**
	 * Executes the node and reports play exceptions to the listeners.
	 */
	protected void nodeAction(SBLogNode logNode) {
		try	{
			logNode.action(this);
		}
		catch (SBLogPlayException e) {
			notifyAllPlayListeners(e);
		}
	}

	protected SBLogNode processNextLogNode() {
    return processNextLogNode(null);
  }
  
  protected SBLogNode processNextLogNode(String callbackName) {
		SBLogNode logNode = null;
    Object obj = null;
		boolean nodeAlreadyExecuted = false;
		/*
		 * (1) Nodes are taken from the vector shared by all players
		 */
		if (m_logNodes!=null) {
		  for (;;) {
			// (2) Lock on Vector in order: (2a) for the vector to be thread safe and (2b) to release/notify the object in case of been waited for
			synchronized (m_logNodes) {
				obj = null;
				if (m_logNodes.size()>0) {
					// FIFO, first node is always at index 0!
					obj = m_logNodes.firstElement();
					// The null end marker is never removed, so every player that reaches it
					// returns null and stops, while nodes queued behind it are never played.
					if (obj==null) { //The end of all logs is marked by a null node
						return null;
					}
					logNode = (SBLogNode) obj;
					if (logNode.getLineNumber() == 1) {
						//reset id's !
						getIDMapper().unregisterAllIDs();
					}
					// !!!!!!!!!! Important for MT !!!!!!!!!!!!
					// Wait until the first node belongs to this player's thread.
					// The log file has the thread id in every line as property so we can do that
					if ((m_threadID != logNode.getThread()) 
							&& 
						(m_threadID != -1))	
					{
						// wait
						try {
							// There is no timeout here. The player relies on the notifyAll that
							// follows a removal by another player or the reader adding the first
							// node. An interrupt only re-runs the check.
							m_logNodes.wait();
						}
						catch (InterruptedException ie) {
						}
					} else {
	           // In callback mode a head node of this thread with another name is returned without
	           // being removed or executed. runCallback then turns it into a play exception.
	           if (callbackName != null && !logNode.getName().equals(callbackName)) {
	            return logNode;  
	          }
					  m_logNodes.removeElementAt(0); //FIFO, first node is always at index 0!     

					  /*
					   * (3) Return nodes and callback nodes are executed while the lock is held
					   */
					  if ((logNode instanceof SBLogMethodReturn) || (logNode instanceof SBLogCallbackCall)) {
						  // Return and callback-call nodes run while the vector is locked, so
						  // their actions finish before any other player can take the next node.
						  // Other nodes run after the lock is released at step (4).
						  nodeAction(logNode);

						  nodeAlreadyExecuted = true;
					  }
					  m_logNodes.notifyAll();
					  break;
					}
				}
				else {
					try {
						// wait until log node is added
						m_logNodes.wait();
					}
					catch (InterruptedException e) {
					}
				}
			}
		  } //for(;;)
		  
		//(4) node is processed in any case
		if (!nodeAlreadyExecuted) {
			nodeAction(logNode);
		}
		}
		/*
		 *	otherwise read the next node from the log file
		 */
		else {
		  	try {
		  	  // Reading from a file applies no thread filter, so every node of the file is played.
		  	  logNode = m_logFile.getNextLogNodeBuffered();
		  	} catch(EOFException eofe) {
				  logNode = null;
		  	}
			if(logNode != null) {
			  nodeAction(logNode);	
			}
		}
		return logNode;
	}
  
  protected Object runCallback(String callbackName, Object[] parms) throws SBLogPlayException
  {
    SBLogNode node = processNextLogNode(callbackName);
    // The head node must be a callback call with exactly this name. Every node after it, including
    // calls made inside the callback, is played in order until the matching callback return, whose
    // value goes back to the library.
    if (node instanceof SBLogCallbackCall && node.getName().equals(callbackName)) {
      while (true) {
        node = processNextLogNode();
        if (node == null) {
          throw new SBLogPlayException("Unexpected end of file in callback " + callbackName);
        }
        if (node instanceof SBLogCallbackReturn) {
          return ((SBLogCallbackReturn) node).getReturnValue();
        }
      }
    } else {
      throw node.createPlayException("Callback " + callbackName + " occurred, but is not mentioned in the log.");
    }
  }


	/*
	 * ============================================
	 * Static methods for access to structures contained within objects
	 *
	 */

	/**
	 * setFileDirectory:
	 * Sets the directory of the files used during the replay. It is shared by all players.
	 */

	public static synchronized void setFileDirectory(String filename)
	{
		s_fileDirectory = filename;
	}

	/**
	 * getSBJNIVersion:
	 * Check if the 5.3 version of the client lib is used
	 */
	public static int getSBJNIVersion() {
		try {
		 	// The null parameter list looks up the no-argument MTInit. If it exists the result is
		 	// VERSION_5_3. If it is missing the result is VERSION_5_2. Any other failure, such as
		 	// the class not loading, gives VERSION_UNKNOWN.
		 	Class.forName(SB_PACKAGE_NAME+".sb").getDeclaredMethod("MTInit",null);
		 	return VERSION_5_3;
		} catch(NoSuchMethodException nsme) {
			return VERSION_5_2;
		} catch(Throwable t) {
			return VERSION_UNKNOWN;
		}
	}

	/**
	 * getNumOfTracedMethods:
	 * Returns the number of traced methods of the given sb class (or of the callbacks), -1 if the class is unknown.
	 */
	public static synchronized int getNumOfTracedMethods(String sbClassName)
	{
		if (CALLBACK_PREFIX.equals(sbClassName)) {
			return numOfTracedCallbacks;
		}
		for (int i=0; i < TRACED_CLASSES.length; i++) {
			if (TRACED_CLASSES[i].equals(sbClassName)) {
				return numOfTracedMethods[i];
			}
		}
		return -1;
	}

	/**
	 * getMethod:
	 * Looks up a traced method by its key (class name or callback prefix, "_" and method name).
	 */
	public static synchronized Method getMethod(String key) throws NoSuchMethodException {
		return (Method) s_sbMethods.get(key);
	}

	public static synchronized String getFileDirectory()
	{
		return s_fileDirectory;
	}

	//only used for array parameters, never for object types.
	public static Class getOutputParameterType(Class parmType) throws IllegalArgumentException {

		// Array types map to the type of their element. An SBLogID array maps to String.
		if (parmType == ((sbLogIdArrayClass == null) ? sbLogIdArrayClass = loadClass("[Lcom.welrolin.sb.log.SBLogID;") : sbLogIdArrayClass)) {
			return ((stringClass == null) ? stringClass = loadClass("java.lang.String") : stringClass);
		}
		if (parmType == ((stringArrayClass == null) ? stringArrayClass = loadClass("[Ljava.lang.String;") : stringArrayClass)) {
			return ((stringClass == null) ? stringClass = loadClass("java.lang.String") : stringClass);
		}
		if (parmType == ((intArrayClass == null) ? intArrayClass = loadClass("[I") : intArrayClass)) {
			return ((integerClass == null) ? integerClass = loadClass("java.lang.Integer") : integerClass);
		}
		if (parmType == ((doubleArrayClass == null) ? doubleArrayClass = loadClass("[D") : doubleArrayClass)) {
			return ((doubleClass == null) ? doubleClass = loadClass("java.lang.Double") : doubleClass);
		}
		if (parmType == ((floatArrayClass == null) ? floatArrayClass = loadClass("[F") : floatArrayClass)) {
			return ((floatClass == null) ? floatClass = loadClass("java.lang.Float") : floatClass);
		}
		if (parmType == ((booleanArrayClass == null) ? booleanArrayClass = loadClass("[Z") : booleanArrayClass)) {
			return ((booleanClass == null) ? booleanClass = loadClass("java.lang.Boolean") : booleanClass);
		}
		throw new IllegalArgumentException("Unknown output parameter type: "+ parmType.getName());
	}

 	private static boolean isInteger(String s) {
   		try {
		     Integer.parseInt(s);
		} catch (NumberFormatException e) {
		     return false;
		}
		return true;
	}

	public static Object createParameter(String param, Class parmType) throws IllegalArgumentException
	{
		if (param==null) {
			return null;
		}

		if ( parmType == ((stringClass == null) ? stringClass = loadClass("java.lang.String") : stringClass)) {
			return param;
		}

		if ( parmType == int.class || parmType == ((integerClass == null) ? integerClass = loadClass("java.lang.Integer") : integerClass)) {
			// Integer parameters that look like IDs become SBLogID, so getCurrentValue can map
			// them to the IDs of this replay.
			if (SBLogID.isIDParam(param)) {
				return new SBLogID(param);
			}
			return new Integer(param);
		}
		if ( parmType == double.class || parmType == ((doubleClass == null) ? doubleClass = loadClass("java.lang.Double") : doubleClass)) {
			return new Double(param);
		}
		if ( parmType == float.class || parmType == ((floatClass == null) ? floatClass = loadClass("java.lang.Float") : floatClass)) {
			return new Float(param);
		}
		if ( parmType == boolean.class || parmType == ((booleanClass == null) ? booleanClass = loadClass("java.lang.Boolean") : booleanClass)) {
			return new Boolean(param);
		}
		if ( parmType == ((byteArrayClass == null) ? byteArrayClass = loadClass("[B") : byteArrayClass)) {
			// A plain number is a buffer length, e.g. "16" gives a zero-filled byte[16].
			if (isInteger(param)) {
			    return new byte[Integer.parseInt(param)];
			}
			try {
				byte [] byteValues;
				SBBase64 base64Converter = new SBBase64();
				if (param.startsWith("Base64::")) {
					// The offset 8 below is the length of "Base64::".
					byteValues = param.getBytes();
					// skip the "Base64::" prefix
					return base64Converter.decode( byteValues, 8 );
				} else if (param.startsWith("File::")) {
					// The 6 below is the length of "File::". The file holds Base64 text, which is
					// decoded after reading.
					java.io.FileInputStream fileStream;
					// the file name follows the "File::" prefix
					String filename = param.substring( 6 );
					fileStream = new java.io.FileInputStream(filename);
					byte [] resultValues = new byte [ fileStream.available() ];
					fileStream.read(resultValues);

					fileStream.close();
					return base64Converter.decode( resultValues );
				} else {
					throw new IllegalArgumentException("Parameter should be File or Base64" + param+".");
				}
			}
			catch (IOException ignore) {
				throw new IllegalArgumentException("IOException while reading : " + param +".");
			}
		}

		// callbackListener has always the value of "NULL" or "NOT NULL"
		if (parmType == ((sbListenerClass == null) ? sbListenerClass = loadClass("com.welrolin.sb.SBListener") : sbListenerClass)) {
		  // Listener parameters stay as the strings "NULL" or "NOT NULL". getCurrentValue turns
		  // "NOT NULL" into this player's callback handler.
		  if (param.equals("NOT NULL")) {
        return param;
		  }
       else if (param.equals("NULL")) {
    	   return param;  
       }
		  throw new IllegalArgumentException("Unknown input parameter value for SBListener: " + param + ".");
		}
		// An unknown type raises a RuntimeException, not the declared IllegalArgumentException.
		throw new RuntimeException("Unknown input parameter type: "+ parmType.getName());
	}

	public static Object createOutputParameter(Class parmType)
	{
		if ( parmType == ((stringArrayClass == null) ? stringArrayClass = loadClass("[Ljava.lang.String;") : stringArrayClass)) {
			// Single-element arrays serve as out-parameters. unwrapOutputParameter reads back
			// index 0.
			return new String[1];
		}
		if ( parmType == ((intArrayClass == null) ? intArrayClass = loadClass("[I") : intArrayClass)) {
			return new int[1];
		}
		if ( parmType == ((doubleArrayClass == null) ? doubleArrayClass = loadClass("[D") : doubleArrayClass)) {
			return new double[1];
		}
		if ( parmType == ((floatArrayClass == null) ? floatArrayClass = loadClass("[F") : floatArrayClass)) {
			return new float[1];
		}
		if ( parmType == ((booleanArrayClass == null) ? booleanArrayClass = loadClass("[Z") : booleanArrayClass)) {
			return new boolean[1];
		}
		throw new RuntimeException("Unknown output parameter type: "+ parmType.getName());
	}

	public static Object unwrapOutputParameter(Object value)
	{
		if (value == null) {
			return null;
		}
		if (value instanceof String[]) {
			return ((String[])value)[0];
		}
		if (value instanceof int[]) {
			return ((new Integer(((int[])value)[0])));
		}
		if (value instanceof double[]) {
			return new Double(((double[])value)[0]);
		}
		if (value instanceof float[]) {
			return new Float(((float[])value)[0]);
		}
		if (value instanceof boolean[]) {
			return new Boolean(((boolean[])value)[0]);
		}
		throw new RuntimeException("Could not unwrap param: Unknown output parameter type: "+ value.getClass().getName());
	}


	/*
	 * ==============================================================================================================
	 * Test of Multithreadingfunctionality
	 * ==============================================================================================================
	 */

	/**
	 * Plays the given log files one after another, each as often as given in iterations (-1 = forever).
	 * The nodes are read into one vector shared by one player thread per thread id found in the logs.
	 */
	private static void startMT(String[] p_filenames, int[] iterations, boolean showID, boolean silent)
	throws IOException, SBLogPlayException  {

		SBLogDefaultPlayListener playListener = new SBLogDefaultPlayListener(System.out);
		//This vector contains the log nodes still to be played by the player threads.
		Vector logNodes = new Vector();

		// One player thread per thread id found in the logs
		SBLogIDMapper sbIDMapper = new SBLogIDMapper();
		Hashtable threads =  new Hashtable();
		long startTime = 0;
		for (int i = 0; i < p_filenames.length; i++) {
			int k = 0;
			// An iteration count of -1 repeats this file forever. main accepts that only for the
			// last file.
			while ( k < iterations[i] || iterations[i] == -1) {
				startTime = System.currentTimeMillis();
				if (verbose) {
					System.out.print((k+1) + ".run of " + p_filenames[i] + ": ");
				}
				// These statics are shared by every player. From the second run of any file on,
				// m_firstPlay stays false.
				if (k > 0) {
					m_firstPlay = false;
					m_iteration = k;
				}

				SBLogFile file = new SBLogFile(p_filenames[i]);
				file.addPlayListener(playListener);

				while(true) {
					// The reader keeps at most MAX_READAHEAD + 1 nodes queued. It polls with a 1s
					// timeout and is also woken by the notifyAll after each removal.
					if (logNodes.size() > MAX_READAHEAD) {  //If too many nodes are in memory wait for some to be played.
						synchronized(logNodes) {
							try {
								logNodes.wait(1000);	//Timeout of 1s
							} catch (Exception ignore){
							}
						}
					}
					else {
						SBLogNode logNode = null;
						// Get next node from file
						try {
							logNode = file.getNextLogNodeBuffered();
						} catch (EOFException eofe) {
							file.close();
							if (verbose) {
								long totalTime = System.currentTimeMillis() - startTime;
								System.out.println(totalTime/1000.0f + "s");
							}
							k++;
							break;  //break loop
						}

						synchronized(logNodes) {
							logNodes.addElement(logNode);
							// Only the change from empty to one node needs a wake-up, for players
							// waiting in the empty branch. Players waiting for another thread's
							// node are woken by the notifyAll that follows each removal.
							if (logNodes.size() <=1) {
								logNodes.notifyAll();
							}
						}

						// A player is started the first time a thread ID shows up, so each thread
						// ID has exactly one player. The node just queued waits in the vector
						// until that player takes it.
						Integer i_th_id = new Integer(logNode.getThread());
						if (!threads.containsKey(i_th_id)) {
							// Start a player for a thread id not seen so far.
							SBLogPlayer newPlayer = new SBLogPlayer(logNode.getThread(), logNodes, null, sbIDMapper);
							newPlayer.addPlayListener(playListener);
							Thread thread = new Thread(newPlayer, i_th_id.toString());
							threads.put(i_th_id, thread);
							thread.start();
						}
					}
				} //while true
			} //while k
		}  // for files

	    // terminate MT-Loop by adding the log node null, no need to care for the sizes of logNodes
		synchronized (logNodes) {
							// The end marker is added even when the queue is full. Players stop
							// when it reaches the head.
							logNodes.addElement(null);
							if (logNodes.size() <=1) {
								logNodes.notifyAll();
							}
		}

		try {
			// An interrupt stops the waiting for the remaining players.
			for (Enumeration e = threads.elements() ; e.hasMoreElements() ;) {
				Thread t = (Thread) e.nextElement();
				t.join();
			}
		}
		catch (InterruptedException ignore) {
		}
		if (showID) {
			sbIDMapper.printIDReport();
		}
	}

	/**
	 * Plays the same log file in the given number of threads in parallel, each in its own session.
	*/
	private static void start(String p_filename, int p_numOfThreads, boolean silent)
	throws IOException, SBLogPlayException  {
		// If not supported don't die at this point, just return:
		if (getSBJNIVersion() != VERSION_5_3) {
			return;
		}

		Thread [] threads = new Thread[p_numOfThreads];
		int [] sessions = new int[p_numOfThreads];

		// Both libraries are set up before any session is created. They are shut down in reverse
		// order after every session is freed.
		sb.MTInit();
		sbpcm.MTInit();

		for (int iThreads = 0; iThreads < p_numOfThreads; iThreads++) {
			SBLogFile file = new SBLogFile(p_filename);
			SBLogDefaultPlayListener playListener = new SBLogDefaultPlayListener(System.out);
			file.addPlayListener(playListener);
			// Each thread gets its own file reader, ID mapper and session, and plays the whole
			// file. -1 turns off thread filtering.
			SBLogPlayer player = new SBLogPlayer(-1, file, new SBLogIDMapper());
			player.addPlayListener(playListener);
			sessions[iThreads] =  sb.CreateSession();
			player.setSessionID(sessions[iThreads]);
			file.setSessionID(sessions[iThreads]);
			threads[iThreads] =  new Thread(player, new Integer(iThreads).toString());
		}

		for (int iThreads = 0; iThreads < p_numOfThreads; iThreads++) {
			threads[iThreads].start();
		}

		for (int iThreads = 0; iThreads < p_numOfThreads; iThreads++) {
			try {
				threads[iThreads].join();
			}
			catch (Exception ignore) {}
		}

		for (int iThreads = 0; iThreads < p_numOfThreads; iThreads++) {
			sb.FreeSession(sessions[iThreads]);
		}

		sbpcm.MTUninit();

		sb.MTUninit();
	}


	/*
	 * ==============================================================================================================
	 * Test: main
	 * ==============================================================================================================
	 */

	private static void usage()  {
			System.out.println("This is an internal Example Corp tool, all rights reserved, no warranty.");
			System.out.println("Enter feedback in FANS/Engine-SBJni (preferred) or send email to feedback@tools.example.");
			System.out.println();
			System.out.println("Usage: SBLogPlayer [-dir <fileDirectory>] [-idReport | -load <numberOfThreads>] [+noTimes | +oo] <filename> {<filename>}");
			System.out.println();
			System.out.println("  <filename>               : a log-file generated by sbjni 5.3.8 or later");
			System.out.println("  -dir <fileDirectory>     : directory for files used during run-time (default is current directory)");
			System.out.println("  -load <numberOfThreads>  : threads (>1) that all play the same log file in parallel");
			System.out.println("  -idReport                : print report about ids still registered after play");
			System.out.println("  -verbose                 : report what the player is doing");			
			System.out.println("  -time                    : print time used");
			System.out.println("  -sessionStartTime        : time in logfile when initialization ends and session starts");
			System.out.println();
			System.out.println("  +<noTimes>               : specify how often to run a specific logfile");
			System.out.println("  +oo                      : specify to run the next log file infinitely");
	}

	public static void main(String [] args)
	throws SBLogPlayException  {
		int i = 0;
		int numOfThreads = 1;
		boolean idReport = false;
		boolean silent = false;
		boolean showTime = false;
		// s_fileDirectory is static and is reset here, before -dir may set it.
		s_fileDirectory = ""; //re-init!
			while (i < args.length && args[i].startsWith("-")) {
				if (args[i].equals("-load")) {
					if (i < args.length-1) {
						numOfThreads = Integer.parseInt(args[i+1]);
						// -load needs more than one thread. One thread is the startMT path.
						if (numOfThreads <=1) {
							usage();
							System.exit(0);
						}
						i += 2;
					}
					else {
						usage();
						System.exit(0);
					}
				}
				else if (args[i].equals("-idReport")) {
					idReport = true;
					i++;
				}
				else if (args[i].equals("-sessionStartTime")) {
					if (i < args.length-1) {
            sessionStartTime = Double.parseDouble(args[i+1]);
						i += 2;
					}
					else {
						usage();
						System.exit(0);
					}
				}
				else if (args[i].equals("-silent")) {
				  silent = true;
				  i++;
				}
				else if (args[i].equals("-verbose")) {
				  verbose = true;
				  i++;
				}
				else if (args[i].equals("-time")) {
				  showTime = true;
				  i++;
				}
				else if (args[i].equals("-dir")) {
					if (i < args.length-1) {
						setFileDirectory(args[i+1]);
						i += 2;
					}
					else {
						usage();
						System.exit(0);
					}
				}
				else {
					usage();
					System.exit(0);
				}
			}

		if (i < args.length) {
			try	{
				if (numOfThreads == 1)
				{
					Vector filenames = new Vector();
					Vector iterations = new Vector();
					Integer oneIteration = new Integer(1);
					Integer infinite = new Integer(-1);
					Integer iteration = oneIteration;
					while (i < args.length) {
						if (args[i].equals("+oo")) {
							iteration = infinite;
							i++;
						}
						else if (args[i].startsWith("+")) {
							// A "+n" count applies only to the next file name and then falls back
							// to 1, e.g. "+3 a.log b.log" plays a.log three times and b.log once.
							iteration = new Integer(args[i].substring(1));
							i++;
						}
						else {
							filenames.addElement(args[i]);
							iterations.addElement(iteration);
							// "+oo" is allowed only before the last file, because an endless run
							// never reaches later files.
							if (iteration.intValue() == -1) {
								if (i != args.length - 1){
									usage();
									System.exit(0);
								}
							}
							iteration = oneIteration;
							i++;
						}
					}
					String [] s_filenames = new String[filenames.size()];
					int [] i_iterations = new int[iterations.size()];
					for (int j=0; j < filenames.size(); j++)
					{
						s_filenames[j] = (String) filenames.elementAt(j);
						i_iterations[j] = ((Integer)iterations.elementAt(j)).intValue();
					}
					long startTime = System.currentTimeMillis();
					startMT(s_filenames, i_iterations, idReport, silent);
					long totalTime = System.currentTimeMillis() - startTime;
					if (showTime) {
						System.out.println("Time used: " + totalTime/1000.0f + "s");
					}
				}
				else
				{
					if (idReport) {
						System.err.println("idReport is not supported with load");
					}
					else {
						if (getSBJNIVersion() != VERSION_5_3) {
							System.err.println("multi-threading not supported with SBJNI 5.2");
						} else {
							// In load mode only the first file name is played.
							start(args[i], numOfThreads, silent);
						}
					}
				}
			}
			catch (FileNotFoundException ignore) {
			    System.out.println("File not found : " +ignore.getMessage());
			}
			catch (IOException ioe) {
				System.out.println("IOException in SBLogPlayer.main. " + ioe.getMessage());
				ioe.printStackTrace(System.out);
			}
		}
		else {
			usage();
		}

	}


  // Loads a class by name; used to cache the Class objects below.
  static Class loadClass(String className) {
      try {       
          // A missing class becomes NoClassDefFoundError, an Error that callers do not have to
          // declare.
          return Class.forName(className);
      } catch (ClassNotFoundException ex)
      {
          throw new NoClassDefFoundError(ex.getMessage());
      }
  } 
  
  
  
  /**
   * These caches are filled lazily by the conditional expressions where they are used.
   */
  static Class sbListenerClass;
  static Class sbLogIdArrayClass;
  static Class stringClass;
  static Class stringArrayClass; 
  static Class intArrayClass;
  static Class integerClass;
  static Class doubleArrayClass;
  static Class doubleClass;
  static Class floatArrayClass;
  static Class floatClass;
  static Class booleanArrayClass;
  static Class booleanClass;

  static Class byteArrayClass;
}
