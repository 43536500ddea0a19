/*
 * Represents the end of a recorded method in a trace log and checks it against the matching call
 * during playback. It holds the logged return value, the output values and an exception flag, and
 * is linked to its SBLogMethodCall through setCall. While the log is read, setCall must come
 * before addOutputValue, which asks the call for output indexes and types. Either setReturnValue
 * or setException marks the return as complete. In playback, action compares the logged values
 * with what the call saw at runtime through checkValue, throwing SBLogPlayException on a mismatch,
 * while IDs are registered or remapped in the player's ID mapper instead of being compared.
 */
package com.welrolin.sb.log;

import com.welrolin.sb.SBListener;

import java.util.Vector;

class SBLogMethodReturn extends SBLogNode {

	/**
	 * Element i belongs to the (i+1)-th output parameter of the linked call, in the order the
	 * outputs were added.
	 */
	private Vector m_outputValues; // each element has type from m_call.getOutputType()
		
	private Object m_returnValue;
	
	/**
	 * Set by setReturnValue or setException; until then action does nothing.
	 */
	private boolean m_hasReturnValue;
	
	private boolean m_threwException;

	/**
	 * The SBLogMethodCall corresponding to this instance.
	 */	
	private SBLogMethodCall m_call;
	
	/**
	 * The name of a ServiceBase method for querying an SQL database.
	 */	
	private static String SB_SQL_QUERY = "sb_SQLQuery";

	/**
	 * The name of a ServiceBase method for querying an SQL database.
	 */	
	private static String SB_SQL_QUERY_IN_CONTEXT = "sb_SQLQueryInContext";

	/**
	 * The name of a ServiceBase method for getting an next SQL block.
	 */	
	private static String SB_NEXT_BLOCK = "sb_NextBlock";

	/**
	 * The base constructor looks up the method by name and may throw NoSuchMethodException; the
	 * call link stays null until setCall.
	 */
	public SBLogMethodReturn(String name, double time, int thread, int line, String logfile) throws java.lang.NoSuchMethodException {
		super(name, time, thread, line, logfile);

		m_outputValues = new Vector();
		m_returnValue = null;
		m_hasReturnValue = false;
		m_threwException = false;
		m_call = null;
	}
	
	public void setReturnValue(String returnValue) {
		// special handling of SB methods that return IDs
		if (m_name.equals("sb_Next") || m_name.equals("sbpcm_Next") || m_name.equals("sb_GetIDInProductBase")) {
			// Turns a raw value such as "42" into "ID_42", the form SBLogID.isIDParam accepts, so
			// these returns are parsed as IDs.
			returnValue = "ID_" + returnValue;
		}
		// Converts the text to the reflected method's return type.
		m_returnValue = SBLogPlayer.createParameter(returnValue, m_method.getReturnType());
		m_hasReturnValue = true;
	}

	public void setException() {
		m_threwException = true;
		// An exception also counts as a complete return, so that action runs the exception check.
		m_hasReturnValue = true;
	}
	
	public SBLogMethodCall getCall() { return m_call; }

	/**
	 * Return the return value of the recorded method.
	 */
	public Object getReturnValue() {
		return m_returnValue;
	}

	/**
	 * Return the output values of the recorded method.
	 */	
	public Object[] getOutputValues() {
		// A fresh array is built on each call; the elements themselves are the stored objects.
		Object[] result = new Object[m_outputValues.size()];
		for (int i = 0; i < result.length; i++)
			result[i] = m_outputValues.elementAt(i);
		return result;
	}
	
