/*
 * Represents a logged callback begin (CbBgn) entry. It holds the arguments recorded for the
 * callback's method, marks which of them are output parameters, and is paired with the
 * SBLogCallbackReturn that ends it. Pairing relies on matches, which needs the same name and
 * thread, and on combine or setReturn, which link call and return in both directions. Input values
 * are converted from log text by SBLogPlayer.createParameter, output slots hold objects from
 * SBLogPlayer.createOutputParameter, and getOutputValue unwraps them.
 */
package com.welrolin.sb.log;

class SBLogCallbackCall
    extends SBLogNode
{
    /**
     * Sized from m_method, which the SBLogNode constructor must have set: field initializers run
     * after super(...) returns. Slots stay null until a setter fills them.
     */
    protected Object[]              m_inputParams  = new Object[m_method.getParameterTypes().length];
    /**
     * A non-null entry marks that index as an output parameter; isOutputParam reads it.
     */
    private Class[]                 m_outputTypes  = new Class[m_method.getParameterTypes().length];
    protected Object                m_callReturn = null;
    private SBLogCallbackReturn     m_ret = null;

    public SBLogCallbackCall( String name, double time, int lineNumber,
                              int thread, String engine )
        throws NoSuchMethodException
    {
        super( name, time, lineNumber, thread, engine );
    }

    public boolean matches( SBLogCallbackReturn ret ) {
        // Pairing needs both the same name and the same thread, so a same-named return on another
        // thread does not match.
        return m_name.equals( ret.getName() ) && m_thread == ret.getThread();
    }

    public boolean matches( SBLogNode node ) {
        if ( node instanceof SBLogCallbackReturn )
            return matches( (SBLogCallbackReturn)node );
        return false;
    }

    public boolean equals( SBLogCallbackCall call ) {
        // Equality looks at the name only; thread, time and arguments are ignored.
        if ( !m_name.equals( call.m_name ) )
            return false;

        return true;
    }

    public boolean equals( Object other ) {
        if ( other instanceof SBLogCallbackCall )
            return equals( (SBLogCallbackCall)other );
        return false;
    }

    /**
     * Links both ways by letting the return record this call through setCall, with the same effect
     * as setReturn.
     */
    public void combine( SBLogCallbackReturn ret ) {
        m_ret = ret;
        m_ret.setCall( this );
    }

    public double getCallDuration() {
        // Duration is return time minus call time: a call at 2.5 ended at 3.25 gives 0.75. The
        // value -1.0 means no return is linked yet.
        if ( m_ret != null )
            return ( m_ret.getTime() - m_time );

        return -1.0; // nonsense
    }

    public void setOutputParameter( int indx, boolean hasValue )
        throws IndexOutOfBoundsException
    {
        if ( indx >= 0 && indx < m_method.getParameterTypes().length ) {
            Class paramType = ((Class[])m_method.getParameterTypes())[indx];

            m_outputTypes[indx] = SBLogPlayer.getOutputParameterType( paramType );
            // A true hasValue stores a newly created output holder, while a false value stores
            // null. isNullOutputParam reports the stored null.
            if ( hasValue )
                m_inputParams[indx] = SBLogPlayer.createOutputParameter(paramType);
            else
                m_inputParams[indx] = null;
        } else
            throw new IndexOutOfBoundsException( "Illegal parameter index: " + indx + "." );
    }

    public void setInputParameter( int indx, String value ) {
        // Only the upper bound is checked here, so a negative index fails on the parameter-type
        // array access. A value that createParameter turns into null is printed and rejected.
        if ( indx < m_inputParams.length ) {
            Object param = SBLogPlayer.createParameter( value, ((Class[])m_method.getParameterTypes())[indx] );
            if ( param == null ) {
                System.out.println( "InputParam " + value );
                throw new IllegalArgumentException( "No null params allowed." );
            }

            m_inputParams[indx] = param;
        }
        else
            throw new IllegalArgumentException( "Too many arguments." );
    }

    public int getNumberOfArguments() {
        return m_inputParams.length;
    }

    public Object[] getInputParameters() {
        // A new array is returned so callers cannot replace slots, though the elements themselves
        // are shared with this call.
        Object[] result = new Object[m_inputParams.length];

        for( int i=0; i<m_inputParams.length; i++ )
            result[i] = m_inputParams[i];

        return result;
    }

    public void setReturn( SBLogCallbackReturn ret ) {
        m_ret = ret;
        m_ret.setCall( this );
    }

    public SBLogCallbackReturn getReturn() {
        return m_ret;
    }

    public Object getCallReturn() {
        return m_callReturn;
    }

    public boolean isOutputParam( int indx )
        throws IndexOutOfBoundsException
    {
        if ( indx >= 0 && indx < m_outputTypes.length )
            return m_outputTypes[indx] != null;
        throw new IndexOutOfBoundsException( "Illegal parameter index: " + indx + "." );
    }

    public boolean isNullOutputParam( int indx )
        throws IndexOutOfBoundsException
    {
        // True only for an output slot set with hasValue false; isOutputParam does the range
        // check.
        return isOutputParam( indx ) && m_inputParams[indx] == null;
    }

    public Object getOutputValue( int indx ) {
        // The slot is passed to SBLogPlayer as stored, whether it holds an input value or an
        // output holder.
        if ( indx >= 0 && indx < m_inputParams.length )
            return SBLogPlayer.unwrapOutputParameter( m_inputParams[indx] );
        throw new IndexOutOfBoundsException( "Illegal parameter index: " + indx + "." );
    }

    public void action( SBLogPlayer player )
        throws SBLogPlayException
    {
    }

    public String toString() {
        StringBuffer output = new StringBuffer();
        // Produces, for example, 12: 0.5 3 CbBgn foo( 7, *, - ). An output slot shows * when it
        // holds a holder and - when null; other arguments are printed through paramToString.
        output.append( m_lineNumber ).append( ": " ).append( m_time ).append( " " )
            .append( m_thread ).append( " " )
            .append( "CbBgn" ).append( " " )
            .append( m_name ).append( "( ");

        for( int i=0; i<m_inputParams.length; i++ ) {
            if ( i > 0 )
                output.append( ", " );
            if ( isOutputParam( i ) ) {
                if ( isNullOutputParam( i ) )
                    output.append('-');
                else
                    output.append('*');
            }
            else
                output.append( paramToString( m_inputParams[i] ) );
        }
        output.append( " )" );

        return output.toString();
    }
}
