package com.welrolin.sb;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.PrintWriter;
import java.io.Reader;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;

public class TestScript {
    /**
     * USAGE_STRING Defines the syntax for command options.
     */
    public static final String USAGE_STRING =
        "usage: java TestScript <options> <class-name> <modifiers> <scripts ...>\n" +
        "         options:   -quiet\n" +
        "                    -log=<file-name>\n" +
        "                    -null=<string>\n" +
        "                    -noToken=<method1,method2,method3...>\n" +
        "                    -singleStep\n" +
        "                    @<properties-file-name>\n" +
        "         modifiers: -<name>\n" +
        "                    -<name>=<value>\n" +
        "                    @<properties-file-name>\n";

    /**
     * QUIET_OPTION identifies the option to disable logging.
     */
    public static final String QUIET_OPTION = "quiet";

    /**
     * LOG_OPTION identifies the option to use a file for logging.  If not specified,
     * <code>TestScript</code> logs to standard error.
     */
    public static final String LOG_OPTION   = "log";

    /**
     * NULL_OPTION identifies the option to specifiy a null value argument.
     */
    public static final String NULL_OPTION  = "null";

    /**
     * NOTOKEN_OPTION identifies the option to use the "tokenless" invocation of certain
     * methods.
     */
    public static final String NOTOKEN_OPTION = "noToken";

    /**
     * SINGLESTEP_OPTION identifies the option to iterate through the call back methods.
     */
    public static final String SINGLESTEP_OPTION = "singleStep";

    /**
     * Command-line entry point.
     */
    public static void main( String[] args ) {
        new TestScript( args );
    }


    protected Object             m_obj;
    protected PrintWriter        m_out;
    protected String             m_null;
    protected Hashtable          m_methods = new Hashtable();
    protected Hashtable          m_constructors = new Hashtable();
    protected Hashtable          m_noTokenMethods = new Hashtable();

    protected boolean            m_beginCalled = false;
    protected Properties         m_properties;
    protected LineNumberReader   m_input = null;
    protected boolean            m_singleStep;
    protected String[]           m_args;
    protected int                m_currentArg;

    /**
     * wrappers maps primitive type classes to wrapper classes.
     */
    protected Class[][]          m_wrappers = {
        { boolean.class,    Boolean.class   },
        { char.class,       Character.class },
        { byte.class,       Byte.class      },
        { short.class,      Short.class     },
        { int.class,        Integer.class   },
        { long.class,       Long.class      },
        { float.class,      Float.class     },
        { double.class,     Double.class    },
        { void.class,       Void.class      },
    };


    /**
     * Construct to test a set of scripts.
     *
     * Usage:
     *
     *      java TestScript [quiet] <class> [-<opts> [<modifier> [<script ...>]]]
     *
     *      quiet   disables logging to System.err.
     *
     *      class   identifies the name of the object under test.  This must be the
     *              canonical name including package.
     *
     *      options are option key/value pairs expected to be passed to the beginScripting()
     *              method.
     *
     *      scripts identifies the script files.  These could be resource names or file
     *              names/URLs.
     *
     */
    public TestScript( String[] args ) {
        this( args, null, null );
    }


