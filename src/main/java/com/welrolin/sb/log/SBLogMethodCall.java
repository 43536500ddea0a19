/*
 * Represents one logged method call so that it can be replayed and checked against a live session.
 * Parsing code fills in each argument by index, as an input, a filename or an output, against the
 * parameter list of the reflected `m_method` inherited from `SBLogNode`, and `setReturn` pairs the
 * call with its return node. `action` replays the call through `SBLogPlayer`. Before the session
 * start time on a later play it reuses recorded or cached results. Otherwise it resolves current
 * argument values, rewrites query text, handles product-base load, free and new through the shared
 * `SBLogPBTable`, dispatches by name prefix, caches first-play results in `m_initTable` and drops
 * freed IDs from the ID mapper.
 */
package com.welrolin.sb.log;

import com.welrolin.sb.SBException;

class SBLogMethodCall extends SBLogNode {
    /**
     * Null until `setReturn` runs, and while null `getCallDuration` reports -1. The `action`
     * method reads it without a null check, so a call must be paired before it is replayed.
     */
    private SBLogMethodReturn m_ret;            // call's matching return

    /**
     * Indexed the same way as the reflected method's parameters; an entry holds a parsed value, an
     * `SBLogFilename`, or an output holder from `createOutputParameter`.
     */
    private Object[]   m_inputParams;           // input values; null for a null output param.
    /**
     * A non-null entry is what marks an index as an output parameter for `isOutputParam`,
     * `compare`, `toString` and `getIthOutputParameterIndex`.
     */
    private Class[]    m_outputTypes;           // types for all output parameters (null for non-output)
    private Object     m_callReturn;            // playback return of this call
    /**
     * Cleared before each live dispatch and set when an `SBException` is caught, or in the
     * pre-session path when the recorded return carried an exception.
     */
    private boolean    m_threwException;        // set if the played call threw an SBException.

    public SBLogMethodCall( String name, double time, int thread, int sessionID, String lineText ) 
        throws java.lang.NoSuchMethodException {

        super( name, time, thread, sessionID, lineText );
        m_ret = null;

        // `m_method` must already be set by the base constructor, since both arrays take their
        // length from its parameter count and every index check later uses that same bound.
        int numArgs = m_method.getParameterTypes().length;
        m_inputParams = new Object[ numArgs ];
        m_outputTypes = new Class[ numArgs ];

        m_callReturn = null;
        m_threwException = false;
    }
    
    public void setReturn( SBLogMethodReturn ret ) {
        m_ret = ret;
        // The link is made in both directions, so `ret` must not be null.
        ret.setCall( this );
    }

    public void setInputParameter( int index, String text ) throws IndexOutOfBoundsException,
                                                                   IllegalArgumentException {
        // For the ID-type getter the first argument is prefixed before parsing, so text "5" is
        // parsed as "ID_5".
        if( m_name.equals( SBLogFile.SB_GET_ID_TYPE ) && index == 0 ) {
            text = "ID_" + text;
        }
        
        if( index >= 0 && index < m_method.getParameterTypes().length ) {
            Class type = m_method.getParameterTypes()[index];
            m_inputParams[ index ] = SBLogPlayer.createParameter( text, type );
            // Clearing the output type makes this index count as an input even if it was marked as
            // an output earlier.
            m_outputTypes[ index ] = null;
        } else {
            throw new IndexOutOfBoundsException( "Illegal parameter index: " + index + "." );
        }
    }

    public void setFileInputParameter( int index, String directory, String filename )
                                                            throws IndexOutOfBoundsException {
        if( index >= 0 && index < m_method.getParameterTypes().length ) {
            Class type = m_method.getParameterTypes()[ index ];
            // Filenames are only accepted for String parameters and are stored wrapped with their
            // directory rather than as plain text.
            if( type == String.class ) {
                m_inputParams[ index ] = new SBLogFilename( directory, filename );
                m_outputTypes[ index ] = null;
            } else {
                throw new IllegalArgumentException( "Formal type for filenames must be String" );
            }
        } else {
            throw new IndexOutOfBoundsException( "Illegal parameter index: " + index + "." );
        }
    }