	/**
	 * Compares one value of this return with the same position of another logged return; idx is
	 * the output index, or -1 for the return value, and differences are only printed, never
	 * thrown.
	 */
	private void compareCheck(Object thisParam, Object logParam, int idx, SBLogMethodReturn logReturn, SBLogIDMapper idMapper) {
	
		if (m_name.equals(SB_SQL_QUERY) || m_name.equals(SB_SQL_QUERY_IN_CONTEXT)) {
			if (idx == 0) { 										// only the first output is transformed
				// Only this side is transformed; logParam is compared as logged.
				thisParam = idMapper.transformSQLQueryOutput((String) thisParam);	
			}
		}				
	
		if (thisParam instanceof SBLogID) {
			// When thisParam is an ID, logParam is cast to SBLogID as well, so a non-ID there
			// throws ClassCastException.
			if (! idMapper.isRegistered(((SBLogID) thisParam).toInteger())) // if id never used
				idMapper.registerID(((SBLogID) thisParam).toInteger(), ((SBLogID) logParam).toInteger());
			else
				idMapper.reMapIDIfNecessary(((SBLogID) thisParam).toInteger(), ((SBLogID) logParam).toInteger(), this); // myID == currentID?
		} else if (((thisParam == null) && (logParam != null)) || ((thisParam != null) && !thisParam.equals(logParam))) {
			System.out.println("Wrong output/return value: " + this + ", " + logReturn);
		}
		return;
	}
	
	public boolean matches(SBLogNode node) {
		if (node instanceof SBLogMethodCall) {
			// The call decides the match, so the matching rule lives in one place.
			return ((SBLogMethodCall) node).matches(this); // notice parameters are swapped
		} else
			return false;
	}
	
	/**
	 * Returns true in every branch; differences are reported only on standard output.
	 */
	public boolean compare(SBLogMethodReturn compareNode, SBLogIDMapper idMapper) {
		if (m_threwException != compareNode.m_threwException) {
			System.out.println("Wrong exception: " + this + ", " + compareNode);
			return true;
		} else {
			// Indexes compareNode's outputs by the same i, so compareNode needs at least as many
			// outputs; outputs its call marks as null are skipped.
			for (int i = 0; i < m_outputValues.size(); ++i)
				if (!compareNode.getCall().isNullOutputParam(i))
					compareCheck( m_outputValues.elementAt(i), compareNode.m_outputValues.elementAt(i), i, compareNode, idMapper );
	    	// The return value uses idx -1, so the SQL first-output transform never applies to it.
	    	compareCheck(m_returnValue, compareNode.m_returnValue, -1, compareNode, idMapper);
			return true;
		}
	}
	
	/**
	 * Any node that is not a method return is treated as matching.
	 */
	public boolean compare(Object compareNode, SBLogIDMapper idMapper) {
		if (compareNode instanceof SBLogMethodReturn) {
			return compare((SBLogMethodReturn) compareNode, idMapper);
		} else
			return true;
	}
	
	/**
	 * Equality looks only at the method name; values, time and thread are ignored.
	 */
	public boolean equals(SBLogMethodReturn eqMethod) {
		if (!this.m_name.equals(eqMethod.m_name))
			return false;
		else
			return true;
	}
	
	public boolean equals(Object eqObject) {
		if (eqObject instanceof SBLogMethodReturn) {
			return equals((SBLogMethodReturn) eqObject);
		} else
			return false;
	}
	
	public void addOutputValue(String outputValue) {
		// Asks for the next output parameter by 1-based count: with two outputs stored, it asks
		// for the 3rd. A result of -1 drops the value. m_call must already be set.
		int idx = m_call.getIthOutputParameterIndex(m_outputValues.size() + 1);
		if (idx != -1) {
			Class outputType = m_call.getOutputType(idx);
			m_outputValues.addElement(SBLogPlayer.createParameter(outputValue, outputType));
		}
	}
	
	/**
	 * Returns quietly if the return is incomplete or no call is linked; otherwise it checks that
	 * both sides agree on an exception, then checks each output and finally the return value.
	 */
	public synchronized void action(SBLogPlayer player) throws SBLogPlayException {

		if (! m_hasReturnValue)
			return;
		if (m_call == null)
			return;
		
		if (! m_threwException) {
			// The log recorded a normal return, but the call threw at runtime.
			if (m_call.threwException())
				throw createPlayException("Unexpectedly an SBException was raised.");
		

			for (int i = 0; i < m_outputValues.size(); ++i) {
				// The same 1-based count as in addOutputValue maps output i to its parameter
				// index.
				int outputParamIdx = m_call.getIthOutputParameterIndex(i+1);
				Class outputType = m_call.getOutputType(outputParamIdx);
				// Outputs whose recorded call-side value is null or empty are not checked.
				if (m_call.getOutputValue(outputParamIdx) != null && m_call.getOutputValue(outputParamIdx) != "") {
					// The player resolves the call's recorded output into the value it holds now.
					Object runtimeValue = player.getCurrentValue(m_call.getOutputValue(outputParamIdx), outputType, this);
					checkValue(player, m_outputValues.elementAt(i), runtimeValue, outputType, i);
				}
			}
			// Position -1 marks the return value for checkValue.
			checkValue(player, m_returnValue, m_call.getCallReturn(), m_method.getReturnType(), -1);
		} else {
			// The log recorded an exception, but the call returned normally.
			if (! m_call.threwException())
				throw createPlayException("SBException expected, but none was raised.");
		}
	}
	