    /**
     * Construct to test a set of scripts.
     *
     * Usage:
     *
     *      java TestScript [quiet] <class> [-<opts> [<modifier> [<script ...>]]]
     *
     *      quiet   disables logging to System.err.
     *
     *      class   identifies the name of the object under test.  This must be the
     *              canonical name including package.
     *
     *      options are option key/value pairs expected to be passed to the beginScripting()
     *              method.
     *
     *      in      specifies a Reader to feed script lines from.  This can be <code>null</code>.
     *
     *      obj     identifies the object under test.  If this is not supplied, the
     *              <code>args[]</code> must identify a class to instantiate and test.
     *
     */
    public TestScript( String[] args, Reader in, Object obj ) {
        try {
            Properties cmdLineOpts = new Properties();
            // Options must come before the class name. Parsing stops at the first argument that
            // starts with neither "-" nor "@", and that index is returned.
            int i = parseCommandLine( args, 0, cmdLineOpts );

            PrintWriter out = new PrintWriter( System.err, true );
            if( cmdLineOpts.getProperty( LOG_OPTION ) != null ) {
                String file = cmdLineOpts.getProperty( LOG_OPTION );
                FileOutputStream fileStream = new FileOutputStream( file );
                // Autoflush only applies to println, which is the only way trace writes, so each
                // traced line reaches the file.
                out = new PrintWriter( new BufferedOutputStream( fileStream ), true );
            } else if( cmdLineOpts.getProperty( QUIET_OPTION ) != null ) {
                // The log option takes precedence, so quiet has no effect when a log file is also
                // given.
                out = null;
            }

            String nullString = cmdLineOpts.getProperty( NULL_OPTION );
            String noTokenMethods = cmdLineOpts.getProperty( NOTOKEN_OPTION );
            m_singleStep = cmdLineOpts.getProperty( SINGLESTEP_OPTION ) != null;

            // A class-name slot is required even when an object is passed in, because the slot is
            // skipped below either way.
            if( i == args.length ) {
                System.err.println( USAGE_STRING );
                return;
            }

            Object testee = obj;
            if( testee == null ) {
                // Instantiate the class under test.
                Class clazz = Class.forName( args[i] );
                // The class under test must have an accessible no-argument constructor.
                testee = clazz.newInstance();
            }
            // This skips the class-name slot whether or not it was used to create the testee.
            i++;

            // Build a complete set of properties from the command line.
            m_properties = new Properties();
            // Modifiers come after the class name. Parsing stops at the first plain argument, so
            // everything from i onward is a script name.
            i = parseCommandLine( args, i, m_properties );

            init( testee, out, nullString, noTokenMethods );

            if( in != null ) {
                // A supplied reader replaces the script arguments in a normal run. In single-step
                // mode it is read first, and the script arguments follow.
                m_input = new LineNumberReader( in );
            }

            m_args = args;
            m_currentArg = i;

            // Run all scripts now unless single stepping.
            if( !m_singleStep ) {
                // beginScripting and endScripting bracket all scripts as one session rather than
                // running once per script.
                begin( m_properties );

                if( m_input != null ) {
                    execute( m_input );
                } else {
                    // The default script is used only when no script names follow the modifiers.
                    if( i == args.length ) {
                        // Fall back to the default script file name.
                        execute( "script.req" );
                    }

                    for( ; i < args.length; i++ ) {
                        execute( args[i] );
                    }
                }
                end( m_properties );
            }
        } catch( Exception e ) {
            // Every failure, including an unknown command or a bad argument, is printed here, and
            // the constructor still returns normally.
            e.printStackTrace();
        }
    }


    /**
     * Construct to test a set of scripts.
     *
     * @param   testee  identifies an object to test.
     * @param   out     identifies the print stream for outputing script commands.
     *                  (Use <code>null</code> to suppress display of script commands.)
     */
    public TestScript( Object testee, PrintWriter out, String nullString, String noTokenMethods ) {
        init( testee, out, nullString, noTokenMethods );
    }


    /**
     * Initialize this object.
     */
    protected void init( Object testee, PrintWriter out, String nullString,
        String noTokenMethods ) {
        m_obj = testee;
        m_out = out;
        m_null = nullString;
        populateMethods();

        // Build a hash table of tokenless methods.
        if( noTokenMethods != null ) {
            populateNoTokenMethods( noTokenMethods );
        }
    }


    /**
     * Call back for beginning test scripts.
     */
    public void begin( Properties modifiers ) throws Exception {
        // Call the optional beginScripting( Properties ) method if it exists.
        callIfExists( "beginScripting", modifiers );
        // Recording this lets step() call begin exactly once, on its first call.
        m_beginCalled = true;
    }


    /**
     * Call back for ending test scripts.
     */
    public void end( Properties modifiers ) throws Exception {
        // end the session.
        callIfExists( "endScripting", modifiers );
    }


    /**
     * Execute the commands in the specified URL.
     *
     * @param   script  identifies the commands to execute.
     */
    public void execute( URL script ) throws Exception {
        trace( "URL: " + script );
        InputStreamReader in = new InputStreamReader( script.openStream() );
        execute( new LineNumberReader( in ) );
    }


    /**
     * Execute the commands in the specified file.
     *
     * @param   script  identifies the commands to execute.
     */
    public void execute( File script ) throws Exception {
        trace( "File: " + script );
        FileReader in = new FileReader( script );
        execute( new LineNumberReader( in ) );
    }


    /**
     * Execute the commands in the named resource.
     *
     * @param   scriptName  identifies the commands to execute.
     */
    public void execute( String scriptName ) throws Exception {
        URL script = newURL( scriptName );
        trace( "Script: " + script );
        InputStreamReader in = new InputStreamReader( script.openStream() );
        execute( new LineNumberReader( in ) );
    }


