package com.welrolin.sb.log;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StreamTokenizer;
import java.util.Stack;
import java.util.Vector;
import java.util.zip.GZIPInputStream;

/**
 * Reads an engine log one node per line: time, thread, keyword (MtBgn, MtEnd, CbBgn, CbEnd), name,
 * then parameters or "--> value". Calls are paired with their returns through a stack of open
 * calls kept per thread and session.
 */
public final class SBLogFile {
  protected static final String BEGIN_METHOD = "MtBgn";
  protected static final String END_METHOD = "MtEnd";
  protected static final String BEGIN_CALLBACK = "CbBgn";
  protected static final String END_CALLBACK = "CbEnd";


  protected static final char TOK_QUOTE = '"';   // start/end quotes
  protected static final char TOK_COMMA = ','; // seperates parameters, e.g. sb_method(param1, param2)
  protected static final char TOK_PARAM_BEGIN = '('; // preceeds parameter list
  protected static final char TOK_PARAM_END = ')'; // terminates parameter list
  protected static final char TOK_OUTPUT_PARAM_NON_NULL = '*'; // output parameter does not contain null value.
  protected static final String OUTPUT_PARAM_NULL = "-"; // output parameter contains null value
  protected static final String ARROW = "-->"; // arrow on description of MtEnd and Callback
  protected static final String EXCEPTION = "exception"; // string occuring after arrow if the call threw an exception
  protected static final String NULL_STRING = "NULL"; // string indicating a null value in the return value.
  protected static final String NOT_NULL_STRING = "NOT NULL"; // string indicating a non-null value.

  // some important Engine methods.

  protected static String SB_FREE_EVERYTHING = "sb_FreeEverything";
  protected static String SB_GET_ID_TYPE = "sb_GetIDType";
  protected static String SB_NEXT_BLOCK = "sb_NextBlock";
  protected static String SB_SQL_QUERY = "sb_SQLQuery";
  protected static String SB_SQL_QUERY_IN_CONTEXT = "sb_SQLQueryInContext";



  private String m_filename;
  private BufferedReader m_reader;
  private StreamTokenizer m_st;
  private Vector m_playListeners;
  private Stack m_openCalls; // stack of method/callback calls that have not yet returned.
  private boolean m_singleThreadMode; // flag indicating whether log was generated in a multi-threaded environment, or none.
  private Vector m_nodeQueue;

  private double m_lastTime;
  private boolean m_checkForTimeDecrease;

  private int m_sessionID = 0; // session id assigned to all SBLogNodes read from this file.

  /** Create a new SBLogFile */
  public SBLogFile(String filename) throws IOException {
    this(filename,false);
  }

  /** Create a new SBLogFile */
  public SBLogFile(String filename, boolean singleThreadMode) throws IOException {
    m_filename = filename;
    // Files ending in ".gz" are decompressed on the fly; any other name is read as plain text.
    if(filename.endsWith(".gz")){
      m_reader = new BufferedReader(new InputStreamReader(new GZIPInputStream(new FileInputStream(filename))));
    } else {
      m_reader = new BufferedReader(new FileReader(filename));
    }
    m_st = new StreamTokenizer(m_reader);
    m_playListeners = new Vector();
    m_openCalls = new Stack();
    m_nodeQueue = new Vector();
    m_lastTime = 0.0;
    m_checkForTimeDecrease = true;
    m_singleThreadMode = singleThreadMode;
    // Must run after m_st is created; the tokenizer's default syntax would split words such as
    // "-->" and "1.5".
    resetSyntax();
  }

  /** decides whether file is checked for time increases or not.*/
  public void setTimeIncreaseCheck(boolean doCheck){
    m_checkForTimeDecrease = doCheck;
  }

  /** Set session id for log file */
  public void setSessionID(int id){
    m_sessionID = id;
  }

  /** get session id for log file */
  public int getSessionID(){
    return m_sessionID;
  }