	/**
	 * Must happen before addOutputValue and action, which both dereference the call.
	 */
	protected void setCall(SBLogMethodCall call) {
		m_call = call;
	}

	public boolean getException() {
		return m_threwException;
	}
	
	
	/**
	 * Compares a logged value with the value seen at runtime and throws a
	 * PlayException if they differ. IDs are registered or remapped instead.
	 * position is the output index, or -1 for the return value.
	 */
	protected void checkValue( SBLogPlayer player, Object logParam, Object runtimeParam, Class paramClass, int position) 
																										throws SBLogPlayException {
		// For SQL queries, output 0 is a result string whose IDs are paired and then rewritten
		// before the string compare below. Outputs 1 and 2 are IDs that are only registered. Other
		// outputs need no special handling.
		if (m_name.equals(SB_SQL_QUERY) || m_name.equals(SB_SQL_QUERY_IN_CONTEXT)) {
		
			if (position == 0) { 										// only the first output is transformed
				player.getIDMapper().extractAndRegisterNewIDs((String) logParam, (String) runtimeParam, this);
				logParam = player.transformSQLQueryOutput((String) logParam);
			
			} else if ((position == 1) || (position == 2)) {
				if ((logParam != null) && (runtimeParam != null)) { 			// need to store value for map
					// A zero on either side is not registered; the casts assume an SBLogID logged
					// value and an Integer runtime value.
					if (!(((SBLogID) logParam).toInt() == 0) && !(((Integer) runtimeParam).intValue() == 0)) {
						SBLogID idParam = (SBLogID) logParam;						// insert for sql block compare
						if (! player.getIDMapper().isRegistered(idParam.toInteger())) 	// if id never used
							player.getIDMapper().registerID(idParam.toInteger(), (Integer) runtimeParam);
						else
							player.getIDMapper().reMapIDIfNecessary(idParam.toInteger(), (Integer) runtimeParam, this); // myID == currentID?
					}
				}
				return;		// ids in sql query, no compare
					
			} // else no special care
		
		} else if (m_name.equals(SB_NEXT_BLOCK) && (position == -1)) {		// sb_NextBlock returns just like sbpcm_Query
			player.getIDMapper().extractAndRegisterNewIDs((String) logParam, (String) runtimeParam, this);
			logParam = player.transformSQLQueryOutput((String) logParam);
		}
		
		// When either side is null, only identical references, such as both null, pass.
		if ((runtimeParam != null) && (logParam != null)) {

			if (logParam instanceof SBLogID) { 					// retval or output is an ID on whose values may deviate - register map
	
				if (!(runtimeParam instanceof Integer))				
					if (runtimeParam != null)				
						throw createPlayException("Wrong return/output type in call, should be Integer (for ID) but is " + runtimeParam.getClass().getName() + " " + toString());
					else
						throw createPlayException("Wrong return/output type in call, should be Integer (for ID) but is null " + toString());
				else {
					SBLogID idParam = (SBLogID) logParam;						
					// First sight of a logged ID registers its runtime value; later sights go
					// through reMapIDIfNecessary with this node.
					if (! player.getIDMapper().isRegistered(idParam.toInteger())) 	// if id never used
						player.getIDMapper().registerID(idParam.toInteger(), (Integer) runtimeParam);
					else
						player.getIDMapper().reMapIDIfNecessary(idParam.toInteger(), (Integer) runtimeParam, this); // myID == currentID?
				}

			} else if ((logParam instanceof String) && (paramClass == SBListener.class)) {
				try {
					// The listener is only resolved and cast, and its contents are not compared; a
					// failed cast throws naming the runtime class.
					SBListener logValue = (SBListener) player.getCurrentValue(logParam, paramClass, this);		// resolve
					SBListener runtimeValue = (SBListener) runtimeParam;
					// we do not check the contents but just pass
					return;
				} catch (java.lang.ClassCastException ex) {
					throw new SBLogPlayException("Return/Output type not equal: " + runtimeParam.getClass().getName() + " instead of " + SBListener.class.getName(), getLineNumber(), getLogFile()); 
				}
			
			} else if (logParam instanceof String)	{		
				
				// The logged string is resolved through the player before comparing.
				String logString = (String) player.getCurrentValue(logParam, paramClass, this);		// resolve
				String runtimeString = (String) runtimeParam;
				
				if (! runtimeString.equals(logString)) {
					int charOffset;	
					// Prints every differing offset within the common length, not only the first;
					// strings that differ only in length print nothing here. Example: "abc"
					// against "abd" prints offset 2.
					for (charOffset = 0; charOffset < Math.min(runtimeString.length(), logString.length()); charOffset++) {
						if (runtimeString.charAt(charOffset) != logString.charAt(charOffset)) {
							System.out.print("Difference found between logString and runtimeString at ");
							System.out.println("charOffset = " + charOffset);
							System.out.println("logString(" + String.valueOf(charOffset) + ") \t= " + logString.charAt(charOffset));		
							System.out.println("runtimeString(" + String.valueOf(charOffset) + ") \t= " + runtimeString.charAt(charOffset));
							
							// Context is printed only if five characters fit on both sides: with a
							// common length of 20, offsets 5 to 14, each showing 10 characters
							// with the differing one at position 5.
							if (charOffset + 5 < Math.min(runtimeString.length(), logString.length()) && 
									charOffset - 5 >= 0) {
								System.out.println("logString(" + String.valueOf(charOffset - 5) + 
										":" + String.valueOf(charOffset + 5) + ") \t= " + logString.substring(charOffset - 5, charOffset + 5));	
								System.out.println("runtimeString(" + String.valueOf(charOffset - 5) + 
										":" + String.valueOf(charOffset + 5) + ") \t= " + runtimeString.substring(charOffset - 5, charOffset + 5));
							}
						}
					}
					// Thrown whenever the strings differ, after the diagnostics.
					throw new SBLogPlayException("Return/Output type not equal: " + paramToString(runtimeParam) + " instead of " + paramToString(logParam), getLineNumber(), getLogFile()); 					
				}
					
			}	else if ((logParam instanceof Integer) && (runtimeParam instanceof Integer) && ((Integer) logParam).intValue() >= 99999999) { // special old log id treatment			
				// this may be a constant, but as ids may deviate as well let's treat them

				if (! player.getIDMapper().isRegistered((Integer) logParam)) { // if id never used
					player.getIDMapper().registerID((Integer) logParam, (Integer) runtimeParam);
				} else
					player.getIDMapper().reMapIDIfNecessary((Integer) logParam, (Integer) runtimeParam, this); // myID == currentID?					
			}
		} else if (runtimeParam != logParam) {
			// Exactly one side is null.
			throw createPlayException("Return/Output type not equal: " + paramToString(runtimeParam) + " instead of " + paramToString(logParam));
		}				
	}
	
	public String toString() {
		StringBuffer res = new StringBuffer();
		// Produces text such as "12: 3.5 4 MtEnd name( \"a\", ID_7 ) --> 0".
		res.append(m_lineNumber).append(": ").append(m_time).append(" ").append(m_thread).append(" ").append("MtEnd").append(" ").append(m_name);
		for (int i = 0; i < m_outputValues.size(); ++i) {
			if (i == 0)
				res.append("( ");
			else
				res.append(", ");
			res.append(paramToString(m_outputValues.elementAt(i)));
			if (i == m_outputValues.size() - 1)
				res.append(" )");			
		}
		// An exception takes precedence over the return value, and a null return is omitted.
		if (m_threwException)
			res.append(" ").append("-->").append(" exception");
		else if (m_returnValue != null)
			res.append(" ").append("-->").append(" ").append(paramToString(m_returnValue));
		return res.toString();			
	}

}
