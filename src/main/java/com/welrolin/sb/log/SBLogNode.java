package com.welrolin.sb.log;

import java.lang.reflect.Method;

/**
 * Base of all trace entries. The constructor looks up the API method by name and throws
 * NoSuchMethodException for unknown names, so every node has a method.
 */
abstract class SBLogNode {

	/**
	 * All of these instance variables can be directly modified in
	 * the derived classes.
	 */
	protected String m_name;
	protected double m_time;
	protected int m_thread;
	/**
	 * Not set by the constructor; stays 0 until setSessionID is called.
	 */
	protected int m_sessionID;
	protected Method m_method;
	protected int m_lineNumber; // line number in the trace file
	protected String m_logFile;

	public SBLogNode(String name, double time, int thread, int line, String logfile) throws NoSuchMethodException {
		m_name = name;
		m_time = time;
		m_thread = thread;

		m_method = SBLogPlayer.getMethod(m_name);
		m_lineNumber = line;
		m_logFile = logfile;
	}
	
	public String getName() {
		return m_name;
	}
	
	public double getTime() {
		return m_time;
	}
	
	public int getThread() {
		return m_thread;
	}
	
	public void setSessionID(int sessionID) {
		m_sessionID = sessionID;
	}
	
	public int getSessionID() {
		return m_sessionID;
	}
	
	/**
	 * Returns the java.lang.reflect.Method instance
	 * which describes the method of the ServiceBase API.
	 */
	public Method getMethod() {
		return m_method;
	}
	
	/**
	 * Returns the line number at which the information about the 
	 * node is stored in the trace file.
	 */
	public int getLineNumber() {
		return m_lineNumber;
	}
	
	public String getLogFile() { return m_logFile; }	
	
	/**
	 * Returns <tt>true</tt>, when the given node matches this node.
	 * For example, a method call can be matched to its return.
	 */
	public abstract boolean matches(SBLogNode other);
	
	/**
	 * Compare the return and output values of the method.
	 */
	public boolean compare(Object logNode, SBLogIDMapper idMapper) { return true; }
	
	/**
	 * Performs the action of the node during playback.
	 */
	public abstract void action(SBLogPlayer caller) throws SBLogPlayException;
	
	public SBLogPlayException createPlayException(String message) { return new SBLogPlayException(message, m_lineNumber, m_logFile); }
	
	/**
	 * Strings are quoted, and newline, CR, tab, quote and backslash are escaped, so a logged
	 * "a\nb" prints as "a\\nb" on one line. null prints as NULL.
	 */
	public static String paramToString(Object object) { 
		
		if (object == null)
			return "NULL";
		else if (object instanceof String) {
			
			String fromString = (String) object;
		    StringBuffer escapedString = new StringBuffer();
		    escapedString.append('"');
		    for(int offset=0; offset < fromString.length(); offset++) {
		    	char currentChar = fromString.charAt(offset);
		    	if (currentChar == '\n') {
		    		escapedString.append("\\n");
		    	}
		    	else if (currentChar == '\r') {
		    		escapedString.append("\\r");
		    	}
		    	else if (currentChar == '\t') {
		    		escapedString.append("\\t");
		    	}
		    	else if (currentChar == '"') {
		    		escapedString.append("\\\"");
		    	}
		    	else if (currentChar == '\\') {
		    		escapedString.append("\\\\");
		    	}
		    	else {
		    		escapedString.append(currentChar);
		    	}
		    }
		    escapedString.append('"');
		
		    return escapedString.toString();			
			
		}
		
		else 
			return object.toString(); 
	}

}