  /** Returns the current line number in the log file. */
  public int getLineNumber(){
    return m_st.lineno();
  }

  /** Returns the name of the log file */
  public String getFilename(){
    return m_filename;
  }

  /** Reads in next method or callback call or return from file.
    * If end of file is reached, an EOFException is thrown.
    * If there is a syntax-error, the error is reported to the playlisteners and an
    * EOFException is thrown.
    */
  public SBLogNode getNextLogNode() throws EOFException {
    // check if next log node should be ignored.
    SBLogNode node;
    boolean ignore;
    // Skipped names are dropped here, after internal parsing, so their calls and returns still
    // pass through the open-call stack and stay paired.
    do {
      node = getNextLogNode_internal();
      ignore = false;
      for(int i=0; i < s_ignoreNodes.length && !ignore; i++){
        ignore = s_ignoreNodes[i].equals(node.getName());
      }
    } while(ignore);

    return node;
  }

  /** close log file. Never use SBLogFile again after close was called. */
  public void close() {
    try {
      m_reader.close();
    } catch (IOException e) {
      notifyAllPlayListeners(new SBLogPlayException(e.getMessage()));
    }
  }

  /** Adds a play listener. */
  public void addPlayListener(SBLogIPlayListener listener){
    synchronized(m_playListeners){
      if(listener != null)
        m_playListeners.addElement(listener);
    }
  }

  /** Removes a play listener. */
  public void removePlayListener(SBLogIPlayListener listener){
    synchronized(m_playListeners){
      m_playListeners.removeElement(listener);
    }
  }


  /** Creates a syntax error object, using the current line number and the last token read.*/
  public SBLogSyntaxError createSyntaxError(String description){
    return new SBLogSyntaxError(this, getFilename(), getLineNumber(), getLastToken(), description);
  }

  /** Reads in next method or callback call or return from file.
    * This is very similar to getNextLogNode, but will buffer Log Calls
    * if necessary to wait for the next log return.
    * If end of file is reached, an EOFException is thrown.
    * If there is a syntax-error, the error is reported to the playlisteners and an
    * EOFException is thrown.
    */
  protected SBLogNode getNextLogNodeBuffered() throws EOFException {
    SBLogNode node;
    // The queue is filled on demand, so the first element is always the oldest node not yet handed
    // out.
    if(m_nodeQueue.isEmpty()){
      m_nodeQueue.addElement(getNextLogNode());
    }

    node = (SBLogNode)m_nodeQueue.firstElement();
    // Holds back a call until its return has been read, queuing every node read meanwhile; the
    // caller gets the call with its return already attached. An end of file or syntax error on
    // the way leaves the call queued and ends reading.
    if(node instanceof SBLogMethodCall){
      while(((SBLogMethodCall)node).getReturn() == null)
        m_nodeQueue.addElement(getNextLogNode());
    } else if(node instanceof SBLogCallbackCall){
      while(((SBLogCallbackCall)node).getReturn() == null)
        m_nodeQueue.addElement(getNextLogNode());
    }
    m_nodeQueue.removeElementAt(0);
    return node;
  }


  // calls notifyPlayException on all play listeners
  protected void notifyAllPlayListeners(SBLogPlayException e){
    // Stamps the current reader line onto the exception before listeners see it, overwriting any
    // line it already had.
    e.setLineNumber(getLineNumber());
    synchronized(m_playListeners){
      for(int i=0; i < m_playListeners.size(); i++){
        ((SBLogIPlayListener)m_playListeners.elementAt(i)).notifyPlayException(e);
      }
    }
  }

