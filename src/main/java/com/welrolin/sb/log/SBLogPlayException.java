/*
 * Playback error that carries the trace file and line where it arose; line -1 means no location.
 */
package com.welrolin.sb.log;

/**
 * When playing back in the SBLogPlayer, the interface methods may return 
 * this exception under certain circumstances.
 */
public class SBLogPlayException extends Exception {

	private int m_lineNumber;
	private String m_logFile;

	public SBLogPlayException(String message, int line, String logFile) {
		super(message);
		m_lineNumber = line;
		m_logFile = logFile;
	}

	public SBLogPlayException(String message) {
		// The message-only form uses line -1 and a null file.
		this(message, -1, null);
	}
	
	public void setLineNumber(int lineNumber) {
		m_lineNumber = lineNumber;
	}

	public int getLineNumber() {
		return m_lineNumber;
	}

	public String getLogFile() { return m_logFile; }
	
	public String toString() {
		// Both forms are prefixed with the current thread's name; the file and line appear only
		// when the line is set.
		if (m_lineNumber == -1)
			return "Thread " + Thread.currentThread().getName() + ": " + getMessage();
		else
			return "Thread " + Thread.currentThread().getName() + ": " + m_logFile + ": " + m_lineNumber + ": " + getMessage();
	}
}