    /**
     * Execute the commands in the specified reader.
     *
     * @param   in  feeds the commands to execute.
     */
    public void execute( LineNumberReader in ) throws Exception {
        // Read the commands from the reader, and execute them.
        String line = in.readLine();
        while( line != null ) {
            // The number passed is the reader's current count after reading the line, so it is the
            // 1-based number of that line for a fresh reader.
            execute( in.getLineNumber(), line );
            line = in.readLine();
        }
    }

    // ---------------------------------------------------------------------------
    // Debugging Controls
    // ---------------------------------------------------------------------------

    /**
     * Single steps through the call back methods.
     *
     * @return  <code>true</code> when the sequence is complete.
     */
    public boolean step() throws Exception {
        boolean done = false;

        if( !m_beginCalled ) {
            begin( m_properties );
        }

        String line;

        // Each call does one unit of work: it runs one line of the current script, or opens the
        // next script named on the command line, or ends the session. Opening a script counts as a
        // step even though no command runs.
        if( m_input != null && ( line = m_input.readLine() ) != null ) {
            execute( m_input.getLineNumber(), line );
        } else if( m_currentArg < m_args.length ) {
            URL script = newURL( m_args[m_currentArg] );
            trace( "Script: " + script );
            InputStreamReader in = new InputStreamReader( script.openStream() );
            m_input = new LineNumberReader( in );
            // This advances past the script just opened so the next exhausted reader moves on to
            // the following one.
            m_currentArg++;
        } else {
            done = true;
            // After end runs, later calls go back to this branch and call end again.
            end( m_properties );
        }
        return done;
    }


    // ---------------------------------------------------------------------------
    // Protected Commands
    // ---------------------------------------------------------------------------

    /**
     * Execute a single script line: the first token names the command, the rest are
     * its arguments.
     */
    public void execute( int lineNo, String line ) throws Exception {
        CommandTokenizer tokens = new CommandTokenizer( line );
        // A line with no tokens yields null here and is skipped like a comment.
        String command = tokens.nextToken();

        // Skip blank lines and comments.
        if( command == null || command.startsWith( "//" ) ) {
            return;
        }

        // Get the arguments.
        String[] args = new String[ tokens.countTokens( "//" ) ];
        for( int i = 0; i < args.length; i++ ) {
            args[i] = tokens.nextToken();
        }

        trace( lineNo, command, args );
        // Lookup is by name and argument count only. If two public overloads take the same number
        // of arguments, only one of them is reachable, and which one depends on the order
        // getMethods returns.
        Method method = getMethod( command, args.length );

        if( method == null ) {
            // Try again with tokenless methods.
            if( callNoTokenMethod( command, line ) ) {
                return;
            }

            // The order of fallbacks is: exact name and count match, then the tokenless method,
            // then catchAll, then an error.
            if( callCatchAll( "catchAll", lineNo, line, command, args ) ) {
                return;
            }
            throw new RuntimeException( "Error on line " + lineNo + ": " +
                "Unrecognized script command '" + command + "'" );
        } else {
            Class[] sig = method.getParameterTypes();

            Object[] objs = new Object[ sig.length ];
            for( int i = 0; i < objs.length; i++ ) {
                // An argument that equals the null string is passed as null. When no null option
                // was given, m_null is null, so no argument ever matches.
                if( !args[i].equals( m_null ) ) {
                    objs[i] = getObject( args[i], sig[i] );
                    // getObject returns null when the text cannot be converted to the parameter
                    // type. That case is reported here with a 1-based argument position.
                    if( objs[i] == null ) {
                        throw new RuntimeException( "Error on line " + lineNo + ": " +
                            "Script command " + command + " expected a " + sig[i] + " for argument " + ( i + 1 ) );
                    }
                }
            }
            try {
                method.invoke( m_obj, objs );
            } catch( InvocationTargetException e ) {
                // The exception thrown by the test method is surfaced directly to the caller of
                // execute.
                throwException( e.getTargetException() );
            }
        }
    }


    /**
     * Call the method if it exists.  Otherwise just silently ignore.
     */
    protected void callIfExists( String method, Properties modifiers ) throws Exception {
        Class[] sigs;
        Object[] objs;
        Method methodObj;
        try {
            sigs = new Class[] { Properties.class };
            objs = new Object[] { modifiers };
            // The Properties overload takes precedence. The no-argument form is tried only when
            // that overload does not exist.
            methodObj = m_obj.getClass().getMethod( method, sigs );
        } catch( NoSuchMethodException e ) {
            try {
                sigs = new Class[] { };
                objs = new Object[] { };
                methodObj = m_obj.getClass().getMethod( method, sigs );
            } catch( NoSuchMethodException e1 ) {
                return;
            }
        }

        try {
            methodObj.invoke( m_obj, objs );
        } catch( InvocationTargetException e ) {
            throwException( e.getTargetException() );
        }
    }