  // returns last token read for creating error reports
  private String getLastToken(){
    // Word, quoted and number tokens are all wrapped in quotes; number tokens never occur because
    // resetSyntax defines digits as word characters.
    if(m_st.ttype==StreamTokenizer.TT_WORD){
      return "\"" + m_st.sval + "\"";
    } else if(m_st.ttype==SBLogFile.TOK_QUOTE){
      return "\"" + m_st.sval + "\"";
    } else if(m_st.ttype==StreamTokenizer.TT_NUMBER){
      return "\"" + m_st.sval + "\"";
    } else if(m_st.ttype==StreamTokenizer.TT_EOL){
      return "EOL";
    } else if(m_st.ttype==StreamTokenizer.TT_EOF){
      return "EOF";
    } else {
      return "\"" + String.valueOf((char)m_st.ttype) + "\"";
    }
  }

  private SBLogNode getNextLogNode_internal() throws EOFException {
    // check whether EOF is reached.
    try {
      // The first token is peeked and pushed back so that only a true end of file ends the stream
      // here.
      if(m_st.nextToken()==StreamTokenizer.TT_EOF){
        // check for un-returned values. Remove everything, but report it.
        for(int i=0; i < m_openCalls.size(); i++){
          notifyAllPlayListeners(createSyntaxError("Open call: " + m_openCalls.elementAt(i)));
        }
        m_openCalls.removeAllElements();
        throw new EOFException();
      }
    } catch (java.io.EOFException e){
      throw e;
    } catch (IOException e){
      // A read failure is reported but parsing continues; the next read usually fails the same way
      // and ends the stream.
      notifyAllPlayListeners(createSyntaxError(e.getMessage()));
    }

    try {
      m_st.pushBack();
      double time = readTime();

      if(m_checkForTimeDecrease){
        // With several runs appended to one file, time jumps back; this is reported but the node
        // is still accepted.
        if(time < m_lastTime)
          notifyAllPlayListeners(createSyntaxError("Timestamp decreased, probably several runs."));
      }
      m_lastTime = time;

      int thread = readInteger();
      String call = readIdent();

      if(BEGIN_METHOD.equals(call)){
        SBLogMethodCall mc = new SBLogMethodCall(readIdent(), time, thread, getLineNumber(), getFilename());
        mc.setSessionID(m_sessionID);
        if(m_st.nextToken()!=TOK_PARAM_BEGIN) throw createSyntaxError(TOK_PARAM_BEGIN + " expected.");
        for (int i = 0; i < mc.getNumberOfArguments(); i++) {
          // The second argument of sb_NextBlock may be omitted; a ')' there sets the default
          // "4097" and ends the argument list early.
          if (mc.getName().equals(SB_NEXT_BLOCK) && i == 1) {
            // sb_NextBlock may be logged without its second parameter;
            // in that case the default filter mode is used.
            if (m_st.nextToken() == TOK_PARAM_END) {
              mc.setInputParameter(1, "4097");
              // The ')' is pushed back so the common check after the loop consumes it.
              m_st.pushBack();
              break;
            } else {
              m_st.pushBack();
            }
          }
          if(i!=0 && m_st.nextToken()!=TOK_COMMA) throw createSyntaxError("Comma expected.");
          m_st.nextToken();
          // '*' and "-" mark an output parameter as non-null or null; anything else is an input
          // value.
          if(m_st.ttype==TOK_OUTPUT_PARAM_NON_NULL)
            mc.setOutputParameter(i, true);
          else if(m_st.sval.equals(OUTPUT_PARAM_NULL))
            mc.setOutputParameter(i, false);
          else {
            m_st.pushBack();
            String param = readParam();
            m_st.nextToken();
            // "a --> b" records a file mapping from a to b; any other token is pushed back and
            // param is a plain input.
            if(ARROW.equals(m_st.sval)){
              // file mapping
              mc.setFileInputParameter(i, param, readParam());
            } else {
              m_st.pushBack();
              mc.setInputParameter(i, param);
            }
          }
        }
        if(m_st.nextToken()!=TOK_PARAM_END) throw createSyntaxError(TOK_PARAM_END + "expected.");
        readEndOfLogNode();
        // Combining runs after the whole line is parsed, so a malformed line never reaches the
        // open-call stack.
        checkAndCombineNode(mc);
        return mc;
      } else if(BEGIN_CALLBACK.equals(call)){
        SBLogCallbackCall cc = new SBLogCallbackCall(readIdent(), time, thread, getLineNumber(), getFilename());
        cc.setSessionID(m_sessionID);
        if(m_st.nextToken()!=TOK_PARAM_BEGIN) throw createSyntaxError(TOK_PARAM_BEGIN + " expected.");
        for (int i = 0; i < cc.getNumberOfArguments(); i++) {
          if(i!=0 && m_st.nextToken()!=TOK_COMMA) throw createSyntaxError("Comma expected.");
          m_st.nextToken();
          if(m_st.ttype==TOK_OUTPUT_PARAM_NON_NULL)
            cc.setOutputParameter(i, true);
          else if(m_st.sval.equals(OUTPUT_PARAM_NULL))
            cc.setOutputParameter(i, false);
          else {
            m_st.pushBack();
            cc.setInputParameter(i, readParam());
          }
        }
        if(m_st.nextToken()!=TOK_PARAM_END) throw createSyntaxError(TOK_PARAM_END + "expected.");
        readEndOfLogNode();
        checkAndCombineNode(cc);
        return cc;
      } else if(END_METHOD.equals(call)){
        SBLogMethodReturn mr = new SBLogMethodReturn(readIdent(), time, thread, getLineNumber(), getFilename());
        mr.setSessionID(m_sessionID);
        // Returns are combined before their value is parsed; a syntax error after this still
        // leaves the call closed.
        checkAndCombineNode(mr);
        // The output list after MtEnd is optional; "()" gives zero output values.
        if(m_st.nextToken()==TOK_PARAM_BEGIN){
          boolean first = true;
          do {
            m_st.nextToken();
            if(m_st.ttype!=TOK_PARAM_END){
              if(first){
                m_st.pushBack();
                first = false;
              } else {
                if(m_st.ttype!=TOK_COMMA) throw createSyntaxError("Comma expected.");
              }
              mr.addOutputValue(readParam());
            }
          } while(m_st.ttype!=TOK_PARAM_END);
        } else
          m_st.pushBack();
        m_st.nextToken();
        if(!testEndOfLogNode()){
          m_st.pushBack();
          if(!ARROW.equals(readIdent())) throw createSyntaxError(ARROW + " expected.");
          // "--> exception" marks a thrown exception instead of a return value.
          if(m_st.nextToken()==StreamTokenizer.TT_WORD && m_st.sval.equals(EXCEPTION)){
            mr.setException();
          } else {
            m_st.pushBack();
            mr.setReturnValue(readParam());
          }
          readEndOfLogNode();
        }
        return mr;
      } else if(END_CALLBACK.equals(call)){
        SBLogCallbackReturn cr = new SBLogCallbackReturn(readIdent(), time, thread, getLineNumber(), getFilename());
        cr.setSessionID(m_sessionID);
        checkAndCombineNode(cr);
        m_st.nextToken();
        if(!testEndOfLogNode()){
          m_st.pushBack();
          if(!ARROW.equals(readIdent())) throw createSyntaxError(ARROW + " expected.");
          cr.setReturnValue(readParam());
          readEndOfLogNode();
        }
        return cr;
      } else {
        throw createSyntaxError(BEGIN_METHOD + ", " + END_METHOD + ", " + BEGIN_CALLBACK + " or " + END_CALLBACK + " expected.");
      }
    } catch (NoSuchMethodException e){
      notifyAllPlayListeners(createSyntaxError(e.getMessage()));
    } catch (IndexOutOfBoundsException e){
      notifyAllPlayListeners(createSyntaxError(e.getMessage()));
    } catch (IllegalArgumentException e){
      notifyAllPlayListeners(createSyntaxError(e.getMessage()));
    } catch (IOException e){
      notifyAllPlayListeners(createSyntaxError(e.getMessage()));
    } catch (SBLogSyntaxError e) {
      notifyAllPlayListeners(e);
    } catch (Exception e){
      // any other failure while parsing the node
      notifyAllPlayListeners(createSyntaxError(e.getMessage()));
    }
    // Every parse error ends reading: after listeners are told, the caller gets EOFException as if
    // the file ended.
    throw new EOFException();
  }