    public void setOutputParameter( int index, boolean hasValue ) throws IndexOutOfBoundsException {
        if( index >= 0 && index < m_method.getParameterTypes().length ) {
            Class type = m_method.getParameterTypes()[ index ];
            m_outputTypes[ index ] = SBLogPlayer.getOutputParameterType( type );
            // Without a value the entry stays null, which `isNullOutputParam` reports and
            // `toString` prints as "-" instead of "*".
            if( hasValue ) {
                m_inputParams[ index ] = SBLogPlayer.createOutputParameter( type );
            } else {
                m_inputParams[ index ] = null;
            }
        } else {
            throw new IndexOutOfBoundsException( "Illegal parameter index: " + index + "." );
        }
    }

    public void setBreakpoint( boolean ignore ) {}
    public void toggleBreakpoint() {}

    // returns the return node paired with this call.
    public SBLogMethodReturn getReturn()    { return m_ret; }
    
    // return time taken to complete call, or -1 if call has not been completed.
    public double getCallDuration() {
        // A call logged at time 2.5 whose return is logged at 4.0 gives 1.5.
        return m_ret != null ? m_ret.getTime() - m_time : -1;
    }

    public boolean isOutputParam( int index ) throws IndexOutOfBoundsException {
        if( index < 0 || index >= m_outputTypes.length ) {
            throw new IndexOutOfBoundsException( "Illegal parameter index: " + index + "." );
        }
        return m_outputTypes[ index ] != null;
    }

    public boolean isNullOutputParam( int index ) throws IndexOutOfBoundsException {
        // `isOutputParam` checks the index first, so the array read cannot go out of bounds.
        return isOutputParam( index ) && m_inputParams[ index ] == null;
    }

    public Object getOutputValue( int index ) {
        if( index < 0 || index >= m_inputParams.length ) {
            throw new IndexOutOfBoundsException( "Illegal parameter index: " + index + "." );
        }
        // Unwraps the holder object so the caller gets the plain output value.
        return SBLogPlayer.unwrapOutputParameter( m_inputParams[ index ] );
    }

    public Object getIthInputValue( int index ) {
        if( index < 0 || index >= m_inputParams.length ) {
            throw new IndexOutOfBoundsException( "Illegal parameter index: " + index + "." );
        }
        return m_inputParams[ index ];
    }

    public Object[] getInputValues() { 
        // Returns a new array, so changing it leaves this call's arguments alone, though the
        // element objects are shared.
        Object[] values = new Object[ m_inputParams.length ];
        for( int zz = 0; zz < values.length; zz++ ) {
            values[ zz ] = m_inputParams[ zz ];
        }
        return values;
    }

    // returns -1 if the ordinal is greater than the number of output parameters.
    public int getIthOutputParameterIndex( int ordinal ) {
        // Ordinals count from 1. With outputs at indexes 1 and 3, ordinal 2 drops to 1 at index 1
        // and to 0 at index 3, so 3 is returned. An ordinal of 0 or less never reaches zero and
        // gives -1.
        for( int zz = 0; zz < m_outputTypes.length; zz++ ) {
            if( m_outputTypes[ zz ] == null ) continue;
            if( --ordinal == 0 ) {
                return zz;
            }
        }
        return -1;
    }

    public int getNumberOfArguments() {
    	return m_inputParams.length;
    }

    public Object getCallReturn() { return m_callReturn; }

    public boolean isBreakpoint() { return false; }

    public boolean matches( SBLogMethodReturn ret ) {
        // Pairs on name, thread and session only; the times of the two nodes are not compared.
        return  m_name.equals( ret.getName() )
            &&  m_thread == ret.getThread()
            &&  m_sessionID == ret.getSessionID();
    }

    public boolean matches( SBLogNode node ) {
        if( node instanceof SBLogMethodReturn ) {
            return matches( (SBLogMethodReturn)node );
        }
        return false;
    }