    /**
     * Call the catch all method if it exists.
     */
    protected boolean callCatchAll( String method, int lineNo, String line, String command,
        String[] args ) throws Exception {
        Class[] sigs;
        Object[] objs;
        Method methodObj;

        try {
            sigs = new Class[] { int.class, String.class, String.class, String[].class };
            objs = new Object[] { new Integer( lineNo ), line, command, args };
            methodObj = m_obj.getClass().getMethod( method, sigs );
        } catch( NoSuchMethodException e ) {
            return false;
        }

        try {
            methodObj.invoke( m_obj, objs );
        } catch( InvocationTargetException e ) {
            throwException( e.getTargetException() );
        }
        return true;
    }



    /**
     * Call a method without tokenizing the arguments.
     */
    protected boolean callNoTokenMethod( String command, String line ) throws Exception {
        if( m_noTokenMethods.get( command ) != null ) {
            // The argument is the raw text after the first occurrence of the command name,
            // including any leading spaces and any trailing comment. For example, "note hello
            // world" passes " hello world".
            String arg = line.substring( line.indexOf( command ) + command.length() );

            Class[] sig;
            Object[] objs;
            Method method;

            try {
                sig = new Class[] { String.class };
                objs = new Object[] { arg };
                // Even a method listed as tokenless is called only if it is public and takes
                // exactly one String. Otherwise the caller falls through to catchAll.
                method = m_obj.getClass().getMethod( command, sig );
            } catch( NoSuchMethodException e ) {
                return false;
            }

            try {
                method.invoke( m_obj, objs );
            } catch( InvocationTargetException e ) {
                throwException( e.getTargetException() );
            }
            return true;
        }
        return false;
    }



    // ---------------------------------------------------------------------------
    // Protected Helper Methods
    // ---------------------------------------------------------------------------

    /**
     * Populate the method hash table.
     */
    protected void populateMethods() {
        Method[] methods = m_obj.getClass().getMethods();

        for( int i = 0; i < methods.length; i++ ) {
            // The key is the name, a space, and the parameter count. For example, setValue(int,
            // String) is stored as "setValue 2". A later entry with the same key replaces an
            // earlier one.
            m_methods.put(
                methods[i].getName() + ' ' + methods[i].getParameterTypes().length,
                methods[i]
                );
        }
    }


    /**
     * Populate the No Token method hash table from the list of comma separated names.
     */
    protected void populateNoTokenMethods( String noTokenMethods ) {
        StringTokenizer tokens = new StringTokenizer( noTokenMethods, "," );
        while( tokens.hasMoreTokens() ) {
            // The stored value is just a non-null marker. Only the presence of the key is checked.
            m_noTokenMethods.put( tokens.nextToken(), this );
        }
    }


    /**
     * Get the matching method for the method.
     */
    public Method getMethod( String methodName, int argCount ) {
        return (Method) m_methods.get( methodName + ' ' + argCount );
    }


    /**
     * Get an object, from a string, of the given type.
     *
     * @param   arg identifies the string representation of the object.
     * @param   type identifies the <code>Class</code> of the object to create.
     */
    public Object getObject( String arg, Class type ) {
        try {
            // String and Object parameters receive the script text unchanged.
            if( type.isInstance( arg ) ) {
                return arg;
            } else if( type.equals( Class.class ) ) {
                return Class.forName( arg );
            } else {
                Constructor ctor = (Constructor) m_constructors.get( type );
                if( ctor == null ) {
                    // For non-primitive types, this returns the type unchanged.
                    Class wrapper = getWrapper( type );
                    // Conversion uses the type's public String constructor, cached per type. For
                    // example, int maps to Integer, and "42" becomes new Integer("42"). A type
                    // without such a constructor makes this throw, so the method returns null.
                    ctor = wrapper.getConstructor( new Class[] { String.class } );
                    m_constructors.put( type, ctor );
                }
                return ctor.newInstance( new Object[] { arg } );
            }
        } catch( Exception e ) {
            return null;
        }
    }


    /**
     * Rethrow the exception received from the method invocation "as is", either as an
     * <code>Exception</code> or as an <code>Error</code>.
     */
    protected void throwException( Throwable e ) throws Exception {
        if( e instanceof Exception ) {
            // The target's own exception is rethrown, so callers see the script method's failure
            // rather than the reflection wrapper.
            throw (Exception) e;
        }
        throw (Error) e;
    }