  private void resetSyntax() throws IOException {
    m_st.resetSyntax();
    // Control characters and space separate tokens; newline ends one node because eolIsSignificant
    // is set.
    m_st.whitespaceChars(0,32);
    m_st.wordChars('a', 'z');
    m_st.wordChars('A', 'Z');
    m_st.wordChars('0','9');
    m_st.wordChars('_', '_');
    m_st.wordChars('-', '-');
    // '-', '>' and '.' are word characters so "-->", "-" and decimal times like "12.5" each read
    // as one word.
    m_st.wordChars('>', '>');
    m_st.wordChars('.', '.');
    m_st.quoteChar(SBLogFile.TOK_QUOTE);
    m_st.eolIsSignificant(true);
  }

  private int readInteger() throws SBLogSyntaxError, IOException {
    try {
      m_st.nextToken();
      // Integers also arrive as word tokens; a non-word token gives a null sval and a
      // NumberFormatException.
      return Integer.parseInt(m_st.sval);
    } catch(NumberFormatException e){
      throw createSyntaxError("Integer expected.");
    }
  }

  private double readTime() throws SBLogSyntaxError, IOException {
    try {
      m_st.nextToken();
      return Double.valueOf(m_st.sval).doubleValue();
    } catch(NumberFormatException e){
      throw createSyntaxError("Time expected.");
    }
  }