    public boolean compare( SBLogMethodCall call, SBLogIDMapper rid ) {
        // Walks this call's arguments by index, so `call` needs at least as many. An ID argument
        // whose original value is already mapped is checked against its current value; otherwise
        // the original-to-current mapping is registered. Differences are only printed, and the
        // method returns true either way.
        for( int zz = 0; zz < m_inputParams.length; zz++ ) {
            Object origArg = getIthInputValue( zz );
            Object currentArg = call.getIthInputValue( zz );
            if( origArg instanceof SBLogID ) {
                SBLogID logID = (SBLogID)origArg;
                if( rid.isRegistered( logID.toInteger() ) ) {
                    if( !rid.getCurrentID( logID.toInteger() ).equals( ((SBLogID)currentArg).toInteger() ) ) {
                        System.out.println( "ID argument " + zz + " different: " 
                            + this + ", " + call );
                    }
                } else {
                    rid.registerID( ((SBLogID)origArg).toInteger(), ((SBLogID)currentArg).toInteger() );
                }
            } else {
            	if (origArg instanceof String) {
            		// String arguments go through the mapper's query transform first, so recorded
            		// query text is compared in its current form.
            		origArg = rid.transformSQLQueryInput( (String)origArg );
            	}
                // Output parameters are skipped, and `deepEquals` compares arrays element by
                // element.
                if( !isOutputParam( zz ) && 
                    ( ( origArg == null && currentArg != null ) 
                    ||( origArg != null  && !java.util.Objects.deepEquals( origArg, currentArg ) ) ) ) {
                    System.out.println( "Argument " + zz + " different: " 
                            + this + ", " + call );
                }
            }
        }
        return true;
    }

    public boolean compare( Object sbCall, SBLogIDMapper rid ) {
        if( sbCall instanceof SBLogMethodCall ) {
            return compare( (SBLogMethodCall)sbCall, rid );
        }
        return true;
    }

    public boolean equals( SBLogMethodCall otherCall ) {
        // Equality depends on the method name alone; arguments and times are ignored.
        if( !m_name.equals( otherCall.m_name ) ) {
            return false;
        }
        return true;
    }

    public boolean equals( Object otherObj ) {
        if( otherObj instanceof SBLogMethodCall ) {
            return equals( (SBLogMethodCall)otherObj );
        } else {
            return false;
        }
    }

    public boolean threwException() {
        return( m_threwException );
    }
    
    protected Class getOutputType( int n ) { return m_outputTypes[ n ]; }

	/**
	 * Determines if this method call frees all IDs.
	 */
	public boolean doesFreeAllIDs() { return m_name.equals( SBLogFile.SB_FREE_EVERYTHING ); }
	
	/**
	 * Determines if this method call frees a single ID.  Note that it returns
	 * false when it frees all IDs.
	 */
	public boolean doesFreeAnID() {
		// For "sb_FreeX" the first '_' is at index 2, and "_FreeX" starts with "_Free", giving
		// true. "sb_GetX" gives false, and a name with no '_' gives false.
		int endIndex = m_name.indexOf( '_' );
		return endIndex != -1
			&& m_name.substring( endIndex ).startsWith( "_Free" )
			&& !m_name.equals( SBLogFile.SB_FREE_EVERYTHING ); 
	}