    /**
     * Get the wrapper class for a primitive type.
     */
    protected Class getWrapper( Class type ) {
        if( type.isPrimitive() ) {
            for( int i = 0; i < m_wrappers.length; i++ ) {
                if( type.equals( m_wrappers[i][0] ) ) return m_wrappers[i][1];
            }
            return type;
        }
        return type;
    }


    // ---------------------------------------------------------------------------
    // Execution Tracing
    // ---------------------------------------------------------------------------

    /**
     * Trace the command and arguments to the logging stream, if it exists.
     */
    public void trace( int lineNo, String command, String[] args ) {
        if( m_out != null ) {
            StringBuffer buf = new StringBuffer();
            // The line number plus padding is cut to a fixed width of 5. For example, 12 becomes
            // "12:  ", while 123456 is cut to "12345".
            buf.append( new String( lineNo + ":   " ).substring( 0, 5 ) );
            buf.append( command );
            for( int i = 0; i < args.length; i++ ) {
                buf.append( ' ' );
                // Arguments containing spaces are shown in quotes so the trace reads as a script
                // line.
                if( args[i].indexOf( ' ' ) == -1 ) {
                    buf.append( args[i] );
                } else {
                    buf.append( '"' ).append( args[i] ).append( '"' );
                }
            }
            trace( buf.toString() );
        }
    }


    /**
     * Trace the command and arguments to the logging stream, if it exists.
     */
    public void trace( String line ) {
        if( m_out != null ) {
            m_out.println( line );
        }
    }


    // ---------------------------------------------------------------------------
    // Command Line/Scripting Parsing
    // ---------------------------------------------------------------------------

    /**
     * Parse the command line into options and modifiers.
     *
     * @return  the starting array position of the remaining elements.
     */
    public static int parseCommandLine( String[] args, int i, Properties modifiers )
        throws IOException {

        for( ; i < args.length; i++ ) {
            // "@file" loads a properties file into the same table. Entries given later, whether
            // from a file or a "-" option, override earlier ones with the same key.
            if( args[i].startsWith( "@" ) ) {
                // Properties file.
                String file = args[i].substring(1);
                InputStream fileStream = new FileInputStream( file );
                modifiers.load( new BufferedInputStream( fileStream ) );
                fileStream.close();
            } else if( args[i].startsWith( "-" ) ) {
                // Option.
                String value = "";
                int index = args[i].indexOf( '=' );
                String key;
                if( index != -1 ) {
                    // "-log=out.txt" gives key "log" with value "out.txt". "-quiet" gives key
                    // "quiet" with value "", which is still non-null, so the option checks treat
                    // it as present.
                    key = args[i].substring( 1, index );
                    value = args[i].substring( index + 1 );
                } else {
                    key = args[i].substring( 1 );
                }
                modifiers.put( key, value );
            } else {
                // Remaining elements.
                return i;
            }
        }
        return args.length;
    }


    // ---------------------------------------------------------------------------
    // URL Parsing
    // ---------------------------------------------------------------------------

    /**
     * Get the current directory as a URL.
     */
    public static URL getCurrentDirectory() throws MalformedURLException {
        String spec = new File( "." ).getAbsolutePath();
        // A file URL needs forward slashes, so platform separators are converted.
        return new URL( "file", "", spec.replace( File.separatorChar, '/' ) );
    }


    /**
     * Parse the name and return the resulting URL.
     * This handles DOS style drive-letter paths.
     */
    public static URL newURL( String name ) throws MalformedURLException {
        String normalizedName = name.replace( File.separatorChar, '/' );
        // A name like "C:\dir\a.req" becomes "C:/dir/a.req" and is treated as a file path. Without
        // this check, the drive letter would be parsed as a URL scheme.
        if( normalizedName.length() >= 2 && normalizedName.charAt( 1 ) == ':' ) {
            char drive = normalizedName.charAt( 0 );
            if( ( drive >= 'a' && drive <= 'z' ) || ( drive >= 'A' && drive <= 'Z' ) ) {
                return new URL( "file", "", normalizedName );
            }
        }

        // Any other name containing a colon is taken as a full URL, such as a file: or http:
        // address.
        if( normalizedName.indexOf( ':' ) > -1 ) {
            return new URL( normalizedName );
        }

        // Resolve relative names against the current directory.
        return new URL( getCurrentDirectory(), normalizedName );
    }


}