  private String readIdent() throws SBLogSyntaxError, IOException {
    if(m_st.nextToken()==StreamTokenizer.TT_WORD)
      return m_st.sval;
    else
      throw createSyntaxError("Identifier expected.");
  }

  private String readParam() throws SBLogSyntaxError, IOException {
    m_st.nextToken();
    // The unquoted word NULL means a null value; a quoted "NULL" stays the string.
    if(m_st.ttype==StreamTokenizer.TT_WORD&&m_st.sval.equals(NULL_STRING))
      return null;
    else if(m_st.ttype==StreamTokenizer.TT_WORD || m_st.ttype==SBLogFile.TOK_QUOTE)
      return m_st.sval;
    else
      throw createSyntaxError("Parameter expected.");
  }

  private void readEndOfLogNode() throws SBLogSyntaxError, IOException{
    m_st.nextToken();
    if(m_st.ttype!=StreamTokenizer.TT_EOF && m_st.ttype!=StreamTokenizer.TT_EOL) throw createSyntaxError("End of log node expected (EOL or EOF)");
  }

  /**
   * Checks the current token without reading; callers must have just called nextToken.
   */
  private boolean testEndOfLogNode() throws IOException {
    return (m_st.ttype==StreamTokenizer.TT_EOF || m_st.ttype==StreamTokenizer.TT_EOL);
  }