    // replays this call against the current session.
    public void action( SBLogPlayer sbLogPlayer ) throws SBLogPlayException {
    	// If sessionStartTime is not reached, but method call found in SBLog,
    	// then return a null value or the populated ID.
    	if( !sbLogPlayer.m_firstPlay && m_time < sbLogPlayer.sessionStartTime ) {
    		// On this path the recorded return value is used. A recorded ID is swapped for the
    		// live value cached in `m_initTable` on the first play, which is null if nothing was
    		// cached.
    		Object origReturnValue = m_ret.getReturnValue();
    		if( origReturnValue == null ) {
    			if( m_ret.getException() ) {
    				m_threwException = true;
    			}
    			m_callReturn = null;
    		} else if( origReturnValue instanceof SBLogID ) {
    			m_callReturn = sbLogPlayer.m_initTable.get((((SBLogID)origReturnValue).toInteger()));
    		} else {
    			m_callReturn = origReturnValue;
    		}
    		return;
    	}

        Object[] methodParams = new Object[ m_inputParams.length ];

        try {
            // Each argument is turned into its current value for its formal type. An
            // `IllegalArgumentException` here is rethrown as a play exception with the same
            // message.
            for( int zz = 0; zz < methodParams.length; zz++ ) {
                Class formalType = m_method.getParameterTypes()[zz];
                methodParams[ zz ] = sbLogPlayer.getCurrentValue(
                                        m_inputParams[ zz ], formalType, this );
            }
        } catch( IllegalArgumentException e ) {
            throw createPlayException( e.getMessage() );
        }

        // The query text sits in argument 1 for the query and in-context forms, and in argument 0
        // for plain expression evaluation.
        if( m_name.equals( SBLogFile.SB_SQL_QUERY ) || m_name.equals( SBLogFile.SB_SQL_QUERY_IN_CONTEXT ) ) {
            methodParams[ 1 ] = sbLogPlayer.transformSQLQueryInput( (String)methodParams[ 1 ] );
        } else if( m_name.equals( "sb_EvaluateExpression" ) ) {
            methodParams[ 0 ] = sbLogPlayer.transformSQLQueryInput( (String)methodParams[ 0 ] );
        } else if( m_name.equals( "sb_EvaluateExpressionInContext" ) ) {
            methodParams[ 1 ] = sbLogPlayer.transformSQLQueryInput( (String)methodParams[ 1 ] );
        } else if( m_name.equals( "sb_FreeProductBase" ) ) {
        	// Only free the product base if it is still in the table, so a
        	// product base shared by several loads is freed just once.
        	synchronized( SBLogPBTable.m_PBTable ) {
                // The table is searched by the product-base ID, and `getInverse` then finds the
                // key to remove before the free is dispatched and the recorded ID is unregistered.
                if( SBLogPBTable.m_PBTable.contains( (Integer)methodParams[0] ) ) {
                	String key = SBLogPBTable.getInverse( (Integer)methodParams[ 0 ]);
                	SBLogPBTable.m_PBTable.remove( key );
                	SBLogCall.dispatchSBCall( "FreeProductBase", methodParams );
                	sbLogPlayer.getIDMapper().unregisterID( ((SBLogID)m_inputParams[ 0 ]).toInteger() );
                }
            	m_callReturn = null;
            	return;
        	}
        } else if( m_name.equals( "sb_LoadProductBase" ) ) {
        	synchronized( SBLogPBTable.m_PBTable ) {
                // A base already loaded under this name reuses its live ID. The recorded ID is
                // registered to it whenever the mapper's inverse for that live ID differs from the
                // recorded one.
                if( SBLogPBTable.m_PBTable.containsKey( (String)methodParams[ 0 ] ) ) {
            		m_callReturn = SBLogPBTable.m_PBTable.get( (String)methodParams[ 0 ] );
                    if( ((SBLogID)m_ret.getReturnValue()).toInt() != 
                    	sbLogPlayer.m_IDMapper.getInverse( (Integer)m_callReturn ).intValue() ) {
                    	sbLogPlayer.m_IDMapper.registerID( 
                    		((SBLogID)m_ret.getReturnValue()).toInteger(), 
                    		(Integer)m_callReturn );
                    }
                } else {
            		// On a first load the live ID is stored under the name, so later loads of the
            		// same name share it.
            		m_callReturn = SBLogCall.dispatchSBCall( "LoadProductBase", methodParams );
                    SBLogPBTable.m_PBTable.put( (String)methodParams[ 0 ], m_callReturn );
                }

            	// cache the results if this is a pre-simulation call.
            	if( sbLogPlayer.m_firstPlay 
            		&& m_time < sbLogPlayer.sessionStartTime 
            		&& m_callReturn != null ) {
            		if (m_ret.getReturnValue() instanceof SBLogID) {
            			sbLogPlayer.m_initTable.put(((SBLogID)m_ret.getReturnValue()).toInteger(), m_callReturn);
            		}
            	}
    			// This early return skips the general dispatch, and with it the finally block that
    			// unregisters freed IDs.
    			return;
        	}
    	} else if(m_name.equals( "sb_NewProductBase" ) ) {
    		m_callReturn = SBLogCall.dispatchSBCall( "NewProductBase", methodParams );
    		// The table is keyed by strings, so the new ID is stored under its decimal text.
    		String realKey = new String(""+((Integer)m_callReturn).intValue());
    		SBLogPBTable.m_PBTable.put( realKey, m_callReturn );
    		// cache the results if this is a pre-simulation call.
    		if( sbLogPlayer.m_firstPlay 
    			&& m_time < sbLogPlayer.sessionStartTime 
    			&& m_callReturn != null
    			&& m_ret.getReturnValue() instanceof SBLogID ) {
    			sbLogPlayer.m_initTable.put(((SBLogID)m_ret.getReturnValue()).toInteger(), m_callReturn);
    		}
    		return;
    	}

        try {
            m_threwException = false;
            // No prefix here is a prefix of another, so the order of these tests does not change
            // the route. Names that match none of them go to `SBLogCall`, and dispatch uses the
            // reflected method's name.
            if( m_name.startsWith( "sb_" ) ) {
                m_callReturn = SBLogCall.dispatchSBCall( m_method.getName(), methodParams );
            } else if( m_name.startsWith( "sbpcm_" ) ) {
                m_callReturn = SBPCMLogCall.dispatchSBCall( m_method.getName(), methodParams );
            } else if( m_name.startsWith( "sbewc_" ) ) {
                m_callReturn = SBEWCLogCall.dispatchSBCall( m_method.getName(), methodParams );
            } else if( m_name.startsWith( "sbid_" ) ) {
                m_callReturn = SBIDLogCall.dispatchSBCall( m_method.getName(), methodParams );
            } else if( m_name.startsWith( "mt_" ) ) {
                m_callReturn = MTLogCall.dispatchSBCall( m_method.getName(), methodParams );
			} else if( m_name.startsWith( "sbchk_" ) ) {
				m_callReturn = SBCHKLogCall.dispatchSBCall( m_method.getName(), methodParams );
			} else if( m_name.startsWith( "sbdflt_" ) ) {
				m_callReturn = SBDFLTLogCall.dispatchSBCall( m_method.getName(), methodParams );
			} else if( m_name.startsWith( "sbengsb_" ) ) {
				m_callReturn = SBENGSBLogCall.dispatchSBCall( m_method.getName(), methodParams );
			} else if( m_name.startsWith( "sbpcr_" ) ) {
				m_callReturn = SBPCRLogCall.dispatchSBCall( m_method.getName(), methodParams );
            } else {
                m_callReturn = SBLogCall.dispatchSBCall( m_method.getName(), methodParams );
            } 
            // cache the results if this is a pre-simulation call.
            if( sbLogPlayer.m_firstPlay 
            	&& m_time < sbLogPlayer.sessionStartTime 
            	&& m_callReturn != null ) {
            	if (m_ret.getReturnValue() instanceof SBLogID) {
            		sbLogPlayer.m_initTable.put(((SBLogID)m_ret.getReturnValue()).toInteger(), m_callReturn);
            	}
            }
        } catch( IllegalArgumentException e ) {
            // The wrapping exception carries this call's text; an `SBException`, by contrast, is
            // only recorded in the flag and not propagated.
            throw new RuntimeException( "IllegalArgumentException when calling " 
                + this.toString() + ": " + e.getMessage() );
        } catch( SBException e ) {
            m_threwException = true;
        } finally {
        	// release the IDs freed by this call, even when it failed.
        	if( doesFreeAllIDs() ) {
        		// This block also runs when the `RuntimeException` above is thrown.
        		sbLogPlayer.getIDMapper().unregisterAllIDs();
        	} else if( doesFreeAnID() ) {
        		// Single-ID free calls must have an `SBLogID` as their first input.
        		sbLogPlayer.getIDMapper().unregisterID( 
        			((SBLogID)m_inputParams[ 0 ]).toInteger() );
        	}
        }
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        // A call with an input "a", a filled output and a null output prints like "12: 3.5 7 MtBgn
        // sb_Foo( a, *, - )".
        sb.append( m_lineNumber ).append( ": " ).
           append( m_time ).append( " " ).
           append( m_thread ).append( " " ).
           append( "MtBgn" ).append( " " ).
           append( m_name ).append( "( " );
        
        for( int zz = 0; zz < m_inputParams.length; zz++ ) {
            if( zz > 0 ) { sb.append( ", " );}
            if( isOutputParam( zz ) ) {
                if( isNullOutputParam( zz ) ) {
                    sb.append( '-' );
                } else {
                    sb.append( '*' );
                }
            } else {
                sb.append( paramToString( m_inputParams[ zz ] ) );
            }
        }
        
        sb.append( " )" );
        return sb.toString();
    }
}