  private void checkAndCombineNode(SBLogNode node) throws SBLogSyntaxError{
    SBLogNode tempNode = null;
    int i = -1;
    // Finds the innermost open call of the same thread and session; i keeps its stack index for
    // removal.
    for(i = m_openCalls.size()-1; i >= 0; i--){
      tempNode = (SBLogNode)m_openCalls.elementAt(i);
      if((tempNode.getThread() == node.getThread()) && (tempNode.getSessionID() == node.getSessionID())){
        break;
      } else
        tempNode = null;
    }

    if(node instanceof SBLogMethodCall){
      // called from engine or callback. If no previous call was from engine, and in single thread mode, there is a problem.
      if(m_singleThreadMode){
        for(int j = m_openCalls.size()-1; j >= 0; j--){
          SBLogNode openNode = (SBLogNode)m_openCalls.elementAt(j);
          if((openNode.getThread() != node.getThread()) || (openNode.getSessionID() != node.getSessionID())){
            notifyAllPlayListeners(createSyntaxError("Unsynchronized call: " + node));
          }
        }
      }
      // A method call may start at top level or inside a callback, but never directly inside
      // another method call.
      if(tempNode==null || tempNode instanceof SBLogCallbackCall){
        m_openCalls.push(node);
      } else {
        throw createSyntaxError("Unexpected node: " + node);
      }
    } else if(node instanceof SBLogCallbackCall){
      // call from engine
      if(tempNode instanceof SBLogMethodCall){
        m_openCalls.push(node);
      } else {
        throw createSyntaxError("Unexpected node: " + node);
      }
    } else if( tempNode != null && tempNode.matches(node)){
      // return from engine or callback
      if(tempNode instanceof SBLogMethodCall){
        ((SBLogMethodCall)tempNode).setReturn((SBLogMethodReturn)node);
        m_openCalls.removeElementAt(i);
      } else {
        ((SBLogCallbackCall)tempNode).setReturn((SBLogCallbackReturn)node);
        m_openCalls.removeElementAt(i);
      }
    } else {
      throw createSyntaxError("Unexpected node: " + node);
    }
  }

  /** print usage information to System.out. */
  public static void usage(){
    System.out.println("This is an internal Northwind tool, all rights reserved, no warranty.");
    System.out.println("Enter feedback in FANS/Engine-SBJni (preferred) or send email to tools-feedback@northwind.example.");
    System.out.println();
    System.out.println("Usage: SBLogFile <filename>");
    System.out.println("  reads in <filename> and checks for syntax errors and log validity.");
    System.out.println();
    System.out.println("  <filename>               : a log-file generated by sbjni 5.3.8 or later");
    System.out.println("  -synchronized            : checks whether engine calls are synchronized");
  }

  /** main method to run SBLogFile from command line. Parses the log-file and checks
    * for syntax errors. */
  public static void main(String[] args){
    int i = 0;
    boolean isSingleThreaded = false;
    // Options must come before the file name; an unknown option prints usage and quits.
    while(i < args.length && args[i].startsWith("-")){
      if(args[i].equals("-synchronized")){
        isSingleThreaded = true;
      } else {
        usage();
        System.exit(0);
      }
      i++;
    }

    if(i < args.length){
      SBLogFile f;
      try {
        f = new SBLogFile(args[i],isSingleThreaded);
        f.addPlayListener(new SBLogDefaultPlayListener(System.out));

        // Reads until EOFException, which both end of file and the first syntax error cause.
        while(true){
          f.getNextLogNodeBuffered();
        }
      } catch (EOFException e){
        // end of file reached
      } catch (FileNotFoundException e){
        System.out.println("File not found: " + e.getMessage());
      } catch (IOException e) {
        System.out.println(e.getMessage());
      }
    } else {
      usage();
    }
  }

  private static class SBLogSyntaxError extends SBLogPlayException {
    private final SBLogFile file;
    private String m_lastToken;
    SBLogSyntaxError(SBLogFile file, String source, int line, String lastToken, String text){
      super(text, line, source);
      this.file = file;
      m_lastToken = lastToken;
    }

    /**
     * A line number of -1 leaves the line out of the message.
     */
    public String toString() {
      if(getLineNumber()==-1)
        return file.m_filename + ":Syntax error near " + m_lastToken + ": " + getMessage();
      else
        return file.m_filename + ":" + getLineNumber() + ":Syntax error near " + m_lastToken + ": " + getMessage();
    }
  }
  // specifies all engine calls that can be ignored by the player.
  private static final String[] s_ignoreNodes = {
    "sbcb_tick",
    "sb_SetTickFunc",
    "sb_GetTickFunc"
    };

}
